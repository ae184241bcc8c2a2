/*
 * Computes the weight of one or more flat metal sheets from length, width, thickness, density and
 * count, and builds an HTML report of the result. Each input sits in a Compose state holder that
 * callers read through a property, and a matching parser object turns its raw text and unit into a
 * number. calculateResult clears old error flags and parses every input. It marks each bad field
 * with its parser's message and returns false if any failed. On success it computes volume in mm³
 * and weight in kg and lbs, fills displayHTML and emailHTML, and copies them into the shared
 * FCHtmlData object for the report screen.
 */
package `in`.co.obtato.civilengineering.calculators.weight

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCDoubleInput
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCSpinnerData
import `in`.co.obtato.common.support.input.JCThicknessInput
import `in`.co.obtato.common.support.math.FCMath

class JCSteelSheetWeightCalculatorViewModel(application: Application) :  AndroidViewModel(application)  {

    /**
     * Holds density after conversion from g/cm³ to kg/mm³, so multiplying it by a volume in mm³
     * gives kilograms.
     */
    private var density = 0.0
    private var volume = 0.0
    private var weightKG = 0.0
    private var weightLBS = 0.0

    var notesURL = "https://www.engineering-notes.example/metal-sheet-weight-calculator/"

    /**
     * State holders observed by the UI; they start at 7.85 for density, 1 for quantity and zero
     * for every dimension.
     */
    private val materialTypeState = mutableStateOf(JCSpinnerData("Mild Steel (MS)",0))
    private val materialDensityState = mutableStateOf(JCDoubleInputData("7.85", false, ""))
    private val plateLengthState = mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
    private val plateWidthState = mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
    private val plateThicknessState = mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
    private val plateQuantityState = mutableStateOf(JCDoubleInputData("1", false, ""))
    private val errorMessageState = mutableStateOf("")

    /**
     * Parsers that turn each field's raw text and chosen unit into a number, an OK flag and an
     * error message; calculateResult reads these results right after each parse call.
     */
    private val materialDensityData = JCDoubleInput()
    private val plateLengthData = JCLengthInput()
    private val plateWidthData = JCLengthInput()
    private val plateThicknessData = JCThicknessInput()
    private val plateQuantityData = JCDoubleInput()

    /**
     * Report outputs, only replaced when calculateResult succeeds, so after a failed run they
     * still hold the previous report.
     */
    var displayHTML = ""
    var emailHTML = ""

    //getters

    var errorMessage: String
        get() = errorMessageState.value
        private set(value){
            errorMessageState.value = value
        }

    var materialDensity: JCDoubleInputData
        get() = materialDensityState.value
        private set(value){
            materialDensityState.value = value
        }

    var materialType: JCSpinnerData
        get() = materialTypeState.value
        private set(value) {
            materialTypeState.value = value
        }

    var plateLength: JCInputWithUnitsData
        get() = plateLengthState.value
        private set(value) {
            plateLengthState.value = value
        }

    var plateThickness: JCInputWithUnitsData
        get() = plateThicknessState.value
        private set(value) {
            plateThicknessState.value = value
        }

    var plateWidth: JCInputWithUnitsData
        get() = plateWidthState.value
        private set(value) {
            plateWidthState.value = value
        }


    /**
     * Unlike the other inputs, this setter is public, so callers can replace the whole quantity
     * value.
     */
    var plateQuantity: JCDoubleInputData
        get() = plateQuantityState.value
        set(value) {
            plateQuantityState.value = value
        }


    //calculations

