/*
 * Builds and shows the user-facing messages for one MainActivity: modal alerts, toasts, snackbars,
 * a full-screen HTML result viewer, a multi-line result dialog and a reusable wait/success/error
 * dialog. Each showing method inflates or creates its views on every call and shows them at once,
 * so no view objects are reused between calls. The one piece of shared state is the please-wait
 * dialog, which showPleaseWaitAlert stores on the activity so that dismissPleaseWaitAlert can
 * close it later. Print and email actions check FreePaid.proVersion when tapped and hand the work
 * to FCPrintFunctions and FCEmailFunctions. The error helpers log first and then route through
 * alert.
 */
package `in`.co.obtato.common.support.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.email.FCEmailFunctions
import `in`.co.obtato.common.support.print.FCPrintFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

/**
 * The held activity supplies the context and resources for every dialog, the container view that
 * snackbars attach to, and the pleaseWaitAlertDialog field.
 */
class FCDialogBoxFunctions(private val activity: MainActivity) {

    /**
     * The OK button's empty listener adds no action of its own. Tapping it only closes the dialog,
     * and nothing is reported back to the caller. window!! depends on create() having given the
     * dialog a window.
     */
    fun alert(message: String, title: String = "Message") {

        val alertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { _, _ -> }
        alertDialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alertDialog.show()
    }

