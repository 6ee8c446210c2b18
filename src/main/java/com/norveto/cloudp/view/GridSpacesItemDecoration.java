/*
 * Gives every cell of a GridLayoutManager grid equal spacing, with outer edges equal to the gaps
 * between cells. Spacing comes only from getItemOffsets, which reads the item's span index, span
 * size and span group. The first row (or first column when horizontal) also gets leading space.
 * Cross-axis offsets are split so that neighbouring cells add up to one full gap.
 */
package com.norveto.cloudp.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {


    private int leftRight;
    private int topBottom;

    public GridSpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    /**
     * Draws nothing of its own; the spacing is purely item offsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Precondition: the RecyclerView must use a GridLayoutManager, otherwise the cast throws.
        GridLayoutManager gridLayoutManager= (GridLayoutManager)parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = gridLayoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);

        int orientation=gridLayoutManager.getOrientation();
        if (orientation==OrientationHelper.VERTICAL){
            // In a vertical grid the span group is the row, so only row 0 gets top space and every
            // row gets bottom space.
            int groupId=gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position,column);
            if (groupId==0){
                outRect.top=topBottom;
            }
            outRect.bottom=topBottom;

            if (layoutParams.getSpanSize()==column){
                outRect.right=outRect.left=leftRight;
            }else {
                // With 3 columns and leftRight 30, span index 0 gives left 30, right 10; index 1
                // gives 20 and 20; index 2 gives 10 and 30, so every gap and edge is 30.
                outRect.left = (int)( ( (column-layoutParams.getSpanIndex())/(float)column)*leftRight);
                outRect.right = (int)((leftRight*(column+1)/(float)column)-outRect.left);
            }

        }else{
            // Horizontal grids mirror the rule: the group is the column, and topBottom is split
            // across span indexes.
            int groupId=gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position,column);
            if (groupId==0){
                outRect.left=leftRight;
            }
            outRect.right=leftRight;
            if (layoutParams.getSpanSize()==column){
                outRect.bottom=outRect.top=topBottom;
            }else {
                outRect.top = (int)(((column-layoutParams.getSpanIndex())/(float)column)*topBottom);
                outRect.bottom = (int)((topBottom*(column+1)/(float)column)-outRect.top);
            }


        }

    }
}
