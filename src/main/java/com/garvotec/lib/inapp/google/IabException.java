package com.garvotec.lib.inapp.google;

/**
 * A billing operation that failed, with its result.
 */
public class IabException extends Exception {
    private final IabResult mResult;

    public IabException(int response, String message) {
        super(message);
        // The message is used twice, so getResult().getMessage() equals getMessage().
        mResult = new IabResult(response, message);
    }

    public IabResult getResult() {
        return mResult;
    }
}
