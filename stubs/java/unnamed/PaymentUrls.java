// Billing stand-in for the payment gateway SDK's merchant settings (a payment gateway that can't
// be had here, under the app's name): the URLs that make the checksum of a request and check the
// gateway's response.
package unnamed;

public class PaymentUrls {

    private final String requestUrl;
    private final String responseUrl;

    public PaymentUrls(String requestUrl, String responseUrl) {
        this.requestUrl = requestUrl;
        this.responseUrl = responseUrl;
    }
}
