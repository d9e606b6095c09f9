/*
 * Shows one fee record from the local database and runs the steps to pay it or email about it.
 * onStart reads the student and database ids from preferences, and onResume then calls
 * loadFeeDetails, which fills the fields that later clicks and callbacks read: amount, status,
 * order and transaction ids, receipt path and gateway settings. Pay now checks the student and
 * gateway settings and then either opens the due-fee list or asks the server through
 * GetFeesInProcess. startPayment then opens the PaymentManager flow for gateway type 1, or
 * otherwise posts a payment request and opens Razorpay Checkout. Every server reply comes back
 * through onResponse, which picks a branch by request tag; a successful payment writes the fee and
 * receipt to the local database.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.myly.kps.R;
import com.razorpay.Checkout;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.model.Data;
import com.valtaren.model.FeeStatusResponse;
import com.valtaren.model.sync.FeeManagement;
import com.valtaren.model.sync.ReceiptData;
import com.valtaren.service.DownloadIntentService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.ConfirmCallback;
import unnamed.DateUtils;
import unnamed.DefaultContextBase;
import unnamed.JsonHttpClient;
import unnamed.PaymentCallback;
import unnamed.PaymentManager;
import unnamed.PaymentRequest;
import unnamed.PaymentUrls;
import unnamed.VolleyCallback;

/**
 * The fragment is the click listener for four views and the VolleyCallback for every
 * JsonHttpClient request it creates, so onResponse has to tell replies apart by their tag string.
 */
public class FeeDetailsFragment extends BaseFragment implements View.OnClickListener, VolleyCallback {

    private TextView feeAmountTextView;
    private TextView postedByTextView;

    private EditText receiptEmailEditText;
    private LinearLayout receiptEmailContainer;
    private TextView titleTextView;

    private TextView statusTextView;
    private TextView statusMessageTextView;
    private TextView postDateTextView;
    private TextView dueDateTextView;
    private TextView detailTextView;

    /**
     * Server id of the fee, read from the "MessageServerID" argument; it is the key for every
     * database query and server request made here.
     */
    private String feesId;
    /**
     * Raw Fee_Amount text from the fee row. It is sent as TXN_AMOUNT, shown on screen and parsed
     * for the checkout amount, and it stays null until loadFeeDetails finds a row.
     */
    private String feeAmount;

    private String studentName;
    /**
     * Set in onStart from the default child in preferences, and turned into a string with + "" for
     * most queries and requests.
     */
    private int studentId;
    private EditText dueEmailEditText;
    private LinearLayout dueContainer;
    private TextView transactionIdTextView;
    private TextView attachmentTextView;
    private String feeTitle;
    /**
     * Student_BranchID from getStudentDetails, passed on to the due-fee list and to the payment
     * payloads.
     */
    private String branchMasterId;
    private String databaseId;
    /**
     * merchantId through theme are copied from the getPaymentDetails row in loadFeeDetails and
     * keep their earlier values if that query returns no row.
     */
    private String merchantId;
    private String channelId;
    private String industryTypeId;
    private String merchantKey;
    private String website;
    private String theme;
    /**
     * Set to a new id by startPayment for each attempt and cleared before a due-fee email. For a
     * Paid fee it is loaded from the row, and it is read by sendPaymentLink, postPaymentStatus and
     * sendRazorPayResponse.
     */
    private String orderId;
    /**
     * Receipt location for a Paid fee; downloadReceipt treats null or blank as no receipt.
     */
    private String pdfPath;
    private Button payNowButton;
    private String feeType;
    private String transactionId;
    /**
     * Fee amount plus any convenience fee, set only for Due and Paid rows; otherwise it keeps its
     * default 0.0, which makes Pay now do nothing.
     */
    private double payableAmount;
    private View feeContainer;
    /**
     * Each action name is both the URL suffix after web_service_new and the request tag, and
     * onResponse matches on that tag to route the reply.
     */
    private final String postPaymentLinkAction = "PostPaymentLink";
    private final String handleRazorPayAction = "HandleRazorPayResponse";
    private final String generatePaymentRequestAction = "GeneratePaymentRequestFromApp";
    /**
     * From the GatewayType column. Value 1 selects the PaymentManager flow in startPayment and
     * every other value selects the server request and Razorpay path; onClick applies a lighter
     * config check for value 2 only.
     */
    private int gatewayType;
    private boolean paymentActive;
    /**
     * Set by handlePaymentFailure and cleared by onPaymentSuccess, so that handleRazorPaySuccess
     * ignores the server reply to a failed or cancelled attempt.
     */
    private boolean paymentCancelled = false;

    public FeeDetailsFragment() {
    }

