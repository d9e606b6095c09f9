/*
 * Shows one card in detail and lets the user reply to messages. The card comes in as an id of the
 * form root_suffix plus a card type. onCreateView splits that id. Every onResume or refresh calls
 * setupCard, which colours the card. It then either reads a migration or advertisement row
 * straight from the local database, or starts a background task for an assignment, newsletter,
 * notice or plain message. Those tasks report back through notifyResults, which fills the header
 * or appends update blocks, and through notifyResult, which appends earlier messages and picks the
 * id a reply is addressed to. Replies go out as JSON over Volley. Tapping an attachment opens a
 * downloaded copy or asks DownloadIntentService to fetch it.
 */
package com.valtaren.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.myly.kps.R;
import com.valtaren.model.sync.AdvertisementAttachments;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;
import com.valtaren.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DefaultContextBase;
import unnamed.DateUtils;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.UpdateListener;
import unnamed.EventDetailTask;
import unnamed.MessageDetailTask;
import unnamed.NewsletterDetailTask;
import unnamed.NoticeDetailTask;
import unnamed.AsyncTaskExecutor;
import unnamed.JsonHttpClient;
import unnamed.VolleyManager;
import unnamed.VolleyCallback;

/**
 * Results of the local detail tasks arrive through the UpdateListener methods, and the outcome of
 * the reply post arrives through the VolleyCallback methods. Most UI work first checks the
 * activity field for null or finishing, or checks isAdded, because those callbacks can land after
 * the user has left.
 */
public class MessageDetailFragment extends BaseFragment implements UpdateListener, VolleyCallback {

    /**
     * These three dividers are tinted with the card colour by applyColor. The due-date divider is
     * only made visible for assignments.
     */
    private View titleDivider, footerDivider, dueDateDivider;
    private EditText replyEditText;
    private TextView titleTextView;
    private TextView postedByTextView;
    private TextView postDateTextView;
    private TextView dueDateTextView, dueDateLabelTextView;
    private TextView bodyTextView;
    private TextView replyTextView;
    /**
     * attachmentContainer collects attachment rows, update blocks, spacers and the update divider
     * in the order the callbacks add them. setupCard empties it first, so each resume rebuilds it
     * rather than appending twice.
     */
    private LinearLayout attachmentContainer, replyContainer, dueDateContainer;
    /**
     * After onCreateView this holds only the part before the first underscore, the root message
     * id. It is sent as ParentMessage_RootMessageId and used as the key for every local query and
     * task.
     */
    private String messageId;
    /**
     * Starts equal to messageId. bindEventList overwrites it with the server id of each earlier
     * message that has one, so the last such row decides where a reply goes.
     */
    private String replyMessageId;
    /**
     * The part after the first underscore. It is passed as the third argument to every detail task
     * and to getMigratedMessages.
     */
    private String messageSuffix;
    private RelativeLayout containerLayout;
    /**
     * Set per card type in setupCard, and replaced by the broadcast colour in bindEventDetail.
     * Migration and advertisement cards never set it. Its only other reader is the divider drawn
     * above updates.
     */
    private int cardColor;
    private ImageView typeIcon;
    private ImageView advtImage;
    /**
     * Compared case-insensitively against fixed names in setupCard, bindEventDetail and the
     * attachment click handler. Any value that matches none of them is treated as a plain message.
     */
    private String cardType;
    /**
     * Both are read from AppPreferences in onStart, which runs before onResume. This way setupCard
     * and sendReply see the current default child and data id.
     */
    private String databaseId;
    private int studentId;
    /**
     * When true, setupCard hides the reply area after all other checks, whatever the card type.
     */
    private boolean replyBlocked;
    /**
     * Set just before postReply and cleared in onResponse, onError and the no-network path. While
     * true, further taps on send do nothing.
     */
    private boolean replySending = false;

