/*
 * Wraps an in-app billing helper as a payment service that starts billing, loads owned purchases
 * and prices for a list of product ids, launches purchase flows, consumes one-time items and
 * reports each outcome to one listener on the main thread. Setup, inventory queries and release
 * are passed as tasks to one static worker thread through enquenuOrDequeue, which both adds tasks
 * and hands them to that thread. Inventory results go to onQueryInventoryFinished, which rebuilds
 * the unconsumed purchase list, the current subscription and the sku-to-price map, then confirms
 * auto-renewing items. Callers set a listener and call startSetup before launching purchases.
 */
package com.garvotec.lib.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvotec.lib.App;
import com.garvotec.lib.R;
import com.garvotec.lib.inapp.google.IabException;
import com.garvotec.lib.inapp.google.IabHelper;
import com.garvotec.lib.inapp.google.IabResult;
import com.garvotec.lib.inapp.google.Inventory;
import com.garvotec.lib.inapp.google.Purchase;
import com.garvotec.lib.inapp.google.SkuDetails;
import com.garvotec.lib.inapp.model.PaymentInfo;
import com.garvotec.lib.inapp.model.PurchaseJson;
import com.garvotec.lib.payment.PaymentService;
import com.garvotec.lib.payment.PaymentServiceListener;
import com.garvotec.lib.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Runnable run method is empty; the background work is done by anonymous Runnables queued on
 * the static worker thread.
 */
