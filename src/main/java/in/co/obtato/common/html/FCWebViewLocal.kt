package `in`.co.obtato.common.html

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcWebviewLocalLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Fragment that shows the bundled asset page named by FCHtmlData.localWebPage, with
 * FCHtmlData.webviewTitle as the toolbar title.
 */
class FCWebViewLocal : Fragment(R.layout.fc_webview_local_layout)
{
    internal lateinit var binding: FcWebviewLocalLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding = FcWebviewLocalLayoutBinding.bind(view)
        val activity = activity as MainActivity

        // The current class is saved as the parent before this fragment claims current; swapping
        // the two lines would make the parent equal this fragment.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = FCHtmlData.webviewTitle

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        binding.webview.webViewClient = WebViewClient()
        val strLocalPage = "file:///android_asset/html/" + FCHtmlData.localWebPage
        binding.webview.loadUrl(strLocalPage)
    }
}
