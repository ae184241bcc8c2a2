/*
 * Holds a feedback form as Compose state. The name and email start from JCFeedBackStatics, and
 * sendFeedback checks the fields. When every check passes and the network is available, it posts
 * them with Volley. One dialog is described by shared fields: icon, title, colour, text and button
 * flags. Each show method overwrites these fields and then sets showDialog, so the UI shows
 * whichever method ran last. The order is the wait dialog, then the thank-you or error dialog when
 * the reply arrives. The Volley queue is stopped when the view model is cleared.
 */
package `in`.co.obtato.common.tools.feedback

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.validation.FCValidationFunctions
import java.util.Hashtable

class JCFeedBackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The statics are read once, when the view model is built, so later changes to
     * JCFeedBackStatics do not reach this state.
     */
    var userName by mutableStateOf(JCFeedBackStatics.userName)
        private set

    var userEmail by mutableStateOf(JCFeedBackStatics.userEmail)
        private set

    var userComments by mutableStateOf("")
        private set

    var invalidEmail by mutableStateOf(false)
        private set

    var invalidName by mutableStateOf(false)
        private set

    var invalidFeedback by mutableStateOf(false)
        private set

    //Dialog Status
    var showDialog by mutableStateOf(false)
        private set

    var showDismissButton by mutableStateOf(false)
        private set

    var showConfirmationButton by mutableStateOf(false)
        private set

    var showAnimatedIcon by mutableStateOf(false)
        private set

    /**
     * Holds a drawable resource ID; it shows the email icon until a show method replaces it.
     */
    var dialogIconID by mutableIntStateOf(R.drawable.common_email_24dp)
        private set

    var dialogTitle by mutableStateOf("")
        private set

    var dialogTitleColor by mutableStateOf(Color.Green)
        private set

    var dialogText by mutableStateOf("")
        private set

    var dismissText by mutableStateOf("")
        private set

    var confirmText by mutableStateOf("")
        private set

    /**
     * Null until the first send; it is kept so that onCleared can stop any request still pending.
     */
    private var requestQueue: RequestQueue? = null

    override fun onCleared() {
        requestQueue?.stop()
        super.onCleared()
    }

    /**
     * Shows the wait dialog first and then queues the POST; Volley calls the listeners on the main
     * thread, where they replace the wait dialog with the result.
     */
    private fun sendEmail() {
        showWaitDialog()

        val stringRequest: StringRequest =
            object :
                StringRequest(
                    Method.POST,
                    "https://www.app-feedback.example/api/email/app_feedback_email.php",
                    Response.Listener {
                        // The wait dialog is hidden first. A reply without "Thank you" shows the
                        // error dialog.
                        showDialog = false
                        val response = it
                        if (response.contains("Thank you")) {
                            showThankYouDialog()
                        } else {
                            showErrorDialog()
                        }
                    },
                    Response.ErrorListener {
                        // Network failures and HTTP error statuses both end up here and show the
                        // same dialog as a reply without "Thank you".
                        showErrorDialog()
                    }
                ) {
                // The subject sent is the one the screen that opened the form set. All values are
                // non-null Strings, as Hashtable requires.
                protected override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        Hashtable()
                    params["feelcom_app_name"] = "Civil Engineering"
                    params["feelcom_full_name"] = userName
                    params["feelcom_email_address"] = userEmail
                    params["feelcom_subject"] = JCFeedBackStatics.commentSubject
                    params["feelcom_message"] = userComments
                    return params
                }
            }

        // The request queue is built on the first send and reused.
        val queue = requestQueue
            ?: Volley.newRequestQueue(getApplication<Application>()).also { requestQueue = it }
        queue.add(stringRequest)
    }

    /**
     * All three flags are set again on each call, so an earlier error clears once its field is
     * fixed. For example, the name "Al" has length 2, which sets invalidName, because at least
     * three characters are needed. Nothing is sent unless all three checks pass.
     */
    fun sendFeedback() {
        invalidEmail = !FCValidationFunctions.isValidEmail(userEmail)
        invalidName = userName.length <= 2
        invalidFeedback = userComments.length <= 2

        if (!invalidEmail && !invalidName && !invalidFeedback) {
            // With no connection, the no-internet dialog is shown and no request is queued.
            if (FCHtmlFunctions().isInternetAvailable(getApplication())) {
                sendEmail()
            } else {
                showNoInternetDialog()
            }
        }
    }

    /**
     * These plain setters let the UI change the private-set state; none of them checks its value.
     */
    fun setinvalidEmail(mInvalidEmail: Boolean) {
        invalidEmail = mInvalidEmail
    }

    fun setinvalidFeedback(mInvalidFeedback: Boolean) {
        invalidFeedback = mInvalidFeedback
    }

    fun setinvalidName(mInvalidName: Boolean) {
        invalidName = mInvalidName
    }

    /**
     * Setting this to false only hides the dialog; a pending request still finishes and shows its
     * result dialog.
     */
    fun setshowDialog(mShowDialog: Boolean) {
        showDialog = mShowDialog
    }

    fun setuserComments(mComment: String) {
        userComments = mComment
    }

    fun setuserEmail(mUserEmail: String) {
        userEmail = mUserEmail
    }

    fun setuserName(mUserName: String) {
        userName = mUserName
    }

    /**
     * This and the no-internet dialog differ only in title and text; both show just the OK button.
     * showAnimatedIcon is left as it was, so it stays true after the wait dialog.
     */
    fun showErrorDialog() {
        dialogIconID = R.drawable.common_error_24dp
        dialogTitleColor = Color.Red
        dialogTitle = "Error Occurred"
        dialogText = JCFeedBackStatics.errorMessage
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

    fun showNoInternetDialog() {
        dialogIconID = R.drawable.common_error_24dp
        dialogTitleColor = Color.Red
        dialogTitle = "Error !"
        dialogText =
            "Internet connection not available. Please check your mobile data or WIFI connection."
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

    /**
     * Reached only when the reply contains "Thank you"; the body text comes from
     * JCFeedBackStatics.thankYouMessage.
     */
    fun showThankYouDialog() {
        showAnimatedIcon = true
        dialogIconID = R.drawable.common_mailbox
        dialogTitleColor = Color.DarkGray
        dialogTitle = "Thank you."
        dialogText = JCFeedBackStatics.thankYouMessage
        dismissText = "Dismiss"
        confirmText = "OK"
        showDismissButton = false
        showConfirmationButton = true
        showDialog = true
    }

    /**
     * Both button flags are false while the request is pending; one of the listeners replaces this
     * dialog when it finishes.
     */
    fun showWaitDialog() {
        showAnimatedIcon = true
        dialogIconID = R.drawable.common_wait_circle
        dialogTitle = "Please Wait.."
        dialogTitleColor = Color.DarkGray
        dialogText = "Sending your feedback."
        dismissText = "Dismiss"
        confirmText = "OK"

        showDismissButton = false
        showConfirmationButton = false
        showDialog = true
    }
}
