/*
 * Custom view that paints a row of page dots for a ViewPager. setViewPager must run before
 * anything is drawn: it registers this view as the pager's page change listener and as a global
 * layout listener, and copies the current page. Page changes and layouts update currentPage and
 * call invalidate. onDraw reads the adapter count on every pass, so adding pages only needs a
 * redraw.
 */
package com.calvetec.battery.viewpagerdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Draws one circle per page of the ViewPager it is given, side by side and centred, with the
 * current page filled. It follows the pager's page changes, and after each layout of the pager
 * its current page, since a new adapter puts the pager back on page 1 without onPageSelected.
 */
public class CirclePageIndicator extends View implements BatteryPageChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private ViewPager viewPager;
    int currentPage;
    /**
     * Measured in pixels. It also sets the spacing, since dot centres sit three radii apart.
     */
    private float radius = 3;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // setOnPageChangeListener keeps a single listener, so this replaces any listener set on
        // the pager before.
        viewPager.setOnPageChangeListener(this);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before setViewPager, or while the pager has no adapter, there is nothing to count, so
        // nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float step = radius * 3;
        // x is the centre of the first dot, chosen so the row is centred. Width 100, radius 3 and
        // 4 pages give a step of 9, x = (100 - 27) / 2 = 36.5, and centres from 36.5 to 63.5
        // around 50.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int page = 0; page < count; page++) {
            float cx = x + page * step;
            canvas.drawCircle(cx, y, radius, page == currentPage ? fillPaint : pagePaint);
            // The outline is drawn over the fill on every dot, the current page included.
            canvas.drawCircle(cx, y, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onGlobalLayout() {
        // Only a real change redraws, so the pager's many layout passes cause no extra
        // invalidates. viewPager is non-null here because this listener is added only in
        // setViewPager.
        if (currentPage != viewPager.getCurrentItem()) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }
}
