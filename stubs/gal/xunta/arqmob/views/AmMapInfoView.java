// Stand-in for the maker's UI library view gal.xunta.arqmob.views.AmMapInfoView.
package gal.xunta.arqmob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel over the AR+ map that holds what its layout puts in it. */
public class AmMapInfoView extends FrameLayout {

    public AmMapInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
