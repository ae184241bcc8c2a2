/*
 * Shows abbreviation and full-form pairs in a list and narrows them by a search string. The passed
 * list is kept as the full set, and a copy of it starts as the displayed set. getCount and getView
 * read only the displayed set. The Filter from getFilter builds matching copies in
 * performFiltering, and publishResults swaps them in as the displayed set and refreshes the list.
 * Rows are recycled with a ViewHolder kept in each row's tag.
 */
package `in`.co.obtato.content.abbreviations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import java.util.Locale

class AbbreviationsListAdapter(
        mActivity: MainActivity,
        mAbbreviationsInfoList: ArrayList<AbbreviationInfo>)
    : ArrayAdapter<AbbreviationInfo>(mActivity, R.layout.fc_abbreviations_row, mAbbreviationsInfoList), Filterable {

    private val leftBarColors: IntArray
    private var inflater: LayoutInflater? = null
    private val activity: MainActivity
    /**
     * Never reassigned after init; every search scans this list, not the displayed one.
     */
    private val abbreviationsInfoListFull: ArrayList<AbbreviationInfo>
    /**
     * Replaced wholesale by publishResults; after an empty search it becomes the same instance as
     * the full list.
     */
    private var abbreviationsInfoListFiltered: ArrayList<AbbreviationInfo>

    init {
        abbreviationsInfoListFull = mAbbreviationsInfoList
        abbreviationsInfoListFiltered = ArrayList(abbreviationsInfoListFull)
        leftBarColors = intArrayOf(-0x2377, -0x764b, -0x99721b, -0xa52f1b, -0x300c7f)
        activity = mActivity
    }

    override fun getCount(): Int {
        return abbreviationsInfoListFiltered.size
    }

    override fun getFilter(): Filter {
        return ValueFilter()
    }

    override fun getView(mPosition: Int, mConvertView: View?, parent: ViewGroup): View {
        val layoutPosition = mPosition
        lateinit var currentPositionView: View
        val holder: ViewHolder
        // With no recycled row, inflate one and store its holder as the tag, which the else branch
        // depends on.
        if (mConvertView == null) {
            holder = ViewHolder()
            inflater = activity.layoutInflater
            currentPositionView = inflater!!.inflate(R.layout.fc_abbreviations_row, parent, false)
            holder.abbreviationView = currentPositionView.findViewById(R.id.abbreviation_view)
            holder.fullFormView = currentPositionView.findViewById(R.id.full_form_view)
            holder.leftBar = currentPositionView.findViewById(R.id.left_bar)
            currentPositionView.tag = holder
        } else {
            currentPositionView = mConvertView
            holder = mConvertView.tag as ViewHolder
        }
        holder.abbreviationView.text = abbreviationsInfoListFiltered[layoutPosition].abbreviation
        holder.fullFormView.text = abbreviationsInfoListFiltered[layoutPosition].fullForm
        // Colors repeat every five rows, e.g. position 7 gives 7 % 5 = 2, the third color.
        holder.leftBar.setBackgroundColor(leftBarColors[layoutPosition % 5])
        return currentPositionView
    }

    private inner class ViewHolder {
        lateinit var abbreviationView: TextView
        lateinit var fullFormView: TextView
        lateinit var leftBar: ImageView
    }

    private inner class ValueFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null or empty search restores the full list rather than filtering.
            if (constraint != null && constraint.isNotEmpty()) {
                val matches: ArrayList<AbbreviationInfo> = ArrayList()
                for (i in 0 until abbreviationsInfoListFull.size) {
                    // Case-insensitive substring match on either field, done by uppercasing both
                    // sides in the default locale, so "dna" matches "DNA".
                    if (abbreviationsInfoListFull[i].abbreviation.uppercase(Locale.getDefault()).contains(constraint.toString().uppercase(Locale.getDefault()))
                            || abbreviationsInfoListFull[i].fullForm.uppercase(Locale.getDefault()).contains(constraint.toString().uppercase(Locale.getDefault()))) {
                        // Matches are new objects holding copied fields, so edits to them do not
                        // reach the full list.
                        val abbreviationInfo = AbbreviationInfo()
                        abbreviationInfo.abbreviation = abbreviationsInfoListFull[i].abbreviation
                        abbreviationInfo.fullForm = abbreviationsInfoListFull[i].fullForm
                        matches.add(abbreviationInfo)
                    }
                }
                filterResults.count = matches.size
                filterResults.values = matches
            } else {
                filterResults.count = abbreviationsInfoListFull.size
                filterResults.values = abbreviationsInfoListFull
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            abbreviationsInfoListFiltered = results.values as ArrayList<AbbreviationInfo>
            // Observers redraw from the new displayed list, whose size getCount now reports.
            notifyDataSetChanged()
        }
    }
}
