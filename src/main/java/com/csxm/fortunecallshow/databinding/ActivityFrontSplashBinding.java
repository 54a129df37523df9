// Hand-written in place of the data binding compiler's output for layout activity_front_splash: the views callers read.
package com.csxm.fortunecallshow.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ActivityFrontSplashBinding extends LayoutBinding {
  public final FrameLayout splashAdContainer;
  public final IncludeSplashLayoutLoadingBinding progressLayout;

  protected ActivityFrontSplashBinding(Object bindingComponent, View root, FrameLayout splashAdContainer, IncludeSplashLayoutLoadingBinding progressLayout) {
    super(bindingComponent, root);
    this.splashAdContainer = splashAdContainer;
    this.progressLayout = progressLayout;
  }
}
