/*
 * Binds fc_main_activity_layout to sixteen typed views covering the navigation drawer, the
 * toolbar, the content containers and a banner ad. inflate builds the tree and calls bind. bind
 * resolves each view in a fixed order, and the private constructor runs only after all lookups
 * succeed. Every public field is therefore non-null and keeps the reference found at bind time.
 * Callers obtain an instance through inflate or bind and then read the fields; nothing re-queries
 * the tree afterwards.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.drawer.FCDrawerActivityContent;

public final class FcMainActivityLayoutBinding implements ViewBinding {
  /**
   * This is the same object as activityRootLayout, exposed through getRoot() with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FCDrawerActivityContent activityContent;

  @NonNull
  public final LinearLayout activityContentLL;

  /**
   * This field holds the root itself, not a child found by ID, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout activityRootLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView drawerHeaderImage;

  @NonNull
  public final FrameLayout drawerHeaderView;

  /**
   * The DrawerLayout is looked up beneath the root, so it is a descendant of the root LinearLayout
   * rather than the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CircleImageView drawerProfileImage;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final TextView drawerSubtitleView;

  @NonNull
  public final LinearLayout drawerTitleParent;

  @NonNull
  public final TextView drawerTitleView;

  @NonNull
  public final TextView drawerUsernameView;

  @NonNull
  public final Toolbar toolBar;

  private FcMainActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FCDrawerActivityContent activityContent, @NonNull LinearLayout activityContentLL,
      @NonNull LinearLayout activityRootLayout, @NonNull AdView adView,
      @NonNull LinearLayout bannerAdContainer, @NonNull FrameLayout container,
      @NonNull ImageView drawerHeaderImage, @NonNull FrameLayout drawerHeaderView,
      @NonNull DrawerLayout drawerLayout, @NonNull CircleImageView drawerProfileImage,
      @NonNull RecyclerView drawerRecyclerView, @NonNull TextView drawerSubtitleView,
      @NonNull LinearLayout drawerTitleParent, @NonNull TextView drawerTitleView,
      @NonNull TextView drawerUsernameView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.activityContentLL = activityContentLL;
    this.activityRootLayout = activityRootLayout;
    this.adView = adView;
    this.bannerAdContainer = bannerAdContainer;
    this.container = container;
    this.drawerHeaderImage = drawerHeaderImage;
    this.drawerHeaderView = drawerHeaderView;
    this.drawerLayout = drawerLayout;
    this.drawerProfileImage = drawerProfileImage;
    this.drawerRecyclerView = drawerRecyclerView;
    this.drawerSubtitleView = drawerSubtitleView;
    this.drawerTitleParent = drawerTitleParent;
    this.drawerTitleView = drawerTitleView;
    this.drawerUsernameView = drawerUsernameView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached. Attaching it, for instance as an activity's
    // content, is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, the root is
    // added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fc_main_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcMainActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, the ID is written to id. A break then skips the return and reaches the
    // throw with id naming the first missing view, and no later views are searched. For example,
    // if activityContent, activityContentLL and adView are found but bannerAdContainer is not, the
    // message ends in package:id/bannerAdContainer.
    missingId: {
      id = R.id.activityContent;
      // The generic result of findChildViewById is cast on assignment. A view with this ID whose
      // class does not match the declared type throws ClassCastException here instead of the
      // missing-view exception.
      FCDrawerActivityContent activityContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.activityContentLL;
      LinearLayout activityContentLL = ViewBindings.findChildViewById(rootView, id);
      if (activityContentLL == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast directly. Because this cast comes after the first two lookups, a missing
      // activityContent or activityContentLL is reported before a non-LinearLayout root raises
      // ClassCastException.
      LinearLayout activityRootLayout = (LinearLayout) rootView;

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_header_image;
      ImageView drawerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderImage == null) {
        break missingId;
      }

      id = R.id.drawer_header_view;
      FrameLayout drawerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderView == null) {
        break missingId;
      }

      // If drawer_layout appears more than once below the root, findChildViewById returns the
      // first match in child order.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_profile_image;
      CircleImageView drawerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerProfileImage == null) {
        break missingId;
      }

      id = R.id.drawer_recycler_view;
      RecyclerView drawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerView == null) {
        break missingId;
      }

      id = R.id.drawer_subtitle_view;
      TextView drawerSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (drawerSubtitleView == null) {
        break missingId;
      }

      id = R.id.drawer_title_parent;
      LinearLayout drawerTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitleParent == null) {
        break missingId;
      }

      id = R.id.drawer_title_view;
      TextView drawerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitleView == null) {
        break missingId;
      }

      id = R.id.drawer_username_view;
      TextView drawerUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (drawerUsernameView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is cast again here for the private root field. This is the same object already
      // held in activityRootLayout.
      return new FcMainActivityLayoutBinding((LinearLayout) rootView, activityContent,
          activityContentLL, activityRootLayout, adView, bannerAdContainer, container,
          drawerHeaderImage, drawerHeaderView, drawerLayout, drawerProfileImage, drawerRecyclerView,
          drawerSubtitleView, drawerTitleParent, drawerTitleView, drawerUsernameView, toolBar);
    }
    // getResourceName turns the stored integer ID into its package:id/name form, so the exception
    // message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
