package com.garvotec.lib.inapp.model;

/**
 * The purchase JSON Google Play signs, as far as it is read: whether a subscription renews.
 */
public class PurchaseJson {
    /**
     * This stays false unless the setter is called.
     */
    private boolean autoRenewing;

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }
}
