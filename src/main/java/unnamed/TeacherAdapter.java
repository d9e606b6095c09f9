/*
 * Lists employees as checkbox rows, of which at most one can be selected, tracked by
 * selectedPosition. Each holder receives the shared checkListener. bindTeacher sets the row's tag,
 * text, enabled state and checked state. When the user checks a different row, the listener moves
 * the selection, updates the employees' checked flags and posts a full rebind so the old row
 * unchecks. getSelectedPosition lets the caller read the choice.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.EmployeeInfo;

import java.util.ArrayList;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder>{

    /**
     * This is the index into employees of the single checked row, or -1 while nothing is selected.
     */
    private int     selectedPosition    = -1;
    private Context context;
    private ArrayList<EmployeeInfo> employees;

    public TeacherAdapter(Context context, ArrayList<EmployeeInfo> employees) {
        this.employees = employees;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final TeacherViewHolder teacherViewHolder, int i) {
        bindTeacher(teacherViewHolder, i);
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTeacherViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return this.employees.size();
    }

    public void bindTeacher(TeacherViewHolder teacherViewHolder, int i) {
        final EmployeeInfo teacher = this.employees.get(i);
        // The tag is set before setChecked below, because that call can fire checkListener, which
        // reads the position from the tag.
        teacherViewHolder.checkBox.setTag(i);
        Log.e("onBindView ", "isChecked "+teacher.isChecked() +"  position "+i);
        teacherViewHolder.checkBox.setText(teacher.getEmpName());
        // Employees with the "Non App User" status are shown grey and unclickable, without the
        // phone icon and with the status text visible. All other rows are re-enabled explicitly,
        // because a reused holder may still carry the disabled state.
        if(teacher.getEmpStatus().equalsIgnoreCase("Non App User")){
            teacherViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            teacherViewHolder.checkBox.setEnabled(false);
            teacherViewHolder.checkBox.setClickable(false);
            teacherViewHolder.statusText.setVisibility(View.VISIBLE);
            teacherViewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.colorGray));
        }else{
            teacherViewHolder.checkBox.setEnabled(true);
            teacherViewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone, 0);
            teacherViewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.colorBlack));
            teacherViewHolder.statusText.setVisibility(View.GONE);
            teacherViewHolder.checkBox.setClickable(true);
        }
        // The checked state comes from selectedPosition, not from the employee's own flag.
        teacherViewHolder.checkBox.setChecked(i == selectedPosition);
    }

    public TeacherViewHolder createTeacherViewHolder(ViewGroup viewGroup, int i) {
        final View teacherLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_teacher,
                        viewGroup,
                        false);
        final TeacherViewHolder viewHolder = new TeacherViewHolder(teacherLayout, checkListener);
        return viewHolder;
    }

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();
            // Only checking a row other than the current selection has any effect; unchecking a
            // row, or checking the selected row again, changes nothing. For example, with row 2
            // selected, checking row 5 clears row 2's flag, sets row 5's flag and makes 5 the
            // selection.
            if (isChecked && position != selectedPosition) {
                if(selectedPosition != -1)
                    employees.get(selectedPosition).setChecked(false);
                employees.get(position).setChecked(true);
                selectedPosition = position;
                // The rebind is posted to the current thread's queue instead of running here. This
                // callback can arrive while the RecyclerView is binding, and a data-set change is
                // not allowed at that point.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    };

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CheckBox checkBox;
        TextView statusText;
        View     root;

        public TeacherViewHolder(View itemView, CompoundButton.OnCheckedChangeListener checkListener) {
            super(itemView);
            this.checkBox  = (CheckBox) itemView.findViewById(R.id.teacher_name_textview);
            this.statusText  = (TextView) itemView.findViewById(R.id.teacher_status_textview);
            checkBox.setOnCheckedChangeListener(checkListener);
            this.root = itemView;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
