/*
 * Holds the editable state of an area input, made of a unit choice and two side lengths, as
 * Compose state, so composables that read its properties recompose when a value changes. Each
 * constructor argument seeds one private MutableState in init; the public read-only properties
 * expose the current values and the lowercase-named setters write them. No validation happens
 * here: the error texts and invalid flags are plain values that a caller sets.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class JCAreaInputWithUnitsData(
    unit: String,
    unitIndex: Int,
    side1: String,
    side2: String,
    side1Error: String,
    side2Error: String,
    invalidSide1: Boolean,
    invalidSide2: Boolean,
)
{
    /**
     * The states are assigned in init rather than at declaration, and each one is written only
     * through its private setter.
     */
    private var unitState: MutableState<String>
    private var unitIndexState: MutableIntState
    private var side1State: MutableState<String>
    private var side2State: MutableState<String>
    private var side1ErrorState: MutableState<String>
    private var side2ErrorState: MutableState<String>
    private var invalidSide1State: MutableState<Boolean>
    private var invalidSide2State: MutableState<Boolean>
    /**
     * Getters read .value on every access, so a read during composition registers the dependency
     * and a later write triggers recomposition.
     */
    val invalidSide1: Boolean get() = invalidSide1State.value
    val invalidSide2: Boolean get() = invalidSide2State.value
    val side1: String get() = side1State.value
    val side2: String get() = side2State.value
    val side1Error: String get() = side1ErrorState.value
    val side2Error: String get() = side2ErrorState.value
    val unit: String get() = unitState.value
    val unitIndex: Int get() = unitIndexState.intValue
    
    private fun setSide1(mValue: String)
    {
        side1State.value = mValue
    }
    /**
     * Public setters delegate to private ones whose names differ only in capitalisation, so both
     * paths write the same state.
     */
    fun setside1(mValue: String)
    {
        setSide1(mValue)
    }
    
    private fun setSide2(mValue: String)
    {
        side2State.value = mValue
    }
    fun setside2(mValue: String)
    {
        setSide2(mValue)
    }
    
    private fun setSide1Error(mValue: String)
    {
        side1ErrorState.value = mValue
    }
    fun setside1Error(mValue: String)
    {
        setSide1Error(mValue)
    }
    
    private fun setSide2Error(mValue: String)
    {
        side2ErrorState.value = mValue
    }
    fun setside2Error(mValue: String)
    {
        setSide2Error(mValue)
    }
    
    private fun setUnit(mValue: String)
    {
        unitState.value = mValue
    }
    fun setunit(mValue: String)
    {
        setUnit(mValue)
    }
    
    private fun setInvalidSide1(mValue: Boolean)
    {
        invalidSide1State.value = mValue
    }
    fun setinvalidSide1(mValue: Boolean)
    {
        setInvalidSide1(mValue)
    }
    
    private fun setInvalidSide2(mValue: Boolean)
    {
        invalidSide2State.value = mValue
    }
    fun setinvalidSide2(mValue: Boolean)
    {
        setInvalidSide2(mValue)
    }
    
    private fun setUnitIndex(mValue: Int)
    {
        unitIndexState.intValue = mValue
    }
    /**
     * unitIndex and unit are stored and set separately, so a caller changing the unit has to
     * update both to keep them in step.
     */
    fun setunitIndex(index: Int)
    {
        setUnitIndex(index)
    }
    
    init
    {
        unitState = mutableStateOf(unit)
        // mutableIntStateOf stores the index as a primitive Int, which is read and written through
        // intValue rather than value.
        unitIndexState = mutableIntStateOf(unitIndex)
        side1State = mutableStateOf(side1)
        side2State = mutableStateOf(side2)
        side1ErrorState = mutableStateOf(side1Error)
        side2ErrorState = mutableStateOf(side2Error)
        invalidSide1State = mutableStateOf(invalidSide1)
        invalidSide2State = mutableStateOf(invalidSide2)
    }
}
