/*
 * Holds a spinner's selected text and index in Compose state. Composables that read spinnerValue
 * or spinnerIndex recompose when the public setters change them.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class JCSpinnerData(spinnerValue: String, spinnerIndex: Int) {

    private val spinnerValueState = mutableStateOf(spinnerValue)
    private val spinnerIndexState = mutableIntStateOf(spinnerIndex)

    val spinnerIndex: Int
        get() = spinnerIndexState.intValue

    val spinnerValue: String
        get() = spinnerValueState.value

    private fun setSpinnerIndex(index: Int) {
        spinnerIndexState.intValue = index
    }

    private fun setSpinnerValue(string: String) {
        spinnerValueState.value = string
    }

    /**
     * The public setters forward to the private ones. Value and index are stored separately, so
     * setting one does not update the other.
     */
    fun setspinnerIndex(index: Int) { setSpinnerIndex(index) }

    fun setspinnerValue(mValue: String) { setSpinnerValue(mValue) }

}
