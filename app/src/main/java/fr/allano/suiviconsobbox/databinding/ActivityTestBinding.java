/*
 * Holds typed references to the ScrollView root of the activity_test layout and the twenty-six
 * buttons inside it, so callers reach each button through a field instead of looking it up by id.
 * An instance comes from inflate, which builds the view tree from the layout and hands it to bind,
 * or from bind called directly on a tree that already exists. bind resolves every button before
 * the private constructor runs, so no instance ever holds a null field. A layout without one of
 * the ids makes bind throw instead of returning.
 */
package fr.allano.suiviconsobbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.allano.suiviconsobbox.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot is the only way out, and it returns the same
   * object bind received, after the cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public button field points into the root's view tree and is set once, in the constructor,
   * from the lookup of the id with the same name in bind.
   */
  @NonNull
  public final Button btnBboxId;

  @NonNull
  public final Button btnDeleteAllMessages;

  @NonNull
  public final Button btnDeleteMessage;

  @NonNull
  public final Button btnDeleteMessages;

  @NonNull
  public final Button btnDownloadMessage;

  @NonNull
  public final Button btnEmailNotifs;

  @NonNull
  public final Button btnGetAllCalls;

  @NonNull
  public final Button btnGetCallOption;

  @NonNull
  public final Button btnGetCalllog;

  @NonNull
  public final Button btnGetCallsAbscence;

  @NonNull
  public final Button btnGetCallsEntrant;

  @NonNull
  public final Button btnGetCallsSortant;

  @NonNull
  public final Button btnGetCurrentCallsUnreadCount;

  @NonNull
  public final Button btnGetCurrentMessagesArchived;

  @NonNull
  public final Button btnGetCurrentMessagesNotArchived;

  @NonNull
  public final Button btnGetMessagesUnreadCount;

  @NonNull
  public final Button btnIsAuthent;

  @NonNull
  public final Button btnMessages;

  @NonNull
  public final Button btnMessagings;

  @NonNull
  public final Button btnPlayMessage;

  @NonNull
  public final Button btnRegisterAtos;

  @NonNull
  public final Button btnSetArchivedMessages;

  @NonNull
  public final Button btnSetAsReadMessage;

  @NonNull
  public final Button btnSetCallOption;

  @NonNull
  public final Button btnSetEmailNotif;

  @NonNull
  public final Button btnToken;

  /**
   * Private, so bind is the only path to an instance; the constructor stores the references as
   * given and checks nothing, relying on bind's null checks.
   */
  private ActivityTestBinding(@NonNull ScrollView rootView, @NonNull Button btnBboxId,
      @NonNull Button btnDeleteAllMessages, @NonNull Button btnDeleteMessage,
      @NonNull Button btnDeleteMessages, @NonNull Button btnDownloadMessage,
      @NonNull Button btnEmailNotifs, @NonNull Button btnGetAllCalls,
      @NonNull Button btnGetCallOption, @NonNull Button btnGetCalllog,
      @NonNull Button btnGetCallsAbscence, @NonNull Button btnGetCallsEntrant,
      @NonNull Button btnGetCallsSortant, @NonNull Button btnGetCurrentCallsUnreadCount,
      @NonNull Button btnGetCurrentMessagesArchived, @NonNull Button btnGetCurrentMessagesNotArchived,
      @NonNull Button btnGetMessagesUnreadCount, @NonNull Button btnIsAuthent,
      @NonNull Button btnMessages, @NonNull Button btnMessagings, @NonNull Button btnPlayMessage,
      @NonNull Button btnRegisterAtos, @NonNull Button btnSetArchivedMessages,
      @NonNull Button btnSetAsReadMessage, @NonNull Button btnSetCallOption,
      @NonNull Button btnSetEmailNotif, @NonNull Button btnToken) {
    this.rootView = rootView;
    this.btnBboxId = btnBboxId;
    this.btnDeleteAllMessages = btnDeleteAllMessages;
    this.btnDeleteMessage = btnDeleteMessage;
    this.btnDeleteMessages = btnDeleteMessages;
    this.btnDownloadMessage = btnDownloadMessage;
    this.btnEmailNotifs = btnEmailNotifs;
    this.btnGetAllCalls = btnGetAllCalls;
    this.btnGetCallOption = btnGetCallOption;
    this.btnGetCalllog = btnGetCalllog;
    this.btnGetCallsAbscence = btnGetCallsAbscence;
    this.btnGetCallsEntrant = btnGetCallsEntrant;
    this.btnGetCallsSortant = btnGetCallsSortant;
    this.btnGetCurrentCallsUnreadCount = btnGetCurrentCallsUnreadCount;
    this.btnGetCurrentMessagesArchived = btnGetCurrentMessagesArchived;
    this.btnGetCurrentMessagesNotArchived = btnGetCurrentMessagesNotArchived;
    this.btnGetMessagesUnreadCount = btnGetMessagesUnreadCount;
    this.btnIsAuthent = btnIsAuthent;
    this.btnMessages = btnMessages;
    this.btnMessagings = btnMessagings;
    this.btnPlayMessage = btnPlayMessage;
    this.btnRegisterAtos = btnRegisterAtos;
    this.btnSetArchivedMessages = btnSetArchivedMessages;
    this.btnSetAsReadMessage = btnSetAsReadMessage;
    this.btnSetCallOption = btnSetCallOption;
    this.btnSetEmailNotif = btnSetEmailNotif;
    this.btnToken = btnToken;
  }

  /**
   * Returns the stored root on every call; no view is created or looked up here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters derived from a container.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the parent still lets the
    // root's layout parameters be built for that container, and the attaching itself is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and any attaching finish before the lookups, so bind works on the complete tree.
    return bind(root);
  }

  /**
   * Looks up all twenty-six buttons by id, in the order of the fields, and builds the binding only
   * when every lookup returns a view; the root is then cast to ScrollView, so a root of another
   * type fails at that cast.
   */
  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    // The labelled block lets a failed lookup jump past the return straight to the error path,
    // with id still holding the value of the lookup that failed.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names exactly the view that
      // was not found.
      id = R.id.btnBboxId;
      Button btnBboxId = ViewBindings.findChildViewById(rootView, id);
      if (btnBboxId == null) {
        break missingId;
      }

      id = R.id.btnDeleteAllMessages;
      Button btnDeleteAllMessages = ViewBindings.findChildViewById(rootView, id);
      // For example, if btnBboxId is found but btnDeleteAllMessages is not, this break leaves id
      // equal to R.id.btnDeleteAllMessages, and only that name appears in the message.
      if (btnDeleteAllMessages == null) {
        break missingId;
      }

      id = R.id.btnDeleteMessage;
      Button btnDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMessage == null) {
        break missingId;
      }

      id = R.id.btnDeleteMessages;
      Button btnDeleteMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMessages == null) {
        break missingId;
      }

      id = R.id.btnDownloadMessage;
      Button btnDownloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMessage == null) {
        break missingId;
      }

      id = R.id.btnEmailNotifs;
      Button btnEmailNotifs = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailNotifs == null) {
        break missingId;
      }

      id = R.id.btnGetAllCalls;
      Button btnGetAllCalls = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAllCalls == null) {
        break missingId;
      }

      id = R.id.btnGetCallOption;
      Button btnGetCallOption = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCallOption == null) {
        break missingId;
      }

      id = R.id.btnGetCalllog;
      Button btnGetCalllog = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCalllog == null) {
        break missingId;
      }

      id = R.id.btnGetCallsAbscence;
      Button btnGetCallsAbscence = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCallsAbscence == null) {
        break missingId;
      }

      id = R.id.btnGetCallsEntrant;
      Button btnGetCallsEntrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCallsEntrant == null) {
        break missingId;
      }

      id = R.id.btnGetCallsSortant;
      Button btnGetCallsSortant = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCallsSortant == null) {
        break missingId;
      }

      id = R.id.btnGetCurrentCallsUnreadCount;
      Button btnGetCurrentCallsUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCurrentCallsUnreadCount == null) {
        break missingId;
      }

      id = R.id.btnGetCurrentMessagesArchived;
      Button btnGetCurrentMessagesArchived = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCurrentMessagesArchived == null) {
        break missingId;
      }

      id = R.id.btnGetCurrentMessagesNotArchived;
      Button btnGetCurrentMessagesNotArchived = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCurrentMessagesNotArchived == null) {
        break missingId;
      }

      id = R.id.btnGetMessagesUnreadCount;
      Button btnGetMessagesUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMessagesUnreadCount == null) {
        break missingId;
      }

      // Lookups go on one at a time; a missing button further down is never reported while an
      // earlier one is also missing, since the first break ends the block.
      id = R.id.btnIsAuthent;
      Button btnIsAuthent = ViewBindings.findChildViewById(rootView, id);
      if (btnIsAuthent == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      Button btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnMessagings;
      Button btnMessagings = ViewBindings.findChildViewById(rootView, id);
      if (btnMessagings == null) {
        break missingId;
      }

      id = R.id.btnPlayMessage;
      Button btnPlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMessage == null) {
        break missingId;
      }

      id = R.id.btnRegisterAtos;
      Button btnRegisterAtos = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterAtos == null) {
        break missingId;
      }

      id = R.id.btnSetArchivedMessages;
      Button btnSetArchivedMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnSetArchivedMessages == null) {
        break missingId;
      }

      id = R.id.btnSetAsReadMessage;
      Button btnSetAsReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsReadMessage == null) {
        break missingId;
      }

      id = R.id.btnSetCallOption;
      Button btnSetCallOption = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCallOption == null) {
        break missingId;
      }

      id = R.id.btnSetEmailNotif;
      Button btnSetEmailNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnSetEmailNotif == null) {
        break missingId;
      }

      id = R.id.btnToken;
      Button btnToken = ViewBindings.findChildViewById(rootView, id);
      if (btnToken == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, which is what keeps every
      // field of the new binding non-null.
      return new ActivityTestBinding((ScrollView) rootView, btnBboxId, btnDeleteAllMessages,
          btnDeleteMessage, btnDeleteMessages, btnDownloadMessage, btnEmailNotifs, btnGetAllCalls,
          btnGetCallOption, btnGetCalllog, btnGetCallsAbscence, btnGetCallsEntrant,
          btnGetCallsSortant, btnGetCurrentCallsUnreadCount, btnGetCurrentMessagesArchived,
          btnGetCurrentMessagesNotArchived, btnGetMessagesUnreadCount, btnIsAuthent, btnMessages,
          btnMessagings, btnPlayMessage, btnRegisterAtos, btnSetArchivedMessages,
          btnSetAsReadMessage, btnSetCallOption, btnSetEmailNotif, btnToken);
    }
    // Turns the numeric id into its resource name, in the package:id/name form, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
