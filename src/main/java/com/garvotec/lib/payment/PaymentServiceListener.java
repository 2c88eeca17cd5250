package com.garvotec.lib.payment;

/**
 * Both callbacks take Object, so receivers must cast to the concrete result type.
 */
public interface PaymentServiceListener {

    /**
     * 使用同化平台 返回值强转
     * @param result
     */
    void onPlayFinished(Object result);

    /**
     * 使用同化平台 返回值强转
     * @param result
     */
    void onObtainInfoFinished(Object result);

}
