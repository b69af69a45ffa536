/*
 * Binds the item_line_edit layout to typed final fields: a LinearLayout root holding two
 * LinearLayouts, an EditText, a plain View, two Buttons and two TextViews. inflate builds the tree
 * and hands it to bind. bind resolves the eight children in a fixed order and throws on the first
 * one not found, so a returned binding never holds a null reference. Callers keep the binding and
 * reach the views through its fields instead of repeating lookups. getRoot returns the top view of
 * the tree.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ItemLineEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editLineLayout;

  @NonNull
  public final EditText editLineTxt;

  /**
   * Typed only as View, so only View methods are available without a cast; the layout may use any
   * view class under this id.
   */
  @NonNull
  public final View editSeparator;

  @NonNull
  public final Button editValidButton;

  @NonNull
  public final LinearLayout infoLineLayout;

  @NonNull
  public final TextView lineNameTxt;

  @NonNull
  public final TextView lineNumberTxt;

  @NonNull
  public final Button updateLineButton;

  private ItemLineEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editLineLayout, @NonNull EditText editLineTxt,
      @NonNull View editSeparator, @NonNull Button editValidButton,
      @NonNull LinearLayout infoLineLayout, @NonNull TextView lineNameTxt,
      @NonNull TextView lineNumberTxt, @NonNull Button updateLineButton) {
    this.rootView = rootView;
    this.editLineLayout = editLineLayout;
    this.editLineTxt = editLineTxt;
    this.editSeparator = editSeparator;
    this.editValidButton = editValidButton;
    this.infoLineLayout = infoLineLayout;
    this.lineNameTxt = lineNameTxt;
    this.lineNumberTxt = lineNumberTxt;
    this.updateLineButton = updateLineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument overload when the parent is known.
   */
  @NonNull
  public static ItemLineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params;
    // attaching is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_line_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checks run in field order: a layout missing both editLineTxt and updateLineButton reports
      // editLineTxt, because the break happens at the first null.
      id = R.id.editLineLayout;
      LinearLayout editLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLineLayout == null) {
        break missingId;
      }

      id = R.id.editLineTxt;
      EditText editLineTxt = ViewBindings.findChildViewById(rootView, id);
      if (editLineTxt == null) {
        break missingId;
      }

      id = R.id.editSeparator;
      View editSeparator = ViewBindings.findChildViewById(rootView, id);
      if (editSeparator == null) {
        break missingId;
      }

      id = R.id.editValidButton;
      Button editValidButton = ViewBindings.findChildViewById(rootView, id);
      if (editValidButton == null) {
        break missingId;
      }

      id = R.id.infoLineLayout;
      LinearLayout infoLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLineLayout == null) {
        break missingId;
      }

      id = R.id.lineNameTxt;
      TextView lineNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (lineNameTxt == null) {
        break missingId;
      }

      id = R.id.lineNumberTxt;
      TextView lineNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberTxt == null) {
        break missingId;
      }

      id = R.id.updateLineButton;
      Button updateLineButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLineButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemLineEditBinding((LinearLayout) rootView, editLineLayout, editLineTxt,
          editSeparator, editValidButton, infoLineLayout, lineNameTxt, lineNumberTxt,
          updateLineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
