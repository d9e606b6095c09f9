/*
 * Shows the unpaid fees of the default child, read from the local database through a cursor
 * loader, and takes the payment for the fees the user selects. The fields selectedFeeIds and
 * payableAmount hold the running selection and total; adjustAmount changes both, and refresh
 * resets them. The payment configuration fields come from loadPaymentConfig. Pressing Pay checks
 * that configuration, then asks the server through GetFeesInProcess whether any chosen fee is
 * already being processed. After that, startPayment picks one of two gateway paths by gatewayType.
 * Each path marks the fees paid locally, stores the receipt and leaves the screen.
 */
package com.valtaren.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.myly.kps.R;
import com.razorpay.Checkout;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.model.Data;
import com.valtaren.model.DueFees;
import com.valtaren.model.FeeStatusResponse;
import com.valtaren.model.sync.FeeManagement;
import com.valtaren.model.sync.ReceiptData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.content.Loader;
import unnamed.PaymentUrls;
import unnamed.PaymentRequest;
import unnamed.PaymentManager;
import unnamed.PaymentCallback;
import unnamed.DueFeesAdapter;
import unnamed.DefaultContextBase;
import unnamed.ConfirmCallback;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.JsonHttpClient;
import unnamed.VolleyCallback;

/**
 * Acts as the loader callback for the due-fee cursor and as the Volley callback for every server
 * request sent here. onResponse tells the requests apart by their request key.
 */
public class DueFeeListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        VolleyCallback {

    private TextView tvTotalAmount, tvConvenienceFee;
    /**
     * Server ids of the checked fees. Being a set, a second add of the same id has no effect, and
     * iteration order is not fixed. So the joined id strings built from it can list ids in any
     * order.
     */
    private HashSet<Integer> selectedFeeIds;
    /**
     * Gateway settings are filled from the first payment-details row in loadPaymentConfig. orderId
     * is regenerated on each startPayment and reused by later status and response posts, so those
     * posts must follow a payment start.
     */
    private String merchantId, channelId, industryTypeId, merchantKey, website, theme, orderId;
    private String branchMasterId, studentName;
    /**
     * Starts each refresh at optionType and is then changed only by adjustAmount. It is sent as
     * the transaction amount on both gateway paths.
     */
    private double payableAmount;
    private DueFeesAdapter feeAdapter;
    /**
     * selectedFeeId is the fee passed in by argument; a matching row is preselected when the list
     * loads. gatewayType 1 uses PaymentManager, and any other value goes through the server
     * request and the Checkout library.
     */
    private int selectedFeeId, gatewayType;
    private int customerId;
    private String databaseId;
    private boolean paymentActive;
    private DefaultContextBase feeDatabase;
    private ArrayList<DueFees> feeList;
    private RecyclerView feeRecyclerView;
    /**
     * Both strings serve as the request key checked in onResponse and as the endpoint suffix
     * appended to the web-service base URL.
     */
    private final String handleRazorPayAction = "HandleRazorPayResponse";
    private final String generatePaymentAction = "GeneratePaymentRequestFromApp";
    /**
     * finishOnLoad makes the next refresh close the activity instead of reloading.
     * razorPayCancelled makes processRazorPayResponse ignore the server reply.
     */
    private boolean finishOnLoad = false, razorPayCancelled = false;
    private double optionType;

    public DueFeeListFragment() {
    }

