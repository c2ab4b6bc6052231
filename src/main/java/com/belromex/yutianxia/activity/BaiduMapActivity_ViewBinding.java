/*
 * Connects BaiduMapActivity's view fields to the views in its layout by id, and sends clicks on
 * the three route tab containers to tab1, tab2 and tab3. The constructor fills every field. unbind
 * undoes this by nulling the fields and removing the three click listeners, and it may run only
 * once per binding.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belromex.yutianxia.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private BaiduMapActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the tab containers.
   */
  private View carRouteView;
  private View busRouteView;
  private View walkRouteView;

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent or the view has another type, and the
    // message names the field.
    target.tvRouteCar = Utils.findRequiredViewAsType(source, R.id.tv_route_car, "field 'tvRouteCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_route_car, "field 'llRouteCar' and method 'tab1'");
    target.llRouteCar = Utils.castView(view, R.id.ll_route_car, "field 'llRouteCar'", LinearLayout.class);
    carRouteView = view;
    // The debouncing listener drops clicks that follow in quick succession, so one tap calls tab1
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1();
      }
    });
    target.tvRouteBus = Utils.findRequiredViewAsType(source, R.id.tv_route_bus, "field 'tvRouteBus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_route_bus, "field 'llRouteBus' and method 'tab2'");
    target.llRouteBus = Utils.castView(view, R.id.ll_route_bus, "field 'llRouteBus'", LinearLayout.class);
    busRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2();
      }
    });
    target.tvRouteWark = Utils.findRequiredViewAsType(source, R.id.tv_route_wark, "field 'tvRouteWark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_route_wark, "field 'llRouteWark' and method 'tab3'");
    target.llRouteWark = Utils.castView(view, R.id.ll_route_wark, "field 'llRouteWark'", LinearLayout.class);
    walkRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.routeList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'routeList'", ListView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.slidingdraw = Utils.findRequiredViewAsType(source, R.id.slidingdraw, "field 'slidingdraw'", SlidingDrawer.class);
    target.ivShowImg = Utils.findRequiredViewAsType(source, R.id.iv_showImg, "field 'ivShowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRouteCar = null;
    target.llRouteCar = null;
    target.tvRouteBus = null;
    target.llRouteBus = null;
    target.tvRouteWark = null;
    target.llRouteWark = null;
    target.mMapView = null;
    target.routeList = null;
    target.ivArrow = null;
    target.tvStep1 = null;
    target.slidingdraw = null;
    target.ivShowImg = null;

    // The listeners are removed so the tab views no longer call into the activity.
    carRouteView.setOnClickListener(null);
    carRouteView = null;
    busRouteView.setOnClickListener(null);
    busRouteView = null;
    walkRouteView.setOnClickListener(null);
    walkRouteView = null;
  }
}
