// Hand-written in place of the data binding compiler's output for layout fragment_traffic_restriction.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class FragmentTrafficRestrictionBinding extends ViewDataBinding {
  protected FragmentTrafficRestrictionBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_traffic_restriction, null, false);
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_traffic_restriction, parent, attachToParent);
  }

  public static FragmentTrafficRestrictionBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
