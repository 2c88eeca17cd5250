/*
 * Stand-in for Google Play's in-app billing service, which is not rebuilt here. It answers as an
 * account that has paid nothing: billing is supported, no purchase is owned, the products asked
 * for are priced from its own small list, and every buy request is refused as cancelled by the
 * user, so no purchase is ever made. The host registers it where a device has Google Play: for
 * the intent com.android.vending.billing.InAppBillingService.BIND in package com.android.vending.
 */
package stubs.billing;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GooglePlayBillingService extends IInAppBillingService.Stub {

    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Product id to its type and price, as a developer console would list them.
     */
    private static final Map<String, String[]> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("premium_1_month", new String[]{"subs", "$4.99"});
        PRODUCTS.put("premium_3_months", new String[]{"subs", "$12.99"});
        PRODUCTS.put("premium_6_months", new String[]{"subs", "$22.99"});
        PRODUCTS.put("premium_12_months", new String[]{"subs", "$35.99"});
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] product = PRODUCTS.get(sku);
            if (product != null && product[0].equals(type)) {
                try {
                    // Each entry carries only productId, type and price, while Play's real details
                    // also carry title, description, price_amount_micros and price_currency_code.
                    details.add(new JSONObject().put("productId", sku).put("type", type)
                            .put("price", product[1]).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = answer(RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return answer(RESULT_USER_CANCELED);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = answer(RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }
}
