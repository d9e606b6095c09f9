/*
 * Binds a list of wall posts to RecyclerView cards, with an optional footer row after the last
 * post. Each post's CardType string picks one branch in bindViewHolder, and every branch fills the
 * same card layout. On each bind, resetCardViews first hides every optional section of the
 * recycled holder and restores its defaults. The chosen branch then shows and fills only its own
 * parts and tints the card through setCardBackground. Clicks on card parts reach the
 * WallPostListener through CardViewHolder.onClick, using the position stored in each view's tag
 * while binding. The likes/comments flags and the footer flag are adapter state changed through
 * setters, and each setter rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.myly.kps.R;
import com.valtaren.model.sync.ExamSubjectResult;
import com.valtaren.model.wall.ExamInfo;
import com.valtaren.model.wall.OtherSkillGrade;
import com.valtaren.model.wall.WallPost;

import java.util.ArrayList;

/**
 * View type 1 is the footer and type 2 is a post card. Both holder classes extend
 * FooterViewHolder, so creating and binding can share one return type and one parameter type.
 */
public class WallAdapter extends android.support.v7.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called once per advertisement post when it is first bound, and by CardViewHolder for every
     * click on a card part.
     */
    private final WallPostListener listener;
    private final Context context;
    /**
     * Holds the caller's list by reference, so the caller's changes to it appear only after a
     * notify call makes the rows rebind.
     */
    private final ArrayList<WallPost> posts;
    /**
     * When true, one extra row follows the posts. Changed through setShowFooter.
     */
    private boolean hasFooter = false;
    /**
     * Read only by the Gallery branch, which uses it to show the like count and like icon. Set
     * together with showComments through setLikesAndComments.
     */
    private boolean showLikes;
    /**
     * Read only by the Gallery branch, which uses it to show the comment count and comment icon.
     */
    private boolean showComments;

    /**
     * Stores the list without copying it. The list may be null, which getItemCount reports as zero
     * rows.
     */
    public WallAdapter(Context context, ArrayList<WallPost> allContacts, WallPostListener listener) {
        this.posts = allContacts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a FooterViewHolder or its CardViewHolder
        // subclass, so this cast holds. Footer rows pass through bindViewHolder unchanged.
        bindViewHolder((FooterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the view type from getItemViewType on, so RecyclerView gets a holder of the
        // matching kind for reuse.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index posts.size(), one past the last post. With five posts and
        // hasFooter set, position 5 gets type 1 and positions 0 to 4 get type 2.
        return hasFooter && position == posts.size() ?
                1 : 2;
    }

    @Override
    public int getItemCount() {
        // The footer counts as an extra row. An empty list with hasFooter set shows only the
        // footer (1 row), and three posts with the footer give 4 rows.
        if (posts == null)
            return 0;
        else if (posts.size() == 0)
            return hasFooter ? 1 : 0;
        else
            return hasFooter ? posts.size() + 1 : posts.size();
    }

    public FooterViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        FooterViewHolder holder;
        // Type 1 inflates the footer layout; any other type inflates the wall card and gives the
        // holder the listener so it can forward clicks.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_footer_item, parent, false);
            holder = new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wall, parent, false);
            holder = new CardViewHolder(v, listener);
        }
        return holder;
    }


    /**
     * Fills a card in three stages: common fields (read dot, sender, title, body), then the branch
     * chosen by CardType, then making the body text selectable. The instanceof test skips footer
     * holders. The two padding values are AppUtils.dpToPixels results for 8 and 1. They set the
     * icon inset, and the 1 value also sizes Gallery images.
     */
    public void bindViewHolder(FooterViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            int padding = (int) AppUtils.dpToPixels(8, context.getResources());
            int smallPadding = (int) AppUtils.dpToPixels(1, context.getResources());
            CardViewHolder viewHolder = (CardViewHolder) holder;
            WallPost post = posts.get(position);
            // One image loader from VolleyManager serves the advertisement logo and image and the
            // Gallery fallback image.
            ImageLoader imageLoader = VolleyManager.getInstance(context).getImageLoader();

            // Shows the dot only for unread posts. The Advertisement branch hides it again
            // whatever the read state.
            if (post.Message_IsRead == false) {
                viewHolder.readDot.setVisibility(View.VISIBLE);
            } else
                viewHolder.readDot.setVisibility(View.GONE);

            // Treats the literal text "null" like a real null, so the sender line shows blank
            // instead of the word. This changes the post object itself.
            if ((post.E_EmpName == null) || (post.E_EmpName.equalsIgnoreCase("null"))) {
                post.E_EmpName = "";
            }

            // Must run before any branch sets visibility. The recycled holder may still show
            // sections that a different card type turned on in its previous binding.
            resetCardViews(viewHolder, position);

            // The default icon inset. The Advertisement branch shrinks it when a logo is
            // requested, and admin messages remove it.
            viewHolder.icon.setPadding(padding, padding, padding, padding);
            viewHolder.icon.setImageResource(0);
            viewHolder.titleText.setText(post.Message_Title);
            // Branches that show attachments overwrite this label. Branches that keep every footer
            // container hidden leave it unseen.
            viewHolder.attachmentCountText.setText(post.messageCount + " Attachments");

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(200);

            // A null body, or the text "null", gives an empty body. Each spelling of the HTML line
            // break becomes a newline, because the text is set as plain text and not parsed as
            // HTML.
            if (post.Message_Body != null && !post.Message_Body.equalsIgnoreCase("null")) {
                String modifiedMsgBody = post.Message_Body.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                viewHolder.detailText.setText(modifiedMsgBody);
                // Schedules the three-line cut. The cut only happens if the view still allows
                // three lines when the delayed check runs. The Advertisement branch raises that
                // limit later in the same binding, so advertisement text is never cut.
                setTruncatedText(modifiedMsgBody, viewHolder.detailText);
            } else
                viewHolder.detailText.setText("");

            // Default action label. Most branches replace it, and it shows only when a branch
            // makes bottomIconContainer2 visible.
            viewHolder.replyText.setText(R.string.reply);

            String createdBy = "";
            createdBy = post.E_EmpName;
            viewHolder.postedByText.setText(createdBy);

            // CardType must be non-null, and each branch compares it ignoring case. A type that
            // matches no branch keeps only the common fields, and its body stays hidden because
            // resetCardViews set it GONE.
            if (post.CardType.equalsIgnoreCase("Advertisement")) {
                viewHolder.advtImage.setImageResource(0);

                viewHolder.readDot.setVisibility(View.GONE);
                viewHolder.viewMoreText.setVisibility(View.GONE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.advtImage.setVisibility(View.VISIBLE);

                // With no attachments, the single action in bottomIconContainer2 reads "Know
                // More". Otherwise containers 1 and 3 are shown and the label goes to the update
                // slot.
                if (post.messageCount == 0) {
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.replyText.setText("Know More");
                } else {
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.updateText.setText("Know More");
                }
                // Advertisements show the school name as the sender in place of E_EmpName.
                viewHolder.postedByText.setText(post.SchoolName);
                // Reads Message_Body directly, so this branch needs a non-null body, unlike the
                // shared step above.
                String modifiedMsgBody = post.Message_Body.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                viewHolder.detailText.setText(modifiedMsgBody);

                if (post.SchoolLogo != null && post.SchoolLogo.length() > 0) {
                    String imagePath = post.SchoolLogo;
                    if ((imagePath.toLowerCase().contains("sdcard")) || (imagePath.contains("Download"))) {
                        imagePath = "file://" + imagePath;
                    }
                    // The icon inset shrinks to the 1-unit padding only when a logo is requested.
                    viewHolder.icon.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                    // Passes 0 as both the default and the error image resource, so the icon stays
                    // as cleared above until the image arrives.
                    imageLoader.get(imagePath, ImageLoader.getImageListener(
                            viewHolder.icon, 0, 0));
                }

                // For advertisements, MessageColor holds an image path. It is loaded into
                // advtImage using the same local-path rule as the logo.
                if (post.MessageColor != null && post.MessageColor.length() > 0) {
                    String imagePath = post.MessageColor;

                    if ((imagePath.toLowerCase().contains("sdcard")) || (imagePath.contains("Download"))) {
                        imagePath = "file://" + imagePath;
                    }
                    imageLoader.get(imagePath, ImageLoader.getImageListener(
                            viewHolder.advtImage, 0, 0));
                }

                // Advertisements show no date; the empty text also clears any date left from the
                // holder's previous post.
                String postDate = "";
                viewHolder.postDateText.setText(postDate);

                //Notify if marked as new.
                if (post.isDeletedEvent == null || !post.isDeletedEvent.equals("1")) {
                    // Sets isDeletedEvent to "1" before the callback, so rebinding the same post
                    // does not notify the listener again. The callback fires once per post object
                    // unless something else resets that field.
                    post.isDeletedEvent = "1";
                    listener.onWallPostSelected(0, post);
                }

                // Marquee replaces the END ellipsis set by resetCardViews. startMarquee then
                // selects the view, which a TextView needs before it starts scrolling.
                viewHolder.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                startMarquee(viewHolder.titleText);

                // Removes the three-line limit set by resetCardViews, so the full advertisement
                // text shows. The next bind restores three lines.
                viewHolder.detailText.setMaxLines(Integer.MAX_VALUE);

                // Replaces any input filter on the body with one whose limit is Integer.MAX_VALUE,
                // so no length cap applies.
                InputFilter[] newFilterArray = new InputFilter[1];
                newFilterArray[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
                viewHolder.detailText.setFilters(newFilterArray);

                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_advt));

            } else if (post.CardType.equalsIgnoreCase("StudentMigration")) {

                // Joins date and time with one space so they can be formatted as a single value.
                // Both fields are read as they are.
                String Date = post.CreateDate + " " + post.CreateTime;
                Date = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", Date);
                // A Message_Type of "TC", in any letter case, selects the TC icon; anything else
                // gets the migration icon. Message_Type must be non-null.
                if (post.Message_Type.equalsIgnoreCase("TC"))
                    viewHolder.icon.setImageResource(R.drawable.ic_tc_white);
                else
                    viewHolder.icon.setImageResource(R.drawable.ic_migration_white);

                viewHolder.postedByText.setText(post.E_EmpName);
                viewHolder.postDateText.setText(Date);

                String modifiedMsgBody = post.Message_Body.replaceAll("<br>", "\n")
                        .replaceAll("<br />", "\n")
                        .replaceAll("<br/ >", "\n")
                        .replaceAll("<br/>", "\n");
                viewHolder.detailText.setText(modifiedMsgBody);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");

                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_migration));
            } else if (post.CardType.equalsIgnoreCase("Fee")) {

                // Fee cards use feeReminderText and feeContainer. The cancel icon is set INVISIBLE
                // again here, which keeps its space in the layout.
                viewHolder.feeReminderText.setVisibility(View.VISIBLE);
                viewHolder.feeContainer.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.eventCancelIcon.setVisibility(View.INVISIBLE);

                // For this card type MessageColor is read as the due date and formatted with the
                // "dd.MM.yyyy" pattern through DateUtils.formatWeekday.
                String month = DateUtils.formatWeekday("dd.MM.yyyy", post.MessageColor);
                // For fee cards isDeletedEvent holds the status text. It must be non-null, because
                // it is compared directly below.
                String feeStatus = post.isDeletedEvent;
                String Date = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", post.MessageCreatedOn);
                String textColor = "#FF0000";
                // Status words map to colours, ignoring case. The five closed states keep red and
                // reveal feeStatusMsgText, "Due" turns blue, "Paid" turns green, and any other
                // status stays red with no extra message.
                if (post.isDeletedEvent.equalsIgnoreCase("Cancelled") ||
                        post.isDeletedEvent.equalsIgnoreCase("Expired") ||
                        post.isDeletedEvent.equalsIgnoreCase("Deleted") ||
                        post.isDeletedEvent.equalsIgnoreCase("Canceled") ||
                        post.isDeletedEvent.equalsIgnoreCase("Deactivated")) {
                    textColor = "#FF0000";
                    viewHolder.feeStatusMsgText.setVisibility(View.VISIBLE);
                } else if (post.isDeletedEvent.equalsIgnoreCase("Due")) {
                    textColor = "#0000FF";
                } else if (post.isDeletedEvent.equalsIgnoreCase("Paid")) {
                    textColor = "#00FF00";
                }

                // Wraps the status in a font tag, so Html.fromHtml renders it in the chosen
                // colour.
                String feeData = "<font color = \"" + textColor + "\">" + feeStatus + "</font>";
                // The pattern "\\n" is the regex for a newline. Each newline becomes a br tag,
                // because Html.fromHtml treats plain newlines as ordinary whitespace.
                feeData = feeData.replaceAll("\\n", "<br/>");
                viewHolder.feeStatusText.setText(Html.fromHtml(feeData));

                // On fee cards CreateTime holds the amount, and the fixed suffix is appended to
                // it.
                viewHolder.feeAmountText.setText(post.CreateTime + " (+convenience fee)");
                viewHolder.feeDueDateText.setText(month);
                viewHolder.postDateText.setText(Date);
                // Only the status "Due", in any letter case, gets the Pay Now action. Every other
                // status gets a plain View action.
                if (post.isDeletedEvent.equalsIgnoreCase("Due")) {
                    viewHolder.replyText.setText("Pay Now");
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_pay_now);
                } else {
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.replyText.setText("View");
                }

                viewHolder.icon.setImageResource(R.drawable.ic_fees_white);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_fee));
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);


            } else if (post.CardType.equalsIgnoreCase("MessageQueue")) {

                // MessageQueue cards reuse the event date block to show a day and a month.
                viewHolder.eventContainer.setVisibility(View.VISIBLE);
                String Date = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", post.CreateDate + " " + post.CreateTime);
                viewHolder.postDateText.setText(Date);
                // MessageColor is split on single spaces. The first token fills the day text and
                // the second fills the month text, so the value needs at least two tokens: "05
                // Jan" gives "05" and "Jan".
                String date[] = post.MessageColor.split(" ");
                viewHolder.eventDetailText.setText(post.Message_Body);

                viewHolder.eventMonthText.setText(date[1]);
                viewHolder.eventDateText.setText(date[0]);
                viewHolder.icon.setImageResource(R.drawable.ic_attendance_white);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_mq));
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");

            } else if (post.CardType.equalsIgnoreCase("Message")) {

                // Default action icon and label. They may change to View below and are set again
                // by several message subtypes.
                int icon = R.drawable.ic_reply;
                String replyText = "Reply";

                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_message));

                // isDeletedEvent equal to "0", or MessageColor equal to "1", turns the action into
                // View. Both fields must be non-null for these equals calls.
                if (post.isDeletedEvent.equals("0")
                        || post.MessageColor.equals("1")) {
                    icon = R.drawable.ic_view;
                    replyText = "View";
                }

                // The label of whichever bottom action is shown
                TextView actionText;
                // actionText records which label is on screen, so the subtype code can change the
                // visible action without repeating this test. With no attachments it is replyText
                // in container 2; otherwise it is updateText, with containers 1 and 3 shown.
                if (post.messageCount == 0) {
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.replyIcon.setImageResource(icon);
                    viewHolder.replyText.setText(replyText);
                    actionText = viewHolder.replyText;
                } else {
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.updateIcon.setImageResource(icon);
                    viewHolder.updateText.setText(replyText);
                    actionText = viewHolder.updateText;
                }

                // Admin broadcasts take a sender name chosen from the app_request string resource.
                // A fixed default is used when neither compared value matches.
                if (post.IsAdmin) { //Broadcast message from the admin.
                    String appName = "CONTOSO";

                    if (context.getString(R.string.app_request).equalsIgnoreCase("eSchoolPlus")) {
                        appName = "FABRIKAM";
                    } else if (context.getString(R.string.app_request).equalsIgnoreCase("EduLift")) {
                        appName = "NORTHWIND";
                    }

                    // Replaces the message colour set above with the broadcast colour.
                    setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_myly_broadcast));

                    replyText = "View";
                    actionText.setText(replyText);
                    // Only replyIcon changes here. When the action sits in the update slot, its
                    // icon comes from the icon variable set at the end of this block, which only
                    // the default subtype reads.
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.postedByText.setText(appName);
                    // Clearing padding and background has to come after setCardBackground, which
                    // painted the icon background. The launcher drawable then shows without the
                    // coloured frame.
                    viewHolder.icon.setPadding(0, 0, 0, 0);
                    viewHolder.icon.setBackgroundColor(0x0);
                    // The getDrawable overload that takes a theme exists from Lollipop on; older
                    // platform versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher, context.getTheme()));
                    else
                        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher));
                    // Makes the default subtype below show the View icon in the update slot for
                    // admin broadcasts.
                    icon = R.drawable.ic_view;
                } else {
                    viewHolder.icon.setImageResource(R.drawable.ic_message_white);
                }

                // Subtypes are tried in this order: a title of "Leave Application", then a
                // Message_Type of "parent message", then "Special Request", then the default. Each
                // test ignores case, and Message_Title and Message_Type must be non-null.
                if (post.Message_Title.equalsIgnoreCase("Leave Application")) {
                    setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_mq));

                    // Leave cards format the date without the weekday and show PostedBy as the
                    // sender.
                    String Date = DateUtils.formatTimeOrDate("dd MMM yyyy h:mm a",
                            post.CreateDate + " " + post.CreateTime);
                    viewHolder.postDateText.setText(Date);


                    replyText = "View";
                    actionText.setText(replyText);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    String postedBy = post.PostedBy;
                    viewHolder.postedByText.setText(postedBy);
                    viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.icon.setImageResource(R.drawable.ic_leave_white);

                    if (post.isDeletedEvent != null && post.isDeletedEvent.equals("1"))
                        viewHolder.icon.setImageResource(R.drawable.ic_leave_white);
                } else if (post.Message_Type.equalsIgnoreCase("parent message")) { //For person message
                    String date;

                    // isDeletedEvent equal to "1" switches to the compose-message colour and
                    // leaves the weekday out of the date. Otherwise the weekday stays in. Both
                    // date parts are trimmed before joining, unlike in the other branches.
                    if (post.isDeletedEvent.equals("1")) {
                        setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_compose_message));
                        date = DateUtils.formatTimeOrDate("dd MMM yyyy h:mm a", post.CreateDate.trim() + " " + post.CreateTime.trim());
                    } else {
                        date = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", post.CreateDate.trim() + " " + post.CreateTime.trim());
                    }
                    viewHolder.postDateText.setText(date);

                    replyText = "Reply";
                    actionText.setText(replyText);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_reply);
                    String postedBy = post.PostedBy;
                    viewHolder.postedByText.setText(postedBy);

                    viewHolder.icon.setImageResource(R.drawable.ic_message_white);
                } else if (post.Message_Type.equalsIgnoreCase("Special Request")) {

                    // Special Request cards use their own colour, date pattern and icon, plus
                    // their own attachment label and action placement.
                    setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_special_request));

                    String date = post.CreateDate + " " + post.CreateTime;
                    date = DateUtils.formatTimeOrDate("dd MMM yyyy hh:mm a", date);
                    viewHolder.postDateText.setText(date);

                    // Singular for 0 or 1, plural above that: 0 gives "0 Attachment", 1 gives "1
                    // Attachment", 3 gives "3 Attachments".
                    String attachCount = "" + post.messageCount;
                    if (post.messageCount > 1) {
                        attachCount = attachCount + " Attachments";
                    } else {
                        attachCount = attachCount + " Attachment";
                    }
                    viewHolder.attachmentCountText.setText(attachCount);

                    if (post.messageCount == 0) {
                        viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                        viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                        viewHolder.replyText.setText("View");
                    } else {
                        viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                        viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                        viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                        viewHolder.updateText.setText("View");
                    }

                    viewHolder.icon.setImageResource(R.drawable.ic_special_request_white);
                    String postedBy = post.PostedBy;
                    viewHolder.postedByText.setText(postedBy);

                } else {

                    // Uses the icon and label settled above. A non-admin message with
                    // isDeletedEvent "0" shows View here, and an admin broadcast always shows
                    // View. This slot is visible only when the post has attachments.
                    viewHolder.updateIcon.setImageResource(icon);
                    viewHolder.updateText.setText(replyText);

                    String msgDate = post.CreateDate + " " + post.CreateTime;
                    msgDate = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", msgDate);
                    viewHolder.postDateText.setText(msgDate);
                }

                // Every Message subtype shows the body, which resetCardViews had hidden.
                viewHolder.detailText.setVisibility(View.VISIBLE);

            } else if (post.CardType.equalsIgnoreCase("Event")) {

                // MessageCreatedOn is split on spaces. Token 1 fills the day text and token 2 the
                // month text, so the value needs at least three tokens; token 0 is not used.
                String date[] = post.MessageCreatedOn.split(" ");
                String detail = post.Message_Body;


                // isDeletedEvent equal to "1" marks a cancelled event. A red "Event cancelled"
                // line is placed before the body, and the cancel icon that resetCardViews made
                // INVISIBLE is shown.
                if (post.isDeletedEvent != null && post.isDeletedEvent.equals("1")) {
                    detail = "<font color = \"#FF0000\">Event cancelled</font><br/>" + post.Message_Body;
                    viewHolder.eventCancelIcon.setVisibility(View.VISIBLE);
                }

                viewHolder.eventContainer.setVisibility(View.VISIBLE);
                // Today's date in "EEE, dd MMM" form. When CreateDate matches it exactly, the card
                // shows CreateTime instead; otherwise it shows CreateDate as given. CreateDate
                // must be non-null.
                String currDateString = DateUtils.formatNow("EEE, dd MMM");

                String createdDate = post.CreateDate;
                if (createdDate.equals(currDateString)) {
                    createdDate = post.CreateTime;
                }
                viewHolder.postDateText.setText(createdDate);

                // Newlines become br tags before HTML parsing, so line breaks survive and the
                // cancel prefix is rendered as markup.
                detail = detail.replaceAll("\\n", "<br/>");
                viewHolder.eventDetailText.setText(Html.fromHtml(detail));

                viewHolder.eventMonthText.setText(date[2]);
                viewHolder.eventDateText.setText(date[1]);
                viewHolder.icon.setImageResource(R.drawable.ic_event_white);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_event));
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");
            } else if (post.CardType.equalsIgnoreCase("Gallery")) {

                String title = post.Message_Title;
                viewHolder.icon.setImageResource(R.drawable.ic_gallery_white);
                viewHolder.viewMoreText.setVisibility(View.GONE);
                String Date = post.CreateDate;
                // Parses date and time, joined by a space, with the compact "ddMMyyyy h:mm a"
                // pattern.
                Date = DateUtils.formatTimeOrDate("ddMMyyyy h:mm a", Date + " " + post.CreateTime);
                viewHolder.postDateText.setText(Date);
                viewHolder.titleText.setText(title);

                viewHolder.galleryImage.setVisibility(View.VISIBLE);
                // On Gallery cards MessageCreatedOn holds the image count, shown with the "Images"
                // suffix.
                viewHolder.replyText.setText(post.MessageCreatedOn + " Images");

                // A non-blank SchoolLogo is loaded with Glide, sized to 600 by 200 times the
                // 1-unit pixel value and centre-cropped. Otherwise SchoolOldlogo, which must then
                // be non-null, goes through Volley with its spaces encoded as %20.
                if (post.SchoolLogo != null && post.SchoolLogo.trim().length() != 0) {
                    Glide.with(context).load(post.SchoolLogo).override(smallPadding * 600, smallPadding * 200).centerCrop().into(viewHolder.galleryImage);
                } else {
                    String imagePath = post.SchoolOldlogo.replace(" ", "%20");
                    imageLoader.get(imagePath, ImageLoader.getImageListener(
                            viewHolder.galleryImage, 0, 0));
                }

                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_gallery));
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);

                // When likes are on, the like icon is grey if Message_Type is "1" and blue
                // otherwise, and messageCount is shown as the like count.
                if (showLikes) {
                    viewHolder.replyDivider.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    int like = R.drawable.ic_like_gray;
                    if (!post.Message_Type.equals("1")) {
                        like = R.drawable.ic_like_blue;
                    }
                    viewHolder.advtAttachmentIcon.setImageResource(like);
                    viewHolder.attachmentCountText.setText(post.messageCount + " Likes");
                }
                // When comments are on, the comment icon is blue unless MessageColor is "0",
                // isDeletedEvent is shown as the comment count, and all three footer containers
                // are shown.
                if (showComments) {
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    int cmnt = R.drawable.ic_comment_gray;
                    if (!post.MessageColor.equals("0")) {
                        cmnt = R.drawable.ic_comment_blue;
                    }
                    viewHolder.updateIcon.setImageResource(cmnt);
                    viewHolder.updateText.setText(post.isDeletedEvent + " Comments");
                }

                // Settles the footer for each pair of flags. Both on keeps container 1 visible.
                // Likes only hides container 2 and turns the update slot into a View action
                // showing the image count. Both off hides all three containers. Comments only
                // keeps what the comment block set.
                if (showLikes && showComments) {
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                } else if (showLikes && !showComments) {
                    viewHolder.bottomIconContainer2.setVisibility(View.GONE);
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.updateText.setText(post.MessageCreatedOn + " Images");
                } else if (!showLikes && !showComments) {
                    viewHolder.bottomIconContainer.setVisibility(View.GONE);
                    viewHolder.bottomIconContainer3.setVisibility(View.GONE);
                    viewHolder.bottomIconContainer2.setVisibility(View.GONE);
                }

            } else if (post.CardType.equalsIgnoreCase("Assignment")) {

                String formattedDate = "";

                // Converts the date from "yyyy-MM-dd HH:mm:ss" to the 12-hour "yyyy-MM-dd hh:mm a"
                // form, then passes it to formatTimeOrDate with that same pattern so it can be
                // read back.
                String orgDate = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", post.MessageCreatedOn);
                formattedDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", orgDate);

                viewHolder.postDateText.setText(formattedDate);

                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");

                viewHolder.detailText.setVisibility(View.VISIBLE);

                // The heading joins type and title with a hyphen: type "Classwork" and title "Ch
                // 2" give "Classwork-Ch 2".
                String assignmentHeading = post.Message_Type + "-" + post.Message_Title;
                // Only "Classwork", in any letter case, gets the classwork colour and icon. Every
                // other type gets the homework colour and icon.
                if (post.Message_Type.equalsIgnoreCase("Classwork")) {
                    setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_assignment_classwork));
                    viewHolder.icon.setImageResource(R.drawable.ic_classwork_white);
                } else { // Home work
                    setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_assignment_homework));


                    viewHolder.icon.setImageResource(R.drawable.ic_homework_white);
                }
                viewHolder.titleText.setText(assignmentHeading);

            } else if (post.CardType.equalsIgnoreCase("NewsLetter")) {

                String formattedDate = "";
                // Same two-step date conversion as Assignment cards, reading MessageCreatedOn.
                String orgDate = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", post.MessageCreatedOn);
                formattedDate = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", orgDate);
                viewHolder.postDateText.setText(formattedDate);

                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_circular));

                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");
                viewHolder.icon.setImageResource(R.drawable.ic_newsletter_white);
                viewHolder.detailText.setVisibility(View.VISIBLE);
            } else if (post.CardType.equalsIgnoreCase("Holiday")) {
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_event));

                // CreateDate is the posting date. For this card type MessageColor and Message_Body
                // hold the holiday's start and end.
                String formattedDate = post.CreateDate;

                String startDate = post.MessageColor;
                String endDate = post.Message_Body;
                String validFormat = "yyyy-MM-dd HH:mm:ss";
                String origDate = DateUtils.reformat(validFormat, "yyyy-MM-dd hh:mm a", formattedDate);
                String dateFormat = "yyyy-MM-dd hh:mm a";
                formattedDate = DateUtils.formatTimeOrDate(dateFormat, origDate);

