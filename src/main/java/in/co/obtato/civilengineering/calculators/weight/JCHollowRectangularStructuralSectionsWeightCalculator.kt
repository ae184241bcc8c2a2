/*
 * Builds, in Jetpack Compose, the input screen of a weight calculator for hollow rectangular
 * structural sections, hosted in a Fragment. onCreateView first records this fragment in shared
 * app state and sets the feedback subject and toolbar title. It then returns a ComposeView whose
 * widgets read their values and invalid flags from a fragment-scoped view model and write every
 * change back through setter lambdas. The calculate button asks that view model to compute. On
 * success the activity shows a result dialog; otherwise it shows an error snackbar, so all
 * calculation state lives in the view model, not here.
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

class JCHollowRectangularStructuralSectionsWeightCalculator : Fragment() {
    /**
     * Assigned at the start of onCreateView and used by the toolbar, the comment/share bar, the
     * notes button and the dialogs; reading it before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    /**
     * The inflater, container and saved state are not used, because the whole view tree comes from
     * Compose content rather than an XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{

        // The cast throws if the fragment is not attached, since a null activity cannot be cast to
        // a non-null type, or if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity

        // The non-null assertion holds for this named top-level class; it would throw only for a
        // class with no canonical name, such as an anonymous or local class.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // The feedback subject and the toolbar title use the same text, so a renamed screen needs
        // both strings changed.
        JCFeedBackStatics.commentSubject = "Hollow Rectangular Structural Section Weight Calculator"
        activity.toolbar.title = "Hollow Rectangular Structural Section Weight Calculator"
        val appFunctions = AppFunctions()
        // Runs after currentFragmentClass has been assigned on the line above, so any read of that
        // shared field inside this call sees this fragment.
        appFunctions.setParentFragmentClass()

        // requireContext throws if the fragment is not attached, which matches the precondition
        // already imposed by the cast above.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme {
                // The viewModels delegate scopes the instance to this fragment, so every
                // recomposition and configuration change resolves the same view model and the
                // typed inputs are kept.
                val viewModel: JCHollowRectangularStructuralSectionsWeightCalculatorViewModel by viewModels()
                // innerPadding from the Scaffold is applied to the Surface below, so the content
                // is not drawn under any scaffold insets.
                Scaffold(containerColor = MaterialTheme.colorScheme.background)
                { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .padding(innerPadding)
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The comment/share bar sits outside the scrolling column, so it stays
                            // fixed at the top while the inputs below scroll.
                            JCCommentShareBar(activity)
                            // rememberScrollState keeps the scroll offset across recompositions,
                            // such as those triggered by each keystroke in an input field.
                            Column(
                                modifier = Modifier.verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            )
                            {
                                // The trailing lambda is empty, so the header adds no extra
                                // content below its title.
                                JCSectionHeader(
                                    "Hollow Rectangular Section"
                                ) {}

                                JCHeaderImage("calheaders/hollow-rectangular-section-header.jpg")

                                // region Material
                                val materialsList = JCCivilEngineeringData.densityMaterialsList
                                // The spinner pairs entries and values by position, so
                                // densityValues must stay the same length and order as
                                // densityMaterialsList.
                                val densityValues = JCCivilEngineeringData.densityValues
                                // Input and invalid state are read from the view model on each
                                // composition, so an invalid flag set there during calculation
                                // shows its error text on the next recomposition.
                                val densityInput = viewModel.materialDensity.input
                                val densityInvalid = viewModel.materialDensity.invalid


                                // A spinner selection stores both the index and the chosen
                                // material in materialType, while a typed density goes to
                                // materialDensity. The section length below takes its units from
                                // the shared lengthUnits list, but the long side, short side and
                                // thickness each use the fixed two-item list MM/Inch. Those fields
                                // therefore store index 0 or 1 together with the matching unit
                                // string.
                                JCSpinnerWithCustomInput(
                                    spinnerEntries = materialsList,
                                    spinnerValues = densityValues,
                                    spinnerIndex = viewModel.materialType.spinnerIndex,
                                    inputTitle = "Density in g/cm\u00b3",
                                    invalidInput = densityInvalid,
                                    inputValue = densityInput,
                                    errorText = "Density Required.",
                                    customIndex = 3,
                                    getSpinnerSelection = { index, material ->
                                        viewModel.materialType.setspinnerIndex(index)
                                        viewModel.materialType.setspinnerValue(material)
                                    },
                                    getValueInput = { value ->
                                        viewModel.materialDensity.setinput(value)
                                    }
                                )
                                // endregion

                                // region Section Length
                                JCInputUnitsBarHorizontal(
                                    labelText = "Section Length",
                                    placeHolderText = "",
                                    prefix = "",
                                    input = viewModel.sectionLength.input,
                                    list = JCCivilEngineeringData.lengthUnits,
                                    selectedIndex = viewModel.sectionLength.unitIndex,
                                    invalidInput = viewModel.sectionLength.invalid,
                                    errorText = "Side Length Required.",
                                    getSelection = { viewModel.sectionLength.setunit(it) },
                                    getSelectionIndex = { viewModel.sectionLength.setunitIndex(it) },
                                    getInput = { viewModel.sectionLength.setinput(it) }
                                )
                                // endregion

                                // region LongSide
                                JCInputUnitsBarHorizontal(
                                    labelText = "Section Long Side",
                                    placeHolderText = "",
                                    prefix = "",
                                    input = viewModel.sectionLongSide.input,
                                    list = arrayOf("MM", "Inch"),
                                    selectedIndex = viewModel.sectionLongSide.unitIndex,
                                    invalidInput = viewModel.sectionLongSide.invalid,
                                    errorText = "Long Side Required.",
                                    getSelection = { viewModel.sectionLongSide.setunit(it) },
                                    getSelectionIndex = { viewModel.sectionLongSide.setunitIndex(it) },
                                    getInput = { viewModel.sectionLongSide.setinput(it) }
                                )
                                // endregion

                                // region ShortSide
                                JCInputUnitsBarHorizontal(
                                    labelText = "Section Short Side",
                                    placeHolderText = "",
                                    prefix = "",
                                    input = viewModel.sectionShortSide.input,
                                    list = arrayOf("MM", "Inch"),
                                    selectedIndex = viewModel.sectionShortSide.unitIndex,
                                    invalidInput = viewModel.sectionShortSide.invalid,
                                    errorText = "Short Side Required.",
                                    getSelection = { viewModel.sectionShortSide.setunit(it) },
                                    getSelectionIndex = { viewModel.sectionShortSide.setunitIndex(it) },
                                    getInput = { viewModel.sectionShortSide.setinput(it) }
                                )
                                // endregion

                                // region Thickness
                                JCInputUnitsBarHorizontal(
                                    labelText = "Section Wall Thickness",
                                    placeHolderText = "",
                                    prefix = "",
                                    input = viewModel.sectionThickness.input,
                                    list = arrayOf("MM", "Inch"),
                                    selectedIndex = viewModel.sectionThickness.unitIndex,
                                    invalidInput = viewModel.sectionThickness.invalid,
                                    errorText = "Section Thickness Required.",
                                    getSelection = { viewModel.sectionThickness.setunit(it) },
                                    getSelectionIndex = { viewModel.sectionThickness.setunitIndex(it) },
                                    getInput = { viewModel.sectionThickness.setinput(it) }
                                )
                                // endregion

                                // region Quantity
                                JCDoubleInputTextField(
                                    modifier = Modifier,
                                    labelText = "Number of Sections",
                                    placeHolderText = "Quantity",
                                    value = viewModel.sectionQuantity.input,
                                    prefix = "",
                                    invalidInput = viewModel.sectionQuantity.invalid,
                                    errorText = "Quantity Required.",
                                    getInput = { viewModel.sectionQuantity.setinput(it) }
                                )
                                // endregion

                                val webURL = viewModel.notesURL
                                // The callback runs only when the button is pressed and relies
                                // entirely on the values already pushed into the view model by the
                                // setter lambdas above; it reads nothing from the widgets
                                // themselves.
                                JCNotesCalculateButtonBar(notesURL = webURL, activity = activity) {
                                    // calculateResult returns a Boolean. True means the result is
                                    // ready and opens the HTML result dialog; false leads to one
                                    // of the two snackbar messages below.
                                    if (viewModel.calculateResult())
                                        activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                    else {
                                        // When the view model reports failure without setting
                                        // errorMessage, the generic missing-inputs text is shown
                                        // instead, so an empty message never reaches the snackbar.
                                        if (viewModel.errorMessage.isNotEmpty())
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
        // The ComposeView becomes the fragment's root view; its composition is built from the
        // content set above once the view is attached to the window.
        return composeView
    }

}