    fun calculateResult() : Boolean
    {
        // Every field is checked before returning, so all bad inputs are flagged in one pass
        // rather than only the first.
        var errorsFound = false

        //remove input error
        materialDensity.setinvalid(false)
        // These resets clear flags left by an earlier run; without them a field the user has
        // corrected would stay marked invalid.
        plateLength.setinvalid(false)
        plateWidth.setinvalid(false)
        plateThickness.setinvalid(false)
        plateQuantity.setinvalid(false)

        //process input
        materialDensityData.processDoubleInput(false, materialDensity.input)
        // A failed parse marks the field invalid and copies the parser's message onto it for
        // display.
        if(!materialDensityData.inputOK) {
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
            errorsFound = true
        }

        plateLengthData.processLengthInput(false, plateLength.input, plateLength.unit)
        if(!plateLengthData.inputOK) {
            plateLength.setinvalid(true)
            plateLength.seterror(plateLengthData.inputError)
            errorsFound = true
        }

        plateWidthData.processLengthInput(false, plateWidth.input, plateWidth.unit)
        if(!plateWidthData.inputOK) {
            plateWidth.setinvalid(true)
            plateWidth.seterror(plateWidthData.inputError)
            errorsFound = true
        }

        plateThicknessData.processThicknessInput(plateThickness.input, plateThickness.unit)
        if(!plateThicknessData.inputOK) {
            plateThickness.setinvalid(true)
            plateThickness.seterror(plateThicknessData.inputError)
            errorsFound = true
        }

        plateQuantityData.processDoubleInput(false, plateQuantity.input)
        if(!plateQuantityData.inputOK){
            plateQuantity.setinvalid(true)
            plateQuantity.seterror(plateQuantityData.inputError)
            errorsFound = true
        }

        // On any error nothing is computed and displayHTML, emailHTML and FCHtmlData keep their
        // earlier contents.
        if(errorsFound)
            return false

        // now calculate

        volume = plateLengthData.lengthMM * plateWidthData.lengthMM * plateThicknessData.lengthMM
        // Dividing g/cm³ by 1.0E6 gives kg/mm³ to match the mm³ volume. Example: 1000 × 500 × 2 mm
        // gives 1,000,000 mm³, times 7.85E-6 is 7.85 kg, and with quantity 1 that is 7.85 kg or
        // about 17.306 lbs.
        density = materialDensityData.inputDouble / 1.0E6
        weightKG = volume * density * plateQuantityData.inputDouble
        // 2.20462 converts kilograms to pounds.
        weightLBS = weightKG * 2.20462


        // Plain assignment, not append, so each successful run starts a fresh report.
        displayHTML = "<h1>Metal Sheet Weight</h1>"

        displayHTML += "<h3>Result</h3>" +
                "<table>" +
                "<tr><td>Number of Sheets</td><td>${plateQuantity.input}</td></tr>" +
                "<tr><td>Weight of Sheet (Kg)</td><td>${FCMath.round(weightKG, 3)}</td></tr>" +
                "<tr><td>Weight of Sheet (Lbs)</td><td>${FCMath.round(weightLBS, 3)}</td></tr>" +
                "</table>"

        displayHTML += "<h3>INPUT SIZES</h3>" +
                "<table>" +
                "<tr><td>Sheet Length</td><td>${plateLengthData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Sheet Width</td><td>${plateWidthData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Sheet Thickness</td><td>${plateThicknessData.inputStringWithUnit}</td></tr>" +
                "</table>"

        // toInt truncates the volume to a whole number, and density is multiplied back by 1E6 so
        // it shows in g/cm³.
        displayHTML += "<h3>CALCULATIONS</h3>" +
                "<table>" +
                "<tr><td>Volume Calculated</td><td>${volume.toInt()} mm\u00b3</td></tr>" +
                "<tr><td>${materialType.spinnerValue} Density</td><td>${FCMath.round(density * 1E6, 3)} g/cm\u00b3</td></tr>" +
                "<tr><td>Weight Calculated</td><td>${FCMath.round(weightKG, 3)} Kg.</td></tr>" +
                "</table>"

        //plain text html

        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        //set data to FCHtmlData
        FCHtmlData.HTMLString = displayHTML
        // FCHtmlData carries the report out of this ViewModel, and every successful run overwrites
        // all three of these values.
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Metal Sheet Weight Calculation"

        return true
    }


}
