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
 * Fragment screen for the weight of equal angle sections. It collects density, length, side,
 * thickness and count, and hands them to JCEqualAnglesWeightCalculatorViewModel.
 */
class JCEqualAnglesWeightCalculator : Fragment() {
    /**
     * Assigned at the start of onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if this fragment is hosted by any other activity. It must run before the
        // toolbar, dialogs and share bar below read the activity field.
        activity = getActivity() as MainActivity
        // The non-null assertion holds for this named top-level class; a local or anonymous
        // subclass would have no canonical name and would throw here.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // Subject, title and parent class are set again each time the view is created, so
        // returning to this screen restores them.
        JCFeedBackStatics.setCommentSubject("Equal Angles Weight Calculator")
        activity.toolbar.title = "Equal Angles Weight Calculator"
        AppFunctions().setParentFragmentClass()

        val cv = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The viewModels delegate looks the ViewModel up in the fragment's store, so
                    // each recomposition gets the same instance and field state survives
                    // recomposition and configuration change.
                    val equalAnglesViewModel: JCEqualAnglesWeightCalculatorViewModel by viewModels()
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                JCCommentShareBar(activity)
                                // Only this inner column scrolls, so the comment and share bar
                                // above stays fixed at the top.
                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    JCSectionHeader("Equal Angle Weight", onClick = {})
                                    JCHeaderImage(headerImageName = "calheaders/equal-angles-weight.jpg")
                                    // Picking a material stores both the index and the name;
                                    // typing a density updates only materialDensity and leaves the
                                    // chosen index as it is.
                                    JCSpinnerWithCustomInput(
                                        spinnerItems = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = equalAnglesViewModel.materialType.spinnerIndex,
                                        label = "Density in g/cm\u00b3",
                                        inputError = equalAnglesViewModel.materialDensity.invalid,
                                        inputValue = equalAnglesViewModel.materialDensity.input,
                                        errorMessage = "Density Required.",
                                        decimalLength = 3,
                                        onInputValueChange = { it, itemNam ->
                                            equalAnglesViewModel.materialType.setspinnerIndex(it)
                                            equalAnglesViewModel.materialType.setspinnerValue(itemNam)
                                        },
                                        onLabelInputValueChange = {
                                            equalAnglesViewModel.materialDensity.setinput(it)
                                        },
                                        )
                                    // Length offers the shared lengthUnits list, while side and
                                    // thickness below are limited to MM and Inch.
                                    JCInputUnitsBarHorizontal(
                                        headerTitle = "Section Length", "", "",
                                        inputValue = equalAnglesViewModel.sectionLength.input,
                                        unitList = JCCivilEngineeringData.lengthUnits,
                                        onInputValueChange = { equalAnglesViewModel.sectionLength.setinput(it) },
                                        selectedUnitIndex = equalAnglesViewModel.sectionLength.unitIndex,
                                        onUnitChange = { equalAnglesViewModel.sectionLength.setunit(it) },
                                        onUnitIndexChange = { equalAnglesViewModel.sectionLength.setunitIndex(it) },
                                        inputError = equalAnglesViewModel.sectionLength.invalid,
                                        errorMessage = "Side Length Required."
                                        )
                                    // The unit name and unit index are set through separate
                                    // callbacks and must agree for the conversion to match what is
                                    // shown.
                                    JCInputUnitsBarHorizontal(
                                        headerTitle = "Section Side Dimension", "", "",
                                        inputValue = equalAnglesViewModel.sectionSide.input,
                                        unitList = arrayOf("MM", "Inch"),
                                        onInputValueChange = { equalAnglesViewModel.sectionSide.setinput(it) },
                                        selectedUnitIndex = equalAnglesViewModel.sectionSide.unitIndex,
                                        onUnitChange = { equalAnglesViewModel.sectionSide.setunit(it) },
                                        onUnitIndexChange = { equalAnglesViewModel.sectionSide.setunitIndex(it) },
                                        inputError = equalAnglesViewModel.sectionSide.invalid,
                                        errorMessage = "Side Length Required."
                                        )

                                    // Thickness uses the same two units as the side dimension, but
                                    // each field keeps its own unit choice.
                                    JCInputUnitsBarHorizontal(
                                        headerTitle = "Section Wall Thickness", "", "",
                                        inputValue = equalAnglesViewModel.sectionThickness.input,
                                        unitList = arrayOf("MM", "Inch"),
                                        onInputValueChange = { equalAnglesViewModel.sectionThickness.setinput(it) },
                                        selectedUnitIndex = equalAnglesViewModel.sectionThickness.unitIndex,
                                        onUnitChange = { equalAnglesViewModel.sectionThickness.setunit(it) },
                                        onUnitIndexChange = { equalAnglesViewModel.sectionThickness.setunitIndex(it) },
                                        inputError = equalAnglesViewModel.sectionThickness.invalid,
                                        errorMessage = "Section Thickness Required."
                                    )

                                    // The count has no unit selector. Its invalid flag alone
                                    // drives the "Quantity Required." message.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        label = "Number of Sections",
                                        inputValue = equalAnglesViewModel.sectionQuantity.input,
                                        onInputValueChange = { equalAnglesViewModel.sectionQuantity.setinput(it) },
                                        leadingIcon = "Quantity",
                                        trailingIcon = "",
                                        inputError = equalAnglesViewModel.sectionQuantity.invalid,
                                        errorMessage = "Quantity Required."
                                    )


                                    JCNotesCalculateButtonBar(
                                        equalAnglesViewModel.notesURL,
                                        mainActivity = activity,
                                        onClick = {
                                            if(equalAnglesViewModel.calculateResult()){
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            }
                                            else{
                                                // An empty message from a failed calculation falls
                                                // back to the generic missing-inputs snackbar, so
                                                // the user always gets some feedback.
                                                if(equalAnglesViewModel.errorMessage.isNotEmpty()){
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        equalAnglesViewModel.errorMessage
                                                    )
                                                }
                                                else{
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
        // The ComposeView is returned without inflating a layout, so the whole screen is drawn by
        // Compose.
        return cv
    }
}
