// Stand-in for Google Mobile Ads' entry point (see AdView): there is no ad service here, so the
// ad inspector closes at once with an error that says so.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdInspectorError error);
    }

    public static class AdInspectorError {
        private final String message;

        AdInspectorError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static void initialize(Context context) {
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError("Ad inspector is not available: no ad service in this build."));
    }
}
