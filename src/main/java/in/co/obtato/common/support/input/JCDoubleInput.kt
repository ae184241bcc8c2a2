/*
 * Parses a number and accepts it if it is positive, or if it is zero and zeroOK is true; read
 * inputError only when inputOK is false.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCDoubleInput
{
    internal var inputDouble = 0.0
    internal var inputOK = false
    internal var inputString = "0.0"
    internal var inputError = ""
    
    fun processDoubleInput(zeroOK: Boolean, inputValue: String)
    {
        inputString = inputValue
        inputDouble = FCStringFunctions.fcParseDouble(inputString)
        if (inputDouble > 0.0)
        {
            inputOK = true
        } else
        {
            // Zero is the only value whose outcome depends on zeroOK, and negatives always fail.
            if (inputDouble == 0.0 && zeroOK) inputOK = true
            if (inputDouble == 0.0 && !zeroOK)
            {
                inputError = "Enter positive value."
                inputOK = false
            }
            if (inputDouble < 0.0)
            {
                inputError = "Enter positive value."
                inputOK = false
            }
        }
    }
}
