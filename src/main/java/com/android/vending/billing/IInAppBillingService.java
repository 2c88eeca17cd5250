/*
 * Describes the billing calls as a binder interface and carries them between processes: Proxy
 * writes each call into a Parcel and sends it with transact, and Stub.onTransact reads it back and
 * calls the matching method. Both sides share one wire layout: the interface token, the API
 * version and the package name, then the call's own arguments in declaration order, with a Bundle
 * behind an int flag. The reply is an exception header followed by an int result or a flagged
 * Bundle. asInterface chooses the side, so a caller in the same process gets the stub itself and
 * any other caller gets a Proxy.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Google Play's in-app billing service (version 3), with the calls IabHelper makes. Each call
 * answers a response code, or a Bundle that holds one under "RESPONSE_CODE".
 */
public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * skusBundle is the only Bundle argument of the interface; it travels as a flagged parcelable
     * after the type string.
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /**
     * continuationToken is written last, after the type, and onTransact reads them in that order.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * Google Play answers only to this exact descriptor.
         */
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /**
         * The codes run without gaps from FIRST_CALL_TRANSACTION, with isBillingSupported lowest
         * and consumePurchase highest; the range test in onTransact relies on this, so a new call
         * needs a code inside that range or a wider test.
         */
        static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor makes queryLocalInterface on this binder return the stub,
            // which lets asInterface skip the proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast and return an interface of the most derived class
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            // A null binder, for example from a service that is not connected, gives null and not
            // a proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IInAppBillingService))) {
                return ((IInAppBillingService) iin);
            }
            // Any binder without a local implementation under this descriptor, such as Google
            // Play's, is wrapped so that each call is sent through transact.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before enforceInterface, because that request
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the five calls go to Binder's default handling, which covers the
            // system's own transactions.
            if (code < TRANSACTION_isBillingSupported || code > TRANSACTION_consumePurchase) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token is the first thing call writes, so it must be checked before any argument
            // is read; a parcel written for another descriptor is refused here.
            data.enforceInterface(DESCRIPTOR);
            // Every call begins with these two values, in the order call writes them.
            int apiVersion = data.readInt();
            String packageName = data.readString();
            Bundle bundle = null;
            switch (code) {
                case TRANSACTION_isBillingSupported:
                    // The int calls write their result straight after the no-exception header and
                    // return early, so they never reach the Bundle ending below.
                    int supported = isBillingSupported(apiVersion, packageName, data.readString());
                    reply.writeNoException();
                    reply.writeInt(supported);
                    return true;
                case TRANSACTION_getSkuDetails:
                    String type = data.readString();
                    // The type string comes before the flagged Bundle, matching the order of the
                    // getSkuDetails parameters.
                    bundle = getSkuDetails(apiVersion, packageName, type, readBundle(data));
                    break;
                case TRANSACTION_getBuyIntent:
                    // Java evaluates arguments from left to right, so sku, type and
                    // developerPayload are read in the order the proxy wrote them.
                    bundle = getBuyIntent(apiVersion, packageName, data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_getPurchases:
                    bundle = getPurchases(apiVersion, packageName, data.readString(), data.readString());
                    break;
                case TRANSACTION_consumePurchase:
                    int consumed = consumePurchase(apiVersion, packageName, data.readString());
                    reply.writeNoException();
                    reply.writeInt(consumed);
                    return true;
            }
            // Shared ending for the three Bundle calls: the header, then the Bundle behind its
            // flag.
            reply.writeNoException();
            writeBundle(reply, bundle);
            return true;
        }

        /**
         * A Bundle is written as a flag of 1 followed by its contents, and a null Bundle as a
         * single 0; readBundle reverses this, so a null written here reads back as null.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle != null) {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }

        private static class Proxy implements IInAppBillingService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                return callForInt(TRANSACTION_isBillingSupported, apiVersion, packageName, type);
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
                return callForBundle(TRANSACTION_getSkuDetails, apiVersion, packageName, type, skusBundle);
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
                return callForBundle(TRANSACTION_getBuyIntent, apiVersion, packageName, sku, type, developerPayload);
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                return callForBundle(TRANSACTION_getPurchases, apiVersion, packageName, type, continuationToken);
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                return callForInt(TRANSACTION_consumePurchase, apiVersion, packageName, purchaseToken);
            }

            /**
             * The finally block recycles the reply even when readInt throws, because once call
             * returns, the caller owns the reply.
             */
            private int callForInt(int code, int apiVersion, String packageName, String arg) throws RemoteException {
                Parcel reply = call(code, apiVersion, packageName, arg);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Each element of args must be a String or a Bundle, since call casts anything that is
             * not a Bundle to String.
             */
            private Bundle callForBundle(int code, int apiVersion, String packageName, Object... args) throws RemoteException {
                Parcel reply = call(code, apiVersion, packageName, args);
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Sends the call with its arguments in order, strings as strings and a Bundle as a
             * flagged parcelable, and returns the reply past its exception header.
             */
            private Parcel call(int code, int apiVersion, String packageName, Object... args) throws RemoteException {
                // Both parcels come from the shared pool. data is always recycled in the finally
                // block; reply goes back to the caller, which must recycle it.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    for (Object arg : args) {
                        if (arg instanceof Bundle) {
                            writeBundle(data, (Bundle) arg);
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    // A flags value of 0 makes this a blocking call that returns only after the
                    // remote side has filled the reply.
                    mRemote.transact(code, data, reply, 0);
                    // An exception written by the remote side is rethrown here; otherwise the
                    // reply is left positioned at the result.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // The caller never receives the reply when an exception is thrown, so it is
                    // recycled here before the exception goes up.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
