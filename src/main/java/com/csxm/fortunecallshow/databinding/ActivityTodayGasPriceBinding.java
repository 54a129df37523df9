// Hand-written in place of the data binding compiler's output for layout activity_today_gas_price.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class ActivityTodayGasPriceBinding extends ViewDataBinding {
  protected ActivityTodayGasPriceBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_today_gas_price, null, false);
  }

  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_today_gas_price, parent, attachToParent);
  }

  public static ActivityTodayGasPriceBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
