package com.solrivan.video.recap.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stream URL, as a video lookup answers it.
 */
public class VideoResponse {
    private final String productLinkUrl;

    public VideoResponse(JSONObject json) throws JSONException {
        productLinkUrl = json.getString("productLinkUrl");
    }

    public String getProductLinkUrl() {
        return productLinkUrl;
    }
}
