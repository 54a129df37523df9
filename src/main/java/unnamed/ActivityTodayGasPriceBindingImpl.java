// Hand-written in place of the data binding compiler's output for layout activity_today_gas_price; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityTodayGasPriceBindingImpl extends LayoutBinding {
  public ActivityTodayGasPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
