/*
 * Gives typed access to the views of the fragment_about layout, whose root is a ScrollView holding
 * two buttons, three LinearLayout groups and a set of text views. inflate builds the layout and
 * defers to bind, which resolves fourteen child views by id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException with its resource name. The root is exposed
 * twice, through getRoot and through the public rootView field, and both hold the same object.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import gal.xunta.arcamino.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final Button btnAccessibility;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Not found by id: bind fills it by casting the root view passed in, so it is the root itself
   * rather than a child.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvContactDescription;

  @NonNull
  public final MaterialTextView tvContactEmail;

  @NonNull
  public final MaterialTextView tvContactEmailValue;

  @NonNull
  public final MaterialTextView tvContactPhone;

  @NonNull
  public final MaterialTextView tvContactPhoneValue;

  @NonNull
  public final MaterialTextView tvIncompleteDescription;

  /**
   * Declared as a plain TextView, unlike the other text fields, so only TextView members are
   * available on it.
   */
  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final MaterialTextView tvVersionApp;

  /**
   * Takes the root twice, first as rootScrollView and later as rootView; bind passes the same
   * object for both.
   */
  private FragmentAboutBinding(@NonNull ScrollView rootScrollView, @NonNull Button btnAccessibility,
      @NonNull Button btnPrivacyPolicy, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llMoreInfo, @NonNull LinearLayout llTitle, @NonNull ScrollView rootView,
      @NonNull MaterialTextView tvAppName, @NonNull MaterialTextView tvContactDescription,
      @NonNull MaterialTextView tvContactEmail, @NonNull MaterialTextView tvContactEmailValue,
      @NonNull MaterialTextView tvContactPhone, @NonNull MaterialTextView tvContactPhoneValue,
      @NonNull MaterialTextView tvIncompleteDescription, @NonNull TextView tvMoreInfo,
      @NonNull MaterialTextView tvVersionApp) {
    this.rootScrollView = rootScrollView;
    this.btnAccessibility = btnAccessibility;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.llContact = llContact;
    this.llMoreInfo = llMoreInfo;
    this.llTitle = llTitle;
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvContactDescription = tvContactDescription;
    this.tvContactEmail = tvContactEmail;
    this.tvContactEmailValue = tvContactEmailValue;
    this.tvContactPhone = tvContactPhone;
    this.tvContactPhoneValue = tvContactPhoneValue;
    this.tvIncompleteDescription = tvIncompleteDescription;
    this.tvMoreInfo = tvMoreInfo;
    this.tvVersionApp = tvVersionApp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only shapes layout parameters; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches beneath rootView and returns null when no view carries the id; a null
      // ends the block immediately.
      id = R.id.btn_accessibility;
      Button btnAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibility == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_more_info;
      LinearLayout llMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root needs no lookup or null check; this cast fails with a ClassCastException if the
      // layout root is not a ScrollView, before the remaining text views are searched.
      ScrollView rootView1 = (ScrollView) rootView;

      id = R.id.tv_app_name;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_contact_description;
      MaterialTextView tvContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDescription == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      MaterialTextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_email_value;
      MaterialTextView tvContactEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      MaterialTextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone_value;
      MaterialTextView tvContactPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_incomplete_description;
      MaterialTextView tvIncompleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompleteDescription == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_version_app;
      MaterialTextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionApp == null) {
        break missingId;
      }

      // Casts the root a second time for rootScrollView, so both root fields end up referring to
      // one object.
      return new FragmentAboutBinding((ScrollView) rootView, btnAccessibility, btnPrivacyPolicy,
          llContact, llMoreInfo, llTitle, rootView1, tvAppName, tvContactDescription,
          tvContactEmail, tvContactEmailValue, tvContactPhone, tvContactPhoneValue,
          tvIncompleteDescription, tvMoreInfo, tvVersionApp);
    }
    // Example: if every view up to tv_contact_phone is found and tv_contact_phone_value is
    // missing, id holds R.id.tv_contact_phone_value here, its full resource name goes into the
    // message, and tv_incomplete_description onward are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
