package com.alipay.android.app;

/** Stand-in for the Alipay service: it answers each order unpaid. */
public class UnpaidAlixPay extends IAlixPay.Stub {

    @Override
    public String pay(String orderInfo) {
        return "unpaid";
    }
}
