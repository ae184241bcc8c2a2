package `in`.co.obtato

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric

/**
 * The host's part that Robolectric leaves out: Android creates the manifest's <provider>s
 * (FirebaseInitProvider, PicassoProvider, FileProvider) before Application.onCreate, highest
 * initOrder first; Robolectric creates one only when a ContentResolver call names it.
 */
class ManifestProvidersApplication : Application() {
    override fun onCreate() {
        // FirebaseApp keeps its instances in a static map that outlives the previous test's Application
        FirebaseApp.clearInstancesForTest()
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(p.name) as Class<out ContentProvider>
            Robolectric.buildContentProvider(cls).create(p)
        }
        super.onCreate()
    }

    /** Robolectric ends each test's application here: its activities are closed first. */
    override fun onTerminate() {
        AppDriver.closeAll()
        super.onTerminate()
    }
}
