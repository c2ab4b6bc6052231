// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder): geocodes from the
// table of city centres (CityTable): the city given (with or without "市"), else a table city named
// in the address, answers that city's centre; anything else is RESULT_NOT_FOUND. The answer comes on
// the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.CityTable;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || (isEmpty(option.address) && isEmpty(option.city))) return false;
        LatLng p = CityTable.city(option.city);
        String found = p != null ? option.city : null;
        if (p == null) {
            String named = CityTable.mentioned(option.address);
            if (named != null) {
                p = CityTable.city(named);
                found = named;
            }
        }
        final GeoCodeResult result = p == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.address)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, p,
                (found == null ? "" : found) + (option.address == null ? "" : option.address));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
