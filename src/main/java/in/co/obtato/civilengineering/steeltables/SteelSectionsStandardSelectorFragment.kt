/*
 * Shows a chooser of dimensional standards. It first records navigation, deep link and feedback
 * state in shared objects, then wires two buttons. Each click handler writes a deep link and the
 * long and short standard strings into JCSteelTablesData. It then opens the section type list by
 * class name, so that state is set before the next fragment is created.
 */
package `in`.co.obtato.civilengineering.steeltables

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.DimensionsStandardsChooserLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

/**
 * Passing the layout ID to Fragment makes the base class inflate it, so onViewCreated only binds
 * the views.
 */
class SteelSectionsStandardSelectorFragment : Fragment(R.layout.dimensions_standards_chooser_layout) {

    private lateinit var activity: MainActivity
    private lateinit var binding: DimensionsStandardsChooserLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DimensionsStandardsChooserLayoutBinding.bind(view)
        // The cast throws ClassCastException under any other host activity; the click handlers
        // rely on this field, which is set before any click can occur.
        activity = getActivity() as MainActivity

        // canonicalName is non-null for this named class.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.currentMainMenu = "Steel Dimensions"
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.setTitle("Dimensional Standards")
        FCMainData.currentContentTitle = "Dimensional Standards"

        // This generic link is replaced with a standard-specific one when a button is clicked.
        FCDeepLinksData.currentDeepLink = "steel-members-dimensions"

        // The subject text is only marked as set together with the comment subject.
        JCFeedBackStatics.subjectSet = true
        JCFeedBackStatics.commentSubject = "Steel Tables"


        // The Indian and Euro buttons get their listeners here.
        binding.indianStandardsButton.setOnClickListener(IndianButtonClicker())

        binding.euroStandardsButton.setOnClickListener(EuroButtonClicker())

    }

    inner class IndianButtonClicker : View.OnClickListener {
        override fun onClick(v: View) {

            FCDeepLinksData.currentDeepLink = "indian-steel-sections"
            JCSteelTablesData.currentSteelSectionsStandard =  "Indian Steel Sections"
            JCSteelTablesData.currentSteelTablesStandard = "Indian"

            // A new FCFragmentFunctions is built on each click; the target is named by a string,
            // so the compiler does not catch a renamed class.
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
        }
    }

    inner class USButtonClicker : View.OnClickListener {
        override fun onClick(v: View) {

            FCDeepLinksData.currentDeepLink = "american-steel-sections"
            JCSteelTablesData.currentSteelSectionsStandard =  "American Steel Sections"
            JCSteelTablesData.currentSteelTablesStandard = "American"


            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
        }
    }

    inner class EuroButtonClicker : View.OnClickListener {
        override fun onClick(v: View) {

            // The Euro button maps to the "British" values.
            FCDeepLinksData.currentDeepLink = "british-steel-sections"
            JCSteelTablesData.currentSteelSectionsStandard =  "British Steel Sections"
            JCSteelTablesData.currentSteelTablesStandard = "British"


            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
        }
    }


    inner class ASNZSButtonClicker : View.OnClickListener {
        override fun onClick(v: View) {

            FCDeepLinksData.currentDeepLink = "asnzs-steel-sections"
            JCSteelTablesData.currentSteelSectionsStandard =  "AS/NZS Steel Sections"
            JCSteelTablesData.currentSteelTablesStandard = "As/NZS"


            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
        }
    }


}
