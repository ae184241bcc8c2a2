/*
 * Runs a button-driven calculator as an Android view model. Each on...ButtonClick call moves a
 * small state machine of three flags (first number, operator, second number) and edits two
 * strings: the displayed expression inputViewString and currentNumberString, the number now being
 * typed. A binary operator stores the first number and an operation name in pendingOperation. A
 * later operator or equals parses the second number, runs doPendingOperation and formats the
 * result through round. Single-number functions rewrite only the trailing number in place, a
 * failed parse resets everything through parseOK, and each outcome is reported through
 * messageViewString.
 */
package `in`.co.obtato.civilengineering.calculators.construction

import android.app.Application
import android.app.Dialog
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.math.FCMath
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class JCConstructionCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Text of the operand now being entered, always the tail of inputViewString; parseOK,
     * replaceText and the backspace and CE handlers all work on this suffix.
     */
    private var currentNumberString: String = ""

    /**
     * Places kept by round for non-whole results; whole results are shown with no decimals at all.
     */
    var decimalPlaces: Int = 8

    /**
     * Result of the last binary operation, written by doPendingOperation and read by
     * operatorPressed and setResult.
     */
    private var doubleResult: Double = 0.0

    /**
     * Most handlers test these flags in the order second, operator, first; they are set in the
     * reverse order as input grows: typing sets firstInputIsSet, an operator sets operatorIsSet,
     * and typing after it sets secondInputIsSet.
     */
    private var firstInputIsSet: Boolean = false
    private var firstSpinnerPosition: Int = 0

    /**
     * Running memory total: M+ adds to it, recall inserts it, and AC or a failed parse sets it
     * back to zero.
     */
    var memory: Double = 0.0

    /**
     * First operand, and after each calculation the result, so a chain like 12+3x2 keeps working
     * on the running value.
     */
    private var number1: Double = 0.0
    private var number2: Double = 0.0

    /**
     * Length of the operand text that a single-number operation or inch fraction replaces in
     * place.
     */
    private var oldLength: Int = 0

    private var operatorIsSet: Boolean = false

    /**
     * Written only by parseOK and meaningful only when that call returned true.
     */
    private var parsedNumber: Double = 0.0
    private var radians: Double = 0.0

    private var secondInputIsSet: Boolean = false

    // Ui Views
    // input Views
    var inputViewString: String by mutableStateOf("")
        private set

    var messageViewString: String by mutableStateOf("")
        private set

    /**
     * Inch fraction picked in the dialog, added to or used as the current operand.
     */
    private var valueToEnter: Double = 0.0

    // vibrate for click like fell on buttons
    private var vibrator: Vibrator? = null

    /**
     * Gives a 24 ms buzz, using VibrationEffect on API 26 and above and the millisecond overload
     * below; nothing happens while vibrator is null.
     */
    private fun clickVibrate() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    24,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator?.vibrate(24)
        }
    }

    /**
     * Operation name matched by doPendingOperation; it stays empty until the first operator is
     * pressed.
     */
    private var pendingOperation: String = ""

    // handling general button operation here.
    private fun operatorPressed(symbol: String, operation: String) {

        // Chained case: with "12+3" shown, pressing x computes 15, shows "15x", stores 15 as
        // number1 and makes multiply the pending operation.
        if (secondInputIsSet && parseOK()) {
            number2 = parsedNumber
            // Returning before any state change leaves the display and flags as they were, so the
            // zero divisor can be corrected.
            if (number2 == 0.0 && pendingOperation == "divide") {
                setMessageViewString("Divide by Zero..!")
                return
            }
            doPendingOperation()
            // A whole result is shown without ".0", so 5.0 shows as "5".
            if (doubleResult % 1 == 0.0)
                inputViewString = BigDecimal(doubleResult).toPlainString()
            else
                inputViewString = round(doubleResult, decimalPlaces).toString()

            number1 = doubleResult
            pendingOperation = operation
            inputViewString = "$inputViewString$symbol"
            currentNumberString = ""
            operatorIsSet = true
            secondInputIsSet = false

        } else if (operatorIsSet) {
            setMessageViewString("Operator already set")
        } else if (firstInputIsSet) {

            // First operator after a typed number; if parsing fails, parseOK has already cleared
            // the whole calculation.
            if (parseOK()) {
                number1 = parsedNumber
                pendingOperation = operation
                inputViewString = "$inputViewString$symbol"
                currentNumberString = ""
                operatorIsSet = true
            }

        }

    }

    /**
     * Parses currentNumberString into parsedNumber. Any failure, such as an empty string or a lone
     * ".", clears all flags, both strings and memory, so callers simply stop when it returns
     * false.
     */
    private fun parseOK(): Boolean {
        try {
            parsedNumber = currentNumberString.toDouble()

        } catch (e: Exception) {
            firstInputIsSet = false
            operatorIsSet = false
            secondInputIsSet = false
            inputViewString = ""
            currentNumberString = ""
            memory = 0.0
            setMessageViewString("Error : Invalid Op.")
            return false
        }

        return true

    }

    /**
     * Drops the last numOfChars characters and appends appendString; numOfChars must not exceed
     * the text length. Example: ("12+9", 1, "3.0") gives "12+3.0".
     */
    private fun replaceText(mCurrentText: String, numOfChars: Int, appendString: String): String {
        val newString = mCurrentText.substring(0, mCurrentText.length - numOfChars)
        return "$newString$appendString"
    }

    // Own JVM name: the property messageViewString has a setter of the same signature.
    @JvmName("setMessage")
    private fun setMessageViewString(s: String) {
        messageViewString = s
    }

    // to set result when pressing equal
    private fun setResult() {
        // The result becomes an editable first number: later digits append to it and a later
        // operator parses it. For example, 7÷2 with 8 places shows "3.5".
        if (doubleResult % 1 == 0.0) {
            inputViewString = BigDecimal(doubleResult).toPlainString()
            currentNumberString = BigDecimal(doubleResult).toPlainString()
        } else {
            inputViewString = round(doubleResult, decimalPlaces).toString()
            currentNumberString = round(doubleResult, decimalPlaces).toString()
        }

        number1 = doubleResult
        firstInputIsSet = true
        operatorIsSet = false
        secondInputIsSet = false
    }

    // handling 0ne input value operations specially for square, square root, etc....
    private fun singleNumberOperation(operation: String, message: String) {
        // Applies a one-argument function to whichever operand is being typed and replaces only
        // that operand's text in the display.
        clickVibrate()
        // Second-operand case: with "12+9" shown, root turns number2 into 3.0 and the display into
        // "12+3.0", leaving the pending addition untouched.
        if (secondInputIsSet && parseOK()) {
            oldLength = currentNumberString.length
            number2 = parsedNumber

            // Trigonometric inputs are in degrees and converted first; halftan halves the angle,
            // so 90 gives tan 45°, about 1.
            when (operation) {
                "invert" -> number2 = 1 / number2
                "square" -> number2 *= number2
                "ln" -> number2 = ln(number2)
                "cos" -> {
                    radians = Math.toRadians(number2)
                    number2 = cos(radians)
                }
                "log" -> number2 = log10(number2)
                "sin" -> {
                    radians = Math.toRadians(number2)
                    number2 = sin(radians)
                }
                "tan" -> {
                    radians = Math.toRadians(number2)
                    number2 = tan(radians)
                }
                "cube" -> number2 *= number2 * number2
                "root" -> number2 = sqrt(number2)
                "cuberoot" -> number2 = Math.cbrt(number2)
                "halftan" -> {
                    radians = Math.toRadians(number2) / 2
                    number2 = tan(radians)
                }
            }



            // The result is written unrounded via Double.toString; oldLength was measured before
            // the operand changed, so exactly the old text is replaced.
            currentNumberString = number2.toString()
            inputViewString = replaceText(inputViewString, oldLength, number2.toString())
            setMessageViewString(message)

        } else if (operatorIsSet) {
            // An operator with no second number yet has nothing to apply the function to.
            setMessageViewString("Not now.")
        } else {
            if (firstInputIsSet) {
                // First-operand case, using the same table of functions on number1.
                if (parseOK()) {
                    oldLength = currentNumberString.length
                    number1 = parsedNumber

                    when (operation) {
                        "invert" -> number1 = 1 / number1
                        "square" -> number1 *= number1
                        "ln" -> number1 = ln(number1)
                        "cos" -> {
                            radians = Math.toRadians(number1)
                            number1 = cos(radians)
                        }
                        "log" -> number1 = log10(number1)
                        "sin" -> {
                            radians = Math.toRadians(number1)
                            number1 = sin(radians)
                        }
                        "tan" -> {
                            radians = Math.toRadians(number1)
                            number1 = tan(radians)
                        }
                        "cube" -> number1 *= number1 * number1
                        "root" -> number1 = sqrt(number1)
                        "cuberoot" -> number1 = Math.cbrt(number1)
                        "halftan" -> {
                            radians = Math.toRadians(number1) / 2
                            number1 = tan(radians)
                        }
                    }

                    currentNumberString = number1.toString()
                    inputViewString = replaceText(inputViewString, oldLength, number1.toString())
                    setMessageViewString(message)
                }// valid input

            } else {
                setMessageViewString("Number or Degrees please.")
            }
        }


    }

    // doing the pending operation.... when an operator or Equal is pressed
    internal fun doPendingOperation() {

        // With no pending operation doubleResult keeps its previous value; every branch also
        // reports what was done.
        if (pendingOperation.length > 0) {
            when (pendingOperation) {
                "subtract" -> {
                    doubleResult = number1 - number2
                    setMessageViewString("Subtracted.")
                }
                "divide" -> {
                    doubleResult = number1 / number2
                    setMessageViewString("Divided.")
                }
                "percent" -> {
                    // Takes number2 percent of number1: 200 % X 15 gives 200 / 100 * 15 = 30.
                    doubleResult = number1 / 100 * number2
                    setMessageViewString("Percentage Calculated.")
                }
                "add" -> {
                    doubleResult = number1 + number2
                    setMessageViewString("Added.")
                }
                "raisedto" -> {
                    doubleResult = number1.pow(number2)
                    setMessageViewString("Raised it.")
                }
                "multiply" -> {
                    doubleResult = number1 * number2
                    setMessageViewString("Multiplied.")
                }
            }

        }

    }

    // returning number 1 for current Calculations....
    fun getFirstNumber(nextMessage: String): Double {

        // Returns the typed first number and clears the display for the next entry with
        // nextMessage; it returns 0.0 when nothing is typed or parsing fails, and in the failure
        // case parseOK has already reset the state.
        if (firstInputIsSet) {
            if (parseOK()) {
                firstInputIsSet = false
                inputViewString = ""
                currentNumberString = ""

                setMessageViewString(nextMessage)
                return parsedNumber
            }

        }

        return 0.0
    }

    // all methods on button click works here.
    // all numbers go to the input view bar here.
    internal fun onACButtonClick() {
        //          clear all flags
        firstInputIsSet = false
        operatorIsSet = false
        secondInputIsSet = false
        //                            clear all inputs
        inputViewString = ""
        currentNumberString = ""
        // Unlike CE, AC also empties the memory total.
        memory = 0.0

        setMessageViewString("Slate is clean..!!")
    }

    internal fun onAddButtonClick() {
        operatorPressed("+", "add")
    }

    // delete the last character from the input view and the assigned number.
    internal fun onBackSpaceButtonClick() {
        // Removes one character from both the display and the operand; when the operand is empty
        // the state falls back to "operator set".
        if (secondInputIsSet) {
            inputViewString =
                inputViewString.substring(0, inputViewString.length - 1)
            currentNumberString =
                currentNumberString.substring(0, currentNumberString.length - 1)

            setMessageViewString("Done")
            if (currentNumberString.isEmpty())
                secondInputIsSet = false
        } else if (operatorIsSet) {
            //for percent the symbol "% X" takes three characters.
            if (pendingOperation == "percent") {
                inputViewString =
                    inputViewString.substring(0, inputViewString.length - 3)
                // With the operator symbol removed the display holds only the first operand, which
                // becomes the typed number again so it can be edited or parsed.
                currentNumberString = inputViewString
            } else {
                inputViewString =
                    inputViewString.substring(0, inputViewString.length - 1)
                currentNumberString = inputViewString

            }

            setMessageViewString("Done")
            operatorIsSet = false

        } else {

            // A first number typed alone loses its last character; emptying it returns to the
            // start state.
            if (firstInputIsSet) {
                inputViewString =
                    inputViewString.substring(0, inputViewString.length - 1)
                currentNumberString =
                    currentNumberString.substring(0, currentNumberString.length - 1)

                setMessageViewString("Done")
                if (currentNumberString.isEmpty())
                    firstInputIsSet = false
            } else {
                setMessageViewString("Nothing to delete.")
            }
        }


    }

    // clear the last number in the input view
    internal fun onCEButtonClick() {
        // Removes just the second operand by its length, so "12+34" becomes "12+" and a new second
        // number can be typed.
        if (secondInputIsSet) {
            inputViewString = replaceText(inputViewString, currentNumberString.length, "")
            currentNumberString = ""
            secondInputIsSet = false
            setMessageViewString("Cleared Second Number")
        } else if (firstInputIsSet) {
            // Clearing the first number also drops any operator, starting the whole entry over.
            currentNumberString = ""
            inputViewString = ""
            firstInputIsSet = false
            operatorIsSet = false
            setMessageViewString("Start Again.")
        }
    }

    // getting a constant value from clicking constant button..
    internal fun onConstantButtonClick(mConstantValue: Double, mMessage: String) {
        // A constant may start either operand but cannot replace a second number already being
        // typed.
        if (!secondInputIsSet) {

            setMessageViewString(mMessage)
            if (operatorIsSet) {
                inputViewString = "$inputViewString$mConstantValue"
                // currentNumberString is set too, because operators and equals parse this text
                // rather than reading number1 or number2 directly.
                currentNumberString = mConstantValue.toString()
                number2 = mConstantValue
                secondInputIsSet = true

            } else {
                inputViewString = mConstantValue.toString()
                currentNumberString = mConstantValue.toString()
                number1 = mConstantValue
                firstInputIsSet = true
            }
        } else {
            setMessageViewString("Not now.")
        }

    }

    internal fun onCosButtonClick() {
        singleNumberOperation("cos", "Cos..ed it..!")
    }

    internal fun onCubeButtonClick() {
        singleNumberOperation("cube", "Cubed it.")
    }

    internal fun onCubeRootButtonClick() {
        singleNumberOperation("cuberoot", "Cube Rooted it.")
    }

    internal fun onDivideButtonClick() {
        operatorPressed("÷", "divide")
    }

    internal fun onDotButtonClick() {
        // Only one dot per operand. A leading "." is later parsed as a fraction such as ".5",
        // while a lone "." fails parseOK and resets the calculation.
        if (!currentNumberString.contains(".")) {
            if (secondInputIsSet) {
                inputViewString = "$inputViewString."
                currentNumberString = "$currentNumberString."
            } else {
                if (operatorIsSet) {
                    inputViewString = "$inputViewString."
                    currentNumberString = "."
                    secondInputIsSet = true
                } else {

                    if (firstInputIsSet) {
                        inputViewString = "$inputViewString."
                        currentNumberString = "$currentNumberString."
                    } else {
                        inputViewString = "."
                        currentNumberString = "."
                        firstInputIsSet = true
                    }

                }
            }
        } else {
            //only one dot allowed
            setMessageViewString("Only one dot..!!")

        }
    }

    internal fun onEqualToButtonClick() {
        // Both flags must hold: a second number exists and it parses.
        if (secondInputIsSet && parseOK()) {

            number2 = parsedNumber
            // A zero divisor is refused before computing, leaving the state unchanged.
            if (number2 == 0.0 && pendingOperation == "divide") {
                setMessageViewString("Can't handle Infinity.")
                return
            }
            doPendingOperation()
            // directly result can be calculated ...
            setResult()

        } else {
            // Both remaining cases show the same message whether or not a first number exists.
            if (operatorIsSet) {
                setMessageViewString("Second number required.")
            } else
                if (firstInputIsSet) {
                    setMessageViewString("Nothing to do")
                } else {
                    setMessageViewString("Nothing to do")
                }
        }
    }

    internal fun onHalfTanButtonClick() {
        singleNumberOperation("halftan", "Tanned half..!!")
    }

    // getting the chosen value in inch from the dialog and populating it to the input view..
    internal fun onInchFractionsButtonClick(activity: MainActivity) {
        // A fraction can only be added to a whole number, so an operand that already has a dot is
        // refused.
        if (!currentNumberString.contains(".")) {
            //dialog setup
            val dialog = Dialog(activity, R.style.Dialog)
            dialog.setContentView(R.layout.dialog_inch_fractions_layout)
            dialog.setTitle("Inch Fraction")

            val ok = dialog.findViewById<Button>(R.id.okButton)
            val purposeText = dialog.findViewById<TextView>(R.id.purposeView)
            purposeText.text = "For inch fraction in decimal format."

            val fractionSpinner = dialog.findViewById<Spinner>(R.id.singleSpinner)

            // Runs when OK is pressed, after this method has returned, so it reads the flags as
            // they stand at that moment.
            ok.setOnClickListener {
                firstSpinnerPosition = fractionSpinner.selectedItemPosition
                // The spinner lists the sixteenths 1/16 ... 15/16 (R.array.inch_fractions).
                valueToEnter = (firstSpinnerPosition + 1) / 16.0
                setMessageViewString("Fractional Inch in decimals.")
                dialog.dismiss()

                // The fraction is added to a whole second operand: "12+5" with position 3 becomes
                // "12+5.25".
                if (secondInputIsSet && parseOK()) {
                    oldLength = currentNumberString.length
                    number2 = parsedNumber
                    number2 += valueToEnter

                    inputViewString = replaceText(inputViewString, oldLength, number2.toString())
                    currentNumberString = number2.toString()


                } else {
                    // Right after an operator, the fraction alone becomes the second operand.
                    if (operatorIsSet) {
                        number2 = valueToEnter
                        inputViewString = "$inputViewString$valueToEnter"
                        currentNumberString = number2.toString()
                        secondInputIsSet = true

                    } else {
                        if (firstInputIsSet) {
                            // A typed first number gets the fraction added, and the display is
                            // rewritten to the sum.
                            if (parseOK()) {
                                number1 = parsedNumber
                                number1 += valueToEnter

                                inputViewString = number1.toString()
                                currentNumberString = number1.toString()
                            }// its valid number
                        } else {
                            // With nothing typed, the fraction starts the first number.
                            number1 = valueToEnter
                            inputViewString = number1.toString()
                            currentNumberString = number1.toString()
                            firstInputIsSet = true
                        }
                    }

                }


            }

            dialog.show()
        } else {
            setMessageViewString("Remove fraction.")
        }

    }

    // all singleNumber operations are basically same.... this function Decides according to the input..
    internal fun onLnButtonClick() {
        singleNumberOperation("ln", "Log.")
    }

    internal fun onLogButtonClick() {
        singleNumberOperation("log", "Log 10.")
    }

    internal fun onMemoryAddButtonClick() {
        // Works only while a first number stands alone, and reads that number from the display
        // text.
        if (firstInputIsSet && !operatorIsSet) {
            memory += inputViewString.toDouble()
            setMessageViewString("Added to memory.")
        }
    }

    internal fun onMemoryRecallButtonClick() {
        // Memory can only fill an empty operand slot.
        if (secondInputIsSet) {
            setMessageViewString("Can't recall now")
        } else {
            if (operatorIsSet) {
                // The second operand is still empty here, so appending memory makes it the whole
                // operand.
                inputViewString = "$inputViewString$memory"
                currentNumberString = "$currentNumberString$memory"
                secondInputIsSet = true
            } else {

                if (firstInputIsSet) {
                    setMessageViewString("Can't recall now")
                } else {
                    inputViewString = memory.toString()
                    currentNumberString = memory.toString()
                    firstInputIsSet = true
                }
            }

        }

    }

    internal fun onMultiplyButtonClick() {
        operatorPressed("x", "multiply")
    }

    // feeding numbers into the input views...
    internal fun onNumberButtonClick(number: String) {
        // Digits after the second operand has started extend it without limit.
        if (secondInputIsSet) {
            // can add infinite numbers after second operator is added
            inputViewString = "$inputViewString$number"
            currentNumberString = "$currentNumberString$number"
        } else {
            if (operatorIsSet) {

                inputViewString = "$inputViewString$number"
                // The first digit after an operator starts a fresh operand, while the display
                // keeps the whole expression.
                currentNumberString = number

                secondInputIsSet = true
            } else {
                if (firstInputIsSet) {

                    inputViewString = "$inputViewString$number"
                    currentNumberString = "$currentNumberString$number"
                } else {
                    // The first digit of a new calculation replaces whatever the display held.
                    inputViewString = number
                    firstInputIsSet = true
                    currentNumberString = number
                }
            }
        }

    }

    internal fun onOneByXButtonClick() {
        singleNumberOperation("invert", "Inverted it..")
    }

    internal fun onPercentButtonClick() {
        operatorPressed("% X", "percent")
    }

    internal fun onPiButtonClick() {
        if (!secondInputIsSet) {
            setMessageViewString("The Pi pie..")
            if (operatorIsSet) {
                // The display and the typed text show five decimals, while the operand itself is
                // set from FCMath.pi.
                inputViewString = "${inputViewString}3.14159"
                currentNumberString = "3.14159"
                number2 = FCMath.pi
                secondInputIsSet = true

            } else {
                inputViewString = "3.14159"
                currentNumberString = "3.14159"
                number1 = FCMath.pi
                firstInputIsSet = true
            }
        } else {
            setMessageViewString("Not now.")
        }

    }

    internal fun onRaisedToButtonClick() {
        operatorPressed("^", "raisedto")
    }

    internal fun onRootButtonClick() {
        singleNumberOperation("root", "Rooted it.")
    }

    internal fun onSinButtonClick() {
        singleNumberOperation("sin", "Sin..ed it..!")
    }

    internal fun onSquareButtonClick() {
        singleNumberOperation("square", "Squared it.")
    }

    internal fun onSubtractButtonClick() {
        operatorPressed("-", "subtract")
    }

    internal fun onTanButtonClick() {
        singleNumberOperation("tan", "Tanned it..!")
    }

    // rounds to the given number of decimal places
    fun round(value: Double, places: Int): Double {
        // A negative places value throws IllegalArgumentException. NaN and infinities are returned
        // as they are, because BigDecimal cannot hold them.
        require(places >= 0)
        if (value.isNaN() || value.isInfinite()) return value
        var bd = BigDecimal(value)
        // Whole values keep no decimals; others round half-up, so round(2.123456789, 8) gives
        // 2.12345679.
        if (value - value.toInt() == .0)
            bd = bd.setScale(0, RoundingMode.HALF_UP)
        else
            bd = bd.setScale(places, RoundingMode.HALF_UP)

        return bd.toDouble()
    }


}
