// Hand-written in place of the data binding compiler's output for layout activity_front_splash.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.ActivityFrontSplashBinding;

public class ActivityFrontSplashBindingImpl extends ActivityFrontSplashBinding {
  public ActivityFrontSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The included progress layout is bound as a binding of its own, so the parent receives a
    // nested binding rather than a bare view.
    super(bindingComponent, root,
        root.findViewById(R.id.splashAdContainer),
        androidx.databinding.DataBindingUtil.bind(root.findViewById(R.id.progress_layout), bindingComponent));
    // Links the nested binding to this one, so data binding treats it as a child of this binding.
    setContainedBinding(progressLayout);
  }
}
