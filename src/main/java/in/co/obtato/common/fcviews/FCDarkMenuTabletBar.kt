/*
 * A wider menu bar with the same actions as FCDarkMenuBar, plus six buttons that open social
 * pages. It inflates the same layout resource, and each click builds a new helper around
 * MainActivity and calls one method on it. The buy button is hidden when FreePaid.proVersion is
 * true.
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
import `in`.co.obtato.common.social.FCSocialFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedbackFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions
import `in`.co.obtato.common.tools.simplecalculator.FCSimpleCalculatorFunctions
import `in`.co.obtato.common.tools.tasks.FCTasksFunctions

class FCDarkMenuTabletBar(context : Context, attrs: AttributeSet) : LinearLayout(context, attrs)
{

    init
    {
        // The cast throws ClassCastException unless the context is MainActivity.
        val mainActivity = context as MainActivity
        val inflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This is the same layout as FCDarkMenuBar, so that layout must also contain the social
        // button ids looked up further down.
        inflater.inflate(R.layout.fcview_dark_menu_bar_layout, this, true)
        val linearLayout = this.getChildAt(0) as LinearLayout

        val appsButton = linearLayout.findViewById<ImageView>(R.id.appsButton)
        appsButton.setOnClickListener{ FCMarketingFunctions(mainActivity).showAppGallery() }

        val simpleCalculatorButton = linearLayout.findViewById<ImageView>(R.id.simpleCalculatorButton)
        simpleCalculatorButton.setOnClickListener{FCSimpleCalculatorFunctions(mainActivity).showSimpleCalculator()}

        val taskManagerButton = linearLayout.findViewById<ImageView>(R.id.taskManagerButton)
        taskManagerButton.setOnClickListener{FCTasksFunctions(mainActivity).showTasks()}

        val feedbackButton = linearLayout.findViewById<ImageView>(R.id.feedbackButton)
        feedbackButton.setOnClickListener{JCFeedbackFunctions(mainActivity).showFeedBack()}

        // proVersion is read once here, so the button's state is fixed until the bar is rebuilt.
        val buyButton = linearLayout.findViewById<ImageView>(R.id.buyButton)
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

        // Each social button gets its own FCSocialFunctions instance when clicked. If the layout
        // lacks one of these ids, the lookup returns null and setting the listener throws.
        val facebookPageButton = linearLayout.findViewById<ImageView>(R.id.facebookPageButton)
        facebookPageButton.setOnClickListener { FCSocialFunctions(mainActivity).visitFacebookPage() }

        val facebookGroupButton = linearLayout.findViewById<ImageView>(R.id.facebookGroupButton)
        facebookGroupButton.setOnClickListener { FCSocialFunctions(mainActivity).visitFacebookGroup() }

        val instagramButton = linearLayout.findViewById<ImageView>(R.id.instagramButton)
        instagramButton.setOnClickListener { FCSocialFunctions(mainActivity).visitInstagramAccount() }

        val linkedinButton = linearLayout.findViewById<ImageView>(R.id.linkedinButton)
        linkedinButton.setOnClickListener { FCSocialFunctions(mainActivity).visitLinkedinProfile() }

        val twitterButton = linearLayout.findViewById<ImageView>(R.id.twitterButton)
        twitterButton.setOnClickListener { FCSocialFunctions(mainActivity).visitTwitterAccount() }

        val youtubeButton = linearLayout.findViewById<ImageView>(R.id.youtubeButton)
        youtubeButton.setOnClickListener { FCSocialFunctions(mainActivity).openYoutubeChannel() }
    }
}
