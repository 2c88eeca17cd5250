/*
 * Subscription dialog that shows a loading animation until the payment service reports product
 * details. It then builds one price row per SKU with details, adding monthly average and saving
 * figures. Tapping a row resolves the SKU by position. If an earlier purchase of that SKU exists,
 * it grants premium at once. If purchases are still unconfirmed, it confirms them. Otherwise it
 * starts the purchase flow on the host MainActivity. That activity must pass its activity results
 * to onActivityResult, and onPlayFinished turns the final status into premium state or shows the
 * pay rows again.
 */
package com.garvotec.basic;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.basic.adapter.PaymentAdpter;
import com.garvotec.basic.databinding.DialogPaymentBinding;
import com.garvotec.basic.main.activity.MainActivity;
import com.garvotec.lib.event.PremiumChangeEvent;
import com.garvotec.lib.inapp.BasePaymentDialog;
import com.garvotec.lib.inapp.GooglePlayServiceImpl;
import com.garvotec.lib.inapp.google.Inventory;
import com.garvotec.lib.inapp.google.Purchase;
import com.garvotec.lib.inapp.google.SkuDetails;
import com.garvotec.lib.inapp.model.ItemInfo;
import com.garvotec.lib.inapp.model.PaymentInfo;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.PayUtil;
import com.garvotec.lib.utils.ProgressDialogUtil;
import com.garvotec.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PaymentDialog extends BasePaymentDialog implements View.OnClickListener {
    private DialogPaymentBinding mBinding;
    /**
     * Matches a number with an optional comma and decimal part; stripping it from a price such as
     * "$4.99" leaves only the currency mark, "$".
     */
    private final String mMarkNum = "\\d+,?\\d*\\.?\\d*";
    private AnimationDrawable mAnimationDrawable;

    private MainActivity mainActivity;

    /**
     * The context must be a MainActivity, or the cast throws; the purchase flow is later launched
     * from it.
     */
    public PaymentDialog(Context c) {
        super(c);
        mainActivity = (MainActivity) c;
    }

    @Override
    public void onObtainInfoFinished(Object obj) {
        if (obj != null) {
            PaymentInfo result = (PaymentInfo) obj;
            // Only style 0 with status 11005 fills the list; any other result leaves the price
            // loader running.
            if (result.paymentStyle == 0) {//google payment
                if (result.resultStatus == 11005) {
                    setPayList(result.obj);
                }
            }
        }
    }

    @Override
    public void onPlayFinished(Object obj) {
        if (obj != null) {
            // The loading dialog is closed for every non-null result before the status is checked.
            closeLoading();
            PaymentInfo result = (PaymentInfo) obj;
            switch (result.resultStatus) {
                // These two statuses store premium with the result's time and the SKU's months,
                // then close the dialog.
                case 10006:
                case 11007:
                    updateToPremium(result.time, PayUtil.getMonthBySku(result.sku));
                    dismiss();
                    break;
                // Falls through to default, so it behaves like any other status.
                case -1005:

                default:
                    // Shows the pay rows again after showMask hid them for the purchase flow.
                    mBinding.llPayContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_payment
                , null
                , false);

        setContentView(mBinding.getRoot());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕解析度
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px screen.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        initListener();
        // The progress image must hold an AnimationDrawable; it is fetched before showLoadPrice
        // starts it.
        mAnimationDrawable = (AnimationDrawable) mBinding.imgProgress.getDrawable();
        showLoadPrice();
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the last one is ignored.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivClosePayment) {
            dismiss();
        }
    }

    /**
     * The purchase flow is launched from mainActivity, so its result arrives there and has to be
     * passed to the payment service here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPaymentService != null) {
            mPaymentService.get().handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void initListener() {
        mBinding.ivClosePayment.setOnClickListener(this);
    }

    private PaymentAdpter.OnCoinItemClickListener onCoinItemClickListener = new PaymentAdpter.OnCoinItemClickListener() {

        @Override
        public void onItemClick(int position) {
            pay2Premium(position);
        }
    };

    private PaymentAdpter paymentAdpter;

    private void setPayList(Object obj) {
        Inventory inv = (Inventory) obj;
        GooglePlayServiceImpl googlePlayService = (GooglePlayServiceImpl) mPaymentService.get();
        ArrayList<String> skus = googlePlayService.getSkus();
        // index counts only SKUs that have details and picks a month count from this array, so at
        // most four SKUs may have details.
        int[] moths = new int[]{1, 3, 6, 12};
        List<ItemInfo> items = new LinkedList<>();
        int index = 0;
        // Stays -1 until the first priced SKU, whose price becomes the one-month base; that first
        // row gets no saving text.
        float oneMonthPrice = -1;
        for (String sku : skus) {
            if (inv.hasDetails(sku)) {
                SkuDetails skuDetails = inv.getSkuDetails(sku);
                String skuPrice = skuDetails.getPrice();
                String _priceStr = GooglePlayServiceImpl.findPrice2(skuPrice);

                String priceInt = GooglePlayServiceImpl.findPrice(skuPrice);
                float sumPrice = Float.parseFloat(priceInt);

                String priceInfo2Mark = skuPrice.replaceAll(mMarkNum, "");

                String saveStr = "";
                if (oneMonthPrice > 0) {
                    // Saving against paying monthly, truncated: a base of 5.00 and a 3-month price
                    // of 12.00 give (15 - 12) / 15 * 100 = 20, shown as "20%".
                    float saveVal = ((moths[index] * oneMonthPrice - sumPrice) / (moths[index] * oneMonthPrice)) * 100;
                    saveStr = new Float(saveVal).intValue() + "%";
                }

                if (oneMonthPrice < 0) {
                    oneMonthPrice = sumPrice;
                }
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.index = index;
                itemInfo.isSub = skuDetails.getType().equalsIgnoreCase("subs");
                itemInfo.price = skuPrice;
                itemInfo.num = _priceStr;
                itemInfo.month = moths[index];
                itemInfo.saveStr = saveStr;
                // Currency mark plus price per month: "$" and 12.00 over 3 months give "$4.00".
                itemInfo.avgStr = String.format("%s%.2f", priceInfo2Mark, sumPrice / moths[index]);
                // Each row goes to the front, so rows show in reverse of the service's SKU order.
                items.add(0, itemInfo);
                index++;
            }

        }

        // With no priced SKU the loader keeps running and the list stays hidden.
        if (items.size() > 0) {
            setAdapter(items);
        }

    }

    /**
     * Swaps the loader for the list, undoing what showLoadPrice did.
     */
    private void setAdapter(List<ItemInfo> data) {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvPayList.setLayoutManager(llm);
        paymentAdpter = new PaymentAdpter(data, mContext, onCoinItemClickListener);
        mBinding.rvPayList.setAdapter(paymentAdpter);
        paymentAdpter.notifyDataSetChanged();
        if (mBinding.llLoadingPrice.getVisibility() != View.GONE) {
            mBinding.llLoadingPrice.setVisibility(View.GONE);
        }
        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        mBinding.rvPayList.setVisibility(View.VISIBLE);
    }

    private void pay2Premium(int position) {
        showLoading();
        if (mPaymentService.get() instanceof GooglePlayServiceImpl) {
            GooglePlayServiceImpl googlePlayService = (GooglePlayServiceImpl) mPaymentService.get();
            // Stays empty when the service has no SKUs or the lookup by position throws, which
            // skips the earlier-purchase check below.
            String sku = "";
            try {
                if (googlePlayService.getSkus() != null && googlePlayService.getSkus().size() > 0)
                    sku = googlePlayService.getSkus().get(position);
            } catch (Exception e) {
            }
            boolean isExistSameSkuPurchase = false;
            long payTime = 0;
            // Looks for an earlier purchase of the same SKU; a match grants premium with that
            // purchase's time and starts no new flow.
            if (!TextUtils.isEmpty(sku) && googlePlayService.mOtherInAppPurchaseList != null && googlePlayService.mOtherInAppPurchaseList.size() > 0) {
                for (Purchase purchase : googlePlayService.mOtherInAppPurchaseList) {
                    if (!TextUtils.isEmpty(purchase.getSku()) && purchase.getSku().equals(sku)) {
                        isExistSameSkuPurchase = true;
                        payTime = purchase.getPurchaseTime();
                        break;
                    }
                }
            }
            if (isExistSameSkuPurchase) {//update pronoads status
                updateToPremium(payTime,PayUtil.getMonthBySku(sku));
                dismiss();
                return;
            }

            // When unconfirmed purchases exist, they are confirmed, along with any owned
            // subscription, and no purchase flow starts.
            if (googlePlayService.isUnhandPurchases()) {//Re-acknowledgement payment
                if (googlePlayService.isUnhandPurchases()) {
                    for (Purchase p : googlePlayService.getUnhandlePurchases()) {
                        googlePlayService.confirmPurchase(p);
                    }
                }
                if (googlePlayService.isOwnSubPurchase()) {
                    googlePlayService.confirmPurchase(googlePlayService.getSubPurchase());
                }
            } else {//launch the purchase flow
                // Hides the pay rows during the flow; INVISIBLE keeps their space in the layout.
                showMask();
                closeLoading();
                googlePlayService.launchPurchaseFlow(mainActivity, position, 2,
                        101, payJsonInfo(position));
            }
        }
    }

    private void showMask() {
        mBinding.llPayContainer.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        // Each call creates a new loading dialog in mLoadingDialog, and closeLoading acts on that
        // one.
        mLoadingDialog = ProgressDialogUtil.getCustomProgressDialog(mContext);
        mLoadingDialog.show();
    }

    /**
     * Saves the premium time and months, then posts an event with isPremiumNoAds set so listeners
     * can react.
     */
    private void updateToPremium(long payTime, int month) {
        AcacheUtil.setPremiumNoAds(payTime, month);
        PremiumChangeEvent premiumChangeEvent = new PremiumChangeEvent();
        premiumChangeEvent.isPremiumNoAds = true;
        EventUtils.post(premiumChangeEvent);
    }

    private void showLoadPrice() {
        if (mBinding.llLoadingPrice.getVisibility() != View.VISIBLE) {
            mBinding.llLoadingPrice.setVisibility(View.VISIBLE);
        }
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        mBinding.rvPayList.setVisibility(View.GONE);
    }
}
