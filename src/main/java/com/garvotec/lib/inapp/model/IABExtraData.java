/*
 * Plain holder of extra purchase data; unset fields stay null, zero or -1.
 */
package com.garvotec.lib.inapp.model;

public class IABExtraData {
    public String username = null;
    public float price = 0f;

    //在商品列表中的位置
    public int index = -1;

    public String createTime = null;
}
