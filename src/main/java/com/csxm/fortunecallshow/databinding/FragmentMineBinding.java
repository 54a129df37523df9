// Hand-written in place of the data binding compiler's output for layout fragment_mine.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, parent, attachToParent);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
