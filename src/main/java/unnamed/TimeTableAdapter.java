/*
 * Builds the time-table list for a ListView, with one row per TimeTablePeriod. getView reuses a
 * row and its TimeTableViewHolder when one is offered and fills in the period name and time range.
 * It then picks one of two layouts: a full-width name bar for periods flagged visible, or a 160 dp
 * name column followed by one subject-and-teacher entry per subject, with dividers between them.
 * Because rows are recycled, every call resets the subject container, width and background before
 * applying the period's own values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.TimeTablePeriod;
import com.valtaren.model.TimeTableSubject;

import java.util.ArrayList;

public class TimeTableAdapter extends BaseAdapter {

    private final Context                   context;
    private final LayoutInflater            inflater;
    private final ArrayList<TimeTablePeriod> periods;

    public TimeTableAdapter(final ArrayList<TimeTablePeriod> periods, final Context context) {
        this.periods  = periods;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context  = context;
    }

    @Override
    public int getCount() {
        return periods.size();
    }

    @Override
    public Object getItem(int i) {
        return periods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TimeTableViewHolder holder;
        // A new row looks up its child views once and keeps them in a holder stored as the view's
        // tag. A recycled row gets them back from that tag.
        if (view == null) {
            holder = new TimeTableViewHolder();
            view = this.inflater.inflate(R.layout.lit_item_time_table, viewGroup, false);
            holder.periodNo         = (TextView) view.findViewById(R.id.period_no_textview);
            holder.periodTime       = (TextView) view.findViewById(R.id.period_time_textview);
            holder.divider          = view.findViewById(R.id.period_no_divider);
            holder.subjectContainer = (LinearLayout) view.findViewById(R.id.period_subject_container);
            holder.nameContainer    = (LinearLayout) view.findViewById(R.id.period_name_container);
            view.setTag(holder);
        } else {
            holder = (TimeTableViewHolder) view.getTag();
        }
        final TimeTablePeriod period = this.periods.get(i);
        holder.periodNo.setText(period.getPeriodName());
        // Shows the range as the from time, a spaced dash, then the to time.
        holder.periodTime.setText(period.getFromTime() + " - " + period.getToTime());
        // Subject entries left from the row's previous period are cleared first, because entries
        // are added as child views on every call.
        holder.subjectContainer.removeAllViews();
        holder.subjectContainer.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams;
        // Periods flagged visible stretch the name container across the row, use the
        // colorBackround color and get no subject entries.
        if (period.isPeriodIsVisible()) {
            layoutParams = (RelativeLayout.LayoutParams) holder.nameContainer.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.nameContainer.setLayoutParams(layoutParams);
            view.setBackgroundColor(this.context.getResources().getColor(R.color.colorBackround));
        } else {
            layoutParams = (RelativeLayout.LayoutParams) holder.nameContainer.getLayoutParams();
            // Other periods get a fixed 160 dp name column, converted to pixels, which leaves room
            // for the subject list.
            layoutParams.width = (int) AppUtils.dpToPixels(160.f, this.context.getResources());
            holder.nameContainer.setLayoutParams(layoutParams);
            view.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));

            final ArrayList<TimeTableSubject> timeTableSubjects = period.getTimeTableSubjects();
            // A null subject list leaves the container empty.
            if(timeTableSubjects != null){
                final int size = timeTableSubjects.size();
                int j = 1;
                for(final TimeTableSubject subject : timeTableSubjects){
                    final View subjectLayout =
                            this.inflater.inflate(R.layout.list_item_time_table_subject, holder.subjectContainer, false);
                    final TextView subjectName    = (TextView) subjectLayout.findViewById(R.id.period_subject_textview);
                    final TextView teacherName    = (TextView) subjectLayout.findViewById(R.id.period_teacher_textview);
                    subjectName.setText(subject.getSubjectName());
                    teacherName.setText(subject.getSubjectTeacher());
                    holder.subjectContainer.addView(subjectLayout);
                    // j counts subjects from 1, so a divider follows every subject except the
                    // last; three subjects give two dividers.
                    if(j < size) {
                        final View divider = new View(this.context);
                        // Each divider is full width, 1.5 dp tall and drawn in the primary color.
                        final int dividerHeight = (int) AppUtils.dpToPixels(1.5f, this.context.getResources());
                        divider.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
                        divider.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
                        holder.subjectContainer.addView(divider);
                    }
                    j++;
                }
            }
        }
        return view;
    }

    public static class TimeTableViewHolder {
        public TextView       periodNo;
        public TextView       periodTime;
        public View           divider;
        public LinearLayout   subjectContainer;
        public LinearLayout   nameContainer;
    }
}
