/*
 * Binds fc_main_icici_fragment, whose root is a MotionLayout, to six child views: a frame for an
 * article, a menu bar view, a circular profile image, a RecyclerView grid and two text views. bind
 * resolves the six IDs in order and constructs the binding only when all are present. getRoot()
 * returns the root typed as MotionLayout, so callers can reach MotionLayout methods without
 * casting.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.obtato.application.R;

public final class FcMainIciciFragmentBinding implements ViewBinding {
  /**
   * The root is kept private and returned only through getRoot(). None of the six child fields
   * refers to it.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout articleOfTheDayParentView;

  /**
   * Because this field is typed as a plain View, a view of any class with this ID passes the
   * lookup, and callers get only View methods.
   */
  @NonNull
  public final View darkMenuBar;

  @NonNull
  public final CircleImageView frontProfileImage;

  @NonNull
  public final RecyclerView mainGridView;

  @NonNull
  public final TextView remoteMessageView;

  @NonNull
  public final TextView updateView;

  private FcMainIciciFragmentBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout articleOfTheDayParentView, @NonNull View darkMenuBar,
      @NonNull CircleImageView frontProfileImage, @NonNull RecyclerView mainGridView,
      @NonNull TextView remoteMessageView, @NonNull TextView updateView) {
    this.rootView = rootView;
    this.articleOfTheDayParentView = articleOfTheDayParentView;
    this.darkMenuBar = darkMenuBar;
    this.frontProfileImage = frontProfileImage;
    this.mainGridView = mainGridView;
    this.remoteMessageView = remoteMessageView;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcMainIciciFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcMainIciciFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching supplies the root's layout parameters.
    // addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fc_main_icici_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcMainIciciFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its search, so a break carries the first missing ID to the throw
    // and no later IDs are checked. For example, if mainGridView is absent, remoteMessageView and
    // updateView are never searched.
    missingId: {
      id = R.id.article_of_the_day_parent_view;
      FrameLayout articleOfTheDayParentView = ViewBindings.findChildViewById(rootView, id);
      if (articleOfTheDayParentView == null) {
        break missingId;
      }

      id = R.id.darkMenuBar;
      View darkMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (darkMenuBar == null) {
        break missingId;
      }

      id = R.id.front_profile_image;
      // The result is cast to the CircleImageView library class. A plain ImageView with this ID
      // throws ClassCastException instead of the missing-view exception.
      CircleImageView frontProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (frontProfileImage == null) {
        break missingId;
      }

      id = R.id.mainGridView;
      RecyclerView mainGridView = ViewBindings.findChildViewById(rootView, id);
      if (mainGridView == null) {
        break missingId;
      }

      id = R.id.remoteMessageView;
      TextView remoteMessageView = ViewBindings.findChildViewById(rootView, id);
      if (remoteMessageView == null) {
        break missingId;
      }

      id = R.id.updateView;
      TextView updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      // The MotionLayout cast happens only after all six lookups. A missing child is reported
      // before a root of another type can raise ClassCastException.
      return new FcMainIciciFragmentBinding((MotionLayout) rootView, articleOfTheDayParentView,
          darkMenuBar, frontProfileImage, mainGridView, remoteMessageView, updateView);
    }
    // If every lookup up to updateView succeeds but updateView is absent, the message ends in
    // package:id/updateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
