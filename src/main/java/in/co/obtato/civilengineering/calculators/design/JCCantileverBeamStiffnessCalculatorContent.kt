package `in`.co.obtato.civilengineering.calculators.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader

import kotlin.Lazy

internal class JCCantileverBeamStiffnessCalculatorContent(
    private val calculator: JCCantileverBeamStiffnessCalculator,
    private val viewModel: Lazy<JCCantileverBeamStiffnessCalculatorViewModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            JCCommentShareBar(activity = calculator.activity)

            // Only this inner column scrolls, which keeps the comment/share bar fixed above the
            // form.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                JCSectionHeader(sectionTitle = "Cantilever Beam Stiffness",
                    onClick = { })

                JCHeaderImage(imageAssetsLocation = "calheaders/cantilever-beam.jpg")

                // Each input reads its text, unit index and error flags from its own view-model
                // field and writes edits back through the setters. The displayed unitIndex selects
                // an entry from the unit list passed as unitSpace.
                JCInputUnitsBarHorizontal(inputTitle = "Young's Modulus (E)",
                    inputHint = "Young's Modulus (E)",
                    errorMessageInput = "",
                    textFieldValue = viewModel.value.youngsModulus.input,
                    unitSpace = JCCivilEngineeringData.youngsModulusUnits,
                    unitSelect = viewModel.value.youngsModulus.unitIndex,
                    inputInvalid = viewModel.value.youngsModulus.invalid,
                    inputError = viewModel.value.youngsModulus.error,
                    setunitinspace = { unit -> viewModel.value.youngsModulus.setunit(unit) },
                    setunitSelect = { index -> viewModel.value.youngsModulus.setunitIndex(index) },
                    changevalue = { input -> viewModel.value.youngsModulus.setinput(input) })

                JCInputUnitsBarHorizontal(inputTitle = "Area Moment of Inertia (I)",
                    inputHint = "Area Moment of Inertia (I)",
                    errorMessageInput = "",
                    textFieldValue = viewModel.value.areaMomentOfInertia.input,
                    unitSpace = JCCivilEngineeringData.areaMomentOfInertiaUnits,
                    unitSelect = viewModel.value.areaMomentOfInertia.unitIndex,
                    inputInvalid = viewModel.value.areaMomentOfInertia.invalid,
                    inputError = viewModel.value.areaMomentOfInertia.error,
                    setunitinspace = { unit -> viewModel.value.areaMomentOfInertia.setunit(unit) },
                    setunitSelect = { index -> viewModel.value.areaMomentOfInertia.setunitIndex(index) },
                    changevalue = { input -> viewModel.value.areaMomentOfInertia.setinput(input) })

                // Length takes the general length unit list, not a list specific to beams.
                JCInputUnitsBarHorizontal(inputTitle = "Length of Cantilever Beam (L)",
                    inputHint = "Length of Cantilever Beam",
                    errorMessageInput = "",
                    textFieldValue = viewModel.value.lengthOfCantileverBeam.input,
                    unitSpace = JCCivilEngineeringData.lengthUnits,
                    unitSelect = viewModel.value.lengthOfCantileverBeam.unitIndex,
                    inputInvalid = viewModel.value.lengthOfCantileverBeam.invalid,
                    inputError = viewModel.value.lengthOfCantileverBeam.error,
                    setunitinspace = { unit -> viewModel.value.lengthOfCantileverBeam.setunit(unit) },
                    setunitSelect = { index -> viewModel.value.lengthOfCantileverBeam.setunitIndex(index) },
                    changevalue = { input -> viewModel.value.lengthOfCantileverBeam.setinput(input) })

                JCNotesCalculateButtonBar(notesURL = viewModel.value.notesURL,
                    activity = calculator.activity,
                    clickCalculate = {
                        // Show the result dialog, otherwise the view model's error or a generic hint
                        if(viewModel.value.calculateResult()){
                            // The result dialog opens only when calculateResult() returns true. It
                            // presumably reads whatever result that call left behind, so the call
                            // must come first.
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        }
                        else{
                            // A message set by the view model takes precedence. The generic
                            // missing-input hint appears only when calculation fails and no
                            // message was given.
                            if (viewModel.value.errorMessage.isNotEmpty()) {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
                            }
                            else {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                            }
                        }
                    })

            }
        }
    }
}
