/*
 * Shows a multiple-choice quiz built with Jetpack Compose inside a fragment. On creation the
 * fragment records the current menu, title and fragment names in the shared FCMainData and
 * JCFeedBackStatics objects, then returns a ComposeView driven by a JCMCQQuestionsViewModel. A
 * LaunchedEffect loads the question list on an IO thread only while the view model's list is
 * empty, then shows the first question. Flags on the view model switch between the question view
 * and the animated result view. The next button advances the quiz and may show a snackbar; Restart
 * and Answers navigate by fragment class name through FCFragmentFunctions.
 */
package `in`.co.obtato.content.mcq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCBarGraph
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCRadioGroupNoPreSelect
import `in`.co.obtato.common.composables.JCRoundedRectangleText
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.M3ElevatedButtonWithIcon
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This fragment is the main point to display the MCQ questions and answers
class JCMCQQuestionsFragment : Fragment() {

    /**
     * Host activity, assigned at the start of onCreateView and used by the loader, the comment bar
     * and navigation; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    // Entry point started from JCMCQCategoryFragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity
        // These shared statics are written before the Compose content is built, so the toolbar
        // title and the feedback subject both take this fragment's current content title.
        FCMainData.currentMainMenu = "Civil Eng. MCQs"
        activity.toolbar.title = FCMainData.currentContentTitle
        // canonicalName is non-null for this named top-level class; the !! would throw only for a
        // local or anonymous class.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // Records the category fragment's class name as the parent, spelled as a string that must
        // match that class's package and name exactly.
        FCMainData.parentFragmentClass = "in.co.obtato.content.mcq.JCMCQCategoryFragment"
        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme {
                // The viewModels() delegate scopes the view model to this fragment, so its state
                // outlives recomposition and configuration changes and is shared by every read
                // below.
                val viewModel: JCMCQQuestionsViewModel by viewModels()
                val scope = rememberCoroutineScope()
                val snackbarHostState = remember { SnackbarHostState() }

                // The constant key means the effect starts once when this composition is entered
                // and is not restarted by recomposition.
                LaunchedEffect(true) {
                    // Skips loading when the view model already holds questions, for example after
                    // a configuration change, so progress through the quiz is kept.
                    if (viewModel.mcqQuestionsList.isEmpty()){
                        // The load runs on an IO thread within the LaunchedEffect scope, so it is
                        // cancelled when the composition leaves. The list is assigned on the main
                        // thread.
                        val mcqQuestionsCoroutine = JCMCQQuestionsCoroutine(activity)
                        // Load the MCQ questions and answers
                        viewModel.mcqQuestionsList = withContext(Dispatchers.IO) { mcqQuestionsCoroutine.getMCQQuestionsList() }
                        // Runs only after the list has been assigned, because showing the first
                        // question needs the loaded data.
                        viewModel.displayFirstMCQ()
                    }
                }

                // The snackbar host is attached to the Scaffold, and the content padding is
                // applied to the Surface so content does not sit under Scaffold-managed areas.
                Scaffold (containerColor = MaterialTheme.colorScheme.background,
                    snackbarHost = {
                        SnackbarHost(hostState = snackbarHostState)
                    }){ contentPadding ->
                    Surface (modifier = Modifier.padding(contentPadding)){
                        Column() {
                            JCCommentShareBar(activity)
                            // Question number, question text, options and the next button are
                            // shown only while the view model's showQuestionsView flag is true.
                            if (viewModel.showQuestionsView) { // This is the initial view for each Question and Answers
                                Column() {
                                    JCSectionHeader(viewModel.questionNumberBinding) {}
                                    JCRoundedRectangleText(viewModel.currentQuestionBinding)
                                    // The radio group reports a selection through three callbacks,
                                    // for the option text, its index and whether an option is
                                    // selected, and each is forwarded to its own view model
                                    // setter.
                                    JCRadioGroupNoPreSelect(
                                        radioOptions = viewModel.currentOptions,
                                        selectedOption = viewModel.currentSelectedOption,
                                        onOptionSelectedChange = {
                                            viewModel.setcurrentSelectedOption(it)
                                        },
                                        onSelectionIndexChange = {
                                            viewModel.setcurrentSelectedOptionIndex(it)
                                        },
                                        onOptionSelectedBoolean = {
                                            viewModel.setoptionSelected(it)
                                        }
                                    )
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(color = MaterialTheme.colorScheme.background)
                                            .padding(16.dp),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.Top
                                    ) {

                                        // The button title is read from the view model, so it can
                                        // change as the quiz moves from checking an answer to
                                        // continuing.
                                        M3ElevatedButtonWithIcon(
                                            buttonText = viewModel.nextButtonTitle,
                                            iconId = R.drawable.common_right_arrow_24dp,
                                            modifier = Modifier.border(
                                                width = 4.dp,
                                                color = Color.White,
                                                shape = RoundedCornerShape(50)
                                            )
                                        ) { // Current answer checked and if need to continue to next question
                                            // The view model handles the click first, and may set
                                            // showSnackBar and snackBarMessage, which are read
                                            // immediately afterwards in the same click.
                                            viewModel.onNextButtonClick()

                                            if (viewModel.showSnackBar) {
                                                // showSnackbar suspends until the snackbar goes
                                                // away, so it runs in the composition's coroutine
                                                // scope rather than blocking the click handler, and
                                                // is cancelled if the composition leaves.
                                                scope.launch {
                                                    val result = snackbarHostState.showSnackbar(
                                                        message = viewModel.snackBarMessage,
                                                        actionLabel = "Dismiss",
                                                        withDismissAction = false,
                                                        duration = SnackbarDuration.Short
                                                    )
                                                    // Both outcomes reset the flag: ActionPerformed when
                                                    // the user taps "Dismiss", and Dismissed when the
                                                    // short duration runs out or the snackbar is
                                                    // otherwise removed.
                                                    when (result) {
                                                        SnackbarResult.ActionPerformed -> {
                                                            viewModel.setshowSnackBar(false)
                                                        }
                                                        SnackbarResult.Dismissed -> {
                                                            viewModel.setshowSnackBar(false)

                                                        }
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                                // The result view slides in vertically when showResultView becomes
                                // true and fades out when it becomes false; its flag is separate
                                // from showQuestionsView.
                                AnimatedVisibility(visible = viewModel.showResultView,
                                    enter = slideInVertically(),
                                    exit = fadeOut()) {

                                    Column {
                                        JCSectionHeader("MCQ Result") {}
                                        // Correct-answer and total-point texts come from the view
                                        // model.
                                        JCRoundedRectangleText(title = viewModel.correctAnswers)
                                        JCRoundedRectangleText(title = viewModel.totalPoints)
                                        // The average bar is drawn with a fixed 0.75f fraction,
                                        // not a value computed from the quiz.
                                        JCBarGraph(text = "Average Score", percentage = 0.75f, maxHeight = 36f, color = Color.DarkGray)
                                        // The user's bar uses the view model's percentage
                                        // converted to Float, labelled with its yourScore text.
                                        JCBarGraph(text = viewModel.yourScore, percentage = viewModel.percentage.toFloat(), maxHeight = 36f, color = Color.Red)

                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .background(color = MaterialTheme.colorScheme.background)
                                                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.Top
                                        ) {

                                            // Both result buttons share the same white pill
                                            // border, built with RoundedCornerShape(50).
                                            M3ElevatedButtonWithIcon(
                                                buttonText = "Restart" ,
                                                iconId = R.drawable.common_left_arrow_24dp,
                                                modifier = Modifier.border(
                                                    width = 4.dp,
                                                    color = Color.White,
                                                    shape = RoundedCornerShape(50)
                                                )
                                            ) {
                                                // Restart loads this same fragment by its class-name
                                                // string, which must match the canonicalName
                                                // recorded in onCreateView.
                                                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.mcq.JCMCQQuestionsFragment")
                                            }

                                            M3ElevatedButtonWithIcon(
                                                buttonText = "Answers" ,
                                                iconId = R.drawable.common_right_arrow_24dp,
                                                modifier = Modifier.border(
                                                    width = 4.dp,
                                                    color = Color.White,
                                                    shape = RoundedCornerShape(50)
                                                )
                                            ) {
                                                // The view model is called before the web view
                                                // fragment is loaded by name, so its work for
                                                // viewing the answers runs before navigation starts.
                                                viewModel.onViewAnswers()
                                                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.html.FCWebViewString")
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

        // The ComposeView is the fragment's root view; the content set above is composed once the
        // view is attached.
        return composeView
    }

}
