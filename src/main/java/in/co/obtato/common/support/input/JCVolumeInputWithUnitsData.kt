/*
 * Holds the editable state of a three-side volume form with a unit picker, so Compose UI can
 * observe it. Each constructor argument is copied into its own snapshot state object, and each one
 * is read through a matching read-only property. Public lower-case setters forward to private
 * setters that write the state. Any composable that read the old value is then recomposed. The
 * class does not link the unit to its index, a side to its error text, or an error text to its
 * invalid flag. Callers have to keep these consistent themselves.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The constructor arguments are used only as starting values. After construction, every change
 * goes through the set methods.
 */
class JCVolumeInputWithUnitsData(
    unit: String,
    unitIndex: Int,
    side1: String,
    side2: String,
    side3: String,
    side1Error: String,
    side2Error: String,
    side3Error: String,
    invalidSide1: Boolean,
    invalidSide2: Boolean,
    invalidSide3: Boolean
) {
    
    /**
     * These fields are declared without initial values and are all assigned in init. The getters
     * and setters depend on that.
     */
    private var unitDelegate: MutableState<String>
    private var unitIndexDelegate: MutableIntState
    
    private var side1Delegate: MutableState<String>
    
    private var side2Delegate: MutableState<String>
    
    private var side3Delegate: MutableState<String>
    
    private var side1ErrorDelegate: MutableState<String>
    
    private var side2ErrorDelegate: MutableState<String>
    
    private var side3ErrorDelegate: MutableState<String>
    
    private var invalidSide1Delegate: MutableState<Boolean>
    
    private var invalidSide2Delegate: MutableState<Boolean>
    
    private var invalidSide3Delegate: MutableState<Boolean>
    
    init {
        unitDelegate = mutableStateOf(unit)
        // An Int-specialised state keeps the index as a primitive instead of boxing it into a
        // MutableState<Int>.
        unitIndexDelegate = mutableIntStateOf(unitIndex);
        side1Delegate = mutableStateOf(side1)
        side2Delegate = mutableStateOf(side2)
        side3Delegate = mutableStateOf(side3)
        side1ErrorDelegate = mutableStateOf(side1Error)
        side2ErrorDelegate = mutableStateOf(side2Error)
        side3ErrorDelegate = mutableStateOf(side3Error)
        invalidSide1Delegate = mutableStateOf(invalidSide1)
        invalidSide2Delegate = mutableStateOf(invalidSide2)
        invalidSide3Delegate = mutableStateOf(invalidSide3)
    }
    
    /**
     * Each private setter writes .value, or .intValue for the index. That is the write Compose
     * watches to schedule recomposition.
     */
    private fun setInvalidSide1(value: Boolean) {
        invalidSide1Delegate.value = value
    }
    
    private fun setInvalidSide2(value: Boolean) {
        invalidSide2Delegate.value = value
    }
    
    private fun setInvalidSide3(value: Boolean) {
        invalidSide3Delegate.value = value
    }
    
    private fun setSide1(value: String) {
        side1Delegate.value = value
    }
    
    private fun setSide1Error(value: String) {
        side1ErrorDelegate.value = value
    }
    
    private fun setSide2(value: String) {
        side2Delegate.value = value
    }
    
    private fun setSide2Error(value: String) {
        side2ErrorDelegate.value = value
    }
    
    private fun setSide3(value: String) {
        side3Delegate.value = value
    }
    
    private fun setSide3Error(value: String) {
        side3ErrorDelegate.value = value
    }
    
    private fun setUnit(value: String) {
        unitDelegate.value = value
    }
    
    private fun setUnitIndex(index: Int) {
        unitIndexDelegate.intValue = index
    }
    
    /**
     * Reading .value inside a composable records the read, so that composable updates when the
     * matching setter runs later.
     */
    val unit: String
        get() = unitDelegate.value
    
    val unitIndex: Int
        get() = unitIndexDelegate.intValue
    
    val side1: String
        get() = side1Delegate.value
    
    val side1Error: String
        get() = side1ErrorDelegate.value
    
    val side2: String
        get() = side2Delegate.value
    
    val side2Error: String
        get() = side2ErrorDelegate.value
    
    val side3: String
        get() = side3Delegate.value
    
    val side3Error: String
        get() = side3ErrorDelegate.value
    
    val invalidSide1: Boolean
        get() = invalidSide1Delegate.value
    
    val invalidSide2: Boolean
        get() = invalidSide2Delegate.value
    
    val invalidSide3: Boolean
        get() = invalidSide3Delegate.value
    
    /**
     * Changing the unit does not change unitIndex, or the reverse. A picker should call both
     * setters so the two stay in step.
     */
    fun setunit(mValue: String) {
        setUnit(mValue)
    }
    
    fun setunitIndex(index: Int) {
        setUnitIndex(index)
    }
    
    fun setside1(mValue: String) {
        setSide1(mValue)
    }
    
    fun setside1Error(mValue: String) {
        setSide1Error(mValue)
    }
    
    fun setside2(mValue: String) {
        setSide2(mValue)
    }
    
    fun setside2Error(mValue: String) {
        setSide2Error(mValue)
    }
    
    fun setside3(mValue: String) {
        setSide3(mValue)
    }
    
    fun setside3Error(mValue: String) {
        setSide3Error(mValue)
    }
    
    /**
     * The invalid flags are set separately from the error strings. For example, clearing an error
     * text still leaves invalidSide1 true until this is called with false.
     */
    fun setinvalidSide1(mValue: Boolean) {
        setInvalidSide1(mValue)
    }
    
    fun setinvalidSide2(mValue: Boolean) {
        setInvalidSide2(mValue)
    }
    
    fun setinvalidSide3(mValue: Boolean) {
        setInvalidSide3(mValue)
    }
}
