// Hand-written in place of the data binding compiler's output for layout activity_happy_today_gas_price; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityHappyTodayGasPriceBindingImpl extends LayoutBinding {
  public ActivityHappyTodayGasPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
