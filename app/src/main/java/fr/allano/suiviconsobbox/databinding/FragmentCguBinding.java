/*
 * Binds the fragment_cgu layout, a LinearLayout root with a version TextView and a WebView, both
 * required. inflate builds the tree and passes it to bind, which checks versionName and then
 * webViewCgu and throws for the first one missing, so a returned binding has both fields set.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class FragmentCguBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final WebView webViewCgu;

  private FragmentCguBinding(@NonNull LinearLayout rootView, @NonNull TextView versionName,
      @NonNull WebView webViewCgu) {
    this.rootView = rootView;
    this.versionName = versionName;
    this.webViewCgu = webViewCgu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attaching happens below only when asked for, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCguBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // If both views are missing, only versionName is reported, because the first failed lookup
      // already ended the block.
      id = R.id.webViewCgu;
      WebView webViewCgu = ViewBindings.findChildViewById(rootView, id);
      if (webViewCgu == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCguBinding((LinearLayout) rootView, versionName, webViewCgu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
