package `in`.co.obtato.common.html

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens the article of the day shown on the home screen.
 */
class ArticleOfTheDayClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        FCHtmlFunctions().showArticleOfTheDay(activity)
    }
}
