/*
 * Wraps one numeric text field's input text, invalid flag, error message and visibility as Compose
 * state, so reads during composition are tracked and the setters trigger recomposition.
 * Constructor arguments seed the states in init, with error defaulting to empty and visible to
 * true.
 */
package `in`.co.obtato.common.support.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class JCDoubleInputData(
    input: String,
    invalid: Boolean,
    error: String = "",
    visible: Boolean = true,
)
{
    private var inputState: MutableState<String>
    private var invalidState: MutableState<Boolean>
    private var errorState: MutableState<String>
    private var visibleState: MutableState<Boolean>
    /**
     * These are read-only views of the states, changed only through the set methods below.
     */
    val input: String get() = inputState.value
    val invalid: Boolean get() = invalidState.value
    val error: String get() = errorState.value
    val visible: Boolean get() = visibleState.value
    
    private fun setInput(mValue: String)
    {
        inputState.value = mValue
    }
    fun setinput(mValue: String)
    {
        setInput(mValue)
    }
    
    private fun setInvalid(mValue: Boolean)
    {
        invalidState.value = mValue
    }
    fun setinvalid(mValue: Boolean)
    {
        setInvalid(mValue)
    }
    
    private fun setError(mValue: String)
    {
        errorState.value = mValue
    }
    /**
     * seterror only stores the text, and setting invalid or visible is a separate call.
     */
    fun seterror(mValue: String)
    {
        setError(mValue)
    }
    
    private fun setVisible(mValue: Boolean)
    {
        visibleState.value = mValue
    }
    fun setvisible(mValue: Boolean)
    {
        setVisible(mValue)
    }
    
    init
    {
        inputState = mutableStateOf(input)
        invalidState = mutableStateOf(invalid)
        errorState = mutableStateOf(error)
        visibleState = mutableStateOf(visible)
    }
}
