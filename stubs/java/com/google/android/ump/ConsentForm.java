// Stand-in for the User Messaging Platform's consent form type (not served by the registry).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
