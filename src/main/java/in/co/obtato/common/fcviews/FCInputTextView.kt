/*
 * Wraps a Material TextInputLayout as a labelled input field. The constructor inflates the layout
 * and reads the hint, text, prefix and suffix from XML. It also installs a watcher that clears any
 * error as soon as the text changes. The validation methods parse the current text and, on
 * failure, put an error message on the field and return false. Callers therefore run the checks
 * before using getInputDouble, and the user's next edit removes the message.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.string.FCStringFunctions

class FCInputTextView(context: Context, attr: AttributeSet) : LinearLayout(context, attr)
{
    private lateinit var inputValueView             : TextInputLayout

    init
    {
        val buttonBarLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        buttonBarLayoutInflater.inflate(R.layout.fcview_input_textview_layout, this, true)
        val buttonBarParentLayout   = getChildAt(0) as LinearLayout
        inputValueView              = buttonBarParentLayout.findViewById(R.id.input_value)

        // The field is shared with the validation methods below: they set errors on it and this
        // watcher clears them. Any text change clears the error, including programmatic setText
        // calls from init and setInputString.
        inputValueView.editText?.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable?)
            {
                /* Method is blank but Required in TextWatcher Interface */
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
                /* Method is blank but Required in TextWatcher Interface */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
                inputValueView.error    = null
            }
        })

        val typedArray              = context.obtainStyledAttributes(attr, R.styleable.FCInputTextView)
        val attributeCount          = typedArray.indexCount
        // These defaults stand when the matching attribute is absent; prefix and suffix default to
        // empty so no affix text is shown.
        var hint                    = "Hint Attribute Empty"
        var text                    : String? = null
        var prefix                  = ""
        var suffix                  = ""

        for(i in 0  until attributeCount)
        {
            val attribute           = typedArray.getIndex(i)
            // Indices within the FCInputTextView styleable
            when(attribute)
            {
                // Index 0 is the initial text, 1 the hint, 2 the prefix and 3 the suffix.
                1                                           -> hint = typedArray.getString(attribute).toString()
                0                                           -> text = typedArray.getString(attribute).toString()
                2                                           -> prefix = typedArray.getString(attribute).toString()
                3                                           -> suffix = typedArray.getString(attribute).toString()
            }
        }

        inputValueView.hint         = hint
        // The text is applied only when the attribute was given, so without it the edit text keeps
        // whatever the layout defines.
        if(text != null)
        {
            inputValueView.editText?.setText(text)
        }
        inputValueView.prefixText   = prefix
        inputValueView.suffixText   = suffix

        typedArray.recycle()
    }

    fun getInputString()                                                                            : String
    {
        return inputValueView.editText?.text.toString()
    }

    /**
     * Parsing is left to FCStringFunctions.fcParseDouble; this method does no validation, so
     * isDoubleInput is the check to call first.
     */
    fun getInputDouble()                                                                            : Double
    {
        return FCStringFunctions.fcParseDouble(inputValueView.editText?.text.toString())
    }

    fun setInputString(mValue: String)
    {
        // Because setText fires the watcher, replacing the value also clears any error currently
        // shown.
        inputValueView.editText?.setText(mValue)
    }

    fun setErrorString(errorString: String)
    {
        inputValueView.error        = errorString
    }

    fun setPrefix(prefix: String)
    {
        inputValueView.prefixText   = prefix
    }

    fun setSuffix(suffix: String)
    {
        inputValueView.suffixText   = suffix
    }


    fun isDoubleInput()                                                                             : Boolean
    {
        // On failure the error stays on the field until the next text change clears it through the
        // watcher.
        return if (FCStringFunctions.isValidDouble(inputValueView.editText?.text.toString()))
        {
            true
        }
        else
        {
            inputValueView.error    = "Invalid Input Value"
            false
        }
    }

    fun isNonZeroInput()                                                                          : Boolean
    {
        // For example, if the entry parses to 0.0, the field shows the error and the method
        // returns false. Any other parsed value passes.
        return if(FCStringFunctions.fcParseDouble(inputValueView.editText?.text.toString()) == 0.0)
        {
            inputValueView.error    = "Non Zero Input Required"
            false
        }
        else
        {
            true
        }
    }

    fun isGreaterThanZeroInput()                                                                         : Boolean
    {
        // Zero and negatives fail: if the entry parses to -3.0, then -3.0 <= 0 holds and the error
        // is set. A value of 0.5 passes.
        return if(FCStringFunctions.fcParseDouble(inputValueView.editText?.text.toString()) <= 0)
        {
            inputValueView.error    = "Value should be more than zero."
            false
        }
        else
        {
            true
        }
    }


}
