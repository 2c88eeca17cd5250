/*
 * Binds to Google Play's billing service and handles every billing call through it. startSetup's
 * connection callback fills mService, mSubscriptionsSupported and mSetupDone, and every later
 * operation first checks that the helper is not disposed and that setup is done. A purchase runs
 * in two steps: launchPurchaseFlow stores the request code, listener and item type, and
 * handleActivityResult uses them once. Queries and consumes are blocking calls with
 * thread-per-call async variants that drop their callback after dispose. dispose unbinds and
 * clears the shared state.
 */
package com.garvotec.lib.inapp.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (version 3): binds to it, checks that billing is
 * supported, queries owned purchases and product details, launches a purchase and reads its
 * result, and consumes. A purchase counts only when its signature verifies against the app's
 * public key.
 */
public class IabHelper {

    /**
     * Google Play response codes compared by name here. Any other nonzero code is passed through
     * to IabResult unchanged.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * The helper's own failure codes. They are negative, which keeps them apart from Google Play's
     * response codes.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * Item type strings sent to the service and stored on each Purchase. consume accepts only
     * "inapp".
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Billing API version sent with every service call.
     */
    private static final int API_VERSION = 3;

    /**
     * Set by dispose. It is checked by checkNotDisposed, by the connection callback and by the
     * async threads before they answer.
     */
    protected boolean mDisposed = false;
    protected ServiceConnection mServiceConn;
    /**
     * Set when the service connects, and cleared on disconnect and on dispose.
     */
    protected IInAppBillingService mService;

    /**
     * The application context, so the helper and its service binding do not keep an Activity
     * alive.
     */
    private Context mContext;
    private final String mSignatureBase64;
    /**
     * Becomes true only after in-app billing support comes back OK, and checkSetupDone gates every
     * operation on it.
     */
    private boolean mSetupDone = false;
    /**
     * Decides whether queryInventory covers subscriptions and whether a subscription purchase goes
     * ahead.
     */
    private boolean mSubscriptionsSupported = false;

    /**
     * The state of the pending purchase. Each launch overwrites it, so only the latest purchase
     * can be matched by handleActivityResult.
     */
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // Uses the application context so the binding outlives any single Activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Binds to Google Play's billing service. Without it on the device the listener hears
     * BILLING_UNAVAILABLE at once; otherwise once the service has answered whether billing works.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Kept in mServiceConn so that dispose can unbind this same connection.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, and the listener is not
                // called.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(service);
                String packageName = mContext.getPackageName();
                try {
                    // For example, a response of 3 here reaches the listener as code 3, and
                    // mSetupDone stays false.
                    int response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    // A failed subscription check does not fail setup; it only leaves
                    // subscriptions switched off.
                    mSubscriptionsSupported = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS)
                            == BILLING_RESPONSE_RESULT_OK;
                    // Set before the success callback, so the listener can start querying straight
                    // away.
                    mSetupDone = true;
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        // The explicit package means only Google Play's own service can answer this bind.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Checks that the service exists before binding. If it is missing or bindService returns
        // false, the connection is dropped so that dispose will not unbind something that was
        // never bound.
        List<?> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()
                || !mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds from the service. startSetup may run again once mDisposed is cleared.
     */
    public void dispose() {
        mSetupDone = false;
        // mServiceConn is null when setup never bound, and in that case there is nothing to
        // unbind.
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        mDisposed = true;
        mServiceConn = null;
        mService = null;
        // Dropping the listener makes a late handleActivityResult return false.
        mPurchaseListener = null;
    }

