/*
 * Binds the fragment_calllog_list layout: a RelativeLayout root holding a swipe-to-refresh
 * container, a RecyclerView, an empty-state group with an image and a text, and a progress bar.
 * Callers get each of these through a public field rather than by id. inflate creates the tree and
 * calls bind, which checks the six children in field order and either builds the binding or
 * throws, naming the first one it could not find.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class FragmentCalllogListBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which keeps its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout calllogListSwipe;

  @NonNull
  public final RecyclerView calllogListView;

  @NonNull
  public final LinearLayout emptyCalllog;

  @NonNull
  public final ImageView emptyCalllogImage;

  @NonNull
  public final TextView emptyCalllogTxt;

  @NonNull
  public final ProgressBar loader;

  /**
   * Stores the root and the six children without checks; only bind calls it, after every lookup
   * has succeeded.
   */
  private FragmentCalllogListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout calllogListSwipe, @NonNull RecyclerView calllogListView,
      @NonNull LinearLayout emptyCalllog, @NonNull ImageView emptyCalllogImage,
      @NonNull TextView emptyCalllogTxt, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.calllogListSwipe = calllogListSwipe;
    this.calllogListView = calllogListView;
    this.emptyCalllog = emptyCalllog;
    this.emptyCalllogImage = emptyCalllogImage;
    this.emptyCalllogTxt = emptyCalllogTxt;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalllogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalllogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so when attachToParent is false the root stays
    // detached; a non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_calllog_list, parent, false);
    // Attaching is only valid with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalllogListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; for instance, a layout
    // lacking loader passes the first five checks and reports the name of R.id.loader.
    missingId: {
      id = R.id.calllogListSwipe;
      SwipeRefreshLayout calllogListSwipe = ViewBindings.findChildViewById(rootView, id);
      if (calllogListSwipe == null) {
        break missingId;
      }

      id = R.id.calllogListView;
      RecyclerView calllogListView = ViewBindings.findChildViewById(rootView, id);
      if (calllogListView == null) {
        break missingId;
      }

      id = R.id.emptyCalllog;
      LinearLayout emptyCalllog = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalllog == null) {
        break missingId;
      }

      id = R.id.emptyCalllogImage;
      ImageView emptyCalllogImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalllogImage == null) {
        break missingId;
      }

      id = R.id.emptyCalllogTxt;
      TextView emptyCalllogTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalllogTxt == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups have succeeded; a root of
      // another type fails here.
      return new FragmentCalllogListBinding((RelativeLayout) rootView, calllogListSwipe,
          calllogListView, emptyCalllog, emptyCalllogImage, emptyCalllogTxt, loader);
    }
    // Converts the failed id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops the caller from ever receiving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
