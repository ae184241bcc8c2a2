/*
 * Gives typed access to the root LinearLayout, the info WebView and the print and email buttons of
 * fc_webview_string_print_email. The inflate overloads inflate the layout and hand its root to
 * bind, which looks up the email button, the WebView and the print button in that order. It builds
 * the binding only when all three exist, and otherwise throws a NullPointerException naming the
 * first id it could not find.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;

/**
 * Binds fc_webview_string_print_email: a WebView and the print and email Buttons under a
 * LinearLayout root.
 */
public final class FcWebviewStringPrintEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final WebView infowebview;

  @NonNull
  public final Button printButton;

  /**
   * Private so that bind, having found all three views, is the only way in.
   */
  private FcWebviewStringPrintEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button emailButton, @NonNull WebView infowebview, @NonNull Button printButton) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.infowebview = infowebview;
    this.printButton = printButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcWebviewStringPrintEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the inflater layout params; the root is attached by addView only when
   * attachToParent is true, which fails with NullPointerException on a null parent.
   */
  @NonNull
  public static FcWebviewStringPrintEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_webview_string_print_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcWebviewStringPrintEmailBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so any break carries the missing id out; if only the email
    // button is found, the message names R.id.infowebview and the print button is never looked up.
    missingId: {
      id = R.id.email_button;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.infowebview;
      WebView infowebview = ViewBindings.findChildViewById(rootView, id);
      if (infowebview == null) {
        break missingId;
      }

      id = R.id.print_button;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new FcWebviewStringPrintEmailBinding((LinearLayout) rootView, emailButton,
          infowebview, printButton);
    }
    // Builds the error text from the resource entry name, e.g. one ending in id/print_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
