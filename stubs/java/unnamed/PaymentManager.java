// Billing stand-in for the payment gateway SDK's service (a payment gateway that can't be had
// here, under the app's name). A checkout answers UNPAID: the callback's onFailure runs on the main
// thread, with the order id in its response. Only test code may make it answer paid, by setting
// paidResponseForTests (the gateway's response: TXNID, ORDERID, TXNDATE, ...).
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaymentManager {

    /** Set only by test code: when not null, a checkout succeeds with this response. */
    public static Bundle paidResponseForTests;

    private static PaymentManager instance;

    private PaymentRequest request;
    private PaymentUrls urls;

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /** Sets the order for the next checkout; the certificate is unused here. */
    public void initiate(PaymentRequest request, PaymentUrls urls, Object clientCertificate) {
        this.request = request;
        this.urls = urls;
    }

    public void launch(Context context, boolean fastLogin, boolean slideUpAnimation, final PaymentCallback callback) {
        final Bundle paidResponse = paidResponseForTests;
        final Bundle failedResponse = new Bundle();
        if (request != null) {
            failedResponse.putString("ORDERID", request.getParams().get("ORDER_ID"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paidResponse != null) {
                    callback.onSuccess(paidResponse);
                } else {
                    callback.onFailure("Transaction not completed", failedResponse);
                }
            }
        });
    }
}
