/*
 * Fetches JSON and hands the listener a VideoResponse holding its productLinkUrl. The private
 * constructor leaves Builder as the only way in: the URL is fixed first and the listeners are
 * given at build.
 */
package com.solrivan.video.recap.api;

import com.android.volley.Response;
import com.solrivan.video.recap.model.VideoResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a stream URL.
 */
public class GetVideoUrlRequest extends JsonGetRequest<VideoResponse> {
    private GetVideoUrlRequest(String url, Response.Listener<VideoResponse> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    VideoResponse parse(JSONObject json) throws JSONException {
        // A missing productLinkUrl throws and reaches the error listener as a ParseError.
        return new VideoResponse(json);
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public GetVideoUrlRequest build(Response.Listener<VideoResponse> listener, Response.ErrorListener errorListener) {
            return new GetVideoUrlRequest(url, listener, errorListener);
        }
    }
}
