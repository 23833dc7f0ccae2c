/*
 * Smooth scroller for a leanback grid that returns a unit vector toward the target position,
 * backward or forward along one axis.
 */
package unnamed;

import android.graphics.PointF;

import androidx.leanback.widget.GridLayoutManager;

public final class GridSmoothScroller extends BaseSmoothScroller {
    public final GridLayoutManager gridLayoutManager;

    public GridSmoothScroller(GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // With no children there is no first position to compare against, so null is returned.
        if (target.layoutManager.getChildCount() == 0) {
            return null;
        }
        int firstPosition = ChildPositions.positionOf(gridLayoutManager.w(0));
        // Flag 0x40000 reverses the direction of the flow
        int direction;
        // A target before the first child gives -1, e.g. first 10 and target 4; with the flag set
        // the test flips, so the same numbers give 1.
        if ((gridLayoutManager.C & 0x40000) != 0 ? targetPosition > firstPosition : targetPosition < firstPosition) {
            direction = -1;
        } else {
            direction = 1;
        }
        return gridLayoutManager.s == 0 ? new PointF(direction, 0.0f) : new PointF(0.0f, direction);
    }
}
