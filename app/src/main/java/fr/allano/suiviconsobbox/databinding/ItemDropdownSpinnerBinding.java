/*
 * Wraps the item_dropdown_spinner layout, a LinearLayout root holding one ImageView and two
 * TextViews, and gives typed references to those views. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id once and fails at once if one is absent.
 * bind can also be called directly on a view already inflated from this layout. The references are
 * final, so they are never looked up again after construction.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ItemDropdownSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lineCheck;

  @NonNull
  public final TextView lineNumberItem;

  @NonNull
  public final TextView lineRangItem;

  private ItemDropdownSpinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView lineCheck,
      @NonNull TextView lineNumberItem, @NonNull TextView lineRangItem) {
    this.rootView = rootView;
    this.lineCheck = lineCheck;
    this.lineNumberItem = lineNumberItem;
    this.lineRangItem = lineRangItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only after inflation with attachToRoot false, so when attachToParent is true
   * the parent must be non-null or addView throws NullPointerException; when it is false, parent
   * only supplies the root's layout params.
   */
  @NonNull
  public static ItemDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.lineCheck;
      ImageView lineCheck = ViewBindings.findChildViewById(rootView, id);
      if (lineCheck == null) {
        break missingId;
      }

      id = R.id.lineNumberItem;
      TextView lineNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberItem == null) {
        break missingId;
      }

      id = R.id.lineRangItem;
      TextView lineRangItem = ViewBindings.findChildViewById(rootView, id);
      if (lineRangItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemDropdownSpinnerBinding((LinearLayout) rootView, lineCheck, lineNumberItem,
          lineRangItem);
    }
    // Example: if lineNumberItem and lineRangItem are both absent, id still holds
    // R.id.lineNumberItem, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
