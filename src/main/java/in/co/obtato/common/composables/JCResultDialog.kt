/*
 * Shows a calculator's result in a Material alert dialog. Up to two subtitles appear in title
 * style and up to three result lines in body style. OK is the confirm button, and Print and Email
 * can appear in the dismiss slot. Print and Email read the shared strings in FCHtmlData, not
 * parameters, so the calculator must fill HTMLString and emailString before this is composed.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.email.FCEmailFunctions
import `in`.co.obtato.common.support.print.FCPrintFunctions

/**
 * Compose twin of FCDialogBoxFunctions.threeLineResultDialog: empty lines are left out, OK runs
 * onDismiss. Print and Email take the page the calculator left in FCHtmlData and work in the
 * pro version only.
 */
@Composable
fun JCResultDialog(
    activity: MainActivity,
    title: String,
    subTitle1: String,
    subTitle2: String,
    resultLine1: String,
    resultLine2: String,
    resultLine3: String,
    onDismiss: () -> Unit
) {
    // A back press or an outside tap calls onDismiss, the same as OK, so the caller clears its
    // show flag in one place.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // Each empty subtitle is skipped. For example, subTitle1 "" with subTitle2 "Loan"
                // shows only "Loan", with no blank gap.
                for (subTitle in listOf(subTitle1, subTitle2)) {
                    if (subTitle.isNotEmpty()) Text(subTitle, style = MaterialTheme.typography.titleMedium)
                }
                for (resultLine in listOf(resultLine1, resultLine2, resultLine3)) {
                    if (resultLine.isNotEmpty()) Text(resultLine, style = MaterialTheme.typography.bodyLarge)
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        dismissButton = {
            Row {
                // Each button appears only when its string is non-empty, so with both strings
                // empty the dismiss slot is an empty Row. FreePaid.proVersion is checked on tap,
                // not at composition, so the free version still shows the button and answers a tap
                // with a toast.
                if (FCHtmlData.HTMLString.isNotEmpty()) TextButton(onClick = {
                    if (FreePaid.proVersion) FCPrintFunctions(activity).createPrintJob(FCHtmlData.HTMLString, title)
                    else activity.dialogBoxFunctions.fctoast("Pro Feature")
                }) { Text("Print") }
                // Email passes the dialog title to the helper along with emailString.
                if (FCHtmlData.emailString.isNotEmpty()) TextButton(onClick = {
                    if (FreePaid.proVersion) FCEmailFunctions(activity).emailStringData(FCHtmlData.emailString, title)
                    else activity.dialogBoxFunctions.fctoast("Pro Feature")
                }) { Text("Email") }
            }
        }
    )
}
