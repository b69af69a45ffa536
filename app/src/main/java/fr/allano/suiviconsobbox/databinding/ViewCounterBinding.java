/*
 * Binds the view_counter layout, a RelativeLayout root wrapping a single TextView. bind reuses the
 * root as countContent and looks up only countText by id. It throws with that id's name if
 * countText is missing.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout countContent;

  @NonNull
  public final TextView countText;

  private ViewCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countContent, @NonNull TextView countText) {
    this.rootView = rootView;
    this.countContent = countContent;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation still returns the root, and the parent only provides LayoutParams.
    // addView joins the two when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before countText
      // is searched for.
      RelativeLayout countContent = (RelativeLayout) rootView;

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Only one lookup can fail, so the break below always leaves id equal to R.id.countText.
      return new ViewCounterBinding((RelativeLayout) rootView, countContent, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
