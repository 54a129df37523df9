// Hand-written in place of the data binding compiler's output for layout activity_contacts_set; its screen reads no views through it.
package com.csxm.fortunecallshow.databinding;

import android.view.View;

public abstract class ActivityContactsSetBinding extends LayoutBinding {
  protected ActivityContactsSetBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
