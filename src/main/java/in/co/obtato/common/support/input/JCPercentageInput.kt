/*
 * Parses a typed percentage and accepts it if it is positive, or zero when zeroOK allows it. The
 * parsed value, the pass flag, any error and a display string are left in fields for the caller.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCPercentageInput {

    internal var inputOK = false
    internal var percentage = 0.0
    internal var inputString = "0.0"
    internal var inputStringWithUnit = ""
    internal var inputError = ""

    fun processPercentageInput(zeroOK: Boolean, inputValue: String) {

        inputString = inputValue

        percentage = FCStringFunctions.fcParseDouble(inputString)

        if(percentage > 0.0) {
            inputOK = true
        } else if(percentage == 0.0 && zeroOK) {
            inputOK = true
        } else if(percentage == 0.0 && !zeroOK) {
            inputError = "Enter positive percentage."
            inputOK = false
        } else if(percentage < 0.0) {
            inputError = "Enter positive percentage."
            inputOK = false
        }

        // The suffix is added whatever the outcome. For example, "12.5" becomes "12.5 %".
        inputStringWithUnit = "$inputString %"
    }
}
