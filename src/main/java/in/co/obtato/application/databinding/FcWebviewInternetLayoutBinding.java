/*
 * Gives typed access to the root LinearLayout and the progress bar, share button and WebView of
 * fc_webview_internet_layout. Inflation goes through either inflate overload into bind, which
 * looks up the progress bar, the share button and then the WebView, and builds the binding only
 * when all three are found. A view that is absent stops the lookup with a NullPointerException
 * naming its id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Binds fc_webview_internet_layout: a ProgressBar, a WebView and the share Button under a
 * LinearLayout root.
 */
public final class FcWebviewInternetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final WebView webview;

  /**
   * Private, leaving bind as the single place a binding is made, once all three views are found.
   */
  private FcWebviewInternetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Button shareButton, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcWebviewInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false defers attachment to addView, done only when attachToParent is true; that
   * path throws NullPointerException for a null parent.
   */
  @NonNull
  public static FcWebviewInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_webview_internet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcWebviewInternetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out hands the failing id to the message; with
    // the progress bar and button present but no WebView, the message names R.id.webview.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.webview;
      // Searched only below the root view, so a WebView with this id elsewhere in the window is
      // not used.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root has to be a LinearLayout or this cast throws ClassCastException.
      return new FcWebviewInternetLayoutBinding((LinearLayout) rootView, progressBar, shareButton,
          webview);
    }
    // The entry name turns the numeric id into a readable package:id/entry string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