    /**
     * The id is stored under "MessageServerID", the key onCreateView reads back with
     * getArguments(). A fragment made without this factory has no arguments, and that read would
     * throw.
     */
    public static FeeDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("MessageServerID", id);
        FeeDetailsFragment fragment = new FeeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_detail, container, false);

        // feesId is taken here, before onViewCreated wires the click handlers that use it.
        feesId = getArguments().getString("MessageServerID");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view that loadFeeDetails and the click handlers write to; these fields must
        // be set before onResume runs loadFeeDetails.
        titleTextView = (TextView) view.findViewById(R.id.fee_detail_title_textview);
        postedByTextView = (TextView) view.findViewById(R.id.fee_detail_posted_by_textView);
        postDateTextView = (TextView) view.findViewById(R.id.fee_detail_post_date_textView);
        dueDateTextView = (TextView) view.findViewById(R.id.fee_detail_due_date_textview);
        statusTextView = (TextView) view.findViewById(R.id.fee_detail_status_textview);
        statusMessageTextView = (TextView) view.findViewById(R.id.fee_detail_status_msg_textview);
        feeAmountTextView = (TextView) view.findViewById(R.id.fee_detail_fee_amount_textview);
        detailTextView = (TextView) view.findViewById(R.id.fee_detail_textview);
        transactionIdTextView = (TextView) view.findViewById(R.id.detail_transaction_id);
        attachmentTextView = (TextView) view.findViewById(R.id.attachment_fee_detail_textview);
        receiptEmailEditText = (EditText) view.findViewById(R.id.fee_detail_recept_email_edittext);
        dueEmailEditText = (EditText) view.findViewById(R.id.fee_detail_due_email_edittext);
        receiptEmailContainer = (LinearLayout) view.findViewById(R.id.fee_detail_receipt_email_container);
        dueContainer = (LinearLayout) view.findViewById(R.id.fee_detail_due_container);


        Button dueEmailButton = (Button) view.findViewById(R.id.fee_detail_due_email_button);
        Button receiptEmailButton = (Button) view.findViewById(R.id.fee_detail_paid_email_button);
        payNowButton = (Button) view.findViewById(R.id.fee_detail_pay_now);

        feeContainer = view.findViewById(R.id.fee_detail_container);

        // Lets the fee description show in full and be selectable by clearing ellipsizing and
        // lifting any line limit.
        detailTextView.setEllipsize(null);
        detailTextView.setMaxLines(Integer.MAX_VALUE);
        detailTextView.setTextIsSelectable(true);

        attachmentTextView.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
        dueEmailButton.setOnClickListener(this);
        receiptEmailButton.setOnClickListener(this);

        // This must run after feeContainer is found on the line above, since setStrokeColor reads
        // its background.
        setStrokeColor(getResources().getColor(R.color.card_bg_fee));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The row is reloaded on every resume, so a fee whose status changed on another screen
        // shows its new state when the user comes back.
        loadFeeDetails();
    }

    @Override
    public void onStart() {
        super.onStart();

        // activity comes from BaseFragment; the title is set only when it is attached and has a
        // support action bar.
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle("Fees Detail");
        }

        final AppPreferences appPreferences = AppPreferences.getInstance(activity);
        // onStart always runs before onResume, so loadFeeDetails sees these two values even on
        // first display.
        studentId = appPreferences.getDefaultChildId();
        databaseId = appPreferences.getDataId();
    }

    @Override
    public void refresh() {
        // Hides any spinner left by a request and reloads from the database. onResponse calls this
        // after storing a fee status reply.
        showProgress(false);
        loadFeeDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fee_detail_due_email_button:
                String dueEmail = dueEmailEditText.getText().toString().trim();
                // This repeats the trim on the EditText rather than using dueEmail, with the same
                // result. An empty field gets its own prompt before the pattern check.
                if (dueEmailEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtils.showMessageDialog(activity, "Please Enter your Email");
                } else if (dueEmail.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    // A due-fee link goes out with empty order and transaction ids and IsReceipt
                    // 0.
                    orderId = "";
                    transactionId = "";
                    sendPaymentLink(dueEmail, 0);
                } else {
                    AppUtils.showMessageDialog(activity, "Invalid email address");
                }
                break;
            case R.id.fee_detail_paid_email_button:
                String receiptEmail = receiptEmailEditText.getText().toString().trim();
                if (receiptEmailEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtils.showMessageDialog(activity, "Please Enter your Email");
                } else if (receiptEmail.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    // A receipt link keeps the orderId and transactionId loaded from the Paid row
                    // and sends IsReceipt 1.
                    sendPaymentLink(receiptEmail, 1);
                } else {
                    AppUtils.showMessageDialog(activity, "Invalid email address");
                }
                break;
            case R.id.attachment_fee_detail_textview:
                downloadReceipt();
                break;
            case R.id.fee_detail_pay_now:
                // Returns when the amount is zero or less, which also covers a fee that was never
                // loaded as Due or Paid.
                if (payableAmount <= 0) {
                    return;
                }
                DefaultContextBase defaultContextBase = new DefaultContextBase(activity);

                Cursor mCursor = defaultContextBase.getStudentDetails(studentId + "");
                if (mCursor != null) {

                    if (mCursor.moveToFirst()) {
                        String firstName = mCursor.getString(mCursor.getColumnIndex("Student_FirstName"));

                        // Only isActive equal to 1 counts as active; any other value shows
                        // child_deactive_msg with the student's first name.
                        int isActive = mCursor.getInt(mCursor.getColumnIndex("isActive"));

                        if (isActive == 1) {

                            // For gateway type 2 only paymentActive must be true. Every other type
                            // also needs a merchantId that is not blank after trimming, so "  " is
                            // refused.
                            if (gatewayType == 2) {
                                if (!paymentActive) {
                                    String message = getString(R.string.payment_gatway_error);
                                    AppUtils.showMessageDialog(activity, message);
                                    // The cursor is closed before each early return because the
                                    // close after this block is then skipped.
                                    mCursor.close();
                                    return;
                                }
                            } else if ((merchantId == null || merchantId.trim().length() < 1) || !paymentActive) {
                                String message = getString(R.string.payment_gatway_error);
                                AppUtils.showMessageDialog(activity, message);
                                mCursor.close();
                                return;
                            }

                            // Looks for other due fees of this student besides this one. If any
                            // exist, this screen closes and OptionsDetialActivity opens with type
                            // DueFeeList, this fee's id, payableAmount, student name and branch.
                            Cursor cursor = defaultContextBase.getDueFeesExcluding(studentId + "", feesId);

                            if (cursor != null && cursor.moveToFirst()) {
                                Intent i = new Intent(activity, OptionsDetialActivity.class);
                                i.putExtra("OptionType", "DueFeeList");
                                i.putExtra("MessageServerID", feesId);
                                i.putExtra("feeAmount", payableAmount);
                                i.putExtra("StudentName", studentName);
                                i.putExtra("BranchMasterId", branchMasterId);
                                activity.finish();
                                startActivity(i);
                            } else {
                                // The confirm dialog appears only when no other fees are due.
                                // Confirming sends GetFeesInProcess, and its reply decides whether
                                // payment starts.
                                final ConfirmCallback confirmCallback = new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        fetchFeesInProcess();
                                    }
                                };
                                AppUtils.showConfirmDialog(activity, "Ok", "Cancel", "Proceed to payment?", confirmCallback);
                            }
                            if (cursor != null)
                                cursor.close();

                        } else {
                            String message = getString(R.string.child_deactive_msg, firstName);
                            AppUtils.showMessageDialog(activity, message);
                        }
                    }
                    mCursor.close();
                }
                break;
        }
    }

    @Override
    public <T> void onResponse(T response, String tag, Bundle bundle) {
        // The spinner is hidden for every reply before the tag is checked. Tags are compared
        // ignoring case.
        showProgress(false);
        if (tag.equalsIgnoreCase("PostPaymentLink")) {
            if (response != null) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String responseCode = object.getString("ResponseCode");
                    // ResponseCode is read as a string and compared with "1"; any other value, or
                    // a missing key caught below, shows the failure toast.
                    if (responseCode.equalsIgnoreCase("1")) {
                        AppUtils.showToast(activity, "Email Sent Successfully");
                        // After a successful send the receipt email box is hidden and both email
                        // inputs are cleared.
                        receiptEmailContainer.setVisibility(View.GONE);
                        receiptEmailEditText.setText(null);
                        dueEmailEditText.setText(null);
                    } else
                        AppUtils.showToast(activity, "Email not send due to some error!");
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToast(activity, "Email not send due to some error!");
                }
            }
        } else if (tag.equalsIgnoreCase(generatePaymentRequestAction)) {

            // The reply body is not read. Receiving any reply to the payment request posted by
            // postPaymentRequest is what opens the Razorpay checkout.
            openCheckout();

        } else if (tag.equalsIgnoreCase(handleRazorPayAction)) {
            // This tag is only used by sendRazorPayResponse; handleRazorPaySuccess parses the
            // reply text itself.
            handleRazorPaySuccess(response.toString());
        } else if (tag.equalsIgnoreCase("GetFeesInProcess")) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int responseCode = jsonObject.getInt("ResponseCode");
                String message = jsonObject.getString("Message");
                // ResponseCode 0 starts payment straight away. -1 shows the server message with a
                // Sync Now button that starts a sync for the student and shows the spinner. Any
                // other code shows the message with Proceed and Cancel, and Proceed still starts
                // payment.
                if (responseCode == 0) {
                    startPayment();
                } else if (responseCode == -1) {
                    final ConfirmCallback confirmCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            startSync(studentId + "");
                            showProgress(true);
                        }
                    };
                    // Html.fromHtml turns the server's markup into plain text for the dialog.
                    String msg = Html.fromHtml(message).toString();
                    AppUtils.showCustomButtonDialog(activity, "Sync Now", msg, confirmCallback);
                } else {
                    ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            startPayment();
                        }
                    };
                    AppUtils.showConfirmDialog(activity, "Proceed", "Cancel", Html.fromHtml(message).toString(), callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            try {
                Gson gson = new Gson();
                FeeStatusResponse feeResponse = gson.fromJson(response.toString(), FeeStatusResponse.class);
                // Only ResponseCode 1 is acted on. RESPCODE "01" gives "Fee Payment Successful.",
                // and any other RESPCODE appends the server's RESPMSG to "Fee Payment ".
                if (feeResponse != null && feeResponse.getResponseCode() == 1) {
                    String message = "Fee Payment ";

                    if (feeResponse.getRESPCODE().equalsIgnoreCase("01"))
                        message = message + "Successful.";
                    else
                        message = message + feeResponse.getRESPMSG();
                    AppUtils.showMessageDialog(activity, message);

                    DefaultContextBase db = new DefaultContextBase(activity);
                    FeeManagement feeManagement;
                    // Each returned fee is copied into a FeeManagement and written with updateFee.
                    // The numeric amount becomes text through + "", and the payment-active flag
                    // becomes "true" or "false".
                    for (Data fee : feeResponse.getData()) {
                        feeManagement = new FeeManagement();

                        feeManagement.setTitles(fee.getTitles());
                        feeManagement.setActivity_Notes(fee.getActivityNotes());
                        feeManagement.setActivityFeeId(fee.getActivityFeeId());
                        feeManagement.setStudent_Id(fee.getStudentId());
                        feeManagement.setActivity_CreatedOn(fee.getActivityCreatedOn());
                        feeManagement.setPostedById(fee.getPostedById());
                        feeManagement.setSchoolName(fee.getSchoolName());
                        feeManagement.setBranchLogo(fee.getBranchLogo());
                        feeManagement.setLeafUpdatedDate(fee.getLeafUpdatedDate());
                        feeManagement.setDueDate(fee.getDueDate());
                        feeManagement.setCreatedOn(fee.getCreatedOn());
                        feeManagement.setActivity_FeeAmount(fee.getActivityFeeAmount() + "");
                        feeManagement.setPaidStatus(fee.getPaidStatus());
                        feeManagement.setBranch_Id(fee.getBranchId());
                        feeManagement.setConvienceFee(fee.getConvienceFee());
                        feeManagement.setTxnId(fee.getTxnId());
                        feeManagement.setORDERID(fee.getORDERID());
                        feeManagement.setPDFPath(fee.getPDFPath());
                        feeManagement.setPaymentActive(String.valueOf(fee.isPaymentActive()));
                        feeManagement.setFeeType(fee.getFeeType());
                        db.updateFee(feeManagement);
                    }

                    // The receipt from the same reply is stored for the current student and
                    // database id.
                    ReceiptData receipt = feeResponse.getReceiptData();

                    db.insertReceipt(studentId + "", databaseId, receipt.getID() + "", receipt.isIsCancel(), receipt.getContent(), receipt.getReceiptURL(), receipt.getCollectedBy(), receipt.getLeafUpdatedDate(), receipt.isDeclined());
                    // Reloads this fee from the database so the screen shows the status that was
                    // just stored.
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called for any failed request from this fragment. The UI calls are wrapped so the error is
     * still logged if showing the toast throws.
     */
    @Override
    public void onError(VolleyError error) {
        try {
            showProgress(false);
            AppUtils.showToast(activity, "Error while connecting to server, please try again");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("onVolleyError ", "error " + error);
    }

    /**
     * Casts the container background to GradientDrawable and gives it a 1dp stroke in the given
     * color. If the background is another type, the cast fails and the exception is only printed.
     */
    private void setStrokeColor(int color) {
        try {
            GradientDrawable gd = (GradientDrawable) feeContainer.getBackground();
            int stokeWidth = (int) AppUtils.dpToPixels(1.0F, activity.getResources());
            gd.setStroke(stokeWidth, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the fee read first and then fills views and fields from its row. Nothing on screen or
     * in the payment fields changes if no row is found.
     */
    private void loadFeeDetails() {
        DefaultContextBase db = new DefaultContextBase(activity);

        db.markFeeRead(studentId + "", feesId);

        Cursor cursor = db.getFeeManagement(studentId + "", feesId);

        String clubName;
        String postDate;
        String dueDate;
        String status;
        String message;
        String postedBy;
        // This color is used for the status text below, not for the card stroke. Expired and
        // Canceled keep this default red.
        String strokeColor = "#FF0000";

        if (cursor != null && cursor.moveToFirst()) {

            feeTitle = cursor.getString(cursor.getColumnIndex("Fee_Title"));
            clubName = cursor.getString(cursor.getColumnIndex("ClubName"));
            postDate = cursor.getString(cursor.getColumnIndex("Fee_DateCreatedOn"));
            postedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
            dueDate = cursor.getString(cursor.getColumnIndex("Fee_DueDate"));
            status = cursor.getString(cursor.getColumnIndex("Fee_Status"));
            feeAmount = cursor.getString(cursor.getColumnIndex("Fee_Amount"));
            feeType = cursor.getString(cursor.getColumnIndex("Fee_Type"));
            message = cursor.getString(cursor.getColumnIndex("Fee_Description"));

            // The formatted due date is split on spaces and its first token dropped, keeping the
            // second and third. This relies on formatWeekday returning at least three
            // space-separated tokens, and a null result leaves the due-date view unchanged.
            String formattedString = DateUtils.formatWeekday("dd.MM.yyyy", dueDate);
            if (formattedString != null) {
                String[] array = formattedString.split(" ");
                dueDate = array[1] + " " + array[2];
                dueDateTextView.setText(dueDate);
            }

            // A club name that is not blank is appended as " - club" to the title.
            if (clubName != null && clubName.trim().length() > 0)
                feeTitle = feeTitle + " - " + clubName;
            // Both are hidden first and only the Due branch shows them again, so other statuses
            // never show the pay button or due email box.
            payNowButton.setVisibility(View.GONE);
            dueContainer.setVisibility(View.GONE);

            if (status.equalsIgnoreCase("Due")) {
                strokeColor = "#0000FF";
                dueContainer.setVisibility(View.VISIBLE);
                payNowButton.setVisibility(View.VISIBLE);
                // Fee_Amount must parse as a double here. With Fee_Amount "1500" and ConvienceFee
                // "25.5", payableAmount becomes 1525.5.
                payableAmount = Double.parseDouble(feeAmount);
                if (payableAmount <= 0) {
                    // The disable check runs before the convenience fee is added, so it looks at
                    // the base amount only.
                    payNowButton.setEnabled(false);
                    payNowButton.setClickable(false);
                    payNowButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWithAlpha));
                }
                String conviinceFeeStr = cursor.getString(cursor.getColumnIndex("ConvienceFee"));
                if (conviinceFeeStr != null && conviinceFeeStr.trim().length() > 0)
                    payableAmount = payableAmount + Double.parseDouble(conviinceFeeStr);

            } else if (status.equalsIgnoreCase("Expired") || status.equalsIgnoreCase("Canceled")) {
                // Expired and Canceled fees reveal the status message view but leave the stroke
                // color at its default.
                statusMessageTextView.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase("Deactivated") || status.equalsIgnoreCase("Deleted")) {
                strokeColor = "#FF0000";
                statusMessageTextView.setVisibility(View.VISIBLE);
            } else if (status.equalsIgnoreCase("Paid")) {
                strokeColor = "#00FF00";
                payableAmount = Double.parseDouble(feeAmount);
                String conviinceFeeStr = cursor.getString(cursor.getColumnIndex("ConvienceFee"));
                if (conviinceFeeStr != null && conviinceFeeStr.trim().length() > 0)
                    payableAmount = payableAmount + Double.parseDouble(conviinceFeeStr);
                orderId = cursor.getString(cursor.getColumnIndex("ORDERID"));
                transactionId = cursor.getString(cursor.getColumnIndex("TransactionID"));
                pdfPath = cursor.getString(cursor.getColumnIndex("PDFPath"));
                dueContainer.setVisibility(View.GONE);
                // A path equal to the text "null" counts as absent. The shown name is whatever
                // follows the last '/', so "a/b/r12.pdf" shows "r12.pdf".
                if (pdfPath != null && !pdfPath.equalsIgnoreCase("null")) {
                    String fileName = pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.length());
                    attachmentTextView.setText(fileName);
                }

                // A Paid fee with no transaction id hides both the receipt link and the
                // transaction id view.
                if (transactionId == null || transactionId.trim().length() == 0) {
                    attachmentTextView.setVisibility(View.GONE);
                    transactionIdTextView.setVisibility(View.GONE);
                }
            }

            // The text "null" from the database is shown as an empty name.
            if (postedBy == null || postedBy.equalsIgnoreCase("null")) {
                postedBy = "";
            }

            titleTextView.setText(feeTitle);

            //marquee name
            titleTextView.post(new Runnable() {
                @Override
                public void run() {
                    titleTextView.setSelected(true);
                }
            });

            String dateResult = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", postDate);
            postDateTextView.setText(dateResult);
            postedByTextView.setText(postedBy);
            // A literal backslash-n in the status becomes an HTML line break before the status is
            // wrapped in a font tag of strokeColor.
            status = status.replace("\\n", "<br/>");
            statusTextView.setText(Html.fromHtml("<font color = \"" + strokeColor + "\">" + status + "</font>"));
            // The base fee amount is shown with a note that a convenience fee is added;
            // payableAmount itself is not displayed.
            feeAmountTextView.setText(feeAmount + " (+convenience fee)");
            // Each of the four spellings of br in the description becomes a real newline, because
            // the view shows plain text.
            message = message.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
            detailTextView.setText(message);

            cursor.close();

            //get student name
            Cursor cursor1 = db.getStudentRecord(studentId);
            if (cursor1 != null && cursor1.moveToFirst()) {
                studentName = cursor1.getString(cursor1.getColumnIndex("StudentName"));
            }
            if (cursor1 != null)
                cursor1.close();

            //get student branch
            Cursor cursorCenter = db.getStudentDetails(studentId + "");
            if (cursorCenter != null && cursorCenter.moveToFirst())
                branchMasterId = cursorCenter.getString(cursorCenter.getColumnIndex("Student_BranchID"));
            if (cursorCenter != null)
                cursorCenter.close();

            // Gateway settings for the student. PaymentActive counts as true only when the column
            // holds 1.
            Cursor configCursor = db.getPaymentDetails(studentId + "");
            if (configCursor != null && configCursor.moveToFirst()) {
                merchantId = configCursor.getString(configCursor.getColumnIndex("Payment_Mid"));
                channelId = configCursor.getString(configCursor.getColumnIndex("Payment_CHANNELID"));
                industryTypeId = configCursor.getString(configCursor.getColumnIndex("Payment_INDUSTRYTYPE_ID"));
                merchantKey = configCursor.getString(configCursor.getColumnIndex("Payment_MerchantKey"));
                website = configCursor.getString(configCursor.getColumnIndex("Payment_WEBSITE"));
                theme = configCursor.getString(configCursor.getColumnIndex("Payment_Theme"));
                gatewayType = configCursor.getInt(configCursor.getColumnIndex("GatewayType"));
                paymentActive = configCursor.getInt(configCursor.getColumnIndex("PaymentActive")) == 1;
            }
            if (configCursor != null)
                configCursor.close();
        }

        if (cursor != null)
            cursor.close();
    }

    /**
     * Each attempt gets a new order id, stored in the field so later status and Razorpay calls
     * refer to the same order.
     */
    private void startPayment() {
        orderId = generateOrderId();

        if (gatewayType == 1) {
            openPaymentGateway();
        } else {
            postPaymentRequest();
        }
    }

    /**
     * Checkout is preloaded while the server records the order. The reply arrives under
     * generatePaymentRequestAction and leads to openCheckout.
     */
    private void postPaymentRequest() {
        showProgress(true);


        JSONObject jsonObject = buildPaymentJson(orderId);
        Checkout.preload(activity.getApplicationContext());
        String url = getString(R.string.web_service_new) + generatePaymentRequestAction;
        new JsonHttpClient(activity, url, Request.Method.POST, generatePaymentRequestAction, jsonObject.toString(), this);
    }

    /**
     * Fills the checkout with branch name and logo and the student's email and mobile from
     * getContactUs. If there is no row these stay null, and org.json's put drops a key whose value
     * is null.
     */
    private void openCheckout() {
        DefaultContextBase db = new DefaultContextBase(activity);
        String name = null, logoUrl = null, email = null, mobile = null;

        Cursor cursor = db.getContactUs(studentId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("Branch_Name"));
                logoUrl = cursor.getString(cursor.getColumnIndex("BranchLogo"));

                email = cursor.getString(cursor.getColumnIndex("Student_PrimaryEmailID"));
                mobile = cursor.getString(cursor.getColumnIndex("Student_PrimaryMobileNo"));
            }

            cursor.close();
        }

        final Checkout co = new Checkout();
        // The checkout key comes from merchantKey in the payment config.
        co.setKeyID(merchantKey);

        try {
            JSONObject options = new JSONObject();
            options.put("name", name);
            options.put("description", "");
            options.put("image", logoUrl);
            options.put("currency", "INR");
            // Razorpay takes the amount in the smallest currency unit, so rupees are multiplied by
            // 100 and rounded to a whole number. For example, "1500.50" becomes 150050. The base
            // feeAmount is used here, not payableAmount, so the convenience fee is not part of this figure.
            options.put("amount", Math.round(Double.parseDouble(feeAmount) * 100));

            JSONObject theme = new JSONObject();
            theme.put("color", "#5398FF");

            JSONObject note = new JSONObject();
            // The order id goes in the notes, which ties the Razorpay payment to the order the
            // server already holds.
            note.put("OrderID", orderId);

            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", mobile);

            options.put("prefill", preFill);
            options.put("theme", theme);
            options.put("notes", note);

            co.open(activity, options);
        } catch (Exception e) {
            AppUtils.showToast(activity, "Error in payment: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the PaymentManager flow with the request and response URLs from resources. On success
     * the callback marks the fee Paid locally, stores the receipt, and offers a dialog that
     * reopens the fee list.
     */
    private void openPaymentGateway() {
        Map<String, String> params = buildPaymentParams(orderId);

        PaymentRequest paymentRequest = new PaymentRequest(params);

        PaymentManager paymentManager = PaymentManager.getInstance();
        paymentManager.initiate(paymentRequest,
                new PaymentUrls(getString(R.string.payment_request_new), getString(R.string.payment_response_new)),
                null);

        paymentManager.launch(activity, true, true, new PaymentCallback() {

            @Override
            public void onSuccess(Bundle response) {

                String receiptUrl = response.getString("ReceiptURL");
                String date = response.getString("TXNDATE");
                String orderId = response.getString("ORDERID");
                String txnId = response.getString("TXNID");

                String id = response.getString("ID");
                String content = response.getString("Content");
                String collectedBy = response.getString("CollectedBy");
                String leafUpdatedDate = response.getString("LeafUpdatedDate");
                boolean IsCancel = response.getBoolean("IsCancel");
                boolean IsDeclined = response.getBoolean("IsDeclined");

                final DefaultContextBase db = new DefaultContextBase(activity);

                // Removing T, dashes and colons turns a yyyy-MM-ddTHH:mm:ss value into
                // yyyyMMddHHmmss before it is stored.
                if (leafUpdatedDate != null)
                    leafUpdatedDate = leafUpdatedDate.replace("T", "").replaceAll("-", "").replaceAll(":", "");

                // The fee row is marked Paid with the receipt URL and the order and transaction
                // ids from the gateway, not the local fields.
                db.updateFeeDetails(feesId, "Paid", receiptUrl, leafUpdatedDate, studentId, "0.0", orderId, txnId);

                db.insertReceipt(studentId + "", databaseId, id, IsCancel, content, receiptUrl, collectedBy, leafUpdatedDate, IsDeclined);

                final ConfirmCallback confirmCallback = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                        Intent intent = new Intent(activity, OptionsDetialActivity.class);
                        intent.putExtra("OptionType", "Fee");
                        // This screen is finished before the fee list opens, so going back does
                        // not return to the paid fee.
                        activity.finish();
                        startActivity(intent);
                    }
                };
                String message = "Fee Payment Successful.\nTXN ID: " + response.getString("TXNID");
                AppUtils.showCallbackDialog(activity, message, confirmCallback);
            }

            @Override
            public void onFailure(String message, Bundle response) {
                message = "Payment Transaction Failed " + message;
                AppUtils.showMessageDialog(activity, message);
                Log.e("LOG", message);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void clientAuthenticationFailed(String message) {
                AppUtils.showMessageDialog(activity, "Payment Gateway has not yet been integrated for your institution. Please try later.");
                Log.e("LOG", "clientAuthenticationFailed " + message);
            }

            @Override
            public void someUIErrorOccurred(String message) {
                AppUtils.showMessageDialog(activity, "onErrorLoadingWebPage " + message);
                Log.e("LOG", "someUIErrorOccurred " + message);
            }

            @Override
            public void onErrorLoadingWebPage(int code, String message, String url) {
                AppUtils.showMessageDialog(activity, "onErrorLoadingWebPage " + message);
                Log.e("LOG", "onErrorLoadingWebPage " + message);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                postPaymentStatus();
            }
        });
    }

    /**
     * Same keys as buildPaymentJson without GatewayType. TXN_AMOUNT is the base feeAmount, and
     * EMAIL and MOBILE_NO are sent empty.
     */
    private Map<String, String> buildPaymentParams(String orderId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("REQUEST_TYPE", "DEFAULT");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("MID", merchantId);
        paramMap.put("MerchantKey", merchantKey);
        paramMap.put("FEES_ID", feesId);
        paramMap.put("CUST_ID", studentId + "");
        paramMap.put("CHANNEL_ID", channelId);
        paramMap.put("INDUSTRY_TYPE_ID", industryTypeId);
        paramMap.put("WEBSITE", website);
        paramMap.put("TXN_AMOUNT", feeAmount);
        paramMap.put("EMAIL", "");
        paramMap.put("MOBILE_NO", "");
        paramMap.put("THEME", theme);
        paramMap.put("CALLBACK_URL", getResources().getString(R.string.payment_response_new));

        paramMap.put("Name", studentName);
        paramMap.put("BranchMasterID", branchMasterId);
        paramMap.put("DatabaseID", databaseId);
        paramMap.put("AppVersion", getString(R.string.appversion));

        return paramMap;
    }

    /**
     * Same payload as buildPaymentParams plus GatewayType "2". A failing put is only printed, so
     * the returned object can be partly filled.
     */
    private JSONObject buildPaymentJson(String orderId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("REQUEST_TYPE", "DEFAULT");
            jsonObject.put("ORDER_ID", orderId);
            jsonObject.put("MID", merchantId);
            jsonObject.put("MerchantKey", merchantKey);
            jsonObject.put("FEES_ID", feesId);
            jsonObject.put("CUST_ID", studentId + "");
            jsonObject.put("CHANNEL_ID", channelId);
            jsonObject.put("INDUSTRY_TYPE_ID", industryTypeId);
            jsonObject.put("WEBSITE", website);
            jsonObject.put("TXN_AMOUNT", feeAmount);
            jsonObject.put("EMAIL", "");
            jsonObject.put("MOBILE_NO", "");
            jsonObject.put("THEME", theme);
            jsonObject.put("CALLBACK_URL", getResources().getString(R.string.payment_response_new));

            jsonObject.put("Name", studentName);
            jsonObject.put("BranchMasterID", branchMasterId);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("AppVersion", getString(R.string.appversion));
            jsonObject.put("GatewayType", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * A blank or missing path gives a toast. Otherwise DownloadIntentService gets the file name
     * after the last '/' as "url" and the full path as "download_url".
     */
    private void downloadReceipt() {
        if (pdfPath == null || pdfPath.trim().length() < 1) {
            AppUtils.showToast(activity, "Receipt not available");
        } else {
            Intent i = new Intent(activity, DownloadIntentService.class);
            String fileName = pdfPath.substring(pdfPath.lastIndexOf("/") + 1, pdfPath.length());
            Toast.makeText(activity, "Downloading Receipt", Toast.LENGTH_SHORT).show();
            i.putExtra("url", fileName);
            i.putExtra("download_url", pdfPath);
            activity.startService(i);
        }
    }

    /**
     * isReceipt 0 sends the due-fee link and 1 sends the receipt. The reply is handled by the
     * PostPaymentLink branch of onResponse, which hides the spinner.
     */
    private void sendPaymentLink(String email, int isReceipt) {
        showProgress(true);

        JSONObject object = new JSONObject();
        try {
            object.put("Email", email);
            object.put("DatabaseID", databaseId);
            object.put("FeesId", feesId);
            object.put("StudentId", studentId + "");
            object.put("ORDERID", orderId);
            object.put("TXNID", transactionId);
            object.put("IsReceipt", isReceipt);
            object.put("student_name", studentName);
            object.put("FeeType", feeType);
            object.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(activity, getString(R.string.web_service_new) + postPaymentLinkAction, Request.Method.POST, postPaymentLinkAction, object.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id has one-second resolution. Student 42 with databaseId "7" gives "42-" plus a 14-digit
     * timestamp plus "_7", and two calls for one student in the same second give the same id.
     */
    private String generateOrderId() {
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        return studentId + "-" + date + "_" + databaseId;
    }

    /**
     * Sends the current orderId and merchantId. The reply has no tag branch of its own and is
     * parsed as a fee status response.
     */
    private void postPaymentStatus() {
        showProgress(true);
        JSONObject object = new JSONObject();

        try {
            object.put("ORDERID", orderId);
            object.put("MID", merchantId);
            object.put("DatabaseID", databaseId);
            object.put("AppVersion", getString(R.string.appversion));
            new JsonHttpClient(activity, getString(R.string.web_service_new) + "PostPaymentStatus", Request.Method.POST, "PostPaymentStatus", object.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The FeesIDs key carries only this single fee id. The reply's ResponseCode decides in
     * onResponse whether startPayment runs.
     */
    protected void fetchFeesInProcess() {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FeesIDs", feesId);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("AppVersion", getString(R.string.appversion));
            new JsonHttpClient(activity, getString(R.string.web_service_new) + "GetFeesInProcess", Request.Method.POST, "GetFeesInProcess", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel flag is cleared before reporting, so handleRazorPaySuccess acts on the server's
     * reply.
     */
    public void onPaymentSuccess(String razorPayId) {
        paymentCancelled = false;
        sendRazorPayResponse(razorPayId);
    }

    /**
     * Code 0 replaces the message with a cancellation text. The attempt is still reported with an
     * empty payment id, and the flag set here makes the reply be ignored.
     */
    public void handlePaymentFailure(int code, String message) {
        paymentCancelled = true;

        if (code == 0) {
            message = "Payment cancelled by user";
        }

        AppUtils.showMessageDialog(activity, message);
        sendRazorPayResponse("");
    }

    /**
     * Reports the Razorpay payment id, empty on failure, with the current orderId and key. The
     * reply returns under handleRazorPayAction.
     */
    public void sendRazorPayResponse(String razorPayId) {
        try {
            showProgress(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RazorPayID", razorPayId);
            jsonObject.put("ORDER_ID", orderId);
            jsonObject.put("MerchantKey", merchantKey);
            jsonObject.put("AppVersion", getString(R.string.appversion));

            String url = getString(R.string.web_service_new) + handleRazorPayAction;
            new JsonHttpClient(activity, url, Request.Method.POST, handleRazorPayAction, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when no failure was flagged and ResponseCode is 1. A missing key in Data throws
     * before any database write and is only printed.
     */
    private void handleRazorPaySuccess(String response) {
        try {
            if (paymentCancelled)
                return;

            if (response != null) {
                JSONObject obj = new JSONObject(response);
                int responseCode = obj.getInt("ResponseCode");

                if (responseCode == 1) {
                    JSONObject jsonObject = obj.getJSONObject("Data");
                    String receiptUrl = jsonObject.getString("ReceiptURL");
                    String date = jsonObject.getString("TXNDATE");
                    String orderIdTemp = jsonObject.getString("ORDERID");
                    String txnId = jsonObject.getString("TXNID");
                    String id = jsonObject.getString("ID");
                    String content = jsonObject.getString("Content");
                    String collectedBy = jsonObject.getString("CollectedBy");
                    String leafUpdatedDate = jsonObject.getString("LeafUpdatedDate");
                    // IsCancel is compared as text, so any value other than "true" in any case
                    // counts as false.
                    boolean IsCancel = jsonObject.getString("IsCancel").equalsIgnoreCase("true");
                    boolean IsDeclined = jsonObject.getBoolean("IsDeclined");

                    final DefaultContextBase db = new DefaultContextBase(this.activity);

                    if (leafUpdatedDate != null)
                        leafUpdatedDate = leafUpdatedDate.replace("T", "").replaceAll("-", "").replaceAll(":", "");

                    // The order id from the server reply is stored, not the orderId field.
                    db.updateFeeDetails(feesId, "Paid", receiptUrl, leafUpdatedDate, studentId, "0.0", orderIdTemp, txnId);
                    db.insertReceipt(studentId + "", databaseId, id, IsCancel, content, receiptUrl, collectedBy, leafUpdatedDate, IsDeclined);
                    final ConfirmCallback confirmCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {

                            Intent intent = new Intent(activity, OptionsDetialActivity.class);
                            intent.putExtra("OptionType", "Fee");
                            // Clearing the task leaves the fee list as the only activity, unlike
                            // the PaymentManager success path, which only finishes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.finish();
                            startActivity(intent);
                        }
                    };
                    String message = "Fee Payment Successful.\nTXN ID: " + jsonObject.getString("TXNID");
                    AppUtils.showCallbackDialog(activity, message, confirmCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
