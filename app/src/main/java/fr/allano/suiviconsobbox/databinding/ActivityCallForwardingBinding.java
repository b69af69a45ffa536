/*
 * Holds typed references to the views of the activity_call_forwarding layout, so screen code can
 * use them without repeated lookups. inflate builds the layout and passes its root to bind. bind
 * looks up ten child views by ID and either wraps them all in a new binding or throws as soon as
 * one is absent. The root must be a LinearLayout, because bind casts it. All fields are final and
 * set once by the private constructor, so a binding never changes which views it points to.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.CallForwardEditTextClearable;
import fr.allano.suiviconsobbox.widget.ForwardButtonView;

public final class ActivityCallForwardingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button contactButton;

  public final ForwardButtonView forwardButton;

  public final LinearLayout forwardEditLayout;

  public final CallForwardEditTextClearable forwardEditTxt;

  public final LinearLayout forwardLayout;

  public final LinearLayout forwardNumberBox;

  public final Button forwardUpdateButton;

  public final Button forwardValidButton;

  public final Toolbar toolbar;

  public final TextView txtForwardNumber;

  private ActivityCallForwardingBinding(LinearLayout rootView,
      Button contactButton, ForwardButtonView forwardButton,
      LinearLayout forwardEditLayout,
      CallForwardEditTextClearable forwardEditTxt, LinearLayout forwardLayout,
      LinearLayout forwardNumberBox, Button forwardUpdateButton,
      Button forwardValidButton, Toolbar toolbar,
      TextView txtForwardNumber) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.forwardButton = forwardButton;
    this.forwardEditLayout = forwardEditLayout;
    this.forwardEditTxt = forwardEditTxt;
    this.forwardLayout = forwardLayout;
    this.forwardNumberBox = forwardNumberBox;
    this.forwardUpdateButton = forwardUpdateButton;
    this.forwardValidButton = forwardValidButton;
    this.toolbar = toolbar;
    this.txtForwardNumber = txtForwardNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCallForwardingBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityCallForwardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent; attaching is then done by hand below, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_call_forwarding, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCallForwardingBinding bind(View rootView) {
    // Holds the ID being checked, so that after a failed lookup breaks out of the labeled block
    // the error can name the exact view not found.
    int id;
    missingId: {
      id = R.id.contactButton;
      // The lookup result is cast to the declared type, so a view with this ID but of the wrong
      // class raises ClassCastException here rather than the missing-view error.
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ForwardButtonView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.forwardEditLayout;
      LinearLayout forwardEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardEditLayout == null) {
        break missingId;
      }

      id = R.id.forwardEditTxt;
      CallForwardEditTextClearable forwardEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (forwardEditTxt == null) {
        break missingId;
      }

      id = R.id.forwardLayout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forwardNumberBox;
      LinearLayout forwardNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (forwardNumberBox == null) {
        break missingId;
      }

      id = R.id.forwardUpdateButton;
      Button forwardUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardUpdateButton == null) {
        break missingId;
      }

      id = R.id.forwardValidButton;
      Button forwardValidButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardValidButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtForwardNumber;
      TextView txtForwardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtForwardNumber == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityCallForwardingBinding((LinearLayout) rootView, contactButton,
          forwardButton, forwardEditLayout, forwardEditTxt, forwardLayout, forwardNumberBox,
          forwardUpdateButton, forwardValidButton, toolbar, txtForwardNumber);
    }
    // getResourceName turns the integer ID into a readable name in package:type/entry form. For
    // example, if only txtForwardNumber is absent, id still holds R.id.txtForwardNumber when the
    // break happens, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
