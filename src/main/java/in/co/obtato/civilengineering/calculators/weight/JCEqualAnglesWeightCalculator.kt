/*
 * Builds the Equal Angle Weight calculator screen as a Fragment whose whole view is a Compose
 * tree. Material density, section length, side dimension, wall thickness and section count are
 * each held in a field of JCEqualAnglesWeightCalculatorViewModel. Each input composable reads its
 * current value and invalid flag from that field and writes edits back through the field's setter
 * callbacks. Pressing calculate asks the view model to compute. The result is then shown either as
 * an HTML result dialog or as an error snackbar on the hosting MainActivity.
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

class JCEqualAnglesWeightCalculator : Fragment() {
    /**
     * Assigned at the start of onCreateView and captured by the share bar, the notes bar and the
     * calculate callback, so it must not be read before the view is created.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the fragment to be hosted by MainActivity, because the toolbar and
        // dialogBoxFunctions used below are members of that class.
        activity = getActivity() as MainActivity
        // Stores this fragment's class name in shared FCMainData state; the non-null assertion
        // holds because a named top-level class always has a canonical name.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // Set before the UI is built, so the comment bar on this screen uses this subject.
        JCFeedBackStatics.commentSubject = "Equal Angles Weight Calculator"
        activity.toolbar.title = "Equal Angles Weight Calculator"
        // Called only after the shared fragment name above has been stored.
        AppFunctions().setParentFragmentClass()

        // The ComposeView is the entire fragment view and is returned at the end; no layout is
        // inflated.
        val cv = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The viewModels delegate scopes the view model to this fragment, so typed
                    // inputs survive recomposition and configuration changes instead of resetting.
                    val equalAnglesViewModel: JCEqualAnglesWeightCalculatorViewModel by viewModels()
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            // The outer column keeps the comment/share bar fixed at the top while
                            // only the nested column below it scrolls.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                JCCommentShareBar(activity)
                                // The remembered scroll state keeps the scroll position across
                                // recompositions of this column.
                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The click handler is empty, so tapping the header does
                                    // nothing.
                                    JCSectionHeader("Equal Angle Weight", onClick = {})
                                    JCHeaderImage(imageLocation = "calheaders/equal-angles-weight.jpg")
                                    // Picking a spinner entry stores both its index and its name
                                    // in materialType. A typed density goes to materialDensity,
                                    // whose invalid flag drives the "Density Required." error.
                                    JCSpinnerWithCustomInput(
                                        spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = equalAnglesViewModel.materialType.spinnerIndex,
                                        inputTitle = "Density in g/cm\u00b3",
                                        invalidInput = equalAnglesViewModel.materialDensity.invalid,
                                        inputValue = equalAnglesViewModel.materialDensity.input,
                                        errorText = "Density Required.",
                                        customIndex = 3,
                                        getSpinnerSelection = { it, itemNam ->
                                            equalAnglesViewModel.materialType.setspinnerIndex(it)
                                            equalAnglesViewModel.materialType.setspinnerValue(itemNam)
                                        },
                                        getValueInput = {
                                            equalAnglesViewModel.materialDensity.setinput(it)
                                        },
                                        )
                                    // Length takes its unit list from the shared length units.
                                    // Separate callbacks store the unit text and the unit index,
                                    // so both stay in step with the selection.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Length", "", "",
                                        input = equalAnglesViewModel.sectionLength.input,
                                        list = JCCivilEngineeringData.lengthUnits,
                                        getInput = { equalAnglesViewModel.sectionLength.setinput(it) },
                                        selectedIndex = equalAnglesViewModel.sectionLength.unitIndex,
                                        getSelection = { equalAnglesViewModel.sectionLength.setunit(it) },
                                        getSelectionIndex = { equalAnglesViewModel.sectionLength.setunitIndex(it) },
                                        invalidInput = equalAnglesViewModel.sectionLength.invalid,
                                        errorText = "Side Length Required."
                                        )
                                    // Side dimension offers only millimetres or inches, unlike
                                    // length, which uses the shared unit list.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Side Dimension", "", "",
                                        input = equalAnglesViewModel.sectionSide.input,
                                        list = arrayOf("MM", "Inch"),
                                        getInput = { equalAnglesViewModel.sectionSide.setinput(it) },
                                        selectedIndex = equalAnglesViewModel.sectionSide.unitIndex,
                                        getSelection = { equalAnglesViewModel.sectionSide.setunit(it) },
                                        getSelectionIndex = { equalAnglesViewModel.sectionSide.setunitIndex(it) },
                                        invalidInput = equalAnglesViewModel.sectionSide.invalid,
                                        errorText = "Side Length Required."
                                        )

                                    // Wall thickness uses the same two-unit choice as the side
                                    // dimension, so each can be entered in either unit
                                    // independently.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Section Wall Thickness", "", "",
                                        input = equalAnglesViewModel.sectionThickness.input,
                                        list = arrayOf("MM", "Inch"),
                                        getInput = { equalAnglesViewModel.sectionThickness.setinput(it) },
                                        selectedIndex = equalAnglesViewModel.sectionThickness.unitIndex,
                                        getSelection = { equalAnglesViewModel.sectionThickness.setunit(it) },
                                        getSelectionIndex = { equalAnglesViewModel.sectionThickness.setunitIndex(it) },
                                        invalidInput = equalAnglesViewModel.sectionThickness.invalid,
                                        errorText = "Section Thickness Required."
                                    )

                                    // Quantity is a bare number with no unit selector and an empty
                                    // prefix.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Number of Sections",
                                        value = equalAnglesViewModel.sectionQuantity.input,
                                        getInput = { equalAnglesViewModel.sectionQuantity.setinput(it) },
                                        placeHolderText = "Quantity",
                                        prefix = "",
                                        invalidInput = equalAnglesViewModel.sectionQuantity.invalid,
                                        errorText = "Quantity Required."
                                    )


                                    // The notes link comes from the view model, and calculation
                                    // only runs when the bar's calculate action fires.
                                    JCNotesCalculateButtonBar(
                                        equalAnglesViewModel.notesURL,
                                        activity = activity,
                                        onCalculate = {
                                            if(equalAnglesViewModel.calculateResult()){
                                                // A true return from calculateResult means the
                                                // computation succeeded. The dialog is opened
                                                // without arguments.
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            }
                                            else{
                                                // A specific message set by the view model takes
                                                // priority. For example, if calculateResult returns
                                                // false and errorMessage is empty, the generic
                                                // missing-inputs text is shown instead.
                                                if(equalAnglesViewModel.errorMessage.isNotEmpty()){
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        equalAnglesViewModel.errorMessage
                                                    )
                                                }
                                                else{
                                                    // Fallback snackbar used whenever calculation fails
                                                    // without a specific error message.
                                                    activity.
                                                    dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                                }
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
        // Returned view has no XML parent; the Compose content renders once the view is attached.
        return cv
    }
}
