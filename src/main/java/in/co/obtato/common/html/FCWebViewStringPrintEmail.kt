package `in`.co.obtato.common.html

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcWebviewStringPrintEmailBinding
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.print.FCPrintFunctions

/**
 * Fragment that renders FCHtmlData.HTMLString the same way as the plain string view, then adds
 * print and email buttons gated on FreePaid.proVersion. Printing hands the rendered WebView to
 * FCPrintFunctions. Email sends FCHtmlData.emailString rather than the displayed HTML, so callers
 * must fill both strings before showing it. Free users get a toast asking them to buy instead.
 */
class FCWebViewStringPrintEmail : Fragment(R.layout.fc_webview_string_print_email)
{
    lateinit var mainActivity: MainActivity
    private lateinit var binding: FcWebviewStringPrintEmailBinding

    /**
     * Sends the text with a text/html type and the web view title as subject; the chooser lets the
     * user pick the app that sends it.
     */
    private fun sendEmail(htmlString: String) {

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_SUBJECT, FCHtmlData.webviewTitle)
        intent.putExtra(Intent.EXTRA_TEXT, htmlString)
        startActivity(Intent.createChooser(intent, "Email:"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding = FcWebviewStringPrintEmailBinding.bind(view)
        mainActivity = activity as MainActivity

        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        mainActivity.toolbar.title = FCHtmlData.webviewTitle

        binding.infowebview.setBackgroundResource(R.color.colorPrimaryLight)

        binding.infowebview.loadDataWithBaseURL(
            "file:///android_asset/html/",
            "<html><head><link href='style.css' rel='stylesheet' type='text/css'/></head><body>" +
                    FCHtmlData.HTMLString + "</body></html>", "text/html", "UTF-8", null
        )

        // In the free version the buttons keep their layout defaults for alpha and text; this
        // block only restyles them for pro. This check runs once at view creation, while the click
        // handlers read the flag again on each tap.
        if (FreePaid.proVersion) {
            binding.printButton.alpha = 1.0f
            binding.emailButton.alpha = 1.0f
            binding.printButton.text = "Print"
            binding.emailButton.text = "Email"
        }

        binding.printButton.setOnClickListener {

            if (FreePaid.proVersion) {

                val printFunctions = FCPrintFunctions(mainActivity)
                // Passes the already rendered WebView rather than the HTML string.
                printFunctions.createWebViewPrintJob(binding.infowebview)
            } else {

                mainActivity.dialogBoxFunctions.fcToastResourceString(R.string.pleasebuypro)
            }
        }

        binding.emailButton.setOnClickListener {

            if (FreePaid.proVersion) {

                sendEmail(FCHtmlData.emailString)
            } else {

                mainActivity.dialogBoxFunctions.fcToastResourceString(R.string.pleasebuypro)
            }
        }
    }
}