    /**
     * Works like alert but uses the fixed title "Message" and takes its text from a string
     * resource id. It also makes the window background transparent, so the themed dialog draws its
     * own edges.
     */
    fun alertStringResource(stringResource: Int) {

        val alertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alertDialog.setTitle("Message")
        alertDialog.setMessage(activity.resources.getString(stringResource))
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { _, _ -> }
        alertDialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Shows FCHtmlData.HTMLString, a shared static value that is read when this is called, in a
     * full-screen web view. Print and email buttons sit beside the web view.
     */
    fun calculatorHTMLResultDialog() {

        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.fc_webview_string_print_email_dialog)

        val webView = dialog.findViewById<WebView>(R.id.infowebview)
        val dismissDialog = dialog.findViewById<ImageButton>(R.id.dismissButton)
        dismissDialog.setOnClickListener { dialog.dismiss() }
        val printButton = dialog.findViewById<Button>(R.id.print_button)
        val emailButton = dialog.findViewById<Button>(R.id.email_button)
        webView.setBackgroundResource(R.color.colorPrimaryLight)
        val data = "<html><head><link href='style.css' rel='stylesheet' type='text/css'/></head><body>" +
                FCHtmlData.HTMLString + "</body></html>"
        val mimeType = "text/html"
        val encoding = "UTF-8"
        val folderPath = "file:///android_asset/html/"
        webView.loadDataWithBaseURL(folderPath, data, mimeType, encoding, null)

        // Only in the pro build are the buttons made fully opaque and relabelled. Otherwise they
        // keep the alpha and text set in the layout.
        if (FreePaid.proVersion) {
            printButton.alpha = 1F
            emailButton.alpha = 1F
            printButton.text = "Print"
            emailButton.text = "Email"
        }

        // The pro check is repeated at click time, so a free build shows the please-buy-pro toast
        // instead of printing.
        printButton.setOnClickListener {
            if (FreePaid.proVersion) {
                val fcPrintFunctions = FCPrintFunctions(activity)
                fcPrintFunctions.createWebViewPrintJob(webView)
            } else {
                fcToastResourceString(R.string.pleasebuypro)
            }
        }

        emailButton.setOnClickListener {
            if (FreePaid.proVersion) {
                val fcEmailFunctions = FCEmailFunctions(activity)
                // Emails FCHtmlData.emailString, not the HTML shown in the web view, using
                // JCFeedBackStatics.commentSubject as the subject.
                fcEmailFunctions.emailStringData(FCHtmlData.emailString, JCFeedBackStatics.commentSubject)
            } else {
                fcToastResourceString(R.string.pleasebuypro)
            }
        }

        dialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    /**
     * For example, complain("disk full") logs under the tag "ERROR : " and then shows "Error: disk
     * full" under alert's default title "Message".
     */
    fun complain(message: String) {

        Log.e("ERROR : ", message)
        alert("Error: $message")
    }

    /**
     * Looks up the resource twice, once for the log and once for the dialog. Both lookups give the
     * same text.
     */
    fun complainStringResource(stringResource: Int) {

        Log.e("ERROR : ", activity.resources.getString(stringResource))
        alert("Error: ${activity.resources.getString(stringResource)}")
    }

    /**
     * Closes whatever dialog showPleaseWaitAlert last stored. If none was ever stored, the
     * null-safe call does nothing.
     */
    internal fun dismissPleaseWaitAlert() {

        activity.pleaseWaitAlertDialog?.dismiss()
    }

    internal fun fcToastResourceString(resourceName: Int) {

        Toast.makeText(activity, activity.resources.getString(resourceName), Toast.LENGTH_SHORT).show()
    }

    internal fun fctoast(message: String) {

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a long-duration snackbar in the activity container, with a white background and
     * error-coloured text to set it apart from showSnackBar.
     */
    internal fun showErrorSnackBar(message: String) {

        val snackbar = Snackbar.make(
            activity.container, message,
            Snackbar.LENGTH_LONG
        ).setBackgroundTint(ContextCompat.getColor(activity, R.color.colorWhite))
            .setTextColor(ContextCompat.getColor(activity, R.color.colorError))

        snackbar.show()
    }

    /**
     * Each call creates a new dialog and overwrites activity.pleaseWaitAlertDialog, so only the
     * most recent dialog can be reached through the field. The title goes into both title views,
     * so it appears whichever layout ends up visible.
     */
    internal fun showPleaseWaitAlert(title: String, waitMessage: String, successMessage: String, errorMessage: String) {

        activity.pleaseWaitAlertDialog = Dialog(activity, R.style.MyAlertDialogTheme)
        activity.pleaseWaitAlertDialog?.setContentView(R.layout.dialog_please_wait_alert)

        val titleLayout = activity.pleaseWaitAlertDialog?.findViewById<LinearLayout?>(R.id.title_view_parent)
        val errorLayout = activity.pleaseWaitAlertDialog?.findViewById<LinearLayout?>(R.id.error_view_parent)

        val titleView = activity.pleaseWaitAlertDialog?.findViewById<TextView?>(R.id.title_view)
        val errorTitleView = activity.pleaseWaitAlertDialog?.findViewById<TextView?>(R.id.error_title_view)

        titleView?.text = title
        errorTitleView?.text = title

        val progressBar = activity.pleaseWaitAlertDialog?.findViewById<ProgressBar?>(R.id.progress_circle)
        val waitView = activity.pleaseWaitAlertDialog?.findViewById<TextView?>(R.id.wait_view)
        val successView = activity.pleaseWaitAlertDialog?.findViewById<TextView?>(R.id.success_view)
        val errorView = activity.pleaseWaitAlertDialog?.findViewById<TextView?>(R.id.error_view)
        val okButton = activity.pleaseWaitAlertDialog?.findViewById<Button?>(R.id.ok_button)

        okButton?.setOnClickListener {
            activity.pleaseWaitAlertDialog?.dismiss()
        }

        // The three checks run in order, and each later one overrides the visibility set by an
        // earlier one. For example, wait "Saving" plus error "Failed" ends with the error layout
        // shown and the wait view hidden. The progress bar stays visible only when successMessage
        // and errorMessage are both empty. The OK button is hidden only by the wait block. If all
        // three messages are empty, every view keeps its layout default.
        if (waitMessage.isNotEmpty()) {
            errorLayout?.visibility = View.GONE
            titleLayout?.visibility = View.VISIBLE
            waitView?.visibility = View.VISIBLE
            waitView?.text = waitMessage
            errorView?.visibility = View.GONE
            successView?.visibility = View.GONE
            okButton?.visibility = View.GONE
        }

        // Unlike the wait block, this one does not touch okButton's visibility, so the button
        // keeps the layout's default state.
        if (successMessage.isNotEmpty()) {
            errorLayout?.visibility = View.GONE
            titleLayout?.visibility = View.VISIBLE
            waitView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            errorView?.visibility = View.GONE
            successView?.visibility = View.VISIBLE
            successView?.text = successMessage
        }

        if (errorMessage.isNotEmpty()) {
            errorLayout?.visibility = View.VISIBLE
            titleLayout?.visibility = View.VISIBLE
            errorView?.visibility = View.VISIBLE
            errorView?.text = errorMessage
            waitView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            successView?.visibility = View.GONE
        }

        // window!! follows a safe call, so it throws if the field or its window is null.
        activity.pleaseWaitAlertDialog?.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        activity.pleaseWaitAlertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity.pleaseWaitAlertDialog?.show()
    }

    /**
     * Uses the resource-id overload of Snackbar.make with default styling, unlike
     * showErrorSnackBar.
     */
    internal fun showResourceSnackBar(resourceString: Int) {

        Snackbar.make(activity.container, resourceString, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Same dismiss-only dialog as alert, except the title is required and the background is made
     * transparent.
     */
    fun showResultDialog(title: String, result: String) {

        val alertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(result)
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { _, _ -> }
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        alertDialog.show()
    }

    internal fun showSnackBar(message: String) {

        Snackbar.make(activity.container, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Each text parameter that is empty hides its view rather than showing a blank line. The
     * subtitles and resultLine1 have no defaults, so callers pass "" to hide them.
     */
    fun threeLineResultDialog(title: String,
                              subtitle1: String,
                              subtitle2: String,
                              resultLine1: String,
                              resultLine2: String = "",
                              resultLine3: String = "",
                              htmlString: String = "",
                              emailString: String = "") {
        val dialog = Dialog(activity, R.style.Dialog)
        dialog.setContentView(R.layout.dialog_calculator_result)

        val titleView = dialog.findViewById<TextView>(R.id.titleView)
        val subtitle1View = dialog.findViewById<TextView>(R.id.subtitle1)
        val subtitle2View = dialog.findViewById<TextView>(R.id.subtitle2)
        val resultLine1View = dialog.findViewById<TextView>(R.id.resultLine1)
        val resultLine2View = dialog.findViewById<TextView>(R.id.resultLine2)
        val resultLine3View = dialog.findViewById<TextView>(R.id.resultLine3)
        val emailButton = dialog.findViewById<Button>(R.id.emailButton)
        val printButton = dialog.findViewById<Button>(R.id.printButton)
        val okButton = dialog.findViewById<Button>(R.id.okButton)

        titleView.text = title
        okButton.setOnClickListener { dialog.dismiss() }
        // A hidden view keeps its layout text, but it is not drawn. For example, subtitle1 = ""
        // collapses the first subtitle row completely.
        if (subtitle1.isEmpty()) {
            subtitle1View.visibility = View.GONE
        } else {
            subtitle1View.text = subtitle1
        }
        if (subtitle2.isEmpty()) {
            subtitle2View.visibility = View.GONE
        } else {
            subtitle2View.text = subtitle2
        }
        if (resultLine1.isEmpty()) {
            resultLine1View.visibility = View.GONE
        } else {
            resultLine1View.text = resultLine1
        }
        if (resultLine2.isEmpty()) {
            resultLine2View.visibility = View.GONE
        } else {
            resultLine2View.text = resultLine2
        }
        if (resultLine3.isEmpty()) {
            resultLine3View.visibility = View.GONE
        } else {
            resultLine3View.text = resultLine3
        }

        // The email button appears only when emailString is non-empty. In the free build, a tap
        // dims the button to half opacity, relabels it "Pro" and shows a toast, and nothing is
        // sent. Repeat taps do the same.
        if (emailString.isEmpty()) {
            emailButton.visibility = View.GONE
        } else {
            emailButton.setOnClickListener {
                if (FreePaid.proVersion) {
                    val fcEmailFunctions = FCEmailFunctions(activity)
                    // Sends emailString with the dialog title as its subject text.
                    fcEmailFunctions.emailStringData(emailString, title)
                } else {
                    emailButton.alpha = 0.5F
                    emailButton.text = "Pro"
                    fctoast("Pro Feature")
                }
            }
        }

        // The print button follows the same rule, keyed on htmlString. When tapped in the pro
        // build, it passes htmlString and title to createPrintJob.
        if (htmlString.isEmpty()) {
            printButton.visibility = View.GONE
        } else {
            printButton.setOnClickListener {
                if (FreePaid.proVersion) {
                    val fcPrintFunctions = FCPrintFunctions(activity)
                    fcPrintFunctions.createPrintJob(htmlString, title)
                } else {
                    printButton.alpha = 0.5F
                    printButton.text = "Pro"
                    fctoast("Pro Feature")
                }
            }
        }

        // Sets the shared animation style and a transparent window background, as the other
        // dialogs do, before showing the dialog.
        dialog.window!!.attributes.windowAnimations = R.style.AlertDialogAnimationStyle
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
