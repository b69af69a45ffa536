/*
 * Binds the view_contact layout, a RelativeLayout showing either a default image or a rounded
 * profile picture. bind treats the root itself as the picture container and looks up only the two
 * image children. inflate always ends in bind, so the same checks apply whichever entry point is
 * used.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.RoundedImageView;

public final class ViewContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to it instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout contactPictContainer;

  @NonNull
  public final ImageView contactPictDefault;

  @NonNull
  public final RoundedImageView contactPictProfil;

  private ViewContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactPictContainer, @NonNull ImageView contactPictDefault,
      @NonNull RoundedImageView contactPictProfil) {
    this.rootView = rootView;
    this.contactPictContainer = contactPictContainer;
    this.contactPictDefault = contactPictDefault;
    this.contactPictProfil = contactPictProfil;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what gets bound. With attachToParent true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.view_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-RelativeLayout root fails with
      // ClassCastException before any child is checked.
      RelativeLayout contactPictContainer = (RelativeLayout) rootView;

      id = R.id.contactPictDefault;
      ImageView contactPictDefault = ViewBindings.findChildViewById(rootView, id);
      if (contactPictDefault == null) {
        break missingId;
      }

      // If contactPictDefault was found but this lookup returns null, id is R.id.contactPictProfil
      // when break leaves the block.
      id = R.id.contactPictProfil;
      RoundedImageView contactPictProfil = ViewBindings.findChildViewById(rootView, id);
      if (contactPictProfil == null) {
        break missingId;
      }

      return new ViewContactBinding((RelativeLayout) rootView, contactPictContainer,
          contactPictDefault, contactPictProfil);
    }
    // Reached only from a break, with id set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
