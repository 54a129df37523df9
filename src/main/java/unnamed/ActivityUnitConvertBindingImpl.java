// Hand-written in place of the data binding compiler's output for layout activity_unit_convert; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityUnitConvertBindingImpl extends LayoutBinding {
  public ActivityUnitConvertBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
