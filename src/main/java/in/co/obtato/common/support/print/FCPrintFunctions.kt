/*
 * Prints HTML through Android's print framework. createPrintJob wraps a body fragment in a page
 * that links style.css and loads it into an off-screen WebView. It stores that WebView in
 * activity.webview while the page loads and starts the print job only in onPageFinished.
 * createWebViewPrintJob prints a WebView the caller has already loaded, naming the job after
 * FCHtmlData.webviewTitle.
 */
package `in`.co.obtato.common.support.print

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity

class FCPrintFunctions (private val activity: MainActivity) {

    fun createPrintJob(htmlBodyString: String, printJobName: String) {
        val webView = WebView(activity)

        // The relative style.css link resolves against the base URL given below, so it loads from
        // the html folder in the assets.
        val htmlDocument = "<html><head><link href='style.css' rel='stylesheet' type='text/css'/></head><body>" + htmlBodyString + "</body></html>"

        webView.webViewClient = object : WebViewClient() {
            // The print adapter is created only after loading has finished, so the adapter prints
            // the complete page.
            override fun onPageFinished(view: WebView, url: String) {
                val printManager =
                    activity.getSystemService(Context.PRINT_SERVICE) as? PrintManager

                // If the print service is unavailable, the job is skipped without any error.
                if (printManager != null) {
                    val printAdapter = webView.createPrintDocumentAdapter(printJobName)
                    printManager.print(printJobName, printAdapter, PrintAttributes.Builder().build())
                }
                // Runs whether or not a job was started, so the reference is always released once
                // loading ends.
                activity.webview = null
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load any navigated URL itself.
                return false
            }
        }

        webView.loadDataWithBaseURL("file:///android_asset/html/", htmlDocument, "text/HTML", "UTF-8", null)
        // Assigned right after loading starts, and onPageFinished clears it later once the
        // asynchronous load completes.
        activity.webview = webView
    }

    /**
     * The hard cast throws if the print service is unavailable, unlike the safe cast in
     * createPrintJob.
     */
    fun createWebViewPrintJob(webView: WebView) {
        (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager).apply {
            print("${FCHtmlData.webviewTitle} Document", webView.createPrintDocumentAdapter(FCHtmlData.webviewTitle), PrintAttributes.Builder().build())
        }
    }

}
