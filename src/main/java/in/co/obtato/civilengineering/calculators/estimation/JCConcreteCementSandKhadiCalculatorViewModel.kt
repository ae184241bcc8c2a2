/*
 * Holds the inputs of a concrete-mix calculator as Compose state, checks them, and turns a
 * concrete volume and a cement:sand:aggregates ratio into material quantities shown as HTML. The
 * UI edits the six input state objects. calculateResult then parses each input with its own
 * JCDoubleInput holder and splits the volume by each component's share of the ratio sum. It writes
 * the result HTML to displayHTML, emailHTML and the shared FCHtmlData object. None of these
 * outputs change anywhere else.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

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
import `in`.co.obtato.common.support.math.FCMath

/**
 * Extends AndroidViewModel, so the input state and the last result live as long as the view model
 * and not the screen instance.
 */
class JCConcreteCementSandKhadiCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    var notesURL: String = "https://notes.example/cement-sand-coarse-aggregates-calculator-concrete/"

    /**
     * The getters expose these input objects. The class never reassigns them and only changes them
     * through setinvalid and seterror in calculateResult.
     */
    var cementRatio by mutableStateOf(JCDoubleInputData("1.0", false, ""))
        private set
    var sandRatio by mutableStateOf(JCDoubleInputData("3.0", false, ""))
        private set
    var aggregatesRatio by mutableStateOf(JCDoubleInputData("6.0", false, ""))
        private set
    var waterCementRatio by mutableStateOf(JCDoubleInputData("0.45", false, "Invalid Ratio"))
        private set
    /**
     * The unit string is compared later with "Lbs/Ft³", "Ft³" and "Liters". Any other unit is
     * taken as already metric (kg/m³ or m³).
     */
    var cementDensity by mutableStateOf(JCInputWithUnitsData("Kg/M³", 0, "1440", false, "Invalid Density"))
        private set
    var requiredConcreteVolume by mutableStateOf(JCInputWithUnitsData("M³", 0, "1", false, "Invalid Volume"))
        private set
    var errorMessage by mutableStateOf("")
        private set

    /**
     * There is one parser holder per input, reused on every call. Their inputDouble values are
     * converted in place below, which stays correct only because processDoubleInput re-parses them
     * at the start of each call.
     */
    private var cementRatioData = JCDoubleInput()
    private var sandRatioData = JCDoubleInput()
    private var aggregatesRatioData = JCDoubleInput()
    private var waterCementRatioData = JCDoubleInput()

    private var cementDensityData = JCDoubleInput()
    private var requiredConcreteVolumeData = JCDoubleInput()

    /**
     * These fields are overwritten on each successful call. They keep the last computed shares
     * between calls.
     */
    private var cementFraction = 0.0
    private var sandFraction = 0.0
    private var aggregatesFraction = 0.0

    /**
     * These hold the last successful result. They are empty until calculateResult first returns
     * true.
     */
    var displayHTML = ""
    var emailHTML = ""

    /**
     * Validates every input, then computes quantities and fills displayHTML and emailHTML. It
     * returns false without touching the HTML when any input fails, so the previous result stays.
     * Example: 1 m³ at 1:3:6 with density 1440 and ratio 0.45 gives cement 0.1 m³ (2.88 bags),
     * sand 0.3 m³, aggregates 0.6 m³ and water 0.0648 m³ (64.8 litres).
     */
    fun calculateResult(): Boolean {

        // Reset Error
        cementRatio.setinvalid(false)
        // All flags are cleared first, so a field fixed since the last call loses its error mark
        // even if another field still fails.
        sandRatio.setinvalid(false)
        aggregatesRatio.setinvalid(false)
        waterCementRatio.setinvalid(false)
        cementDensity.setinvalid(false)
        requiredConcreteVolume.setinvalid(false)

        // The flag collects failures without returning early, so every bad field gets marked in
        // one pass and not just the first.
        var error = false

        // Validate Inputs
        cementRatioData.processDoubleInput(false, cementRatio.input)
        if (!cementRatioData.inputOK){
            cementRatio.setinvalid(true)
            cementRatio.seterror(cementRatioData.inputError)
            error = true
        }

        sandRatioData.processDoubleInput(false, sandRatio.input)
        if (!sandRatioData.inputOK) {
            sandRatio.setinvalid(true)
            sandRatio.seterror(sandRatioData.inputError)
            error = true
        }

        aggregatesRatioData.processDoubleInput(false, aggregatesRatio.input)
        if (!aggregatesRatioData.inputOK) {
            aggregatesRatio.setinvalid(true)
            aggregatesRatio.seterror(aggregatesRatioData.inputError)
            error = true
        }

        waterCementRatioData.processDoubleInput(false, waterCementRatio.input)
        if (!waterCementRatioData.inputOK) {
            waterCementRatio.setinvalid(true)
            waterCementRatio.seterror(waterCementRatioData.inputError)
            error = true
        }

        cementDensityData.processDoubleInput(false, cementDensity.input)
        if (!cementDensityData.inputOK) {
            cementDensity.setinvalid(true)
            cementDensity.seterror(cementDensityData.inputError)
            error = true
        }

        requiredConcreteVolumeData.processDoubleInput(false, requiredConcreteVolume.input)
        if (!requiredConcreteVolumeData.inputOK) {
            requiredConcreteVolume.setinvalid(true)
            requiredConcreteVolume.seterror(requiredConcreteVolumeData.inputError)
            error = true
        }

        // Returning here skips all writes below, so displayHTML, emailHTML and FCHtmlData keep the
        // previous result.
        if (error) {
            return false
        }

        // Find Fraction of Each Mix Component
        val totalRatio = cementRatioData.inputDouble + sandRatioData.inputDouble + aggregatesRatioData.inputDouble
        // Each share is the part divided by the ratio sum. For example, 1:1.5:3 gives a total of
        // 5.5 and a cement share of about 0.182. If all three parts are 0 and pass validation, the
        // shares become NaN.
        cementFraction = cementRatioData.inputDouble / totalRatio
        sandFraction = sandRatioData.inputDouble / totalRatio
        aggregatesFraction = aggregatesRatioData.inputDouble / totalRatio

        // Convert Cement Density to Kg/m³
        if (cementDensity.unit == "Lbs/Ft³") {
            // 1 lb/ft³ is 16.018463 kg/m³, so 90 lb/ft³ becomes about 1441.7 kg/m³.
            cementDensityData.inputDouble *= 16.018463
        }

        // Convert Concrete Volume to Cubic Meter
        if (requiredConcreteVolume.unit == "Ft³") {
            // 1 ft³ is 0.0283168 m³, so 100 ft³ becomes about 2.832 m³. The two unit checks
            // compare different strings, so at most one conversion applies.
            requiredConcreteVolumeData.inputDouble *= 0.0283168
        }
        if (requiredConcreteVolume.unit == "Liters") {
            // A volume in litres is scaled to m³, so 500 L becomes 0.5 m³.
            requiredConcreteVolumeData.inputDouble *= 0.001
        }

        // Calculate Cement, Sand, Aggregates Quantity
        val cementQuantityCuMeters = requiredConcreteVolumeData.inputDouble * cementFraction
        val sandQuantityCuMeters = requiredConcreteVolumeData.inputDouble * sandFraction
        val aggregatesQuantityCuMeters = requiredConcreteVolumeData.inputDouble * aggregatesFraction

        // Mass in kg divided by 50 kg per bag: 1440 / 50 × 0.1 m³ = 2.88 bags. The water below is
        // the cement mass times the water-cement ratio, converted to volume at 1000 kg per m³.
        val cementQuantityBags = (cementDensityData.inputDouble / 50) * cementQuantityCuMeters

        // Calculate Water Quantity,
        val waterQuantityCuMeters = cementQuantityCuMeters * cementDensityData.inputDouble * waterCementRatioData.inputDouble / 1000
        // Create Result HTML

        // Input
        displayHTML = "<h2>" + "Input" + "</h2>"

        // Each row comes from FCHtmlFunctions.tableRow, and each table is opened and closed by
        // hand around its rows.
        displayHTML += "<table>"
        // The ratio row shows the raw typed text, not the parsed numbers.
        displayHTML += FCHtmlFunctions.tableRow("Concrete Mix Ratio", "${cementRatio.input} : ${sandRatio.input} : ${aggregatesRatio.input}")
        // The volume is shown after conversion, so it always appears in m³ and ft³ whatever unit
        // was entered. The factor 35.3147 is ft³ per m³.
        displayHTML += FCHtmlFunctions.tableRow("Concrete Volume (Cubic Meters)", FCMath.round(requiredConcreteVolumeData.inputDouble, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Concrete Volume (Cubic Feet)", FCMath.round(requiredConcreteVolumeData.inputDouble * 35.3147, 3).toString())
        displayHTML += "</table>"

        // Result
        displayHTML += "<h2>" + "Result" + "</h2>"

        // Cement
        displayHTML += "<h3>" + "Cement Quantity Required" + "</h3>"
        // Numbers are rounded to 3 decimals only for display. The computed values stay unrounded.
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(cementQuantityCuMeters, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(cementQuantityCuMeters * 35.3147, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("50 Kg Bags", FCMath.round(cementQuantityBags, 3).toString())
        displayHTML += "</table>"

        // Sand
        displayHTML += "<h3>" + "Sand Quantity Required" + "</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(sandQuantityCuMeters, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(sandQuantityCuMeters * 35.3147, 3).toString())
        displayHTML += "</table>"

        // Aggregates
        displayHTML += "<h3>" + "Coarse Aggregates Quantity Required" + "</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(aggregatesQuantityCuMeters, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(aggregatesQuantityCuMeters * 35.3147, 3).toString())
        displayHTML += "</table>"

        // Water
        displayHTML += "<h3>" + "Water Quantity Required" + "</h3>"
        displayHTML += "<table>"
        // The water volume in m³ is multiplied by 1000 to give litres, matching the 1000 kg per m³
        // used in its calculation.
        displayHTML += FCHtmlFunctions.tableRow("Litres", FCMath.round(waterQuantityCuMeters * 1000, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(waterQuantityCuMeters, 3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(waterQuantityCuMeters * 35.3147, 3).toString())
        displayHTML += "</table>"

        // Email HTML
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        // Save the result to FCHtmlData object
        FCHtmlData.HTMLString = displayHTML
        // This overwrites the shared FCHtmlData fields on the success path only, after emailHTML
        // has been derived from the finished displayHTML.
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Cement, Sand and Aggregates for Concrete Calculation"

        // Returning true tells the caller that displayHTML, emailHTML and FCHtmlData now hold
        // fresh results.
        return true

    }

}
