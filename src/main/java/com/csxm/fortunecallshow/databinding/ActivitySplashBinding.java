// Hand-written in place of the data binding compiler's output for layout activity_splash: the views callers read.
package com.csxm.fortunecallshow.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class ActivitySplashBinding extends LayoutBinding {
  public final FrameLayout splashAdContainer;
  public final IncludeSplashLayoutLoadingBinding progressLayout;
  /** The included progress bar, read directly by the splash screen. */
  public final ProgressBar progressBar;

  protected ActivitySplashBinding(Object bindingComponent, View root, FrameLayout splashAdContainer, IncludeSplashLayoutLoadingBinding progressLayout) {
    super(bindingComponent, root);
    this.splashAdContainer = splashAdContainer;
    this.progressLayout = progressLayout;
    this.progressBar = progressLayout.progressBar;
  }
}
