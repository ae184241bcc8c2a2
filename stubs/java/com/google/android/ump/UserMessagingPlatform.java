// Stand-in for the User Messaging Platform (not served by the registry): there is no consent
// service here, so the privacy options form is dismissed at once with an error that says so.
package com.google.android.ump;

import android.app.Activity;

public class UserMessagingPlatform {
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError("Privacy options form is not available: no consent service in this build."));
    }
}
