// Hand-written in place of the data binding compiler's output for layout activity_call_show_set: the views callers read.
package com.csxm.fortunecallshow.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityCallShowSetBinding extends LayoutBinding {
  public final FrameLayout titleBar;
  public final VideoView videoView;
  public final TextView contactsEntry;
  public final TextView tvSet;

  protected ActivityCallShowSetBinding(Object bindingComponent, View root, FrameLayout titleBar, VideoView videoView, TextView contactsEntry, TextView tvSet) {
    super(bindingComponent, root);
    this.titleBar = titleBar;
    this.videoView = videoView;
    this.contactsEntry = contactsEntry;
    this.tvSet = tvSet;
  }
}
