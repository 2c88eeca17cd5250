/*
 * Callback for a click on an item of type T at a position.
 */
package com.garvotec.lib.listener;

public interface OnItemClickListener<T> {
    void onClick(T view, int position);
}
