/*
 * Loads the saved user name and email and two localized feedback messages into JCFeedBackStatics,
 * saves a new name and email under the same preference keys, and opens the feedback screen by its
 * class name.
 */
package `in`.co.obtato.common.tools.feedback

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions

class JCFeedbackFunctions(private val activity: MainActivity) {



    internal fun initialSetup() {

        // The `!!` throws a NullPointerException if the preference lookup returns null, even
        // though an empty default is passed.
        JCFeedBackStatics.userName = FCPreferencesFunctions(activity).getStringPreference("user_name","")!!

        JCFeedBackStatics.userEmail = FCPreferencesFunctions(activity).getStringPreference("user_email","")!!

        JCFeedBackStatics.thankYouMessage = activity.resources.getString(R.string.thankyouforfeedback)

        JCFeedBackStatics.errorMessage = activity.resources.getString(R.string.couldnotsendfeedback)

    }


    internal fun saveUserNameAndEmail(userName: String, userEmail: String) {

        // These keys match those read in initialSetup, so the saved values reach JCFeedBackStatics
        // only on the next initialSetup call.
        FCPreferencesFunctions(activity).saveStringPreference("user_name",userName)

        FCPreferencesFunctions(activity).saveStringPreference("user_email",userEmail)
    }


    internal fun showFeedBack() {

        // The fragment is chosen by its fully qualified class name string.
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.feedback.JCFeedBackFragment")

    }
}
