/*
 * Hosts the main screen: toolbar, drawer, ad banner and a fragment container that the other
 * screens are loaded into. onCreate wires these in order: layout, toolbar as action bar, drawer,
 * package name and version from the free/paid flag, ads, Google sign-in, remote config, and last
 * the first fragment. That is the notification handler when SplashActivity set
 * startedFromNotification, otherwise FeelComICICIFragment. Fragments and helpers reach shared
 * pieces through the public fields, such as toolbar, webview and dialogBoxFunctions. Back presses
 * walk the web view's history first and only then fall back to the paid or free back handling.
 */
package in.co.obtato.feelcom.mainframe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.admob.FeelComAdmobFunctions;
import in.co.obtato.feelcom.support.backbutton.FeelComBackButtonFunctions;
import in.co.obtato.feelcom.support.deeplinks.FCDeepLinkFunctions;
import in.co.obtato.feelcom.support.dialog.FeelComDialogBoxFunctions;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.notifications.FeelComNotificationsFunctions;
import in.co.obtato.feelcom.support.remoteconfig.FeelComRemoteConfig;
import in.co.obtato.feelcom.support.version.FeelComVersionFunctions;
import in.co.obtato.feelcom.tools.googlelogin.FeelComGoogleAuthenticationFunctions;

@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {

    public GoogleSignInClient mGoogleSignInClient;

    /**
     * These helpers are built in field initializers, which run before onCreate, so they get the
     * activity reference before its layout or toolbar exist.
     */
    public FCDeepLinkFunctions fcDeepLinkFunctions = new FCDeepLinkFunctions(MainActivity.this);

    /**
     * Not assigned in this class; onBackPressed treats null as no web page being shown.
     */
    public WebView webview;

    public FeelComDrawer drawer;

    public DropdownMenu feelComMenu = new DropdownMenu(MainActivity.this);

    public Toolbar toolbar;

    public FeelComAdmobFunctions admobFunctions = new FeelComAdmobFunctions(MainActivity.this);

    public FeelComGoogleAuthenticationFunctions googleSignIn = new FeelComGoogleAuthenticationFunctions(MainActivity.this);

    public FeelComDialogBoxFunctions dialogBoxFunctions = new FeelComDialogBoxFunctions(MainActivity.this);

    AdView adview;

    public FeelComRemoteConfig mFeelComRemoteConfig = new FeelComRemoteConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.main_activity_layout);

        toolbar = (Toolbar) findViewById(R.id.toolBar);

        // getSupportActionBar returns this toolbar only after setSupportActionBar, so the two
        // calls after it depend on this order.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawer = new FeelComDrawer(MainActivity.this);

        drawer.setupDrawer();

        drawer.updateDrawerUI();

        AppStaticGlobals.currentTitle = "Civil Engineering";

        // The package name recorded for later use depends only on the build flag.
        if (FreePaid.proVersion)
            AppStaticGlobals.currentPackageName = "in.co.obtato.civilengineering.paid";
        else
            AppStaticGlobals.currentPackageName = "in.co.obtato.civilengineering.free";

        new FeelComVersionFunctions(MainActivity.this).setupAppVersion();

        /* Show adview only for free apps */

        adview = (AdView) findViewById(R.id.adView);

        // The banner is hidden only in the paid build; setupGoogleAd below still runs in both
        // builds.
        if (FreePaid.proVersion) {
            adview.setVisibility(View.GONE);
        }

        /* Google Ad */
        admobFunctions.setupGoogleAd();

        /* Google Sign On */
        googleSignIn.signInGoogle();

        /* Firebase Remote Config */
        mFeelComRemoteConfig.setupRemoteConfig();

        /* Firebase Notification */
        Log.d("FCM Token", "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());

        // SplashActivity sets this flag only when it was started with both "operation" and
        // "filter" extras.
        if (AppStaticGlobals.startedFromNotification) {
            new FeelComNotificationsFunctions(MainActivity.this).handleFirebaseNotification();
        } else {
            new FeelComFragmentFunctions(MainActivity.this)
                    .loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (FreePaid.proVersion) {
            getMenuInflater().inflate(R.menu.paid_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.free_menu, menu);
        }

        // Exactly one of login and logout is visible, chosen by whether FirebaseAuth has a
        // signed-in user.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            menu.findItem(R.id.menu_item_login).setVisible(true);
            menu.findItem(R.id.menu_item_logout).setVisible(false);
        } else {
            menu.findItem(R.id.menu_item_login).setVisible(false);
            menu.findItem(R.id.menu_item_logout).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // All item handling is delegated to DropdownMenu, and returning true reports every item as
        // handled.
        feelComMenu.goMenu(item);

        return true;
    }

    @Override
    public void onBackPressed() {

        // Both branches behave the same except for the fallback: web history is consumed first,
        // then goProBack or goFreeBack runs when there is no web view or no page to go back to.
        if (FreePaid.proVersion) {

            if (webview != null) {

                if (webview.canGoBack()) {

                    webview.goBack();

                } else {

                    new FeelComBackButtonFunctions(MainActivity.this).goProBack();

                }

            } else {

                new FeelComBackButtonFunctions(MainActivity.this).goProBack();

            }

        } else {

            if (webview != null) {

                if (webview.canGoBack()) {

                    webview.goBack();

                } else {

                    new FeelComBackButtonFunctions(MainActivity.this).goFreeBack();

                }

            } else {

                new FeelComBackButtonFunctions(MainActivity.this).goFreeBack();

            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides any progress dialog left over when the activity comes back to the foreground.
        dialogBoxFunctions.hideProgressDialog();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only on first creation, so a dynamic link is checked each time
        // the activity becomes visible.
        fcDeepLinkFunctions.handleDynamicLink();

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The dialog may never have been created, so it is dismissed only when it exists.
        if (dialogBoxFunctions.mProgressDialog != null) {
            dialogBoxFunctions.mProgressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to whichever fragment currently fills R.id.container; a fragment
        // must be present there.
        getFragmentManager()
                .findFragmentById(R.id.container)
                .onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks whether user granted the permission or not.

        switch (requestCode) {

            // Codes 2 and 3 are handled the same way apart from the log text; an empty
            // grantResults array, as on a cancelled request, gets the refusal alert.
            case 2:

                Log.d("Civil Engineering", "External storage2");

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.v("Civil Engineering", "Permission: " + permissions[0]
                            + "was " + grantResults[0]);

                    new FeelComDialogBoxFunctions(MainActivity.this).alert("Thank you for your permission. Please press share button again.");

                } else {

                    new FeelComDialogBoxFunctions(MainActivity.this).alert("Cant do this. Needed that permission.");

                }

                break;

            case 3:

                Log.d("Civil Engineering", "External storage1");

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.v("Civil Engineering", "Permission: " + permissions[0]
                            + "was " + grantResults[0]);

                    new FeelComDialogBoxFunctions(MainActivity.this).alert("Thank you for your permission. Please press share button again.");

                } else {

                    new FeelComDialogBoxFunctions(MainActivity.this).alert("Cant do this. Needed that permission.");

                }
        }
    }
}
