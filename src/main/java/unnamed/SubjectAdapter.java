/*
 * Shows subjects as a RecyclerView list of name labels and reports taps to a WallPostListener.
 * bindSubject stores the row position as the label's tag. Each SubjectViewHolder registers itself
 * as the label's click listener and reads that tag back to tell the listener which subject was
 * tapped. All rows share one view type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.Subject;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder>{

    private final ArrayList<Subject>        subjects;
    private final WallPostListener          listener;
    private final Context                   context;

    public SubjectAdapter(final Context                  context,
                          final ArrayList<Subject>        subjects,
                          final WallPostListener          listener) {
        this.subjects = subjects;
        this.context  = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final SubjectViewHolder subjectViewHolder, int i) {
        bindSubject(subjectViewHolder, i);
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSubjectViewHolder(viewGroup, i);
    }

    public SubjectViewHolder createSubjectViewHolder(final ViewGroup viewGroup, final int i) {
        final View subjectLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_subject,
                        viewGroup,
                        false);
        final SubjectViewHolder viewHolder = new SubjectViewHolder(context, subjectLayout, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.subjects.size();
    }

    public void bindSubject(SubjectViewHolder subjectViewHolder, int i) {
        final Subject subject = this.subjects.get(i);
        // The tag is rewritten on every bind because holders are reused. onClick casts it to
        // Integer, so a tag left from an earlier bind would report that earlier position.
        subjectViewHolder.subjectName.setTag(i);
        subjectViewHolder.subjectName.setText(subject.getSubjectName());
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final WallPostListener  listener;
        final TextView subjectName;

        public SubjectViewHolder(final Context context, final View itemView, final WallPostListener listener) {
            super(itemView);
            this.listener       = listener;
            this.subjectName    = (TextView) itemView.findViewById(R.id.subject_name_textview);
            this.subjectName.setOnClickListener(this);
            // Gives the label's background a 1.5 dp outline in the academics card color, converted
            // to pixels for the screen density. This works only when the background is a
            // GradientDrawable. If it is not, or is null, the exception is printed and the
            // background stays as it was.
            try {
                final GradientDrawable drawable =
                        (GradientDrawable) this.subjectName.getBackground();
                drawable.setStroke((int) AppUtils.dpToPixels(1.5f, context.getResources()),
                        context.getResources().getColor(R.color.card_bg_academics));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // The position is the adapter index set in bindSubject, so the listener can look the
            // subject up in the same list.
            final int position = (Integer) v.getTag();
            listener.onWallViewClicked(position, v);
        }
    }
}
