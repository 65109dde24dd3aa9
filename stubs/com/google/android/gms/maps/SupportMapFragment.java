// Stand-in for the Google Maps SDK's com.google.android.gms.maps.SupportMapFragment.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a {@link GoogleMap}, from a layout's fragment tag, a FragmentContainerView or
 * code. Each view it creates holds a new map, handed on the main looper to every getMapAsync
 * callback once the view exists.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handOver();
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (map != null) {
            handOver();
        }
    }

    private void handOver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (map != null && !callbacks.isEmpty()) {
                callbacks.remove(0).onMapReady(map);
            }
        });
    }
}
