/*
 * Builds the screen for a pipe-flow calculator: a fragment that registers itself with the host
 * activity and then draws a Compose form with five numeric inputs. Each field reads its text and
 * invalid flag from a property of the view model and sends every edit back through that property's
 * setinput, so the view model holds all form state. Pressing calculate asks the view model to
 * compute. A true result opens the activity's HTML result dialog; otherwise a snackbar shows the
 * view model's error message or a generic missing-input prompt. The host must be MainActivity,
 * because it is cast to that type and its toolbar and dialog helpers are used.
 */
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

class JCColebrookWhiteEquationCalculator : Fragment() {

    /**
     * Assigned at the start of onCreateView, before any composable reads it. Reading it earlier
     * throws, because it is lateinit.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the fragment is not attached to a MainActivity, so this screen can
        // only be hosted there.
        activity = getActivity() as MainActivity
        // Records this fragment's class name in shared static data. The non-null assertion holds
        // because this is a named top-level class, which always has a canonical name.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // The same title string is used for the feedback subject and the toolbar, so both places
        // must be edited together.
        JCFeedBackStatics.commentSubject = "Colebrook White Equation Calculator"
        activity.toolbar.title = "Colebrook White Equation Calculator"
        AppFunctions().setParentFragmentClass()

        // The Compose tree is the fragment's whole view. No layout is inflated, so the inflater
        // and container parameters are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // viewModels() is scoped to this fragment's ViewModelStore. Each recomposition
                    // therefore gets the same instance, and the typed inputs survive recomposition
                    // and configuration changes.
                    val viewModel: JCColebrookWhiteEquationCalculatorViewModel by viewModels()
                    // The Scaffold's content padding is applied to the Surface so the form does
                    // not draw under the Scaffold's insets.
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { contentPadding ->
                        Surface(modifier = Modifier
                            .padding(contentPadding)
                            .background(MaterialTheme.colorScheme.background)) {
                            // The share bar sits outside the scrolling column, so it stays fixed
                            // while the inputs and buttons scroll beneath it.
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
                                        "Colebrook White Equation"
                                    ) {
                                    }
                                    // The header image is loaded by its relative path under the
                                    // app's assets.
                                    JCHeaderImage("calheaders/pipeline.jpg")
                                    JCRoundedRectangleText("Note: Enter values in given units only.")
                                    // The prefix shows that the gradient is entered as a
                                    // percentage. Each field passes its own required-value error
                                    // text, which appears when the matching invalid flag is set.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        value = viewModel.hG.input,
                                        labelText = "Hydraulic Gradient (S)",
                                        placeHolderText = "Gradient",
                                        prefix = "% : ",
                                        invalidInput = viewModel.hG.invalid,
                                        errorText = "Hydraulic Gradient Required.",
                                        getInput = { viewModel.hG.setinput(it) }
                                    )
                                    // Kinematic viscosity is entered in square metres per second.
                                    // Typical water values are very small, for example 0.000001.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        value = viewModel.kVW.input,
                                        labelText = "Kinematic Viscosity of Water (V)",
                                        placeHolderText = "Viscosity",
                                        prefix = "m2/s : ",
                                        invalidInput = viewModel.kVW.invalid,
                                        errorText = "Kinematic Viscosity Required.",
                                        getInput = { viewModel.kVW.setinput(it) }
                                    )
                                    // The diameter and the roughness coefficient below both use
                                    // metres, so the two values share one unit.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        value = viewModel.iD.input,
                                        labelText = "Internal Diameter (d)",
                                        placeHolderText = "Internal Diameter",
                                        prefix = "m : ",
                                        invalidInput = viewModel.iD.invalid,
                                        errorText = "Internal Diameter Required.",
                                        getInput = { viewModel.iD.setinput(it) }
                                    )
                                    // The area is entered separately from the diameter. The form
                                    // does not derive it from d, so the user must keep the two
                                    // values consistent.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        value = viewModel.aOS.input,
                                        labelText = "Area of Section (A)",
                                        placeHolderText = "Area of Section",
                                        prefix = "m2 : ",
                                        invalidInput = viewModel.aOS.invalid,
                                        errorText = "Area of Section Required.",
                                        getInput = { viewModel.aOS.setinput(it) }
                                    )
                                    // The roughness coefficient k is the last input. It follows
                                    // the same pattern of input, invalid flag and setinput as the
                                    // four fields above.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        value = viewModel.rC.input,
                                        labelText = "Colebrook Roughness Coefficient (k)",
                                        placeHolderText = "Roughness Coefficient",
                                        prefix = "m : ",
                                        invalidInput = viewModel.rC.invalid,
                                        errorText = "Roughness Coefficient Required.",
                                        getInput = { viewModel.rC.setinput(it) }
                                    )
                                    /** Notes And Calculate Button Click ...**/
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                        onCalculate = {
                                            if (viewModel.calculateResult()) {
                                                /** Show Calculated Output HTML Dialog ... **/
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            } else if (viewModel.errorMessage.isNotEmpty()) {
                                                // The view model's own message is shown when
                                                // calculateResult returns false but sets an
                                                // explanation. Its exact text comes from the view
                                                // model, not from this screen.
                                                activity.dialogBoxFunctions.showErrorSnackBar(
                                                    viewModel.errorMessage
                                                )
                                            } else {
                                                // The generic prompt is shown when the calculation
                                                // fails and leaves errorMessage empty.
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
