/*
 * A base dialog for purchases. While it is being built, it gets the GooglePlayServiceImpl payment
 * service for the application, registers itself as that service's listener and starts setup. Its
 * callbacks are empty hooks. dismiss closes any showing loading dialog first. payJsonInfo builds
 * the extra JSON data for a purchase.
 */
package com.garvotec.lib.inapp;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotec.lib.App;
import com.garvotec.lib.R;
import com.garvotec.lib.dialog.CustomProgressDialog;
import com.garvotec.lib.inapp.model.IABExtraData;
import com.garvotec.lib.payment.PaymentService;
import com.garvotec.lib.payment.PaymentServiceListener;
import com.garvotec.lib.utils.DateUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

public class BasePaymentDialog extends Dialog implements PaymentServiceListener {

    protected CustomProgressDialog mLoadingDialog = null;
    protected Context mContext;
    private PaymentService paymentService;

    public WeakReference<PaymentService> mPaymentService;

    public BasePaymentDialog(Context c) {
        super(c, R.style.Theme_Dialog);
        mContext = c;
        initView();
    }

    @Override
    public void onObtainInfoFinished(Object obj) {

    }

    @Override
    public void onPlayFinished(Object obj) {

    }

    @Override
    public void dismiss() {
        closeLoading();
        super.dismiss();
    }
    /**
     * Runs from the constructor, so the listener is registered and setup has started before a
     * subclass constructor body runs.
     */
    protected void initView() {
        paymentService = GooglePlayServiceImpl.getInstance(App.getInstance());
        mPaymentService = new WeakReference<PaymentService>(paymentService);
        mPaymentService.get().setServiceListener(this);
        mPaymentService.get().startSetup();
    }
    /**
     * The reference is cleared only when the loading dialog was showing; a hidden loading dialog
     * keeps its reference.
     */
    protected void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
    /**
     * Serializes a timestamp in yyyy-MM-dd HH:mm:ss form and the given index. For index 2, the
     * JSON holds that timestamp string and 2.
     */
    protected String payJsonInfo(int index) {
        IABExtraData extraData = new IABExtraData();
        extraData.createTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        extraData.index = index;
        String extraDataStr = JSON.toJSONString(extraData);
        return extraDataStr;
    }
}
