// Hand-written in place of the data binding compiler's output for layout activity_front_splash.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class ActivityFrontSplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashAdContainer;
  @NonNull
  public final IncludeSplashLayoutLoadingBinding progressLayout;

  protected ActivityFrontSplashBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout splashAdContainer, IncludeSplashLayoutLoadingBinding progressLayout) {
    super(bindingComponent, root, localFieldCount);
    this.splashAdContainer = splashAdContainer;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static ActivityFrontSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_front_splash, null, false);
  }

  @NonNull
  public static ActivityFrontSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_front_splash, parent, attachToParent);
  }

  public static ActivityFrontSplashBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
