/*
 * Binds the item_message_header layout, a LinearLayout with a single TextView child, to a typed
 * field. inflate creates the tree, and bind looks up the one child and throws if it is absent, so
 * a returned binding always holds both views.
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

public final class ItemMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerMessageInfo;

  private ItemMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerMessageInfo) {
    this.rootView = rootView;
    this.headerMessageInfo = headerMessageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation, so parent must then
    // be non-null; when it is false, parent only provides layout params.
    View root = inflater.inflate(R.layout.item_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.headerMessageInfo;
      TextView headerMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerMessageInfo == null) {
        break missingId;
      }

      // With only one lookup, a break can only be for headerMessageInfo; the cast fails with
      // ClassCastException if rootView is not a LinearLayout.
      return new ItemMessageHeaderBinding((LinearLayout) rootView, headerMessageInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
