/*
 * Binds the view_actionbar_line layout, a LinearLayout holding four Buttons and an
 * AppCompatSpinner, to public final fields. inflate builds the tree, adds it to a parent if asked,
 * and passes it to bind. bind resolves the five children in a fixed order and throws on the first
 * one not found. Callers therefore get either a binding with every reference set or an exception
 * naming the absent id.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewActionbarLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button menuCancel;

  @NonNull
  public final Button menuEdit;

  @NonNull
  public final Button menuSelectAll;

  @NonNull
  public final Button menuUnselectAll;

  /**
   * Typed as AppCompatSpinner, so the view under this id must be an AppCompatSpinner or a subclass
   * at runtime; any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerNumber;

  private ViewActionbarLineBinding(@NonNull LinearLayout rootView, @NonNull Button menuCancel,
      @NonNull Button menuEdit, @NonNull Button menuSelectAll, @NonNull Button menuUnselectAll,
      @NonNull AppCompatSpinner spinnerNumber) {
    this.rootView = rootView;
    this.menuCancel = menuCancel;
    this.menuEdit = menuEdit;
    this.menuSelectAll = menuSelectAll;
    this.menuUnselectAll = menuUnselectAll;
    this.spinnerNumber = spinnerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the root's layout_
    // attributes get no container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actionbar_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.menuCancel;
      Button menuCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuCancel == null) {
        break missingId;
      }

      id = R.id.menuEdit;
      Button menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }

      id = R.id.menuSelectAll;
      Button menuSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectAll == null) {
        break missingId;
      }

      id = R.id.menuUnselectAll;
      Button menuUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (menuUnselectAll == null) {
        break missingId;
      }

      id = R.id.spinnerNumber;
      AppCompatSpinner spinnerNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNumber == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ViewActionbarLineBinding((LinearLayout) rootView, menuCancel, menuEdit,
          menuSelectAll, menuUnselectAll, spinnerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if menuSelectAll is absent, id holds R.id.menuSelectAll when the block is left, so
    // the exception text ends with that resource's name, ending in id/menuSelectAll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
