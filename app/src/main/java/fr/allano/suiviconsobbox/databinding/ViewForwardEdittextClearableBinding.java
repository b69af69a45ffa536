/*
 * Binds the view_forward_edittext_clearable layout, a LinearLayout holding an auto-complete text
 * field and a clear icon. bind looks up both children by id and reuses the root as textViewCall.
 * It throws, naming the missing id, if either child is absent. Both inflate overloads end in bind.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewForwardEdittextClearableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteText;

  @NonNull
  public final ImageView clearButton;

  /**
   * Refers to the same object as rootView. bind assigns it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout textViewCall;

  private ViewForwardEdittextClearableBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteText, @NonNull ImageView clearButton,
      @NonNull LinearLayout textViewCall) {
    this.rootView = rootView;
    this.autoCompleteText = autoCompleteText;
    this.clearButton = clearButton;
    this.textViewCall = textViewCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForwardEdittextClearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForwardEdittextClearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only. Attachment is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_forward_edittext_clearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForwardEdittextClearableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // autoCompleteText is searched first, then clearButton. If only clearButton is absent, id is
      // R.id.clearButton at the break.
      id = R.id.autoCompleteText;
      AutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The cast comes after both lookups. A root that is not a LinearLayout but still has both
      // children therefore fails here with ClassCastException, not with the missing-view
      // exception.
      LinearLayout textViewCall = (LinearLayout) rootView;

      return new ViewForwardEdittextClearableBinding((LinearLayout) rootView, autoCompleteText,
          clearButton, textViewCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
