/*
 * Shows the offer for the paid version. When its view is created, it records the navigation
 * history in FCMainData, sets the toolbar title, and wires two buttons: one opens the store
 * listing and the other returns to the previous fragment.
 */
package `in`.co.obtato.common.tools.freepaid

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcBuyProLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCBuyProFragment: Fragment(R.layout.fc_buy_pro_layout) {

    private lateinit var binding: FcBuyProLayoutBinding
    internal lateinit var  activity: MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding = FcBuyProLayoutBinding.bind(view)

        activity = getActivity() as MainActivity

        // The parent must be copied before the current class is overwritten below; in the reverse
        // order the parent would point at this fragment and cancel would reload it.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass

        // This class's name is stored as the current fragment, so a fragment opened from here
        // records it as its parent.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!

        activity.toolbar.title = "Buy Paid Version"


        binding.buyProButton.setOnClickListener {

            FCFreePaidFunctions(activity).buyPro()
        }

        binding.cancelButton.setOnClickListener {

            // Reloads the fragment that was current before this screen opened, using the value
            // saved when the view was created.
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }

    }

}
