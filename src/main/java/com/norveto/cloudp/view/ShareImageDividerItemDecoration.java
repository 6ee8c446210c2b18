package com.norveto.cloudp.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap between the thumbnails of the shared-image strip: 1 puts it to the right of each item
 * (horizontal strip, portrait), 2 below each item (vertical strip, landscape).
 */
public class ShareImageDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 8;
    private final int orientation;
    private final int gap;

    public ShareImageDividerItemDecoration(int orientation) {
        this.orientation = orientation;
        // The gap is rounded to the nearest pixel using the system density: 8 dp at density 1.33
        // is 10.64, stored as 11.
        this.gap = (int) (GAP_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than 1 puts the gap below the item.
        if (orientation == 1) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }
}
