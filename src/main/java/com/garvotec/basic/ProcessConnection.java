/*
 * Binder interface that declares no calls of its own. The Stub answers only the
 * interface-descriptor query and passes every other code to Binder. asInterface gives back the
 * local object when the binder lives in the same process, and otherwise wraps it in a Proxy.
 */
package com.garvotec.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessConnection extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ProcessConnection {
        /**
         * The descriptor must be the same on both sides; it links the stub to its local interface.
         */
        private static final String DESCRIPTOR = "com.garvotec.basic.ProcessConnection";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast and return an interface of the most derived class
         */
        public static ProcessConnection asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // The constructor attached this stub under DESCRIPTOR, so a binder from the same
            // process returns it here and no Proxy is made.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ProcessConnection))) {
                return ((ProcessConnection) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The descriptor query is answered here; every other code goes to Binder's default
                // handling.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Holds the remote binder and returns it from asBinder; it sends no transactions of its
         * own.
         */
        private static class Proxy implements ProcessConnection {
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
        }
    }
}
