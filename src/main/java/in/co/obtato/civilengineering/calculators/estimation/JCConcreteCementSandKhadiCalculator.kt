/*
 * Builds a calculator screen inside a Fragment. It takes a concrete mix ratio, a water/cement
 * ratio, a cement density and a required concrete volume, and on request shows either a computed
 * result or an error. onCreateView first records this screen in shared static data and sets the
 * toolbar title, then returns a ComposeView whose content is drawn from a view model. Each input
 * composable reads its value, invalid flag and error text from a view model field and sends edits
 * back through setter lambdas, so all input state lives in the view model. The calculate button
 * asks the view model to compute, and the outcome decides between a result dialog and a snackbar.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.civilengineering.composables.JCConcreteMixRatio
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCConcreteCementSandKhadiCalculator : Fragment() {

    /**
     * Assigned at the start of onCreateView by casting the host activity, so this fragment must be
     * hosted by MainActivity or the cast throws; reading it before onCreateView runs throws
     * because it is lateinit.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        activity = getActivity() as MainActivity
        // canonicalName is non-null for a named top-level class like this one, so the non-null
        // assertion holds here.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // The feedback subject uses the same text as the toolbar title set on the next line.
        JCFeedBackStatics.commentSubject = "Cement, Sand and Coarse Aggregates Calculator"
        activity.toolbar.title = "Cement, Sand and Coarse Aggregates Calculator"
        AppFunctions().setParentFragmentClass()
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                AppTheme {
                    // The viewModels delegate scopes the view model to this fragment, so
                    // recomposition and configuration changes reuse the same instance and keep
                    // typed inputs.
                    val viewModel: JCConcreteCementSandKhadiCalculatorViewModel by viewModels()
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier
                                .padding(paddingValues)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            Column {
                                JCCommentShareBar(activity)
                                // Only this inner column scrolls, so the comment/share bar above
                                // it stays in place while the form moves.
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    JCSectionHeader("Cement/Sand/Aggr. For Concrete") {}
                                    JCHeaderImage("calheaders/concrete-material.jpg")
                                    /* Concrete Mix */
                                    JCConcreteMixRatio(
                                        isCementError = viewModel.cementRatio.invalid,
                                        isSandError = viewModel.sandRatio.invalid,
                                        isAggregatesError = viewModel.aggregatesRatio.invalid,
                                        getCementRatio = { viewModel.cementRatio.setinput(it) },
                                        getSandRatio = { viewModel.sandRatio.setinput(it) },
                                        getAggregatesRatio = { viewModel.aggregatesRatio.setinput(it) }
                                    )
                                    // Value, invalid flag and error text all come from the
                                    // waterCementRatio field that setinput updates, so each
                                    // keystroke goes through the view model and comes back as the
                                    // shown value.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Water/Cement Ratio",
                                        placeHolderText = "Ratio",
                                        value = viewModel.waterCementRatio.input,
                                        prefix = "% : ",
                                        invalidInput = viewModel.waterCementRatio.invalid,
                                        errorText = viewModel.waterCementRatio.error,
                                        getInput = {
                                            viewModel.waterCementRatio.setinput(it)
                                        }
                                    )
                                    // Arguments are positional: label, two empty strings, current
                                    // input, unit list, selected unit index, invalid flag, error
                                    // text, then lambdas for unit, unit index and input, so their
                                    // order must match the composable's parameter order.
                                    JCInputUnitsBarHorizontal(
                                        "Cement Density",
                                        "", "",
                                        viewModel.cementDensity.input,
                                        JCCivilEngineeringData.densityUnits,
                                        viewModel.cementDensity.unitIndex,
                                        viewModel.cementDensity.invalid,
                                        viewModel.cementDensity.error,
                                        { viewModel.cementDensity.setunit(it) },
                                        { viewModel.cementDensity.setunitIndex(it) },
                                        { viewModel.cementDensity.setinput(it) },
                                    )
                                    // Same shape as the cement density bar, but its units list
                                    // comes from volumeUnits instead of densityUnits.
                                    JCInputUnitsBarHorizontal(
                                        "Required Concrete Volume",
                                        "", "",
                                        viewModel.requiredConcreteVolume.input,
                                        JCCivilEngineeringData.volumeUnits,
                                        viewModel.requiredConcreteVolume.unitIndex,
                                        viewModel.requiredConcreteVolume.invalid,
                                        viewModel.requiredConcreteVolume.error,
                                        { viewModel.requiredConcreteVolume.setunit(it) },
                                        { viewModel.requiredConcreteVolume.setunitIndex(it) },
                                        { viewModel.requiredConcreteVolume.setinput(it) },
                                    )
                                    // The trailing lambda runs when the calculate button is
                                    // pressed, while notesURL and activity are passed for the
                                    // notes action.
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                    ) {
                                        // There are three outcomes: a true result opens the HTML
                                        // result dialog; a false result with a non-empty
                                        // errorMessage shows that message; a false result with an
                                        // empty message shows the generic missing-inputs prompt.
                                        if (viewModel.calculateResult())
                                            activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                        else if (viewModel.errorMessage.isNotEmpty())
                                            activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                                        else
                                            activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ComposeView becomes the fragment's root view, and its content is composed once it is
        // attached to the window.
        return composeView
    }
}
