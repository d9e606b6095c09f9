/*
 * Lists GPS routes by name in a RecyclerView, one row per route. bindHolder sets the route name
 * and stores the row position as the name view's tag; tapping the name reads that tag and passes
 * the position and the view to the WallPostListener. All rows share one view type.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.sync.GpsClubData;

import java.util.ArrayList;

public class RouteAdapter extends RecyclerView.Adapter {
    private ArrayList<GpsClubData> routes;
    private Context context;
    private WallPostListener listener;

    public static class  RouteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView routeNameView;
        private WallPostListener listener;

        public RouteHolder(View itemView, WallPostListener listener) {
            super(itemView);
            this.routeNameView = (TextView) itemView.findViewById(R.id.route_name_textview);
            this.routeNameView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag that bindHolder wrote on the name view, the only
            // view this listener is attached to.
            int position = (int) v.getTag();
            listener.onWallViewClicked(position, v);
        }
    }

    public RouteAdapter(Context context, ArrayList<GpsClubData> list, WallPostListener listener) {
        this.routes = list;
        this.context = context;
        this.listener = listener;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return routes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public RouteHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_route_name, viewGroup, false);
        return new RouteHolder(view, listener);
    }

    public void bindHolder(RouteHolder holder, int position) {
        GpsClubData data = this.routes.get(position);
        // The tag is set on every bind, so a recycled holder reports the route it currently shows.
        holder.routeNameView.setTag(position);
        holder.routeNameView.setText(data.getRouteName());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((RouteHolder) viewHolder, i);
    }
}
