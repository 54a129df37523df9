// Hand-written in place of the data binding compiler's output for layout activity_web_view; its screen reads no views through it.
package com.csxm.fortunecallshow.databinding;

import android.view.View;

public abstract class ActivityWebViewBinding extends LayoutBinding {
  protected ActivityWebViewBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
