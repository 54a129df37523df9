// Hand-written in place of the data binding compiler's output for layout fragment_home.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.FragmentHomeBinding;

/** Finds the views by id; the layout binds no variables, so there is nothing to execute. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  private boolean dirty;

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The "layout/fragment_home_0" tag has served the mapper; the binding itself goes on the root.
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
