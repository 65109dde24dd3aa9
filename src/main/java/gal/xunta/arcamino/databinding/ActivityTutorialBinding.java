/*
 * Binds the activity_tutorial layout, a FrameLayout root holding one AmTutorialView. inflate
 * creates the layout detached and optionally adds it to a parent, then bind looks up the tutorial
 * view by id and either wraps both views or throws a NullPointerException naming the missing id.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gal.xunta.arcamino.R;
import gal.xunta.arqmob.views.AmTutorialView;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AmTutorialView tutorial;

  private ActivityTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull AmTutorialView tutorial) {
    this.rootView = rootView;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; with attachToParent true the parent must
    // be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tutorial;
      AmTutorialView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; the cast is not checked beforehand.
      return new ActivityTutorialBinding((FrameLayout) rootView, tutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
