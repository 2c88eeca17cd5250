/*
 * Mutable record of the display strings and flags for one purchasable item.
 */
package com.garvotec.lib.inapp.model;

public class ItemInfo {
    public int index;
    public String num;
    public String avgStr;
    public String price;
    public String btnStr;
    public String detailStr;
    public String saveStr;
    public boolean isSub;
    public int month;

    public ItemInfo() { }
    /**
     * Sets only the three text fields; num, avgStr and price stay null, index and month 0, isSub
     * false.
     */
    public ItemInfo(String _btnStr, String _detailStr, String _saveStr) {
        this.btnStr = _btnStr;
        this.detailStr = _detailStr;
        this.saveStr = _saveStr;
    }
}
