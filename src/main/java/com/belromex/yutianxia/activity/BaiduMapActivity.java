/*
 * Shows a shop on a Baidu map and plans a driving, transit or walking route to it from the
 * device's position. Startup geocodes the shop's city and address. The geocode callback stores
 * shopLocation, draws the shop marker, builds the info window and then starts location updates.
 * The first fix stores myLoction and runs the route query for curTabIndex, and the route callbacks
 * draw the first route line and fill the step text and list. A tab click clears the map, redraws
 * the marker and queries again, or waits for the first fix; onDestroy releases the geocoder, the
 * route search and the location client.
 */
package com.belromex.yutianxia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lib.utils.AppTips;
import com.lib.utils.DensityUtil;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.BaiduDrivingRouteAdapter;
import com.belromex.yutianxia.adapter.BaiduTransitRouteAdapter;
import com.belromex.yutianxia.adapter.BaiduWalkingRouteAdapter;
import com.belromex.yutianxia.baidu_overlayutil.DrivingRouteOverlay;
import com.belromex.yutianxia.baidu_overlayutil.TransitRouteOverlay;
import com.belromex.yutianxia.baidu_overlayutil.WalkingRouteOverlay;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.util.BaiduMapUtil;

public class BaiduMapActivity extends CommonActivity {

