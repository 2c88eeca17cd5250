package com.garvotec.lib.inapp.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as Google Play lists it: its id, type ("inapp" or "subs") and formatted price.
 */
public class SkuDetails {
    private final String mSku;
    private final String mType;
    private final String mPrice;

    public SkuDetails(String itemType, String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // productId and price are required and throw JSONException when absent. A missing type
        // falls back to the type that was queried.
        mSku = o.getString("productId");
        mType = o.optString("type", itemType);
        mPrice = o.getString("price");
    }

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }
}
