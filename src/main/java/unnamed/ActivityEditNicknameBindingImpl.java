// Hand-written in place of the data binding compiler's output for layout activity_edit_nickname; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityEditNicknameBindingImpl extends LayoutBinding {
  public ActivityEditNicknameBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
