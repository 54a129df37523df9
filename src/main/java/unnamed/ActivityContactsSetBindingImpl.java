// Hand-written in place of the data binding compiler's output for layout activity_contacts_set.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.ActivityContactsSetBinding;

public class ActivityContactsSetBindingImpl extends ActivityContactsSetBinding {
  public ActivityContactsSetBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
