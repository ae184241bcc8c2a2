/*
 * Holds one unit-selectable input field's unit name, unit index, text, invalid flag and error
 * message. Each value sits in a Compose MutableState, so composables that read the getters
 * recompose when the value changes. Reads go through the read-only properties and writes through
 * the public set methods, which forward to private setters.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class JCInputWithUnitsData(
    unit: String,
    unitIndex: Int,
    input: String,
    invalid: Boolean,
    error: String = ""
) {
    private val unitState: MutableState<String> = mutableStateOf(unit)
    private fun setUnit(mValue: String) {
        unitState.value = mValue
    }

    val unit: String
        get() = unitState.value

    private val unitIndexState: MutableIntState = mutableIntStateOf(unitIndex)
    private fun setUnitIndex(mValue: Int) {
        unitIndexState.intValue = mValue
    }

    val unitIndex: Int
        get() = unitIndexState.intValue

    private val inputState: MutableState<String> = mutableStateOf(input)
    private fun setInput(mValue: String) {
        inputState.value = mValue
    }

    val input: String
        get() = inputState.value

    private val invalidState: MutableState<Boolean> = mutableStateOf(invalid)
    private fun setInvalid(mValue: Boolean) {
        invalidState.value = mValue
    }

    val invalid: Boolean
        get() = invalidState.value

    private val errorState: MutableState<String> = mutableStateOf(error)
    private fun setError(mValue: String) {
        errorState.value = mValue
    }

    val error: String
        get() = errorState.value

    /**
     * These public setters are the only way to change state from outside. The unit and unitIndex
     * are stored separately and nothing here keeps them in agreement, so callers must set both
     * together.
     */
    fun setunit(mValue: String) {
        setUnit(mValue)
    }

    fun setunitIndex(index: Int) {
        setUnitIndex(index)
    }

    fun setinput(mValue: String) {
        setInput(mValue)
    }

    fun setinvalid(mValue: Boolean) {
        setInvalid(mValue)
    }

    fun seterror(mValue: String) {
        setError(mValue)
    }

}
