/*
 * Fetches a video's JSON metadata and hands the listener the url of the first entry in
 * qualities.auto. It hands over an empty string when qualities or auto is missing, of another
 * type, or empty.
 */
package com.solrivan.video.recap.api;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a video's metadata and answers the URL of its first "auto" quality, or "" when it has none.
 */
public class DailyMotion extends JsonGetRequest<String> {
    private DailyMotion(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    String parse(JSONObject json) throws JSONException {
        JSONObject qualities = json.optJSONObject("qualities");
        JSONArray auto = qualities == null ? null : qualities.optJSONArray("auto");
        // With two auto entries, first.m3u8 then second.m3u8, the first wins. A first entry
        // without url throws, which becomes a ParseError.
        return auto == null || auto.length() == 0 ? "" : auto.getJSONObject(0).getString("url");
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public DailyMotion build(Response.Listener<String> listener, Response.ErrorListener errorListener) {
            return new DailyMotion(url, listener, errorListener);
        }
    }
}
