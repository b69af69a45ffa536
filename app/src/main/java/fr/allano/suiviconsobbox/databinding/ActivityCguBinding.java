/*
 * Binds the activity_cgu layout, whose root must be a RelativeLayout, to typed fields for its
 * validation button and its WebView. inflate creates the view tree and passes the root to bind.
 * bind looks both children up by ID and throws a NullPointerException naming the first one it
 * cannot find, checking the button first.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ActivityCguBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button validCguButton;

  public final WebView webViewCgu;

  private ActivityCguBinding(RelativeLayout rootView, Button validCguButton,
      WebView webViewCgu) {
    this.rootView = rootView;
    this.validCguButton = validCguButton;
    this.webViewCgu = webViewCgu;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCguBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCguBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the returned view is the layout root and not the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCguBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.validCguButton;
      Button validCguButton = ViewBindings.findChildViewById(rootView, id);
      if (validCguButton == null) {
        break missingId;
      }

      id = R.id.webViewCgu;
      WebView webViewCgu = ViewBindings.findChildViewById(rootView, id);
      if (webViewCgu == null) {
        break missingId;
      }

      // Reached only when both views are found.
      return new ActivityCguBinding((RelativeLayout) rootView, validCguButton, webViewCgu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
