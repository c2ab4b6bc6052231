/*
 * Wires three views of a FragmentNews layout into the fragment's fields and clears them again
 * later. The constructor looks each view up once and stores it in the fragment. unbind can then
 * run only once, and afterwards those fields are null again.
 */
package com.belromex.yutianxia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belromex.yutianxia.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds FragmentNews's list, its refresh frame and load-more container by id and clears them on unbind.
 */
public class FragmentNews_ViewBinding implements Unbinder {
  private FragmentNews target;

  @UiThread
  public FragmentNews_ViewBinding(FragmentNews target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the layout or the view has another
    // type, so all three fields are non-null once the constructor returns.
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.loadmoreListviewContainer = Utils.findRequiredViewAsType(source, R.id.loadmore_listview_container, "field 'loadmoreListviewContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsList = null;
    target.listViewFrame = null;
    target.loadmoreListviewContainer = null;
  }
}
