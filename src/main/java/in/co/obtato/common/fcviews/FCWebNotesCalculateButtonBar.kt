/*
 * Builds a bar with a notes button and a calculate button, with the calculate button's title and
 * the notes page read from XML. Pressing notes gives haptic feedback, stores the page in the
 * shared FCHtmlData.internetWebPage and opens it in a browser. The calculate button gets no click
 * handler here. Callers attach one through its public getter. Both buttons start opposing slide
 * animations as soon as the view is built.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

class FCWebNotesCalculateButtonBar(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    private lateinit var notesButton            : Button
    /**
     * Public so the screen hosting this bar can attach its own calculate action; only this class
     * assigns it.
     */
    lateinit var calculateButton                : Button
        private set
    /**
     * Default page opened by the notes button when the XML gives no page attribute.
     */
    private var webPage                         = "https://www.notes.example"
    private var calculateButtonTitle            = "Calculate"
    private lateinit var activity               : MainActivity

    init
    {
        activity                                = context as MainActivity
        val buttonBarLayoutInflater             = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        buttonBarLayoutInflater.inflate(R.layout.fcview_webnotes_calculate_buttonbar, this, true)
        val buttonBarParentLayout               = getChildAt(0) as LinearLayout
        notesButton                             = buttonBarParentLayout.findViewById(R.id.notes_button)
        calculateButton                         = buttonBarParentLayout.findViewById(R.id.calculate_button)

        val typedArray                          = context.obtainStyledAttributes(attr, R.styleable.FCWebNotesCalculateButtonBar)
        val attributeCount                      = typedArray.indexCount

        for(i in 0  until attributeCount)
        {
            val attribute                       = typedArray.getIndex(i)
            // Indices within the FCWebNotesCalculateButtonBar styleable
            when(attribute)
            {
                // Index 0 sets the button title and index 3 the notes page; other indices in the
                // styleable are ignored here.
                0                                                                   -> calculateButtonTitle = typedArray.getString(attribute).toString()
                3                                                                   -> webPage = typedArray.getString(attribute).toString()
            }
        }

        notesButton.setOnClickListener {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // The page is written into shared static state before opening, so any other code
            // reading FCHtmlData.internetWebPage sees the page most recently opened from a bar
            // like this.
            FCHtmlData.internetWebPage  = webPage
            FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
        }

        calculateButton.text                    = calculateButtonTitle
        typedArray.recycle()

        // The two animations are loaded separately so each button runs its own instance, the notes
        // button moving one way and the calculate button the other.
        val accelerateDecelerateRightAnim       = AnimationUtils.loadAnimation(activity, R.anim.accelerate_decelerate_right)
        val accelerateDecelerateLeftAnim        = AnimationUtils.loadAnimation(activity, R.anim.accelerate_decelerate_left)

        notesButton.startAnimation(accelerateDecelerateRightAnim)
        calculateButton.startAnimation(accelerateDecelerateLeftAnim)
    }
}
