/*
 * Binds the fragment_line_rename layout: a LinearLayout root holding a Toolbar and a RecyclerView
 * that callers reach through two public fields. inflate builds the tree and hands it to bind,
 * which resolves listViewLineEdit and then toolbar and throws for the first id it cannot find.
 * Because the constructor is private and only bind calls it, both fields of any returned binding
 * are non-null.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class FragmentLineRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listViewLineEdit;

  /**
   * Typed as the androidx Toolbar, so the view with this id must be that class or a subclass for
   * the assignment in bind to work.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentLineRenameBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listViewLineEdit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listViewLineEdit = listViewLineEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_line_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineRenameBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.listViewLineEdit;
      RecyclerView listViewLineEdit = ViewBindings.findChildViewById(rootView, id);
      if (listViewLineEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLineRenameBinding((LinearLayout) rootView, listViewLineEdit, toolbar);
    }
    // getResourceName maps the failed id back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
