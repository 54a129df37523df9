// Hand-written in place of the data binding compiler's output for layout include_splash_layout_loading: the views callers read.
package com.csxm.fortunecallshow.databinding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class IncludeSplashLayoutLoadingBinding extends LayoutBinding {
  public final ProgressBar progressBar;

  protected IncludeSplashLayoutLoadingBinding(Object bindingComponent, View root, ProgressBar progressBar) {
    super(bindingComponent, root);
    this.progressBar = progressBar;
  }
}
