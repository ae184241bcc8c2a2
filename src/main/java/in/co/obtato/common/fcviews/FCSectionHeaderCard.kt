/*
 * Builds a section header with a title and an image button. The constructor inflates the layout,
 * reads the title from XML and sets it. Callers can later replace the title, reveal the button and
 * attach behaviour to it through getButton.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.co.obtato.application.R

class FCSectionHeaderCard(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    private lateinit var headerTextView     : TextView
    private lateinit var buttonImageView    : ImageView

    init
    {
        val layoutInflater              = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.fcview_section_header_card, this, true)
        val headerParentView            = getChildAt(0) as LinearLayout
        headerTextView                  = headerParentView.findViewById(R.id.header_text_view)
        buttonImageView                 = headerParentView.findViewById(R.id.button_image_view)

        val typedArray                  = context.obtainStyledAttributes(attr, R.styleable.FCSectionHeaderCard)
        val attributeCount              = typedArray.indexCount
        // This placeholder is shown when no title attribute is given in XML.
        var headerTitle                 = "Header Attribute Empty"

        for(i in 0  until attributeCount)
        {
            val attribute               = typedArray.getIndex(i)
            // Index of the header title within the FCSectionHeaderCard styleable
            when(attribute)
            {
                0                                               -> headerTitle = typedArray.getString(attribute).toString()
            }
        }
        headerTextView.text             = headerTitle
        typedArray.recycle()
    }



    /**
     * Returns the button view so the caller can attach its own click listener.
     */
    fun getButton()                                                                                 : ImageView
    {
        return  buttonImageView
    }

    fun setHeaderTitle(title: String)
    {
        headerTextView.text             = title
    }

    /**
     * Only makes the button visible; no method here hides it again, so its starting visibility
     * comes from the layout.
     */
    fun showButton()
    {
        buttonImageView.visibility      = View.VISIBLE
    }
}
