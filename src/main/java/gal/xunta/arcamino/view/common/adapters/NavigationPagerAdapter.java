/*
 * Serves a two-page pager that pairs a map screen with an AR screen: getItem builds a new fragment
 * for a position, and getPageTitle reads the matching button label from the stored context's
 * resources. Both switch on position the same way, so a tab's title always names its page.
 */
package gal.xunta.arcamino.view.common.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gal.xunta.arcamino.R;
import gal.xunta.arcamino.view.ar.ArFragment;
import gal.xunta.arcamino.view.map.MapFragment;

public class NavigationPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at 2, so the pager only asks for positions 0 and 1.
     */
    private int pageCount = 2;
    private Context context;

    public NavigationPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
        super(fm, behavior);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new ArFragment();
            default:
                // Position 0 and any value other than 1 land here, which makes the map the first
                // page.
                return new MapFragment();
        }
    }

    @Override
    public String getPageTitle(int position) {
        switch (position) {
            case 1:
                return context.getResources().getString(R.string.btn_select_ar);
            default:
                return context.getResources().getString(R.string.btn_select_map);
        }
    }

    /**
     * This function is called when notifyDataSetChanged() is executed
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as no longer at its old position, so the pager drops and re-adds
        // its current pages on a data change instead of keeping them.
        return POSITION_NONE;
    }
}
