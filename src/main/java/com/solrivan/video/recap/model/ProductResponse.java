/*
 * Holds three strings, read either from a JSON object or from a Parcel, so a list of them can
 * travel between activities as an Intent extra. CREATOR rebuilds each one when the Parcel is read
 * back.
 */
package com.solrivan.video.recap.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One link of a serial. productImageUrl carries the host tag that picks how the link is played.
 */
public class ProductResponse implements Parcelable {
    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel in) {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    private final String productName;
    private final String productImageUrl;
    private final String productLinkUrl;

    /**
     * getString throws when any of the three keys is missing, so no partly filled item is built
     * from JSON.
     */
    public ProductResponse(JSONObject json) throws JSONException {
        productName = json.getString("productName");
        productImageUrl = json.getString("productImageUrl");
        productLinkUrl = json.getString("productLinkUrl");
    }

    protected ProductResponse(Parcel in) {
        // Reads in the same order writeToParcel writes. Changing the order in one without the
        // other mixes up the three strings.
        productName = in.readString();
        productImageUrl = in.readString();
        productLinkUrl = in.readString();
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductLinkUrl() {
        return productLinkUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productImageUrl);
        dest.writeString(productLinkUrl);
    }
}
