/*
 * Shows a list of messages, each with its body text, author, post time and any attachment rows,
 * and can add one header row after the last message. getItemViewType and getItemCount decide
 * whether that extra row exists. createHolder builds a plain BaseHolder for the header and a
 * MessageHolder for each message, and bindHolder fills only MessageHolders. Attachment rows are
 * inflated again on every bind, and tapping one starts DownloadIntentService with the file name,
 * the download URL and a school/branch path. Only the header row reports clicks to the
 * WallPostListener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.Attachment;
import com.valtaren.model.wall.EventDetail;
import com.valtaren.service.DownloadIntentService;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class MessageAdapter extends RecyclerView.Adapter {
    private final ArrayList<EventDetail> items;
    private final Context context;
    private final WallPostListener listener;

    /**
     * When true, one extra header row follows the last message; setShowHeader changes it and
     * redraws the list.
     */
    private boolean showHeader = false;

    public static class BaseHolder extends RecyclerView.ViewHolder {
        final WallPostListener listener;

        public BaseHolder(View itemView, final WallPostListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message rows pass a null listener, so tapping them does nothing; only the
                    // header row reaches the listener.
                    if (BaseHolder.this.listener != null) {
                        // The position is always reported as 0, since there is only one header
                        // row.
                        BaseHolder.this.listener.onWallViewClicked(0, v);
                    }
                }
            });
        }
    }

    public static class MessageHolder extends BaseHolder {
        final TextView titleView;
        final LinearLayout attachmentContainer;
        final TextView postedByView;
        final TextView postDateView;
        final View container;

        public MessageHolder(View itemView) {
            super(itemView, null);

            // find views here
            container = itemView.findViewById(R.id.message_container);
            titleView = (TextView) itemView.findViewById(R.id.message_title_textview);
            attachmentContainer =  (LinearLayout) itemView.findViewById(R.id.message_attachment_container);
            postedByView = (TextView) itemView.findViewById(R.id.message_posted_by_textview);
            postDateView = (TextView) itemView.findViewById(R.id.message_post_date_textview);

            // Makes the message body selectable so its text can be copied.
            titleView.setTextIsSelectable(true);
        }
    }

    public MessageAdapter(Context context, ArrayList<EventDetail> items, String userId, String userRole, WallPostListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 is a message. For example, with 3 messages and the
        // header on, the count is 4 and only position 3 gets type 1.
        return showHeader && position == items.size() ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows even with the header on, so getItemViewType never reads a null
        // list.
        return items == null ? 0 : showHeader ? items.size() + 1 : items.size();
    }

    public void bindHolder(BaseHolder baseHolder, int position) {
        if(baseHolder instanceof MessageHolder ) {
            MessageHolder holder = (MessageHolder) baseHolder;
            // The header holder is not a MessageHolder, so this read only runs for positions below
            // items.size().
            EventDetail eventDetail = items.get(position);
            final String message = eventDetail.message_Body;
            String createDate = eventDetail.createDate;

            // The replacements use regexes. The last pattern matches a backslash followed by the
            // letter n, so the two-character text \n becomes a real line break.
            String msgTxt = message;
            // The spellings of the HTML break tag become real line breaks before display.
            msgTxt = msgTxt.replaceAll("<br>","\n").replaceAll("<br />","\n").replaceAll("<br/>","\n")
                    .replaceAll("\\\\n","\n");

            // Holders are recycled, so attachment rows from the previous message are removed
            // before new ones are added.
            holder.attachmentContainer.removeAllViews();
            holder.titleView.setText(msgTxt);
            holder.postedByView.setText(eventDetail.postedBy);

            // set time
            String timeText;
            // Rows that are not the first row get a date pattern with the weekday and show their
            // attachments; the first row uses a shorter pattern and shows no attachments.
            if(!eventDetail.isFirstRow) {
                timeText = DateUtils.formatTimeOrDate("EEE dd MMM yyyy h:mm a", createDate + " " + eventDetail.createTime.trim());
                if(eventDetail.attachmentArrayList!=null && !eventDetail.attachmentArrayList.isEmpty()) {
                    addAttachments(eventDetail.attachmentArrayList, holder.attachmentContainer, eventDetail.schoolId, eventDetail.branchId);
                }
            } else {
                timeText =  DateUtils.formatTimeOrDate("dd MMM yyyy h:mm a", createDate + " " + eventDetail.createTime.trim());
            }
            holder.postDateView.setText(timeText);

            if(eventDetail.isFirstRow)
            {
                try {
                    // The first row gets the compose-message border color and the others get the
                    // message color. A background that is not a GradientDrawable is caught and
                    // printed.
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground();
                    drawable.setStroke((int) AppUtils.dpToPixels(1.5f, context.getResources()), context.getResources().getColor(R.color.card_bg_compose_message));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground();
                    drawable.setStroke((int) AppUtils.dpToPixels(1.5f, context.getResources()), context.getResources().getColor(R.color.card_bg_message));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * param is the school id and param1 the branch id; they are joined into the path that is sent
     * to the download service.
     */
    private void addAttachments(ArrayList<Attachment> list, LinearLayout linearLayout, int param, String param1) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        for (Attachment attachment : list) {

            String messageAttachmentVal = attachment.getSchoolAttachment_Name();

            View messageheader = inflater.inflate(R.layout.list_item_attachment,linearLayout, false);
            TextView fileNametextView = (TextView) messageheader.findViewById(R.id.attachment_title_textview);
            ImageView attachMentImage = (ImageView) messageheader.findViewById(R.id.attachment_type_imageview);
            fileNametextView.setText(messageAttachmentVal);
            // Each row carries two tags: the plain tag holds the Attachment, and the keyed tag
            // holds the path, for example school 12 and branch "3" give "12/3".
            messageheader.setTag(attachment);
            messageheader.setTag(R.id.attachment_title_textview, param + "/"+ param1);

            attachMentImage.setVisibility(View.VISIBLE);

            // The extension is the text after the last dot, for example "Notes.PDF" gives "PDF",
            // which matches the pdf case because the comparisons ignore case. A name with no dot
            // is used whole and ends at the text icon.
            String extension = messageAttachmentVal.substring(messageAttachmentVal.lastIndexOf(".") + 1, messageAttachmentVal.length());
            if (extension.equalsIgnoreCase("pdf")) {
                attachMentImage.setImageResource(R.drawable.ic_pdf);
            } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                attachMentImage.setImageResource(R.drawable.ic_docx);
            }   else if (extension.equalsIgnoreCase("png")) {
                attachMentImage.setImageResource(R.drawable.ic_png);
            } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                attachMentImage.setImageResource(R.drawable.ic_xls);
            } else if (extension.equalsIgnoreCase("zip")) {
                attachMentImage.setImageResource(R.drawable.ic_zip);
            } else if (extension.equalsIgnoreCase("rar")) {
                attachMentImage.setImageResource(R.drawable.ic_rar);
            } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                attachMentImage.setImageResource(R.drawable.ic_jpeg);
            } else if (extension.equalsIgnoreCase("gif")) {
                attachMentImage.setImageResource(R.drawable.ic_gif);
            } else if (extension.equalsIgnoreCase("bmp")) {
                attachMentImage.setImageResource(R.drawable.ic_bmp);
            } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
                attachMentImage.setImageResource(R.drawable.ic_audio);
            } else if (
                    extension.equalsIgnoreCase("mp4") ||
                            extension.equalsIgnoreCase("mov") ||
                            extension.equalsIgnoreCase("flv") ||
                            extension.equalsIgnoreCase("mkv") ||
                            extension.equalsIgnoreCase("avi") ||
                            extension.equalsIgnoreCase("wmv") ||
                            extension.equalsIgnoreCase("amv") ||
                            extension.equalsIgnoreCase("mpeg") ||
                            extension.equalsIgnoreCase("3gp") ||
                            extension.equalsIgnoreCase("video")
                    ) {
                attachMentImage.setImageResource(R.drawable.ic_video_black);
            } else {
                // Any extension not listed above gets the generic text icon.
                attachMentImage.setImageResource(R.drawable.ic_text);
            }

            messageheader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attachment attachment = (Attachment) v.getTag();
                    String path = (String) v.getTag(R.id.attachment_title_textview);
                    String fileName = attachment.getAttachmentUrl();
                    // Keeps only the part after the last slash, for example "files/report.pdf"
                    // gives "report.pdf".
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                    Intent intent = new Intent(context, DownloadIntentService.class);
                    intent.putExtra("url", fileName);
                    intent.putExtra("download_url", attachment.getAttachmentUrl());
                    intent.putExtra("Student_SchoolID", path);
                    // The URL, the file name and the path are sent as intent extras, and the
                    // download runs in the service.
                    context.startService(intent);
                }
            });

            linearLayout.addView(messageheader);

        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public BaseHolder createHolder(ViewGroup parent, int type) {
        View view;
        // Type 1 comes from getItemViewType for the header row; every other type gets a message
        // layout.
        if (type == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_header, parent, false);
            return new BaseHolder(view, listener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false);
            return new MessageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseHolder) viewHolder, i);
    }
}
