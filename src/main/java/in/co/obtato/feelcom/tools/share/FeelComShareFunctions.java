/*
 * Builds plain-text ACTION_SEND intents and opens the system chooser for them, sharing the app's
 * store link, a link to the current screen, or arbitrary text. shareCurrentDeepLink reads the
 * current deep link, menu, title and package name from AppStaticGlobals and writes the expanded
 * link back to AppStaticGlobals.fullDeepLink.
 */
package in.co.obtato.feelcom.tools.share;

import android.content.Intent;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComShareFunctions {

    private MainActivity activity;

    private String dynamicLinkString;

    private String shareMessage;

    public FeelComShareFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void shareThisApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // This local shareMessage hides the field of the same name, which only
        // shareCurrentDeepLink assigns.
        String shareMessage = "Hey, Download This " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName;
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share This App"));
    }

    public void shareCurrentDeepLink() {
        AppStaticGlobals.fullDeepLink = "https://www.appmaker.example/" + AppStaticGlobals.currentDeepLink;
        // The full link goes into the link query parameter and the package name into apn; neither
        // is URL-encoded, so their characters go into the outer link as they are.
        dynamicLinkString = "https://YOUR_LINK_PREFIX.app.goo.gl/?link=" + AppStaticGlobals.fullDeepLink + "&apn=" + AppStaticGlobals.currentPackageName;
        shareMessage = "Check this '" + AppStaticGlobals.currentMenu + " : " + AppStaticGlobals.currentTitle + "' in Civil Engineering Android App: " + dynamicLinkString;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"));
    }

    public void shareSimpleText(String shareData) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareData);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share This"));
    }
}
