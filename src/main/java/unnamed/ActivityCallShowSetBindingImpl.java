// Hand-written in place of the data binding compiler's output for layout activity_call_show_set.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.R;
import com.csxm.fortunecallshow.databinding.ActivityCallShowSetBinding;

/**
 * This binding for activity_call_show_set takes its views from the inflated root by id.
 */
public class ActivityCallShowSetBindingImpl extends ActivityCallShowSetBinding {
  public ActivityCallShowSetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The four views must be passed in the order of the parent constructor's parameters. An id
    // absent from the layout passes null.
    super(bindingComponent, root,
        root.findViewById(R.id.title_bar),
        root.findViewById(R.id.video_view),
        root.findViewById(R.id.contacts_entry),
        root.findViewById(R.id.tv_set));
  }
}
