/*
 * Shows a feedback form whose field values, error flags and dialog state are all read from and
 * written to JCFeedBackViewModel; the fragment only wires the form to it. On creation it records
 * itself as the current fragment, with the previous current one becoming the parent, and titles
 * the toolbar. It then runs JCFeedbackFunctions.initialSetup before anything reads the view model.
 * Send calls sendFeedback and saves the name and e-mail only if no invalid flag is set afterwards.
 * The dialog shows whatever the view model's dialog fields hold.
 */
package `in`.co.obtato.common.tools.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme

/**
 * The feedback form: name, e-mail and comment about JCFeedBackStatics.commentSubject, sent by
 * JCFeedBackViewModel. The saved name and e-mail fill the form; a send saves them again.
 */
class JCFeedBackFragment : Fragment() {

    /**
     * Assigned at the start of onCreateView; as a lateinit it throws if read before that.
     */
    internal lateinit var activity: MainActivity

    /**
     * Scoped to this fragment, so the typed values and error flags survive a recreation of the
     * fragment's view.
     */
    private val viewModel: JCFeedBackViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity = getActivity() as MainActivity
        // This order matters: the parent takes the old current value before it is overwritten.
        // Swapped, the parent would name this class itself.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        activity.toolbar.title = "Comments/Feedback"

        // Before the view model is first read: it takes its starting name and e-mail from here.
        val feedbackFunctions = JCFeedbackFunctions(activity)
        feedbackFunctions.initialSetup()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The send callback runs in the form's Button, so the validation result is
                    // read right after the click.
                    FeedbackForm(viewModel) {
                        viewModel.sendFeedback()
                        // The flags are read as sendFeedback left them when it returned. If any is
                        // still true, the saved name and e-mail stay as they were.
                        if (!viewModel.invalidName && !viewModel.invalidEmail && !viewModel.invalidFeedback) {
                            feedbackFunctions.saveUserNameAndEmail(viewModel.userName, viewModel.userEmail)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each field writes back through its view model setter and clears its own error flag on every
 * change. An error text therefore shows only until the user edits that field again.
 */
@Composable
private fun FeedbackForm(viewModel: JCFeedBackViewModel, onSend: () -> Unit) {
    // The scroll modifier comes before the padding, so the padding scrolls along with the fields.
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The subject is whatever another screen last stored, e.g. "Units Converter" when opened
        // from the units converter.
        Text("Subject : " + JCFeedBackStatics.commentSubject, Modifier.padding(bottom = 8.dp))
        OutlinedTextField(
            value = viewModel.userName,
            onValueChange = { viewModel.setuserName(it); viewModel.setinvalidName(false) },
            label = { Text("Name") },
            isError = viewModel.invalidName,
            supportingText = { if (viewModel.invalidName) Text("Invalid Name") },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = viewModel.userEmail,
            onValueChange = { viewModel.setuserEmail(it); viewModel.setinvalidEmail(false) },
            label = { Text("E-mail") },
            isError = viewModel.invalidEmail,
            supportingText = { if (viewModel.invalidEmail) Text("Invalid Email ID") },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = viewModel.userComments,
            onValueChange = { viewModel.setuserComments(it); viewModel.setinvalidFeedback(false) },
            label = { Text("Comments") },
            isError = viewModel.invalidFeedback,
            supportingText = { if (viewModel.invalidFeedback) Text("Invalid Feedback") },
            minLines = 3,
            modifier = Modifier.fillMaxWidth()
        )
        // The button only calls the fragment's callback; validation and saving happen there.
        Button(onClick = onSend, modifier = Modifier.fillMaxWidth()) { Text("Send") }
    }

    // Drawn outside the Column, so the dialog floats over the form rather than scrolling with it.
    if (viewModel.showDialog) {
        // The wait dialog has no buttons and cannot be dismissed: the answer replaces it.
        val closable = viewModel.showConfirmationButton || viewModel.showDismissButton
        // A tap outside or Back hides the dialog only when at least one button is shown.
        AlertDialog(
            onDismissRequest = { if (closable) viewModel.setshowDialog(false) },
            icon = { Icon(painterResource(viewModel.dialogIconID), contentDescription = null) },
            title = { Text(viewModel.dialogTitle, color = viewModel.dialogTitleColor) },
            text = { Text(viewModel.dialogText) },
            confirmButton = {
                if (viewModel.showConfirmationButton) {
                    // Both buttons only hide the dialog; neither starts any further action.
                    TextButton(onClick = { viewModel.setshowDialog(false) }) { Text(viewModel.confirmText) }
                }
            },
            dismissButton = {
                if (viewModel.showDismissButton) {
                    TextButton(onClick = { viewModel.setshowDialog(false) }) { Text(viewModel.dismissText) }
                }
            }
        )
    }
}
