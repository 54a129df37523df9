// Hand-written in place of the data binding compiler's output for layout activity_my_like.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.ActivityMyLikeBinding;

/** Finds the views by id; the layout binds no variables, so there is nothing to execute. */
public class ActivityMyLikeBindingImpl extends ActivityMyLikeBinding {
  private boolean dirty;

  public ActivityMyLikeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The "layout/activity_my_like_0" tag has served the mapper; the binding itself goes on the root.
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
