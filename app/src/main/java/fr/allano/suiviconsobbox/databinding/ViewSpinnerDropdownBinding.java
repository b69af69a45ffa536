/*
 * Binds the view_spinner_dropdown layout, a LinearLayout root holding the RecyclerView that lists
 * the entries. inflate passes the new tree to bind, which requires lineListView and throws with
 * its resource name when it is absent.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView found under the root. It is set once and must be present for bind to return.
   */
  @NonNull
  public final RecyclerView lineListView;

  private ViewSpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lineListView) {
    this.rootView = rootView;
    this.lineListView = lineListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and bound. addView attaches it only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineListView;
      // With a single lookup, a failure always leaves id equal to R.id.lineListView for the
      // message below.
      RecyclerView lineListView = ViewBindings.findChildViewById(rootView, id);
      if (lineListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found. A different root type then
      // fails with ClassCastException.
      return new ViewSpinnerDropdownBinding((LinearLayout) rootView, lineListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
