/*
 * Shows a Compose screen telling the user a feature is premium, with one button that starts the
 * purchase through FCFreePaidFunctions and another that goes back. onCreateView has to run before
 * anything else because it fills the lateinit activity field and moves
 * FCMainData.currentFragmentClass into parentFragmentClass. Both the Cancel button and the
 * feedback success path read parentFragmentClass to return to the previous screen. The class also
 * holds a feedback path: sendFeedback checks connectivity and then hands off to sendEmail.
 * sendEmail posts form fields with Volley and shows a wait dialog that each response listener
 * dismisses before showing its own result.
 */
package `in`.co.obtato.common.tools.freepaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.theme.AppTheme
import java.util.Hashtable

class JCBuyProFragment : Fragment() {

    /*
     ***********************************************************************************************************************************************
     * Variables
     */
    internal lateinit var activity: MainActivity

    /*
     ***********************************************************************************************************************************************
     * Internal Functions
     */
    private fun sendEmail(
        userName: String,
        userEmail: String,
        userComments: String,
    ) {
        // The wait dialog opens before the request is queued, and both listeners below dismiss it
        // first, so it stays on screen until Volley delivers a response or an error.
        activity.dialogBoxFunctions.showPleaseWaitAlert(
            "Your Feedback",
            "Please wait. Sending your feedback.", "", ""
        )

        // Create a Listener to receive the response.
        val sucessListener = Response.Listener { response: String ->
            activity.dialogBoxFunctions.dismissPleaseWaitAlert()

            // Success is judged by the response body containing the text "Thank you", not by the
            // status alone, so a reply without that phrase falls to the else branch.
            if (response.contains("Thank you")) {
                // The please-wait helper is reused here to show the thank-you message, passed in
                // its third text slot.
                activity.dialogBoxFunctions.showPleaseWaitAlert(
                    "Success !", "",
                    activity.resources.getString(R.string.thankyouforfeedback), ""
                )

                // Return to Parent Fragment
                val fragmentFunctions = FCFragmentFunctions(activity)
                // Returns to whichever fragment was current before onCreateView replaced it with
                // this one.
                fragmentFunctions.loadFragmentByName(FCMainData.parentFragmentClass)
            } else {
                activity.dialogBoxFunctions.alertStringResource(R.string.couldnotsendfeedback)
            }
        }

        // Create an error listener to handle errors appropriately.
        val failureListener = Response.ErrorListener {
            // Volley routes timeouts, connection failures and error status codes here, so every
            // failure gets the same message.
            activity.dialogBoxFunctions.dismissPleaseWaitAlert()
            activity.dialogBoxFunctions.showPleaseWaitAlert(
                "Error !", "", "",
                activity.resources.getString(R.string.couldnotsendfeedback)
            )
        }

        // Create a Request
        val stringRequest = object : StringRequest(
                Method.POST, "https://www.feedback-service.example/api/email/app_feedback_email.php",
                sucessListener, failureListener
            ) {
            // Volley calls this when it builds the POST body, so FCMainData.currentToolBarTitle is
            // read at that moment rather than when sendEmail was called.
            override fun getParams(): Map<String, String> {
                val PostParams = Hashtable<String, String>()
                PostParams["feelcom_app_name"] = "Civil Engineering"
                PostParams["feelcom_full_name"] = userName
                PostParams["feelcom_email_address"] = userEmail
                PostParams["feelcom_subject"] = FCMainData.currentToolBarTitle
                PostParams["feelcom_message"] = userComments

                return PostParams
            }
        }

        // Create a new RequestQueue.
        val queue = Volley.newRequestQueue(activity)

        /*
         * Add the request to the RequestQueue.
         */
        queue.add(stringRequest)
    }

    private fun sendFeedback(
        userName: String,
        userEmail: String,
        userComments: String,
    ) {
        // Checking connectivity first gives the offline case its own message instead of letting it
        // reach the Volley error listener.
        if (FCHtmlFunctions().isInternetAvailable(activity)) {
            sendEmail(userName, userEmail, userComments)
        } else {
            activity.dialogBoxFunctions.showPleaseWaitAlert(
                "Error !", "", "",
                "Internet Connection Not Available."
            )
        }
    }

    /*
     ***********************************************************************************************************************************************
     * Activity Functions
     */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Save References
        activity = getActivity() as MainActivity

        // Save Current Fragment Class for future use.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        // The parent must be assigned before currentFragmentClass is overwritten. If the order
        // were reversed, parentFragmentClass would name this fragment and Cancel would just reload
        // this screen. The class has a canonical name because it is a named top-level class, so
        // the !! does not throw here.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!

        // Set Toolbar Title
        activity.toolbar.title = "Premium Feature"

        // The returned ComposeView is the fragment's whole view, and setContent builds the Compose
        // tree inside it.
        return ComposeView(requireContext()).apply {
            // In Compose world
            setContent {
                AppTheme {
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                        content = { padding ->
                            Surface(
                                modifier = Modifier
                                    .padding(padding)
                                    .background(MaterialTheme.colorScheme.background)
                            ) { // A surface container using the 'background' color from the theme
                                // The two Spacers with weight 1f, at the top and bottom of this
                                // Column, split the leftover height equally. That centres the
                                // icon, texts and buttons vertically even though the arrangement
                                // is Top.
                                Column(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                )
                                {
                                    // Push Items to middle
                                    Spacer(Modifier.weight(1f))

                                    // Paid Feature Icon
                                    Image(
                                        painter = painterResource(id = R.drawable.common_paid_feature),
                                        contentDescription = "",
                                        modifier = Modifier.size(150.dp, 150.dp)
                                    )

                                    Text(
                                        text = "This is a premium feature. To use it, please buy the paid version of this app.",
                                        modifier = Modifier.padding(16.dp)
                                    )

                                    // Each click builds a fresh FCFreePaidFunctions around the
                                    // saved activity and starts the purchase flow through buyPro.
                                    M3ElevatedButtonWithIcon(
                                        "Buy Paid Version.",
                                        R.drawable.common_buy_24dp,
                                        Modifier.border(4.dp, Color.White, RoundedCornerShape(50))
                                    ) {
                                        // Buy the App
                                        FCFreePaidFunctions(activity).buyPro()
                                    }

                                    Text(
                                        text = "Not Interested?",
                                        modifier = Modifier.padding(16.dp)
                                    )

                                    // Cancel takes the same route back as the feedback success
                                    // path, through FCFragmentFunctions and parentFragmentClass.
                                    M3ElevatedButtonWithIcon(
                                        "Cancel.",
                                        R.drawable.common_cancel_24dp,
                                        Modifier.border(4.dp, Color.White, RoundedCornerShape(50))
                                    ) {
                                        // Go Back
                                        val fragmentFunctions = FCFragmentFunctions(activity)
                                        fragmentFunctions.loadFragmentByName(FCMainData.parentFragmentClass)
                                    }

                                    // Push Items to middle
                                    Spacer(Modifier.weight(1f))

                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
