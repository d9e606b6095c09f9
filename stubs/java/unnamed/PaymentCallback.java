// Billing stand-in for the payment gateway SDK's transaction callback (a payment gateway that
// can't be had here, under the app's name): the outcomes of a checkout.
package unnamed;

import android.os.Bundle;

public interface PaymentCallback {
    void onSuccess(Bundle response);

    void onFailure(String message, Bundle response);

    void onCancel();

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int code, String message, String url);

    void onBackPressedCancelTransaction();
}
