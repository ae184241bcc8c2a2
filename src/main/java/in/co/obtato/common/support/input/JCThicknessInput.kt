/*
 * Parses a thickness given in millimetres or inches and converts it to millimetres. Only strictly
 * positive values are accepted. The converted value, flag, error and display string are stored in
 * fields that the caller reads.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCThicknessInput {

    internal var inputOK = false
    internal var lengthMM = 0.0
    internal var unitString = "MM"
    internal var inputString = "0.0"
    internal var inputStringWithUnit = ""
    internal var inputError = ""

    fun processThicknessInput( inputValue: String, inputUnit: String) {

        inputString = inputValue
        unitString = inputUnit

        lengthMM = FCStringFunctions.fcParseDouble(inputString)
        // For example, "0.25" in Inch becomes 6.35 mm.
        when(unitString) {
            "MM" ->  lengthMM *= 1.0
            "Inch" -> lengthMM *= 25.4
        }

        if(lengthMM > 0.0) {
            inputOK = true
        } else {
            inputError = "Enter positive thickness."
            inputOK = false
        }

        // Only MM and Inch get a display string. Any other unit keeps the previous
        // inputStringWithUnit.
        when (unitString) {
            "MM" ->  inputStringWithUnit = "$inputString mm"
            "Inch" ->  inputStringWithUnit = "$inputString\""

        }
    }
}
