package com.solrivan.video.recap.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page that holds a stream, as a host lookup answers it.
 */
public class PlayerLinkResponse {
    private final String productLinkUrl;

    public PlayerLinkResponse(JSONObject json) throws JSONException {
        productLinkUrl = json.getString("productLinkUrl");
    }

    public String getProductLinkUrl() {
        return productLinkUrl;
    }
}
