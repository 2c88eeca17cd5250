/*
 * Carries the outcome of one billing step: a status code with message and extra payload, plus the
 * SKU, item type, time, price and channel. The static constants are the values resultStatus takes:
 * setup codes in 9995 to 9999, play and after-payment codes from 10000 to 10006, and info codes
 * from 11005 to 11007. resultStatus starts at 0, which matches none of these codes.
 */
package com.garvotec.lib.inapp.model;

/**
 * 统一封装的计费执行结果结构体
 */
public class PaymentInfo {
    //返回支付渠道类型
    public static final int GOOGLE_PLAY_PAYMENT_STYLE = 0;

    /**
     * 初始化相关的返回码
     */
    public static final int PAYMENT_INIT_FAIL = 9999;
    public static final int PAYMENT_INIT_OK = 9998;
    public static final int PAYMENT_INIT_DEALING = 9997;
    public static final int PAYMENT_INIT_START = 9996;
    public static final int PAYMENT_INIT_NOENVIR = 9995;

    /**
     * play 付费
     */
    public static final int PAYMENT_PLAY_OK = 10000;
    public static final int PAYMENT_PLAY_FAILED = 10002;
    /**
     * This code is negative, unlike every other status here, so a check for positive ranges misses
     * it.
     */
    public static final int PAYMENT_PLAY_USER_CANCEL = -1005;

    /**
     * 支付后的操作结果
     */
    public static final int PAY_UNKOWN_FAILED = 10003;
    public static final int PAY_REPONSE_FAILED = 10004;
    public static final int PAY_SUCCESSFULLY = 10006;

    /**
     * 支付信息和重复支付确认
     */
    public static final int PAYMENT_OBTAT_INFO_SUCCESSFULLY = 11005;
    public static final int PAYMENT_OBTAT_INFO_FAIL = 11006;
    public static final int PAYMENT_REPEAT_COMFIRMED = 11007;

    /**
     * 执行结果状态码
     */
    public int resultStatus = 0;

    /**
     * 返回结果错误信息
     */
    public String msg = null;
    /**
     * 不同计费方式返回的附加数据
     */
    public Object obj = null;

    /**
     * 支付的SKU信息
     */
    public String sku;

    /**
     * No constant in this class limits the values of this string.
     */
    public String itemType;

    /**
     * 支付的大致时间
     */

    public long time;

    /**
     * 商品价格
     */
    public float price = 0.0f;

    /**
     * 付费渠道类型
     */
    public int paymentStyle = GOOGLE_PLAY_PAYMENT_STYLE;


}
