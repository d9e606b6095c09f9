// Plain stand-in for com.razorpay.PaymentResultListener (the Razorpay checkout SDK, a payment
// gateway that can't be had here): the activity opening a checkout is told its result.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