public class GooglePlayServiceImpl extends IabHelper implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener, IabHelper.OnConsumeFinishedListener,
        IabHelper.OnIabPurchaseFinishedListener, Runnable, PaymentService {

    /**
     * Type codes for launchPurchaseFlow; any other value takes the in-app flow.
     */
    public static final int GOOGLE_PLAY_TYPE_INAPP = 1;
    public static final int GOOGLE_PLAY_TYPE_SUBS = 2;

    /**
     * Built by getInstanceBySKU with a one-element sku list; release sets it to null so the next
     * getInstanceBySKU builds a new helper.
     */
    private static GooglePlayServiceImpl mHelper = null;// 此处只抢单一商品用的，不要聚合处理


    /**
     * Built from the comma-separated sku resource, and replaced by executeInventoryTask when the
     * service connection is found missing.
     */
    private static GooglePlayServiceImpl mAllSkuHelper = null;

    /**
     * Tasks are added at the head and taken from the tail, so they run in the order queued; all
     * access goes through the mThread monitor in enquenuOrDequeue.
     */
    private static LinkedList<Runnable> mPerformedQuene = new LinkedList<Runnable>();
    /**
     * Loops forever: a null return means the queue was empty and the thread waited, so it loops
     * back and checks the queue again after a notify.
     */
    private static Thread mThread = new Thread() {
        public void run() {
            while (true) {
                Runnable performer = enquenuOrDequeue(null);
                if (performer != null) {
                    performer.run();
                }
            }
        }
    };

    static {
        mThread.start();
    }

    /**
     * Order matters because launchPurchaseFlow picks a product by its index in this list.
     */
    private ArrayList<String> mSkus = null;
    /**
     * Maps sku to its price text with commas removed; it is refilled by each successful inventory
     * query and read by confirmPurchase.
     */
    private HashMap<String, String> mAmountHashMap = null;
    private PaymentServiceListener mServiceListener = null;
    /**
     * In-app purchases that are owned but not yet consumed; an entry leaves only when
     * onConsumeFinished reports success.
     */
    private ArrayList<Purchase> mUnhandlePurchases = new ArrayList<Purchase>();

    /**
     * Holds the last subscription seen in an inventory query or a finished purchase.
     */
    private Purchase mSubPurchase = null;//用于判定sub是否存在
    public Purchase mOtherSubPurchase = null;
    public List<Purchase> mOtherInAppPurchaseList = new ArrayList<Purchase>();

    protected Context mContext = null;

    private int mStartUpStatus = PaymentInfo.PAYMENT_INIT_START;

    /**
     * Bound to the main looper so callBackForInfo delivers listener calls on the main thread even
     * when results arrive on the worker thread.
     */
    private Handler mHandler = null;


    private boolean isOK = true;

    /**
     * Keeps the caller's list itself as mSkus, so later changes to that list change the product
     * indexes.
     */
    private GooglePlayServiceImpl(Context ctx, String base64PublicKey, ArrayList skus) {
        super(ctx, base64PublicKey);
        mContext = ctx;
        int len = skus.size();
        mAmountHashMap = new HashMap<String, String>(len);
        mSkus = skus;

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies the array into a new list; with an empty array, mSkus and mAmountHashMap stay null.
     */
    private GooglePlayServiceImpl(Context ctx, String base64PublicKey, String[] skus) {
        super(ctx, base64PublicKey);
        mContext = ctx;
        int len = skus.length;
        if (len > 0) {
            mSkus = new ArrayList<String>(len);
            mAmountHashMap = new HashMap<String, String>(len);
            for (int i = 0; i < len; i++) {
                mSkus.add(skus[i]);
            }
        }

        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Double-checked locking on the class; the sku and context are used only on first creation,
     * and later calls return the same instance whatever sku they pass, until release clears
     * mHelper.
     */
    public static GooglePlayServiceImpl getInstanceBySKU(Context ctx, String sku) {
        if (mHelper == null) {
            synchronized (GooglePlayServiceImpl.class) {
                if (mHelper == null) {
                    String base64EncodedPublicKey = ViewUtils
                            .getString(R.string.google_play_key);
                    String[] skus = {sku};
                    mHelper = new GooglePlayServiceImpl(ctx, base64EncodedPublicKey, skus);
                }
            }
        }
        return mHelper;
    }

    public static GooglePlayServiceImpl getInstance(Context ctx) {
        return getInstanceAll(ctx);
    }

    /**
     * 使用配置中的全部 sku 创建的单例
     */
    public static GooglePlayServiceImpl getInstanceAll(Context ctx) {
        // Entries are used exactly as split, without trimming; for example "a,b" gives [a, b], so
        // "b" has index 1 in launchPurchaseFlow.
        if (mAllSkuHelper == null) {
            synchronized (GooglePlayServiceImpl.class) {
                if (mAllSkuHelper == null) {
                    String base64EncodedPublicKey = ViewUtils
                            .getString(R.string.google_play_key);
                    String[] skus = ViewUtils.getString(
                            R.string.google_play_skus).split(",");
                    int len = skus.length;
                    ArrayList<String> skusArr = new ArrayList<String>(len);
                    for (int i = 0; i < len; i++) {
                        skusArr.add(skus[i]);
                    }
                    mAllSkuHelper = new GooglePlayServiceImpl(ctx,
                            base64EncodedPublicKey, skusArr);
                }
            }
        }
        return mAllSkuHelper;
    }

    @Override
    public PaymentService newInstance(Context context) {
        // Returns the shared all-sku singleton rather than a new object.
        return getInstance(context);
    }

    /**
     * With a task, pushes it at the head, wakes the worker and returns null; with null, pops the
     * oldest task, or waits on the monitor and returns null when the queue is empty. Only the
     * worker thread passes null, since a wait from another thread would block it.
     */
    public static Runnable enquenuOrDequeue(Runnable performer) {
        synchronized (mThread) {
            Runnable task = null;
            if (performer == null) {
                if (mPerformedQuene.size() > 0) {
                    task = mPerformedQuene.removeLast();
                } else {
                    try {
                        mThread.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mPerformedQuene.addFirst(performer);
                mThread.notify();
            }
            return task;
        }

    }


    @Override
    public void run() {
        //do nothing
    }

    @Override
    public void startSetup() {
        switch (mStartUpStatus) {
            // The status field drives setup. START queues the first setup and moves to DEALING,
            // so repeated calls while setup is pending do nothing. OK is set once setup succeeded
            // and only re-queries. FAIL is set after a failed setup or a release and allows a
            // retry, which is pending (DEALING) in turn.
            case PaymentInfo.PAYMENT_INIT_START: {
                mStartUpStatus = PaymentInfo.PAYMENT_INIT_DEALING;
                enquenuOrDequeue(new Runnable() {

                    @Override
                    public void run() {
                        // Passes this as the setup listener, so onIabSetupFinished runs when the
                        // helper is ready.
                        GooglePlayServiceImpl.super.startSetup(GooglePlayServiceImpl.this);
                    }
                });

                break;
            }
            case PaymentInfo.PAYMENT_INIT_OK: {
                // No status change here, so each call in this state queues a fresh inventory
                // query.
                queryInventoryAsync(true, mSkus, this);
                break;
            }
            case PaymentInfo.PAYMENT_INIT_NOENVIR: {
                String info = mContext.getString(R.string.payment_should_install_google);
                callBackForInfo(PaymentInfo.PAYMENT_INIT_NOENVIR, info, 0, "");
                break;
            }
            case PaymentInfo.PAYMENT_INIT_FAIL: {
                mStartUpStatus = PaymentInfo.PAYMENT_INIT_DEALING;
                enquenuOrDequeue(new Runnable() {
                    public void run() {
                        // Clears the inherited mDisposed flag, because executeInventoryTask and
                        // consumeMyAsync deliver results only while it is false.
                        GooglePlayServiceImpl.this.mDisposed = false;
                        GooglePlayServiceImpl.super.startSetup(GooglePlayServiceImpl.this);
                    }
                });
                break;
            }
        }

    }


    /**
     * 启动函数
     *
     * @param orderIndex 商品在 sku 列表中的下标
     * @param type       1.GOOGLE_PLAY_TYPE_INAPP:内购商品 ;2.GOOGLE_PLAY_TYPE_SUBS:订阅商品
     */
    @Override
    public void launchPurchaseFlow(Activity act, int orderIndex, int type, int requestCode,
                                   String extraData) {
        // The purchase result arrives later in onIabPurchaseFinished; any exception here,
        // including an orderIndex outside mSkus, is reported as 10002 through onPlayFinished.
        try {
            switch (type) {
                case GOOGLE_PLAY_TYPE_INAPP:
                    super.launchPurchaseFlow(act, mSkus.get(orderIndex), requestCode, this, extraData);
                    break;
                case GOOGLE_PLAY_TYPE_SUBS:
                    super.launchSubscriptionPurchaseFlow(act, mSkus.get(orderIndex), requestCode, this, extraData);
                    break;
                default:
                    super.launchPurchaseFlow(act, mSkus.get(orderIndex), requestCode, this, extraData);
                    break;
            }
        } catch (Exception e) {
            callBackForInfo(10002, "Please try again.", 1, "");
        }
    }

    @Override
    public void release() {
        // Dispose is queued behind any pending tasks, so a running query finishes first. mHelper
        // is cleared at once, while the all-sku singleton is left in place and sets up again on
        // its next startSetup.
        enquenuOrDequeue(new Runnable() {
            @Override
            public void run() {
                GooglePlayServiceImpl.this.dispose();
                // Clearing the listener on the worker means callbacks still waiting on the main
                // handler find no listener and are dropped.
                mServiceListener = null;
            }
        });
        mStartUpStatus = PaymentInfo.PAYMENT_INIT_FAIL;
        mHelper = null;
    }

    @Override
    public void dispose() {
        // Emptying the price map means confirmPurchase reports no price until a new query fills
        // it.
        if (mAmountHashMap != null) {
            mAmountHashMap.clear();
        }
        super.dispose();
    }

    @Override
    public void queryInventoryAsync(final boolean querySkuDetails,
                                    final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {

        // Runs the query on the shared worker thread, so the listener is called on that thread,
        // after any tasks queued earlier.
        enquenuOrDequeue(new Runnable() {
            public void run() {
                executeInventoryTask(querySkuDetails, moreSkus, listener);
            }
        });
    }

    /**
     * Runs on the worker thread. If the billing connection is gone, it posts a rebuild and returns
     * without calling the listener; otherwise it queries, keeps an IabException's own result or
     * uses -1000 for any other exception, and calls the listener unless disposed.
     */
    private void executeInventoryTask(boolean querySkuDetails,
                                      List<String> moreSkus,
                                      QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inv = null;
        IabResult result = null;
        try {
            if (mServiceConn == null || mService == null) {
                // 服务连接已失效：重建单例并重新启动
                App.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The rebuild always replaces the all-sku singleton, and the listener
                        // moves to the new instance before its startSetup, so setup results reach
                        // the same listener.
                        GooglePlayServiceImpl.super.dispose();
                        mAllSkuHelper = null;
                        GooglePlayServiceImpl gps = getInstance(mContext);
                        if (mServiceListener != null
                                && mServiceListener instanceof BasePaymentDialog) {
                            BasePaymentDialog basePaymentDialog = (BasePaymentDialog) mServiceListener;
                            // Points the dialog's weak reference at the new singleton so it stops
                            // using the disposed instance.
                            basePaymentDialog.mPaymentService = new WeakReference<>(mAllSkuHelper);
                        }
                        gps.mServiceListener = mServiceListener;
                        gps.startSetup();
                    }
                });
                return;
            }
            inv = super.queryInventory(querySkuDetails, moreSkus);
            result = new IabResult(BILLING_RESPONSE_RESULT_OK,
                    "Inventory refresh successful.");
        } catch (Exception e) {
            if (e instanceof IabException) {
                IabException iabE = (IabException) e;
                result = iabE.getResult();
            } else {
                // Shouldn't happen
                result = new IabResult(-1000,
                        "Something wrong.");
            }
        }
        final IabResult result_f = result;
        final Inventory inv_r = inv;
        final QueryInventoryFinishedListener myListener = listener;

        if (!mDisposed && listener != null) {
            myListener.onQueryInventoryFinished(result_f, inv_r);
        }
    }

    @Override
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // Subscriptions are skipped; for other types consume runs on the calling thread and the
        // listener is called before this method returns.
        if (!"subs".equals(purchase.getItemType())) {
            checkNotDisposed();
            checkSetupDone("consume");
            final Purchase myPurchase = purchase;
            final OnConsumeFinishedListener myListener = listener;
            consumeMyAsync(myPurchase, myListener);
        }
    }

    private void consumeMyAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult result = null;
        try {
            consume(purchase);
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
        } catch (IabException ex) {
            result = ex.getResult();
        }
        final OnConsumeFinishedListener myListener = listener;
        final IabResult result_f = result;
        final Purchase myPurchase = purchase;
        if (!mDisposed && myListener != null) {
            myListener.onConsumeFinished(myPurchase, result_f);
        }
    }

    /**
     * Type 0 delivers to onObtainInfoFinished; any other type delivers to onPlayFinished with the
     * current time set. A given PaymentInfo is filled in place, and the listener is read when the
     * task runs on the main thread.
     */
    private void callBackForInfo(final int code, final String msg, final int type,
                                 final Object obj, final PaymentInfo infoo) {
        Log.e("google service", "callBackForInfo");
        final int mycode = code;
        final String myMsg = msg;
        final int myType = type;
        final Object myObj = obj;
        final PaymentInfo pInfo = infoo;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PaymentInfo info = pInfo;
                if (info == null) {
                    info = new PaymentInfo();
                }
                if (myType == 0) {
                    Log.e("google service", "callBackForInfo: " + myType);
                    info.msg = myMsg;
                    info.obj = myObj;
                    info.resultStatus = mycode;
                    if (mServiceListener != null) {
                        mServiceListener.onObtainInfoFinished(info);
                    }
                } else {
                    Log.e("google service", "callBackForInfo: " + myType + String.valueOf(mServiceListener));
                    info.msg = myMsg;
                    info.resultStatus = mycode;
                    info.obj = myObj;
                    info.time = new Date().getTime();
                    if (mServiceListener != null) {
                        mServiceListener.onPlayFinished(info);
                    }
                }
            }
        });
    }

    private void callBackForInfo(final int code, final String msg, final int type,
                                 final String purchaseType) {
        PaymentInfo paymentInfo = null;
        // An empty purchase type passes null, so the posted task creates a fresh PaymentInfo
        // without an item type.
        if (!TextUtils.isEmpty(purchaseType)) {
            paymentInfo = new PaymentInfo();
            paymentInfo.itemType = purchaseType;
        }
        callBackForInfo(code, msg, type, null, paymentInfo);
    }

    public ArrayList<String> getSkus() {
        return mSkus;
    }

    public ArrayList<Purchase> getUnhandlePurchases() {
        return mUnhandlePurchases;
    }

    public boolean isUnhandPurchases() {
        return mUnhandlePurchases.size() > 0;
    }

    public Purchase getSubPurchase() {
        return mSubPurchase;
    }

    /**
     * True only when a subscription is held and its developer payload is non-empty.
     */
    public boolean isOwnSubPurchase() {
        boolean isOwnSubPurchase = false;
        if (mSubPurchase != null) {
            String extraDataStr = mSubPurchase.getDeveloperPayload();
            if (!TextUtils.isEmpty(extraDataStr)) {
                isOwnSubPurchase = true;
            }
        }
        return isOwnSubPurchase;
    }

    @Override
    public void setServiceListener(PaymentServiceListener serviceListener) {
        mServiceListener = serviceListener;
    }

    private void check2Consume(Purchase purchase) {
        // Only "inapp" items are consumed; subscriptions stay owned.
        if ("inapp".equals(purchase.getItemType())) {
            consumeAsync(purchase, this);
        }
    }

    /**
     * Reports a purchase as confirmed with code 10006: the stored price is read as a whole number,
     * so "1200" gives 1200, while "4.99" fails parsing, the exception is ignored and the price
     * keeps its default. In-app items are consumed before the callback is posted.
     */
    public void confirmPurchase(final Purchase purchase) {
        PaymentInfo info = new PaymentInfo();
        info.itemType = purchase.getItemType();
        try {
            String priceStr = mAmountHashMap.get(purchase.getSku());
            if (!TextUtils.isEmpty(priceStr)) {
                info.price = Integer.parseInt(priceStr);
            }
        } catch (Exception e) {
        }
        info.sku = purchase.getSku();
        check2Consume(purchase);
        callBackForInfo(10006, "OK.", 1, null, info
        );
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // BILLING_UNAVAILABLE gets its own message asking the user to install or sign in to Google
        // Play.
        // Both failure paths set PAYMENT_INIT_FAIL so the next startSetup retries.
        if (result.isSuccess()) {
            mStartUpStatus = PaymentInfo.PAYMENT_INIT_OK;
            // Queries right after a successful setup, so owned purchases and prices load without
            // another call.
            queryInventoryAsync(true, mSkus, this);
        } else if (result.getResponse() == BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE) {
            mStartUpStatus = PaymentInfo.PAYMENT_INIT_FAIL;
            String errorMsg = mContext
                    .getString(R.string.payment_install_login_google);
            callBackForInfo(PaymentInfo.PAYMENT_INIT_NOENVIR, errorMsg, 0, "");
        } else {
            mStartUpStatus = PaymentInfo.PAYMENT_INIT_FAIL;
            callBackForInfo(PaymentInfo.PAYMENT_INIT_FAIL,
                    "Faid to start google play.", 0, "");
        }
    }

    /**
     * Takes the first match of digits, one optional comma, digits, an optional dot and digits,
     * then drops the comma: "$1,299.00" gives "1299.00", "1,234,567" stops at the second comma and
     * gives "1234", and text with no digit gives null.
     */
    public static String findPrice(String source) {
        Pattern pattern = Pattern.compile("\\d+,?\\d*\\.?\\d*");
        Matcher matcher = pattern.matcher(source);
        String priceStr = null;
        if (matcher.find()) {
            priceStr = matcher.group();
            if (priceStr != null && priceStr.contains(",")) {
                priceStr = priceStr.replaceAll(",", "");
            }
        }
        return priceStr;
    }

    /**
     * Same match as findPrice but keeps the comma, so "$1,299.00" gives "1,299.00".
     */
    public static String findPrice2(String source) {
        Pattern pattern = Pattern.compile("\\d+,?\\d*\\.?\\d*");
        Matcher matcher = pattern.matcher(source);
        String priceStr = null;
        if (matcher.find()) {
            priceStr = matcher.group();
        }
        return priceStr;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // State is rebuilt only on success with an inventory; a failed query leaves the previous
        // purchases and prices in place.
        if (inv != null && result.isSuccess()) {
            mOtherSubPurchase = null;
            if (mOtherInAppPurchaseList != null) {
                mOtherInAppPurchaseList.clear();
            }
            mSubPurchase = null;
            mUnhandlePurchases.clear();
            List<Purchase> purchases = inv.getAllPurchases();

            mSubPurchase = null;
            if (purchases != null) {
                for (Purchase p : purchases) {
                    if (p != null) {
                        // The contains check skips duplicate in-app entries; if several
                        // subscriptions are returned, the last one is kept.
                        if (!mUnhandlePurchases.contains(p) && "inapp".equals(p.getItemType())) {
                            mUnhandlePurchases.add(p);
                        } else if ("subs".equals(p.getItemType())) {
                            mSubPurchase = p;
                        }
                    }
                }
            }
            int len = mSkus.size();

            // Cleared and refilled so a sku missing from this result loses its old price.
            if (mAmountHashMap.size() > 0) {
                mAmountHashMap.clear();
            }

            // Only skus in mSkus get a price, keyed by the id in the returned details.
            for (int i = 0; i < len; i++) {
                SkuDetails skuDetails = inv.getSkuDetails(mSkus.get(i));
                if (skuDetails != null) {
                    String source = skuDetails.getPrice();
                    String price = findPrice(source);
                    mAmountHashMap.put(skuDetails.getSku(), price);
                }
            }
            // 尝试消费
            for (Purchase p : mUnhandlePurchases) {

                // Only entries whose JSON says they are auto-renewing are confirmed; an exception
                // while reading an entry is printed and that entry is skipped.
                try {
                    PurchaseJson json = (PurchaseJson) JSON.parse(p.getOriginalJson());
                    if (json.isAutoRenewing()) {
                        confirmPurchase(p);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            if (mSubPurchase != null) {
                try {
                    PurchaseJson json = JSONObject.parseObject(mSubPurchase.getOriginalJson(), PurchaseJson.class);
                    if (json.isAutoRenewing()) {
                        confirmPurchase(mSubPurchase);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (mServiceListener != null) {
            // 11005 means success with an inventory and 11006 anything else; the inventory goes
            // out as obj through onObtainInfoFinished, and failures are reported too.
            int mycode = result.isSuccess() && inv != null ? 11005 : 11006;
            callBackForInfo(mycode, null, 0, inv, null);
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            // A failed consume keeps the purchase listed, so the next inventory query sees it
            // again.
            mUnhandlePurchases.remove(purchase);
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.e("google service", "onIabPurchaseFinished");
        String msg = "";
        int mycode;

        // On success the purchase is recorded by type, code 10000 with the helper's message is
        // posted, then confirmPurchase posts 10006 and consumes in-app items.
        if (result.isSuccess()) {
            if (purchase != null) {
                if ("inapp".equals(purchase.getItemType())) {
                    mUnhandlePurchases.add(purchase);
                } else if ("subs".equals(purchase
                        .getItemType())) {
                    mSubPurchase = purchase;
                }
            }
            mycode = 10000;
            msg = result.getMessage();

            callBackForInfo(mycode, msg, 1,
                    purchase != null ? purchase.getItemType() : "");

            confirmPurchase(purchase);
        } else {
            switch (result.getResponse()) {
                // Response -1005 is passed through as its own code; every other failure is
                // reported as 10002.
                case -1005: {
                    callBackForInfo(-1005, null, 1,
                            purchase != null ? purchase.getItemType() : "");
                    break;
                }
                default: {
                    callBackForInfo(10002, null, 1, purchase != null ? purchase.getItemType() : "");
                    break;
                }
            }
        }
    }

    @Override
    public boolean isUnhandPayment() {
        // True when any in-app purchase is unconsumed, or when a subscription with a non-empty
        // payload is auto-renewing.
        return isUnhandPurchases() || (isOwnSubPurchase() && getSubPurchase().isAutoRenewing());
    }

}
