// Hand-written in place of the data binding compiler's output for layout item_latest_layout; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ItemLatestLayoutBindingImpl extends LayoutBinding {
  public ItemLatestLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
