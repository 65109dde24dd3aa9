/*
 * Binds a NestedScrollView-rooted layout to twenty-two required child views plus the root itself,
 * which is exposed both privately for getRoot and publicly as fragmentDetailsContainer. inflate
 * builds the tree and hands it to bind, which looks up each child by id in a fixed order. bind
 * builds the holder only when every lookup succeeds. The first absent id stops the search and is
 * named in a NullPointerException, so later children are never checked. All fields are final, so a
 * caller holding the binding keeps the views found at bind time.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import gal.xunta.arcamino.R;
import gal.xunta.arqmob.views.AmErrorView;

public final class FragmentPlaceDetailBinding implements ViewBinding {
  /**
   * The same NestedScrollView as fragmentDetailsContainer; getRoot returns this field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AmErrorView errorView;

  /**
   * Not a child lookup: bind fills it with the root cast to NestedScrollView.
   */
  @NonNull
  public final NestedScrollView fragmentDetailsContainer;

  @NonNull
  public final ImageView ivEmptyImages;

  @NonNull
  public final ImageView ivPlaceType;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout llContentType;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RecyclerView rvNearbyPlaces;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPlaceType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleNearbyPlaces;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final LinearLayout viewCall;

  @NonNull
  public final LinearLayout viewEmail;

  /**
   * Declared as a TextView, unlike the LinearLayout viewCall, viewEmail and viewWeb, so the layout
   * must give view_how_to_arrive a TextView-compatible type or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView viewHowToArrive;

  @NonNull
  public final LinearLayout viewWeb;

  @NonNull
  public final ViewPager vpPlaceImages;

  /**
   * Takes the views in the same order as the fields and stores them unchanged; only bind calls it,
   * after every lookup has passed.
   */
  private FragmentPlaceDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AmErrorView errorView, @NonNull NestedScrollView fragmentDetailsContainer,
      @NonNull ImageView ivEmptyImages, @NonNull ImageView ivPlaceType,
      @NonNull LinearLayout layoutDetails, @NonNull LinearLayout llContentType,
      @NonNull PageIndicatorView pageIndicator, @NonNull RelativeLayout rlImages,
      @NonNull RecyclerView rvNearbyPlaces, @NonNull TextView tvCall,
      @NonNull TextView tvDescription, @NonNull TextView tvDistanceValue, @NonNull TextView tvEmail,
      @NonNull TextView tvLocation, @NonNull TextView tvPlaceType, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleNearbyPlaces, @NonNull TextView tvWeb,
      @NonNull LinearLayout viewCall, @NonNull LinearLayout viewEmail,
      @NonNull TextView viewHowToArrive, @NonNull LinearLayout viewWeb,
      @NonNull ViewPager vpPlaceImages) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fragmentDetailsContainer = fragmentDetailsContainer;
    this.ivEmptyImages = ivEmptyImages;
    this.ivPlaceType = ivPlaceType;
    this.layoutDetails = layoutDetails;
    this.llContentType = llContentType;
    this.pageIndicator = pageIndicator;
    this.rlImages = rlImages;
    this.rvNearbyPlaces = rvNearbyPlaces;
    this.tvCall = tvCall;
    this.tvDescription = tvDescription;
    this.tvDistanceValue = tvDistanceValue;
    this.tvEmail = tvEmail;
    this.tvLocation = tvLocation;
    this.tvPlaceType = tvPlaceType;
    this.tvTitle = tvTitle;
    this.tvTitleNearbyPlaces = tvTitleNearbyPlaces;
    this.tvWeb = tvWeb;
    this.viewCall = viewCall;
    this.viewEmail = viewEmail;
    this.viewHowToArrive = viewHowToArrive;
    this.viewWeb = viewWeb;
    this.vpPlaceImages = vpPlaceImages;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while false keeps the inflater from
    // attaching; addView below attaches when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_view;
      // error_view is checked first, so a layout lacking several views always reports error_view
      // when it is one of them.
      AmErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a NestedScrollView
      // throws ClassCastException here once error_view has been found, ahead of any later
      // missing-view error.
      NestedScrollView fragmentDetailsContainer = (NestedScrollView) rootView;

      id = R.id.iv_empty_images;
      ImageView ivEmptyImages = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImages == null) {
        break missingId;
      }

      id = R.id.iv_place_type;
      ImageView ivPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceType == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.ll_content_type;
      LinearLayout llContentType = ViewBindings.findChildViewById(rootView, id);
      if (llContentType == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      // The layout must declare this same PageIndicatorView class under page_indicator, or the
      // assignment fails with ClassCastException.
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = ViewBindings.findChildViewById(rootView, id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rv_nearby_places;
      // Only presence is checked; the binding gives the RecyclerView no adapter or layout manager,
      // so the caller must set them.
      RecyclerView rvNearbyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvNearbyPlaces == null) {
        break missingId;
      }

      id = R.id.tv_call;
      // Each step reassigns id before its lookup so the error path can report it; reordering these
      // steps changes which id a layout with several missing views reports.
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_place_type;
      TextView tvPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_nearby_places;
      TextView tvTitleNearbyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNearbyPlaces == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.view_call;
      LinearLayout viewCall = ViewBindings.findChildViewById(rootView, id);
      if (viewCall == null) {
        break missingId;
      }

      id = R.id.view_email;
      LinearLayout viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_how_to_arrive;
      TextView viewHowToArrive = ViewBindings.findChildViewById(rootView, id);
      if (viewHowToArrive == null) {
        break missingId;
      }

      id = R.id.view_web;
      LinearLayout viewWeb = ViewBindings.findChildViewById(rootView, id);
      if (viewWeb == null) {
        break missingId;
      }

      id = R.id.vp_place_images;
      // Last lookup; when it passes, id still holds vp_place_images but is no longer read.
      ViewPager vpPlaceImages = ViewBindings.findChildViewById(rootView, id);
      if (vpPlaceImages == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fragmentDetailsContainer, so both fields
      // refer to one object.
      return new FragmentPlaceDetailBinding((NestedScrollView) rootView, errorView,
          fragmentDetailsContainer, ivEmptyImages, ivPlaceType, layoutDetails, llContentType,
          pageIndicator, rlImages, rvNearbyPlaces, tvCall, tvDescription, tvDistanceValue, tvEmail,
          tvLocation, tvPlaceType, tvTitle, tvTitleNearbyPlaces, tvWeb, viewCall, viewEmail,
          viewHowToArrive, viewWeb, vpPlaceImages);
    }
    // id still holds the lookup that failed, so the message names that single view; for example,
    // it gives the tv_email resource name when tv_email is the first absent view, even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
