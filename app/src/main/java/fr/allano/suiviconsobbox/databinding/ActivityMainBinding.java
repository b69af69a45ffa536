/*
 * Wraps the activity_main layout, a LinearLayout root holding a BottomTabView and a FrameLayout,
 * in typed fields. inflate creates the tree and then calls bind, which fetches both children by
 * ID. If either is missing, bind throws a NullPointerException naming that ID, and it checks the
 * tab view first.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;
import fr.allano.suiviconsobbox.widget.BottomTabView;

public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BottomTabView bottomNavView;

  /**
   * Looked up by the app's own R.id.content inside this layout's tree, so it is a child of
   * rootView.
   */
  public final FrameLayout content;

  private ActivityMainBinding(LinearLayout rootView,
      BottomTabView bottomNavView, FrameLayout content) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomTabView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only if both lookups succeed; the root cast requires a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
