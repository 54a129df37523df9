// Hand-written in place of the data binding compiler's output for layout activity_call_show_set.
package com.csxm.fortunecallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.csxm.fortunecallshow.R;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityCallShowSetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleBar;
  @NonNull
  public final VideoView videoView;
  @NonNull
  public final TextView contactsEntry;
  @NonNull
  public final TextView tvSet;

  protected ActivityCallShowSetBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout titleBar, VideoView videoView, TextView contactsEntry, TextView tvSet) {
    super(bindingComponent, root, localFieldCount);
    this.titleBar = titleBar;
    this.videoView = videoView;
    this.contactsEntry = contactsEntry;
    this.tvSet = tvSet;
  }

  @NonNull
  public static ActivityCallShowSetBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_call_show_set, null, false);
  }

  @NonNull
  public static ActivityCallShowSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_call_show_set, parent, attachToParent);
  }

  public static ActivityCallShowSetBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
