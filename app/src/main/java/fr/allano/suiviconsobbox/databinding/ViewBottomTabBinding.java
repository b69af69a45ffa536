/*
 * Gives typed access to the bottom tab layout, a LinearLayout holding three action buttons and two
 * CounterView badges. Both inflate overloads end in bind, and bind can also take a root that was
 * inflated elsewhere. bind resolves every child before it calls the private constructor, so an
 * instance never holds a missing view.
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
import fr.allano.suiviconsobbox.widget.CounterView;

public final class ViewBottomTabBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionCall;

  @NonNull
  public final Button actionMessages;

  @NonNull
  public final Button actionParameters;

  @NonNull
  public final CounterView callCount;

  @NonNull
  public final CounterView messagesCount;

  private ViewBottomTabBinding(@NonNull LinearLayout rootView, @NonNull Button actionCall,
      @NonNull Button actionMessages, @NonNull Button actionParameters,
      @NonNull CounterView callCount, @NonNull CounterView messagesCount) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionMessages = actionMessages;
    this.actionParameters = actionParameters;
    this.callCount = callCount;
    this.messagesCount = messagesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies matching LayoutParams
    // and the inflater returns the layout root itself. Attaching then happens through addView,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. On the first null, break skips the constructor
    // with id still naming the absent view. For example, if actionMessages is absent, actionCall
    // resolves, id becomes R.id.actionMessages, and the exception message ends in
    // id/actionMessages.
    missingId: {
      id = R.id.actionCall;
      Button actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.actionMessages;
      Button actionMessages = ViewBindings.findChildViewById(rootView, id);
      if (actionMessages == null) {
        break missingId;
      }

      id = R.id.actionParameters;
      Button actionParameters = ViewBindings.findChildViewById(rootView, id);
      if (actionParameters == null) {
        break missingId;
      }

      id = R.id.callCount;
      CounterView callCount = ViewBindings.findChildViewById(rootView, id);
      if (callCount == null) {
        break missingId;
      }

      id = R.id.messagesCount;
      CounterView messagesCount = ViewBindings.findChildViewById(rootView, id);
      if (messagesCount == null) {
        break missingId;
      }

      return new ViewBottomTabBinding((LinearLayout) rootView, actionCall, actionMessages,
          actionParameters, callCount, messagesCount);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the error names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
