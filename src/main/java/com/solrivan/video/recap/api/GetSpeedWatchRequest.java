/*
 * Fetches one item's JSON and hands the listener a ProductResponse built from it. A Builder holds
 * the URL until build supplies the listeners.
 */
package com.solrivan.video.recap.api;

import com.android.volley.Response;
import com.solrivan.video.recap.model.ProductResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a speedwatch item, whose link then goes to DailyMotion.
 */
public class GetSpeedWatchRequest extends JsonGetRequest<ProductResponse> {
    private GetSpeedWatchRequest(String url, Response.Listener<ProductResponse> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    ProductResponse parse(JSONObject json) throws JSONException {
        // Throws when productName, productImageUrl or productLinkUrl is missing, so such an answer
        // reaches the error listener as a ParseError.
        return new ProductResponse(json);
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public GetSpeedWatchRequest build(Response.Listener<ProductResponse> listener, Response.ErrorListener errorListener) {
            return new GetSpeedWatchRequest(url, listener, errorListener);
        }
    }
}
