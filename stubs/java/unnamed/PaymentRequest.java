// Billing stand-in for the payment gateway SDK's order (a payment gateway that can't be had here,
// under the app's name): the order parameters the app sends (ORDER_ID, MID, TXN_AMOUNT, ...).
package unnamed;

import java.util.Map;

public class PaymentRequest {

    private final Map<String, String> params;

    public PaymentRequest(Map<String, String> params) {
        this.params = params;
    }

    Map<String, String> getParams() {
        return params;
    }
}
