/*
 * Inflates or wraps the fragment_message layout and returns typed references to six required child
 * views: the action-bar line view, app bar, call-forward view, tab strip, edit toolbar and view
 * pager. Both inflate overloads finish in bind, and bind is the only code that calls the private
 * constructor. As a result, an instance exists only once all six lookups have succeeded. A layout
 * missing any of the six IDs makes bind throw instead of returning a partly filled object.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.ActionbarLineView;
import fr.allano.suiviconsobbox.widget.CallForwardView;
import fr.allano.suiviconsobbox.widget.ToolbarEditView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarLineView actionbarLineView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CallForwardView callForwardView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ToolbarEditView toolbarEdit;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLineView actionbarLineView, @NonNull AppBarLayout appBarLayout,
      @NonNull CallForwardView callForwardView, @NonNull TabLayout tablayout,
      @NonNull ToolbarEditView toolbarEdit, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarLineView = actionbarLineView;
    this.appBarLayout = appBarLayout;
    this.callForwardView = callForwardView;
    this.tablayout = tablayout;
    this.toolbarEdit = toolbarEdit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and gets no
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent still lets the root's layout
    // parameters be built for it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found; lookups run in field order and only the first gap is reported.
      id = R.id.actionbarLineView;
      ActionbarLineView actionbarLineView = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLineView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callForwardView;
      CallForwardView callForwardView = ViewBindings.findChildViewById(rootView, id);
      if (callForwardView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbarEdit;
      ToolbarEditView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, actionbarLineView, appBarLayout,
          callForwardView, tablayout, toolbarEdit, viewPager);
    }
    // Example: if actionbarLineView and appBarLayout are found but callForwardView is not, id
    // holds R.id.callForwardView here and the message ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
