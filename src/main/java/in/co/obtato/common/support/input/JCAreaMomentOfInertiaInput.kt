/*
 * Parses an area moment of inertia typed in one of several fourth-power units, converts it to mm⁴
 * and flags whether it is positive. Callers call processAreaMomentOfInertiaInput and then read the
 * fields.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCAreaMomentOfInertiaInput
{
    internal var inputOK = false
    internal var mmRaisedToFour = 0.0
    internal var unitString = "MM"
    internal var inputString = "0.0"
    internal var inputStringWithUnit = ""
    internal var inputError = ""
    
    fun processAreaMomentOfInertiaInput(inputValue: String, inputUnit: String)
    {
        inputString = inputValue
        unitString = inputUnit
        mmRaisedToFour = FCStringFunctions.fcParseDouble(inputString)
        // Each factor is the unit's length in mm raised to the fourth power, for example 25.4⁴ =
        // 416231.4256 for in⁴, so 2 in⁴ becomes 832462.85 mm⁴; an unrecognised unit leaves the
        // number unscaled.
        when (unitString)
        {
            "in⁴" ->
            {
                mmRaisedToFour *= 416231.4256
            }
            
            "ft⁴" ->
            {
                mmRaisedToFour *= 8.630974841241604E9
            }
            
            "mm⁴" ->
            {
                mmRaisedToFour *= 1.0
            }
            
            "cm⁴" ->
            {
                mmRaisedToFour *= 10000.0
            }
            
            "m⁴" ->
            {
                mmRaisedToFour *= 1000000000000.0
            }
        }
        if (mmRaisedToFour > 0.0)
        {
            inputOK = true
        } else
        {
            inputError = "Enter Area Moment of Inertia."
            inputOK = false
        }
        // This string is built whether or not the input passed.
        inputStringWithUnit = inputString + " " + unitString
    }
}
