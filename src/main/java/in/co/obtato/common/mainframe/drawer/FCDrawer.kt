/*
 * Builds the navigation drawer of MainActivity. setupDrawer ties a toggle to the toolbar and the
 * drawer layout, then fills the drawer's RecyclerView with rows that getDrawerList reads from
 * civilapp_main_menu in the common database. updateDrawerUI fills the header separately from
 * resources, the edition flag, the saved user name and the profile image. The drawer layout is
 * looked up when the object is built, so the activity's content view must already be set by then.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.content.Context
import android.database.SQLException
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions

/**
 * The side menu: rows of civilapp_main_menu for the drawer, opened and closed with the toolbar's
 * button.
 */
class FCDrawer(private val activity: MainActivity) {
    private val drawerLayout: DrawerLayout = activity.findViewById(R.id.drawer_layout)

    fun setupDrawer() {
        val toggle = ActionBarDrawerToggle(activity, drawerLayout, activity.toolbar, R.string.drawer_open, R.string.drawer_close)
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState()
        val recyclerView = activity.findViewById<RecyclerView>(R.id.drawer_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = FCDrawerRecyclerViewAdapter(getDrawerList(), activity, drawerLayout)
    }

    /**
     * The header shows the app and the user's name and picture from the profile screen.
     */
    fun updateDrawerUI() {
        activity.findViewById<TextView>(R.id.drawer_title_view).text = activity.getString(R.string.app_name)
        activity.findViewById<TextView>(R.id.drawer_subtitle_view).text =
            if (FreePaid.proVersion) "Pro Version" else "Free Version"
        // These are the activity's own preferences, not the default ones, and an empty name is
        // shown when none was saved.
        activity.findViewById<TextView>(R.id.drawer_username_view).text =
            activity.getPreferences(Context.MODE_PRIVATE).getString("user_name", "")
        FCImageFunctions(activity).loadProfileImage(activity.findViewById<CircleImageView>(R.id.drawer_profile_image))
    }

    private fun getDrawerList(): ArrayList<MainMenuRecyclerData> {
        val list = ArrayList<MainMenuRecyclerData>()
        try {
            val database = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
            // The free edition lists rows marked all, drawer or free, and the pro edition lists
            // rows marked all, drawer or paid, in _id order.
            val location = if (FreePaid.proVersion) "paid" else "free"
            database.rawQuery("SELECT title,front_icon,type,javaclass,deep_link FROM civilapp_main_menu WHERE location IN ('all','drawer',?) ORDER BY _id", arrayOf(location)).use { cursor ->
                while (cursor.moveToNext()) {
                    val rec = MainMenuRecyclerData()
                    // titles may hold "\\n" line breaks (for the home grid): the drawer shows them on one line
                    rec.title = FCStringFunctions.clearNewLine(FCStringFunctions.unEscapeNewLine(cursor.getString(0)))
                    rec.icon = cursor.getString(1)
                    rec.type = cursor.getString(2)
                    rec.`class` = cursor.getString(3)
                    rec.deepLink = cursor.getString(4)
                    list.add(rec)
                }
            }
            database.close()
        } catch (e: SQLException) {
            Log.e(this.javaClass.toString(), "Error while connecting to database")
        }
        // After a database error this holds only the rows read before it, often none, and the
        // drawer shows just those.
        return list
    }
}
