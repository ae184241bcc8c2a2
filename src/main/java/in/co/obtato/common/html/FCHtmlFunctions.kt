/*
 * Shared mutable page settings that callers set before opening a web view fragment, which reads
 * them when its view is created.
 */
package `in`.co.obtato.common.html

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

import `in`.co.obtato.application.R
import `in`.co.obtato.common.fcviews.FCArticleOfTheDayData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.share.FCShareData

/**
 * Helpers for work that leaves the app's own screens: a connectivity check, ACTION_VIEW intents
 * that open web pages, a share chooser for an app link, and a plain-text conversion of the small
 * HTML subset the app builds. openPageInBrowser, showArticleOfTheDay and visitBlogInBrowser each
 * build their intent the same way and start it from the given MainActivity. The companion helpers
 * build table rows and turn that markup into bullet-style text for email. Rows made by tableRow
 * are exactly what htmlToEmailText converts back into "⬤" lines.
 */
class FCHtmlFunctions
{
    // Returns true only when the active network reports a Wi-Fi, cellular, Ethernet or Bluetooth
    // transport. No active network, missing capabilities or any other transport gives false. It
    // does not check that the network can actually reach the internet.
    fun isInternetAvailable(context: Context): Boolean {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork =
            connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    fun openPageInBrowser(activity: MainActivity, webPage: String) {
        var intent: Intent

        // If building the flagged intent throws, the catch rebuilds the same view intent without
        // FLAG_ACTIVITY_NEW_TASK, and that intent is still started.
        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(webPage))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(webPage))
        }

        activity.startActivity(intent)
    }

    companion object {
        /**
         * Plain string replacements that run in order, with no HTML parsing, so any tag not listed
         * passes through unchanged. For example, tableRow("Area", "10") gives
         * "<tr><td>Area</td><td>10</td></tr>", which becomes "⬤  Area : 10" followed by a blank
         * line. An image tag turns into the site address followed by its src path, so the picture
         * appears as link text.
         */
        fun htmlToEmailText(htmlString: String): String {
            return htmlString.replace("<table>", "")
                .replace("<center>", "")
                .replace("</center>", "")
                .replace("<thead>", "")
                .replace("</thead>", "")
                .replace("<tr><td>", "⬤  ")
                .replace("<tr><td colspan='2'>", "⬤  ")
                .replace("</td><td>", " : ")
                .replace("</td></tr>", "\n\n")
                .replace("</table>", "")
                .replace("<ol>", "\n")
                .replace("</ol>", "\n")
                .replace("<strong>", "")
                .replace("</strong>", "")
                .replace("<li>", "⬤  ")
                .replace("</li>", "\n")
                .replace("<h1>", "## ")
                .replace("<h2>", "## ")
                .replace("<h3>", "## ")
                .replace("</h1>", " ##\n\n")
                .replace("</h2>", " ##\n\n")
                .replace("</h3>", " ##\n\n")
                .replace("<p>", "⬤  ")
                .replace("</p>", "\n\n")
                .replace("<strong>", "")
                .replace("</strong>", "")
                .replace("<img src = '", "https://www.learning-site.example/")
                .replace("'/>", "\n\n")
        }

        /**
         * Inserts both values as-is, producing the row shape that htmlToEmailText recognises.
         */
        fun tableRow(firstColumn: String, secondColumn: String): String {
            return "<tr><td>$firstColumn</td><td>$secondColumn</td></tr>"
        }

        /**
         * Plain-text counterpart of tableRow, but it joins the values with " = " where
         * htmlToEmailText produces " : ".
         */
        fun textRow(firstColumn: String, secondColumn: String): String {
            return "⬤  $firstColumn = $secondColumn\n\n"
        }
    }

    fun shareWebViewLink(activity: MainActivity) {
        // The apn query parameter carries the current package name, so the link points to
        // whichever build is running.
        val strAppLink = "https://your-app-id.app.goo.gl/?link=https://www.learning-site.example//&apn=" +
                FCShareData.currentPackageName
        val strShareMessage =
            activity.getString(R.string.checkthisonlinearticle) + " Civil Engineering Android App: " + strAppLink
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, strShareMessage)
        shareIntent.type = "text/plain"
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                activity.getString(R.string.sharethisarticle)
            )
        )
    }

    fun showArticleOfTheDay(activity: MainActivity) {
        // Does nothing until FCArticleOfTheDayView has fetched the slug, so the URL is never built
        // without it.
        if (FCArticleOfTheDayData.articleOfTheDayFetched) {
            // The slug sits between the site root and a trailing slash; the launch that follows
            // mirrors openPageInBrowser.
            val url = "https://www.learning-site.example//" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"
            var intent: Intent

            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } catch (e: Exception) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }

            activity.startActivity(intent)
        }
    }

    // Same launch pattern as openPageInBrowser, with the site root as a fixed address.
    fun visitBlogInBrowser(activity: MainActivity)
    {
        var intent: Intent

        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learning-site.example/"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learning-site.example/"))
        }

        activity.startActivity(intent)
    }
}
