/*
 * Builds an oval edit box with optional icons on either side. The constructor inflates the layout
 * and reads the hint and the two icon drawables from XML. Each icon is shown only when its
 * attribute was supplied and is removed from layout otherwise. Callers reach the text through the
 * public inputView.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import `in`.co.obtato.application.R

class FCOvalEditView(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    /**
     * Readable from outside so callers can get or watch the entered text; only this class assigns
     * it.
     */
    lateinit var inputView          : EditText
        private set
    private lateinit var startImageView     : ImageView
    private lateinit var endImageView       : ImageView

    init
    {
        val layoutInflater          = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.fcview_oval_edit_view, this, true)
        val overAllLayout           = getChildAt(0) as LinearLayout
        inputView                   = overAllLayout.findViewById(R.id.input_view)
        startImageView              = overAllLayout.findViewById(R.id.start_image_view)
        endImageView                = overAllLayout.findViewById(R.id.end_image_view)

        val typedArray              = context.obtainStyledAttributes(attr, R.styleable.FCOvalEditView)
        val attributeCount          = typedArray.indexCount

        var editHint                = ""
        var startImageIcon          : Drawable? = null
        var endImageIcon            : Drawable? = null

        // getIndex returns only attributes set in XML, so an icon left undeclared stays null.
        for(i in 0  until attributeCount)
        {
            val attribute           = typedArray.getIndex(i)
            // Indices within the FCOvalEditView styleable
            when(attribute)
            {
                1                                           -> editHint = typedArray.getString(attribute).toString()
                // Index 0 is the end icon, 1 the hint and 2 the start icon.
                0                                           -> endImageIcon = typedArray.getDrawable(attribute)
                2                                           -> startImageIcon = typedArray.getDrawable(attribute)
            }
        }

        // A missing icon uses GONE rather than INVISIBLE, so it leaves no blank gap beside the
        // edit box.
        if(startImageIcon != null)
        {
            startImageView.visibility     = View.VISIBLE
            startImageView.setImageDrawable(startImageIcon)
        }
        else
        {
            startImageView.visibility     = View.GONE
        }

        if(endImageIcon != null)
        {
            endImageView.visibility       = View.VISIBLE
            endImageView.setImageDrawable(endImageIcon)
        }
        else
        {
            endImageView.visibility       = View.GONE
        }

        // The hint defaults to an empty string, so an edit box without the attribute shows no
        // hint.
        inputView.hint              = editHint
        typedArray.recycle()
    }
}
