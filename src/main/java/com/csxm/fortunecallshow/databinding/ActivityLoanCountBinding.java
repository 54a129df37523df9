// Hand-written in place of the data binding compiler's output for layout activity_loan_count.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;

public abstract class ActivityLoanCountBinding extends ViewDataBinding {
  protected ActivityLoanCountBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_loan_count, null, false);
  }

  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_loan_count, parent, attachToParent);
  }

  public static ActivityLoanCountBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
