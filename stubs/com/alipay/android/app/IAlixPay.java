package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the Alipay SDK's service interface: the one call, in this process. */
public interface IAlixPay extends IInterface {

    String pay(String orderInfo);

    abstract class Stub extends Binder implements IAlixPay {

        public Stub() {
            attachInterface(this, IAlixPay.class.getName());
        }

        public static IAlixPay asInterface(IBinder binder) {
            return binder == null ? null : (IAlixPay) binder.queryLocalInterface(IAlixPay.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
