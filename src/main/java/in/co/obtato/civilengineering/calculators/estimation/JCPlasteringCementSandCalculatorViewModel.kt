/*
 * Validates the inputs of a cement-sand plastering estimate and works out how much cement and sand
 * the plaster needs. It then writes the result as an HTML report. Each input is held as a Compose
 * MutableState read through the public getters, and a reusable parser object turns each one into
 * numbers. calculateResult first checks every field and marks the bad ones. Only when all fields
 * pass does it compute the volumes, build displayHTML and emailHTML, and copy both into the shared
 * FCHtmlData object together with a title.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCDoubleInput
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCPercentageInput
import `in`.co.obtato.common.support.input.JCThicknessInput
import `in`.co.obtato.common.support.math.FCMath

/**
 * Holds input state and the last report across configuration changes, since it is an
 * AndroidViewModel.
 */
class JCPlasteringCementSandCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    var notesURL = "https://www.calc-notes.example/equal-angles-weight-calculator/"
    /**
     * The default values of 1:6 mix, 12 mm thickness, a 3 by 5 foot wall, 20% wastage and 35%
     * bulkage give a ready-made calculation before the user types anything.
     */
    private val cementRatioState : MutableState<JCDoubleInputData> = mutableStateOf(JCDoubleInputData("1.0", false, ""))
    private val sandRatioState : MutableState<JCDoubleInputData> = mutableStateOf(JCDoubleInputData("6.0", false, ""))
    private val plasterThicknessState : MutableState<JCInputWithUnitsData> = mutableStateOf(JCInputWithUnitsData("MM",0, "12", false, "Invalid Plaster Thickness"))
    private val wallLengthState : MutableState<JCInputWithUnitsData> = mutableStateOf(JCInputWithUnitsData("Feet",0, "3", false, "Invalid Wall Length"))
    private val wallHeightState : MutableState<JCInputWithUnitsData> = mutableStateOf(JCInputWithUnitsData("Feet",0, "5", false, "Invalid Wall Height"))
    private val plasterWastagePercentageState : MutableState<JCDoubleInputData> = mutableStateOf(JCDoubleInputData("20",false, "Invalid Wastage Percentage"))
    private val plasterBulkagePercentageState:MutableState<JCDoubleInputData> = mutableStateOf(JCDoubleInputData("35",false, "Invalid Bulkage Percentage"))
    private val errorMessageState : MutableState<String> = mutableStateOf("")

    /**
     * These parser objects are reused on every run, and each calculateResult call overwrites their
     * inputOK, inputError and numeric results.
     */
    private var cementRatioData: JCDoubleInput = JCDoubleInput()
    private var sandRatioData: JCDoubleInput = JCDoubleInput()
    private var plasterThicknessData: JCThicknessInput = JCThicknessInput()
    private var wallHeightData: JCLengthInput = JCLengthInput()
    private var wallLengthData: JCLengthInput = JCLengthInput()
    private var plasterWastagePercentageData: JCPercentageInput = JCPercentageInput()
    private var plasterBulkagePercentageData: JCPercentageInput = JCPercentageInput()
    private var resultDouble = 0.0
    /**
     * These are the shares of the mix by volume, set only after validation passes, so a failed run
     * leaves the previous values in place.
     */
    private var cementFraction = 0.0
    private var sandFraction = 0.0


    /**
     * Holds the report of the last successful run only, because a run that fails validation
     * returns before either string is touched.
     */
    var displayHTML = ""
    var emailHTML = ""

    private fun setCementRatio(input: JCDoubleInputData) {
        cementRatioState.value = input
    }

    private fun setSandRatio(input: JCDoubleInputData) {
        sandRatioState.value = input
    }
    private fun setPlasterThickness(input: JCInputWithUnitsData) {
        plasterThicknessState.value = input
    }

    private fun setWallLength(input: JCInputWithUnitsData) {
        wallLengthState.value = input
    }
    private fun setWallHeight(input: JCInputWithUnitsData) {
        wallHeightState.value = input
    }

    private fun setPlasterWastagePercentage(input: JCDoubleInputData) {
        plasterWastagePercentageState.value = input
    }

    private fun setPlasterBulkagePercentage(input: JCDoubleInputData) {
        plasterBulkagePercentageState.value = input
    }

    private fun setErrorMessage(input: String) {
        errorMessageState.value = input
    }

    /**
     * Returns false and changes no output when any field is invalid. Otherwise it returns true
     * after computing the quantities and publishing the report to FCHtmlData.
     */
    fun calculateResult(): Boolean {
        // Clears the invalid flags first, so a field the user has corrected since the last run no
        // longer shows its error.
        getCementRatio().setinvalid(false)
        getSandRatio().setinvalid(false)
        getPlasterThickness().setinvalid(false)
        getWallHeight().setinvalid(false)
        getWallLength().setinvalid(false)
        getPlasterWastagePercentage().setinvalid(false)
        getPlasterBulkagePercentage().setinvalid(false)

        // Errors are gathered rather than returned at once, so every bad field is flagged in a
        // single pass.
        var error = false

        cementRatioData.processDoubleInput(false, getCementRatio().input)
        if (!cementRatioData.inputOK) {
            getCementRatio().setinvalid(true)
            getCementRatio().seterror(cementRatioData.inputError)
            error = true
        }

        sandRatioData.processDoubleInput(false, getSandRatio().input)
        if (!sandRatioData.inputOK) {
            getSandRatio().setinvalid(true)
            getSandRatio().seterror(sandRatioData.inputError)
            error = true
        }

        plasterThicknessData.processThicknessInput(getPlasterThickness().input, getPlasterThickness().unit)
        if (!plasterThicknessData.inputOK) {
            getPlasterThickness().setinvalid(true)
            getPlasterThickness().seterror(plasterThicknessData.inputError)
            error = true
        }

        wallHeightData.processLengthInput(false, getWallHeight().input, getWallHeight().unit)
        if (!wallHeightData.inputOK) {
            getWallHeight().setinvalid(true)
            getWallHeight().seterror(wallHeightData.inputError)
            error = true
        }

        wallLengthData.processLengthInput(false, getWallLength().input, getWallLength().unit)
        if (!wallLengthData.inputOK) {
            getWallLength().setinvalid(true)
            getWallLength().seterror(wallLengthData.inputError)
            error = true
        }

        plasterWastagePercentageData.processPercentageInput(true, getPlasterWastagePercentage().input)
        if (!plasterWastagePercentageData.inputOK) {
            getPlasterWastagePercentage().setinvalid(true)
            getPlasterWastagePercentage().seterror(plasterWastagePercentageData.inputError)
            error = true
        }

        plasterBulkagePercentageData.processPercentageInput(true, getPlasterBulkagePercentage().input)
        if (!plasterBulkagePercentageData.inputOK) {
            getPlasterBulkagePercentage().setinvalid(true)
            getPlasterBulkagePercentage().seterror(plasterBulkagePercentageData.inputError)
            error = true
        }

        // Stops only after all seven fields have been parsed, and before any parsed value is used.
        if (error) return false

        // Splits the total by ratio; for example 1:6 gives a cement fraction of 1/7 (0.1429) and a
        // sand fraction of 6/7 (0.8571). A 0:0 ratio that passes validation makes both 0/0, which
        // is NaN in Double arithmetic.
        cementFraction = cementRatioData.inputDouble/(cementRatioData.inputDouble+sandRatioData.inputDouble)
        sandFraction = sandRatioData.inputDouble/(cementRatioData.inputDouble+sandRatioData.inputDouble)

        // lengthMM is treated as millimetres, which the 1e9 divisor below assumes, so the area
        // comes out in mm²; the default 3 by 5 feet is 914.4 × 1524 = 1,393,545.6 mm².
        val surfaceAreaToPlaster = wallLengthData.lengthMM*wallHeightData.lengthMM
        val plasterVolume = surfaceAreaToPlaster*plasterThicknessData.lengthMM
        // Wastage and bulkage are added together, not multiplied, so 20% and 35% give a factor of
        // 1.55. With the defaults, 1,393,545.6 mm² × 12 mm × 1.55 ≈ 25,919,948 mm³, about 0.02592
        // m³.
        val totalPlasterVolume = plasterVolume * (1+plasterWastagePercentageData.percentage/100+plasterBulkagePercentageData.percentage/100)

        val cementVolumeRequired = totalPlasterVolume*cementFraction
        val sandVolumeRequired = totalPlasterVolume*sandFraction

        // One cubic metre is 1e9 mm³ and 35.3147 cubic feet. With the defaults, cement is
        // 0.02592/7 ≈ 0.003703 m³ ≈ 0.1308 ft³, and sand is ≈ 0.022217 m³ ≈ 0.7846 ft³.
        val cubicMetersCementVolumeRequired = cementVolumeRequired/1000000000
        val cubicFeetCementVolumeRequired = cubicMetersCementVolumeRequired*35.3147
        val cubicMetersSandVolumeRequired = sandVolumeRequired/1000000000
        val cubicFeetSandVolumeRequired = cubicMetersSandVolumeRequired*35.3147
        // Each 50 kg bag is taken as 0.0347 m³, so the default cement volume of 0.003703 m³ comes
        // to about 0.107 bags.
        val cement50KgBags = cubicMetersCementVolumeRequired/0.0347

        //Display Result String as HTML
        //Title
        displayHTML = "<h2>Result</h2>"

        //Cement
        displayHTML += "<h3>Cement Quantity Required</h3>"
        displayHTML += "<Table>"
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(cubicMetersCementVolumeRequired,3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(cubicFeetCementVolumeRequired,3).toString())
        displayHTML += FCHtmlFunctions.tableRow("50 Kg Bags", FCMath.round(cement50KgBags,3).toString())
        displayHTML += "</Table>"

        //Sand
        displayHTML += "<h3>Sand Quantity Required</h3>"
        displayHTML += "<Table>"
        displayHTML += FCHtmlFunctions.tableRow("Cubic Meters", FCMath.round(cubicMetersSandVolumeRequired,3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Cubic Feet", FCMath.round(cubicFeetSandVolumeRequired,3).toString())
        displayHTML += "</Table>"

        //Input Data
        displayHTML += "<h2>Input Data</h2>"
        displayHTML += "<h3>Cement Sand Ratio</h3>"
        displayHTML += "<table>"
        // Shows the ratio strings exactly as typed, not the parsed doubles, so "1.0" appears as
        // entered.
        displayHTML += FCHtmlFunctions.tableRow("Cement Sand Ratio", getCementRatio().input+" : "+getSandRatio().input)
        displayHTML += "</table>"
        displayHTML += "<h3>Plaster Thickness</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Plaster Thickness", plasterThicknessData.inputStringWithUnit)
        displayHTML += "</table>"
        displayHTML += "<h3>Wall Dimensions</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Wall Length", wallLengthData.inputStringWithUnit)
        displayHTML += FCHtmlFunctions.tableRow("Wall height", wallHeightData.inputStringWithUnit)
        displayHTML += "</table>"
        displayHTML += "<h3>Wastage and Bulkage</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Wastage Percentage (%)", plasterWastagePercentageData.inputStringWithUnit)
        displayHTML += FCHtmlFunctions.tableRow("Bulkage Percentage (%)", plasterBulkagePercentageData.inputStringWithUnit)
        displayHTML += "</table>"
        displayHTML += "<h3>Plastering Surface Area</h3>"
        displayHTML += "<table>"
        // 1e6 mm² make one square metre and about 92,903 mm² make one square foot, so the default
        // area shows as 1.394 m² and 15.0 ft².
        displayHTML += FCHtmlFunctions.tableRow("Surface Area to Plaster (Sq.Meters)", FCMath.round(surfaceAreaToPlaster/1000000,3).toString())
        displayHTML += FCHtmlFunctions.tableRow("Surface Area to Plaster (Sq.Feet)", FCMath.round(surfaceAreaToPlaster/92903,3).toString())
        displayHTML += "</Table>"

        //HTML to Text
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        // FCHtmlData is shared between screens, so whichever calculator last returned true decides
        // what gets displayed and emailed.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Plastering Cement Sand Calculation"
        return true
    }

    /**
     * Each getter returns the object currently held in state. calculateResult changes that object
     * in place through setinvalid and seterror instead of replacing it.
     */
    fun getCementRatio(): JCDoubleInputData {
        return cementRatioState.value
    }
    fun getSandRatio(): JCDoubleInputData {
        return sandRatioState.value
    }
    fun getPlasterThickness(): JCInputWithUnitsData {
        return plasterThicknessState.value
    }
    fun getWallLength(): JCInputWithUnitsData {
        return wallLengthState.value
    }
    fun getWallHeight(): JCInputWithUnitsData {
        return wallHeightState.value
    }
    fun getPlasterWastagePercentage(): JCDoubleInputData {
        return plasterWastagePercentageState.value
    }
    fun getPlasterBulkagePercentage(): JCDoubleInputData {
        return plasterBulkagePercentageState.value
    }
    fun getErrorMessage(): String {
        return errorMessageState.value
    }

}
