// Billing stand-in for com.razorpay.Checkout (the Razorpay checkout SDK, a payment gateway that
// can't be had here). A checkout answers UNPAID: the opening activity, when it is a
// PaymentResultListener, gets onPaymentError with code 0 (payment cancelled) on the main thread.
// Only test code may make it answer paid, by setting paidPaymentIdForTests.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    private static final int PAYMENT_CANCELED = 0;

    /** Set only by test code: when not null, a checkout succeeds with this payment id. */
    public static String paidPaymentIdForTests;

    private String keyId;

    /** Nothing to load ahead of a checkout here. */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = paidPaymentIdForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled");
                }
            }
        });
    }
}
