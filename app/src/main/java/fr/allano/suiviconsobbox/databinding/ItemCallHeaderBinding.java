/*
 * Inflates or wraps the item_call_header layout and returns references to its two required views:
 * a header text and a separator. inflate always passes the new root to bind, which builds the
 * object only when both IDs are found and otherwise throws with the missing ID's name.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ItemCallHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerCallInfo;

  /**
   * Typed as plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private ItemCallHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerCallInfo, @NonNull View separator) {
    this.rootView = rootView;
    this.headerCallInfo = headerCallInfo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as supplying no parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_call_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view;
      // headerCallInfo is checked first.
      id = R.id.headerCallInfo;
      TextView headerCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerCallInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemCallHeaderBinding((LinearLayout) rootView, headerCallInfo, separator);
    }
    // Example: if headerCallInfo exists but separator does not, id is R.id.separator and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