    /**
     * The id must contain an underscore, because onCreateView reads the piece after it. For
     * example, "120_3" ends up as messageId "120" with suffix "3". isReplyBlocked only ever hides
     * the reply area; it never shows it.
     */
    public static MessageDetailFragment newInstance(String messageId, String cardType, boolean isReplyBlocked) {
        MessageDetailFragment messageDetailFragment = new MessageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MessageId", messageId);
        bundle.putString("CardType", cardType);
        bundle.putBoolean("IsReplyBlocked", isReplyBlocked);
        messageDetailFragment.setArguments(bundle);
        return messageDetailFragment;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        messageId = getArguments().getString("MessageId");
        cardType = getArguments().getString("CardType");
        replyBlocked = getArguments().getBoolean("IsReplyBlocked", false);
        // Index 1 is read without a length check, so the id must have at least one underscore.
        // With "120_3_7" only "120" and "3" are kept and the rest is ignored.
        String arrayOfString[] = messageId.split("_");
        messageId = arrayOfString[0];
        messageSuffix = arrayOfString[1];
        // Until a reply target is found among earlier messages, replies are addressed to the root
        // message itself.
        replyMessageId = messageId;
        return paramLayoutInflater.inflate(R.layout.fragment_message_detail, paramViewGroup, false);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        typeIcon = (ImageView) paramView.findViewById(R.id.message_reply_icon_imageview);
        advtImage = (ImageView) paramView.findViewById(R.id.message_detail_advt_imageview);
        replyEditText = (EditText) paramView.findViewById(R.id.message_detail_reply_edittext);
        replyTextView = (TextView) paramView.findViewById(R.id.message_detail_reply_text_view);
        titleTextView = (TextView) paramView.findViewById(R.id.message_reply_title_textview);
        postedByTextView = (TextView) paramView.findViewById(R.id.message_detail_posted_by_textView);
        postDateTextView = (TextView) paramView.findViewById(R.id.message_reply_post_date_textView);
        bodyTextView = (TextView) paramView.findViewById(R.id.message_detail_textview);
        dueDateTextView = (TextView) paramView.findViewById(R.id.message_due_date_textview);
        dueDateLabelTextView = (TextView) paramView.findViewById(R.id.message_due_date_label_textview);
        // Selectable so the user can copy the message text. Update blocks set the same on their
        // own body views.
        bodyTextView.setTextIsSelectable(true);
        attachmentContainer = (LinearLayout) paramView.findViewById(R.id.message_detail_attachment_container);
        replyContainer = (LinearLayout) paramView.findViewById(R.id.message_reply_text_container);
        dueDateContainer = (LinearLayout) paramView.findViewById(R.id.due_date_container);
        containerLayout = (RelativeLayout) paramView.findViewById(R.id.message_detail_container);
        dueDateDivider = paramView.findViewById(R.id.message_due_date_divider);
        titleDivider = paramView.findViewById(R.id.message_detail_title_divider);
        footerDivider = paramView.findViewById(R.id.message_detail_footer_divider);
        // The send button only calls sendReply. The replySending flag there keeps repeated taps
        // from posting twice while a request is open.
        paramView.findViewById(R.id.message_detail_send_button).setOnClickListener(new OnClickListener() {
            public void onClick(View paramAnonymousView) {
                sendReply();
            }
        });

        replyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                // If no app can show the link, startActivity throws. The exception is printed and
                // the tap does nothing else.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs setupCard on every resume, not just the first. Returning from a viewer or download
     * therefore rebuilds the card from current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupCard();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set only when the host activity has a detail toolbar. setupCard later
        // replaces it for the named card types.
        if (activity != null && (Toolbar) activity.findViewById(R.id.detail_toolbar) != null)
            ((AppCompatActivity) activity).getSupportActionBar().setTitle("Message");

        // Loaded here rather than in onCreateView so the values are in place before onResume runs
        // setupCard.
        AppPreferences preferences = AppPreferences.getInstance(activity);
        studentId = preferences.getDefaultChildId();
        databaseId = preferences.getDataId();
    }

    /**
     * Reloads only while the fragment is attached and its activity is alive. setupCard reads
     * resources and views that would not be usable otherwise.
     */
    @Override
    public void refresh() {
        if (activity != null && !activity.isFinishing() && isAdded())
            setupCard();
    }

    /**
     * The task that calls this must pass an ArrayList of EventDetail, because the cast is
     * unchecked. A null result is ignored.
     */
    @Override
    public <T> void notifyResult(T resultData) {
        if (resultData != null)
            bindEventList((ArrayList<EventDetail>) resultData);
    }

    /**
     * Only the first argument is read. A row flagged isFirstRow fills the card header; any other
     * row is appended below it as an update block, so rows show in the order the task delivers
     * them.
     */
    @Override
    @SafeVarargs
    public final <T> void notifyResults(T... resultData) {
        if (activity != null && !activity.isFinishing()) {
            EventDetail eventDetail = (EventDetail) resultData[0];
            if (eventDetail.isFirstRow)
                bindEventDetail(eventDetail);
            else {
                addMessageUpdate(eventDetail);
            }
        }
    }

