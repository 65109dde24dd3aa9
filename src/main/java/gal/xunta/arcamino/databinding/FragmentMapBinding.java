/*
 * Binds a layout with a FrameLayout root to the seven buttons, containers, progress bar and text
 * view that it requires. inflate produces the tree and passes it to bind, which resolves each
 * child by id in a fixed order. bind builds the holder only when every child is found; otherwise
 * it throws and names the first absent id. Fields are final and set once, so a binding keeps the
 * views that were present at bind time.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gal.xunta.arcamino.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnCenterRoute;

  @NonNull
  public final FloatingActionButton btnCenterUser;

  @NonNull
  public final FloatingActionButton btnChooseLayers;

  @NonNull
  public final RelativeLayout contentMap;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar pbNavRouteTrackLoading;

  @NonNull
  public final TextView tvNavigationWarning;

  private FragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnCenterRoute, @NonNull FloatingActionButton btnCenterUser,
      @NonNull FloatingActionButton btnChooseLayers, @NonNull RelativeLayout contentMap,
      @NonNull RelativeLayout loadingView, @NonNull ProgressBar pbNavRouteTrackLoading,
      @NonNull TextView tvNavigationWarning) {
    this.rootView = rootView;
    this.btnCenterRoute = btnCenterRoute;
    this.btnCenterUser = btnCenterUser;
    this.btnChooseLayers = btnChooseLayers;
    this.contentMap = contentMap;
    this.loadingView = loadingView;
    this.pbNavRouteTrackLoading = pbNavRouteTrackLoading;
    this.tvNavigationWarning = tvNavigationWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it, while false defers
    // attaching to the explicit addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if btn_center_user and loading_view are both
      // absent, the exception names btn_center_user because that check breaks out first.
      id = R.id.btn_center_route;
      FloatingActionButton btnCenterRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterRoute == null) {
        break missingId;
      }

      id = R.id.btn_center_user;
      FloatingActionButton btnCenterUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterUser == null) {
        break missingId;
      }

      id = R.id.btn_choose_layers;
      FloatingActionButton btnChooseLayers = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLayers == null) {
        break missingId;
      }

      id = R.id.content_map;
      RelativeLayout contentMap = ViewBindings.findChildViewById(rootView, id);
      if (contentMap == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pb_nav_route_track_loading;
      ProgressBar pbNavRouteTrackLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbNavRouteTrackLoading == null) {
        break missingId;
      }

      id = R.id.tv_navigation_warning;
      TextView tvNavigationWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationWarning == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentMapBinding((FrameLayout) rootView, btnCenterRoute, btnCenterUser,
          btnChooseLayers, contentMap, loadingView, pbNavRouteTrackLoading, tvNavigationWarning);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
