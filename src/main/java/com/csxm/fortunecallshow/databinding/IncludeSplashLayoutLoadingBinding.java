// Hand-written in place of the data binding compiler's output for layout include_splash_layout_loading.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected IncludeSplashLayoutLoadingBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static IncludeSplashLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.include_splash_layout_loading, null, false);
  }

  @NonNull
  public static IncludeSplashLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.include_splash_layout_loading, parent, attachToParent);
  }

  public static IncludeSplashLayoutLoadingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
