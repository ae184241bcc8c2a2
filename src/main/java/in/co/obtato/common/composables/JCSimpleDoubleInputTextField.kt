/*
 * Renders a labeled, single-line text field for numeric entry whose text is owned by the caller.
 * Each keystroke goes out through getInput, and the field shows only what the caller passes back
 * as value. The caller therefore also judges validity and sets invalidInput and errorText, which
 * switch the field to its error look and replace the helper text below it.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType

/**
 * modifier has no default, so every call must pass it; it is applied to the wrapping Column, which
 * is then also stretched to full width.
 */
@Composable
fun JCSimpleDoubleInputTextField(
    enabled: Boolean = true,
    readOnly: Boolean = false,
    modifier: Modifier,
    labelText: String,
    placeHolderText: String,
    value: String,
    prefix: String,
    invalidInput: Boolean,
    errorText: String,
    getInput: (String) -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // value is not stored here, so if the caller ignores getInput, typing leaves the shown
        // text unchanged.
        TextField(
            value = value,
            onValueChange = {
                getInput.invoke(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .onFocusChanged { isFocused = it.isFocused }
                // Dim the field when it is read-only
                .alpha(if (readOnly) 0.6f else 1.0f),
            enabled = enabled,
            readOnly = readOnly,
            label = {
                Text(text = labelText)
            },
            placeholder = {
                Text(text = placeHolderText)
            },
            prefix = {
                Text(text = prefix)
            },
            supportingText = {
                if (invalidInput) {
                    // Shown only while invalidInput is true, in the theme's error color, matching
                    // the isError styling set further down.
                    Text(
                        text = errorText,
                        color = MaterialTheme.colorScheme.error
                    )
                } else {
                    // With valid input the slot still shows a fixed required marker, so the helper
                    // line is present in both states.
                    Text(
                        text = "Required*",
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            },
            isError = invalidInput,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background
            )
        )
    }
}
