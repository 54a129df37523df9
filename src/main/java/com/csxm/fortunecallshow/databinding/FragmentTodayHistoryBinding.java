// Hand-written in place of the data binding compiler's output for layout fragment_today_history.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class FragmentTodayHistoryBinding extends ViewDataBinding {
  protected FragmentTodayHistoryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_today_history, null, false);
  }

  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_today_history, parent, attachToParent);
  }

  public static FragmentTodayHistoryBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
