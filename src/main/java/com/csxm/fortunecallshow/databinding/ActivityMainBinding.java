// Hand-written in place of the data binding compiler's output for layout activity_main; its screen reads no views through it.
package com.csxm.fortunecallshow.databinding;

import android.view.View;

public abstract class ActivityMainBinding extends LayoutBinding {
  protected ActivityMainBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
