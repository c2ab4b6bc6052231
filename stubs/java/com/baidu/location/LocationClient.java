// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): the device position comes
// from the system property baidu.location ("lat,lng", read at each fix), else the first city centre
// of stubs/resources/baidu/cities.properties. After start() the listeners get a fix on the main
// thread, then one every scan span (when it is at least 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.baidu.mapapi.CityTable;
import com.baidu.mapapi.model.LatLng;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int session;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        schedule(++session, 0);
    }

    public void stop() {
        started = false;
        session++;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        final int s = session;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started && s == session) deliver();
            }
        });
        return 0;
    }

    private void schedule(final int s, long delay) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!started || s != session) return;
                deliver();
                if (option.scanSpan >= 1000) schedule(s, option.scanSpan);
            }
        }, delay);
    }

    private void deliver() {
        LatLng p = CityTable.parse(System.getProperty("baidu.location"));
        if (p == null) p = CityTable.first();
        BDLocation loc = new BDLocation();
        loc.setLatitude(p.latitude);
        loc.setLongitude(p.longitude);
        loc.setRadius(option.openGps ? 10f : 40f);
        loc.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        loc.setCoorType(option.coorType);
        loc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(loc);
        }
    }
}
