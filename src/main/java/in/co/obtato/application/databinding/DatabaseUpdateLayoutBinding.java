/*
 * Binds the views of the database_update_layout resource to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each child by id and either returns a fully populated instance or throws. bind
 * can also wrap a tree inflated elsewhere. The root must be a LinearLayout, and nine children are
 * required: six buttons, a loading panel and two text views.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Instances come only from bind, because the constructor is private, so no field is null on any
 * instance a caller sees.
 */
public final class DatabaseUpdateLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it stays private while the child views are
   * public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checklistsUpdateButton;

  @NonNull
  public final Button listsUpdateButton;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView notelabel;

  @NonNull
  public final Button photosUpdateButton;

  @NonNull
  public final Button proceduresUpdateButton;

  @NonNull
  public final Button shortcutsUpdateButton;

  @NonNull
  public final Button videosUpdateButton;

  /**
   * Only stores the references; bind has already checked that each one exists before calling this.
   */
  private DatabaseUpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button checklistsUpdateButton, @NonNull Button listsUpdateButton,
      @NonNull RelativeLayout loadingPanel, @NonNull TextView note, @NonNull TextView notelabel,
      @NonNull Button photosUpdateButton, @NonNull Button proceduresUpdateButton,
      @NonNull Button shortcutsUpdateButton, @NonNull Button videosUpdateButton) {
    this.rootView = rootView;
    this.checklistsUpdateButton = checklistsUpdateButton;
    this.listsUpdateButton = listsUpdateButton;
    this.loadingPanel = loadingPanel;
    this.note = note;
    this.notelabel = notelabel;
    this.photosUpdateButton = photosUpdateButton;
    this.proceduresUpdateButton = proceduresUpdateButton;
    this.shortcutsUpdateButton = shortcutsUpdateButton;
    this.videosUpdateButton = videosUpdateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root takes no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static DatabaseUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatabaseUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it only supplies layout
    // parameters for the root, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.database_update_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so callers
      // passing true must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatabaseUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // A break jumps past the return to the error path with id still holding the lookup that
    // failed. Lookups run in this fixed order, so if both note and videos_update_button are
    // absent, only note is reported.
    missingId: {
      id = R.id.checklists_update_button;
      Button checklistsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (checklistsUpdateButton == null) {
        break missingId;
      }

      id = R.id.lists_update_button;
      Button listsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (listsUpdateButton == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notelabel;
      TextView notelabel = ViewBindings.findChildViewById(rootView, id);
      if (notelabel == null) {
        break missingId;
      }

      id = R.id.photos_update_button;
      Button photosUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (photosUpdateButton == null) {
        break missingId;
      }

      id = R.id.procedures_update_button;
      Button proceduresUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (proceduresUpdateButton == null) {
        break missingId;
      }

      id = R.id.shortcuts_update_button;
      Button shortcutsUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsUpdateButton == null) {
        break missingId;
      }

      id = R.id.videos_update_button;
      Button videosUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (videosUpdateButton == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // even when every child was found.
      return new DatabaseUpdateLayoutBinding((LinearLayout) rootView, checklistsUpdateButton,
          listsUpdateButton, loadingPanel, note, notelabel, photosUpdateButton,
          proceduresUpdateButton, shortcutsUpdateButton, videosUpdateButton);
    }
    // The name comes back in package:type/entry form. For example, if only the note view is
    // absent, the message ends in in.co.obtato.application:id/note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
