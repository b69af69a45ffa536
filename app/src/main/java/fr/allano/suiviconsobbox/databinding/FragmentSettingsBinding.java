/*
 * Inflates or wraps the fragment_settings layout and fills nine typed references from it: two
 * check boxes, an image, three linear containers, a toolbar and two text views. The public fields
 * use camelCase forms of the layout IDs, for example R.id.ly_notif_alert for lyNotifAlert and
 * R.id.imageViewNotif_melody for imageViewNotifMelody. Both inflate overloads hand the new root to
 * bind. bind resolves all nine IDs before constructing anything, so an instance never has a null
 * field. If a view is absent, bind throws and names the first missing ID.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

/**
 * Holds the views of the fragment_settings layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxNotifActive;

  @NonNull
  public final CheckBox checkboxNotifAlert;

  @NonNull
  public final ImageView imageViewNotifMelody;

  @NonNull
  public final LinearLayout lyNotif;

  @NonNull
  public final LinearLayout lyNotifAlert;

  @NonNull
  public final LinearLayout lyNotifMelody;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMelody;

  @NonNull
  public final TextView txtNotifMelodyTitle1;

  /**
   * Several parameters share a type (two CheckBox, three LinearLayout, two TextView), so they are
   * matched only by position and bind's call must keep this order.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxNotifActive, @NonNull CheckBox checkboxNotifAlert,
      @NonNull ImageView imageViewNotifMelody, @NonNull LinearLayout lyNotif,
      @NonNull LinearLayout lyNotifAlert, @NonNull LinearLayout lyNotifMelody,
      @NonNull Toolbar toolbar, @NonNull TextView txtMelody,
      @NonNull TextView txtNotifMelodyTitle1) {
    this.rootView = rootView;
    this.checkboxNotifActive = checkboxNotifActive;
    this.checkboxNotifAlert = checkboxNotifAlert;
    this.imageViewNotifMelody = imageViewNotifMelody;
    this.lyNotif = lyNotif;
    this.lyNotifAlert = lyNotifAlert;
    this.lyNotifMelody = lyNotifMelody;
    this.toolbar = toolbar;
    this.txtMelody = txtMelody;
    this.txtNotifMelodyTitle1 = txtNotifMelodyTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout parameters, and
    // the explicit addView below attaches when asked, provided parent is non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each lookup first records its ID in id; a break therefore leaves id pointing at the
      // missing view, checked in field order from checkbox_notif_active to
      // txt_notif_melody_title1.
      id = R.id.checkbox_notif_active;
      CheckBox checkboxNotifActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotifActive == null) {
        break missingId;
      }

      id = R.id.checkbox_notif_alert;
      CheckBox checkboxNotifAlert = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotifAlert == null) {
        break missingId;
      }

      id = R.id.imageViewNotif_melody;
      ImageView imageViewNotifMelody = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotifMelody == null) {
        break missingId;
      }

      id = R.id.ly_notif;
      LinearLayout lyNotif = ViewBindings.findChildViewById(rootView, id);
      if (lyNotif == null) {
        break missingId;
      }

      id = R.id.ly_notif_alert;
      LinearLayout lyNotifAlert = ViewBindings.findChildViewById(rootView, id);
      if (lyNotifAlert == null) {
        break missingId;
      }

      id = R.id.ly_notif_melody;
      LinearLayout lyNotifMelody = ViewBindings.findChildViewById(rootView, id);
      if (lyNotifMelody == null) {
        break missingId;
      }

      // The lookup result is cast to androidx.appcompat Toolbar, so a view with this ID of another
      // class fails here with a cast error rather than a null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_melody;
      TextView txtMelody = ViewBindings.findChildViewById(rootView, id);
      if (txtMelody == null) {
        break missingId;
      }

      id = R.id.txt_notif_melody_title1;
      TextView txtNotifMelodyTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifMelodyTitle1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the argument order matches the constructor's
      // parameters, including the same-typed groups.
      return new FragmentSettingsBinding((LinearLayout) rootView, checkboxNotifActive,
          checkboxNotifAlert, imageViewNotifMelody, lyNotif, lyNotifAlert, lyNotifMelody, toolbar,
          txtMelody, txtNotifMelodyTitle1);
    }
    // Example: with the first six views present and R.id.toolbar absent, id is R.id.toolbar here
    // and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
