// Stand-in for com.rd.PageIndicatorView (the pageindicatorview library's dots under a ViewPager).
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The place of the images pager's page indicator; the app only shows or hides it. */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
