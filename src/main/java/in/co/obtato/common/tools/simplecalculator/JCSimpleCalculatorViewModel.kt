/*
 * Holds the state of a four-function calculator for a Compose screen: button handlers update the
 * shown expression, a message line and the number being typed. Input moves through three stage
 * flags in order: first number typed, operator chosen, second number typed. Each handler checks
 * these flags from the latest stage back. An operator or equals press parses the typed digits,
 * applies the pending operation to the two operands and shows the result. An operator pressed
 * after a second number chains, so the result becomes the new first operand. A result is shown
 * without decimals when it is whole and fits an Int, and is otherwise rounded to decimalPlaces.
 */
package `in`.co.obtato.common.tools.simplecalculator

import android.app.Application
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class JCSimpleCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    private var dotLocked: Boolean = false

    /**
     * Result of the last doPendingOperation; it is left unchanged when no known operation is
     * pending.
     */
    private var doubleResult: Double = 0.0

    private var firstInputIsSet: Boolean = false

    /**
     * Truncated copy of doubleResult, compared back to it to decide whether the result can be
     * shown without decimals.
     */
    private var intResult: Int = 0

    /**
     * Running total for the memory buttons; all-clear and a failed parse both reset it to zero.
     */
    private var memory: Double = 0.toDouble()

    private var operatorIsSet: Boolean = false

    /**
     * Set by parseOK only when a parse succeeds, and read by the caller straight after.
     */
    private var parsedNumber: Double = 0.toDouble()

    private var secondInputIsSet: Boolean = false

    private var vibrator: Vibrator? = null

    /**
     * Left operand; after each computed result it holds that result, so further operators chain
     * from it.
     */
    private var number1: Double? = 0.0

    private var number2: Double? = 0.0


    private var decimalPlaces: Int = 8

    /**
     * Holds add, subtract, multiply or divide, or is empty before the first operator; set when an
     * operator is pressed and applied later by doPendingOperation.
     */
    private var pendingOperation: String = ""


    /**
     * Holds only the operand being typed, separate from the full expression in inputViewString, so
     * parsing sees just that number.
     */
    private var currentNumberString: String = ""

    /**
     * Compose state holders: writing through the properties below makes composables that read them
     * recompose.
     */
    private val inputViewState: MutableState<String> = mutableStateOf("")

    private val hiddenViewState: MutableState<String> = mutableStateOf("")

    private val messageViewState: MutableState<String> = mutableStateOf("")

    var inputViewString: String
        get() = inputViewState.value
        private set(value) {inputViewState.value = value}

    private var hiddenViewString: String
        get() = hiddenViewState.value
        set(value) {hiddenViewState.value = value}

    var messageViewString: String
        get() = messageViewState.value
        private set(value) {messageViewState.value = value}

    /**
     * Vibrates for 24 ms on each press, using a one-shot effect at default amplitude on API 26 and
     * later and the millisecond call on older versions; it does nothing while vibrator is null.
     */
    private fun clickVibrate() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (vibrator != null) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(24, -1))
            }
        } else {
            if (vibrator != null) {
                @Suppress("DEPRECATION")
                vibrator!!.vibrate(24)
            }
        }
    }

    /**
     * Computes doubleResult from number1 and number2. Callers must set number2 first and check for
     * division by zero, because dividing a Double by zero gives Infinity instead of throwing.
     */
    private fun doPendingOperation() {

        if (pendingOperation.isNotEmpty()) {

            when(pendingOperation) {



                "add" -> {

                    doubleResult = (number1!! + number2!!)

                }

                "subtract" -> {

                    doubleResult = (number1!! - number2!!)

                }

                "multiply" -> {

                    doubleResult = (number1!! * number2!!)

                }

                "divide" -> {

                    doubleResult = (number1!! / number2!!)

                }

            }


        }

    }

    /**
     * With a second number typed, the pending operation runs first and the new symbol is appended
     * to the shown result. For example, 2+3 followed by x shows 5x, with number1 = 5 and multiply
     * pending. A second operator with no number in between is refused.
     */
    private fun operatorPressed(symbol: String, operation: String) {

        if (secondInputIsSet && parseOK()) {

            number2 = parsedNumber

            // Returns before computing and keeps all state, so the zero can still be edited.
            if (number2 == 0.0 && pendingOperation == "divide") {

                messageViewString = "Divide by Zero..!"

                return

            }

            doPendingOperation()

            intResult = doubleResult.toInt()

            number1 = doubleResult

            // True only for a whole result in the Int range, so 5.0 is shown as "5".
            if ( doubleResult % 1 == 0.0 && doubleResult == intResult.toDouble()) {

                inputViewString = intResult.toString()

            } else {

                // Rounded to decimalPlaces, so 1 divided by 3 shows 0.33333333.
                inputViewString = round(doubleResult,
                                        decimalPlaces).toString()

            }

            pendingOperation = operation

            inputViewString += symbol

            // Emptied so the next digit starts the second operand; secondInputIsSet turns true
            // only once that digit is typed.
            currentNumberString = ""

            operatorIsSet = true

            secondInputIsSet = false

            return

        }

        if (operatorIsSet) {

            messageViewString = "Operator already set"

            return

        }

        // When parsing fails, parseOK has already reset the calculator, so nothing more happens
        // here.
        if (firstInputIsSet && parseOK()) {

            number1 = parsedNumber

            pendingOperation = operation

            inputViewString += symbol

            currentNumberString = ""

            operatorIsSet = true

        }

    }

    private fun parseOK(): Boolean {

        try {

            parsedNumber = currentNumberString.toDouble()

        } catch (ignored: Exception) {

            firstInputIsSet = false

            operatorIsSet = false

            secondInputIsSet = false

            inputViewString = ""

            currentNumberString = ""

            memory = 0.0

            messageViewString = "Error : Invalid Op."

            return false

        }

        return true

    }

    /**
     * Makes the result the first operand and also copies its text into currentNumberString. For
     * example, 7 % 2 = gives 3.5, and a later operator parses that 3.5 again.
     */
    private fun setResult() {

        intResult = doubleResult.toInt()

        if (doubleResult % 1 == 0.0 && doubleResult == intResult.toDouble()) {

                inputViewString = intResult.toString()

                currentNumberString = intResult.toString()

        } else {

                inputViewString = round(doubleResult,
                                        decimalPlaces).toString()

                currentNumberString = round(doubleResult,
                                            decimalPlaces).toString()

        }

        number1 = doubleResult

        firstInputIsSet = true

        operatorIsSet = false

        secondInputIsSet = false

    }

    fun doBackSpace() {

        if (hiddenViewString.isNotEmpty()) {

            val tempString = inputViewString

            val lastChar = tempString.substring(hiddenViewString.length - 1)

            if (lastChar == ".") {

                dotLocked = false

            }

            hiddenViewString = hiddenViewString.substring(0, hiddenViewString.length - 1)

            inputViewString = tempString.substring(0, tempString.length - 1)

        } else {

            firstInputIsSet = false

        }

    }

    /**
     * number1, number2 and pendingOperation keep their values here; they are assigned again once a
     * new operator is pressed.
     */
    internal fun onACButtonClick() {
        clickVibrate()

        firstInputIsSet = false

        operatorIsSet = false

        secondInputIsSet = false

        inputViewString = ""

        currentNumberString = ""

        memory = 0.0

        messageViewString = "All Clear"
    }

    internal fun onAddButtonClick() {
        clickVibrate()

        operatorPressed("+", "add")

    }

    internal fun onBackSpaceButtonClick() {

        clickVibrate()

        // Removes one character from the latest stage: a digit of the second number, the operator
        // symbol, or a digit of the first number. When a number has no digits left, its stage flag
        // is cleared.
        if (secondInputIsSet) {

            val tempString = inputViewString

            currentNumberString = currentNumberString.substring(0, currentNumberString.length - 1)

            inputViewString = tempString.substring(0, tempString.length - 1)

            if (currentNumberString.isEmpty()) {

                secondInputIsSet = false

            }

            return

        }

        if (operatorIsSet) {

            // Once the symbol is dropped, the shown text is the first number again, so
            // currentNumberString is rebuilt from it and 5x becomes 5.
            currentNumberString = inputViewString.substring(0, inputViewString.length - 1)

            inputViewString = currentNumberString

            operatorIsSet = false

            return

        }

        if (firstInputIsSet) {

            val tempString = inputViewString

            currentNumberString = currentNumberString.substring(0, currentNumberString.length - 1)

            inputViewString = tempString.substring(0, tempString.length - 1)

            if (currentNumberString.isEmpty()) {

                firstInputIsSet = false

            }

            return

        }

        messageViewString = "Nothing to delete."

    }

    /**
     * When a second number is being typed, only that many characters are trimmed, so 12+34 becomes
     * 12+ and the first number and operator stay. Otherwise the first number and any operator are
     * cleared.
     */
    internal fun onCEButtonClick() {

        clickVibrate()

        if (secondInputIsSet) {

            replaceInputText(currentNumberString.length, "")

            currentNumberString = ""

            secondInputIsSet = false

            return

        }

        if (firstInputIsSet) {

            currentNumberString = ""

            inputViewString = ""

            firstInputIsSet = false

            operatorIsSet = false

        }

    }

    internal fun onDivideButtonClick() {

        clickVibrate()

        operatorPressed("%", "divide")

    }

    /**
     * Only one dot is allowed per operand, checked on currentNumberString, so 1.5+2.5 is accepted;
     * a number that starts with a dot parses once a digit follows it.
     */
    internal fun onDotButtonClick() {
        clickVibrate()

        if (!currentNumberString.contains(".")) {

            if (secondInputIsSet) {

                inputViewString += "."

                currentNumberString += "."

                return

            }

            if (operatorIsSet) {

                inputViewString += "."

                currentNumberString = "."

                secondInputIsSet = true

                return

            }

            if (firstInputIsSet) {

                inputViewString += "."

                currentNumberString += "."

                return

            }

            inputViewString = "."

            currentNumberString = "."

            firstInputIsSet = true

        } else {

            messageViewString = "Only one dot..!!"

        }

    }

    /**
     * Computes only when a second number has been typed; at every other stage it just shows why
     * nothing happened.
     */
    internal fun onEqualToButtonClick() {

        clickVibrate()

        if (secondInputIsSet && parseOK()) {

            number2 = parsedNumber

            if (number2 == 0.0 && pendingOperation == "divide") {

                messageViewString = "Can't handle Infinity."

                return

            }

            doPendingOperation()

            setResult()

            return

        }

        if (operatorIsSet) {

            messageViewString = "Second number required."

            return

        }

        if (firstInputIsSet) {

            messageViewString = "Nothing to do"

            return

        }

        messageViewString = "Nothing to do"

    }

    /**
     * Parses the shown expression, not currentNumberString, and only when a first number stands
     * alone, such as after equals.
     */
    internal fun onMemoryAddButtonClick() {

        clickVibrate()

        if (firstInputIsSet && !operatorIsSet) {

            memory += inputViewString.toDouble()

            messageViewString = "M:"+round(memory, decimalPlaces)

        }

    }

    /**
     * Inserts memory as Double text, so a memory of 5 appears as 5.0. It becomes the first number
     * when nothing is typed, or the second number right after an operator.
     */
    internal fun onMemoryRecallButtonClick() {

        clickVibrate()

        if (secondInputIsSet) {

            messageViewString = "Can't recall now"

            return

        }

        if (operatorIsSet) {

            inputViewString += memory

            currentNumberString += memory

            secondInputIsSet = true

            return

        }

        if (firstInputIsSet) {

            messageViewString = "Can't recall now"

            return

        }

        inputViewString = "$memory"

        currentNumberString += memory

        firstInputIsSet = true

    }

    internal fun onMultiplyButtonClick() {

        clickVibrate()

        operatorPressed("x", "multiply")

    }

    /**
     * After equals the result counts as the first number, so a digit extends it: a result of 5
     * followed by 2 gives 52. The first digit after an operator replaces currentNumberString and
     * opens the second stage.
     */
    internal fun onNumberButtonClick(number: String) {

        clickVibrate()

        if (secondInputIsSet) {

            inputViewString += number

            currentNumberString += number

            return

        }

        if (operatorIsSet) {

            inputViewString += number

            currentNumberString = number

            secondInputIsSet = true

            return

        }

        if (firstInputIsSet) {

            inputViewString += number

            currentNumberString += number

            return

        }

        inputViewString = number

        firstInputIsSet = true

        currentNumberString = number

    }

    internal fun onSubtractButtonClick() {

        clickVibrate()

        operatorPressed("-", "subtract")

    }

    /**
     * numOfChars must not exceed the current length, or substring throws.
     */
    fun replaceInputText(numOfChars: Int, appendString: String) {

        inputViewString = inputViewString
            .substring(0, inputViewString.length - numOfChars)

        inputViewString += appendString

    }

    fun replaceMessageText(numOfChars: Int, appendString: String) {

        messageViewString = messageViewString
            .substring(0, messageViewString.length - numOfChars)

        messageViewString += appendString

    }

    /**
     * BigDecimal(value) takes the exact binary value, so 2.675, which is stored slightly below
     * that, becomes 2.67 at two places with HALF_UP. Whole values are set to zero places, and a
     * negative places value throws.
     */
    internal fun round(value: Double, places: Int): Double {

        if (places < 0) {

            throw IllegalArgumentException()

        }

        var bigDecimal = BigDecimal(value)

        // Whole numbers are scaled to zero places
        bigDecimal = if (value - value.toInt() == 0.0) {

            bigDecimal.setScale(0, RoundingMode.HALF_UP)

        } else {

            bigDecimal.setScale(places, RoundingMode.HALF_UP)

        }

        return bigDecimal.toDouble()
    }

    /**
     * Replaces the expression text from outside without touching the stage flags or
     * currentNumberString.
     */
    fun setinputViewString(mInputViewString: String) {
        inputViewString = mInputViewString
    }

    /**
     * Lets outside code set the message line, whose property setter is private.
     */
    fun setmessageViewString(mMessageViewString: String) {
        messageViewString = mMessageViewString
    }

}
