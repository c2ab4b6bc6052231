/*
 * Lists shop areas with pull-to-refresh and shows a scrolling announcement above them. loadData
 * sends two independent requests: one fills the area list and one sets the announcement text. It
 * runs when the view is first created and again on each pull-down. Tapping an area opens a shop
 * list for that area's value, and each resume sets a listener on the host activity's title bar
 * whose right button opens shop search.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.CommonActivity;
import com.belromex.yutianxia.activity.ShopListActivity;
import com.belromex.yutianxia.activity.ShopSearchActivity;
import com.belromex.yutianxia.adapter.ShopListAreaAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ContentModel;
import com.belromex.yutianxia.model.ShopArea;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoScrollTextView;
import com.belromex.yutianxia.view.titlebar.TitleBar;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FragmentShopArea extends NativeFragment {
  @BindView(R.id.loadmore_listview)
  ListView loadmoreListview;
  @BindView(R.id.loadmore_listview_container)
  LoadMoreListViewContainer loadmoreListviewContainer;
  @BindView(R.id.loadmore_listview_ptrframe)
  PtrClassicFrameLayout loadmoreListviewPtrframe;
  @BindView(R.id.tv_shopnote)
  AutoScrollTextView shopNote;
  /**
   * Created in initView and refilled whole by each list reply; there is no paging.
   */
  ShopListAreaAdapter adapter;

  @Override
  public int getContentView() {
    return R.layout.fragment_shoparea;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title bar listener is set again on every resume, not just once when the fragment is
    // created.
    initTitleBar();
  }

  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    // initView must come before loadData, because the reply callbacks use the adapter and the
    // views that initView configures.
    initView();
    loadData();
  }

  public void initTitleBar() {
    // Casts mContext to CommonActivity, so this fragment works only inside that activity; any
    // other host throws ClassCastException here.
    TitleBar titleBar = ((CommonActivity)mContext).titleBar;
    titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
      @Override
      public void onLeftClick() {

      }

      @Override
      public void onRightClick() {
        startActivity(new Intent(mContext, ShopSearchActivity.class));
      }

      @Override
      public void onBackClick() {

      }
    });
  }

  public void initView() {
    loadmoreListviewPtrframe.setLoadingMinTime(1000);
    // Horizontal drags do not start a refresh.
    loadmoreListviewPtrframe.disableWhenHorizontalMove(true);
    loadmoreListviewPtrframe.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
            loadmoreListview, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh reloads both the area list and the announcement.
        loadData();
      }
    });

    // The load-more handler is empty; each list reply reports no more data, so the whole area list
    // comes from a single request.
    loadmoreListviewContainer.setLoadMoreHandler(new LoadMoreHandler() {
      @Override
      public void onLoadMore(LoadMoreContainer loadMoreContainer) {
      }
    });

    loadmoreListview.setAdapter(adapter = new ShopListAreaAdapter(mContext));
    loadmoreListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ShopArea data = adapter.getItem(i);
        // The area's label becomes the title and its value the area key for the shop list.
        startActivity(new Intent(mContext, ShopListActivity.class)
                .putExtra("title", data.getCon_label())
                .putExtra("area", data.getCon_value()));
      }
    });
  }

  public void loadData() {
    Api.shopArealist(new NSCallback<ShopArea>(mContext, ShopArea.class) {
      @Override
      public void onSuccess(List<ShopArea> t, int total) {
        loadmoreListviewPtrframe.refreshComplete();
        // hasMore is always false here, which keeps load-more from asking for another page.
        loadmoreListviewContainer.loadMoreFinish(false, false);
        adapter.setData(t);
      }
    });

    Api.getContent("ANNOUNCE_SHOP", new NSCallback<ContentModel>(mContext, ContentModel.class) {
      @Override
      public void onSuccess(ContentModel contentModel) {
        // The text is set before init and startScroll, so each reply restarts the scroll with the
        // new announcement and the activity's window manager.
        shopNote.setText(contentModel.getCon_extra());
        shopNote.init(mContext.getWindowManager());
        shopNote.startScroll();
      }
    });
  }
}
