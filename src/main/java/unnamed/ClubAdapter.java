/*
 * Shows a list of clubs in a RecyclerView, one card per club with the club name as its clickable
 * text. onCreateViewHolder inflates the item layout and builds a ClubHolder, and onBindViewHolder
 * writes the club name and stores the row position as the name view's tag. On a tap, the holder
 * reads that tag back and passes the position and the view to the shared WallPostListener. Every
 * row uses the same view type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.Club;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ClubAdapter extends RecyclerView.Adapter {
    private final ArrayList<Club> clubs;
    private final WallPostListener listener;
    private final Context context;

    public static class ClubHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView clubNameView;
        private final WallPostListener listener;
        final CardView cardView;

        public ClubHolder(Context context, View view, WallPostListener listener) {
            super(view);
            this.listener = listener;
            cardView = (CardView) view.findViewById(R.id.club_cardview);
            clubNameView = (TextView) view.findViewById(R.id.club_house_club_name);
            clubNameView.setOnClickListener(this);

            try {
                GradientDrawable drawable = (GradientDrawable) clubNameView.getBackground();
                // Draws a 1.5 dp border in the academics card color around the name view. The cast
                // needs the background to be a GradientDrawable; any exception, including a failed
                // cast or a null background, is caught and printed so the holder is still created.
                drawable.setStroke((int) AppUtils.dpToPixels(1.5f, context.getResources()), context.getResources().getColor(R.color.card_bg_academics));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is the position that bindHolder wrote, so only the name view, the one view
            // given this listener, reports clicks.
            int position = (int) v.getTag();
            listener.onWallViewClicked(position, v);
        }
    }

    public ClubAdapter(Context context, ArrayList<Club> clubs, WallPostListener listener) {
        this.clubs = clubs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;

    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    public void bindHolder(ClubHolder holder, int position) {
        Club club = clubs.get(position);
        holder.clubNameView.setText(club.getClubName());
        // The tag is rewritten on every bind, so a recycled holder reports the row it currently
        // shows, not the row it was first built for.
        holder.clubNameView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ClubHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_club_house, viewGroup, false);
        // The adapter's own context is passed, not the parent's, and the holder uses it to resolve
        // the border width and color.
        return new ClubHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ClubHolder) viewHolder, i);
    }
}