    protected void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    protected void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    /**
     * Asks Google Play for the buy screen and starts it for result; its answer reaches
     * handleActivityResult. A refusal before that screen goes straight to the listener.
     */
    private void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                    OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // Refused locally, without any remote call.
        if (ITEM_TYPE_SUBS.equals(itemType) && !mSubscriptionsSupported) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
            // A bundle without a code counts as OK, through getResponseCode.
            int response = getResponseCode(buyIntentBundle.get("RESPONSE_CODE"));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // Maps code 1 (user canceled) to -1005, the same code handleActivityResult gives
                // for RESULT_CANCELED, so callers test one value. Any other code, such as 7,
                // passes unchanged.
                listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_USER_CANCELED
                        ? IABHELPER_USER_CANCELLED : response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored only once Google Play has returned a buy intent, so a refusal leaves the
            // state of any previous launch in place.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            // The Activity must forward its onActivityResult to handleActivityResult, or the
            // listener is never called.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Reads the buy screen's answer. Returns false when the result is not for the purchase in
     * progress.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The listener is cleared after its first use, so a repeated result with the same code
        // returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        // Copied and cleared before the callback runs, so the listener may start another purchase
        // from inside it.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        IabResult result;
        Purchase purchase = null;
        // The checks run in order: cancellation wins even when data is null, then missing data,
        // then any result code other than OK.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else {
            int response = getResponseCode(data.getExtras().get("RESPONSE_CODE"));
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Problem purchasing item.");
            } else if (!verifyPurchase(purchaseData, signature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    // The item type comes from the launch, not from the JSON.
                    purchase = new Purchase(mPurchasingItemType, purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }
        // purchase is non-null only on success.
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * The verified purchases owned and, when asked, the details of moreSkus, for in-app products
     * and, where supported, subscriptions.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inv = new Inventory();
        try {
            // The steps run in order: in-app purchases, in-app details, then the same two for
            // subscriptions. Any failure throws, and everything gathered so far is discarded.
            queryPurchases(inv, ITEM_TYPE_INAPP);
            if (querySkuDetails) {
                querySkuDetails(inv, ITEM_TYPE_INAPP, moreSkus);
            }
            if (mSubscriptionsSupported) {
                queryPurchases(inv, ITEM_TYPE_SUBS);
                if (querySkuDetails) {
                    querySkuDetails(inv, ITEM_TYPE_SUBS, moreSkus);
                }
            }
        } catch (RemoteException e) {
            // Remote and JSON errors become helper codes, while an IabException from the query
            // helpers passes out with Google Play's own code.
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
        return inv;
    }

    /**
     * Runs the query on a thread of its own and answers the listener there, as consumeAsync does.
     * GooglePlayServiceImpl runs both on its own worker instead.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as success and is replaced by the exception's result. On failure, inv
                // stays null.
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(querySkuDetails, moreSkus);
                } catch (IabException e) {
                    result = e.getResult();
                }
                // The callback runs on the worker thread, so any UI work in it has to be posted to
                // the main thread.
                if (!mDisposed) {
                    listener.onQueryInventoryFinished(result, inv);
                }
            }
        }).start();
    }

    /**
     * Uses up an owned in-app product so that it can be bought again. Subscriptions cannot be
     * consumed.
     */
    public void consume(Purchase purchase) throws IabException {
        checkNotDisposed();
        checkSetupDone("consume");
        // The type is checked first, then the token, and only then is the service called, so a
        // rejected purchase costs no remote call.
        if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
            throw new IabException(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.getItemType() + "' can't be consumed.");
        }
        if (TextUtils.isEmpty(purchase.getToken())) {
            throw new IabException(IABHELPER_MISSING_TOKEN, "The purchase of " + purchase.getSku() + " has no token.");
        }
        try {
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
            // Any nonzero response becomes an IabException carrying Google Play's code.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + purchase.getSku());
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming " + purchase.getSku());
        }
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                try {
                    consume(purchase);
                } catch (IabException e) {
                    result = e.getResult();
                }
                if (!mDisposed) {
                    listener.onConsumeFinished(purchase, result);
                }
            }
        }).start();
    }

    /**
     * Adds the purchases whose signatures verify; Google Play pages long lists with a token.
     */
    private void queryPurchases(Inventory inv, String itemType) throws RemoteException, JSONException, IabException {
        // The first call passes a null token to get the first page. The loop repeats while Google
        // Play returns a non-empty continuation token, so a list on two pages takes two calls.
        String continueToken = null;
        do {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            int response = getResponseCode(owned.get("RESPONSE_CODE"));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists are parallel by index. A purchase that fails
            // verification is skipped silently instead of failing the query.
            for (int i = 0; purchaseDataList != null && i < purchaseDataList.size(); i++) {
                if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                    inv.addPurchase(new Purchase(itemType, purchaseDataList.get(i)));
                }
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
    }

    private void querySkuDetails(Inventory inv, String itemType, List<String> skus) throws RemoteException, JSONException, IabException {
        // With no skus there is no remote call, and details are fetched only for the skus listed.
        if (skus == null || skus.isEmpty()) {
            return;
        }
        Bundle querySkus = new Bundle();
        // Copied into an ArrayList because that is the type putStringArrayList takes.
        querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);
        int response = getResponseCode(skuDetails.get("RESPONSE_CODE"));
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IabException(response, "Error refreshing inventory (querying prices of items).");
        }
        ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
        for (int i = 0; detailsList != null && i < detailsList.size(); i++) {
            // The SkuDetails constructor throws JSONException when productId or price is missing,
            // which fails the whole inventory query.
            inv.addSkuDetails(new SkuDetails(itemType, detailsList.get(i)));
        }
    }

    /**
     * Google Play's response code, sent as an Integer or a Long; none means OK.
     */
    private static int getResponseCode(Object code) {
        // For example, Long 0L gives 0, Integer 7 gives 7, and null gives 0.
        return code == null ? BILLING_RESPONSE_RESULT_OK : ((Number) code).intValue();
    }

    /**
     * True only when the signature is Google Play's SHA1withRSA signature of the purchase data
     * under the app's public key.
     */
    private boolean verifyPurchase(String purchaseData, String signature) {
        if (TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded again from mSignatureBase64 on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes use the platform's default charset, which is UTF-8 on Android.
            verifier.update(purchaseData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
