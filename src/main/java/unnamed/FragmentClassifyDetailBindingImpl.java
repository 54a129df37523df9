// Hand-written in place of the data binding compiler's output for layout fragment_classify_detail.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.FragmentClassifyDetailBinding;

public class FragmentClassifyDetailBindingImpl extends FragmentClassifyDetailBinding {
  public FragmentClassifyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.refresh_layout),
        root.findViewById(R.id.recycler_view));
  }
}
