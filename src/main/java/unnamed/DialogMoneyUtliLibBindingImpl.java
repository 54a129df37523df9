// Hand-written in place of the data binding compiler's output for layout dialog_money_utli_lib; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class DialogMoneyUtliLibBindingImpl extends LayoutBinding {
  public DialogMoneyUtliLibBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
