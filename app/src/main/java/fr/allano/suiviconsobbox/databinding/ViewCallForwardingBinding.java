/*
 * Binds the view_call_forwarding layout, whose LinearLayout root holds a title, an action button,
 * a progress bar and an error icon. Both inflate overloads funnel into bind, which searches for
 * the four children by id. bind builds the binding only if all four are present, so every public
 * field refers to a real view from the bound tree.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewCallForwardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callForwardingButton;

  @NonNull
  public final ImageView callForwardingError;

  @NonNull
  public final ProgressBar callForwardingProgressbar;

  @NonNull
  public final TextView callForwardingTitle;

  private ViewCallForwardingBinding(@NonNull LinearLayout rootView,
      @NonNull Button callForwardingButton, @NonNull ImageView callForwardingError,
      @NonNull ProgressBar callForwardingProgressbar, @NonNull TextView callForwardingTitle) {
    this.rootView = rootView;
    this.callForwardingButton = callForwardingButton;
    this.callForwardingError = callForwardingError;
    this.callForwardingProgressbar = callForwardingProgressbar;
    this.callForwardingTitle = callForwardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams but is not attached to by the inflater. The
    // explicit addView then adds the root, so parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_call_forwarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallForwardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Because id is reassigned just
    // before each search, its value at the break identifies the missing child. For example, with
    // only callForwardingTitle absent, three lookups succeed and the message ends in
    // id/callForwardingTitle.
    missingId: {
      id = R.id.callForwardingButton;
      Button callForwardingButton = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingButton == null) {
        break missingId;
      }

      id = R.id.callForwardingError;
      ImageView callForwardingError = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingError == null) {
        break missingId;
      }

      id = R.id.callForwardingProgressbar;
      ProgressBar callForwardingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingProgressbar == null) {
        break missingId;
      }

      id = R.id.callForwardingTitle;
      TextView callForwardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingTitle == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after the four children are found, so a
      // wrong root type fails here with ClassCastException.
      return new ViewCallForwardingBinding((LinearLayout) rootView, callForwardingButton,
          callForwardingError, callForwardingProgressbar, callForwardingTitle);
    }
    // getResourceName maps the int id to its resource name, so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
