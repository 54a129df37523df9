// Hand-written in place of the data binding compiler's output for layout activity_login_one_key; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityLoginOneKeyBindingImpl extends LayoutBinding {
  public ActivityLoginOneKeyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
