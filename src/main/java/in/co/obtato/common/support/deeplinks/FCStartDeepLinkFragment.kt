/*
 * Resolves FCDeepLinksData.currentDeepLink against the common database and opens what it names.
 * startFragmentFromDeepLink looks first in civilapp_contents and, only when no row matches, in
 * civilapp_main_menu, copying the row's fields into FCMainData as it reads. The database work runs
 * on the caller's dispatcher, and the screen changes then run on the main thread. A menu match
 * runs the front-and-drawer menu item, a contents match loads its class, and with no match nothing
 * opens.
 */
package `in`.co.obtato.common.support.deeplinks

import android.database.SQLException
import android.util.Log
import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the content a link points to: the contents row whose deep_link is the link's path, else
 * the menu (home grid or drawer row) with that deep_link.
 */
class FCStartDeepLinkFragment(private val activity: MainActivity) {

    suspend fun startFragmentFromDeepLink() {
        var targetClass: String? = null
        var menuFound = false
        var proStatus = "no"
        try {
            val database = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
            database.rawQuery("SELECT type,subject,javaclass,title,filter,pro FROM civilapp_contents WHERE deep_link=?",
                arrayOf(FCDeepLinksData.currentDeepLink)).use { cursor ->
                // When several rows share a deep link, the first one is used.
                if (cursor.moveToFirst()) {
                    FCMainData.currentMainMenu = cursor.getString(0)
                    FCMainData.currentContentSubject = cursor.getString(1)
                    targetClass = cursor.getString(2)
                    FCMainData.currentContentTitle = cursor.getString(3)
                    FCMainData.currentContentFilter = cursor.getString(4)
                    proStatus = cursor.getString(5)
                }
            }
            // Null here means no contents row gave a class, so the menu table is tried as the
            // second choice.
            if (targetClass == null) {
                database.rawQuery("SELECT title,type,javaclass FROM civilapp_main_menu WHERE deep_link=?",
                    arrayOf(FCDeepLinksData.currentDeepLink)).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Escaped line breaks are turned into real ones and then removed, so the
                        // toolbar and subject show one line.
                        FCMainData.currentMainMenu = FCStringFunctions.clearNewLine(FCStringFunctions.unEscapeNewLine(cursor.getString(0)))
                        FCMainData.currentToolBarTitle = FCMainData.currentMainMenu
                        FCMainData.currentContentSubject = FCMainData.currentMainMenu
                        FCMainData.currentMainMenuType = cursor.getString(1)
                        FCMainData.gridAndDrawerItemClass = cursor.getString(2)
                        menuFound = true
                    }
                }
            }
            database.close()
        } catch (e: SQLException) {
            // After a database error nothing is opened, but any FCMainData fields written before
            // it keep their new values.
            Log.e(this.javaClass.toString(), "Error while connecting to database")
        }
        withContext(Dispatchers.Main) {
            // menuFound and targetClass cannot both be set, because the menu table is read only
            // when targetClass is still null.
            if (menuFound) DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
            // With no contents match the block ends here, after any menu item has run.
            val javaclass = targetClass ?: return@withContext
            FCMainData.entryPoint = ParentClass.DEEPLINK
            // In the free edition a pro row opens the buy-pro screen instead.
            if (!FreePaid.proVersion && proStatus == "yes") {
                FCFreePaidFunctions(activity).showProFragment(javaclass)
            } else {
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.$javaclass")
            }
        }
    }
}
