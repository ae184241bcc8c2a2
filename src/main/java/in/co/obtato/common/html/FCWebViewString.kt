package `in`.co.obtato.common.html

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcWebviewLocalLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Fragment that renders the HTML held in FCHtmlData.HTMLString inside a minimal document that
 * links style.css, titled with FCMainData.currentContentTitle.
 */
class FCWebViewString : Fragment(R.layout.fc_webview_local_layout)
{
    lateinit var mainActivity: MainActivity
    internal lateinit var binding: FcWebviewLocalLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding = FcWebviewLocalLayoutBinding.bind(view)
        mainActivity = activity as MainActivity

        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        mainActivity.toolbar.title = FCMainData.currentContentTitle

        binding.webview.setBackgroundResource(R.color.colorPrimaryLight)

        // Using the asset html folder as base URL lets the relative style.css link, and any
        // relative paths inside HTMLString, resolve to bundled files. HTMLString must be set
        // before this fragment is shown.
        binding.webview.loadDataWithBaseURL(
            "file:///android_asset/html/",
            "<html><head><link href='style.css' rel='stylesheet' type='text/css'/></head><body>" +
                    FCHtmlData.HTMLString + "</body></html>",
            "text/html", "UTF-8", null
        )
    }
}
