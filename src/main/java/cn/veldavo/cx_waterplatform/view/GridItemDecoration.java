/*
 * getItemOffsets reserves dividerHeight pixels under every item, and onDraw paints the drawable
 * into that gap across the child's width.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a divider below every item of a RecyclerView.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public GridItemDecoration(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int dividerHeight() {
        // Drawables with no intrinsic height report -1, which the floor of 1 turns into a 1px
        // line; a null drawable means no gap at all.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin so the divider lands in the space getItemOffsets
            // reserved.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(child.getLeft(), top, child.getRight(), top + dividerHeight());
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight());
    }
}
