// Hand-written in place of the data binding compiler's output for layout dialog_money_utli_lib.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class DialogMoneyUtliLibBinding extends ViewDataBinding {
  protected DialogMoneyUtliLibBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static DialogMoneyUtliLibBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_money_utli_lib, null, false);
  }

  @NonNull
  public static DialogMoneyUtliLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_money_utli_lib, parent, attachToParent);
  }

  public static DialogMoneyUtliLibBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
