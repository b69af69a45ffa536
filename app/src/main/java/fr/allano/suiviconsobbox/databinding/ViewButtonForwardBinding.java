/*
 * Binds the view_button_forward layout, a LinearLayout holding a switch, a progress bar, a failure
 * icon and a retry text, to final typed fields. Either inflate overload passes the freshly
 * inflated root to bind, which looks up the four children in a fixed order. bind throws as soon as
 * one is absent, so a constructed binding always has all four views.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewButtonForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgForwardFailed;

  @NonNull
  public final ProgressBar progressViewForward;

  @NonNull
  public final SwitchCompat switchForward;

  @NonNull
  public final TextView txtForwardRetry;

  private ViewButtonForwardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgForwardFailed, @NonNull ProgressBar progressViewForward,
      @NonNull SwitchCompat switchForward, @NonNull TextView txtForwardRetry) {
    this.rootView = rootView;
    this.imgForwardFailed = imgForwardFailed;
    this.progressViewForward = progressViewForward;
    this.switchForward = switchForward;
    this.txtForwardRetry = txtForwardRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent. The root has no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams. Attaching is a separate addView
    // call, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_button_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonForwardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. If switchForward is missing, the two earlier lookups
    // pass, id is R.id.switchForward at the break, and the thrown message names that view.
    missingId: {
      id = R.id.imgForwardFailed;
      ImageView imgForwardFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgForwardFailed == null) {
        break missingId;
      }

      id = R.id.progressViewForward;
      ProgressBar progressViewForward = ViewBindings.findChildViewById(rootView, id);
      if (progressViewForward == null) {
        break missingId;
      }

      id = R.id.switchForward;
      SwitchCompat switchForward = ViewBindings.findChildViewById(rootView, id);
      if (switchForward == null) {
        break missingId;
      }

      id = R.id.txtForwardRetry;
      TextView txtForwardRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtForwardRetry == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed. A root that is not a LinearLayout therefore
      // fails with ClassCastException rather than the missing-view error.
      return new ViewButtonForwardBinding((LinearLayout) rootView, imgForwardFailed,
          progressViewForward, switchForward, txtForwardRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
