/*
 * Builds a hollow square structural section weight calculator screen as Jetpack Compose content
 * hosted inside a Fragment. onCreateView first records this screen in shared app state (current
 * fragment class, feedback subject, toolbar title, parent fragment), then returns a ComposeView
 * that draws the inputs. Every input widget reads its shown value, unit index and invalid flag
 * from the fragment's view model and writes each user edit back through that view model's setters,
 * so the view model holds all screen state. The Calculate button hands control to the view model's
 * calculateResult, then opens a result dialog or an error snackbar depending on what it returns.
 */
package `in`.co.obtato.civilengineering.calculators.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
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
import `in`.co.obtato.common.composables.JCSpinnerWithCustomInput
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Owns no calculation logic itself; it only wires UI widgets to
 * JCHollowSquareStructuralSectionsWeightCalculatorViewModel and routes the calculate outcome to
 * the host activity's dialog helpers.
 */
class JCHollowSquareStructuralSectionsWeightCalculator : Fragment() {
    /**
     * Assigned in onCreateView and then used by the share bar, the notes bar and the result or
     * error dialogs; being lateinit, reading it before onCreateView has run throws instead of
     * returning null.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the fragment is not attached to a MainActivity, since both a null
        // activity and any other activity type fail the non-null cast to MainActivity.
        activity = getActivity() as MainActivity

        // These shared-state writes run each time the view is created, so coming back to this
        // screen re-applies its class name, feedback subject and toolbar title; the !! throws only
        // if the class has no canonical name.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        JCFeedBackStatics.commentSubject = "Hollow Square Structural Section Weight Calculator"
        activity.toolbar.title = "Hollow Square Structural Section Weight Calculator"
        AppFunctions().setParentFragmentClass()

        // requireContext throws if the fragment is detached, which cannot happen here because
        // onCreateView runs while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The viewModels delegate is scoped to this fragment, so each recomposition of
                    // this block gets the same view model instance and the typed inputs survive
                    // recomposition and configuration changes.
                    val viewModel: JCHollowSquareStructuralSectionsWeightCalculatorViewModel by viewModels()

                    // The Scaffold's content padding is applied to the Surface so the inputs are
                    // not drawn under any area the Scaffold reserves.
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { contentPadding ->
                        Surface(modifier = Modifier
                            .padding(contentPadding)
                            .background(color = MaterialTheme.colorScheme.background)) {
                            // This outer Column holds the comment and share bar outside the
                            // scrolling Column below, so that bar stays in place while the inputs
                            // scroll.
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                JCCommentShareBar(activity = activity)

                                // Only this inner Column scrolls, and its scroll position is
                                // remembered across recompositions by rememberScrollState.
                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    // The header click does nothing.
                                    JCSectionHeader(title = "Hollow Square Section",
                                        onClick = {})
                                    JCHeaderImage(
                                        imageLocation = "calheaders/hollow-square-section-header.jpg"
                                    )

                                    // The spinner selection and the typed density are stored in
                                    // two separate holders: materialType receives both the
                                    // selected position and the item text, while the custom
                                    // density value and its invalid flag live in materialDensity;
                                    // customIndex is passed through unchanged to the spinner.
                                    JCSpinnerWithCustomInput(
                                        spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = viewModel.materialType.spinnerIndex,
                                        inputTitle = "Density in g/cm\u00B3",
                                        invalidInput = viewModel.materialDensity.invalid,
                                        inputValue = viewModel.materialDensity.input,
                                        errorText = "Density Required.",
                                        customIndex = 3,
                                        getSpinnerSelection = { pos, item ->
                                            viewModel.materialType.setspinnerIndex(pos)
                                            viewModel.materialType.setspinnerValue(item)
                                        },
                                        getValueInput = { value -> viewModel.materialDensity.setinput(value) },
                                    )

                                    // Each unit choice arrives through two callbacks, one with the
                                    // unit name and one with its index, and both are stored so the
                                    // view model can read either; the index refers to positions in
                                    // JCCivilEngineeringData.lengthUnits.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Length",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.sectionLength.input,
                                        list = JCCivilEngineeringData.lengthUnits,
                                        selectedIndex = viewModel.sectionLength.unitIndex,
                                        invalidInput = viewModel.sectionLength.invalid,
                                        errorText = "Side Length Required.",
                                        getSelection = { unit ->
                                            viewModel.sectionLength.setunit(
                                                unit
                                            )
                                        },
                                        getSelectionIndex = { index ->
                                            viewModel.sectionLength.setunitIndex(
                                                index
                                            )
                                        },
                                        getInput = { input ->
                                            viewModel.sectionLength.setinput(
                                                input
                                            )
                                        }
                                    )

                                    // Unlike the length field, this field's units are an inline
                                    // two-entry array, so the stored index is 0 for MM and 1 for
                                    // Inch, and reordering this array changes what each stored
                                    // index means.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Side Dimension",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.sectionSide.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = viewModel.sectionSide.unitIndex,
                                        invalidInput = viewModel.sectionSide.invalid,
                                        errorText = "Side Length Required.",
                                        getSelection = { unit ->
                                            viewModel.sectionSide.setunit(
                                                unit
                                            )
                                        },
                                        getSelectionIndex = { index ->
                                            viewModel.sectionSide.setunitIndex(
                                                index
                                            )
                                        },
                                        getInput = { input ->
                                            viewModel.sectionSide.setinput(
                                                input
                                            )
                                        }
                                    )

                                    // Uses the same two-entry MM and Inch array as the side field,
                                    // so stored indices mean the same units for both dimensions,
                                    // and the two arrays must be kept in the same order if either
                                    // changes.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Wall Thickness",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.sectionThickness.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = viewModel.sectionThickness.unitIndex,
                                        invalidInput = viewModel.sectionThickness.invalid,
                                        errorText = "Section Thickness Required.",
                                        getSelection = { unit ->
                                            viewModel.sectionThickness.setunit(
                                                unit
                                            )
                                        },
                                        getSelectionIndex = { index ->
                                            viewModel.sectionThickness.setunitIndex(
                                                index
                                            )
                                        },
                                        getInput = { input ->
                                            viewModel.sectionThickness.setinput(
                                                input
                                            )
                                        }
                                    )

                                    // The quantity has no unit selector; its text is passed to the
                                    // view model as a String, leaving parsing and validation to
                                    // the view model, which also sets the invalid flag shown here.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Number of Sections",
                                        placeHolderText = "Quantity",
                                        value = viewModel.sectionQuantity.input,
                                        prefix = "",
                                        invalidInput = viewModel.sectionQuantity.invalid,
                                        errorText = "Quantity Required.",
                                        getInput = { value: String ->
                                            viewModel.sectionQuantity.setinput(
                                                value
                                            )
                                        }
                                    )

                                    // onCalculate picks one of three outcomes: if calculateResult
                                    // returns true the HTML result dialog opens; if it returns
                                    // false and errorMessage is non-empty that message is shown;
                                    // otherwise a generic missing-inputs snackbar appears. For
                                    // example, a false return with an empty errorMessage shows
                                    // "Check Missing Inputs..!", and calculateResult is evaluated
                                    // before errorMessage is read, so the message reflects that
                                    // attempt.
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                        onCalculate = {
                                            if (viewModel.calculateResult())
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            else if (viewModel.errorMessage.isNotEmpty())
                                                activity.dialogBoxFunctions.showErrorSnackBar(
                                                    viewModel.errorMessage
                                                )
                                            else
                                                activity.dialogBoxFunctions.showErrorSnackBar(
                                                    "Check Missing Inputs..!"
                                                )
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
