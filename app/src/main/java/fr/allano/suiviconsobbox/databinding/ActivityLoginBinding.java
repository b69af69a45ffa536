/*
 * Gives the login screen typed access to the nine views of the activity_login layout, whose root
 * must be a ScrollView. Both inflate overloads create the tree and then call bind. bind resolves
 * each view by its resource ID and builds an immutable binding, or throws a NullPointerException
 * carrying the resource name of the view it could not find. Several resource IDs use underscores,
 * such as input_layout_identifiant, while the fields use camel case, so searching the layout for a
 * field name may not match.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.ButtonLoaderView;

public final class ActivityLoginBinding implements ViewBinding {
  private final ScrollView rootView;

  public final CheckBox checkBoxRemember;

  public final ButtonLoaderView connectButton;

  public final TextView errorText;

  public final Button forgetPassButton;

  public final TextInputLayout inputLayoutIdentifiant;

  public final TextInputLayout inputLayoutPassword;

  /**
   * The text fields and their TextInputLayout wrappers are separate fields: input is read through
   * loginText and pwdText, and the wrappers are reached through the inputLayout fields.
   */
  public final TextInputEditText loginText;

  public final TextView loginTitle;

  public final TextInputEditText pwdText;

  private ActivityLoginBinding(ScrollView rootView, CheckBox checkBoxRemember,
      ButtonLoaderView connectButton, TextView errorText,
      Button forgetPassButton, TextInputLayout inputLayoutIdentifiant,
      TextInputLayout inputLayoutPassword, TextInputEditText loginText,
      TextView loginTitle, TextInputEditText pwdText) {
    this.rootView = rootView;
    this.checkBoxRemember = checkBoxRemember;
    this.connectButton = connectButton;
    this.errorText = errorText;
    this.forgetPassButton = forgetPassButton;
    this.inputLayoutIdentifiant = inputLayoutIdentifiant;
    this.inputLayoutPassword = inputLayoutPassword;
    this.loginText = loginText;
    this.loginTitle = loginTitle;
    this.pwdText = pwdText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot() to a window or a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView itself; if attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in declaration order and reports only the first one missing.
   */
  public static ActivityLoginBinding bind(View rootView) {
    // Declared outside the labeled block so the throw after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.checkBoxRemember;
      CheckBox checkBoxRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRemember == null) {
        break missingId;
      }

      id = R.id.connectButton;
      ButtonLoaderView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgetPassButton;
      Button forgetPassButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassButton == null) {
        break missingId;
      }

      // Underscored resource IDs map to camel-case fields here: input_layout_identifiant fills
      // inputLayoutIdentifiant.
      id = R.id.input_layout_identifiant;
      TextInputLayout inputLayoutIdentifiant = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutIdentifiant == null) {
        break missingId;
      }

      id = R.id.input_layout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextInputEditText loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.pwdText;
      TextInputEditText pwdText = ViewBindings.findChildViewById(rootView, id);
      if (pwdText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException, even when every child was found.
      return new ActivityLoginBinding((ScrollView) rootView, checkBoxRemember, connectButton,
          errorText, forgetPassButton, inputLayoutIdentifiant, inputLayoutPassword, loginText,
          loginTitle, pwdText);
    }
    // Example: if only pwdText is absent, the eight earlier lookups pass, id holds R.id.pwdText,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