// to the format "E, dd MMMM yyyy"
                String fromFormat = "yyyy-MM-dd'T'HH:mm:ss";
                // Start and end are converted from the ISO-style pattern with a literal T into the
                // long weekday form. Both values have to match that input pattern.
                String toFormat = "E, dd MMMM yyyy";
                startDate = DateUtils.reformat(fromFormat,
                        toFormat,
                        startDate);
                endDate = DateUtils.reformat(fromFormat,
                        toFormat,
                        endDate);

                // Holiday cards show no action button or reply divider.
                viewHolder.replyDivider.setVisibility(View.GONE);
                viewHolder.bottomIconContainer2.setVisibility(View.GONE);
                viewHolder.holidayContainer.setVisibility(View.VISIBLE);

                viewHolder.postDateText.setText(formattedDate);
                viewHolder.holidayFromText.setText(startDate);
                viewHolder.holidayToText.setText(endDate);
                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.icon.setImageResource(R.drawable.ic_holiday_white);


                // The cancel icon shows when isDeletedEvent is "0" and is hidden otherwise. The
                // field must be non-null.
                if (post.isDeletedEvent.equals("0")) {
                    viewHolder.holidayCancelIcon.setVisibility(View.VISIBLE);
                } else
                    viewHolder.holidayCancelIcon.setVisibility(View.GONE);

                viewHolder.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                startMarquee(viewHolder.titleText);

            } else if (post.CardType.equalsIgnoreCase("Time Table")) {

                String time = "";
                // Time Table dates arrive in the compact "yyyyMMddHHmmss" form and are converted
                // to the 12-hour pattern.
                String orgDate = DateUtils.reformat("yyyyMMddHHmmss", "yyyy-MM-dd hh:mm a", post.CreateDate);
                time = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", orgDate);
                viewHolder.postDateText.setText(time);
                viewHolder.replyText.setText("View");
                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(R.drawable.ic_time_table_white);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_timetable));

            } else if (post.CardType.equalsIgnoreCase("Exam")) {
                String dateString = post.MessageCreatedOn;

                // Cuts everything from the first dot onward, dropping a fractional-seconds tail
                // such as ".123", so the value fits a pattern without milliseconds.
                if (dateString.contains(".")) {
                    dateString = dateString.substring(0, dateString.indexOf("."));
                }

                String orgDate = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", dateString);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", orgDate);

                viewHolder.postDateText.setText(dateString);

                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                String msg = post.messageCount + " Attachments";
                viewHolder.attachmentCountText.setText(msg);
                viewHolder.attachmentCountText.setVisibility(View.VISIBLE);
                viewHolder.advtAttachmentIcon.setVisibility(View.VISIBLE);
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(R.drawable.ic_exam_white);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_exam));

                // Rebuilds this post's subject rows inside the recycled container before it is
                // shown.
                addExamSubjects(viewHolder.examSubjectContainer, position);

                viewHolder.examSubjectContainer.setVisibility(View.VISIBLE);
                viewHolder.examDivider.setVisibility(View.VISIBLE);

                // With no attachments, View appears in container 2; otherwise it appears in the
                // update slot next to the attachment count.
                if (post.messageCount == 0) {
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.replyText.setText("View");
                } else {
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.updateText.setText("View");
                }

            } else if (post.CardType.equalsIgnoreCase("Exam Result")) {
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_result));
                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);

                viewHolder.examResultContainer.setVisibility(View.VISIBLE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);

                // Message_Type is compared with case here, unlike CardType. Both "Other" variants
                // fill the same skill-grade list below the category.
                if (post.Message_Type.equals("Other Exam Result")) {
                    viewHolder.examOtherContainer.setVisibility(View.VISIBLE);
                    viewHolder.examSubjectText.setText(post.Message_Category);

                    viewHolder.detailText.setText(post.Message_Body);
                    addSkillGrades(viewHolder.examOtherContainer, position);

                } else if (post.Message_Type.equals("Other Exam Result New")) {

                    viewHolder.examOtherContainer.setVisibility(View.VISIBLE);
                    viewHolder.examSubjectText.setText(post.Message_Category);

                    viewHolder.detailText.setText(post.Message_Body);
                    addSkillGrades(viewHolder.examOtherContainer, position);

                } else if (post.Message_Type.equals("Exam Result New")) {
                    viewHolder.examResultMainContainer.setVisibility(View.VISIBLE);
                    ExamSubjectResult result = post.examSubjectResult;
                    if (result != null) {
                        viewHolder.examSubjectText.setText(result.getSubjectName());
                        viewHolder.examScoreText.setText(result.getExamStudentResultScore() + "");
                        // isDeletedEvent equal to "1" shows the average and the maximum scores.
                        // Otherwise the average label is renamed to show the grade and the maximum
                        // is hidden. resetCardViews restores that label text and visibility on the
                        // next bind.
                        if (post.isDeletedEvent.equals("1")) {
                            viewHolder.examAvgScoreText.setText(result.getExamSubjectResultAverageScore() + "");
                            viewHolder.examMaxScoreText.setText(result.getExamSubjectResultMaxScore() + "");
                        } else {
                            viewHolder.examAvgLabel.setText("Most Students Scored: ");
                            viewHolder.examAvgScoreText.setText(result.getGrade() + "");
                            viewHolder.examMaxLabel.setVisibility(View.GONE);
                            viewHolder.examMaxScoreText.setVisibility(View.GONE);
                        }
                    }

                    // Admin posts add a fixed note on a new line after the body. Other posts hide
                    // the two labels and two values for average and maximum, leaving only subject
                    // and score.
                    if (post.IsAdmin) {
                        String marks = post.Message_Body + "\n" + "As per exam pattern";
                        viewHolder.detailText.setText(marks);
                    } else {
                        viewHolder.detailText.setText(post.Message_Body);
                        viewHolder.examMaxLabel.setVisibility(View.GONE);
                        viewHolder.examAvgLabel.setVisibility(View.GONE);
                        viewHolder.examAvgScoreText.setVisibility(View.GONE);
                        viewHolder.examMaxScoreText.setVisibility(View.GONE);
                    }


                } else { //All exam results
                    viewHolder.examResultMainContainer.setVisibility(View.VISIBLE);
                    ExamSubjectResult result = post.examSubjectResult;
                    if (result != null) {
                        // Puts the maximum marks in brackets after the body: body "45" with
                        // maximum 100 gives "45   (MM: 100)".
                        String marks = post.Message_Body + "   (MM: " + result.getExamSubjectResultMaxMarks() + ")";
                        viewHolder.detailText.setText(marks);

                        viewHolder.examSubjectText.setText(result.getSubjectName());
                        viewHolder.examScoreText.setText(result.getExamStudentResultScore() + "");
                        viewHolder.examAvgScoreText.setText(result.getExamSubjectResultAverageScore() + "");
                        viewHolder.examMaxScoreText.setText(result.getExamSubjectResultMaxScore() + "");
                    }

                }

                viewHolder.icon.setImageResource(R.drawable.ic_result_white);
                viewHolder.replyText.setText("View");
                // Exam Result dates come from CreateDate in the ISO-style pattern and are
                // converted to 12 hours.
                String dateString = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", post.CreateDate);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);

            } else if (post.CardType.equalsIgnoreCase("Club House") ||
                    post.CardType.equalsIgnoreCase("Student Group")) {
                // Club House cards keep this club icon; Student Group cards switch to the group
                // icon below. Both use the same red card colour.
                int icon = R.drawable.ic_club_white;

                setCardBackground(viewHolder, context.getResources().getColor(R.color.colorRed));

                String dateString = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", post.CreateDate);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);
                viewHolder.replyText.setText("View");
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);

                if (post.CardType.equalsIgnoreCase("Club House"))
                    viewHolder.icon.setImageResource(icon);
                else {
                    viewHolder.icon.setImageResource(R.drawable.ic_group_white);
                }
            } else if (post.CardType.equalsIgnoreCase("StudentExamResult")) {
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_result));
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.postedByText.setText(post.PostedBy);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                // Reuses the fee reminder line and its divider to show MessageColor above the body
                // on this card.
                viewHolder.feeReminderText.setVisibility(View.VISIBLE);
                viewHolder.postFeeDivider.setVisibility(View.VISIBLE);

                viewHolder.feeReminderText.setText(post.MessageColor);

                String attachCount = "" + post.messageCount;
                if (post.messageCount > 1) {
                    attachCount = attachCount + " Attachments";
                } else {
                    attachCount = attachCount + " Attachment";
                }
                viewHolder.attachmentCountText.setText(attachCount);

                String modifiedMsgBody;
                // A null or blank body is replaced by a fixed prompt to download the attached PDF.
                // Any other body gets the same line-break replacement as above.
                if (post.Message_Body == null || post.Message_Body.trim().length() < 1) {
                    modifiedMsgBody = "Please download attached Pdf to view result";
                } else {
                    modifiedMsgBody = post.Message_Body.replaceAll("<br>", "\n")
                            .replaceAll("<br />", "\n")
                            .replaceAll("<br/ >", "\n")
                            .replaceAll("<br/>", "\n");
                }

                viewHolder.detailText.setText(modifiedMsgBody);

                if (post.messageCount == 0) {
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.replyText.setText("View");
                } else {
                    viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                    viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                    viewHolder.updateIcon.setImageResource(R.drawable.ic_view);
                    viewHolder.updateText.setText("View");
                }
                viewHolder.icon.setImageResource(R.drawable.ic_result_white);
                String dateString = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", post.CreateDate);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);
            } else if (post.CardType.equalsIgnoreCase("Quiz")) {
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_quiz));
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.postedByText.setText(post.E_EmpName);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(R.drawable.ic_quiz_white);
                String dateString = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd hh:mm a", post.MessageCreatedOn);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);
                // Non-admin quiz cards show a single Start action.
                if (!post.IsAdmin) {
                    viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                    viewHolder.replyIcon.setImageResource(R.drawable.ic_view_quiz);
                    viewHolder.replyText.setText("Start");
                } else {
                    // Admin quiz cards show a single View action when app_request equals the
                    // compared value. Otherwise they show two actions: Result in the update slot
                    // and View in the attachment slot.
                    boolean isGroupApp = context.getString(R.string.app_request).equalsIgnoreCase("YS Group");

                    if(isGroupApp) {
                        viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                        viewHolder.replyIcon.setImageResource(R.drawable.ic_view_quiz);
                        viewHolder.replyText.setText("View");
                    }else {
                        viewHolder.bottomIconContainer.setVisibility(View.VISIBLE);
                        viewHolder.bottomIconContainer3.setVisibility(View.VISIBLE);
                        viewHolder.updateIcon.setImageResource(R.drawable.ic_star);
                        viewHolder.advtAttachmentIcon.setImageResource(R.drawable.ic_view_quiz);
                        viewHolder.updateText.setText("Result");
                        viewHolder.attachmentCountText.setText("View");
                    }
                }
            } else if (post.CardType.equalsIgnoreCase("Fees Receipt")) {
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_fee_receipt));
                viewHolder.postedByText.setVisibility(View.VISIBLE);
                viewHolder.detailText.setVisibility(View.VISIBLE);
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.postedByText.setText(post.E_EmpName);
                viewHolder.icon.setImageResource(0);
                // Fees Receipt dates come from MessageCreatedOn in the compact "yyyyMMddHHmmss"
                // form.
                String dateString = DateUtils.reformat("yyyyMMddHHmmss", "yyyy-MM-dd hh:mm a", post.MessageCreatedOn);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_attachment);
                viewHolder.icon.setImageResource(R.drawable.ic_fee_receipt);
                viewHolder.replyText.setText("Attachment");

                // Same as advertisements: removes the line limit and the length cap, so the whole
                // receipt text shows.
                viewHolder.detailText.setMaxLines(Integer.MAX_VALUE);

                InputFilter[] newFilterArray = new InputFilter[1];
                newFilterArray[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
                viewHolder.detailText.setFilters(newFilterArray);

                // IsAdmin wins: it shows "Receipt Canceled". Only non-admin receipts with a
                // messageCount of exactly 1 show "Transaction declined". resetCardViews restores
                // the default text and black colour.
                if (post.IsAdmin) {
                    viewHolder.feeReminderText.setVisibility(View.VISIBLE);
                    viewHolder.feeReminderText.setText("Receipt Canceled");
                    // 0xFFFF0000 is opaque red in ARGB.
                    viewHolder.feeReminderText.setTextColor(0xFFFF0000);
                } else if (post.messageCount == 1) {
                    viewHolder.feeReminderText.setVisibility(View.VISIBLE);
                    viewHolder.feeReminderText.setText("Transaction declined");
                    viewHolder.feeReminderText.setTextColor(0xFFFF0000);
                }
            } else if (post.CardType.equalsIgnoreCase("Notice")) {
                int icon = R.drawable.ic_notice_white;

                String dateString = DateUtils.reformat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm a", post.MessageCreatedOn);
                dateString = DateUtils.formatTimeOrDate("yyyy-MM-dd hh:mm a", dateString);

                viewHolder.postDateText.setText(dateString);
                setCardBackground(viewHolder, context.getResources().getColor(R.color.card_bg_notice));
                viewHolder.replyDivider.setVisibility(View.VISIBLE);
                viewHolder.bottomIconContainer2.setVisibility(View.VISIBLE);
                viewHolder.replyIcon.setImageResource(R.drawable.ic_view);
                viewHolder.replyText.setText("View");
                viewHolder.icon.setImageResource(icon);
                viewHolder.detailText.setVisibility(View.VISIBLE);
            }
            // Runs after every branch, so body text is selectable on all card types.
            viewHolder.detailText.setTextIsSelectable(true);
            viewHolder.detailText.setFocusable(true);
            viewHolder.detailText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Shows the full text at once, then after 50 ms, when the layout has line counts, cuts it to
     * three lines if it runs longer. The cut is skipped if the view's limit is no longer three or
     * its text has changed, as when the holder was rebound to another post in the meantime.
     */
    private void setTruncatedText(final String modifiedMsgBody, final TextView textView) {
        textView.setText(modifiedMsgBody);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textView.getMaxLines() == 3
                        && textView.getText().toString().equals(modifiedMsgBody)
                        && textView.getLineCount() > 3) {
                    // getLineEnd(2) is the end offset of the third line. Three characters are
                    // dropped to make room for the dots: an offset of 150 keeps 147 characters
                    // plus "...".
                    int lineEndIndex = textView.getLayout().getLineEnd(2);
                    String text = textView.getText().subSequence(0, lineEndIndex - 3) + "...";
                    textView.setText(text);
                }
                // Turns selection back on after the text may have been replaced.
                textView.setTextIsSelectable(true);
            }
        }, 50);
    }

    /**
     * Both flags only affect Gallery cards. notifyDataSetChanged rebinds every row, so cards
     * already on screen pick up the new flags.
     */
    public void setLikesAndComments(boolean showLikes, boolean showComments) {
        this.showLikes = showLikes;
        this.showComments = showComments;
        notifyDataSetChanged();
    }

    /**
     * Holders are reused across card types, so this restores every optional part to its default.
     * Each branch relies on starting with all sections hidden, a three-line body, the END ellipsis
     * and the default reminder text and colour.
     */
    private void resetCardViews(CardViewHolder viewHolder, int position) {
        viewHolder.feeReminderText.setVisibility(View.GONE);
        viewHolder.feeContainer.setVisibility(View.GONE);

        viewHolder.galleryContainer1.setVisibility(View.GONE);
        viewHolder.galleryContainer2.setVisibility(View.GONE);
        viewHolder.detailText.setVisibility(View.GONE);

        viewHolder.replyDivider.setVisibility(View.GONE);
        viewHolder.bottomIconContainer2.setVisibility(View.GONE);
        viewHolder.bottomIconContainer3.setVisibility(View.GONE);
        viewHolder.examSubjectContainer.setVisibility(View.GONE);

        viewHolder.bottomIconContainer.setVisibility(View.GONE);
        viewHolder.eventContainer.setVisibility(View.GONE);
        viewHolder.advtImage.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        viewHolder.eventCancelIcon.setVisibility(View.INVISIBLE);
        viewHolder.viewMoreText.setVisibility(View.GONE);

        viewHolder.holidayContainer.setVisibility(View.GONE);

        viewHolder.examResultContainer.setVisibility(View.GONE);

        viewHolder.examDivider.setVisibility(View.GONE);
        viewHolder.examOtherContainer.setVisibility(View.GONE);
        viewHolder.examResultMainContainer.setVisibility(View.GONE);
        viewHolder.galleryImage.setVisibility(View.GONE);
        viewHolder.feeStatusMsgText.setVisibility(View.GONE);
        viewHolder.postFeeDivider.setVisibility(View.GONE);
        // These four views start visible; only some Exam Result New cards hide them, so they are
        // made visible again here.
        viewHolder.examMaxLabel.setVisibility(View.VISIBLE);
        viewHolder.examAvgLabel.setVisibility(View.VISIBLE);
        viewHolder.examAvgScoreText.setVisibility(View.VISIBLE);
        viewHolder.examMaxScoreText.setVisibility(View.VISIBLE);

        // onClick reads these tags as the adapter position. They change only when the row is bound
        // again.
        viewHolder.cardView.setTag(position);
        viewHolder.galleryContainer1.setTag(position);
        viewHolder.galleryContainer2.setTag(position);
        viewHolder.advtAttachmentIcon.setTag(position);
        viewHolder.bottomIconContainer2.setTag(position);
        viewHolder.bottomIconContainer3.setTag(position);
        viewHolder.bottomIconContainer.setTag(position);
        viewHolder.advtImage.setTag(position);
        viewHolder.updateIcon.setTag(position);
        viewHolder.attachmentCountText.setTag(position);
        viewHolder.updateText.setTag(position);
        viewHolder.detailText.setTag(position);
        // Undoes the marquee that Advertisement and Holiday cards turn on.
        viewHolder.titleText.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.detailText.setMaxLines(3);
        viewHolder.titleText.setMaxLines(1);
        viewHolder.titleText.setSingleLine(true);
        viewHolder.titleText.setSelected(false);
        viewHolder.advtImage.setImageResource(R.drawable.ic_attachment);
        viewHolder.advtAttachmentIcon.setImageResource(R.drawable.ic_attachment);
        viewHolder.attachmentCountText.setText("");
        viewHolder.galleryImage.setImageResource(0);
        viewHolder.feeReminderText.setText(context.getString(R.string.fees_reminder));
        viewHolder.feeReminderText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        viewHolder.examAvgLabel.setText(context.getString(R.string.average_score));

    }

    /**
     * Paints the dividers and the icon background in the solid colour, then sets a stroke one unit
     * wide on four backgrounds that must be GradientDrawables. The catch ignores any failure, and
     * a failure also skips the strokes after it.
     */
    private void setCardBackground(CardViewHolder viewHolder, int color) {
        viewHolder.titleDivider.setBackgroundColor(color);
        viewHolder.feeDivider.setBackgroundColor(color);
        viewHolder.postFeeDivider.setBackgroundColor(color);
        viewHolder.examDivider.setBackgroundColor(color);
        viewHolder.icon.setBackgroundColor(color);
        viewHolder.replyDivider.setBackgroundColor(color);
        try {
            ((GradientDrawable) viewHolder.container.getBackground()).setStroke((int) AppUtils.dpToPixels(1, context.getResources()), color);
            ((GradientDrawable) viewHolder.advtAttachmentIcon.getBackground()).setStroke((int) AppUtils.dpToPixels(1, context.getResources()), color);
            ((GradientDrawable) viewHolder.replyIcon.getBackground()).setStroke((int) AppUtils.dpToPixels(1, context.getResources()), color);
            ((GradientDrawable) viewHolder.updateIcon.getBackground()).setStroke((int) AppUtils.dpToPixels(1, context.getResources()), color);
        } catch (Exception e) {
        }
    }

    /**
     * Selection is posted so it runs after the current pass. A MARQUEE TextView scrolls only while
     * it is selected.
     */
    private void startMarquee(final TextView tv) {
        tv.post(new Runnable() {
            public void run() {
                tv.setSelected(true);
            }
        });
    }

    /**
     * Clears old rows first, because the container is reused. Adds one row per ExamInfo with its
     * date. For Message_Type "ExamNew", the subject name gets the attribute after a hyphen when
     * there is one, such as "Maths-Theory". A null list leaves the container empty.
     */
    private void addExamSubjects(LinearLayout layout, int index) {
        layout.removeAllViews();
        WallPost post = posts.get(index);

        if (post.examInfoArrayList != null) {
            for (ExamInfo examInfo : post.examInfoArrayList) {
                LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                View view = inflater.inflate(R.layout.list_item_exam_subject, layout, false);
                TextView txt = (TextView) view.findViewById(R.id.exam_subject_name_textview);

                TextView txtDate = (TextView) view.findViewById(R.id.exam_date_textview);
                txtDate.setText(examInfo.getExamDate());

                if (post.Message_Type.equalsIgnoreCase("ExamNew")) {
                    if (examInfo.getExamAttribute() != null) {
                        txt.setText(examInfo.getSubjectName() + "-" + examInfo.getExamAttribute());
                    } else
                        txt.setText(examInfo.getSubjectName());
                } else {
                    txt.setText(examInfo.getSubjectName());
                }
                layout.addView(view);
            }
        }
    }

    /**
     * Clears old rows, then returns early when the list is null or empty. Otherwise rows are
     * numbered from 1, such as "1. Reading: A".
     */
    private void addSkillGrades(LinearLayout layout, int index) {
        layout.removeAllViews();
        WallPost post = posts.get(index);

        if (post.otherSkillGrades == null || post.otherSkillGrades.isEmpty()) return;
        int i = 1;
        for (OtherSkillGrade otherSkillGrade : post.otherSkillGrades) {
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            View view = inflater.inflate(R.layout.list_item_skill_score, layout, false);
            TextView txt = (TextView) view.findViewById(R.id.skill_name_textview);
            txt.setText(i++ + ". " + otherSkillGrade.getSkillName() + ": " + otherSkillGrade.getGrade());

            layout.addView(txt);
        }
    }


    /**
     * Adds or removes the footer row. A full rebind recomputes the row count and view types.
     */
    public void setShowFooter(boolean showFooter) {
        this.hasFooter = showFooter;
        notifyDataSetChanged();
    }

    /**
     * Finds each part of the card layout once when created. Binding then changes only their
     * content and visibility.
     */
    public static class CardViewHolder extends FooterViewHolder
            implements View.OnClickListener {
        /**
         * Receives each click together with the position stored on the clicked view.
         */
        final WallPostListener listener;
        final TextView titleText;
        /**
         * Gallery slots 2 to 5 are cast to Volley's NetworkImageView, so the layout must use that
         * view class at those ids.
         */
        final NetworkImageView galleryImage5;
        final NetworkImageView galleryImage2;
        final NetworkImageView galleryImage3;
        final NetworkImageView galleryImage4;
        final TextView eventDateText;
        final TextView eventDetailText;
        final TextView postedByText;
        final TextView postDateText;
        final TextView feeStatusText;
        final TextView viewMoreText;
        final TextView replyText;
        final TextView feeDueDateText;
        final TextView feeAmountText;
        final TextView feeReminderText;
        final TextView attachmentCountText;
        final TextView updateText;
        final TextView examSubjectText;
        final ImageView readDot;
        final ImageView icon;
        final ImageView eventCancelIcon;
        final ImageView advtAttachmentIcon;
        final ImageView advtImage;
        final ImageView replyIcon;
        final ImageView updateIcon;
        final View replyDivider;
        final View titleDivider;
        final View feeDivider;
        final View postFeeDivider;
        final View examDivider;
        final LinearLayout eventContainer;
        final LinearLayout galleryContainer1;
        final LinearLayout galleryContainer2;
        final LinearLayout examSubjectContainer;
        final RelativeLayout galleryImage5Container;
        final RelativeLayout headingContainer;
        final RelativeLayout feeContainer;
        final View container;
        final LinearLayout examOtherContainer;
        final RelativeLayout examResultMainContainer;
        final TextView eventMonthText;
        final TextView feeStatusMsgText;
        final TextView holidayFromText;
        final TextView holidayToText;
        final TextView examAvgScoreText;
        final TextView examMaxScoreText;
        final TextView examAvgLabel;
        final TextView examMaxLabel;
        final TextView examScoreLabel;
        final ImageView holidayCancelIcon;
        final ImageView galleryImage;
        final ImageView galleryImage1;
        final RelativeLayout holidayContainer;
        final RelativeLayout examResultContainer;
        final TextView examScoreText;
        final TextView detailText;
        final View bottomIconContainer;
        final View bottomIconContainer2;
        final View bottomIconContainer3;
        final View cardView;
        final TextView galleryCountText;

        /**
         * Each cast must match the view class in list_item_wall. The holder registers itself as
         * click listener on the card and its action parts.
         */
        public CardViewHolder(View itemView, WallPostListener listener) {
            super(itemView);
            this.listener = listener;
            galleryImage = (ImageView) itemView.findViewById(R.id.wall_gallery_imageview);
            postFeeDivider = itemView.findViewById(R.id.wall_post_fee_divider);
            readDot = (ImageView) itemView.findViewById(R.id.wall_read_dot_imageview);
            icon = (ImageView) itemView.findViewById(R.id.wall_icon_imageview);
            eventCancelIcon = (ImageView) itemView.findViewById(R.id.event_detail_icon_cancel_imageview);
            advtAttachmentIcon = (ImageView) itemView.findViewById(R.id.wall_advt_attachment_imageview);
            advtImage = (ImageView) itemView.findViewById(R.id.wall_advt_imageview);
            replyIcon = (ImageView) itemView.findViewById(R.id.wall_reply_imageview);
            updateIcon = (ImageView) itemView.findViewById(R.id.wall_update_imageview);
            holidayCancelIcon = (ImageView) itemView.findViewById(R.id.wall_holiday_cancel_imageview);

            galleryImage1 = (ImageView) itemView.findViewById(R.id.wall_gallery_imageview1);
            galleryImage2 = (NetworkImageView) itemView.findViewById(R.id.wall_gallery_imageview2);
            galleryImage3 = (NetworkImageView) itemView.findViewById(R.id.wall_gallery_imageview3);
            galleryImage4 = (NetworkImageView) itemView.findViewById(R.id.wall_gallery_imageview4);
            galleryImage5 = (NetworkImageView) itemView.findViewById(R.id.wall_gallery_imageview5);

            titleText = (TextView) itemView.findViewById(R.id.wall_title_textview);
            postedByText = (TextView) itemView.findViewById(R.id.wall_posted_by_textView);
            postDateText = (TextView) itemView.findViewById(R.id.wall_post_date_textView);
            detailText = (TextView) itemView.findViewById(R.id.wall_post_deatil_textview);
            viewMoreText = (TextView) itemView.findViewById(R.id.wall_view_more_textview);

            replyText = (TextView) itemView.findViewById(R.id.wall_reply_text_view);
            galleryCountText = (TextView) itemView.findViewById(R.id.wall_gallery_image_count_textview);
            eventDateText = (TextView) itemView.findViewById(R.id.event_date_textview);
            eventMonthText = (TextView) itemView.findViewById(R.id.event_month_textview);
            eventDetailText = (TextView) itemView.findViewById(R.id.event_detail_textview);
            feeStatusText = (TextView) itemView.findViewById(R.id.wall_fee_detail_status_textview);
            feeStatusMsgText = (TextView) itemView.findViewById(R.id.wall_fee_detail_status_msg_textview);
            feeDueDateText = (TextView) itemView.findViewById(R.id.wall_fee_detail_due_date_textview);
            feeAmountText = (TextView) itemView.findViewById(R.id.wall_fee_detail_fee_amount_textview);
            feeReminderText = (TextView) itemView.findViewById(R.id.wall_post_fee_reminder_textview);
            attachmentCountText = (TextView) itemView.findViewById(R.id.wall_attachment_count_textview);
            updateText = (TextView) itemView.findViewById(R.id.wall_update_textview);
            holidayFromText = (TextView) itemView.findViewById(R.id.wall_holiday_from_date_textview);
            holidayToText = (TextView) itemView.findViewById(R.id.wall_holiday_to_date_textview);
            examSubjectText = (TextView) itemView.findViewById(R.id.wall_exam_result_subject_textview);
            examScoreText = (TextView) itemView.findViewById(R.id.wall_exam_result_score_textview);

            examAvgScoreText = (TextView) itemView.findViewById(R.id.wall_exam_result_score_avg_textview);
            examMaxScoreText = (TextView) itemView.findViewById(R.id.wall_exam_result_score_max_textview);

            examAvgLabel = (TextView) itemView.findViewById(R.id.wall_exam_result_score_avg);
            examMaxLabel = (TextView) itemView.findViewById(R.id.wall_exam_result_score_max);

            examScoreLabel = (TextView) itemView.findViewById(R.id.wall_exam_result_score);

            replyDivider = itemView.findViewById(R.id.wall_reply_divider_view);
            titleDivider = itemView.findViewById(R.id.wall_title_divider);
            feeDivider = itemView.findViewById(R.id.wall_fee_divider);
            examDivider = itemView.findViewById(R.id.wall_exam_divider);
            container = itemView.findViewById(R.id.wall_container);
            bottomIconContainer = itemView.findViewById(R.id.wall_bottom_icon_container);
            bottomIconContainer2 = itemView.findViewById(R.id.wall_bottom_icon_container2);
            bottomIconContainer3 = itemView.findViewById(R.id.wall_bottom_icon_container3);

            eventContainer = (LinearLayout) itemView.findViewById(R.id.event_container);
            galleryContainer1 = (LinearLayout) itemView.findViewById(R.id.wall_gallery_container1);
            galleryContainer2 = (LinearLayout) itemView.findViewById(R.id.wall_gallery_container2);
            examSubjectContainer = (LinearLayout) itemView.findViewById(R.id.wall_exam_subject_container);

            examOtherContainer = (LinearLayout) itemView.findViewById(R.id.wall_exam_other_container);

            galleryImage5Container = (RelativeLayout) itemView.findViewById(R.id.wall_gallery_image5_container);
            headingContainer = (RelativeLayout) itemView.findViewById(R.id.wall_heading_container);
            feeContainer = (RelativeLayout) itemView.findViewById(R.id.wall_fee_container);
            holidayContainer = (RelativeLayout) itemView.findViewById(R.id.wall_holiday_container);
            examResultContainer = (RelativeLayout) itemView.findViewById(R.id.wall_exam_result_container);
            examResultMainContainer = (RelativeLayout) itemView.findViewById(R.id.wall_exam_result_main_container);

            cardView = itemView.findViewById(R.id.wall_cardview);
            cardView.setOnClickListener(this);
            viewMoreText.setOnClickListener(this);
            galleryContainer1.setOnClickListener(this);
            galleryContainer2.setOnClickListener(this);
            advtAttachmentIcon.setOnClickListener(this);
            bottomIconContainer2.setOnClickListener(this);
            bottomIconContainer3.setOnClickListener(this);
            bottomIconContainer.setOnClickListener(this);
            advtImage.setOnClickListener(this);
            updateIcon.setOnClickListener(this);
            attachmentCountText.setOnClickListener(this);
            updateText.setOnClickListener(this);
            detailText.setTextIsSelectable(true);

        }

        @Override
        public void onClick(View v) {
            // Passes the clicked view along with its position tag. The tag must have been set
            // during binding, or the cast to int fails.
            int pos = (int) v.getTag();
            listener.onWallViewClicked(pos, v);
        }
    }

    /**
     * Holds the footer row and has no fields. It is also the base type through which both holder
     * kinds are created and bound.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
