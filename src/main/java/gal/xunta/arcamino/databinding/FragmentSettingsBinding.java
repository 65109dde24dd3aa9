/*
 * Binds the settings screen layout to typed view references. Either inflate builds the tree from
 * R.layout.fragment_settings and passes its root on, or bind is called directly on a tree that
 * already exists. bind looks up each required child by ID and throws at the first one that is
 * absent. Otherwise it hands all of them to the private constructor, so every public field is
 * non-null once an instance exists.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. The same object is also exposed as
   * settingsContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLangEnglish;

  @NonNull
  public final ImageView ivLangGalician;

  @NonNull
  public final ImageView ivLangSpanish;

  @NonNull
  public final LinearLayout llLangEn;

  @NonNull
  public final LinearLayout llLangEs;

  @NonNull
  public final LinearLayout llLangGl;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView tvLangEnglish;

  @NonNull
  public final TextView tvLangGalician;

  @NonNull
  public final TextView tvLangSpanish;

  @NonNull
  public final TextView tvLangTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLangEnglish,
      @NonNull ImageView ivLangGalician, @NonNull ImageView ivLangSpanish,
      @NonNull LinearLayout llLangEn, @NonNull LinearLayout llLangEs, @NonNull LinearLayout llLangGl,
      @NonNull LinearLayout settingsContainer, @NonNull TextView tvLangEnglish,
      @NonNull TextView tvLangGalician, @NonNull TextView tvLangSpanish,
      @NonNull TextView tvLangTitle) {
    this.rootView = rootView;
    this.ivLangEnglish = ivLangEnglish;
    this.ivLangGalician = ivLangGalician;
    this.ivLangSpanish = ivLangSpanish;
    this.llLangEn = llLangEn;
    this.llLangEs = llLangEs;
    this.llLangGl = llLangGl;
    this.settingsContainer = settingsContainer;
    this.tvLangEnglish = tvLangEnglish;
    this.tvLangGalician = tvLangGalician;
    this.tvLangSpanish = tvLangSpanish;
    this.tvLangTitle = tvLangTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params that depend on a parent are not resolved, and the view is left
   * unattached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attach is always
    // false so the root view itself comes back. addView then attaches it by hand. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was missing. The code after the block turns that into the error.
    missingId: {
      id = R.id.iv_lang_english;
      ImageView ivLangEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivLangEnglish == null) {
        break missingId;
      }

      id = R.id.iv_lang_galician;
      ImageView ivLangGalician = ViewBindings.findChildViewById(rootView, id);
      if (ivLangGalician == null) {
        break missingId;
      }

      id = R.id.iv_lang_spanish;
      ImageView ivLangSpanish = ViewBindings.findChildViewById(rootView, id);
      if (ivLangSpanish == null) {
        break missingId;
      }

      id = R.id.ll_lang_en;
      LinearLayout llLangEn = ViewBindings.findChildViewById(rootView, id);
      if (llLangEn == null) {
        break missingId;
      }

      id = R.id.ll_lang_es;
      LinearLayout llLangEs = ViewBindings.findChildViewById(rootView, id);
      if (llLangEs == null) {
        break missingId;
      }

      id = R.id.ll_lang_gl;
      LinearLayout llLangGl = ViewBindings.findChildViewById(rootView, id);
      if (llLangGl == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws a ClassCastException here.
      LinearLayout settingsContainer = (LinearLayout) rootView;

      id = R.id.tv_lang_english;
      TextView tvLangEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvLangEnglish == null) {
        break missingId;
      }

      id = R.id.tv_lang_galician;
      TextView tvLangGalician = ViewBindings.findChildViewById(rootView, id);
      if (tvLangGalician == null) {
        break missingId;
      }

      id = R.id.tv_lang_spanish;
      TextView tvLangSpanish = ViewBindings.findChildViewById(rootView, id);
      if (tvLangSpanish == null) {
        break missingId;
      }

      id = R.id.tv_lang_title;
      TextView tvLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLangTitle == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, ivLangEnglish, ivLangGalician,
          ivLangSpanish, llLangEn, llLangEs, llLangGl, settingsContainer, tvLangEnglish,
          tvLangGalician, tvLangSpanish, tvLangTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form, so a
    // missing tv_lang_title is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
