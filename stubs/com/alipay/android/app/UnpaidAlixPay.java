package com.alipay.android.app;

/**
 * Stand-in for the Alipay service: it takes no payment and answers every order unpaid.
 */
public class UnpaidAlixPay extends IAlixPay.Stub {
    public static final String UNPAID = "resultStatus={unpaid}";

    @Override
    public String pay(String orderInfo) {
        return UNPAID;
    }
}
