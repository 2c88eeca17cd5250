/*
 * Serializable record of one purchase, with every field kept as a String, including price, dates
 * and months.
 */
package com.garvotec.lib.inapp.model;

import java.io.Serializable;

public class PurchaseItem implements Serializable {
    public String currency;
    public String description;
    public String expire_date;
    public String kind;
    public String months;
    public String payment_date;
    public String payment_id;
    public String price;
    public String result;
    public String trans_id;
}
