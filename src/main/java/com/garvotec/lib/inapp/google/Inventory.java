package com.garvotec.lib.inapp.google;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What one inventory query found: the products' details and the purchases owned, by product id.
 */
public class Inventory {
    /**
     * Both maps are keyed by product id, so a later entry with the same id replaces the earlier
     * one.
     */
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    /**
     * Both in-app products and subscriptions.
     */
    public List<Purchase> getAllPurchases() {
        // This is a copy, so changes to it do not reach the inventory. It follows HashMap order,
        // not the order of the query.
        return new ArrayList<>(mPurchaseMap.values());
    }

    /**
     * Package-private, so only code in this package fills an inventory.
     */
    void addSkuDetails(SkuDetails details) {
        mSkuMap.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