    private void setupCard() {
        // ab may be null when the host has no support action bar, so every title change below is
        // guarded.
        ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
        // Emptied before any branch adds rows. Without this, each resume would add the same
        // attachments and updates again.
        attachmentContainer.removeAllViews();
        // Migration and advertisement cards are read synchronously from the database and can't be
        // replied to. The other types load in a background task and fill the card later through
        // the callbacks.
        if (cardType.equalsIgnoreCase("StudentMigration")) {
            if (ab != null)
                ab.setTitle("Student Migration");
            applyColor(activity.getResources().getColor(R.color.card_bg_migration));
            replyContainer.setVisibility(View.GONE);
            loadMigration();
        } else if (cardType.equalsIgnoreCase("Advertisement")) {
            if (ab != null)
                ab.setTitle("Advertisement");
            applyColor(activity.getResources().getColor(R.color.card_bg_advt));
            replyContainer.setVisibility(View.GONE);
            loadAdvertisement();
        } else if (cardType.equalsIgnoreCase("Assignment")) {
            if (ab != null)
                ab.setTitle(getString(R.string.assignment));
            // Showing the due-date container here is what makes bindEventDetail fill in the due
            // date. That method checks its visibility instead of the card type.
            dueDateContainer.setVisibility(View.VISIBLE);
            dueDateDivider.setVisibility(View.VISIBLE);
            replyContainer.setVisibility(View.GONE);
            cardColor = getResources().getColor(R.color.card_bg_assignment);
            // Named types use an 8 dp inset around their white glyph. The broadcast logo in
            // bindEventDetail resets the padding to 0.
            int iconPadding = (int) AppUtils.dpToPixels(8, getResources());
            typeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            applyColor(getResources().getColor(R.color.card_bg_assignment));
            typeIcon.setImageResource(R.drawable.ic_assignment_white);
            loadAssignment();
        } else if (cardType.equalsIgnoreCase("NewsLetter")) {
            if (ab != null)
                ab.setTitle(getString(R.string.newsletter));
            cardColor = getResources().getColor(R.color.card_bg_circular);
            replyContainer.setVisibility(View.GONE);
            int iconPadding = (int) AppUtils.dpToPixels(8, getResources());
            typeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            applyColor(getResources().getColor(R.color.card_bg_circular));
            typeIcon.setImageResource(R.drawable.ic_newsletter_white);
            loadNewsletter();
        } else if (cardType.equalsIgnoreCase("Notice")) {
            if (ab != null)
                ab.setTitle(getString(R.string.notice));
            cardColor = getResources().getColor(R.color.card_bg_notice);
            replyContainer.setVisibility(View.GONE);
            int iconPadding = (int) AppUtils.dpToPixels(8, getResources());
            typeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            applyColor(getResources().getColor(R.color.card_bg_notice));
            typeIcon.setImageResource(R.drawable.ic_notice_white);
            loadNotice();
        } else {
            // Any unrecognised type lands here as a plain message. This is the only branch that
            // leaves the reply area visible at this point.
            cardColor = getResources().getColor(R.color.card_bg_message);
            typeIcon.setImageResource(R.drawable.ic_message_white);
            int iconPadding = (int) AppUtils.dpToPixels(8, getResources());
            typeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            applyColor(activity.getResources().getColor(R.color.card_bg_message));
            // Arguments are student id, root id and suffix, the same order the other detail tasks
            // receive. Results come back through notifyResult and notifyResults.
            AsyncTaskExecutor.executeOnBestExecutor(new MessageDetailTask(activity, this), new String[]{String.valueOf(studentId), messageId + "", messageSuffix});

        }

        // Runs for every card type after the branch. If the student's menu row with id "44" exists
        // and MenuIsActive is not 1, the reply area is hidden. A missing row leaves it as is.
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        Cursor cursor = dbHelper.getMenuById(studentId + "", "44");
        if (cursor != null && cursor.moveToFirst()) {
            boolean isActive = cursor.getInt(cursor.getColumnIndex("MenuIsActive")) == 1;
            if (!isActive)
                replyContainer.setVisibility(View.GONE);
        }
        // Closed outside the if so the cursor is released even when it has no rows.
        if (cursor != null)
            cursor.close();

        // Nothing in setupCard sets the reply area back to VISIBLE. Once any of these checks hides
        // it, it stays hidden for the life of this view.
        if (replyBlocked)
            replyContainer.setVisibility(View.GONE);
    }

