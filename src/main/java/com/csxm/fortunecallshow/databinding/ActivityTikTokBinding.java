// Hand-written in place of the data binding compiler's output for layout activity_tik_tok; its screen reads no views through it.
package com.csxm.fortunecallshow.databinding;

import android.view.View;

public abstract class ActivityTikTokBinding extends LayoutBinding {
  protected ActivityTikTokBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
