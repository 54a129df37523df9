// Hand-written in place of the data binding compiler's output for layout activity_permission_guide.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.ActivityPermissionGuideBinding;

/** Finds the views by id; the layout binds no variables, so there is nothing to execute. */
public class ActivityPermissionGuideBindingImpl extends ActivityPermissionGuideBinding {
  private boolean dirty;

  public ActivityPermissionGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The "layout/activity_permission_guide_0" tag has served the mapper; the binding itself goes on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
  }
}
