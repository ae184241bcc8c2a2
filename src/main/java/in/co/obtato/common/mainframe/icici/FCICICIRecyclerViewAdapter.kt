/*
 * Binds each menu record to an inflated grid box that shows its drawable icon and title, and turns
 * a tap into a menu action. The item whose position equals FCICICIData.frontGridSelectionIndex
 * gets the primary dark title color, and every other item gets the primary text color. A tap
 * stores the position and the record's type, title, deep link and class in shared data holders,
 * then calls DrawerAndFrontMenu.runFrontAndDrawerMenuItem.
 */
package `in`.co.obtato.common.mainframe.icici

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.string.FCStringFunctions

/*
 * recycler view adapter for ICICI.
 */
class FCICICIRecyclerViewAdapter(private val recyclerDataArrayList: ArrayList<MainMenuRecyclerData>, val activity: MainActivity) :
    RecyclerView.Adapter<FCICICIRecyclerViewAdapter.RecyclerViewHolder>() {

    /********************************************
     * Functions
     ********************************************/
    override fun getItemCount(): Int {
        return this.recyclerDataArrayList.size
    }

    /*
     * Adds the details of each record to the holder class.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val recyclerData: MainMenuRecyclerData = recyclerDataArrayList[position]
        // Both branches set a color because holders are reused, so a recycled view would otherwise
        // keep the previous item's highlight.
        if (position == FCICICIData.frontGridSelectionIndex) {
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText))
        }
        val resources = activity.resources
        // The icon column holds a drawable name, which is looked up in this app's package;
        // getIdentifier returns 0 when no drawable has that name.
        val resourceId: Int = resources.getIdentifier(recyclerData.icon, "drawable", activity.packageName)
        holder.iconView.setImageResource(resourceId)
        holder.titleView.text = recyclerData.title

        // The listener captures the position bound here, and each bind replaces the holder's
        // previous listener.
        holder.gridBox.setOnClickListener {
            handleItemClick(position)
        }
    }           // onBindViewHolder function ends here

    /*
     * Initializes the holder class for each record.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fc_front_grid_box_item,parent, false)
        return RecyclerViewHolder(view)
    }           // onCreateViewHolder function ends here

    /*
     * If user clicks on the item, store the selected index and menu details, then run the menu item.
     */
    private fun handleItemClick(position: Int) {
        // Storing the index lets later binds highlight this item.
        FCICICIData.frontGridSelectionIndex = position
        FCMainData.currentMainMenuType = recyclerDataArrayList[position].type
        // The menu name and content subject take the title through clearNewLine, while the grid
        // shows the unescaped title; the toolbar title reuses the menu name.
        FCMainData.currentMainMenu = FCStringFunctions.clearNewLine(recyclerDataArrayList[position].title)
        FCMainData.currentToolBarTitle = FCMainData.currentMainMenu
        FCMainData.currentContentSubject = FCStringFunctions.clearNewLine(recyclerDataArrayList[position].title)
        FCDeepLinksData.currentDeepLink = recyclerDataArrayList[position].deepLink
        FCMainData.gridAndDrawerItemClass = recyclerDataArrayList[position].`class`
        // All shared fields are set before this call, so anything it reads from them reflects the
        // tapped item.
        val drawerAndFrontMenu = DrawerAndFrontMenu(this.activity)
        drawerAndFrontMenu.runFrontAndDrawerMenuItem()
    }       // handleItemClick function ends here

    /********************************************
     * Internal Class
     ********************************************/
    /*
     * Internal Class to load single item to the recycler view
     */
    class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per inflated item; a missing id would throw at construction,
         * because these properties are non-null.
         */
        var gridBox: LinearLayout = itemView.findViewById(R.id.front_grid_item_box)
        var titleView: TextView = itemView.findViewById(R.id.front_grid_item_title)
        var iconView: ImageView = itemView.findViewById(R.id.front_grid_item_icon)
    }
}
