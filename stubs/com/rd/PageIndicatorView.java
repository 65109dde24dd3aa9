// Stand-in for com.rd.PageIndicatorView (the pageindicatorview library's dots under a ViewPager).
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the ViewPager beside it in its parent, the selected page's dot filled
 * white and the others grey.
 */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager pager;

    private final ViewPager.SimpleOnPageChangeListener pageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            };
    private final ViewPager.OnAdapterChangeListener adapterListener =
            new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager viewPager,
                                             @Nullable PagerAdapter oldAdapter,
                                             @Nullable PagerAdapter newAdapter) {
                    requestLayout();
                    invalidate();
                }
            };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are a fixed 8 dp here and XML attributes are ignored, unlike the library, which
        // reads radius, colours and pager from its piv_ attributes.
        dot = 8 * context.getResources().getDisplayMetrics().density;
    }

    private int getCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        // This stub only takes the first ViewPager sibling, while the library can also be given a
        // pager through setViewPager.
        for (int i = 0; pager == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ViewPager) pager = (ViewPager) parent.getChildAt(i);
        }
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (getCount() * dot * 2), widthMeasureSpec),
                resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getCount(); i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xffffffff : 0x99bdbdbd);
            canvas.drawCircle(dot * (2 * i + 1), dot / 2, dot / 2, paint);
        }
    }
}
