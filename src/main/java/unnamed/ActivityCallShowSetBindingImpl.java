// Hand-written in place of the data binding compiler's output for layout activity_call_show_set.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.ActivityCallShowSetBinding;

/** Finds the views by id; the layout binds no variables, so there is nothing to execute. */
public class ActivityCallShowSetBindingImpl extends ActivityCallShowSetBinding {
  private boolean dirty;

  public ActivityCallShowSetBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.title_bar),
        root.findViewById(R.id.video_view),
        root.findViewById(R.id.contacts_entry),
        root.findViewById(R.id.tv_set));
    // The "layout/activity_call_show_set_0" tag has served the mapper; the binding itself goes on the root.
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
