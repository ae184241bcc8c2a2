/*
 * A single-line numeric text field that starts locked and is unlocked by tapping its trailing edit
 * icon. It stores neither its text nor its locked state: the caller passes `value`, `readOnly` and
 * `invalidInput` in and receives changes through `getInput` and `setReadOnly`. Tapping the icon
 * asks the caller to unlock the field and to clear its text, and the caller must then recompose
 * with the new values.
 */
package `in`.co.obtato.common.composables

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
import `in`.co.obtato.application.R

/**
 * `readOnly` both disables the field and dims it to 60% opacity, so a locked value stays visible
 * but cannot be edited.
 */
@Composable
fun JCDoubleInputTextFieldWithEditButton(
    readOnly: Boolean = true,
    modifier: Modifier,
    labelText: String,
    placeHolderText: String,
    value: String,
    prefix: String,
    invalidInput: Boolean,
    errorText: String,
    setReadOnly: (boolean: Boolean) -> Unit,
    getInput: (input: String) -> Unit
) {
    var isOutlinedTextFieldTextFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = remember(getInput) { {
                // Every edit is forwarded unfiltered; the number keyboard is only a hint. The
                // displayed text changes only after the caller feeds the new string back as
                // `value`.
                getInput(it)
            } },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 0.dp)
                .onFocusChanged {
                    isOutlinedTextFieldTextFocused = it.isFocused
                }
                .alpha( if(readOnly) 0.6f else 1f),
            enabled = !readOnly,
            readOnly = readOnly,
            label = { Text(labelText) },
            placeholder = { Text(placeHolderText) },
            trailingIcon = {
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = remember(setReadOnly, getInput) {
                            {
                                // Unlocking comes before clearing. For example, with a locked
                                // value of "12.5", a tap sends `false`, then `""`, and the caller
                                // recomposes an enabled, empty field.
                                setReadOnly(false)
                                // Clearing forces a fresh entry instead of editing the previous
                                // number.
                                getInput("")
                            }
                        }),
                    painter = painterResource(id = R.drawable.common_edit_24dp),
                    contentDescription = "Enable",
                    colorFilter = ColorFilter.tint(
                        color = Color.DarkGray,
                    )
                )
                Spacer(modifier = Modifier.width(12.dp))
            },
            prefix = { Text(prefix) },
            supportingText = {
                if (invalidInput) {
                    // When the input is invalid, the caller's error message replaces the required
                    // hint, and `isError` below colours the field to match.
                    Text(errorText, color = MaterialTheme.colorScheme.error)
                } else {
                    // The supporting line is never empty, so the field's height stays the same
                    // when an error appears or goes away.
                    Text("Required*", color = MaterialTheme.colorScheme.onBackground)
                }
            },
            isError = invalidInput,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}
