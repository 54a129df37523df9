// Hand-written in place of the data binding compiler's output for layout fragment_tiktok; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class FragmentTiktokBindingImpl extends LayoutBinding {
  public FragmentTiktokBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
