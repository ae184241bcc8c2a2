/*
 * Opens Settings from the drawer, checks that the preferences screen shows the version line, and
 * checks that back returns to the home screen.
 */
package `in`.co.obtato.common.tools.settings

import `in`.co.obtato.AppDriver
import `in`.co.obtato.common.tools.feedback.openFromDrawer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsRowOpensThePreferencesScreenAndBackReturnsHome() {
        val app = AppDriver()
        openFromDrawer(app, "Settings", "FCAppSettings")
        // The version text is part of the preferences screen.
        app.waitForText("Version 11")
        app.back()
        app.waitForScreen("FCICICIFragment")
    }
}