    /**
     * These bundle keys are read back in onCreateView. The id travels as a string and is parsed to
     * int there, so a non-numeric or missing id throws NumberFormatException when the view is
     * created.
     */
    public static DueFeeListFragment newInstance(String id, double param, String studentName, String branchID) {
        Bundle args = new Bundle();
        args.putString("MessageServerID", id);
        args.putDouble("OptionType", param);
        args.putString("StudentName", studentName);
        args.putString("BranchMasterId", branchID);
        DueFeeListFragment fragment = new DueFeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default child id and data id become customerId and databaseId. Every local query,
        // order id and server request in this class uses them.
        AppPreferences appPref = AppPreferences.getInstance(activity);
        customerId = appPref.getDefaultChildId();
        databaseId = appPref.getDataId();
        feeDatabase = new DefaultContextBase(activity);

        View rootView = inflater.inflate(R.layout.fragment_due_fees, container, false);
        selectedFeeId = Integer.parseInt(getArguments().getString("MessageServerID"));
        optionType = getArguments().getDouble("OptionType");
        studentName = getArguments().getString("StudentName");
        branchMasterId = getArguments().getString("BranchMasterId");
        // Seeds the total with the amount passed in as OptionType, before any fee is toggled.
        payableAmount = optionType;

        feeList = new ArrayList<>();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // Ids below 1 mean no specific fee was passed, which gives the general title.
                if (selectedFeeId < 1) {
                    actionBar.setTitle("Pay Fees");
                } else {
                    actionBar.setTitle("Other Due Fees");
                }
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        feeRecyclerView = (RecyclerView) view.findViewById(R.id.due_fees_recyclerview);
        tvTotalAmount = (TextView) view.findViewById(R.id.due_fee_total_amount_textview);
        tvConvenienceFee = (TextView) view.findViewById(R.id.due_fees_convenience_textview);
        View containerView = view.findViewById(R.id.due_fees_container);
        selectedFeeIds = new HashSet<>();
        // The adapter shares feeList by reference, so populateFees and addFeesFromCursor change
        // the shown rows by changing this list and notifying. The fragment itself is handed to the
        // adapter.
        feeAdapter = new DueFeesAdapter(activity, feeList, this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        feeRecyclerView.setHasFixedSize(false);
        feeRecyclerView.setLayoutManager(linearLayoutManager);
        feeRecyclerView.setAdapter(feeAdapter);

        view.findViewById(R.id.due_fees_pay_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment needs at least one selected fee.
                if (selectedFeeIds.size() == 0) {
                    AppUtils.showMessageDialog(activity, "Please select any fees.");
                } else {
                    // Gateway type 2 only requires the active flag. Every other type also requires
                    // a non-blank merchant id, so an empty configuration row blocks payment here.
                    if (gatewayType == 2) {
                        if (!paymentActive) {
                            String message = getString(R.string.payment_gatway_error);
                            AppUtils.showMessageDialog(activity, message);
                            return;
                        }
                    } else {
                        if (merchantId == null || merchantId.trim().length() < 1 || !paymentActive) {
                            String message = getString(R.string.payment_gatway_error);
                            AppUtils.showMessageDialog(activity, message);
                            return;
                        }
                    }
                    // Confirming does not pay yet. It first asks the server which selected fees
                    // are already in process, and the reply arrives in onResponse under
                    // GetFeesInProcess.
                    AppUtils.showConfirmDialog(activity, "Ok", "Cancel", "Proceed to payment?",
                            new ConfirmCallback() {
                                @Override public void onConfirm() {
                                    fetchFeesInProcess();
                                }
                            }
                    );
                }
            }
        });

        // Must run after selectedFeeIds, the text views and the adapter exist, because refresh
        // clears the set and writes the labels.
        refresh();

        // The cast works only when the container background is a GradientDrawable. Otherwise the
        // exception is caught and the border stays unchanged. The 1 dp stroke is converted to
        // pixels first.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) containerView.getBackground();
            gradientDrawable.setStroke((int) AppUtils.dpToPixels(1.0F, activity.getResources()), getResources().getColor(R.color.card_bg_fee));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every menu item, not just the home button, acts as back navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        activity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refresh() {
        // Also hides any spinner left from a sync started in handleFeeStatus.
        showProgress(false);

        // Set when the preselected fee was reported in process, so the screen closes instead of
        // reloading.
        if (finishOnLoad) {
            activity.finish();
        } else {

            // Resets the total and selection before reloading. addFeesFromCursor then re-adds the
            // preselected fee, and the total restarts from the passed amount.
            payableAmount = optionType;
            selectedFeeIds.clear();
            //load payment config details
            loadPaymentConfig();

            restartFeeLoader();

            //try to load student details if branchMasterId is null
            if (branchMasterId == null) {
                Cursor cursor = feeDatabase.getStudentDetails("" + customerId);
                if (cursor != null && cursor.moveToFirst()) {
                    branchMasterId = cursor.getString(cursor.getColumnIndex("Student_BranchID"));
                    studentName = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                }
                if (cursor != null) cursor.close();
            }
        }
    }

