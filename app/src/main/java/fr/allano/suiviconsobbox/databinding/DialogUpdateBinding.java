/*
 * Binds the dialog_update layout: a ScrollView root holding one required TextView, reached through
 * the updateTextview field. inflate builds the tree and passes it to bind, which finds the
 * TextView by id and throws if it is absent, so a returned binding never has a null field.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView updateTextview;

  private DialogUpdateBinding(@NonNull ScrollView rootView, @NonNull TextView updateTextview) {
    this.rootView = rootView;
    this.updateTextview = updateTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the root take layout parameters for that container;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.update_textview;
      TextView updateTextview = ViewBindings.findChildViewById(rootView, id);
      if (updateTextview == null) {
        break missingId;
      }

      // The cast requires the root view to be a ScrollView.
      return new DialogUpdateBinding((ScrollView) rootView, updateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
