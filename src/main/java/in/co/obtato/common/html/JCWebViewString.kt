/*
 * Shows the HTML fragment in FCHtmlData.HTMLString in a Compose-hosted WebView and sets the
 * toolbar title from FCHtmlData.webviewTitle. On creation it first moves the old current fragment
 * name into FCMainData's parent slot, then records this class as current. Callers must fill both
 * FCHtmlData fields before showing it.
 */
package `in`.co.obtato.common.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

class JCWebViewString : Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Throws ClassCastException if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity

        // Parent must be copied before current is overwritten, or both would hold this class's
        // name.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = FCHtmlData.webviewTitle

        return ComposeView(requireContext()).apply {
            setContent {
                // The page FCWebViewString shows, in a WebView of its own.
                AndroidView(factory = {
                    WebView(it).apply {
                        setBackgroundResource(R.color.colorPrimaryLight)
                        // With this base URL, the relative 'style.css' link loads from
                        // assets/html/style.css.
                        loadDataWithBaseURL(
                            "file:///android_asset/html/",
                            "<html><head><link href='style.css' rel='stylesheet' type='text/css'/></head><body>" +
                                    FCHtmlData.HTMLString + "</body></html>",
                            "text/html", "UTF-8", null
                        )
                    }
                })
            }
        }
    }
}
