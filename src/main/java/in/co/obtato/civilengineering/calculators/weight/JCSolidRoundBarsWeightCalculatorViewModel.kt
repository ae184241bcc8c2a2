/*
 * Computes the weight of one or more solid round bars from a density, length, diameter and count
 * held in Compose state, then builds an HTML report. calculateResult passes each raw input through
 * its processor object, marks failing fields on the matching state object, and returns false if
 * any failed. Otherwise it derives volume and weight, renders the report and an email text form of
 * it, and writes both to the shared FCHtmlData holder.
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

class JCSolidRoundBarsWeightCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    // Input Data
    var materialType: JCSpinnerData by mutableStateOf(JCSpinnerData("Mild Steel (MS)",0))
        private set
    /**
     * Density is entered as text in g/cm³; the default 7.85 pairs with the preselected Mild Steel
     * entry, and materialType itself only supplies a label in the report.
     */
    var materialDensity: JCDoubleInputData by mutableStateOf(JCDoubleInputData("7.85",false,""))
        private set
    var barLength: JCInputWithUnitsData by mutableStateOf(JCInputWithUnitsData("Feet",0,"0",false,""))
        private set
    var barDiameter: JCInputWithUnitsData by mutableStateOf(JCInputWithUnitsData("MM",0,"0",false,""))
        private set
    var barQuantity: JCDoubleInputData by mutableStateOf(JCDoubleInputData("1",false,""))

    // Error Messages
    var errorMessage: String by mutableStateOf("")
        private set

    // Input data classes
    private var materialDensityData = JCDoubleInput()
    /**
     * Processor objects keep their parsed results (inputOK, inputError, lengthMM, inputDouble,
     * inputStringWithUnit) after a process call, and calculateResult reads them later in the same
     * call for the arithmetic and the report.
     */
    private var barLengthData = JCLengthInput()
    private var barDiameterData = JCThicknessInput()
    private var barQuantityData = JCDoubleInput()

    // Results
    private var volume = 0.0
    private var density = 0.0
    private var weightKG = 0.0
    private var weightLBS = 0.0
    var displayHTML = ""
    var emailHTML = ""

    // Notes URL
    var notesURL = "https://www.notes.example/solid-round-bars-weight-calculator/"

    /**
     * Returns true only when all four inputs pass; on false, the result fields, displayHTML,
     * emailHTML and FCHtmlData keep whatever an earlier successful call left.
     */
    fun calculateResult(): Boolean {

        var inputError = false

        // Reset error messages
        materialDensity.setinvalid(false)
        // Flags from a previous call are cleared first, so a field the user has since corrected is
        // not still shown as invalid.
        barLength.setinvalid(false)
        barDiameter.setinvalid(false)
        barQuantity.setinvalid(false)

        // Process User Inputs
        // Input 1 Material Density
        materialDensityData.processDoubleInput(false,materialDensity.input)
        // No input check exits early, so one call marks every bad field rather than only the
        // first.
        if(!materialDensityData.inputOK) {
            inputError = true
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
        }

        // Input 2 Bar Length
        barLengthData.processLengthInput(false,barLength.input,barLength.unit)
        if(!barLengthData.inputOK) {
            inputError = true
            barLength.setinvalid(true)
            barLength.seterror(barLengthData.inputError)
        }

        // Input 3 Bar Diameter
        barDiameterData.processThicknessInput(barDiameter.input,barDiameter.unit)
        if(!barDiameterData.inputOK) {
            inputError = true
            barDiameter.setinvalid(true)
            barDiameter.seterror(barDiameterData.inputError)
        }

        // Input 4 Bar Quantity
        barQuantityData.processDoubleInput(false,barQuantity.input)
        if(!barQuantityData.inputOK) {
            inputError = true
            barQuantity.setinvalid(true)
            barQuantity.seterror(barQuantityData.inputError)
        }

        // Volume is length × π × r², where r is half the diameter. Dividing g/cm³ by 1,000,000
        // gives kg/mm³, since 1 cm³ is 1000 mm³ and 1 g is 0.001 kg. Example: length 1000 mm and
        // diameter 20 mm give 1000 × π × 10 × 10 ≈ 314,159 mm³. At 7.85 g/cm³ that is about 2.466
        // kg per bar, multiplied by the quantity, and × 2.20462 ≈ 5.437 lbs.
        if(inputError) return false

        /************************************************************************************
         *  Run Calculations
         ************************************************************************************/

        // Calculate the bar volume
        volume = barLengthData.lengthMM * FCMath.pi * ( barDiameterData.lengthMM / 2 ) * ( barDiameterData.lengthMM / 2 )

        // Convert the density from g/cm^3 to Kg/mm^3.
        density = materialDensityData.inputDouble / 1000000

        // Calculate bar weight
        weightKG = volume * density * barQuantityData.inputDouble

        // Convert to pounds
        weightLBS = weightKG * 2.20462

        /************************************************************************************
         *  Prepare Display Data
         ************************************************************************************/

        // Result Display HTML

        // Set Page Title
        displayHTML = "<h1>Solid Round Bar Weight</h1>"

        // Result Section
        displayHTML += "<h3>Result</h3>" +
                "<table>" +
                "<tr><td>Number of Bars</td><td>" + barQuantity.input + "</td></tr>" +
                "<tr><td>Weight of Bar/s (Kg)</td><td>" + FCMath.round(weightKG,3) + "</td></tr>" +
                "<tr><td>Weight of Bar/s (Lbs)</td><td>" + FCMath.round(weightLBS,3) + "</td></tr>" +
                "</table>"

        // Input Sizes
        displayHTML += "<h3>INPUT SIZES</h3><table>" +
                "<tr><td>Bar Length</td><td>" + barLengthData.inputStringWithUnit + "</td></tr>" +
                "<tr><td>Bar Diameter</td><td>" + barDiameterData.inputStringWithUnit + "</td></tr>" +
                "</table>"

        // Calculations
        displayHTML += "<h3>CALCULATIONS</h3><table>" +
                "<tr><td>Volume Calculated</td><td>" +  volume.toInt() + " mm\u00b3" + "</td></tr>" +
                "<tr><td>" + materialType.spinnerValue + " Density</td><td>" + FCMath.round(density * 1000000,3) + " g/cm\u00b3" + "</td></tr>" +
                "<tr><td>Weight Calculated</td><td>" + FCMath.round(weightKG,3) + " Kg.</td></tr>" +
                "</table>"

        // Prepare Email HTML
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        // Write results to global HTML data class
        FCHtmlData.HTMLString = displayHTML
        // The report shows the raw quantity text, weights rounded to three places, volume cut to a
        // whole mm³ by toInt, and density converted back to g/cm³. The email text is built from
        // the finished HTML.
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Solid Round Bar Weight Calculation"

        return true

    }

}
