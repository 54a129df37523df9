// Hand-written in place of the data binding compiler's output for layout activity_splash.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashAdContainer;
  @NonNull
  public final ProgressBar progressBar;

  protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout splashAdContainer, ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.splashAdContainer = splashAdContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, parent, attachToParent);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
