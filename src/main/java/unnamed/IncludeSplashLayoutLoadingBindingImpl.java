// Hand-written in place of the data binding compiler's output for layout include_splash_layout_loading.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.IncludeSplashLayoutLoadingBinding;

public class IncludeSplashLayoutLoadingBindingImpl extends IncludeSplashLayoutLoadingBinding {
  public IncludeSplashLayoutLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.progress_bar));
  }
}
