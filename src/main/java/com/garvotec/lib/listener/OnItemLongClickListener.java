/*
 * Callback for a long press on an item of type T at a position.
 */
package com.garvotec.lib.listener;

public interface OnItemLongClickListener<T> {
    void onLongClick(T view, int position);
}
