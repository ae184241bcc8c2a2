/*
 * Builds the unequal-angle weight screen as a Compose UI hosted in a fragment. The screen collects
 * a material and its density, a section length, long and short leg sizes, a wall thickness and a
 * quantity. onCreateView first sets activity-wide state: the current fragment class, the feedback
 * subject, the toolbar title and the parent fragment class. It then returns a ComposeView. Every
 * input reads its value, unit index and invalid flag from a field of the view model and writes
 * changes back through that field's setters. The calculate button asks the view model for a result
 * and then opens a result dialog or shows an error snackbar.
 */
package `in`.co.obtato.civilengineering.calculators.weight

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
import `in`.co.obtato.common.composables.JCSpinnerWithCustomInput
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Only `activity` is held as fragment state; everything the user types lives in the view model, so
 * the fragment can be recreated without losing input.
 */
class JCUnequalAnglesWeightCalculator : Fragment() {

    // One-time variables
    internal lateinit var activity: MainActivity

    /**
     * Builds the whole UI in code and inflates no layout, so `inflater` and `container` go unused.
     * The global assignments run on every view creation, including returns from the back stack, so
     * the toolbar and feedback subject match this screen again whenever it is shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment must be attached to a MainActivity. Any other host makes the cast throw,
        // and a detached fragment (null activity) fails here too. That happens before any UI is
        // built.
        activity = getActivity() as MainActivity
        // The `!!` throws only if the class has no canonical name, as anonymous or local classes
        // have none. A named top-level class like this one always has one.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // Sets the subject used by the shared feedback tools. Changing the screen title should
        // keep this string and the toolbar title below in step.
        JCFeedBackStatics.commentSubject = "Unequal Angles Weight Calculator"
        // Set Title
        activity.toolbar.title = "Unequal Angles Weight Calculator"
        // Set this fragment to parent fragment class.
        AppFunctions().setParentFragmentClass()

        // requireContext() is safe to call here because onCreateView only runs while the fragment
        // is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The `viewModels()` delegate is scoped to this fragment. Re-reading it on
                    // recomposition yields the same instance, and that instance outlives
                    // configuration changes, so typed values survive rotation.
                    val vmUnequalAnglesWeightCalculator: JCUnequalAnglesWeightCalculatorViewModel by viewModels()
                    // The Scaffold's content padding (`it`) is passed to the Surface so the
                    // content is not drawn under any bars the Scaffold reserves space for.
                    Scaffold(containerColor = MaterialTheme.colorScheme.background){
                        Surface(
                            modifier = Modifier
                                .padding(it)
                                .background(color = MaterialTheme.colorScheme.background)
                        ) {
                            // JCCommentShareBar sits outside the scrolling column, so it stays in
                            // view while the inputs scroll beneath it.
                            Column {
                                JCCommentShareBar(activity)
                                // Only this inner column scrolls. rememberScrollState keeps the
                                // scroll position across recompositions, but not across recreation
                                // of the view.
                                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                                    JCSectionHeader("Un-Equal Angle Weight") {}
                                    // The header image is loaded by a relative asset path, so
                                    // renaming or moving the asset breaks it silently at runtime,
                                    // not at compile time.
                                    JCHeaderImage("calheaders/unequal-angles-weight.jpg")

                                    // Material Type
                                    JCSpinnerWithCustomInput(
                                        spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = vmUnequalAnglesWeightCalculator.materialType.spinnerIndex,
                                        inputTitle = "Density in g/cm³",
                                        invalidInput = vmUnequalAnglesWeightCalculator.materialDensity.invalid,
                                        inputValue = vmUnequalAnglesWeightCalculator.materialDensity.input,
                                        errorText = "Density Required.",
                                        customIndex = 3,
                                        { index, material ->
                                            vmUnequalAnglesWeightCalculator.materialType.setspinnerIndex(index)
                                            // Index and entry are written together so the
                                            // spinner's shown position (read back through
                                            // spinnerIndex) and the chosen material never
                                            // disagree. The density text has its own callback
                                            // because customIndex marks the entry where the user
                                            // types a density instead of picking one. Below, the
                                            // length uses the shared lengthUnits list, while both
                                            // legs and the thickness offer only "MM" and "Inch".
                                            // For each field the abbreviation and the index are
                                            // stored through separate setters.
                                            vmUnequalAnglesWeightCalculator.materialType.setspinnerValue(material)
                                        }
                                    ) { newNumber ->
                                        vmUnequalAnglesWeightCalculator.materialDensity.setinput(newNumber)
                                    }
                                    // Section Length
                                    JCInputUnitsBarHorizontal(
                                        "Section Length", "", "",
                                        input = vmUnequalAnglesWeightCalculator.sectionLength.input,
                                        list = JCCivilEngineeringData.lengthUnits,
                                        selectedIndex = vmUnequalAnglesWeightCalculator.sectionLength.unitIndex,
                                        invalidInput = vmUnequalAnglesWeightCalculator.sectionLength.invalid,
                                        errorText = "Side Length Required.",
                                        getSelection = { newUnitAbbr ->
                                            vmUnequalAnglesWeightCalculator.sectionLength.setunit(
                                                newUnitAbbr)
                                        }, getSelectionIndex = { newIndex ->
                                            vmUnequalAnglesWeightCalculator.sectionLength.setunitIndex(
                                                newIndex)
                                        }, getInput = { newNumber ->
                                            vmUnequalAnglesWeightCalculator.sectionLength.setinput(
                                                newNumber)
                                        }
                                    )
                                    // Section Long Side
                                    JCInputUnitsBarHorizontal(
                                        "Section Long Side A", "", "",
                                        input = vmUnequalAnglesWeightCalculator.sectionLongSide.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = vmUnequalAnglesWeightCalculator.sectionLongSide.unitIndex,
                                        invalidInput = vmUnequalAnglesWeightCalculator.sectionLongSide.invalid,
                                        errorText = "Long Side Length Required.",
                                        getSelection = { newUnitAbbr ->
                                            vmUnequalAnglesWeightCalculator.sectionLongSide.setunit(
                                                newUnitAbbr)
                                        }, getSelectionIndex = { newIndex ->
                                            vmUnequalAnglesWeightCalculator.sectionLongSide.setunitIndex(
                                                newIndex)
                                        }, getInput = { newNumber ->
                                            vmUnequalAnglesWeightCalculator.sectionLongSide.setinput(
                                                newNumber)
                                        }
                                    )
                                    // Section ShortSide
                                    JCInputUnitsBarHorizontal(
                                        "Section Short Side B", "", "",
                                        input = vmUnequalAnglesWeightCalculator.sectionShortSide.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = vmUnequalAnglesWeightCalculator.sectionShortSide.unitIndex,
                                        invalidInput = vmUnequalAnglesWeightCalculator.sectionShortSide.invalid,
                                        errorText = "Short Side Length Required.",
                                        getSelection = { newUnitAbbr ->
                                            vmUnequalAnglesWeightCalculator.sectionShortSide.setunit(
                                                newUnitAbbr)
                                        }, getSelectionIndex = { newIndex ->
                                            vmUnequalAnglesWeightCalculator.sectionShortSide.setunitIndex(
                                                newIndex)
                                        }, getInput = { newNumber ->
                                            vmUnequalAnglesWeightCalculator.sectionShortSide.setinput(
                                                newNumber)
                                        }
                                    )

                                    // Wall Thickness
                                    JCInputUnitsBarHorizontal(
                                        "Section Wall Thickness", "", "",
                                        input = vmUnequalAnglesWeightCalculator.sectionThickness.input,
                                        list = arrayOf("MM","Inch"),
                                        selectedIndex = vmUnequalAnglesWeightCalculator.sectionThickness.unitIndex,
                                        invalidInput = vmUnequalAnglesWeightCalculator.sectionThickness.invalid,
                                        errorText = "Section Thickness Required.",
                                        getSelection = { newUnitAbbr ->
                                            vmUnequalAnglesWeightCalculator.sectionThickness.setunit(
                                                newUnitAbbr)
                                        }, getSelectionIndex = { newIndex ->
                                            vmUnequalAnglesWeightCalculator.sectionThickness.setunitIndex(
                                                newIndex)
                                        }, getInput = { newNumber ->
                                            vmUnequalAnglesWeightCalculator.sectionThickness.setinput(
                                                newNumber)
                                        }
                                    )

                                    // Section Quantity
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Number of Sections",
                                        placeHolderText = "Quantity",
                                        value = vmUnequalAnglesWeightCalculator.sectionQuantity.input,
                                        prefix = "",
                                        invalidInput = vmUnequalAnglesWeightCalculator.sectionQuantity.invalid,
                                        errorText = "Quantity Required.",
                                        getInput = { newNumber ->
                                            vmUnequalAnglesWeightCalculator.sectionQuantity.setinput(
                                                newNumber)
                                        }
                                    )

                                    // The notes link comes from the view model, so the button bar
                                    // and any other reader share one source.
                                    val notesURL = vmUnequalAnglesWeightCalculator.notesURL
                                    // The trailing lambda is the calculate action. The validation
                                    // state shown by each field's `invalid` flag and the outcome
                                    // of this press both depend on what calculateResult does with
                                    // the current view-model fields.
                                    JCNotesCalculateButtonBar(
                                        notesURL = notesURL,
                                        activity = activity
                                    ) {
                                        // calculateResult runs on every press, and its Boolean
                                        // alone picks the branch. The HTML result dialog opens
                                        // only after it returns true, so a failed calculation
                                        // never shows a stale or empty result.
                                        if (vmUnequalAnglesWeightCalculator.calculateResult())
                                            activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                        else {
                                            // On failure, an empty errorMessage falls back to a
                                            // generic prompt, and a non-empty one is shown
                                            // verbatim. For example, a press with the quantity
                                            // blank that returns false and leaves errorMessage
                                            // empty shows "Check Missing Inputs..!". A press where
                                            // calculateResult sets errorMessage shows that text
                                            // instead.
                                            if (vmUnequalAnglesWeightCalculator.errorMessage.isEmpty())
                                                activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                            else
                                                activity.dialogBoxFunctions.showErrorSnackBar(vmUnequalAnglesWeightCalculator.errorMessage)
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
