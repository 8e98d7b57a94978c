package com.alipay.android.app;

import android.os.*;

/** Stand-in for the Alipay SDK's service interface, in this process. */
public interface IAlixPay extends IInterface {

    String pay(String orderInfo);

    abstract class Stub extends Binder implements IAlixPay {

        public Stub() {
            attachInterface(this, IAlixPay.class.getName());
        }

        public static IAlixPay asInterface(IBinder binder) {
            // A binder from another process gives null in this stub, unlike an AIDL-generated
            // Stub, which wraps it in a proxy.
            return binder == null ? null : (IAlixPay) binder.queryLocalInterface(IAlixPay.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
