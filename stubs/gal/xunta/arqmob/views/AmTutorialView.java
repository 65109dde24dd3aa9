// Stand-in for the maker's UI library view gal.xunta.arqmob.views.AmTutorialView.
package gal.xunta.arqmob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The tutorial screen's panel, holding what its layout puts in it. */
public class AmTutorialView extends FrameLayout {

    public AmTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
