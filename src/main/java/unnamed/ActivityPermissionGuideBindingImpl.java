// Hand-written in place of the data binding compiler's output for layout activity_permission_guide; no code reads its views.
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.csxm.fortunecallshow.databinding.LayoutBinding;

public class ActivityPermissionGuideBindingImpl extends LayoutBinding {
  public ActivityPermissionGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
