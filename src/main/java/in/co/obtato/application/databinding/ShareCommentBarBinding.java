/*
 * Wraps the share comment bar layout, rooted in a LinearLayout, as a view binding: inflate reads
 * R.layout.share_comment_bar and hands the view to bind, and getRoot gives it back.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.co.obtato.application.R;

public final class ShareCommentBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShareCommentBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCommentBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCommentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_comment_bar, parent, false);
    if (attachToParent) {
      // Attaching manually after a detached inflate means a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCommentBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ShareCommentBarBinding((LinearLayout) rootView);
  }
}
