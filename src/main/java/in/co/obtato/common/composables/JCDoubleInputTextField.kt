/*
 * Renders a numeric text field that holds no text of its own: the caller passes the text in as
 * value and gets every edit back through getInput, so the text only changes when the caller
 * updates value. The only local state is a focus flag, which controls whether the clear icon
 * appears. invalidInput does two things: it turns on error styling and switches the supporting
 * line from a fixed hint to the caller's errorText. The numeric keyboard does not filter typed or
 * pasted text, so the caller must check the input and set invalidInput.
 */
package `in`.co.obtato.common.composables

import `in`.co.obtato.application.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Setting readOnly dims the field to 60% opacity and stops the clear icon from clearing, while
 * enabled is passed straight to the text field.
 */
@Composable
fun JCDoubleInputTextField(
    enabled: Boolean = true,
    readOnly: Boolean = false,
    modifier: Modifier = Modifier,
    labelText: String,
    placeHolderText: String,
    value: String,
    prefix: String,
    invalidInput: Boolean,
    errorText: String,
    getInput: (value: String) -> Unit
)
{
    // This flag is kept across recompositions and updated by onFocusChanged below, so the trailing
    // icon appears or disappears as focus moves.
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier
            .fillMaxWidth()) {

        // Because the background is applied before the padding, the background colour also fills
        // the 12dp side padding and 6dp top padding.
        OutlinedTextField(
            value = value, onValueChange = { getInput(it) },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, top = 6.dp, end = 12.dp)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                }
                .alpha(if (readOnly) 0.6f else 1.0f),
            enabled = enabled,
            readOnly = readOnly,
            label = { Text(text = labelText) },
            placeholder = { Text(text = placeHolderText) },
            trailingIcon = {
                // Clear button, shown only while focused with non-empty text
                if (value.isNotEmpty() && isFocused) {
                    // Tapping the icon sends an empty string through getInput, the same path as
                    // typing, so the caller must update value for the field to clear.
                    Image(
                        painter = painterResource(id = R.drawable.common_cancel_24dp),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(width = 20.dp, height = 20.dp)
                            .clickable(
                                onClick = {
                                    if (!readOnly) getInput("")
                                }
                            ),
                        colorFilter = ColorFilter.tint(Color.DarkGray)
                    )
                    // This spacer keeps the icon 12dp away from the trailing edge of the field.
                    Spacer(modifier = Modifier.width(12.dp))
                }
            },
            prefix = { Text(text = prefix) },
            supportingText = {
                if (invalidInput) {
                    // This text is shown while invalidInput is true, in place of the hint below.
                    Text(
                        text = errorText,
                        color = MaterialTheme.colorScheme.error
                    )
                } else {
                    // This hint is shown whenever invalidInput is false, including after the field
                    // has been filled in.
                    Text(
                        text = "Required*",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            },
            isError = invalidInput,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}
