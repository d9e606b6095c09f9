/*
 * Lists likes and comments in a RecyclerView, and each row shows the student name, the comment
 * text and its creation time reformatted for display. The adapter holds the list passed in by the
 * caller. The create and bind overrides delegate to createCommentViewHolder and bindComment.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.LikeComment;

import java.util.ArrayList;

public class LikeCommentAdapter extends RecyclerView.Adapter<LikeCommentAdapter.LikeCommentViewHolder> {

    private final Context                   context;
    private final ArrayList<LikeComment>    likeComments;

    public LikeCommentAdapter(final Context context, final ArrayList<LikeComment> likeComments) {
        this.likeComments   = likeComments;
        this.context        = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return likeComments == null ? 0 : likeComments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView therefore reuses a holder only for the
        // row at the same position and creates a new holder for every other position.
        return position;
    }
    @Override
    public void onBindViewHolder(final LikeCommentViewHolder commentViewHolder, int i) {
        bindComment(commentViewHolder, i);
    }

    @Override
    public LikeCommentViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return createCommentViewHolder(viewGroup, i);
    }

    public void bindComment(final LikeCommentViewHolder commentViewHolder, int i) {
        final LikeComment likeComment = likeComments.get(i);
        commentViewHolder.comment.setText(likeComment.getComment());
        commentViewHolder.studentName.setText(likeComment.getStudentName());
        // Parses the stored create date with the first pattern, an ISO-style date and time with a
        // literal T. It then formats the date with the second pattern, which shows weekday, day,
        // month and 12-hour time with an AM/PM marker.
        final String dateTime = DateUtils.reformat("yyyy-MM-dd'T'HH:mm:ss",
                                                   "EEE, dd MMM, hh:mm a",
                                                    likeComment.getCreateDate());
        commentViewHolder.dateTime.setText(dateTime);
    }

    public LikeCommentViewHolder createCommentViewHolder(final ViewGroup viewGroup, final int i) {
        final View commentLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_like_comment, viewGroup, false);
        final LikeCommentViewHolder viewHolder = new LikeCommentViewHolder(commentLayoutView);
        return viewHolder;
    }

    public static class LikeCommentViewHolder extends RecyclerView.ViewHolder {
        public TextView studentName;
        public TextView dateTime;
        public TextView comment;

        public LikeCommentViewHolder(final View itemView) {
            super(itemView);
            this.studentName    = (TextView) itemView.findViewById(R.id.like_comment_student_name_textView);
            this.dateTime       = (TextView) itemView.findViewById(R.id.like_comment_datetime_textView);
            this.comment        = (TextView) itemView.findViewById(R.id.like_comment_textView);
        }
    }
}
