/*
 * Draws a dot page indicator under the items of a horizontally scrolling RecyclerView.
 * getItemOffsets reserves a strip of bottomOffset pixels below each item. onDrawOver runs after
 * the children are drawn and paints one inactive dot per adapter item, centred in that strip. It
 * then paints the active dot, sliding it toward the next position in proportion to how far the
 * first visible item has scrolled off. One Paint is shared and recoloured before each pass.
 */
package com.zenvitec.booster.internal.library.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read from the system resources once, when the class loads. With density 2.0 the values below
     * become a 128 px offset, 12 px dots and 32 px spacing.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    private int activeColor;
    private int inactiveColor = 0x8C000000;

    private final int bottomOffset = (int) (64 * density);
    private final float dotSize = 6 * density;
    /**
     * In stroke style, a stroke this wide drawn around a circle of radius dotStrokeWidth/2 covers
     * the whole disk, so each dot looks solid.
     */
    private final float dotStrokeWidth = dotSize;
    private final float dotSpacing = 16 * density;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();

    public CirclePagerIndicatorDecoration(String colorHex) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.activeColor = Color.parseColor(colorHex);
        paint.setStrokeWidth(dotStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = dotStrokeWidth * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // At density 2 with 3 items the indicator is 36 + 64 = 100 px wide, so in a 1080 px parent
        // the dot centres fall at 490, 534 and 578.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - bottomOffset / 2F;

        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        // Requires a LinearLayoutManager; the cast fails for any other layout manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activeItem = layoutManager.findFirstVisibleItemPosition();
        // With no visible child, as with an empty adapter, only the inactive dots are drawn.
        if (activeItem == RecyclerView.NO_POSITION) {
            return;
        }

        View firstActiveChild = layoutManager.findViewByPosition(activeItem);
        int left = firstActiveChild.getLeft();
        int width = firstActiveChild.getWidth();
        // left goes negative as the item scrolls left. A width of 1000 and a left of -250 give
        // 0.25, which the accelerate-decelerate curve maps to about 0.146.
        float progress = interpolator.getInterpolation(-left / (float) width);

        drawActiveDot(c, indicatorStartX, indicatorPosY, activeItem, progress);
    }

    // Method dedicated to drawing the dots of the indicator
    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        // width of item indicator including padding
        final float itemWidth = dotStrokeWidth + dotSpacing;

        float start = indicatorStartX;
        paint.setColor(inactiveColor);
        // draw a dot for every item
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, indicatorPosY, dotStrokeWidth / 2F, paint);
            start += itemWidth;
        }
    }

    private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        // width of item indicator including padding
        final float itemWidth = dotStrokeWidth + dotSpacing;

        paint.setColor(activeColor);
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, dotStrokeWidth / 2F, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // calculate partial highlight
            float partialLength = dotStrokeWidth * progress + dotSpacing * progress;
            // partialLength equals itemWidth times progress, so at progress 1 the dot reaches the
            // next position. With a 44 px itemWidth and progress 0.146, the dot sits about 6.4 px
            // to the right.
            c.drawCircle(highlightStart + partialLength, indicatorPosY, dotStrokeWidth / 2F, paint);
        }
    }
}
