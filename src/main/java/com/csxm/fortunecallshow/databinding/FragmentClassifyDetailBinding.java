// Hand-written in place of the data binding compiler's output for layout fragment_classify_detail: the views callers read.
package com.csxm.fortunecallshow.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentClassifyDetailBinding extends LayoutBinding {
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  protected FragmentClassifyDetailBinding(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(bindingComponent, root);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
