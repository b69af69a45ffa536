/*
 * Inflates or wraps the fragment_message_list layout and returns references to six views: an
 * empty-state container and its text, an expiry text, a progress loader, a swipe-refresh container
 * and a recycler view. Both inflate overloads call bind after inflating. bind looks up every ID in
 * turn and builds the object only when none is missing, so no field of a returned instance is
 * null. A missing ID ends in an exception that names it.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyMessage;

  @NonNull
  public final TextView emptyMessageTxt;

  @NonNull
  public final TextView expiredMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout messageListSwipe;

  @NonNull
  public final RecyclerView messageListView;

  private FragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyMessage, @NonNull TextView emptyMessageTxt,
      @NonNull TextView expiredMessage, @NonNull ProgressBar loader,
      @NonNull SwipeRefreshLayout messageListSwipe, @NonNull RecyclerView messageListView) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.emptyMessageTxt = emptyMessageTxt;
    this.expiredMessage = expiredMessage;
    this.loader = loader;
    this.messageListSwipe = messageListSwipe;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached, with no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the optional manual addView below does
    // the attaching instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The generic lookup is cast to each local's type, so a view with this ID but another class
      // fails at the assignment rather than returning null.
      id = R.id.emptyMessage;
      LinearLayout emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.emptyMessageTxt;
      TextView emptyMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTxt == null) {
        break missingId;
      }

      id = R.id.expiredMessage;
      TextView expiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (expiredMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.messageListSwipe;
      SwipeRefreshLayout messageListSwipe = ViewBindings.findChildViewById(rootView, id);
      if (messageListSwipe == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new FragmentMessageListBinding((LinearLayout) rootView, emptyMessage, emptyMessageTxt,
          expiredMessage, loader, messageListSwipe, messageListView);
    }
    // Example: with emptyMessage, emptyMessageTxt and expiredMessage present but loader absent, id
    // is R.id.loader here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
