/*
 * Binds the fragment_calllog layout, whose LinearLayout root holds an app bar, a tab layout, a
 * view pager and two widgets from this app's widget package, all required. inflate builds the view
 * tree and forwards it to bind, which resolves the five children by id in a fixed order and passes
 * them to the private constructor. If any child is missing, bind throws before a binding exists,
 * so every public field of a returned instance is non-null.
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

public final class FragmentCalllogBinding implements ViewBinding {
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
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after its null checks; the references are stored as given.
   */
  private FragmentCalllogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLineView actionbarLineView, @NonNull AppBarLayout appBarLayout,
      @NonNull CallForwardView callForwardView, @NonNull TabLayout tablayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarLineView = actionbarLineView;
    this.appBarLayout = appBarLayout;
    this.callForwardView = callForwardView;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalllogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalllogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calllog, parent, false);
    // With attachToParent true, a null parent makes addView fail, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalllogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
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

      // App widget types are looked up the same way; a view with this id but of another class
      // would fail at the cast on assignment rather than yield null.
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to LinearLayout to match the
      // field type.
      return new FragmentCalllogBinding((LinearLayout) rootView, actionbarLineView, appBarLayout,
          callForwardView, tablayout, viewPager);
    }
    // id still holds the last id tried, which is the one not found, e.g. R.id.tablayout when the
    // three views before it were found but the tab layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
