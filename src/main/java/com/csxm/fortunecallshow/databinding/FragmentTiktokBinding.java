// Hand-written in place of the data binding compiler's output for layout fragment_tiktok.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class FragmentTiktokBinding extends ViewDataBinding {
  protected FragmentTiktokBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tiktok, null, false);
  }

  @NonNull
  public static FragmentTiktokBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_tiktok, parent, attachToParent);
  }

  public static FragmentTiktokBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
