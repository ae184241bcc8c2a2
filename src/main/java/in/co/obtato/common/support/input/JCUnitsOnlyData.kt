/*
 * Keeps a selected unit name and its index in Compose state. Reading unit or unitIndex inside a
 * composable subscribes it to changes made through setunit and setunitIndex.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class JCUnitsOnlyData(unit: String, unitIndex: Int) {
    private val unitState = mutableStateOf(unit)
    private val unitIndexState = mutableIntStateOf(unitIndex)

    private fun setUnit(mValue: String) {
        unitState.value = mValue
    }

    val unit: String
        get() = unitState.value

    private fun setUnitIndex(index: Int) {
        unitIndexState.intValue = index
    }

    val unitIndex: Int
        get() = unitIndexState.intValue

    /**
     * The two setters are independent, so changing one leaves the other as it was.
     */
    fun setunit(mValue: String) {
        setUnit(mValue)
    }

    fun setunitIndex(index: Int) {
        setUnitIndex(index)
    }
}
