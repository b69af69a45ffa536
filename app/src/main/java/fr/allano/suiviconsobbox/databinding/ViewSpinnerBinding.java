/*
 * Binds the view_spinner layout, whose root is a single TextView. It has no children to look up,
 * so bind never reports a missing id and only wraps the root.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.allano.suiviconsobbox.R;

public final class ViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView. The whole layout is this one TextView.
   */
  @NonNull
  public final TextView lineNumber;

  private ViewSpinnerBinding(@NonNull TextView rootView, @NonNull TextView lineNumber) {
    this.rootView = rootView;
    this.lineNumber = lineNumber;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerBinding bind(@NonNull View rootView) {
    // Without any child lookup, this is the only check in bind. It turns a null root into an
    // exception named after the parameter instead of a failure on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView lineNumber = (TextView) rootView;

    return new ViewSpinnerBinding((TextView) rootView, lineNumber);
  }
}
