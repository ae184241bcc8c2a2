/*
 * Binds fc_photo_gallery_grid_layout, whose LinearLayout root also serves as the dimensions layout
 * and contains a GridView of photos. inflate builds the tree and passes it to bind. bind finds the
 * grid and returns a binding, or throws NullPointerException with the grid's resource name if it
 * is missing.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

public final class FcPhotoGalleryGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dimensionsLayout;

  @NonNull
  public final GridView photosGridView;

  private FcPhotoGalleryGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dimensionsLayout, @NonNull GridView photosGridView) {
    this.rootView = rootView;
    this.dimensionsLayout = dimensionsLayout;
    this.photosGridView = photosGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcPhotoGalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcPhotoGalleryGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Adding the root is a separate step that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fc_photo_gallery_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcPhotoGalleryGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dimensions layout is the root itself rather than a looked-up child, because
      // findChildViewById would not match the root's own ID. dimensionsLayout and getRoot() are
      // the same object, and a non-LinearLayout root throws ClassCastException before the grid is
      // searched.
      LinearLayout dimensionsLayout = (LinearLayout) rootView;
      id = R.id.photos_grid_view;
      // The generic result is cast to GridView on assignment, so a view with this ID of another
      // class fails with ClassCastException.
      GridView photosGridView = ViewBindings.findChildViewById(rootView, id);
      if (photosGridView == null) {
        break missingId;
      }

      return new FcPhotoGalleryGridLayoutBinding((LinearLayout) rootView, dimensionsLayout,
          photosGridView);
    }
    // Only photos_grid_view can be missing at this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
