package com.garvotec.lib.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 统一计费接口
 */
public interface PaymentService {

    /**
     * 计费服务初始化
     */
    void startSetup();

    /**
     * 判断是否有未处理的订单
     */
    public boolean isUnhandPayment();

    /**
     * 设置监听器
     * @param listener
     */
    public void setServiceListener(PaymentServiceListener listener);

    /**
     * 发起支付请求
     * @param activity
     * @param requestCode
     * @param type  支付的类型（商品或订阅)
     * @param payCode
     * @param sku
     */
    void launchPurchaseFlow(Activity activity, int requestCode, int type, int payCode, String sku);

    /**
     * 获取计费服务的实例
     * @param context
     * @return
     */
    PaymentService newInstance(Context context);


    /**
     * 处理activity的回调
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 关闭计费服务,释放资源
     */
    void release();

}
