// Hand-written in place of the data binding compiler's output for layout activity_tik_tok.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.ActivityTikTokBinding;

public class ActivityTikTokBindingImpl extends ActivityTikTokBinding {
  public ActivityTikTokBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
