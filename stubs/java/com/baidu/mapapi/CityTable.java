// Stand-in for Baidu's geocoding data (com.baidu.mapapi): the small table of city centres in
// stubs/resources/baidu/cities.properties (city name -> lat,lng), read from the class path.
package com.baidu.mapapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import com.baidu.mapapi.model.LatLng;

public final class CityTable {
    private static Map<String, LatLng> cities;
    private static final String[] SUFFIXES = {"特别行政区", "自治州", "地区", "市", "县", "区", "盟"};

    private CityTable() {
    }

    public static synchronized Map<String, LatLng> all() {
        if (cities == null) {
            cities = new LinkedHashMap<>();
            InputStream in = CityTable.class.getClassLoader().getResourceAsStream("baidu/cities.properties");
            if (in != null) {
                try {
                    BufferedReader r = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
                    String line;
                    while ((line = r.readLine()) != null) {
                        line = line.trim();
                        int eq = line.indexOf('=');
                        if (line.isEmpty() || line.startsWith("#") || eq < 0) continue;
                        LatLng p = parse(line.substring(eq + 1));
                        if (p != null) cities.put(line.substring(0, eq).trim(), p);
                    }
                    r.close();
                } catch (IOException e) {
                    throw new IllegalStateException("baidu/cities.properties unreadable", e);
                }
            }
        }
        return cities;
    }

    /** "lat,lng" -> point, or null. */
    public static LatLng parse(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("\\s*,\\s*");
        if (p.length != 2) return null;
        try {
            return new LatLng(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The centre of the named city ("苏州" or "苏州市"), or null. */
    public static LatLng city(String name) {
        // Only names in the bundled table resolve, so any other place gives null, whereas Baidu's
        // geocoding resolves arbitrary addresses.
        if (name == null) return null;
        String n = name.trim();
        if (n.isEmpty()) return null;
        Map<String, LatLng> all = all();
        if (all.containsKey(n)) return all.get(n);
        for (String suffix : SUFFIXES) {
            if (n.endsWith(suffix) && n.length() > suffix.length()) {
                LatLng p = all.get(n.substring(0, n.length() - suffix.length()));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** The name of the first table city that the text mentions, or null. */
    public static String mentioned(String text) {
        if (text == null) return null;
        for (String name : all().keySet()) {
            if (text.contains(name)) return name;
        }
        return null;
    }

    /** The first city of the table (where the device is unless told otherwise). */
    public static LatLng first() {
        for (LatLng p : all().values()) return p;
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6378137;
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dla = la2 - la1, dlo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
