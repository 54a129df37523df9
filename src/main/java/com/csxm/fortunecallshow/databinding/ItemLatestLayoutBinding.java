// Hand-written in place of the data binding compiler's output for layout item_latest_layout.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class ItemLatestLayoutBinding extends ViewDataBinding {
  protected ItemLatestLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ItemLatestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.item_latest_layout, null, false);
  }

  @NonNull
  public static ItemLatestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_latest_layout, parent, attachToParent);
  }

  public static ItemLatestLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
