/*
 * Parses one purchase JSON string into fixed fields and keeps the raw string as well. IabHelper
 * builds a Purchase only after the string's signature has verified. It then reads the item type
 * and token to consume it.
 */
package com.garvotec.lib.inapp.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned product as Google Play reports it: the signed purchase JSON and what it says.
 */
public class Purchase {
    /**
     * Supplied by the caller, not read from the JSON.
     */
    private final String mItemType;
    private final String mOriginalJson;
    private final String mSku;
    private final long mPurchaseTime;
    private final String mDeveloperPayload;
    private final String mToken;
    private final boolean mAutoRenewing;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        // Kept unchanged, because the signature covers this exact text.
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // Missing keys give "" for strings, 0 and false for the rest, so only malformed JSON
        // throws.
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mDeveloperPayload = o.optString("developerPayload");
        // Reads "token" and falls back to "purchaseToken". JSON with neither key gives "", which
        // consume rejects as a missing token.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public boolean isAutoRenewing() {
        return mAutoRenewing;
    }
}
