/*
 * Shows a tabbed pager of navigation screens. When the view is created, it applies the stored
 * language, builds a NavigationPagerAdapter on the child fragment manager and links the tab strip
 * to the pager. A listener writes the selected position into currentTab, which setAdapter reads to
 * choose the starting page. initListener must run before setAdapter so the listener exists when
 * setAdapter removes and re-adds it.
 */
package gal.xunta.arcamino.view.armap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import gal.xunta.arcamino.common.utils.PreferencesUtils;
import gal.xunta.arcamino.common.utils.Utils;
import gal.xunta.arcamino.databinding.FragmentNavigationBinding;
import gal.xunta.arcamino.view.common.adapters.NavigationPagerAdapter;

public class ArMapFragment extends Fragment {

    private FragmentNavigationBinding binding;

    /**
     * Index of the last selected tab, starting at 0. It is not written to the saved-state bundle,
     * so it lasts only as long as this fragment object.
     */
    private int currentTab = 0;

    private TabLayout.OnTabSelectedListener onTabSelectedListener;

    public ArMapFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNavigationBinding.inflate(inflater);
        Utils.setSelectedLanguage(getContext(), PreferencesUtils.getLanguage().getCode());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        setAdapter();
    }

    private void initListener() {
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    private void setAdapter() {
        // Removing before adding keeps the listener from being registered twice if setAdapter runs
        // again on the same tab layout.
        binding.tabs.removeOnTabSelectedListener(onTabSelectedListener);

        // getChildFragmentManager throws when the fragment has no host, so setup stops here while
        // detached.
        if (!isAdded()) {
            return;
        }

        // With this behaviour, only the visible page's fragment reaches the resumed state;
        // off-screen pages stay below it.
        NavigationPagerAdapter adapter = new NavigationPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this.getContext());

        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(currentTab);

        // setupWithViewPager rebuilds the tabs from the adapter and selects the pager's current
        // item, so the listener is attached only afterwards.
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(onTabSelectedListener);
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
    }
}
