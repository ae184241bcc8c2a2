/*
 * A menu bar that inflates its layout and wires each icon to one app action. Every click builds a
 * new helper object around MainActivity and calls a single method on it, so no state is kept
 * between clicks. The buy button is hidden when FreePaid.proVersion is true.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions
import `in`.co.obtato.common.tools.simplecalculator.FCSimpleCalculatorFunctions
import `in`.co.obtato.common.tools.tasks.FCTasksFunctions

class FCDarkMenuBar(context : Context, attrs: AttributeSet) : LinearLayout(context, attrs)
{
    init
    {
        // The cast throws ClassCastException if the bar is inflated with a context that is not
        // MainActivity.
        val mainActivity = context as MainActivity
        val inflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fcview_dark_menu_bar_layout, this, true)
        // The inflated layout's root must be a LinearLayout holding all the button ids looked up
        // below.
        val linearLayout = this.getChildAt(0) as LinearLayout

        val appsButton = linearLayout.findViewById<ImageView>(R.id.appsButton)
        appsButton.setOnClickListener{ FCMarketingFunctions(mainActivity).showAppGallery() }

        val simpleCalculatorButton = linearLayout.findViewById<ImageView>(R.id.simpleCalculatorButton)
        simpleCalculatorButton.setOnClickListener{FCSimpleCalculatorFunctions(mainActivity).showSimpleCalculator()}

        val taskManagerButton = linearLayout.findViewById<ImageView>(R.id.taskManagerButton)
        taskManagerButton.setOnClickListener{FCTasksFunctions(mainActivity).showTasks()}

        val feedbackButton = linearLayout.findViewById<ImageView>(R.id.feedbackButton)
        feedbackButton.setOnClickListener{JCFeedbackFunctions(mainActivity).showFeedBack()}

        val buyButton = linearLayout.findViewById<ImageView>(R.id.buyButton)
        // Checked only once during construction, so a later change to proVersion takes effect only
        // when the bar is built again.
        if(FreePaid.proVersion)
        {
            buyButton.visibility = View.GONE
        }
        else
        {
            buyButton.setOnClickListener { FCFreePaidFunctions(mainActivity).buyPro() }
        }

        val shareButton = linearLayout.findViewById<ImageView>(R.id.shareButton)
        shareButton.setOnClickListener{FCShareFunctions(mainActivity).shareThisApp()}

        val rateButton = linearLayout.findViewById<ImageView>(R.id.rateButton)
        rateButton.setOnClickListener { FCRateFunctions(mainActivity).rateThisApp() }
    }
}
