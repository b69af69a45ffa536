/*
 * Binds the view_button_loader layout, a RelativeLayout containing a button and a progress
 * spinner. inflate creates the view tree and hands it to bind, which finds both children and
 * builds the binding, or throws naming the first child it could not find.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewButtonLoaderBinding implements ViewBinding {
  /**
   * The RelativeLayout root. bind casts to this type, so another root class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLoader;

  @NonNull
  public final ProgressBar spinnerLoader;

  private ViewButtonLoaderBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLoader,
      @NonNull ProgressBar spinnerLoader) {
    this.rootView = rootView;
    this.buttonLoader = buttonLoader;
    this.spinnerLoader = spinnerLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root itself is returned and then bound. When
    // attachToParent is true, the parent is joined through addView and must not be null.
    View root = inflater.inflate(R.layout.view_button_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonLoaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, buttonLoader then spinnerLoader. If spinnerLoader is absent, id is
    // R.id.spinnerLoader when break exits the block.
    missingId: {
      id = R.id.buttonLoader;
      Button buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      id = R.id.spinnerLoader;
      ProgressBar spinnerLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoader == null) {
        break missingId;
      }

      return new ViewButtonLoaderBinding((RelativeLayout) rootView, buttonLoader, spinnerLoader);
    }
    // Reached only through break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
