/*
 * Gives typed access to the RelativeLayout root of fc_photo_slider and its four children: the
 * details caption, the count label, the share button and the HackyViewPager. bind checks them in a
 * fixed order, caption, count, share button, pager, and returns a binding only when all four are
 * found under the root. The first view found missing ends the lookup with a NullPointerException
 * naming its id; the inflate overloads just inflate the layout and call bind.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;
import in.co.obtato.content.photos.HackyViewPager;

/**
 * Binds fc_photo_slider: the photo pager, the "p of N" count, the details caption and the share
 * button under a RelativeLayout root.
 */
public final class FcPhotoSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imageDetails;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final ImageButton shareImageButton;

  @NonNull
  public final HackyViewPager viewpager;

  /**
   * Private so that each instance comes out of bind with every view already found.
   */
  private FcPhotoSliderBinding(@NonNull RelativeLayout rootView, @NonNull TextView imageDetails,
      @NonNull TextView lblCount, @NonNull ImageButton shareImageButton,
      @NonNull HackyViewPager viewpager) {
    this.rootView = rootView;
    this.imageDetails = imageDetails;
    this.lblCount = lblCount;
    this.shareImageButton = shareImageButton;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcPhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the root joins parent through addView
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FcPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_photo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcPhotoSliderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error below with id still set
    // to the view that failed; with caption and count present but no share button, id is
    // R.id.share_image_button and the pager is never looked up.
    missingId: {
      id = R.id.image_details;
      TextView imageDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      TextView lblCount = ViewBindings.findChildViewById(rootView, id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.share_image_button;
      ImageButton shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // ViewBindings.findChildViewById searches only below the root, so a pager outside this
      // layout does not count.
      HackyViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of the layout is a RelativeLayout.
      return new FcPhotoSliderBinding((RelativeLayout) rootView, imageDetails, lblCount,
          shareImageButton, viewpager);
    }
    // The resource entry name makes the message point at the layout id that must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
