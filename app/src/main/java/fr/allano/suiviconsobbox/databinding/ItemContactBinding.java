/*
 * Inflates or wraps the item_contact layout and returns references to a contact name text, a
 * number text and a ContactView. inflate always ends in bind, which resolves the three IDs in
 * order. The constructor runs only when none is missing; otherwise bind throws with the first
 * missing ID's resource name.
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
import fr.allano.suiviconsobbox.widget.ContactView;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ContactView contactPict;

  /**
   * contactName and contactNumber are both TextView and are told apart only by position, so bind
   * must keep this order.
   */
  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName,
      @NonNull TextView contactNumber, @NonNull ContactView contactPict) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.contactPict = contactPict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is written before each lookup, so a break leaves it set to the missing view's ID.
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactPict;
      ContactView contactPict = ViewBindings.findChildViewById(rootView, id);
      if (contactPict == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, contactName, contactNumber,
          contactPict);
    }
    // Example: if both texts are found but contactPict is not, id is R.id.contactPict and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
