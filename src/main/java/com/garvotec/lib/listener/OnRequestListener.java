/*
 * Reports a request outcome: a result object on success, a Throwable on failure.
 */
package com.garvotec.lib.listener;

public interface OnRequestListener {
    void onSuccess(Object result);
    void onFail(Throwable e);
}
