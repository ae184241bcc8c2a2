/*
 * A header view that shows today's article. On construction it inflates its layout, starts a
 * blinking label and sends every click to the article's web page. If FCArticleOfTheDayData already
 * holds an article, the view draws it at once; otherwise it posts a Volley request. The response
 * is parsed into that shared object and the view then draws it. All views share one request queue
 * at file level, created on first use.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.squareup.picasso.Picasso

import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

import org.json.JSONArray
import org.json.JSONTokener

import java.util.Hashtable

class FCArticleOfTheDayView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs)
{
    private lateinit var staticHeaderImageView : ImageView
    private lateinit var headerImageView : ImageView
    private lateinit var articleOfTheDayView : TextView
    private lateinit var articleTitleView : TextView
    private lateinit var articleTitleParent : LinearLayout

    init
    {
        // The cast throws ClassCastException unless the view is inflated with a MainActivity
        // context, for example when a wrapping themed context is used instead.
        val mainActivity = context as MainActivity
        val inflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fcview_article_of_the_day_layout, this, true)
        // Inflating with attachToRoot true adds the layout's root as child 0, and that root must
        // be a FrameLayout.
        val rootFrame = this.getChildAt(0) as FrameLayout
        staticHeaderImageView = rootFrame.findViewById(R.id.static_header_image_view)
        headerImageView = rootFrame.findViewById(R.id.header_image_view)
        articleOfTheDayView = rootFrame.findViewById(R.id.article_of_the_day)
        articleTitleView = rootFrame.findViewById(R.id.article_title)
        articleTitleParent = rootFrame.findViewById(R.id.article_title_parent)
        // The blink runs whether or not an article has been loaded.
        val animBlink = AnimationUtils.loadAnimation(mainActivity, R.anim.blinkslow)
        articleOfTheDayView.startAnimation(animBlink)

        rootFrame.setOnClickListener{showArticleOfTheDay(mainActivity)}
        articleTitleView.setOnClickListener {showArticleOfTheDay(mainActivity)}
        articleOfTheDayView.setOnClickListener {showArticleOfTheDay(mainActivity)}

        // A view rebuilt later reuses the cached article without a new request. The flag becomes
        // true only after a parse that finds at least one entry, so an empty or failed response
        // leads to a fresh request the next time a view is built.
        if(FCArticleOfTheDayData.articleOfTheDayFetched)
        {
            updateArticleOfTheDayUI()
        }
        else
        {
            getArticleOfTheDay(mainActivity)
        }
    }

    private fun getArticleOfTheDay(mainActivity: MainActivity)
    {
        val respListener = Response.Listener<String> { response ->
            getArticleOfTheDayData(response)
            updateArticleOfTheDayUI()
        }

        // On failure only a log line is written and the flag stays false, so clicks do nothing and
        // the view is left as it was.
        val respError = Response.ErrorListener { Log.d("ArticleOFTheDayError", "servererror") }

        val stringRequest = object : StringRequest(
            Method.POST, "",
            respListener, respError
        )
        {
            // Supplies the POST form body. Hashtable rejects null keys or values.
            override fun getParams(): MutableMap<String?, String?>
            {
                val params: MutableMap<String?, String?> =
                    Hashtable()
                params["androidapikey"] = "YOUR_ANDROID_API_KEY"
                return params
            }
        }
        // The first view creates the queue from the application context, so the queue keeps no
        // reference to the activity.
        val queue = articleQueue ?: Volley.newRequestQueue(mainActivity.applicationContext).also { articleQueue = it }
        queue.add(stringRequest)

    }

    private fun getArticleOfTheDayData (jsonString : String)
    {
        try
        {
            // Expects a top-level JSON array of objects, each with category, title, excerpt, slug
            // and image. Any other top-level value throws ClassCastException, which the catch
            // below absorbs.
            val decodedTopicKeys = JSONTokener(jsonString).nextValue() as JSONArray
            val jsonSize = decodedTopicKeys.length()  // Check size
            // The last entry of the array wins
            for (i  in 0 until jsonSize)
            {
                // Set inside the loop, so an empty array leaves the flag false. With [{A},{B}] the
                // fields end up holding B. If an entry lacks a key, getString throws and values
                // from earlier entries stay.
                FCArticleOfTheDayData.articleOfTheDayFetched = true
                FCArticleOfTheDayData.articleOfTheDayCategory = decodedTopicKeys.getJSONObject(i).getString("category")
                FCArticleOfTheDayData.articleOfTheDayTitle = decodedTopicKeys.getJSONObject(i).getString("title")
                FCArticleOfTheDayData.articleOfTheDayExcerpt = decodedTopicKeys.getJSONObject(i).getString("excerpt")
                FCArticleOfTheDayData.articleOfTheDaySlug = decodedTopicKeys.getJSONObject(i).getString("slug")
                FCArticleOfTheDayData.articleOfTheDayImage = decodedTopicKeys.getJSONObject(i).getString("image")
            }
        }
        catch (exceptionString: Exception)
        {
            // The error is only logged; the caller still runs updateArticleOfTheDayUI, which draws
            // only if the flag is true.
            Log.d("JSON Parsing", "Json Parsing Error")
        }
    }

    private fun showArticleOfTheDay(mainActivity: MainActivity)
    {
        // Clicks made before an article arrives are ignored.
        if (FCArticleOfTheDayData.articleOfTheDayFetched)
        {
            var articleIntent : Intent
            try
            {
                articleIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.articles.example//" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"))
                // NEW_TASK starts the viewing app in its own task.
                articleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            catch (e: Exception)
            {
                articleIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.articles.example//" + FCArticleOfTheDayData.articleOfTheDaySlug + "/"))
            }
            mainActivity.startActivity(articleIntent)
        }
    }

    /**
     * Wraps the string in one UnderlineSpan that runs from index 0 to its length; an empty string
     * gives an empty span.
     */
    private fun underLineText(mString : String) : SpannableString
    {
        val textSpan = SpannableString(mString)
        textSpan.setSpan(UnderlineSpan(), 0, textSpan.length, 0)
        return textSpan
    }
    /**
     * Called from init when cached data exists and from the response listener after parsing; it
     * shows the label and title and loads the header image.
     */
    private fun updateArticleOfTheDayUI()
    {
        if(FCArticleOfTheDayData.articleOfTheDayFetched)
        {
            articleOfTheDayView.visibility = View.VISIBLE
            articleTitleParent.visibility = View.VISIBLE
            articleTitleView.text = FCArticleOfTheDayData.articleOfTheDayTitle
            // The image field is appended to the uploads path. Picasso loads it asynchronously and
            // shows AppConstants.appHeader if the load fails.
            Picasso.get().load("https://www.articles.example/wp-content/uploads/" + FCArticleOfTheDayData.articleOfTheDayImage).error(AppConstants.appHeader).into(headerImageView)
        }
    }
}

// One request queue for the whole process, reused by every view. It is only touched on the main thread.
private var articleQueue: RequestQueue? = null
