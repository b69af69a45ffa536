/*
 * Binds the view_toolbar_edit layout, a LinearLayout holding delete and save buttons. Both inflate
 * overloads pass the inflated root to bind, which finds the two buttons by id. bind throws, naming
 * the absent id, before any binding is built.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ViewToolbarEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button toolbarDelete;

  @NonNull
  public final Button toolbarSave;

  private ViewToolbarEditBinding(@NonNull LinearLayout rootView, @NonNull Button toolbarDelete,
      @NonNull Button toolbarSave) {
    this.rootView = rootView;
    this.toolbarDelete = toolbarDelete;
    this.toolbarSave = toolbarSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for LayoutParams. The root is attached by addView when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbarDelete is looked up first. If it exists and toolbarSave does not, id is
      // R.id.toolbarSave when break jumps to the exception.
      id = R.id.toolbarDelete;
      Button toolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDelete == null) {
        break missingId;
      }

      id = R.id.toolbarSave;
      Button toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      // The cast runs after both buttons are found. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ViewToolbarEditBinding((LinearLayout) rootView, toolbarDelete, toolbarSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