    @BindView(R.id.tv_route_car)
    TextView tvRouteCar;
    @BindView(R.id.ll_route_car)
    LinearLayout llRouteCar;
    @BindView(R.id.tv_route_bus)
    TextView tvRouteBus;
    @BindView(R.id.ll_route_bus)
    LinearLayout llRouteBus;
    @BindView(R.id.tv_route_wark)
    TextView tvRouteWark;
    @BindView(R.id.ll_route_wark)
    LinearLayout llRouteWark;
    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.listview)
    ListView routeList;
    @BindView(R.id.tv_step1)
    TextView tvStep1;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.slidingdraw)
    SlidingDrawer slidingdraw;
    @BindView(R.id.iv_showImg)
    ImageView ivShowImg;

    /**
     * Selected travel mode: 1 is driving, 2 transit, 3 walking, and queryTrafficInfo searches only
     * for these three values. It starts at 1 to match the driving tab that onViewCreated marks as
     * selected.
     */
    private int curTabIndex = 1;

    /**
     * Shop read from the intent extra "shop". Its city and address feed the geocode and the
     * transit search, and its name and address fill the info window.
     */
    ShopDetailModel detailModel;
    // 百度地图控制器 
    BaiduMap mBaiduMap;
    // 定位服务客户端
    LocationClient mLocClient;
    // 信息窗口 
    InfoWindow mInfoWindow;

    /**
     * Device position, null until the first location fix. The change from null to set is what
     * triggers the first route query.
     */
    LatLng myLoction;
    /**
     * Geocoded shop position, null until the geocode succeeds; it stays null if the geocode fails.
     */
    LatLng shopLocation;

    /**
     * Marker last added for the shop. The marker click listener compares by reference, so this
     * must be reassigned each time the map is cleared and the marker is redrawn.
     */
    Marker shopMarker;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_baidumap;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Read before anything else because getShopLocation below uses its city and address.
        detailModel = (ShopDetailModel) getIntent().getSerializableExtra("shop");

        setTitle("导航到店");
        setRightTxt("导航");

        mBaiduMap = mMapView.getMap();
        // Marks the driving tab by hand to match the initial curTabIndex of 1, without running
        // tabChange's map clear and route logic.
        tvRouteCar.setSelected(true);
        llRouteCar.setBackgroundColor(getResources().getColor(R.color.main_color));

        initView();

        // Starts the chain geocode, then locate, then route query; nothing else starts locating at
        // startup.
        getShopLocation();

    }

    // 打开外部地图  
    @Override
    public void onRightClick() {
        // The external map needs both ends, so a tap before the geocode or before the first fix
        // does nothing.
        if (null == myLoction || null == shopLocation) return;
        BaiduMapUtil.openMap(mActivity, myLoction, shopLocation);

    }


    @OnClick(R.id.ll_route_car)
    public void tab1() {
        curTabIndex = 1;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.ll_route_bus)
    public void tab2() {
        curTabIndex = 2;
        tabChange(curTabIndex);
    }

    @OnClick(R.id.ll_route_wark)
    public void tab3() {
        curTabIndex = 3;
        tabChange(curTabIndex);
    }

    /**
     * Resets all three tabs, then highlights the one that matches tabIndex; a value outside 1 to 3
     * leaves none highlighted.
     */
    private void tabChange(int tabIndex) {
        tvRouteCar.setSelected(false);
        tvRouteBus.setSelected(false);
        tvRouteWark.setSelected(false);
        llRouteCar.setBackgroundColor(getResources().getColor(R.color.white));
        llRouteBus.setBackgroundColor(getResources().getColor(R.color.white));
        llRouteWark.setBackgroundColor(getResources().getColor(R.color.white));
        if(1==tabIndex){
            tvRouteCar.setSelected(true);
            llRouteCar.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        if(2==tabIndex){
            tvRouteBus.setSelected(true);
            llRouteBus.setBackgroundColor(getResources().getColor(R.color.main_color));

        }
        if(3==tabIndex){
            tvRouteWark.setSelected(true);
            llRouteWark.setBackgroundColor(getResources().getColor(R.color.main_color));
        }

        // Clearing removes the previous route overlay and the shop marker too. The marker is
        // therefore rebuilt below, and shopMarker is refreshed for the click listener.
        mBaiduMap.clear();

        if(null!=shopLocation){
            //构建Marker图标 
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_gcoding);
            //构建MarkerOption，用于在地图上添加Marker 
            OverlayOptions option = new MarkerOptions()
                    .position(shopLocation)
                    .icon(bitmap);
            //在地图上添加Marker，并显示 
            shopMarker = (Marker) mBaiduMap.addOverlay(option);
        }

        // With a known position the new mode is queried at once. Otherwise, once the shop is
        // geocoded, locating starts, and the first fix runs the query.
        if (null != myLoction) {
            queryTrafficInfo();
        } else if (null != shopLocation) {
            // Example: tapping walking before the first fix sets curTabIndex to 3 and reaches this
            // call, which returns at once because the client already runs. The first fix then
            // finds myLoction null and queries walking. If the geocode failed, both points are
            // null and neither branch runs.
            getMyLocation();
        }

    }

    /**
     * Hides the zoom buttons and keeps the drawer arrow pointing the way the drawer can move next:
     * up when closed, down when open.
     */
    public void initView() {
        mMapView.showZoomControls(false);

        slidingdraw.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                ivArrow.setImageResource(R.drawable.ic_arrow_up);
            }
        });
        slidingdraw.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            }
        });
    }


    /**
     * 获取结果对象
     */
    GeoCoder mSearch = null;

    /**
     * Registers the geocode callback, sends the geocode request for the shop's city and address,
     * and installs the map click, marker click and touch listeners. The location arrives later
     * through the callback.
     */
    public void getShopLocation() {
        /**
         * 初始化GEO查询对象
         */
        mSearch = GeoCoder.newInstance();


        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A failed or empty geocode only shows a toast. shopLocation stays null, so
                // locating and route queries never start.
                if (result == null ||
                        result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未能搜索到地址
                    AppTips.showToast("未能搜索到地址");
                    return;
                }
                shopLocation = result.getLocation();
                // 创建Marker的图标 
                mBaiduMap.clear();
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_gcoding);
                //构建MarkerOption，用于在地图上添加Marker 
                OverlayOptions option = new MarkerOptions()
                        .position(result.getLocation())
                        .icon(bitmap);
                //在地图上添加Marker，并显示 
                shopMarker = (Marker) mBaiduMap.addOverlay(option);
                // Centres on the shop first, then zooms to level 14 as a separate status update.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
                mBaiduMap.setMapStatus(msu);

                // 创建InfoWindow的View 
                final View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.view_baidumap_pop, null);
                // The texts are set before the view is turned into a bitmap for the info window.
                // The window is built here but is shown only when the shop marker is tapped.
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                TextView address = (TextView) view.findViewById(R.id.tv_address);
                name.setText(detailModel.getShop_name());
                // Province, city and address are joined with no separator; labels A and B with
                // address C show as ABC.
                address.setText(detailModel.getProvince_label() + detailModel.getCity_label() + detailModel.getAddress());

                // 创建InfoWindow，传入 view， 地理坐标，y轴offset
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view)
                        , result.getLocation(), DensityUtil.dip2px(mActivity, -32), new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // 隐藏InfoWindow
                        mBaiduMap.hideInfoWindow();
                    }
                });

                // Locating starts only after a successful geocode, so the first fix always has a
                // shop to route to.
                getMyLocation();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });

        // The request is asynchronous, so the listener above must be registered before it is sent.
        mSearch.geocode(new GeoCodeOption().city(detailModel.getCity_label()).address(detailModel.getAddress()));


        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            /** 
             * 地图单击事件回调函数 
             * @param point 点击的地理坐标 
             */
            public void onMapClick(LatLng point) {
                // Any tap on the map closes the shop's info window.
                mBaiduMap.hideInfoWindow();
            }

            /** 
             * 地图内 Poi 单击事件回调函数 
             * @param poi 点击的 poi 信息 
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves POI taps unhandled by this listener.
                return false;
            }
        });


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            /** 
             * 地图 Marker 覆盖物点击事件监听函数 
             * @param marker 被点击的 marker 
             */
            public boolean onMarkerClick(Marker marker) {
                // Only the current shop marker opens the info window. Returning true marks every
                // marker tap as handled.
                if(marker == shopMarker){
                    //使InfoWindow生效 
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }

                return true;
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Touching the map closes an open route drawer.
                if(slidingdraw.isOpened())slidingdraw.close();
            }
        });

    }

    /**
     * 获取定位信息
     */
    public void getMyLocation() {
        // One client serves every tab: a tab switch before the first fix keeps the running one.
        if (mLocClient != null) return;

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);

        // 设置定位的相关配置
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null)
                    return;
                // Pushes each fix to the map's my-location layer, taking the accuracy from the fix
                // radius.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360 
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(14.0f);
                // 第一次定位时查询路线，之后只更新当前位置
                if (null == myLoction) {
                    myLoction = new LatLng(location.getLatitude(), location.getLongitude());
                    queryTrafficInfo();
                } else {
                    // Later fixes, which keep arriving at the 1000 ms span, only move myLoction.
                    // The route shown is not recomputed until a tab is tapped.
                    myLoction = new LatLng(location.getLatitude(), location.getLongitude());
                }

            }
        });

        // Requests bd09ll coordinates, Baidu's latitude/longitude system, so each fix can be
        // passed straight to the map and the route search. Options must be set before start.
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        //设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        int span = 1000;
        option.setScanSpan(span);

        mLocClient.setLocOption(option);
        // start returns at once; fixes arrive in the listener registered above until onDestroy
        // stops the client.
        mLocClient.start();
    }

    /**
     * The route search of the last query; the next query or onDestroy destroys it.
     */
    RoutePlanSearch routeSearch;

    /**
     * Needs both myLoction and shopLocation set. A new search object is made on every call, and
     * this local mSearch shadows the GeoCoder field. The previous search is destroyed first, so a
     * late answer for the mode left behind is not drawn.
     */
    public void queryTrafficInfo() {
        // 地点检索信息
        PlanNode stNode = PlanNode.withLocation(myLoction);  // 起点
        PlanNode enNode = PlanNode.withLocation(shopLocation);  // 终点

        // 实例化路线规划检索类
        if (routeSearch != null) routeSearch.destroy();
        RoutePlanSearch mSearch = routeSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到结果
                    AppTips.showToast("未搜索到步行线路");
                    return;
                }
                // Only the first returned route line is used, for the overlay, the first-step text
                // and the step list.
                if (walkingRouteResult.getRouteLines().size() > 0) {

                    //获取第一条路线 
                    WalkingRouteLine routeLineFirst = walkingRouteResult.getRouteLines().get(0);
                    //生成路线的覆盖物 
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                    overlay.setData(routeLineFirst);
                    overlay.addToMap();
                    overlay.zoomToSpan();


                    // The drawer header shows the walking icon and the first instruction, and the
                    // list below holds every step of that line.
                    ivShowImg.setImageResource(R.drawable.ic_route_wark2);
                    tvStep1.setText(routeLineFirst.getAllStep().get(0).getInstructions());

                    BaiduWalkingRouteAdapter adapter = new BaiduWalkingRouteAdapter(mActivity, routeLineFirst.getAllStep());
                    routeList.setAdapter(adapter);

                } else {
                    AppTips.showToast("未搜索到步行线路");
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到结果
                    AppTips.showToast("未搜索到公交线路");
                    return;
                }
                if (transitRouteResult.getRouteLines().size() > 0) {

                    //获取第一条路线 
                    TransitRouteLine routeLineFirst = transitRouteResult.getRouteLines().get(0);
                    //生成路线的覆盖物 
                    TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
                    overlay.setData(routeLineFirst);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    // Same handling as walking: transit icon, first instruction in the header, all
                    // steps in the list.
                    ivShowImg.setImageResource(R.drawable.ic_route_bus2);
                    tvStep1.setText(routeLineFirst.getAllStep().get(0).getInstructions());

                    BaiduTransitRouteAdapter adapter = new BaiduTransitRouteAdapter(mActivity, routeLineFirst.getAllStep());
                    routeList.setAdapter(adapter);

                } else {
                    AppTips.showToast("未搜索到公交线路");
                }
            }

            // This class issues only driving, transit and walking searches. This callback and the
            // indoor and biking ones below therefore never get results to handle.
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到结果
                    AppTips.showToast("未搜索到驾车线路");
                    return;
                }
                if (result.getRouteLines().size() > 0) {

                    //获取第一条路线 
                    DrivingRouteLine routeLineFirst = result.getRouteLines().get(0);
                    //生成路线的覆盖物 
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                    overlay.setData(routeLineFirst);
                    overlay.addToMap();
                    overlay.zoomToSpan();


                    // Driving icon and first instruction go into the drawer header; the adapter
                    // lists every step of the first line.
                    ivShowImg.setImageResource(R.drawable.ic_route_car2);
                    tvStep1.setText(routeLineFirst.getAllStep().get(0).getInstructions());

                    BaiduDrivingRouteAdapter adapter = new BaiduDrivingRouteAdapter(mActivity, routeLineFirst.getAllStep());
                    routeList.setAdapter(adapter);

                } else {
                    AppTips.showToast("未搜索到驾车线路");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        // 路线规划检索监听
        mSearch.setOnGetRoutePlanResultListener(listener);
        // 驾车
        if (1 == curTabIndex)
            mSearch.drivingSearch(new DrivingRoutePlanOption() // 设置车行路线规划参数
                    .from(stNode) // 起点
                    .to(enNode)
            );
        // 公交
        if (2 == curTabIndex)
            mSearch.transitSearch(new TransitRoutePlanOption() // 设置城市内公交换乘线路规划参数
                    .city(detailModel.getCity_label())
                    .from(stNode) // 起点
                    .to(enNode)
            );
        // 步行
        if (3 == curTabIndex)
            mSearch.walkingSearch(new WalkingRoutePlanOption() // 设置步行路线规划参数
                    .from(stNode) // 起点
                    .to(enNode) // 终点
            );
    }

    @Override
    protected void onPause() {
        // The map view must follow the activity lifecycle, so it is paused here and resumed in
        // onResume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer before the map view is destroyed. The geocoder and the last
        // route search are then released, and the location client is stopped so no more fixes are
        // requested.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // This field is the GeoCoder; the last route search is kept in routeSearch.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

}
