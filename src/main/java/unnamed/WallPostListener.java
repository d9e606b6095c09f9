/*
 * Receives the selection of a wall post, and clicks on a view within a wall item, each with its
 * position.
 */
package unnamed;

import android.view.View;

import com.valtaren.model.wall.WallPost;

public interface WallPostListener {
    void onWallPostSelected(int pos, WallPost wall);
    void onWallViewClicked(int pos, View view);
}
