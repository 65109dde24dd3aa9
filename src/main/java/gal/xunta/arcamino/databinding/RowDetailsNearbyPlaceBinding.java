/*
 * Binds one row of the nearby-places list to typed view references. inflate builds the tree from
 * R.layout.row_details_nearby_place and calls bind. bind finds the five children by ID in a fixed
 * order and throws at the first missing one. Otherwise it builds an instance whose public fields
 * are all non-null.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gal.xunta.arcamino.R;

public final class RowDetailsNearbyPlaceBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. Unlike container, it is not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by R.id.container, separate from the root, so it may differ from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private RowDetailsNearbyPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivType, @NonNull ImageView thumbnail,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.ivType = ivType;
    this.thumbnail = thumbnail;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDetailsNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDetailsNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating with false, so the root view itself is
    // returned. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_details_nearby_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDetailsNearbyPlaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the missing child.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new RowDetailsNearbyPlaceBinding((LinearLayout) rootView, container, ivType, thumbnail,
          tvTitle, tvType);
    }
    // Only reached by a break; the message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
