/*
 * Inflates or wraps the item_calllog layout and returns references to its twelve required views,
 * including call and SMS buttons, a contact view, name, time and type texts, a direction icon, a
 * spacer and three linear containers. Both inflate overloads send the new root through bind. bind
 * checks the IDs in field order and calls the private constructor only when all twelve are
 * present, so no field of an instance is null. Several views share a type, so the constructor's
 * parameter order is what ties each one to its field.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.ContactView;

public final class ItemCalllogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton callBtn;

  @NonNull
  public final ContactView callContact;

  @NonNull
  public final TextView callContactName;

  @NonNull
  public final ImageView callDirection;

  @NonNull
  public final TextView callInfoType;

  @NonNull
  public final ImageButton callSmsBtn;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final LinearLayout callTools;

  @NonNull
  public final ImageButton contactInfo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Space sep;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Three ImageButtons, three TextViews and three LinearLayouts arrive by position alone; bind's
   * call must list them in this exact order or fields would hold the wrong views without any
   * compile error.
   */
  private ItemCalllogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton callBtn,
      @NonNull ContactView callContact, @NonNull TextView callContactName,
      @NonNull ImageView callDirection, @NonNull TextView callInfoType,
      @NonNull ImageButton callSmsBtn, @NonNull TextView callTime, @NonNull LinearLayout callTools,
      @NonNull ImageButton contactInfo, @NonNull LinearLayout contentLayout, @NonNull Space sep,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.callContact = callContact;
    this.callContactName = callContactName;
    this.callDirection = callDirection;
    this.callInfoType = callInfoType;
    this.callSmsBtn = callSmsBtn;
    this.callTime = callTime;
    this.callTools = callTools;
    this.contactInfo = contactInfo;
    this.contentLayout = contentLayout;
    this.sep = sep;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalllogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, giving back a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalllogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the inflater uses parent only to build layout
    // parameters; the addView below does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.item_calllog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalllogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Before each lookup the ID is stored in id, so after any break id identifies the absent
      // view; checking stops at the first one missing.
      id = R.id.callBtn;
      ImageButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callContact;
      // The found view is cast to ContactView, so a view with this ID of another class fails with
      // a cast error at this assignment.
      ContactView callContact = ViewBindings.findChildViewById(rootView, id);
      if (callContact == null) {
        break missingId;
      }

      id = R.id.callContactName;
      TextView callContactName = ViewBindings.findChildViewById(rootView, id);
      if (callContactName == null) {
        break missingId;
      }

      id = R.id.callDirection;
      ImageView callDirection = ViewBindings.findChildViewById(rootView, id);
      if (callDirection == null) {
        break missingId;
      }

      id = R.id.callInfoType;
      TextView callInfoType = ViewBindings.findChildViewById(rootView, id);
      if (callInfoType == null) {
        break missingId;
      }

      id = R.id.callSmsBtn;
      ImageButton callSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (callSmsBtn == null) {
        break missingId;
      }

      id = R.id.callTime;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.callTools;
      LinearLayout callTools = ViewBindings.findChildViewById(rootView, id);
      if (callTools == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      ImageButton contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sep;
      // Space is a framework widget; the lookup needs only a view of that class with this ID.
      Space sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Built only when all twelve lookups succeeded; argument order matches the constructor's
      // parameter order exactly.
      return new ItemCalllogBinding((LinearLayout) rootView, callBtn, callContact, callContactName,
          callDirection, callInfoType, callSmsBtn, callTime, callTools, contactInfo, contentLayout,
          sep, topLayout);
    }
    // Example: if the first nine views are found but contentLayout is not, the block is left at
    // that check with id equal to R.id.contentLayout, whose resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
