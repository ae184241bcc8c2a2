/*
 * Builds a row of social-link icons. The constructor inflates the layout and wires each icon's
 * click to open the matching blog or social page. The page opening is done by FCHtmlFunctions and
 * FCSocialFunctions with the hosting activity. This view has no state or public methods after
 * construction.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.social.FCSocialFunctions

class FCSocialIconsBar(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    init
    {
        // This view needs a MainActivity context, both for the cast and because each helper is
        // given the activity. Any other context throws a ClassCastException.
        val activity                = context as MainActivity
        val buttonBarLayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        buttonBarLayoutInflater.inflate(R.layout.fcview_social_bar_layout, this, true)
        val buttonBarParentLayout   = getChildAt(0) as LinearLayout

        // Each listener builds a new helper on every click instead of holding one, so the view
        // keeps no reference beyond the captured activity.
        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarBlogButton).setOnClickListener {

            FCHtmlFunctions().visitBlogInBrowser(activity)
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarFacebookPageButton).setOnClickListener {
            FCSocialFunctions(activity).visitFacebookPage()
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarFacebookGroupButton).setOnClickListener {
            FCSocialFunctions(activity).visitFacebookGroup()
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarInstagramButton).setOnClickListener {
            FCSocialFunctions(activity).visitInstagramAccount()
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarTwitterButton).setOnClickListener {
            FCSocialFunctions(activity).visitTwitterAccount()
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarYoutubeButton).setOnClickListener {
            FCSocialFunctions(activity).openYoutubeChannel()
        }

        buttonBarParentLayout.findViewById<ImageView>(R.id.socialBarLinkedinButton).setOnClickListener {
            FCSocialFunctions(activity).visitLinkedinProfile()
        }
    }
}
