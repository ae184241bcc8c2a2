/*
 * Shows the paint quantity form and reacts to its calculate button. onCreateView records the
 * screen in FCMainData, sets the feedback subject and toolbar title, and lets AppFunctions choose
 * the back target from FCMainData.entryPoint. It then returns a ComposeView whose form reads each
 * input's text, unit and invalid flag from the ViewModel and writes edits back through its
 * setters. Pressing calculate asks the ViewModel for a result and shows a result dialog, the
 * ViewModel's own error or a general missing inputs message.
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

/**
 * Fragment hosting the paint quantity form: painting area with its unit, dry film thickness,
 * solids and loss percentages. Input state and the calculation live in
 * [JCCivilPaintQuantityCalculatorViewModel].
 */
class JCCivilPaintQuantityCalculator : Fragment() {

    /**
     * Assigned first in onCreateView and used by the composables below for the share bar, notes
     * and dialogs; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // ClassCastException if this fragment is hosted by any activity other than MainActivity.
        activity = getActivity() as MainActivity
        // Non-null for this named top-level class; the value lets other code know which screen is
        // showing.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Paint Quantity Estimation"
        activity.toolbar.title = "Paint Quantity Estimation"
        // Must follow the opening screen's write of FCMainData.entryPoint, which this reads to
        // pick where back returns.
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Delegated to this fragment's ViewModelStore, so the inputs survive
                    // recomposition and configuration changes and every access gets the same
                    // instance.
                    val viewModel: JCCivilPaintQuantityCalculatorViewModel by viewModels()
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { contentPadding ->
                        Surface(modifier = Modifier
                            .padding(contentPadding)
                            .background(MaterialTheme.colorScheme.background)) {
                            // The share bar sits outside the scrolling Column, so it stays in
                            // place while the form below it scrolls.
                            Column {
                                JCCommentShareBar(activity)
                                // Only this inner Column scrolls; the header, image, inputs and
                                // button bar all move together.
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    JCSectionHeader("Paint Quantity Estimation") {}
                                    // The argument is a path under calheaders; the image shown
                                    // depends on that file existing.
                                    JCHeaderImage("calheaders/paint-quantity.jpg")
                                    // Area input with a unit picker over
                                    // JCCivilEngineeringData.areaUnits; the three callbacks hand
                                    // the chosen unit, its index and the typed text back to
                                    // paintingArea, whose invalid flag switches on the error text.
                                    JCInputUnitsBarHorizontal(
                                        "Painting Area", "", "", viewModel.paintingArea.input,
                                        JCCivilEngineeringData.areaUnits, viewModel.paintingArea.unitIndex,
                                        viewModel.paintingArea.invalid, "Painting Area Required.",
                                        { viewModel.paintingArea.setunit(it) },
                                        { viewModel.paintingArea.setunitIndex(it) },
                                        { viewModel.paintingArea.setinput(it) }
                                    )
                                    // DFT in microns as the prefix shows; the field shows its
                                    // error text while requiredDFT.invalid is set.
                                    JCDoubleInputTextField(
                                        labelText = "Dry Film Thickness (DFT)",
                                        placeHolderText = "DFT",
                                        value = viewModel.requiredDFT.input,
                                        prefix = "Microns : ",
                                        invalidInput = viewModel.requiredDFT.invalid,
                                        errorText = "Dry Film Thickness Required.",
                                        getInput = { viewModel.requiredDFT.setinput(it) }
                                    )
                                    // Solids share of the paint in percent, read and written
                                    // through solidsPercentage.
                                    JCDoubleInputTextField(
                                        labelText = "Solids Percentage in Paint",
                                        placeHolderText = "Solids",
                                        value = viewModel.solidsPercentage.input,
                                        prefix = "% : ",
                                        invalidInput = viewModel.solidsPercentage.invalid,
                                        errorText = "Solids Percentage Required.",
                                        getInput = { viewModel.solidsPercentage.setinput(it) }
                                    )
                                    // Loss allowance in percent; like the fields above, each edit
                                    // goes to the ViewModel, which keeps the text shown here.
                                    JCDoubleInputTextField(
                                        labelText = "Paint Loss Percentage",
                                        placeHolderText = "Loss",
                                        value = viewModel.lossPercentage.input,
                                        prefix = "% : ",
                                        invalidInput = viewModel.lossPercentage.invalid,
                                        errorText = "Loss Percentage Required.",
                                        getInput = { viewModel.lossPercentage.setinput(it) }
                                    )
                                    // The button bar takes notesURL for the notes action, and the
                                    // lambda runs when calculate is pressed.
                                    JCNotesCalculateButtonBar(viewModel.notesURL, activity) {
                                        // calculateResult returns true when a result was produced,
                                        // and then the result dialog is shown.
                                        if (viewModel.calculateResult()) {
                                            activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                        } else if (viewModel.errorMessage.isNotEmpty()) {
                                            activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                                        } else {
                                            activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
