/*
 * Binds the fc_front_grid_box_item tree to typed fields for a box, an icon and a title. bind
 * treats the root itself as the item box, finds the icon and title beneath it, and builds the
 * binding only when both exist. Otherwise it throws NullPointerException with the resource name of
 * the first missing view.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcFrontGridBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frontGridItemBox;

  @NonNull
  public final ImageView frontGridItemIcon;

  @NonNull
  public final TextView frontGridItemTitle;

  private FcFrontGridBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frontGridItemBox, @NonNull ImageView frontGridItemIcon,
      @NonNull TextView frontGridItemTitle) {
    this.rootView = rootView;
    this.frontGridItemBox = frontGridItemBox;
    this.frontGridItemIcon = frontGridItemIcon;
    this.frontGridItemTitle = frontGridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcFrontGridBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcFrontGridBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters. Attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fc_front_grid_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcFrontGridBoxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The box is taken from the root rather than looked up, because findChildViewById searches
      // only descendants and would not match the root's own ID. frontGridItemBox and getRoot() are
      // therefore the same object. A root that is not a LinearLayout throws ClassCastException
      // before any lookup runs.
      LinearLayout frontGridItemBox = (LinearLayout) rootView;
      id = R.id.front_grid_item_icon;
      ImageView frontGridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontGridItemIcon == null) {
        break missingId;
      }

      id = R.id.front_grid_item_title;
      TextView frontGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (frontGridItemTitle == null) {
        break missingId;
      }

      return new FcFrontGridBoxItemBinding((LinearLayout) rootView, frontGridItemBox,
          frontGridItemIcon, frontGridItemTitle);
    }
    // id holds the lookup that broke out. For example, it is front_grid_item_title when the icon
    // was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
