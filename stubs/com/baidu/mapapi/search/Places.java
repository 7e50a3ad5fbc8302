// Not part of the Baidu Map SDK: the places its search stand-ins (PoiSearch, GeoCoder) answer from, read from
// places.json beside this file (taken relative to the working directory, as the backend stand-in takes its seed).
// A place matches a keyword by its name or its tag (the kind of place); answers are nearest first.
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static JSONArray places;

    private Places() {
    }

    /** The places within radius metres of the point whose name or tag holds the keyword (any, if none). */
    public static List<PoiInfo> near(final LatLng at, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo p : matching(keyword)) {
            if (distance(at, p.location) <= radius) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(at, a.location), distance(at, b.location));
            }
        });
        return found;
    }

    /** The places inside the box whose name or tag holds the keyword, nearest its centre first. */
    public static List<PoiInfo> inBound(LatLngBounds bound, String keyword) {
        LatLng centre = new LatLng((bound.northeast.latitude + bound.southwest.latitude) / 2,
                (bound.northeast.longitude + bound.southwest.longitude) / 2);
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo p : near(centre, Integer.MAX_VALUE, keyword)) {
            if (p.location.latitude >= bound.southwest.latitude && p.location.latitude <= bound.northeast.latitude
                    && p.location.longitude >= bound.southwest.longitude && p.location.longitude <= bound.northeast.longitude) {
                found.add(p);
            }
        }
        return found;
    }

    /** The place of that uid, or null. */
    public static PoiInfo byUid(String uid) {
        for (PoiInfo p : matching(null)) {
            if (p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** Metres between two points on a sphere of the earth's mean radius. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiInfo> matching(String keyword) {
        List<PoiInfo> out = new ArrayList<PoiInfo>();
        try {
            JSONArray all = all();
            for (int i = 0; i < all.length(); i++) {
                JSONObject o = all.getJSONObject(i);
                if (keyword == null || keyword.isEmpty() || o.getString("name").contains(keyword)
                        || o.getString("tag").contains(keyword)) {
                    PoiInfo p = new PoiInfo();
                    p.uid = o.getString("uid");
                    p.name = o.getString("name");
                    p.address = o.getString("address");
                    p.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    out.add(p);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("places.json: " + e.getMessage(), e);
        }
        return out;
    }

    private static synchronized JSONArray all() throws JSONException {
        if (places == null) {
            File file = new File(System.getProperty("user.dir"), "stubs/com/baidu/mapapi/search/places.json");
            try {
                places = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        .getJSONArray("places");
            } catch (IOException e) {
                places = new JSONArray(); // no seed: a search finds nothing
            }
        }
        return places;
    }
}
