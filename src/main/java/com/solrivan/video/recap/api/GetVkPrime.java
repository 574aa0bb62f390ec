/*
 * Fetches JSON and hands the listener a PlayerLinkResponse with the productLinkUrl it names.
 * Requests are made only through Builder, which takes the URL and then the two listeners.
 */
package com.solrivan.video.recap.api;

import com.android.volley.Response;
import com.solrivan.video.recap.model.PlayerLinkResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up the page that holds a vkprime stream.
 */
public class GetVkPrime extends JsonGetRequest<PlayerLinkResponse> {
    private GetVkPrime(String url, Response.Listener<PlayerLinkResponse> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    PlayerLinkResponse parse(JSONObject json) throws JSONException {
        // Parses the same shape as GetVidWatch, so a missing productLinkUrl throws and arrives as
        // a ParseError.
        return new PlayerLinkResponse(json);
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public GetVkPrime build(Response.Listener<PlayerLinkResponse> listener, Response.ErrorListener errorListener) {
            return new GetVkPrime(url, listener, errorListener);
        }
    }
}
