/*
 * Inflates or wraps the fragment_parameters layout and returns references to seven views: six
 * buttons and a toolbar. inflate always delegates to bind, and bind alone calls the private
 * constructor once every ID has been found. Every reference in a returned object is therefore
 * non-null. Because six of the seven views share the Button type, only the resource ID and the
 * constructor's argument position tell them apart.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class FragmentParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button consoButton;

  @NonNull
  public final Button disconnectButton;

  @NonNull
  public final Button legalInfoButton;

  @NonNull
  public final Button moreAppsButton;

  @NonNull
  public final Button renameLineButton;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The six Button parameters are matched by position only; bind must pass them in this exact
   * order, since a swap would still compile but give fields the wrong buttons.
   */
  private FragmentParametersBinding(@NonNull LinearLayout rootView, @NonNull Button consoButton,
      @NonNull Button disconnectButton, @NonNull Button legalInfoButton,
      @NonNull Button moreAppsButton, @NonNull Button renameLineButton,
      @NonNull Button settingButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.consoButton = consoButton;
    this.disconnectButton = disconnectButton;
    this.legalInfoButton = legalInfoButton;
    this.moreAppsButton = moreAppsButton;
    this.renameLineButton = renameLineButton;
    this.settingButton = settingButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks; attaching happens through
    // addView just after, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before every lookup so that, once the block is left early, it holds the ID of
      // the view that was not found; the check order is the field order.
      id = R.id.consoButton;
      Button consoButton = ViewBindings.findChildViewById(rootView, id);
      if (consoButton == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.legalInfoButton;
      Button legalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoButton == null) {
        break missingId;
      }

      id = R.id.moreAppsButton;
      Button moreAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = R.id.renameLineButton;
      Button renameLineButton = ViewBindings.findChildViewById(rootView, id);
      if (renameLineButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter order, which is essential for the six
      // same-typed buttons.
      return new FragmentParametersBinding((LinearLayout) rootView, consoButton, disconnectButton,
          legalInfoButton, moreAppsButton, renameLineButton, settingButton, toolbar);
    }
    // Example: if the first five buttons are found but settingButton is not, id equals
    // R.id.settingButton and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
