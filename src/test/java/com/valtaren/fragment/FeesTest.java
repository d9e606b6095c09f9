/*
 * Tests the fee screens end to end under Robolectric: the fee list and its receipt download, fee
 * details with the mail-receipt check, and payments through two gateway types. It also covers the
 * checks run before paying, the online fee web page, and the payment popup service. Each test
 * edits server rows before `loginAndSync` so that the sync carries the change, or edits the local
 * SQLite tables through `sql` afterwards. Outcomes are read from alert dialogs, started intents,
 * recorded server requests and rows, and local tables through `localFee` and `receipts`. Two
 * static checkout hooks decide whether a payment succeeds, and `backToUnpaid` resets them after
 * every test.
 */
package com.valtaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myly.kps.R;
import com.razorpay.Checkout;
import com.valtaren.AppTestBase;
import com.valtaren.MainActivity;
import com.valtaren.OnlineFeeCollectionActivity;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.WallDetailsActivity;
import com.valtaren.service.DownloadIntentService;
import com.valtaren.service.PopupService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.Date;

import unnamed.PaymentManager;
import unnamed.SchoolDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class FeesTest extends AppTestBase {

    /**
     * Both hooks are static, so without this reset a payment made paid in one test would also
     * succeed in the tests that run after it.
     */
    @After
    public void backToUnpaid() {
        Checkout.paidPaymentIdForTests = null;
        PaymentManager.paidResponseForTests = null;
    }

    /** More -> Fee: the fee cards and the receipt card; a fee card opens its details, the receipt is downloaded. */
    @Test
    public void feeListOpensFeeDetailsAndDownloadsReceipt() throws Exception {
        MainActivity main = loginAndSync().get();
        main.findViewById(R.id.more_options_fee_container).performClick();
        // The intent that the More option started is used to build the fee screen.
        OptionsDetialActivity fees = Robolectric.buildActivity(OptionsDetialActivity.class, awaitNextActivity(main, 5000)).setup().get();
        RecyclerView cards = fees.findViewById(R.id.fee_recyclerview);
        // Four items: the fee cards plus the receipt card.
        assertTrue(awaitCondition(() -> cards.getAdapter().getItemCount() == 4, 5000));

        card(cards, "Robotics club kit").findViewById(R.id.wall_cardview).performClick();
        Intent details = shadowOf(fees).getNextStartedActivity();
        // The fee card sends the fee's server id as `MessageId`.
        assertEquals("2504", details.getStringExtra("MessageId"));
        assertEquals("Fee", details.getStringExtra("CardType"));

        card(cards, "Fees Receipt").findViewById(R.id.wall_cardview).performClick();
        // While no local copy exists, tapping the receipt starts the download service rather than
        // a viewer.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/receipts/receipt-2601.pdf", download.getStringExtra("download_url"));

        // Once downloaded, the receipt opens in a viewer.
        File receipt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fees.getString(R.string.app_name) + "/receipt-2601.pdf");
        // `createNewFile` must return true, so the receipt file must not already exist when the
        // test runs. Its presence at the download path is what makes the next tap open a viewer
        // instead of downloading again.
        receipt.getParentFile().mkdirs();
        assertTrue(receipt.createNewFile());
        card(cards, "Fees Receipt").findViewById(R.id.wall_cardview).performClick();
        Intent view = shadowOf(fees).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** Fee details: a paid fee is marked read and shows its receipt; the e-mail check refuses a bad address and takes one with a longer domain. */
    @Test
    public void feeDetailsMailAndDownloadTheReceipt() throws Exception {
        // The fee is expired on the server before the sync, so the local copy arrives already
        // expired.
        server.updateRow("FeeManagement", "ActivityFeeId", 2504, status("Expired"));
        loginAndSync();
        WallDetailsActivity expired = openFee("2504");
        assertEquals("Expired", text(expired, R.id.fee_detail_status_textview));
        // An expired fee shows its status message and hides the pay button.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.fee_detail_status_msg_textview).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.fee_detail_pay_now).getVisibility());

        WallDetailsActivity paid = openFee("2502");
        assertEquals("Paid", text(paid, R.id.fee_detail_status_textview));
        assertEquals("15 Oct", text(paid, R.id.fee_detail_due_date_textview));
        assertEquals("receipt-2601.pdf", text(paid, R.id.attachment_fee_detail_textview));
        // Opening a fee's details sets its local read flag, stored as 1.
        assertEquals("1", localFee("2502", "Fee_IsRead"));

        ((EditText) paid.findViewById(R.id.fee_detail_recept_email_edittext)).setText("rohan@example");
        paid.findViewById(R.id.fee_detail_paid_email_button).performClick();
        // An address with no domain suffix is refused with an alert, and no mail request is
        // expected for it.
        awaitAlert("Invalid email address").dismiss();
        ((EditText) paid.findViewById(R.id.fee_detail_recept_email_edittext)).setText("rohan.sharma@example.com");
        paid.findViewById(R.id.fee_detail_paid_email_button).performClick();
        assertTrue(awaitCondition(() -> "Email Sent Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The accepted address produces a payment-link request and an outbox row on the server;
        // the first of each is checked.
        assertEquals("KPS2502-1", server.requests("PostPaymentLink").get(0).get("ORDERID").getAsString());
        assertEquals("Fee receipt", server.rows("Outbox").get(0).get("Subject").getAsString());
        ((EditText) paid.findViewById(R.id.fee_detail_recept_email_edittext)).setText("rohan@mail.school.co.in");
        paid.findViewById(R.id.fee_detail_paid_email_button).performClick();
        // A second recorded request shows that the address with a longer, multi-part domain passed
        // the check too.
        assertTrue(awaitCondition(() -> server.requests("PostPaymentLink").size() == 2, 10000));

        // Tapping the attachment name starts the same receipt download as the receipt card does in
        // the list.
        paid.findViewById(R.id.attachment_fee_detail_textview).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(server.baseUrl() + "files/receipts/receipt-2601.pdf", download.getStringExtra("download_url"));
    }

    /** Pay one fee through Razorpay: the checkout answers unpaid (the order fails), then, set to paid, the fee is paid. */
    @Test
    public void payOneFeeUnpaidThenPaid() throws Exception {
        // With the other due fee expired, the fee opened below is the only one still due when
        // paying.
        server.updateRow("FeeManagement", "ActivityFeeId", 2504, status("Expired"));
        loginAndSync();
        WallDetailsActivity fee = openFee("2501");
        assertEquals("Due", text(fee, R.id.fee_detail_status_textview));
        pay(fee, R.id.fee_detail_pay_now);
        // With no paid id set, the checkout answers unpaid, and this alert appears.
        awaitAlert("Payment cancelled by user").dismiss();
        // The server's first order row turns `FAILED`, while the local fee stays `Due`.
        assertTrue(awaitCondition(() -> "FAILED".equals(order(0).get("Status").getAsString()), 10000));
        assertEquals("2501", server.requests("GeneratePaymentRequestFromApp").get(0).get("FEES_ID").getAsString());
        assertEquals("Due", localFee("2501", "Fee_Status"));

        Thread.sleep(1000); // a new order id (one per second)
        // From here on, the checkout reports this payment id as paid.
        Checkout.paidPaymentIdForTests = "pay_TEST0001";
        pay(fee, R.id.fee_detail_pay_now);
        AlertDialog done = awaitAlert("Fee Payment Successful.\nTXN ID: pay_TEST0001");
        assertEquals("Paid", localFee("2501", "Fee_Status"));
        assertEquals("pay_TEST0001", localFee("2501", "TransactionID"));
        assertEquals("PAID", order(1).get("Status").getAsString());
        // The receipts table must now hold two rows.
        assertEquals(2, receipts());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the success alert starts the screen for the fee option.
        assertEquals("Fee", awaitNextActivity(fee, 2000).getStringExtra("OptionType"));
    }

    /** Quick action Pay Fees: nothing selected is refused; two fees selected with their convenience fees are paid. */
    @Test
    public void paySeveralDueFees() throws Exception {
        MainActivity main = loginAndSync().pause().resume().get(); // the quick actions of the synced menu
        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        // Only floating buttons are examined, and the one labelled `Pay Fees` is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && "Pay Fees".equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                menu.getChildAt(i).performClick();
            }
        }
        OptionsDetialActivity due = Robolectric.buildActivity(OptionsDetialActivity.class, awaitNextActivity(main, 5000)).setup().get();
        RecyclerView rows = due.findViewById(R.id.due_fees_recyclerview);
        assertTrue(awaitCondition(() -> rows.getChildCount() == 2, 5000));
        // Paying with no rows selected is refused with an alert, before any payment step.
        due.findViewById(R.id.due_fees_pay_container).performClick();
        awaitAlert("Please select any fees.").dismiss();

        Checkout.paidPaymentIdForTests = "pay_TEST0002";
        // A long click selects a due row; both rows are selected here.
        rows.getChildAt(0).performLongClick();
        rows.getChildAt(1).performLongClick();
        assertEquals("Proceed to pay 14035.00", text(due, R.id.due_fee_total_amount_textview));
        pay(due, R.id.due_fees_pay_container);
        awaitAlert("Fee Payment Successful.\nTXN ID: pay_TEST0002");
        // The amount sent for the payment request equals the shown total. The 0.001 tolerance is
        // there because it is compared as a double.
        assertEquals(14035.0, server.requests("GeneratePaymentRequestFromApp").get(0).get("TXN_AMOUNT").getAsDouble(), 0.001);
        assertEquals("Paid", localFee("2501", "Fee_Status"));
        assertEquals("Paid", localFee("2504", "Fee_Status"));
        // The server's order row keeps the amount as text with two decimals.
        assertEquals("14035.00", order(0).get("Amount").getAsString());
    }

    /** Gateway type 1 (PaymentManager): a fee with others due opens the due list with it chosen; unpaid, then paid. */
    @Test
    public void payThroughPaymentManagerFromFeeDetails() throws Exception {
        JsonObject gateway = new JsonObject();
        gateway.addProperty("GatewayType", "1");
        // The branch's payment details row on the server is switched to gateway type 1 before the
        // sync.
        server.updateRow("PaymentDetails", "Branch_Id", "21", gateway);
        loginAndSync();
        WallDetailsActivity fee = openFee("2504");
        fee.findViewById(R.id.fee_detail_pay_now).performClick();
        Intent dueIntent = shadowOf(fee).getNextStartedActivity();
        // With other fees due, paying opens the due fee list instead of going straight to the
        // checkout.
        assertEquals("DueFeeList", dueIntent.getStringExtra("OptionType"));
        OptionsDetialActivity due = Robolectric.buildActivity(OptionsDetialActivity.class, dueIntent).setup().get();
        RecyclerView rows = due.findViewById(R.id.due_fees_recyclerview);
        assertTrue(awaitCondition(() -> rows.getChildCount() == 2, 5000));
        // The opened fee arrives already selected, so the total starts at its amount.
        assertEquals("Proceed to pay 1510.00", text(due, R.id.due_fee_total_amount_textview));
        View robotics = rows.getChildAt(0); // the latest fee first
        // A long click toggles selection: this one deselects, which gives 0.00, and the next
        // reselects.
        robotics.performLongClick();
        assertEquals("Proceed to pay 0.00", text(due, R.id.due_fee_total_amount_textview));
        robotics.performLongClick();

        pay(due, R.id.due_fees_pay_container);
        // With no paid response set, this gateway reports a failed transaction and the fee stays
        // due.
        awaitAlert("Payment Transaction Failed Transaction not completed").dismiss();
        assertEquals("Due", localFee("2504", "Fee_Status"));

        Bundle paid = new Bundle();
        // The response fields that the payment path reads when a payment succeeds.
        for (String[] pair : new String[][]{{"TXNID", "TXN0003"}, {"ORDERID", "2001-1_101"}, {"ID", "2701"}, {"Content", "Received"},
                {"ReceiptURL", server.baseUrl() + "files/receipts/receipt-2701.pdf"}, {"LeafUpdatedDate", "2026-12-10T10:00:00"}}) {
            paid.putString(pair[0], pair[1]);
        }
        // From here on, this gateway answers with the bundle built above.
        PaymentManager.paidResponseForTests = paid;
        pay(due, R.id.due_fees_pay_container);
        awaitAlert("Fee Payment Successful.\nTXN ID: TXN0003");
        assertEquals("Paid", localFee("2504", "Fee_Status"));
        // Only the selected fee is paid; the other due fee stays `Due`.
        assertEquals("Due", localFee("2501", "Fee_Status"));
        assertEquals(2, receipts());
    }

    /** The checks before paying: an inactive child, a gateway switched off or without merchant id; a fee in process. */
    @Test
    public void paymentChecks() throws Exception {
        server.updateRow("FeeManagement", "ActivityFeeId", 2504, status("Expired"));
        loginAndSync();
        // The controller is kept so that a pause and resume can follow each change to the payment
        // details.
        ActivityController<WallDetailsActivity> controller = Robolectric.buildActivity(WallDetailsActivity.class, feeIntent("2501")).setup();
        WallDetailsActivity fee = controller.get();
        // Marking every student inactive makes the pay button show the inactive-child message,
        // formatted with the child's name. The flag is set back afterwards.
        sql("UPDATE tbl_Students SET isActive = 0");
        fee.findViewById(R.id.fee_detail_pay_now).performClick();
        awaitAlert(fee.getString(R.string.child_deactive_msg, "Aarav")).dismiss();
        sql("UPDATE tbl_Students SET isActive = 1");

        String gatewayError = fee.getString(R.string.payment_gatway_error);
        // Gateway type 2 with payments switched off gives the gateway error.
        sql("UPDATE tblPaymentDetails SET GatewayType = ?, PaymentActive = ?", 2, 0);
        controller.pause().resume();
        fee.findViewById(R.id.fee_detail_pay_now).performClick();
        awaitAlert(gatewayError).dismiss();
        // Gateway type 1, active but with an empty merchant id, gives the same error.
        sql("UPDATE tblPaymentDetails SET GatewayType = ?, PaymentActive = ?, Payment_Mid = ?", 1, 1, "");
        controller.pause().resume();
        fee.findViewById(R.id.fee_detail_pay_now).performClick();
        awaitAlert(gatewayError).dismiss();

        // A server order created now, still `PENDING`, that covers fee 2501.
        JsonObject order = new JsonObject();
        order.addProperty("ORDER_ID", "2001-elsewhere_101");
        order.add("FeeIds", new JsonParser().parse("[2501]"));
        order.addProperty("Status", "PENDING");
        order.addProperty("_created", new Date().getTime());
        server.addRow("PaymentOrder", order);
        sql("UPDATE tblPaymentDetails SET GatewayType = 2");
        controller.pause().resume();
        pay(fee, R.id.fee_detail_pay_now);
        // Confirming the in-process alert starts a service, and no new payment request is sent.
        awaitAlert("A payment for Tuition fee, term 3 is in process. Please sync to see its status.")
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // `getNextStartedService` removes the intent it returns, so the loop waits until a service
        // intent has been recorded.
        assertTrue(awaitCondition(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null, 2000));
        assertEquals(0, server.requests("GeneratePaymentRequestFromApp").size());
    }

    /** The online fee page, started by an intent: its web view loads the payment page with JavaScript on. */
    @Test
    public void onlineFeePageLoadsThePaymentPage() {
        // Built with no intent extras, yet the page still loads this fixed address.
        OnlineFeeCollectionActivity page = Robolectric.buildActivity(OnlineFeeCollectionActivity.class).setup().get();
        WebView web = page.findViewById(R.id.fee_collection_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://payments.example/paymentgateway/payment.php", shadowOf(web).getLastLoadedUrl());
    }

    /** The payment popup, started with a message: shown as an overlay, it stops itself after 3 s and goes. */
    @Test
    public void paymentPopupShowsItsMessageAndStops() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupService.class).putExtra("message", "Payment started");
        // Create, then one start command with flags 0 and start id 1.
        ServiceController<PopupService> popup = Robolectric.buildService(PopupService.class, intent).create().startCommand(0, 1);
        // The window manager's shadow lists the views added as overlays.
        ShadowWindowManagerImpl windows = Shadow.extract(popup.get().getSystemService(Activity.WINDOW_SERVICE));
        View shown = windows.getViews().get(0);
        assertEquals("Payment started", ((TextView) shown.findViewById(R.id.popup_message)).getText().toString());
        // The service must stop itself within 5 s.
        assertTrue(awaitCondition(() -> shadowOf(popup.get()).isStoppedBySelf(), 5000));
        popup.destroy();
        // Destroying the service removes its overlay view.
        assertEquals(0, windows.getViews().size());
    }

    // ---- helpers ----

    private static JsonObject status(String status) {
        // A change object for the `PaidStatus` column, handed to `updateRow`.
        JsonObject changes = new JsonObject();
        changes.addProperty("PaidStatus", status);
        return changes;
    }

    /**
     * The same two extras that the fee list sends, as asserted in the first test.
     */
    private static Intent feeIntent(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), WallDetailsActivity.class).putExtra("MessageId", id).putExtra("CardType", "Fee");
    }

    /** Fee details, opened with the intent the fee list sends. */
    private static WallDetailsActivity openFee(String id) {
        return Robolectric.buildActivity(WallDetailsActivity.class, feeIntent(id)).setup().get();
    }

    /** Taps the pay button and confirms. */
    private static void pay(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // Every payment first asks for confirmation; the positive button goes ahead.
        awaitAlert("Proceed to payment?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private JsonObject order(int index) {
        // The server's `PaymentOrder` row at the given index.
        return server.rows("PaymentOrder").get(index);
    }

    /** The card with the title, scrolled into view. */
    private static View card(RecyclerView cards, String title) throws Exception {
        for (int position = 0; position < cards.getAdapter().getItemCount(); position++) {
            // Scrolling makes the position's view exist. The 50 ms wait never succeeds and only
            // lets the layout run before the lookup.
            cards.scrollToPosition(position);
            awaitCondition(() -> false, 50);
            // `findViewByPosition` is null for a position that is not laid out, and such a
            // position is skipped.
            View card = cards.getLayoutManager().findViewByPosition(position);
            if (card != null && title.equals(((TextView) card.findViewById(R.id.wall_title_textview)).getText().toString())) {
                return card;
            }
        }
        // Reached only when no item carries the title.
        throw new AssertionError("no card " + title);
    }

    /** Waits for an alert dialog showing the message. */
    private static AlertDialog awaitAlert(String message) throws Exception {
        // A one-element array, because the lambda cannot assign to a local variable.
        final AlertDialog[] found = new AlertDialog[1];
        awaitCondition(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only a shown alert whose message text is exactly equal counts; if several match,
                // the last one in the list wins.
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        }, 10000);
        // The result of `awaitCondition` is ignored; this assertion is the one that names the
        // missing message.
        assertNotNull("no dialog: " + message, found[0]);
        return found[0];
    }

    private static String localFee(String id, String column) {
        // The cursor is closed by try-with-resources. The value of the first matching row is
        // returned as text, or null if the fee is not stored locally.
        try (Cursor cursor = SchoolDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDatabase()
                .rawQuery("SELECT " + column + " FROM tbl_FeeManagement WHERE Fee_ServerID = ?", new String[]{id})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static long receipts() {
        // Counts every row in the local receipts table.
        return DatabaseUtils.queryNumEntries(SchoolDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDatabase(), "tbl_feeReceipt");
    }

    private static void sql(String statement, Object... args) {
        // Runs a statement with bound arguments on the app's shared database instance; it returns
        // nothing.
        SchoolDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDatabase().execSQL(statement, args);
    }
}
