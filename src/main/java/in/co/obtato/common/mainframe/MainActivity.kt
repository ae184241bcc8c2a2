/*
 * Hosts the app's main screen: onCreate wires the toolbar, drawer, ads, remote config, update
 * check and back handling, then loads the starting fragment and handles the launch intent. Shared
 * state lives in FCMainData, FCShareData and FCICICIData, which onCreate fills before the helpers
 * read it. FreePaid.proVersion separates pro and free builds, picking the package name, the menu
 * and whether banner ads show. Later intents reach the same FCHandleIntent path through
 * onNewIntent, and the please-wait dialog is dismissed on resume and on stop.
 */
package `in`.co.obtato.common.mainframe

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.installations.FirebaseInstallations

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.fcviews.FCProgressView
import `in`.co.obtato.common.mainframe.drawer.FCDrawer
import `in`.co.obtato.common.mainframe.icici.FCICICIData
import `in`.co.obtato.common.mainframe.menu.DropdownMenu
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.support.backbutton.FCBackButtonFunctions
import `in`.co.obtato.common.support.deeplinks.FCDeepLinkFunctions
import `in`.co.obtato.common.support.dialog.FCDialogBoxFunctions
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.intents.FCHandleIntent
import `in`.co.obtato.common.support.remoteconfig.FCRemoteConfig
import `in`.co.obtato.common.support.version.FCVersionFunctions
import `in`.co.obtato.common.tools.share.FCShareData

/**
 * The helper objects below receive this activity when it is constructed, before onCreate has set
 * any views.
 */
class MainActivity : AppCompatActivity() {
    /**
     * These lateinit views are assigned in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var container: FrameLayout
    internal lateinit var toolbar: Toolbar
    /**
     * Stays null when the layout has no view with id adView, so each use of it is null-safe.
     */
    internal var adView: AdView? = null
    internal lateinit var drawer: FCDrawer
    lateinit var bannerAdContainer: LinearLayout
    /**
     * Stays null unless other code assigns it, and fcOnBackPressed then goes straight to
     * FCBackButtonFunctions.
     */
    internal var webview: WebView? = null
    var fcDeepLinkFunctions=FCDeepLinkFunctions(this)
    internal var progressView: FCProgressView? = null
    /**
     * Created in onCreate just before checkUpdate, which does nothing while this is null.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var feelComMenu = DropdownMenu(this)
    internal var admobFunctions = FCAdmobFunctions(this)
    var mFCRemoteConfig = FCRemoteConfig()
    internal var pleaseWaitAlertDialog: Dialog? = null
    var dialogBoxFunctions = FCDialogBoxFunctions(this)

    // Only logs whether a flexible in-app update is available.
    private fun checkUpdate(){
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        Log.d("MainActivity", "Checking for updates")
        appUpdateInfoTask?.addOnSuccessListener{
            if(it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                Log.d("MainActivity", "Update available")
            } else{
                Log.d("MainActivity", "No Update available")
            }
        }
    }

    // Goes back inside the web view when it has history, otherwise uses the app's back handling.
    fun fcOnBackPressed() {
        if (FreePaid.proVersion == true) {
            if (webview != null) {
                if (webview!!.canGoBack()) {
                    webview!!.goBack()
                } else {
                    FCBackButtonFunctions(this).goBack()

                }
            } else {
                FCBackButtonFunctions(this).goBack()

            }
        } else {
            if (webview != null) {
                if (webview!!.canGoBack()) {
                    webview!!.goBack()
                } else {
                    FCBackButtonFunctions(this).goBack()
                }
            } else {
                FCBackButtonFunctions(this).goBack()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate for the splash screen to be installed.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fc_main_activity_layout)
        toolbar = findViewById(R.id.toolBar)
        // setSupportActionBar must come before the supportActionBar!! calls below, which would
        // otherwise throw on null.
        setSupportActionBar(toolbar)
        toolbar.title ="Civil Engineering"
        container = findViewById(R.id.container)
        progressView = findViewById(R.id.progressView)
        bannerAdContainer = findViewById(R.id.bannerAdContainer)
        // Recorded as the current fragment before the same class name is loaded at the end of
        // onCreate.
        FCMainData.currentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        drawer = FCDrawer(this)
        drawer.setupDrawer()
        drawer.updateDrawerUI()
        FCMainData.currentToolBarTitle = "Civil Engineering"
        // The string resource can vary by qualifier, so the value follows the device's
        // configuration. Only "tablet-10" changes anything here, setting the front grid to 4
        // columns.
        FCMainData.deviceType=getResources().getString(R.string.devicetype)
        if(FCMainData.deviceType=="tablet-10"){
            FCICICIData.frontGridColumns=4
        }


        if(FreePaid.proVersion==true)
        {
            FCShareData.currentPackageName="in.co.obtato.civilengineering.paid"
        }else{
            FCShareData.currentPackageName="in.co.obtato.civilengineering.free"
        }

        FCVersionFunctions(this).setupAppVersion()
        adView = findViewById(R.id.adView)
        // Pro builds hide both the ad view and its container. Free builds show the container and
        // request a banner only if the layout supplied adView.
        if(FreePaid.proVersion==true)

        {
            adView?.setVisibility(View.GONE)
            bannerAdContainer.setVisibility(View.GONE)



        }else {
            bannerAdContainer.setVisibility(View.VISIBLE)

            if(adView!= null)
            {
                adView?.loadAd(AdRequest.Builder().build())
            }

        }
        admobFunctions.setupGoogleAd()

        mFCRemoteConfig.setupRemoteConfig()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkUpdate()

        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press while it is started goes to fcOnBackPressed instead of the default finish.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    fcOnBackPressed()
                }
            }
        )
        val token = FirebaseInstallations.getInstance().getToken(true)
        Log.d("FCM Token", "Refreshed token: $token")

        // Loaded before the intent is handled, so handling of the launch intent runs after the
        // default fragment is in place.
        FCFragmentFunctions(this).loadFragmentByName("in.co.obtato.common.mainframe.icici.FCICICIFragment")
        FCHandleIntent(this).handleIntent(intent)
        FCMarketingFunctions(this).updateAppGalleryTable()

    }

    /**
     * Returning true makes the inflated menu show, and FreePaid.proVersion chooses between the
     * paid and free menu resources.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (FreePaid.proVersion == true) {
            menuInflater.inflate(R.menu.paid_menu, menu)
        } else {
            menuInflater.inflate(R.menu.free_menu, menu)

        }
        return true
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launch intent.
        setIntent(intent)
        FCHandleIntent(this).handleIntent(intent)
    }
    /**
     * Every item goes to DropdownMenu.goMenu together with the ad helper, and returning true marks
     * each selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        feelComMenu.goMenu(item, admobFunctions)
        return true
    }
    override fun onResume() {
        super.onResume()
        // Dismissed here and in onStop so a please-wait dialog does not linger after the user
        // returns to or leaves the screen.
        dialogBoxFunctions.dismissPleaseWaitAlert()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns from the background, not only on first creation.
        fcDeepLinkFunctions.handleDynamicLink()
    }

    override fun onStop() {
        super.onStop()
        dialogBoxFunctions.dismissPleaseWaitAlert()
    }
}
