package `in`.co.obtato.civilengineering.calculators.design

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
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCRoundedRectangleText
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Fragment that hosts the Colebrook White calculator as a Compose screen. Input text, validation
 * flags and the result all live in the view model, not in this fragment.
 */
class JCColebrookWhiteEquationCalculator : Fragment() {

    /**
     * Assigned at the start of onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This fragment must be hosted by MainActivity and attached when the view is created. Any
        // other host makes this cast throw, and so does a null activity.
        activity = getActivity() as MainActivity
        // The non-null assertion holds because a named top-level class always has a canonical
        // name. An anonymous or local class would make it throw.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.setCommentSubject("Colebrook White Equation Calculator")
        activity.toolbar.title = "Colebrook White Equation Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The delegate reads from the fragment's ViewModelStore. Each recomposition
                    // therefore gets the same instance and keeps the entered values.
                    val viewModel: JCColebrookWhiteEquationCalculatorViewModel by viewModels()
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { contentPadding ->
                        Surface(modifier = Modifier
                            .padding(contentPadding)
                            .background(MaterialTheme.colorScheme.background)) {
                            // The comment and share bar sits outside the scrolling column, so it
                            // stays in place while the inputs scroll.
                            Column {
                                /** ... Comments and Share Body ... **/
                                JCCommentShareBar(activity)
                                /** ... General Calculator Body... **/
                                Column(
                                    Modifier.verticalScroll(
                                        rememberScrollState()
                                    )
                                ) {
                                    /** Header Input ...**/
                                    JCSectionHeader(
                                        headerText = "Colebrook White Equation"
                                    ) {
                                    }
                                    JCHeaderImage("calheaders/pipeline.jpg")
                                    // Nothing on this screen converts units. The unit suffixes on
                                    // each field are the only cue, so hydraulic gradient is
                                    // entered in percent.
                                    JCRoundedRectangleText("Note: Enter values in given units only.")
                                    // Each field shows the view model's input text and passes
                                    // every edit back through setinput. Its error text appears
                                    // only while that input's invalid flag is set.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        inputValue = viewModel.HG.input,
                                        labelText = "Hydraulic Gradient (S)",
                                        supportingText = "Gradient",
                                        unitText = "% : ",
                                        error = viewModel.HG.invalid,
                                        errorSupportingText = "Hydraulic Gradient Required.",
                                        onValueChange = { viewModel.HG.setinput(it) }
                                    )
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        inputValue = viewModel.KVW.input,
                                        labelText = "Kinematic Viscosity of Water (V)",
                                        supportingText = "Viscosity",
                                        unitText = "m2/s : ",
                                        error = viewModel.KVW.invalid,
                                        errorSupportingText = "Kinematic Viscosity Required.",
                                        onValueChange = { viewModel.KVW.setinput(it) }
                                    )
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        inputValue = viewModel.ID.input,
                                        labelText = "Internal Diameter (d)",
                                        supportingText = "Internal Diameter",
                                        unitText = "m : ",
                                        error = viewModel.ID.invalid,
                                        errorSupportingText = "Internal Diameter Required.",
                                        onValueChange = { viewModel.ID.setinput(it) }
                                    )
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        inputValue = viewModel.AOS.input,
                                        labelText = "Area of Section (A)",
                                        supportingText = "Area of Section",
                                        unitText = "m2 : ",
                                        error = viewModel.AOS.invalid,
                                        errorSupportingText = "Area of Section Required.",
                                        onValueChange = { viewModel.AOS.setinput(it) }
                                    )
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        inputValue = viewModel.RC.input,
                                        labelText = "Colebrook Roughness Coefficient (k)",
                                        supportingText = "Roughness Coefficient",
                                        unitText = "m : ",
                                        error = viewModel.RC.invalid,
                                        errorSupportingText = "Roughness Coefficient Required.",
                                        onValueChange = { viewModel.RC.setinput(it) }
                                    )
                                    /** Notes And Calculate Button Click ...**/
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                        calculateClick = {
                                            if (viewModel.calculateResult()) {
                                                /** Show Calculated Output HTML Dialog ... **/
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            } else if (viewModel.errorMessage.isNotEmpty()) {
                                                // A specific message from the view model takes
                                                // priority over the generic prompt. It is shown only
                                                // when calculateResult fails and the message is
                                                // non-empty.
                                                activity.dialogBoxFunctions.showErrorSnackBar(
                                                    viewModel.errorMessage
                                                )
                                            } else {
                                                // This is the fallback when the calculation fails
                                                // without a message. Any fields flagged invalid show
                                                // their own error text alongside this snackbar.
                                                activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
