/*
 * Wraps a layout whose RelativeLayout root has no bound children: inflate builds the tree and bind
 * only checks and casts the root, which getRoot then returns.
 */
package gal.xunta.arcamino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gal.xunta.arcamino.R;

public final class FragmentBlankMockMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentBlankMockMapBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankMockMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankMockMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blank_mock_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankMockMapBinding bind(@NonNull View rootView) {
    // Null is rejected here with the parameter name as the message, since no child lookup runs
    // that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    return new FragmentBlankMockMapBinding((RelativeLayout) rootView);
  }
}
