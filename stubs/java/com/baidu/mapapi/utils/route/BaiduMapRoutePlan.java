// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.route.BaiduMapRoutePlan): opens the Baidu
// Map app's driving route with a baidumap:// intent (throws when no app takes it).
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class BaiduMapRoutePlan {
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option == null || (option.startPoint == null && option.startName == null)
                || (option.endPoint == null && option.endName == null)) {
            throw new IllegalArgumentException("start and end must be set");
        }
        String uri = "baidumap://map/direction?origin=" + place(option.startPoint, option.startName)
                + "&destination=" + place(option.endPoint, option.endName) + "&mode=driving&coord_type=bd09ll";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String place(com.baidu.mapapi.model.LatLng p, String name) {
        if (p == null) return Uri.encode(name);
        String ll = String.format(Locale.US, "%f,%f", p.latitude, p.longitude);
        return name == null ? ll : "latlng:" + ll + "|name:" + Uri.encode(name);
    }
}
