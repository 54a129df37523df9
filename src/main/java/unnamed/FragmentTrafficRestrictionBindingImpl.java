// Hand-written in place of the data binding compiler's output for layout fragment_traffic_restriction; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class FragmentTrafficRestrictionBindingImpl extends LayoutBinding {
  public FragmentTrafficRestrictionBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
