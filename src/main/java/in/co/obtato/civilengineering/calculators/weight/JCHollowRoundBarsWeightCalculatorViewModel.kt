/*
 * Computes the total weight of one or more hollow round bars from material density, bar length,
 * outside diameter and wall thickness, and renders the result as an HTML report. calculateResult
 * is the single entry point: it clears each field's invalid flag, runs each raw input through its
 * checker object, marks any field that fails, and stops before any arithmetic if one did. Once the
 * inputs pass, it subtracts the bore cylinder from the solid cylinder, scales by density and
 * quantity, and writes the report to displayHTML, emailHTML and the shared FCHtmlData holder.
 */
package `in`.co.obtato.civilengineering.calculators.weight

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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

class JCHollowRoundBarsWeightCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    var notesURL = "https://www.calcnotes.example/hollow-round-bars-weight-calculator/"

    /*---------------------------INPUT VARIABLES ------------------------------*/

    var materialType by mutableStateOf(JCSpinnerData("Mild Steel (MS)", 0))
        private set
    /**
     * Density is entered in g/cm³, the unit the report prints beside it, and starts at 7.85.
     */
    var materialDensity by mutableStateOf(JCDoubleInputData("7.85", false, ""))
        private set
    /**
     * Length and size fields hold raw text plus a chosen unit; the checker objects turn them into
     * lengthMM values, so the formulas never mix units.
     */
    var barLength by mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
        private set
    var barDiameter by mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    var barThickness by mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    /**
     * Unlike the other inputs, this state has a public setter, so callers can replace the whole
     * quantity object.
     */
    var barQuantity by mutableStateOf(JCDoubleInputData("1", false, ""))

    var errorMessage by mutableStateOf("")
        private set

    /*--------- CheckerData for input ---------*/
    private var materialDensityData = JCDoubleInput()
    /**
     * The checker objects are reused across calls, and each calculateResult run overwrites their
     * parsed values, so their fields mean something only after a processing call in the same run.
     */
    private var barLengthData = JCLengthInput()
    private var barDiameterData = JCThicknessInput()
    private var barThicknessData = JCThicknessInput()
    private var barQuantityData = JCDoubleInput()

    /*------------------------OUTPUT VARIABLES-------------------------*/
    private var density = 0.0
    /**
     * Intermediate results keep the values from the last successful run, because a failed run
     * returns before any of them is assigned.
     */
    private var insideDia = 0.0
    private var solidVolume = 0.0
    private var holeVolume = 0.0
    private var metalVolume = 0.0
    private var weightKG = 0.0
    private var weightLBS = 0.0


    fun calculateResult(): Boolean {

        // Flags are cleared first so that errors from a previous run disappear once the user
        // corrects a field.
        var iErrorFound = false /*reset valid input flags. if True the input has error*/
        materialDensity.setinvalid(false)
        barLength.setinvalid(false)
        barDiameter.setinvalid(false)
        barThickness.setinvalid(false)
        barQuantity.setinvalid(false)

        /*Process and check the input data and map to CheckData*/
        materialDensityData.processDoubleInput(false, materialDensity.input)
        // Each field is still checked after an earlier one fails, so every bad field is marked in
        // one pass.
        if (!materialDensityData.inputOK) {
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
            iErrorFound = true
        }

        barLengthData.processLengthInput(false, barLength.input, barLength.unit)
        if (!barLengthData.inputOK) {
            barLength.setinvalid(true)
            barLength.seterror(barLengthData.inputError)
            iErrorFound = true
        }

        barDiameterData.processThicknessInput(barDiameter.input, barDiameter.unit)
        if (!barDiameterData.inputOK) {
            barDiameter.setinvalid(true)
            barDiameter.seterror(barDiameterData.inputError)
            iErrorFound = true
        }

        barThicknessData.processThicknessInput(barThickness.input, barThickness.unit)
        if (!barThicknessData.inputOK) {
            barThickness.setinvalid(true)
            barThickness.seterror(barThicknessData.inputError)
            iErrorFound = true
        }

        barQuantityData.processDoubleInput(false, barQuantity.input)
        if (!barQuantityData.inputOK) {
            barQuantity.setinvalid(true)
            barQuantity.seterror(barQuantityData.inputError)
            iErrorFound = true
        }

        if (iErrorFound) return false /*return if error found*/
        // This check runs only after all five inputs have parsed, so it is never reported
        // alongside parse errors. A thickness of exactly half the diameter passes and gives a bore
        // of 0, the weight of a solid bar.
        if (barThicknessData.lengthMM * 2 > barDiameterData.lengthMM) {
            barThickness.setinvalid(true)
            barThickness.seterror("Thickness cannot exceed half the external diameter")
            return false
        }

        /*Calculate and assign the results*/
        insideDia = barDiameterData.lengthMM - barThicknessData.lengthMM * 2
        // Cylinder volume is length times the area of a circle of radius diameter/2; every term is
        // in mm, so the result is in mm³.
        solidVolume = barLengthData.lengthMM * FCMath.pi * (barDiameterData.lengthMM / 2) * (barDiameterData.lengthMM / 2)
        holeVolume = barLengthData.lengthMM * FCMath.pi * (insideDia / 2) * (insideDia / 2)
        metalVolume = solidVolume - holeVolume
        // Dividing g/cm³ by one million gives kg/mm³, because 1 g is 0.001 kg and 1 cm³ is 1000
        // mm³; 7.85 becomes 0.00000785.
        density = materialDensityData.inputDouble / 1000000.0
        weightKG = metalVolume * density * barQuantityData.inputDouble
        // 2.20462 is pounds per kilogram, so 5 kg shows as about 11.023 lbs.
        weightLBS = weightKG * 2.20462

        /*Display Result*/
        displayHTML = ("<h1>Hollow Round Bar Weight</h1>"
                + "<h3>Result</h3>" )
        // The quantity row shows the text as typed, not the parsed value.
        displayHTML += "<table>" +
                "<tr><td>Number of Bars</td><td>${barQuantity.input}</td></tr>" +
                "<tr><td>Weight of Bar/s (Kg)</td><td>${FCMath.round(weightKG,3)}</td></tr>" +
                "<tr><td>Weight of Bar/s (Lbs)</td><td>${FCMath.round(weightLBS,3)}</td></tr>" +
                "</table>"
        displayHTML += "<h3>INPUT SIZES</h3>" +
                "<table>" +
                "<tr><td>Bar Length</td><td>${barLengthData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Bar External Diameter</td><td>${barDiameterData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Bar Thickness</td><td>${barThicknessData.inputStringWithUnit}</td></tr>" +
                "</table>"
        // Metal volume is cut to a whole number by toInt rather than rounded, and density is
        // converted back to g/cm³ for display.
        displayHTML += "<h3>CALCULATIONS</h3>" +
                "<table>" +
                "<tr><td>Metal Volume Calculated</td><td>${metalVolume.toInt()} mm\u00b3</td></tr>" +
                "<tr><td>${materialType.spinnerValue} Density</td><td>${FCMath.round(density * 1000000.0,3)} g/cm\u00b3</td></tr>" +
                "<tr><td>Weight Calculated</td><td>${FCMath.round(weightKG,3)} Kg.</td></tr>" +
                "</table>"

        // The email text is derived from the finished HTML, so this step must come after every
        // append.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)/*Compose email message*/
        // FCHtmlData is a single shared holder, so each successful call overwrites whatever an
        // earlier calculation stored there.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Hollow Round Bar Weight Calculation"
        return true
    }

    /*---------Results strings--------*/
    var displayHTML = ""
    /**
     * Both strings keep the last successful report; a false return leaves them unchanged.
     */
    var emailHTML = ""

}
