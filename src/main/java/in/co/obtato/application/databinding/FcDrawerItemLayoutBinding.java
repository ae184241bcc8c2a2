/*
 * Wraps the fc_drawer_item_layout tree in typed fields for its icon image and title text. inflate
 * builds the tree and passes it to bind. bind finds both views beneath the LinearLayout root and
 * throws with the name of the first one missing, so the private constructor only receives a
 * complete pair.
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

public final class FcDrawerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavIcon;

  @NonNull
  public final TextView tvNavTitle;

  private FcDrawerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavIcon,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.ivNavIcon = ivNavIcon;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcDrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcDrawerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters that suit
    // that parent. The root is added only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fc_drawer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcDrawerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_NavIcon;
      // findChildViewById searches only the root's descendants, and its generic result is cast to
      // ImageView on assignment. A view with this ID but another class throws ClassCastException
      // rather than the missing-view exception.
      ImageView ivNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavIcon == null) {
        break missingId;
      }

      id = R.id.tv_NavTitle;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      return new FcDrawerItemLayoutBinding((LinearLayout) rootView, ivNavIcon, tvNavTitle);
    }
    // id still holds the ID of the lookup that broke out. If the icon is found but the title is
    // not, the message names tv_NavTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
