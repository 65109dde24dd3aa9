/*
 * Binds the fragment_ar_plus layout, a RelativeLayout root that holds a GLSurfaceView, a
 * FragmentContainerView for a map, a card with status and info texts, an error view, a map info
 * view and a distance readout. inflate builds the layout detached and passes it to bind, which
 * resolves eleven children by id in a fixed order and fails fast on the first absent one with a
 * NullPointerException naming its resource. Fields are assigned once in the private constructor,
 * so the references a binding holds never change after bind returns.
 */
package gal.xunta.arcamino.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gal.xunta.arcamino.R;
import gal.xunta.arqmob.views.AmErrorView;
import gal.xunta.arqmob.views.AmMapInfoView;

public final class FragmentArPlusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container view only; the fragment it hosts is not held by this binding.
   */
  @NonNull
  public final FragmentContainerView arGeoMap;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AmErrorView errorView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AmMapInfoView mapInfoView;

  @NonNull
  public final LinearLayout mapParentView;

  @NonNull
  public final LinearLayout parentCardView;

  @NonNull
  public final TextView statusText;

  /**
   * GLSurfaceView gives the fragment an OpenGL drawing surface; the binding only keeps the
   * reference and does not configure it.
   */
  @NonNull
  public final GLSurfaceView surfaceView;

  @NonNull
  public final TextView tvDistanceToPlacesValue;

  @NonNull
  public final LinearLayout viewDistanceToPlaces;

  /**
   * Parameters follow the order used in bind's final call, and each is stored unchanged in the
   * matching field.
   */
  private FragmentArPlusBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView arGeoMap, @NonNull CardView cardView,
      @NonNull AmErrorView errorView, @NonNull TextView infoText,
      @NonNull AmMapInfoView mapInfoView, @NonNull LinearLayout mapParentView,
      @NonNull LinearLayout parentCardView, @NonNull TextView statusText,
      @NonNull GLSurfaceView surfaceView, @NonNull TextView tvDistanceToPlacesValue,
      @NonNull LinearLayout viewDistanceToPlaces) {
    this.rootView = rootView;
    this.arGeoMap = arGeoMap;
    this.cardView = cardView;
    this.errorView = errorView;
    this.infoText = infoText;
    this.mapInfoView = mapInfoView;
    this.mapParentView = mapParentView;
    this.parentCardView = parentCardView;
    this.statusText = statusText;
    this.surfaceView = surfaceView;
    this.tvDistanceToPlacesValue = tvDistanceToPlacesValue;
    this.viewDistanceToPlaces = viewDistanceToPlaces;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes layout parameters; attachToParent true requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_ar_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids here mix snake_case and camelCase names such as cardView and errorView; each must
      // match the layout's id exactly, as the R.id constants come from those names.
      id = R.id.ar_geo_map;
      FragmentContainerView arGeoMap = ViewBindings.findChildViewById(rootView, id);
      if (arGeoMap == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.errorView;
      AmErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.map_info_view;
      AmMapInfoView mapInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoView == null) {
        break missingId;
      }

      id = R.id.mapParentView;
      LinearLayout mapParentView = ViewBindings.findChildViewById(rootView, id);
      if (mapParentView == null) {
        break missingId;
      }

      id = R.id.parentCardView;
      LinearLayout parentCardView = ViewBindings.findChildViewById(rootView, id);
      if (parentCardView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_distance_to_places_value;
      TextView tvDistanceToPlacesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceToPlacesValue == null) {
        break missingId;
      }

      id = R.id.view_distance_to_places;
      LinearLayout viewDistanceToPlaces = ViewBindings.findChildViewById(rootView, id);
      if (viewDistanceToPlaces == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; the root itself is cast, so it must
      // be a RelativeLayout or a ClassCastException is thrown.
      return new FragmentArPlusBinding((RelativeLayout) rootView, arGeoMap, cardView, errorView,
          infoText, mapInfoView, mapParentView, parentCardView, statusText, surfaceView,
          tvDistanceToPlacesValue, viewDistanceToPlaces);
    }
    // Example: if ar_geo_map through surfaceView are all found but tv_distance_to_places_value is
    // not, id holds R.id.tv_distance_to_places_value and view_distance_to_places is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
