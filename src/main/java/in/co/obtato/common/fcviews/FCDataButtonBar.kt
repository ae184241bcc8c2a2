/*
 * Builds a card-style bar with an optional start icon, a message and an optional end icon. The
 * constructor inflates the layout into itself and looks up the inner views. It then reads the
 * three values from XML attributes and applies them. After that, callers change text, icons and
 * icon visibility through the setters. The getters hand out the inner views so callers can attach
 * click listeners or styling themselves.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity

class FCDataButtonBar(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    private lateinit var startImageView: ImageView
    private lateinit var messageTextView: TextView
    private lateinit var endImageView: ImageView
    private lateinit var buttonBarParentView: LinearLayout

    init
    {
        // The cast means this view can only be inflated with a MainActivity context; any other
        // context throws a ClassCastException here.
        val activity            = context as MainActivity
        val layoutInflater      = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated card becomes child 0 of this LinearLayout,
        // which is what the getChildAt(0) cast below depends on.
        layoutInflater.inflate(R.layout.fcview_set_data_button_bar, this, true)
        val buttonBarCardLayout = getChildAt(0) as CardView
        startImageView          = buttonBarCardLayout.findViewById(R.id.start_image_view)
        messageTextView         = buttonBarCardLayout.findViewById(R.id.message_text_view)
        endImageView            = buttonBarCardLayout.findViewById(R.id.end_image_view)
        buttonBarParentView     = buttonBarCardLayout.findViewById(R.id.data_button_bar_parent)

        val typedArray          = context.obtainStyledAttributes(attr, R.styleable.FCDataButtonBar)
        val attributeCount      = typedArray.indexCount
        var startImageIcon      : Drawable? = null
        var message             : String? = null
        var endImageIcon        : Drawable? = null

        // getIndex walks only the attributes actually set in XML, so an absent attribute leaves
        // its local variable null.
        for(i in 0  until attributeCount)
        {
            val attribute       = typedArray.getIndex(i)
            // Indices within the FCDataButtonBar styleable
            when(attribute)
            {
                0                                               -> message = typedArray.getString(attribute)
                1                                               -> endImageIcon = typedArray.getDrawable(attribute)
                2                                               -> startImageIcon = typedArray.getDrawable(attribute)
            }
        }
        // Recycling here is safe because the drawables and string have already been pulled out of
        // the typed array.
        typedArray.recycle()

        // A null drawable clears the ImageView, so a bar declared without an icon attribute shows
        // no image in that slot.
        startImageView.setImageDrawable(startImageIcon)
        endImageView.setImageDrawable(endImageIcon)
        messageTextView.text        = message
    }

    fun setMessageText(message: String)
    {
        messageTextView.text              = message
    }

    /**
     * Takes a drawable resource id, not a Drawable, unlike the XML path in init.
     */
    fun setStartImageIcon(drawable: Int)
    {
        startImageView.setImageResource(drawable)
    }

    fun setEndImageIcon(drawable: Int)
    {
        endImageView.setImageResource(drawable)
    }

    fun showEndImageIcon()
    {
        endImageView.visibility   = View.VISIBLE
    }

    fun hideEndImageIcon()
    {
        // GONE removes the icon from layout as well as from view, so the message can take up its
        // space.
        endImageView.visibility   = View.GONE
    }

    fun showStartImageIcon()
    {
        startImageView.visibility   = View.VISIBLE
    }

    fun hideStartImageIcon()
    {
        startImageView.visibility   = View.GONE
    }

    /**
     * Exposes the inner layout so callers can attach click handling or styling to the whole bar.
     */
    fun getButtonBarParent()                                                                        : LinearLayout
    {
        return buttonBarParentView
    }

    fun getMessageTextView()                                                                        : TextView
    {
        return messageTextView
    }

    fun getEndImageView()                                                                           : ImageView
    {
        return endImageView
    }
}
