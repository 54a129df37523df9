// Hand-written in place of the data binding compiler's output for layout activity_restriction_rules; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityRestrictionRulesBindingImpl extends LayoutBinding {
  public ActivityRestrictionRulesBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
