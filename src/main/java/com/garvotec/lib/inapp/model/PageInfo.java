/*
 * Groups three int values for one page, set by the constructor; the fields stay public and
 * writable.
 */
package com.garvotec.lib.inapp.model;

public class PageInfo {
    public int imageRes;
    public int textTitle;
    public int textContent;

    public PageInfo(int _image, int _title, int _content) {
        imageRes = _image;
        textTitle = _title;
        textContent = _content;
    }
}
