/*
 * Opens the user details screen from the home profile image, enters a name and e-mail, and picks a
 * picture through a captured content picker whose result is a 600×400 JPEG. After Save it checks
 * that the stored picture was scaled down and that the drawer shows the new name.
 */
package `in`.co.obtato.common.tools.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserDetailsTest {

    @Test
    fun profilePictureNameAndEmailAreSavedForTheHomeScreenAndTheForm() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.activity.findViewById<View>(R.id.front_profile_image).performClick()
        app.waitForScreen("JCUserDetailsFragment")
        app.type(0, "Ann Lee")
        app.type(1, "ann@example.org")
        app.tap("Change Picture")
        // The picker is started for a result, so the test reads its intent and answers it
        // directly.
        val picker = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val photo = File(app.activity.cacheDir, "photo.jpg")
        // A 600 px wide JPEG at quality 90, wider than the 300 px the app saves.
        photo.outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the picker as if a file had been chosen, returning its file Uri.
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.tap("Save")
        app.waitForScreen("FCICICIFragment")
        // saved at most 300 px wide, where the home screen and the drawer load it from
        assertEquals(300, BitmapFactory.decodeFile(File(app.activity.filesDir, "user_profile.jpg").path).width)
        // The drawer reads the saved name once the home screen is back.
        assertEquals("Ann Lee", app.activity.findViewById<TextView>(R.id.drawer_username_view).text.toString())
    }
}
