package `in`.co.obtato.common.support.spinner

import android.widget.ArrayAdapter
import android.widget.Spinner
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * All adapters built here use this activity as their context.
 */
class FCSpinnerFunctions (private val activity: MainActivity){
//  load Spinner with array resource in activity
    fun loadSpinnerFromResourceArray(spinnerToLoad: Spinner,
                                     arrayResourceName:String
    ){
        // getIdentifier returns 0 when no array of that name exists, and createFromResource then
        // throws Resources.NotFoundException.
        val resourceName:Int = activity.resources.getIdentifier(arrayResourceName, "array", activity.packageName)
        // Create an ArrayAdapter using the string array and a default spinner layout
        val adapter = ArrayAdapter.createFromResource(
            activity,
            resourceName,
            android.R.layout.simple_spinner_item
        )
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = adapter
    }
    /**
     * This uses the app's own item layout and sets no dropdown layout, so the dropdown list reuses
     * the item layout.
     */
    fun loadSpinnerWithArray(spinnerToLoad: Spinner,
                             entries: Array<String>){
        spinnerToLoad.adapter = ArrayAdapter(activity,
            R.layout.fc_simple_spinner_item, entries);
    }
    /**
     * This is the same as loadSpinnerWithList, but it takes an ArrayList.
     */
    fun loadSpinnerWithArrayList(spinnerToLoad: Spinner,
                             entries: ArrayList<String>){
        // Create an ArrayAdapter using the string array and a default spinner layout
        val adapter = ArrayAdapter(activity,
            android.R.layout.simple_spinner_item, entries)
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = adapter
    }
    fun loadSpinnerWithList(spinnerToLoad: Spinner,
                             entries: List<String>){
        // Create an ArrayAdapter using the string array and a default spinner layout
        val adapter = ArrayAdapter(activity,
            android.R.layout.simple_spinner_item, entries)
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerToLoad.adapter = adapter
    }
}
