/*
 * Exposes the activity_splashscreen views as typed fields: two ImageViews found by ID, plus the
 * RelativeLayout root. inflate builds the layout and calls bind. bind throws a
 * NullPointerException naming whichever of loaderView or logo is found missing first, checking
 * loaderView before logo.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ActivitySplashscreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView loaderView;

  public final ImageView logo;

  /**
   * Points to the same object as rootView, so getRoot() and splash are interchangeable.
   */
  public final RelativeLayout splash;

  private ActivitySplashscreenBinding(RelativeLayout rootView,
      ImageView loaderView, ImageView logo, RelativeLayout splash) {
    this.rootView = rootView;
    this.loaderView = loaderView;
    this.logo = logo;
    this.splash = splash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashscreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loaderView;
      ImageView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root layout itself is the splash view
      RelativeLayout splash = (RelativeLayout) rootView;

      // No lookup is done for splash, so unlike the image views it can never cause the
      // missing-view error; the cast fails only if the root is not a RelativeLayout.
      return new ActivitySplashscreenBinding((RelativeLayout) rootView, loaderView, logo, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
