package `in`.co.obtato.common.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

/**
 * Fragment that inflates the shared local web view layout and loads the asset page named by
 * FCDeepLinksData.currentDeepLink plus ".html", under a fixed toolbar title. Unlike the
 * binding-based fragments, it does all its setup in onCreateView and looks up the WebView by id.
 */
class FCWebViewShortcuts : Fragment()
{
    private lateinit var activity: MainActivity
    private lateinit var fragmentView: View

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        fragmentView = inflater.inflate(R.layout.fc_webview_local_layout, container, false)
        // The host must be a MainActivity; any other host makes this cast throw.
        this.activity = getActivity() as MainActivity

        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName as String
        this.activity.toolbar.title = "Software Shortcuts"

        val webView: WebView = fragmentView.findViewById(R.id.webview)
        webView.webViewClient = WebViewClient()
        val strLocalPage =
            "file:///android_asset/html/" + FCDeepLinksData.currentDeepLink + ".html"
        webView.loadUrl(strLocalPage)

        return fragmentView
    }
}
