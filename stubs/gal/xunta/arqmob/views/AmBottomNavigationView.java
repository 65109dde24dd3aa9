// Stand-in for the maker's UI library view gal.xunta.arqmob.views.AmBottomNavigationView.
package gal.xunta.arqmob.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The app's bottom navigation bar: a Material BottomNavigationView. */
public class AmBottomNavigationView extends BottomNavigationView {

    public AmBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