    /**
     * The id and bundle are not used; restartFeeLoader only ever asks for loader id 1.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return feeDatabase.getDueFees("" + customerId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        populateFees(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Clears and notifies first, so stale rows disappear even when the new cursor is empty. An
     * empty or null cursor shows a dialog whose OK goes back.
     */
    public void populateFees(Loader<Cursor> loader, Cursor cursor) {
        feeList.clear();
        feeAdapter.notifyDataSetChanged();

        if (cursor != null && cursor.moveToFirst()) {
            addFeesFromCursor(cursor);

        } else {
            AppUtils.showCallbackDialog(activity, "No due fees available", new ConfirmCallback() {
                @Override public void onConfirm() {
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * Dispatches on the request key. The final try block then decides whether the activity closes.
     */
    @Override public <T> void onResponse(T response, String requestkey, Bundle postParams) {
        showProgress(false);

        //process response
        if (response != null) {
            try {
                // Code 0 means none of the fees is in process, so payment starts at once. Any
                // other code goes to handleFeeStatus.
                if (requestkey.equalsIgnoreCase("GetFeesInProcess")) {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int responseCode = jsonObject.getInt("ResponseCode");
                    if (responseCode == 0) {
                        startPayment();
                    } else {
                        handleFeeStatus(jsonObject);
                    }

                } else if (requestkey.equalsIgnoreCase(generatePaymentAction)) {
                    openRazorpayCheckout();

                } else if (requestkey.equalsIgnoreCase(handleRazorPayAction)) {
                    processRazorPayResponse(response.toString());

                } else {
                    FeeStatusResponse feeStatusResponse = new Gson().fromJson(response.toString(), FeeStatusResponse.class);
                    if (feeStatusResponse != null && feeStatusResponse.getResponseCode() == 1) {
                        // RESPCODE "01" gives the success text. Any other code gives "Fee Payment
                        // " followed by the server's RESPMSG.
                        String message = feeStatusResponse.getRESPCODE().equalsIgnoreCase("01") ? "Fee Payment " +
                                "Successful." : "Fee Payment " + feeStatusResponse.getRESPMSG();
                        DefaultContextBase dcb = new DefaultContextBase(activity);

                        // Each returned fee row is copied field by field into a FeeManagement and
                        // written back locally. The amount is stored as a string.
                        for (Data data : feeStatusResponse.getData()) {
                            FeeManagement management = new FeeManagement();
                            management.setTitles(data.getTitles());
                            management.setActivity_Notes(data.getActivityNotes());
                            management.setActivityFeeId(data.getActivityFeeId());
                            management.setStudent_Id(data.getStudentId());
                            management.setActivity_CreatedOn(data.getActivityCreatedOn());
                            management.setPostedById(data.getPostedById());
                            management.setSchoolName(data.getSchoolName());
                            management.setBranchLogo(data.getBranchLogo());
                            management.setLeafUpdatedDate(data.getLeafUpdatedDate());
                            management.setDueDate(data.getDueDate());
                            management.setCreatedOn(data.getCreatedOn());
                            management.setActivity_FeeAmount(data.getActivityFeeAmount() + "");
                            management.setPaidStatus(data.getPaidStatus());
                            management.setBranch_Id(data.getBranchId());
                            management.setConvienceFee(data.getConvienceFee());
                            management.setTxnId(data.getTxnId());
                            management.setORDERID(data.getORDERID());
                            management.setPDFPath(data.getPDFPath());
                            management.setPaymentActive(String.valueOf(data.isPaymentActive()));
                            management.setFeeType(data.getFeeType());
                            dcb.updateFee(management);
                        }
                        // An exception thrown here, for example from missing receipt data, goes to
                        // the catch below, so the success dialog is not shown.
                        ReceiptData receiptData = feeStatusResponse.getReceiptData();
                        dcb.insertReceipt("" + customerId, databaseId, "" + receiptData.getID(),
                                receiptData.isIsCancel(),
                                receiptData.getContent(), receiptData.getReceiptURL(), receiptData.getCollectedBy(),
                                receiptData.getLeafUpdatedDate(), receiptData.isDeclined());

                        AppUtils.showCallbackDialog(activity, "" + message, new ConfirmCallback() {
                            @Override public void onConfirm() {
                                activity.finish();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For any key other than the three payment steps, the activity finishes right after the
        // response. This holds even for a null response or a non-1 code, and the success dialog is
        // shown just before this runs. A null requestkey throws and is caught.
        try {
            if (!requestkey.equalsIgnoreCase("GetFeesInProcess") && !requestkey.equalsIgnoreCase
                    (handleRazorPayAction) && !requestkey.equalsIgnoreCase(generatePaymentAction)) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failed request, whichever step sent it, shows a toast and finishes the activity.
     */
    @Override public void onError(VolleyError error) {
        try {
            showProgress(false);
            AppUtils.showToast(activity, "Error while connecting to server, please try again");
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("onVolleyError ", "error " + error);
    }

    /**
     * Restarting rather than initialising re-runs the due-fee query, so rows changed by a sync or
     * payment are picked up.
     */
    private void restartFeeLoader() {
        getLoaderManager().restartLoader(1, null, this);
    }

    /**
     * Uses the default locale's format. For example, 1250.5 becomes "Proceed to pay 1250.50" in an
     * English locale, and a total of exactly 0 shows "No Amount" with the convenience text hidden.
     */
    private void loadPaymentConfig() {
        if (payableAmount == 0) {
            tvTotalAmount.setText("No Amount ");
            tvConvenienceFee.setVisibility(View.GONE);
        } else {
            tvConvenienceFee.setVisibility(View.VISIBLE);
            tvTotalAmount.setText("Proceed to pay " + String.format("%.2f", payableAmount));
        }

        // Only the first row is read. With no row, the fields keep their earlier values: null
        // strings, gatewayType 0 and paymentActive false, which the Pay click then rejects.
        Cursor cursor = feeDatabase.getPaymentDetails("" + customerId);
        if (cursor != null && cursor.moveToFirst()) {
            merchantId = cursor.getString(cursor.getColumnIndex("Payment_Mid"));
            channelId = cursor.getString(cursor.getColumnIndex("Payment_CHANNELID"));
            industryTypeId = cursor.getString(cursor.getColumnIndex("Payment_INDUSTRYTYPE_ID"));
            merchantKey = cursor.getString(cursor.getColumnIndex("Payment_MerchantKey"));
            website = cursor.getString(cursor.getColumnIndex("Payment_WEBSITE"));
            theme = cursor.getString(cursor.getColumnIndex("Payment_Theme"));
            gatewayType = cursor.getInt(cursor.getColumnIndex("GatewayType"));
            paymentActive = cursor.getInt(cursor.getColumnIndex("PaymentActive")) == 1;
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Uses do-while because the caller has already moved the cursor to its first row. Starting
     * with moveToNext would skip that row.
     */
    private void addFeesFromCursor(Cursor cursor) {
        do {
            DueFees pojo = new DueFees();
            int feeId = cursor.getInt(cursor.getColumnIndex("Fee_ServerID"));

            pojo.setFeeId(feeId);
            pojo.setFeeTitle(cursor.getString(cursor.getColumnIndex("Fee_Title")));
            pojo.setDueDate(cursor.getString(cursor.getColumnIndex("Fee_DueDate")));
            pojo.setAmount(cursor.getDouble(cursor.getColumnIndex("Fee_Amount")));
            pojo.setConvienceAmount(cursor.getDouble(cursor.getColumnIndex("ConvienceFee")));

            // Preselects the fee passed in. Its id enters the set so that the fee is paid even if
            // the user toggles nothing.
            if (feeId == selectedFeeId) {
                pojo.setSelected(true);
                selectedFeeIds.add(feeId);
            }

            feeList.add(pojo);
        } while (cursor.moveToNext());

        feeAdapter.notifyDataSetChanged();
    }

    /**
     * The total only ever grows by amount plus totalAmount as given; any decrease has to arrive as
     * negative values. For example, a total of 0 with amount 500 and convenience 10 becomes 510
     * and shows "Proceed to pay 510.00". The id is toggled in or out of the selection.
     */
    public void adjustAmount(int feeId, double amount, double totalAmount) {
        // The fee's convenience amount (totalAmount) counts too, as in the opening amount.
        payableAmount += amount + totalAmount;
        tvTotalAmount.setText("Proceed to pay " + String.format("%.2f", payableAmount));

        if (selectedFeeIds.contains(feeId)) {
            selectedFeeIds.remove(feeId);
        } else {
            selectedFeeIds.add(feeId);
        }

        // Visibility is only switched on here. loadPaymentConfig is what hides it, when the total
        // is zero.
        if (payableAmount > 0) tvConvenienceFee.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the selected ids with commas and drops the trailing one. {12, 7} gives "12,7" or
     * "7,12" depending on set order, and an empty set gives "0". A fresh orderId is built on every
     * call.
     */
    private void startPayment() {
        StringBuilder builder = new StringBuilder();
        for (Integer id : selectedFeeIds) {
            builder.append(id).append(",");
        }
        String feeIdString = "0";
        if (builder.length() > 0) {
            feeIdString = builder.substring(0, builder.length() - 1);
        }
        orderId = buildOrderId();

        // Gateway type 1 launches PaymentManager directly. All other values, including 0 from a
        // missing config row, go through the server request and then the Checkout library.
        if (gatewayType == 1) {
            startGatewayPayment(feeIdString);
        } else {
            requestGatewayPayment(feeIdString); // to start Razorpay integration
        }
    }

    /**
     * Preloading the Checkout library overlaps with the server request. onResponse opens the
     * checkout only after the server answers under generatePaymentAction.
     */
    private void requestGatewayPayment(String feeIdString) {
        showProgress(true);

        JSONObject jsonObject = buildPaymentParams(orderId, feeIdString);

        Checkout.preload(activity.getApplicationContext());

        new JsonHttpClient(activity, getString(R.string.web_service_new) + generatePaymentAction,
                Request.Method.POST, generatePaymentAction, jsonObject.toString(), this);
    }

    /**
     * Carries the same fields as buildPaymentRequest, but the amount is a raw double rather than a
     * two-decimal string, and GatewayType is fixed to "2". A JSON error is caught, and the object
     * built so far is returned.
     */
    private JSONObject buildPaymentParams(String orderId, String feeIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("REQUEST_TYPE", "DEFAULT");
            jsonObject.put("ORDER_ID", orderId);
            jsonObject.put("MID", merchantId);
            jsonObject.put("MerchantKey", merchantKey);
            jsonObject.put("FEES_ID", feeIds);
            jsonObject.put("CUST_ID", "" + customerId);
            jsonObject.put("CHANNEL_ID", channelId);
            jsonObject.put("INDUSTRY_TYPE_ID", industryTypeId);
            jsonObject.put("WEBSITE", website);
            jsonObject.put("TXN_AMOUNT", payableAmount);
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
     * Fills the checkout display and prefill from the first contact-us row. Any field stays null
     * when there is no row.
     */
    private void openRazorpayCheckout() {
        String personName = null, personPhone = null, personEmailID = null, logoImage = null;
        DefaultContextBase dcb = new DefaultContextBase(activity);
        Cursor cursor = dcb.getContactUs("" + customerId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                personName = cursor.getString(cursor.getColumnIndex("Branch_Name"));
                logoImage = cursor.getString(cursor.getColumnIndex("BranchLogo"));
                personEmailID = cursor.getString(cursor.getColumnIndex("Student_PrimaryEmailID"));
                personPhone = cursor.getString(cursor.getColumnIndex("Student_PrimaryMobileNo"));

                // A blank logo falls back to the first entry from getBranchLogoInfo for the
                // current branch.
                if (logoImage == null || logoImage.trim().length() < 1) {
                    String result[] = dcb.getBranchLogoInfo(branchMasterId);
                    if (result != null) {
                        logoImage = result[0];
                    }
                }
            }
            cursor.close();
        }

        final Checkout co = new Checkout();
        // The checkout key is the merchantKey loaded from the payment configuration.
        co.setKeyID(merchantKey);

        try {
            JSONObject options = new JSONObject();
            options.put("name", personName);
            options.put("description", "");
            options.put("image", logoImage);
            options.put("currency", "INR");
            // The amount goes in as a double in subunits, so 510.0 becomes 51000.0.
            options.put("amount", payableAmount * 100);//pass amount in currency subunits

            JSONObject theme_options = new JSONObject();
            theme_options.put("color", "#5398FF");
            JSONObject notes_options = new JSONObject();
            notes_options.put("OrderID", orderId);

            JSONObject preFill = new JSONObject();
            preFill.put("email", personEmailID);
            preFill.put("contact", personPhone);

            options.put("prefill", preFill);
            options.put("theme", theme_options);
            options.put("notes", notes_options);

            // Any exception while building the options or opening the checkout ends in a toast,
            // and no server call is made.
            co.open(activity, options);

        } catch (Exception e) {
            AppUtils.showToast(activity, "Error in payment: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * initiate must come before launch, because launch runs the request and URLs set by initiate.
     * The callback below receives the result on the UI side.
     */
    private void startGatewayPayment(String feeIdString) {
        PaymentManager paymentManager = PaymentManager.getInstance();
        PaymentRequest paymentRequest = buildPaymentRequest(orderId, feeIdString);
        PaymentUrls urls = new PaymentUrls(getString(R.string.payment_request_new),
                getString(R.string.payment_response_new));

        boolean useFastLogin = true;
        boolean slideUpAnimation = true;

        paymentManager.initiate(paymentRequest, urls, null);
        paymentManager.launch(activity, useFastLogin, slideUpAnimation, new PaymentCallback() {

            @Override
            public void onSuccess(Bundle inResponse) {
                // The success bundle carries both transaction fields and receipt fields. The
                // receipt is inserted first, and then each selected fee is marked paid.
                String receipt_url = inResponse.getString("ReceiptURL");
                String txndate = inResponse.getString("TXNDATE");
                String orderid = inResponse.getString("ORDERID");
                String txnid = inResponse.getString("TXNID");

                String ID = inResponse.getString("ID");
                String Content = inResponse.getString("Content");
                String CollectedBy = inResponse.getString("CollectedBy");
                String LeafUpdatedDate = inResponse.getString("LeafUpdatedDate");
                boolean IsCancel = inResponse.getBoolean("IsCancel");
                boolean IsDeclined = inResponse.getBoolean("IsDeclined");

                DefaultContextBase dbc = new DefaultContextBase(activity);
                dbc.insertReceipt("" + customerId, databaseId, ID, IsCancel, Content, receipt_url, CollectedBy, LeafUpdatedDate, IsDeclined);

                // Strips "T", "-" and ":" from the leaf date, so a value shaped
                // "YYYY-MM-DDTHH:MM:SS" becomes "YYYYMMDDHHMMSS". A null value stays null.
                String formattedDate = LeafUpdatedDate != null ? (LeafUpdatedDate.replace("T", "")
                        .replaceAll("-", "").replaceAll(":", "")) : LeafUpdatedDate;
                // Every selected fee is marked Paid with the same receipt URL, order id and
                // transaction id, and a convenience of "0.00".
                for (Integer feeId : selectedFeeIds) {
                    dbc.updateFeeDetails(feeId + "", "Paid", receipt_url,
                            formattedDate, customerId, "0.00", orderid, txnid);
                }

                // Confirming closes this activity and opens OptionsDetialActivity on its Fee
                // option.
                AppUtils.showCallbackDialog(activity, "Fee Payment Successful.\nTXN ID: " +
                        inResponse.getString("TXNID"), new ConfirmCallback() {
                    @Override public void onConfirm() {
                        Intent intent = new Intent(activity, OptionsDetialActivity.class);
                        intent.putExtra("OptionType", "Fee");
                        activity.finish();
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(String inErrorMessage, Bundle inResponse) {
                AppUtils.showMessageDialog(activity, "Payment Transaction Failed " + inErrorMessage);
                Log.e("LOG", "Payment Transaction Failed " + inErrorMessage);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void clientAuthenticationFailed(String error) {
                AppUtils.showMessageDialog(activity, "Payment Gateway has not yet been integrated for your " +
                        "institution. Please try later.");
                Log.e("LOG", "clientAuthenticationFailed " + error);
            }

            @Override
            public void someUIErrorOccurred(String error) {
                AppUtils.showMessageDialog(activity, "onErrorLoadingWebPage " + error);
                Log.e("LOG", "someUIErrorOccurred " + error);
            }

            @Override
            public void onErrorLoadingWebPage(int errorCode, String error, String failingUrl) {
                AppUtils.showMessageDialog(activity, "onErrorLoadingWebPage " + error);
                Log.e("LOG", "onErrorLoadingWebPage " + error);
            }

            // Backing out of the gateway asks the server for the order's final status. The reply
            // goes through the PostPaymentStatus branch of onResponse, which can still record a
            // payment.
            @Override
            public void onBackPressedCancelTransaction() {
                postPaymentStatus();
            }
        });
    }

    /**
     * Builds customerId, a dash, a local timestamp to the second, an underscore and databaseId;
     * customerId 42 with databaseId "7" gives "42-" plus 14 digits plus "_7". Two calls within the
     * same second give the same id.
     */
    private String buildOrderId() {
        String dateFormat = "yyyyMMddHHmmss";
        String currentDate = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date());
        return customerId + "-" + currentDate + "_" + databaseId;
    }

    /**
     * Every value is a string. The amount is formatted to two decimals with the default locale,
     * for example 510.0 becomes "510.00".
     */
    private PaymentRequest buildPaymentRequest(String orderId, String feeIdString) {
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("REQUEST_TYPE", "DEFAULT");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("MID", merchantId);
        paramMap.put("MerchantKey", merchantKey);
        paramMap.put("FEES_ID", feeIdString);
        paramMap.put("CUST_ID", "" + customerId);
        paramMap.put("CHANNEL_ID", channelId);
        paramMap.put("INDUSTRY_TYPE_ID", industryTypeId);
        paramMap.put("WEBSITE", website);
        paramMap.put("TXN_AMOUNT", String.format("%.2f", payableAmount));
        paramMap.put("EMAIL", "");
        paramMap.put("MOBILE_NO", "");
        paramMap.put("THEME", theme);
        paramMap.put("CALLBACK_URL", getResources().getString(R.string.payment_response_new));
        paramMap.put("Name", studentName);
        paramMap.put("BranchMasterID", branchMasterId);
        paramMap.put("DatabaseID", databaseId);
        paramMap.put("AppVersion", getString(R.string.appversion));

        return new PaymentRequest(paramMap);
    }


    private void postPaymentStatus() {
        // getString and the dialogs need an attached fragment and a live activity, so the query is
        // skipped once either is gone.
        if (!activity.isFinishing() && isAdded()) {
            showProgress(true);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ORDERID", orderId);
                jsonObject.put("MID", merchantId);
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("AppVersion", getString(R.string.appversion));

                new JsonHttpClient(activity, getString(R.string.web_service_new) +
                        "PostPaymentStatus", Request.Method.POST, "PostPaymentStatus", jsonObject.toString(), this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the id list the same way startPayment does, with "0" for an empty selection. The
     * reply comes back to onResponse under the GetFeesInProcess key.
     */
    protected void fetchFeesInProcess() {
        StringBuilder builder = new StringBuilder();
        for (Integer id : selectedFeeIds) {
            builder.append(id).append(",");
        }
        String feeIdString = "0";
        if (builder.length() > 0) {
            feeIdString = builder.substring(0, builder.length() - 1);
        }

        showProgress(true);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FeesIDs", feeIdString);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(activity, getString(R.string.web_service_new)
                    + "GetFeesInProcess", Request.Method.POST, "GetFeesInProcess", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code -1 means some fees are already in process, and Data lists their ids. Any other non-zero
     * code only warns, and confirming still starts payment. Both dialogs show the server message
     * with its HTML stripped.
     */
    private void handleFeeStatus(JSONObject jsonObject) {
        try {
            int responseCode = jsonObject.getInt("ResponseCode");
            String message = jsonObject.getString("Message");

            if(responseCode==-1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                //check if selected feeId is present in inProcess feeIdString
                for (int i = 0; i < jsonArray.length(); i++) {
                    int id = jsonArray.getInt(i);
                    // If the fee this screen was opened for is in process, finishOnLoad is set, so
                    // the refresh after the sync closes the activity.
                    if (selectedFeeId == id) finishOnLoad = true;
                }
                AppUtils.showCustomButtonDialog(activity, "Sync Now", Html.fromHtml(message).toString(),
                        new ConfirmCallback() {
                            @Override public void onConfirm() {
                                startSync("" + customerId);
                                showProgress(true);
                            }
                        }
                );
            }else{
                AppUtils.showConfirmDialog(activity, "Proceed", "Cancel", Html.fromHtml(message).toString(),
                        new ConfirmCallback() {
                            @Override public void onConfirm() {
                                startPayment();
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cancel flag so that the server's reply to this id is processed.
     */
    public void onRazorPaySuccess(String razorPayId) {
        razorPayCancelled  = false;
        sendRazorPayResponse(razorPayId);
    }

    /**
     * Error code 0 is reported as a user cancel, and any other code shows the response text. The
     * server is still told, with an empty id, but the flag makes processRazorPayResponse ignore
     * the reply.
     */
    public void onRazorPayError(int errorCode, String response) {
        razorPayCancelled = true;
        String message;
        if(errorCode == 0){
            message = "Payment cancelled by user";
        }else{
            message = response;
        }
        AppUtils.showMessageDialog(activity, message);
        sendRazorPayResponse("");
    }

    /**
     * Uses the orderId set by the latest startPayment, so this must follow a payment start. The
     * reply goes through onResponse under handleRazorPayAction.
     */
    public void sendRazorPayResponse(String razorPayId) {
        try {
            showProgress(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RazorPayID", razorPayId);
            jsonObject.put("ORDER_ID", orderId);
            jsonObject.put("MerchantKey", merchantKey);
            jsonObject.put("AppVersion", getString(R.string.appversion));

            new JsonHttpClient(activity, getString(R.string.web_service_new) +
                    handleRazorPayAction, Request.Method.POST, handleRazorPayAction, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on ResponseCode 1. IsCancel is read as a string compared with "true", while
     * IsDeclined is read as a JSON boolean.
     */
    private void processRazorPayResponse(String response){
        try {
            if (razorPayCancelled || response == null) return;

            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("ResponseCode") == 1) {
                JSONObject infoObject = jsonObject.getJSONObject("Data");

                final String receipt_url = infoObject.getString("ReceiptURL");
                String txndate = infoObject.getString("TXNDATE");
                final String orderid = infoObject.getString("ORDERID");
                final String txnid = infoObject.getString("TXNID");

                final String ID = infoObject.getString("ID");
                final String Content = infoObject.getString("Content");
                final String CollectedBy = infoObject.getString("CollectedBy");
                final String LeafUpdatedDate = infoObject.getString("LeafUpdatedDate");
                final boolean IsCancel = infoObject.getString("IsCancel").equalsIgnoreCase("true");
                final boolean IsDeclined = infoObject.getBoolean("IsDeclined");

                DefaultContextBase dbc = new DefaultContextBase(activity);

                String formattedDate = LeafUpdatedDate != null ? (LeafUpdatedDate.replace("T", "")
                        .replaceAll("-", "").replaceAll(":", "")) : LeafUpdatedDate;
                // Marks each selected fee paid before storing the receipt. Unlike the
                // PaymentManager path, the receipt here is saved with the stripped date.
                for (Integer feeId : selectedFeeIds) {
                    dbc.updateFeeDetails(feeId + "", "Paid", receipt_url, formattedDate,
                            customerId, "0.00", orderid, txnid);
                }
                dbc.insertReceipt("" + customerId, databaseId, ID, IsCancel, Content, receipt_url, CollectedBy, formattedDate, IsDeclined);

                AppUtils.showCallbackDialog(activity, "Fee Payment Successful.\nTXN ID: " +
                        infoObject.getString("TXNID"), new ConfirmCallback() {
                    @Override public void onConfirm() {
                        Intent intent = new Intent(activity, OptionsDetialActivity.class);
                        intent.putExtra("OptionType", "Fee");
                        // The flags clear the existing task, so OptionsDetialActivity starts a
                        // fresh task and back navigation cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.finish();
                        startActivity(intent);
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
