/*
 * Lists due fees, each with a checkbox, and lets the user toggle a fee by long-pressing its row.
 * bindHolder fills in the title, amount and due date, mirrors the fee's selected flag in the
 * checkbox and tags the row with its position. The long-press handler flips that flag on the same
 * list the adapter holds, redraws every row, then sends DueFeeListFragment the fee id with the
 * amount and convenience amount, positive when selecting and negated when deselecting. Selection
 * state therefore lives in the DueFees objects, not in the views.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.fragment.DueFeeListFragment;
import com.valtaren.model.DueFees;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class DueFeesAdapter extends RecyclerView.Adapter {
    private final ArrayList<DueFees> fees;
    private DueFeeListFragment fragment;

    public DueFeesAdapter(Context context, ArrayList<DueFees> list, DueFeeListFragment fragment) {
        this.fees = list;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never hands a
        // holder built for one row to another row.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return fees == null ? 0 : fees.size();
    }

    public void bindHolder(DueFeeHolder holder, int position) {
        // Keeps this holder out of the recycle pool, so each bind fills a holder that no other row
        // has used.
        holder.setIsRecyclable(false);
        DueFees fees = this.fees.get(position);
        holder.titleView.setText(fees.getFeeTitle());
        // Formats with two decimals in the default locale; for example 1250.5 becomes "1250.50".
        String amount = String.format("%.2f", fees.getAmount());
        holder.amountView.setText("Amount: "+amount);

        // When formatting succeeds, the result is split on spaces and only the second and third
        // pieces are shown; this needs at least three space-separated pieces. When it returns
        // null, the due-date text is left as it is.
        String dueDate = DateUtils.formatWeekday("dd.MM.yyyy", fees.getDueDate());
        if(dueDate != null) {
            String[] values = dueDate.split(" ");
            holder.dueDateView.setText("Due By: "+ values[1]+" "+values[2]);
        }

        // check if previously clicked
        holder.checkBox.setChecked(fees.isSelected());
        // The long-press handler reads this tag to find which fee in the shared list to toggle.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public DueFeeHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_due_fees, viewGroup, false);
        return new DueFeeHolder(view, this, fees, this.fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((DueFeeHolder) viewHolder, i);
    }

    public static class DueFeeHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CheckBox checkBox;
        public TextView titleView;
        public TextView amountView;
        public TextView dueDateView;

        public DueFeeHolder(final View itemView, final DueFeesAdapter adapter, final ArrayList<DueFees> feeList, final DueFeeListFragment fragment) {
            super(itemView);
            this.itemView = itemView;
            this.checkBox = (CheckBox) itemView.findViewById(R.id.fee_checkbox);
            this.titleView = (TextView) itemView.findViewById(R.id.fees_title_textview);
            this.amountView = (TextView) itemView.findViewById(R.id.fees_amount_textview);
            this.dueDateView = (TextView) itemView.findViewById(R.id.fees_due_date_textview);


            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Changes the fee object itself, so the next bind of this row shows the new
                    // state through isSelected.
                    int position = (int) v.getTag();
                    DueFees fees = feeList.get(position);
                    fees.setSelected(!fees.isSelected());
                    adapter.notifyDataSetChanged();

                    if(fees.isSelected()) {
                        fragment.adjustAmount(fees.getFeeId(), fees.getAmount(), fees.getConvienceAmount());
                    } else {
                        // Deselecting sends the same values negated, for example 500.0 and 10.0
                        // become -500.0 and -10.0, so a select followed by a deselect sends
                        // opposite amounts.
                        fragment.adjustAmount(fees.getFeeId(), fees.getAmount() * -1.0, fees.getConvienceAmount() * -1.0);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

        }
    }


}
