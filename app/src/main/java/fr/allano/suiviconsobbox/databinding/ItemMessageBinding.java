/*
 * Binds the item_message layout to public final fields: a FrameLayout root with twenty-seven named
 * children of many widget types, including a ContactView from the app's widget package. Both
 * inflate overloads create the tree and delegate to bind. bind resolves the children one at a
 * time, in alphabetical order of field name, and stops with an exception naming the first id not
 * found. Fields are set once in the private constructor and cannot be reassigned, so code holding
 * a binding can read any of them without null checks.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.ContactView;

public final class ItemMessageBinding implements ViewBinding {
  /**
   * The top FrameLayout of the tree; it is private and exposed only through getRoot, whose
   * covariant return type lets callers use FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageButton contactInfo;

  @NonNull
  public final TextView contactNameText;

  /**
   * Declared with the app's own ContactView type, so the layout element under this id must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException, as it
   * does for any field whose declared type does not match.
   */
  @NonNull
  public final ContactView contactView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView hpButton;

  @NonNull
  public final ImageView infoAlert;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar playSpinner;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton smsButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout toolsLayout;

  /**
   * Bound to R.id.txt_retry, so searching the layout for the name txtRetry will not find it.
   */
  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final LinearLayout viewBackground;

  @NonNull
  public final LinearLayout viewForeground;

  @NonNull
  public final RelativeLayout viewSwipeDelete;

  @NonNull
  public final RelativeLayout viewSwipeSave;

  private ItemMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageButton callButton,
      @NonNull CheckBox check, @NonNull ImageButton contactInfo, @NonNull TextView contactNameText,
      @NonNull ContactView contactView, @NonNull LinearLayout contentLayout,
      @NonNull TextView dateText, @NonNull ImageView errorImg, @NonNull LinearLayout errorLayout,
      @NonNull LinearLayout expandLayout, @NonNull ImageView hpButton,
      @NonNull ImageView infoAlert, @NonNull TextView infoText, @NonNull ImageView playButton,
      @NonNull ProgressBar playSpinner, @NonNull ImageButton saveButton, @NonNull SeekBar seekbar,
      @NonNull ImageButton shareButton, @NonNull ImageButton smsButton,
      @NonNull TextView textView1, @NonNull TextView timeText, @NonNull LinearLayout toolsLayout,
      @NonNull TextView txtRetry, @NonNull LinearLayout viewBackground,
      @NonNull LinearLayout viewForeground, @NonNull RelativeLayout viewSwipeDelete,
      @NonNull RelativeLayout viewSwipeSave) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.check = check;
    this.contactInfo = contactInfo;
    this.contactNameText = contactNameText;
    this.contactView = contactView;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.errorImg = errorImg;
    this.errorLayout = errorLayout;
    this.expandLayout = expandLayout;
    this.hpButton = hpButton;
    this.infoAlert = infoAlert;
    this.infoText = infoText;
    this.playButton = playButton;
    this.playSpinner = playSpinner;
    this.saveButton = saveButton;
    this.seekbar = seekbar;
    this.shareButton = shareButton;
    this.smsButton = smsButton;
    this.textView1 = textView1;
    this.timeText = timeText;
    this.toolsLayout = toolsLayout;
    this.txtRetry = txtRetry;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
    this.viewSwipeDelete = viewSwipeDelete;
    this.viewSwipeSave = viewSwipeSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build params from;
    // prefer the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build the root's layout params; attaching follows as a separate
    // step, so a null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated by other code, for example with inflater.inflate on
   * R.layout.item_message, as long as it is the root of that tree.
   */
  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so on a break id names exactly the
      // view that failed; reorder these steps and the reported name changes with them.
      id = R.id.callButton;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      ImageButton contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.contactNameText;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.contactView;
      ContactView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.errorImg;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.hpButton;
      ImageView hpButton = ViewBindings.findChildViewById(rootView, id);
      if (hpButton == null) {
        break missingId;
      }

      id = R.id.infoAlert;
      ImageView infoAlert = ViewBindings.findChildViewById(rootView, id);
      if (infoAlert == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playSpinner;
      ProgressBar playSpinner = ViewBindings.findChildViewById(rootView, id);
      if (playSpinner == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.smsButton;
      ImageButton smsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolsLayout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      LinearLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewForeground;
      LinearLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      id = R.id.viewSwipeDelete;
      RelativeLayout viewSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeDelete == null) {
        break missingId;
      }

      id = R.id.viewSwipeSave;
      RelativeLayout viewSwipeSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSwipeSave == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned views; the cast requires rootView to
      // be a FrameLayout and throws ClassCastException otherwise, for example if bind is called on
      // one of the children instead of the root.
      return new ItemMessageBinding((FrameLayout) rootView, callButton, check, contactInfo,
          contactNameText, contactView, contentLayout, dateText, errorImg, errorLayout, expandLayout,
          hpButton, infoAlert, infoText, playButton, playSpinner, saveButton, seekbar, shareButton,
          smsButton, textView1, timeText, toolsLayout, txtRetry, viewBackground, viewForeground,
          viewSwipeDelete, viewSwipeSave);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example one
    // ending in id/viewSwipeSave, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; a layout edit that drops or
    // renames any of these ids shows up here on the first bind, not later where the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
