/*
 * Shows the drawer's menu list, where each entry is either a tappable menu row or a section
 * separator, decided by its title. getItemViewType makes that choice, and both onCreateViewHolder
 * (which layout to inflate) and onBindViewHolder (whether to attach a click listener) depend on
 * it. A tap closes the drawer and copies the chosen entry's type, title, deep link and class into
 * shared state in FCMainData and FCDeepLinksData. DrawerAndFrontMenu then acts on that state, so
 * those writes must finish before it runs.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

/**
 * The list is read by adapter position on every call, and drawerLayout is only used to close the
 * drawers when a row is tapped.
 */
class FCDrawerRecyclerViewAdapter(private val recyclerDataArrayList: ArrayList<MainMenuRecyclerData>,
                                  val activity: MainActivity, private val drawerLayout: DrawerLayout)
    : RecyclerView.Adapter<FCDrawerRecyclerViewAdapter.RecyclerViewHolder>() {

    /**
     * Both row layouts must contain drawer_row_parent, drawer_item_title and drawer_item_icon,
     * because the holder looks up all three whatever the view type and stores them in non-null
     * fields.
     */
    class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var parentRow: LinearLayout = itemView.findViewById(R.id.drawer_row_parent)
        var titleView: TextView = itemView.findViewById(R.id.drawer_item_title)
        var iconView: ImageView = itemView.findViewById(R.id.drawer_item_icon)
    }

    /**
     * position is the index captured at bind time and indexes the list directly, so it must still
     * be in range of the current list.
     */
    private fun onDrawerItemClicked(position : Int) {
        drawerLayout.closeDrawers()

        FCMainData.currentMainMenuType = recyclerDataArrayList[position].type
        FCMainData.currentMainMenu = recyclerDataArrayList[position].title
        // The toolbar title is copied from currentMainMenu, which is set on the line above, so
        // these two lines must stay in this order.
        FCMainData.currentToolBarTitle = FCMainData.currentMainMenu
        FCMainData.currentContentSubject = recyclerDataArrayList[position].title
        FCDeepLinksData.currentDeepLink = recyclerDataArrayList[position].deepLink
        FCMainData.gridAndDrawerItemClass = recyclerDataArrayList[position].`class`

        // A new DrawerAndFrontMenu is built on each tap, and it reads the state written above.
        DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
    }

    override fun getItemCount(): Int {
        return recyclerDataArrayList.size
    }

    // Section headings are shown with the separator layout
    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive. For example, "Social Media" gives TYPE_SEPARATOR
        // (1), while "Social media" or any other title gives TYPE_MENU (0).
        return if (recyclerDataArrayList[position].title != "Few More Things" && recyclerDataArrayList[position].title != "Social Media")
            TYPE_MENU
        else
            TYPE_SEPARATOR
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {

        val recyclerDataArrayList = recyclerDataArrayList[position]
        // The icon is looked up at runtime by drawable name, so each item's icon string must match
        // a drawable resource name. If nothing matches, getIdentifier returns 0.
        holder.iconView.setImageResource(activity.resources.getIdentifier(recyclerDataArrayList.icon, "drawable", activity.packageName))
        holder.titleView.text = recyclerDataArrayList.title
        // Only menu rows get this listener. The bind-time position is kept, so list changes
        // must be notified to rebind.
        if (getItemViewType(position) == TYPE_MENU)
            holder.parentRow.setOnClickListener{ onDrawerItemClicked(position) }
        else
            holder.parentRow.setOnClickListener(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Any viewType other than TYPE_MENU gets the separator layout. Inflating with attachToRoot
        // set to false leaves attaching the view to the RecyclerView.
        val layout = if (viewType == TYPE_MENU) R.layout.fc_row_drawer_item else R.layout.fc_row_drawer_separator
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return RecyclerViewHolder(view)
    }

    companion object {
        private const val TYPE_MENU = 0
        private const val TYPE_SEPARATOR = 1
    }
}
