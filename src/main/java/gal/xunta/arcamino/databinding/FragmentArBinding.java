/*
 * Wraps the fragment_ar layout: a RelativeLayout root containing a WebView, a loading progress
 * bar, an info panel and two action buttons for location and permission. inflate creates the
 * hierarchy detached and hands it to bind, which checks the five child views by id in order and
 * returns a binding only when all exist, otherwise throwing a NullPointerException naming the
 * first absent id.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gal.xunta.arcamino.R;

public final class FragmentArBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activateLocationAction;

  @NonNull
  public final Button enablePermissionAction;

  @NonNull
  public final LinearLayoutCompat infoViewAr;

  /**
   * ContentLoadingProgressBar is the AndroidX progress bar that delays showing and hiding to avoid
   * brief flashes.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final WebView webViewAr;

  private FragmentArBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activateLocationAction, @NonNull Button enablePermissionAction,
      @NonNull LinearLayoutCompat infoViewAr,
      @NonNull ContentLoadingProgressBar loadingProgressBar, @NonNull WebView webViewAr) {
    this.rootView = rootView;
    this.activateLocationAction = activateLocationAction;
    this.enablePermissionAction = enablePermissionAction;
    this.infoViewAr = infoViewAr;
    this.loadingProgressBar = loadingProgressBar;
    this.webViewAr = webViewAr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it provide layout parameters; when
    // attachToParent is true the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activate_location_action;
      // Lookups stop at the first null, so a layout missing several ids reports only the earliest
      // one in this order.
      Button activateLocationAction = ViewBindings.findChildViewById(rootView, id);
      if (activateLocationAction == null) {
        break missingId;
      }

      id = R.id.enable_permission_action;
      Button enablePermissionAction = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionAction == null) {
        break missingId;
      }

      id = R.id.info_view_ar;
      LinearLayoutCompat infoViewAr = ViewBindings.findChildViewById(rootView, id);
      if (infoViewAr == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view_ar;
      WebView webViewAr = ViewBindings.findChildViewById(rootView, id);
      if (webViewAr == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root other than a RelativeLayout raises a
      // ClassCastException here even after all five children were found.
      return new FragmentArBinding((RelativeLayout) rootView, activateLocationAction,
          enablePermissionAction, infoViewAr, loadingProgressBar, webViewAr);
    }
    // Example: with activate_location_action and enable_permission_action present but info_view_ar
    // missing, id equals R.id.info_view_ar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