    @Override
    public <T> void onResponse(T response, String serviceName, Bundle requestData) {
        // Cleared before the response is parsed, so the user can send again whatever the outcome.
        replySending = false;
        showProgress(false);
        if (response != null) {
            try {
                // The response is expected to be the raw JSON string. Only ResponseCode 1 counts
                // as success.
                JSONObject jsonObject = new JSONObject((String) response);
                int responseCode = jsonObject.getInt("ResponseCode");
                // On success the user sees a toast, a sync starts for the student, and the field
                // is cleared. Any other code, or a parse failure, leaves the typed text in place
                // and shows nothing.
                if (responseCode == 1) {
                    String message = "Message reply posted successfully";
                    AppUtils.showToast(activity, message);
                    startSync(studentId + "");
                    replyEditText.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Resets the send flag and progress just as onResponse does, then shows a connection
        // error. getString can throw once the fragment is detached, hence the catch.
        try {
            replySending = false;
            showProgress(false);
            String message = getString(R.string.error_connection_failed);
            AppUtils.showMessageDialog(activity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the icon background and all three dividers with the same colour. Callers may call it
     * again later, as bindEventDetail does for classwork, homework and broadcasts; the last call
     * wins.
     */
    private void applyColor(int color) {
        typeIcon.setBackgroundColor(color);
        titleDivider.setBackgroundColor(color);
        dueDateDivider.setBackgroundColor(color);
        footerDivider.setBackgroundColor(color);

        // Only a GradientDrawable background gets the 1 dp border. Any other drawable fails the
        // cast, and the exception is caught, leaving the border unchanged.
        try {
            Drawable background = containerLayout.getBackground();
            GradientDrawable containerBackground = (GradientDrawable) background;
            containerBackground.setStroke((int) AppUtils.dpToPixels(1, activity.getResources()), color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three loaders differ only in the task class. Each passes student id, root id and
     * suffix, and the results arrive through the UpdateListener methods.
     */
    private void loadAssignment() {
        AsyncTaskExecutor.executeOnBestExecutor(new EventDetailTask(activity, this), new String[]{String.valueOf(studentId), messageId + "", messageSuffix});
    }

    private void loadNewsletter() {
        AsyncTaskExecutor.executeOnBestExecutor(new NewsletterDetailTask(activity, this), new String[]{String.valueOf(studentId), messageId + "", messageSuffix});
    }

    private void loadNotice() {
        AsyncTaskExecutor.executeOnBestExecutor(new NoticeDetailTask(activity, this), new String[]{String.valueOf(studentId), messageId + "", messageSuffix});
    }

    /**
     * Reads the single advertisement row for this root id and student. If there is no row the card
     * stays empty, and attachments are only read when a row was found.
     */
    private void loadAdvertisement() {
        final DefaultContextBase dbHelper = new DefaultContextBase(activity);
        Cursor cursor = dbHelper.getAdvertisementUser(String.valueOf(messageId), studentId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                advtImage.setVisibility(View.VISIBLE);
                replyTextView.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = VolleyManager.getInstance(activity).getImageLoader();
                titleTextView.setText(cursor.getString(cursor.getColumnIndex("Advt_Title")));
                postedByTextView.setText(cursor.getString(cursor.getColumnIndex("Advt_SponsorContent")));
                String description = cursor.getString(cursor.getColumnIndex("Advt_Description"));
                // Only these four exact, case-sensitive spellings become line breaks. None
                // contains a regex metacharacter, so replaceAll matches them literally.
                description = description.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                bodyTextView.setText(description);
                String advtLogo = cursor.getString(cursor.getColumnIndex("Advt_Logo"));
                String imageUrl = cursor.getString(cursor.getColumnIndex("Advt_Image"));
                String sponsorlink = cursor.getString(cursor.getColumnIndex("Advt_SponsorLink"));
                if (advtLogo != null && advtLogo.trim().length() > 0) {
                    if (advtLogo.toLowerCase().contains("sdcard") || advtLogo.contains("Download")) {
                        advtLogo = "file://" + advtLogo;
                    }
                    // Passing 0 for both default and error images means nothing is drawn until the
                    // load succeeds, and nothing is drawn if it fails.
                    imageLoader.get(advtLogo, ImageLoader.getImageListener(typeIcon, 0, 0));
                }
                if (imageUrl != null && imageUrl.trim().length() > 0) {
                    if (imageUrl.toLowerCase().contains("sdcard") || imageUrl.contains("Download")) {
                        imageUrl = "file://" + imageUrl;
                    }
                    imageLoader.get(imageUrl, ImageLoader.getImageListener(advtImage, 0, 0));
                }
                // The click handler set up in onViewCreated reads the sponsor link back from this
                // tag.
                replyTextView.setTag(sponsorlink);
                // Selection is posted so it happens after layout. A TextView only scrolls marquee
                // text while it is selected.
                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setSelected(true);
                    }
                });
                // The same helper is passed on so each attachment's click handler can write its
                // statistics later.
                addAdvtAttachments(dbHelper);
            }
            cursor.close();
        }
    }

    /**
     * Adds one tappable row per advertisement attachment. A tap bumps the view statistic once,
     * then opens the file from the app's Downloads folder if it is there, or starts a download.
     */
    private void addAdvtAttachments(final DefaultContextBase dbHelper) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Cursor cursor = dbHelper.getAdvertisementAttachments(messageId, studentId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    View convertView = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    final AdvertisementAttachments advertisementAttachments = new AdvertisementAttachments();
                    advertisementAttachments.AdvtAttach_ID = cursor.getInt(cursor.getColumnIndex("AdvtAttach_ID"));
                    advertisementAttachments.AdvtAttach_ActualName = cursor.getString(cursor.getColumnIndex("AdvtAttach_ActualName"));
                    advertisementAttachments.AdvtAttach_Attachment = cursor.getString(cursor.getColumnIndex("AdvtAttach_Attachment"));
                    advertisementAttachments.AdvtAttachStatistics_Count = cursor.getInt(cursor.getColumnIndex("AdvtAttachStatistics_Count"));
                    // The flag limits the statistics write to one per row object. Because
                    // setupCard rebuilds the rows on each resume, the flag starts over after every
                    // rebuild.
                    advertisementAttachments.isCountUpdated = false;

                    TextView attachmentName = (TextView) convertView.findViewById(R.id.attachment_title_textview);
                    final ImageView attachmentIcon = (ImageView) convertView.findViewById(R.id.attachment_type_imageview);
                    attachmentIcon.setVisibility(View.VISIBLE);
                    attachmentName.setText(advertisementAttachments.AdvtAttach_ActualName);
                    String fileName = advertisementAttachments.AdvtAttach_ActualName;
                    // The extension is everything after the last dot. "Report.final.PDF" gives
                    // "PDF" and the pdf icon. A name with no dot returns the whole name and
                    // usually falls through to the default icon. Only the literal "text" selects
                    // the text icon.
                    String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    int drawable;
                    if (fileExtension.equalsIgnoreCase("pdf"))
                        drawable = R.drawable.ic_pdf;
                    else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
                        drawable = R.drawable.ic_docx;
                    else if (fileExtension.equalsIgnoreCase("png"))
                        drawable = R.drawable.ic_png;
                    else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx"))
                        drawable = R.drawable.ic_xls;
                    else if (fileExtension.equalsIgnoreCase("zip"))
                        drawable = R.drawable.ic_zip;
                    else if (fileExtension.equalsIgnoreCase("rar"))
                        drawable = R.drawable.ic_rar;
                    else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
                        drawable = R.drawable.ic_jpeg;
                    else if (fileExtension.equalsIgnoreCase("gif"))
                        drawable = R.drawable.ic_gif;
                    else if (fileExtension.equalsIgnoreCase("bmp"))
                        drawable = R.drawable.ic_bmp;
                    else if (fileExtension.equalsIgnoreCase("text"))
                        drawable = R.drawable.ic_text;
                    else if (fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a"))
                        drawable = R.drawable.ic_audio;
                    else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mov") ||
                            fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv") ||
                            fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("wmv") ||
                            fileExtension.equalsIgnoreCase("amv") || fileExtension.equalsIgnoreCase("mpeg") ||
                            fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("video"))
                        drawable = R.drawable.ic_video_black;
                    else
                        drawable = R.drawable.textview;
                    attachmentIcon.setImageResource(drawable);
                    convertView.setTag(advertisementAttachments);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row's own model object comes back from the view tag, so the flag
                            // change below persists between taps on the same row.
                            final AdvertisementAttachments advertisementAttachments = (AdvertisementAttachments) view.getTag();
                            if (!advertisementAttachments.isCountUpdated) {
                                // Writes the count loaded when the row was built, plus one. A row
                                // loaded with 4 writes 5 on the first tap and writes nothing on
                                // later taps until the rows are rebuilt.
                                dbHelper.updateAdvtAttachStatistics((advertisementAttachments.AdvtAttachStatistics_Count + 1) + "", advertisementAttachments.AdvtAttach_ID + "", studentId + "");
                                advertisementAttachments.isCountUpdated = true;
                            }
                            String fileName = advertisementAttachments.AdvtAttach_ActualName;
                            // Looks for the file under the public Downloads folder, in a subfolder
                            // named after the app, using the attachment's display name.
                            String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;
                            File f = new File(pathName);
                            if (f.exists()) {
                                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                extension = extension.toLowerCase();
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // The MIME type comes from the lower-cased extension. For an
                                    // extension MimeTypeMap doesn't know, the type is null and the
                                    // viewer has to work out the content itself. A failure to
                                    // start a viewer is printed and ignored.
                                    intent.setDataAndType(Uri.fromFile(f), MimeTypeMap.getSingleton().
                                            getMimeTypeFromExtension(extension));
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // A missing file is fetched in the background. The row stays as it
                                // is, and a later tap opens the file once it exists under the
                                // looked-up name.
                                downloadAttachment(advertisementAttachments);

                            }
                        }
                    });

                    attachmentContainer.addView(convertView);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Fills the card from one migrated message row. The title picks the icon: exactly "TC", in any
     * case, gets its own glyph, and anything else gets the general migration glyph.
     */
    private void loadMigration() {
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        Cursor cursor = dbHelper.getMigratedMessages(messageId, messageSuffix);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String title = cursor.getString(cursor.getColumnIndex("Message_Title"));
                String dateStr = cursor.getString(cursor.getColumnIndex("CreateDate"));
                String timeStr = cursor.getString(cursor.getColumnIndex("CreateTime"));
                titleTextView.setText(title);
                String body = cursor.getString(cursor.getColumnIndex("Message_Body"));
                body = body.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
                bodyTextView.setText(body);
                // Date and time are joined with a space before formatting. The accepted input
                // layout is whatever DateUtils.formatTimeOrDate parses.
                String dateTime = dateStr + " " + timeStr;
                dateTime = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", dateTime);
                String postedBy = cursor.getString(cursor.getColumnIndex("E_EmpName"));
                // A null author and the literal text "null" both show as an empty name.
                if (postedBy == null)
                    postedBy = "";
                if (postedBy.equalsIgnoreCase("null")) {
                    postedBy = "";
                }
                postedByTextView.setText(postedBy);
                postDateTextView.setText(dateTime);
                if (title.equalsIgnoreCase("TC")) {
                    typeIcon.setImageResource(R.drawable.ic_tc_white);
                } else {
                    typeIcon.setImageResource(R.drawable.ic_migration_white);
                }
                int iconPadding = (int) AppUtils.dpToPixels(8, getResources());
                typeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                titleTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleTextView.setSelected(true);
                    }
                });
            }
            cursor.close();
        }
        // Marked read even when no row was found or the cursor was null, because this call sits
        // outside both checks.
        dbHelper.markMessageRead(studentId + "", messageId);
    }

    /**
     * Fills the header from the first row a detail task delivers. It can be called after the
     * fragment has detached, so every resource lookup sits under isAdded.
     */
    private void bindEventDetail(EventDetail eventDetail) {

        // For these three types the action bar shows the message title, replacing the generic
        // title setupCard put there. The appended "" turns a null title into the text "null"
        // instead of passing null.
        if (cardType.equalsIgnoreCase("Assignment")
                || cardType.equalsIgnoreCase("NewsLetter")
                || cardType.equalsIgnoreCase("Notice")) {
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null)
                ab.setTitle(eventDetail.messageTitle + "");
        }

        // If the joined date and time can't be formatted, the raw create date is shown instead.
        String dateTime = eventDetail.createDate + " " + eventDetail.createTime;
        String postedOn = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", dateTime);
        if (postedOn == null)
            postedOn = eventDetail.createDate;
        titleTextView.setText(eventDetail.messageTitle);
        if (isAdded()) {
            // The title prefix overrides the assignment colour and icon. "Classwork" and
            // "Homework" get their own, and any other title keeps what setupCard applied.
            if (eventDetail.messageTitle.startsWith("Classwork")) {
                applyColor(getResources().getColor(R.color.card_bg_assignment_classwork));
                typeIcon.setImageResource(R.drawable.ic_classwork_white);
            } else if (eventDetail.messageTitle.startsWith("Homework")) {
                applyColor(getResources().getColor(R.color.card_bg_assignment_homework));
                typeIcon.setImageResource(R.drawable.ic_homework_white);
            }
        }
        titleTextView.post(new Runnable() {
            @Override
            public void run() {
                titleTextView.setSelected(true);
            }
        });
        postDateTextView.setText(postedOn);
        String body = eventDetail.message_Body.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
        bodyTextView.setText(body);
        postedByTextView.setText(eventDetail.postedBy);
        if (eventDetail.isAdmin) { // broadcast message
            // A broadcast replaces the icon, colour and author with fixed values and hides the
            // reply area, whatever setupCard decided.
            typeIcon.setBackgroundColor(Color.TRANSPARENT);
            replyContainer.setVisibility(View.GONE);
            postedByTextView.setText("SchoolDesk");
            if (isAdded()) {
                // getDrawable with a theme argument exists only from API 21, so older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= 21) {
                    Drawable drawableTrophy = getResources().getDrawable(R.drawable.ic_launcher, activity.getTheme());
                    typeIcon.setImageDrawable(drawableTrophy);
                } else {
                    typeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                }
                typeIcon.setPadding(0, 0, 0, 0);
                cardColor = getResources().getColor(R.color.card_bg_myly_broadcast);
                applyColor(cardColor);
            }
        }
        // Only assignment cards make this container visible. For them messageColor carries the due
        // date: null, the text "null", or anything containing "No submission" means none.
        // Otherwise it is reformatted from "dd MMM yyyy" to "EEEE, MMM dd yyyy".
        if (dueDateContainer.getVisibility() == View.VISIBLE) {
            if (eventDetail.messageColor == null || eventDetail.messageColor.equalsIgnoreCase("null") || eventDetail.messageColor.contains("No submission")) {
                dueDateLabelTextView.setVisibility(View.GONE);
                dueDateTextView.setText("No submission date defined");
            } else {
                String dueDate = DateUtils.reformat("dd MMM yyyy", "EEEE, MMM dd yyyy", eventDetail.messageColor);
                dueDateTextView.setText(dueDate + "");
            }
        }
        if (isAdded()) {
            // The line under the header content is 1 dp tall and full width. It gets an 8 dp top
            // margin only when attachment rows sit above it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPixels(1, getResources()));
            if (eventDetail.attachmentArrayList != null && !eventDetail.attachmentArrayList.isEmpty()) { // check attachments
                addAttachments(eventDetail.attachmentArrayList, eventDetail.schoolId, eventDetail.branchId);
                layoutParams.setMargins(0, (int) AppUtils.dpToPixels(8, getResources()), 0, 0);
            }
            if (eventDetail.messageCount > 1) { // check for updates
                View divider = new View(activity);
                divider.setBackgroundColor(cardColor);
                attachmentContainer.addView(divider, layoutParams); // add divider on top of updates
            }
        }
    }

    /**
     * Appends one later update as a block. Spacer, block and its attachments follow each other in
     * the container, so updates show in arrival order. The local text views shadow the header
     * fields of the same names, which leaves the header untouched.
     */
    private void addMessageUpdate(EventDetail eventDetail) {
        if (isAdded()) {
            addSpacer(getResources().getColor(R.color.card_bg_message));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_item_message_update, attachmentContainer, false);
            TextView dateTextView = (TextView) view.findViewById(R.id.message_update_datetime_textview);
            TextView postedByTextView = (TextView) view.findViewById(R.id.message_update_textview);
            TextView bodyTextView = (TextView) view.findViewById(R.id.message_update_message_textview);
            View topDivider = view.findViewById(R.id.divider_top);
            topDivider.setBackgroundColor(getResources().getColor(R.color.card_bg_message));
            String dateTime = eventDetail.createDate + " " + eventDetail.createTime;
            // Reformats from "EEE dd MMM yyyy hh:mm a" to "hh:mm a 'on' dd MMM yyyy". If the input
            // doesn't match, the create date is shown unformatted.
            String messageDate = DateUtils.reformat("EEE dd MMM yyyy hh:mm a", "hh:mm a 'on' dd MMM yyyy", dateTime);
            if (messageDate == null)
                messageDate = eventDetail.createDate;
            postedByTextView.setText(eventDetail.messageTitle);
            String body = eventDetail.message_Body
                    .replaceAll("<br>", "\n")
                    .replaceAll("<br />", "\n")
                    .replaceAll("<br/ >", "\n")
                    .replaceAll("<br/>", "\n");
            bodyTextView.setText(body);
            bodyTextView.setTextIsSelectable(true);
            dateTextView.setText(messageDate);
            attachmentContainer.addView(view);
            if (eventDetail.attachmentArrayList != null && !eventDetail.attachmentArrayList.isEmpty()) { // check attachments
                addAttachments(eventDetail.attachmentArrayList, eventDetail.schoolId, eventDetail.branchId);
            }
        }
    }

    /**
     * Adds one tappable row per attachment. Each row keeps the attachment in its plain tag and the
     * "schoolId/branchId" pair in a keyed tag, so school 12 with branch "3" stores "12/3" for
     * building download paths.
     */
    private void addAttachments(ArrayList<Attachment> list, int schoolId, String branchId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        attachmentContainer.setVisibility(View.VISIBLE);
        for (Attachment attachment : list) {
            int drawable;
            String attachmentName = attachment.getSchoolAttachment_Name();
            View view = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
            TextView attachmentNameTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
            ImageView icon = (ImageView) view.findViewById(R.id.attachment_type_imageview);
            attachmentNameTextView.setText(attachmentName);
            view.setTag(attachment);
            // The title view's id serves only as a tag key here. Keyed tags need a resource id,
            // and reading the pair back must use the same key.
            view.setTag(R.id.attachment_title_textview, schoolId + "/" + branchId);
            icon.setVisibility(View.VISIBLE);
            // Icon choice follows the same extension rules as the advertisement attachments: the
            // text after the last dot, compared without case, with the default icon for anything
            // unlisted.
            String fileExtension = attachmentName.substring(attachmentName.lastIndexOf(".") + 1, attachmentName.length());
            if (fileExtension.equalsIgnoreCase("pdf"))
                drawable = R.drawable.ic_pdf;
            else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
                drawable = R.drawable.ic_docx;
            else if (fileExtension.equalsIgnoreCase("png"))
                drawable = R.drawable.ic_png;
            else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx"))
                drawable = R.drawable.ic_xls;
            else if (fileExtension.equalsIgnoreCase("zip"))
                drawable = R.drawable.ic_zip;
            else if (fileExtension.equalsIgnoreCase("rar"))
                drawable = R.drawable.ic_rar;
            else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
                drawable = R.drawable.ic_jpeg;
            else if (fileExtension.equalsIgnoreCase("gif"))
                drawable = R.drawable.ic_gif;
            else if (fileExtension.equalsIgnoreCase("bmp"))
                drawable = R.drawable.ic_bmp;
            else if (fileExtension.equalsIgnoreCase("text"))
                drawable = R.drawable.ic_text;
            else if (fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a"))
                drawable = R.drawable.ic_audio;
            else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mov") ||
                    fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv") ||
                    fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("wmv") ||
                    fileExtension.equalsIgnoreCase("amv") || fileExtension.equalsIgnoreCase("mpeg") ||
                    fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("video"))
                drawable = R.drawable.ic_video_black;
            else
                drawable = R.drawable.textview;
            icon.setImageResource(drawable);

            view.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    Attachment attachment = (Attachment) view.getTag();
                    String studentSchoolID = (String) view.getTag(R.id.attachment_title_textview);
                    String fullUrl = attachment.getAttachmentUrl();
                    // The local file name is the last path segment of the URL, so
                    // ".../files/a.pdf" is stored and looked up as "a.pdf"; without a URL it is the
                    // attachment's name.
                    String url = fullUrl == null ? attachment.getSchoolAttachment_Name() : fullUrl.substring(fullUrl.lastIndexOf("/") + 1, fullUrl.length());
                    // Downloads are saved in a subfolder of the public Downloads folder named
                    // after the app. The same path decides here whether to open or fetch.
                    String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + url;
                    File f = new File(pathName);
                    if (f.exists()) {
                        String extension = url.substring(url.lastIndexOf(".") + 1, url.length());
                        extension = extension.toLowerCase();
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            intent.setDataAndType(Uri.fromFile(f), type);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // The "url" extra is the same local file name looked up above, so once the
                        // download finishes the next tap finds the file.
                        Intent intent = new Intent(activity, DownloadIntentService.class);
                        // Without a stored URL, assignments and newsletters build one from the
                        // attachment base path, a type folder and the school/branch pair. With
                        // pair "12/3", an assignment file "a.pdf" gets "Assignment/12/3/a.pdf"
                        // appended to the base.
                        if (cardType.equalsIgnoreCase("Assignment")) {
                            String downloadUrl = attachment.getAttachmentUrl();
                            if (downloadUrl == null)
                                downloadUrl = getString(R.string.attachment_path) + "Assignment/" + studentSchoolID + "/" + attachment.getSchoolAttachment_Name();
                            intent.putExtra("download_url", downloadUrl);
                            intent.putExtra("url", url);
                        } else if (cardType.equalsIgnoreCase("NewsLetter")) {
                            String downloadUrl = attachment.getAttachmentUrl();
                            if (downloadUrl == null)
                                downloadUrl = getString(R.string.attachment_path) + "NewsLetter/" + studentSchoolID + "/" + attachment.getSchoolAttachment_Name();
                            intent.putExtra("download_url", downloadUrl);
                            intent.putExtra("url", url);
                        } else {
                            // Notices and messages pass download_url only when one is known. They
                            // always add the school/branch pair as Student_SchoolID.
                            if (attachment.getAttachmentUrl() != null)
                                intent.putExtra("download_url", attachment.getAttachmentUrl());
                            intent.putExtra("url", url);
                            intent.putExtra("Student_SchoolID", studentSchoolID);
                        }
                        activity.startService(intent);
                    }
                }
            });
            attachmentContainer.addView(view);
        }
    }

    /**
     * The downloaded file is named after the last path segment of the attachment value, so
     * ".../ads/b.pdf" is saved as "b.pdf". The full value is passed as the download URL.
     */
    private void downloadAttachment(AdvertisementAttachments advertisementAttachments) {
        String fullUrl = advertisementAttachments.AdvtAttach_Attachment;
        String url = fullUrl.substring(fullUrl.lastIndexOf("/") + 1, fullUrl.length());
        Intent intent = new Intent(activity, DownloadIntentService.class);
        intent.putExtra("url", url);
        intent.putExtra("download_url", fullUrl);
        activity.startService(intent);
    }

    /**
     * Appends earlier messages as blocks below a spacer. Their dates are shown as stored, without
     * reformatting, and names and dates use the hyperlink colour.
     */
    private void bindEventList(ArrayList<EventDetail> result) {
        if (isAdded()) {
            if (activity == null || activity.isFinishing())
                return;
            attachmentContainer.setVisibility(View.VISIBLE);
            addSpacer(getResources().getColor(R.color.card_bg_message));
            for (EventDetail eventDetail : result) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View convertView = inflater.inflate(R.layout.list_item_message_update, attachmentContainer, false);
                TextView titleTextView = (TextView) convertView.findViewById(R.id.message_update_textview);
                TextView dateTextView = (TextView) convertView.findViewById(R.id.message_update_datetime_textview);
                TextView bodyTextView = (TextView) convertView.findViewById(R.id.message_update_message_textview);
                View topDivider = convertView.findViewById(R.id.divider_top);
                topDivider.setBackgroundColor(getResources().getColor(R.color.card_bg_message));
                String body = eventDetail.message_Body.replaceAll("<br>", "\n").replaceAll("<br />", "\n").replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n");
                bodyTextView.setText(body);
                dateTextView.setText(eventDetail.createDate);
                titleTextView.setText(eventDetail.postedBy);
                // Only server ids above 0 count. For rows with ids 0, 57 and 61, replies go to
                // "61", and if none has an id the root id set in onCreateView stays.
                if (eventDetail.messageServerID > 0)
                    replyMessageId = eventDetail.messageServerID + "";
                dateTextView.setTextColor(getResources().getColor(R.color.text_color_hyperlink));
                titleTextView.setTextColor(getResources().getColor(R.color.text_color_hyperlink));
                attachmentContainer.addView(convertView);
            }
        }
    }

    /**
     * Adds a 20 dp gap. The view is INVISIBLE, so it takes up space but its colour is never seen.
     */
    private void addSpacer(int color) {
        if (activity == null || activity.isFinishing())
            return;
        View space = new View(activity);
        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPixels(20, getResources())));
        space.setVisibility(View.INVISIBLE);
        space.setBackgroundColor(color);
        attachmentContainer.addView(space);
    }

    /**
     * A reply is sent only when the student's row exists and isActive is 1, the text is not blank,
     * the network is up, and no send is already open. If the student row is missing, the tap does
     * nothing.
     */
    private void sendReply() {
        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        Cursor cursor = dbHelper.getStudentDetails(studentId + "");
        boolean isActive;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String studentName = cursor.getString(cursor.getColumnIndex("Student_FirstName"));
                isActive = cursor.getInt(cursor.getColumnIndex("isActive")) == 1;
                if (isActive) {
                    EditText editText = replyEditText;
                    String message = editText.getText().toString();
                    // Text of only whitespace counts as empty. The error is shown on the field
                    // itself, and the cursor is closed before the early return.
                    if (message == null || message.trim().length() < 1) {
                        message = getString(R.string.error_invalid_message_reply);
                        editText.setError(message);
                        cursor.close();
                        return;
                    }
                    if (AppUtils.isNetworkConnected(activity)) {
                        // The flag is set before posting and cleared in onResponse or onError. A
                        // second tap while a request is open is dropped without any message.
                        if (!replySending) {
                            replySending = true;
                            postReply();
                        }
                    } else {
                        replySending = false;
                        message = getString(R.string.error_no_internet);
                        AppUtils.showMessageDialog(activity, message);
                    }
                } else {
                    // An inactive student gets a dialog naming the student's first name instead of
                    // a send.
                    AppUtils.showMessageDialog(activity, getString(R.string.child_deactive_msg, studentName));
                }
            }
            cursor.close();
        }
    }

    /**
     * The root id goes as ParentMessage_RootMessageId and replyMessageId as MessageID. Title is
     * whatever the title view shows at that moment. This fragment is passed as the callback, so
     * the outcome arrives in onResponse or onError.
     */
    private void postReply() {
        // Progress is shown before the request is built. Only onResponse and onError hide it
        // again.
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StudentID", studentId);
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("ParentMessage_RootMessageId", messageId);
            jsonObject.put("MessageID", replyMessageId);
            jsonObject.put("Title", titleTextView.getText());
            jsonObject.put("Question", replyEditText.getText().toString());
            // The app version goes with every reply, read from the string resources.
            jsonObject.put("AppVersion", getString(R.string.appversion));
            String serviceName = getString(R.string.web_service_new) + "PostMessageReply";
            // Constructing the client is all that is done with it. Nothing else keeps the
            // instance, and the endpoint is the new web-service base with "PostMessageReply"
            // appended.
            new JsonHttpClient(activity.getApplicationContext(), serviceName, Request.Method.POST, "PostMessageReply", jsonObject.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
