/*
 * Lays out two buttons at opposite ends of a padded row: an outlined Notes button on the left and
 * a filled Calculate button on the right.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Compose twin of FCWebNotesCalculateButtonBar: Notes opens notesURL in the browser, Calculate
 * runs onCalculate.
 */
@Composable
fun JCNotesCalculateButtonBar(notesURL: String, activity: MainActivity, onCalculate: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The URL is written to the shared FCHtmlData.internetWebPage and then read back from
        // there for openPageInBrowser. After this tap, that field holds the last notes page
        // opened.
        OutlinedButton(onClick = {
            FCHtmlData.internetWebPage = notesURL
            FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
        }) {
            Text("Notes")
        }
        // onCalculate is passed straight through, so the calculation and any result shown
        // afterwards belong to the caller.
        Button(onClick = onCalculate) {
            Text("Calculate")
        }
    }
}
