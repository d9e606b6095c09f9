/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView can still scroll up or down.
 * The list estimates assume every row has the height of the one row measured.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollOffsetCalculator
{
    /**
     * Returns 0 for null, for unsupported view types, and for lists that have no children or no
     * adapter.
     */
    public int computeScrollOffset(final View view, final boolean scrollUp)
    {
        int scrollYEnd = 0;

        if(view == null)
        {
            scrollYEnd = 0;
        }
        else if(view instanceof ScrollView)
        {
            if(scrollUp)
            {
                scrollYEnd = ((ScrollView)view).getScrollY();
            }

            else
            {
                ScrollView scrollView = (ScrollView)view;
                View scrollChild = scrollView.getChildAt(0);

                // Gives the content hidden below the visible window: a child bottom of 2000, a
                // height of 800 and a scrollY of 500 give 700.
                scrollYEnd = scrollChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        }

        else if(view instanceof ListView && ((ListView)view).getChildCount() > 0)
        {
            ListView msgListView = (ListView)view;

            if(msgListView.getAdapter() == null)
            {
                scrollYEnd = 0;
            }
            else if(scrollUp)
            {
                View firstChild = msgListView.getChildAt(0);
                // Multiplies the rows above by the row height and adds the hidden part of the
                // first row: position 3, height 100 and top -40 give 340.
                scrollYEnd = (msgListView.getFirstVisiblePosition()) * firstChild.getHeight() - firstChild.getTop();
            }
            else
            {
                View lastChild = msgListView.getChildAt(msgListView.getChildCount() - 1);
                // Multiplies the rows below the last visible one by its height and adds how far
                // that row extends past the list's bottom.
                scrollYEnd = (msgListView.getAdapter().getCount() - msgListView.getLastVisiblePosition() - 1) * lastChild.getHeight() + lastChild.getBottom() - msgListView.getBottom();
            }
        }

        else if(view instanceof RecyclerView && ((RecyclerView)view).getChildCount() > 0)
        {
            RecyclerView recyclerView = (RecyclerView)view;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if(recyclerView.getAdapter() == null)
            {
                scrollYEnd = 0;
            }
            else if(scrollUp)
            {
                View firstChild = recyclerView.getChildAt(0);
                // Works like the ListView case but uses layout positions and decorated sizes, so
                // item decoration insets are counted.
                scrollYEnd = (recyclerView.getChildLayoutPosition(firstChild)) * layoutManager.getDecoratedMeasuredHeight(firstChild) - layoutManager.getDecoratedTop(firstChild);
            }
            else
            {
                View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                scrollYEnd = (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild) + layoutManager.getDecoratedBottom(lastChild) - recyclerView.getBottom();
            }
        }

        return scrollYEnd;
    }
}
