package `in`.co.obtato.common.tools.tip

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcWebviewInternetLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.tools.share.ShareButtonClicker

/**
 * The layout is inflated by the Fragment constructor, so onViewCreated only binds to the existing
 * view.
 */
class FCTipOfTheDay : Fragment(R.layout.fc_webview_internet_layout) {
    private lateinit var binding: FcWebviewInternetLayoutBinding
    private lateinit var activity: MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FcWebviewInternetLayoutBinding.bind(view)
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity

        // Set the title of the page.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // Stored as a plain class-name string, so moving or renaming that class will not cause a
        // compile error.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCStringFunctions.removeNewLine(FCMainData.currentMainMenu)

        // Initialize variables
        binding.progressBar.max = 100

        // Set the appropriate webview, url and progressbar
        activity.webview = binding.webview
        // Attach the clients to the webview
        binding.webview.webChromeClient = ProgressChromeClient()
        // A default WebViewClient keeps links opened from the tip page inside this WebView instead
        // of handing them to a browser.
        binding.webview.webViewClient = WebViewClient()

        // Load the tip page
        binding.webview.loadUrl("https://www.daily-tips.example/api/tips/app_tip_of_the_day.php")
        // Reload the page
        binding.webview.reload()

        // Set the progress to 0
        binding.progressBar.progress = 0

        // Initialize the listener for the share button
        binding.shareButton.setOnClickListener(ShareButtonClicker(activity))
    }

    // Inner class to forward the page loading progress to the progress bar
    private inner class ProgressChromeClient : WebChromeClient() {
        /**
         * Progress runs from 0 to 100, which matches the progress bar maximum set above.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            setProgress(newProgress)
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Calling this before onViewCreated fails because binding is still uninitialised.
     */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }
}
