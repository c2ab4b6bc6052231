/*
 * Opens driving directions between two points in the first map app found installed: Baidu Maps
 * through its route SDK, then Amap through a route URI, otherwise a toast. isInstalled answers
 * each check by scanning the installed package list.
 */
package com.belromex.yutianxia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.lib.utils.AppTips;

import java.util.List;

public class BaiduMapUtil {

	public static boolean isInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		// A linear scan with an exact package-name match; a null list counts as not installed.
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String pkName = packageInfos.get(i).packageName;
				if (pkName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void openMap(Context context, LatLng ptStart, LatLng ptEnd) {
		Intent intent = new Intent();
		if(isInstalled(context,"com.baidu.BaiduMap")) {
			// 构建 导航参数
			RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
			// 启动百度地图
			try {
				// An SDK exception is logged and swallowed, and there is no fallback to Amap after
				// it.
				BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (isInstalled(context,"com.autonavi.minimap")){
			// The intent created at the top is used only in this branch, with start and end
			// latitude and longitude put into the Amap URI.
			intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&slat=" + ptStart.latitude
					+ "&slon=" + ptStart.longitude + "&dlat=" + ptEnd.latitude + "&dlon=" + ptEnd.longitude
					+ "&dev=0&m=0&t=2"));
			context.startActivity(intent);
		}else {
			AppTips.showToast("你未安装任何导航软件");
		}
	}
}
