/*
 * Computes the weight of one or more unequal angle sections from section length, two leg widths, a
 * shared thickness, density and count, and builds an HTML report. Each input sits in a Compose
 * state holder that callers read through a property, and a matching parser object turns its raw
 * text and unit into a number. calculateResult clears old error flags, parses all six inputs, and
 * flags every bad field with its parser's message before returning false. On success it computes
 * the two leg volumes in mm³ and the weight in kg and lbs. It then fills displayHTML and emailHTML
 * and copies them into the shared FCHtmlData object for the report screen.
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

class JCUnequalAnglesWeightCalculatorViewModel(application: Application) :  AndroidViewModel(application)  {

    /**
     * Holds density after conversion from g/cm³ to kg/mm³, so multiplying it by a volume in mm³
     * gives kilograms.
     */
    private var density = 0.0
    /**
     * Volumes in mm³ of the two legs; the short leg leaves out the corner square already counted
     * in the long leg.
     */
    private var longVolume = 0.0
    private var shortVolume = 0.0
    private var totalVolume = 0.0
    private var weightKG = 0.0
    private var weightLBS = 0.0

    var notesURL = "https://www.engineering-notes.example/unequal-angles-weight-calculator/"

    /**
     * State holders observed by the UI; they start at 7.85 for density, 1 for quantity and zero
     * for every dimension.
     */
    private val materialTypeState = mutableStateOf(JCSpinnerData("Mild Steel (MS)",0))
    private val materialDensityState = mutableStateOf(JCDoubleInputData("7.85", false, ""))
    private val sectionLengthState = mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
    private val sectionLongSideState = mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
    private val sectionShortSideState = mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
    private val sectionThicknessState = mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
    private val sectionQuantityState = mutableStateOf(JCDoubleInputData("1", false, ""))
    private val errorMessageState = mutableStateOf("")

    private val materialDensityData = JCDoubleInput()
    private val sectionLengthData = JCLengthInput()
    /**
     * Both leg widths are parsed with JCThicknessInput, the same type as the thickness, while the
     * section length uses JCLengthInput.
     */
    private val sectionLongSideData = JCThicknessInput()
    private val sectionShortSideData = JCThicknessInput()
    private val sectionThicknessData = JCThicknessInput()
    private val sectionQuantityData = JCDoubleInput()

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

    var sectionLength: JCInputWithUnitsData
        get() = sectionLengthState.value
        private set(value) {
            sectionLengthState.value = value
        }

    var sectionLongSide: JCInputWithUnitsData
        get() = sectionLongSideState.value
        private set(value) {
            sectionLongSideState.value = value
        }

    var sectionThickness: JCInputWithUnitsData
        get() = sectionThicknessState.value
        private set(value) {
            sectionThicknessState.value = value
        }

    var sectionShortSide: JCInputWithUnitsData
        get() = sectionShortSideState.value
        private set(value) {
            sectionShortSideState.value = value
        }


    /**
     * Unlike the other inputs, this setter is public, so callers can replace the whole quantity
     * value.
     */
    var sectionQuantity: JCDoubleInputData
        get() = sectionQuantityState.value
        set(value) {
            sectionQuantityState.value = value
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
        sectionLength.setinvalid(false)
        sectionLongSide.setinvalid(false)
        sectionShortSide.setinvalid(false)
        sectionThickness.setinvalid(false)
        sectionQuantity.setinvalid(false)

        //process input
        materialDensityData.processDoubleInput(false, materialDensity.input)
        // A failed parse marks the field invalid and copies the parser's message onto it for
        // display.
        if(!materialDensityData.inputOK) {
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
            errorsFound = true
        }

        sectionLengthData.processLengthInput(false, sectionLength.input, sectionLength.unit)
        if(!sectionLengthData.inputOK) {
            sectionLength.setinvalid(true)
            sectionLength.seterror(sectionLengthData.inputError)
            errorsFound = true
        }

        sectionLongSideData.processThicknessInput(sectionLongSide.input, sectionLongSide.unit)
        if(!sectionLongSideData.inputOK) {
            sectionLongSide.setinvalid(true)
            sectionLongSide.seterror(sectionLongSideData.inputError)
            errorsFound = true
        }

        sectionShortSideData.processThicknessInput(sectionShortSide.input, sectionShortSide.unit)
        if(!sectionShortSideData.inputOK) {
            sectionShortSide.setinvalid(true)
            sectionShortSide.seterror(sectionShortSideData.inputError)
            errorsFound = true
        }

        sectionThicknessData.processThicknessInput(sectionThickness.input, sectionThickness.unit)
        if(!sectionThicknessData.inputOK) {
            sectionThickness.setinvalid(true)
            sectionThickness.seterror(sectionThicknessData.inputError)
            errorsFound = true
        }

        sectionQuantityData.processDoubleInput(false, sectionQuantity.input)
        if(!sectionQuantityData.inputOK){
            sectionQuantity.setinvalid(true)
            sectionQuantity.seterror(sectionQuantityData.inputError)
            errorsFound = true
        }

        // On any error nothing is computed and displayHTML, emailHTML and FCHtmlData keep their
        // earlier contents.
        if(errorsFound)
            return false

        // now calculate

        longVolume = sectionLengthData.lengthMM * sectionLongSideData.lengthMM * sectionThicknessData.lengthMM
        // The short leg's width is reduced by the thickness because the corner where the legs meet
        // is already inside the long leg's volume. Example: length 1000, long side 75, short side
        // 50 and thickness 6 mm give 450,000 plus 1000 × 44 × 6 = 264,000, a total of 714,000 mm³.
        // A short side thinner than the thickness makes this term negative.
        shortVolume = sectionLengthData.lengthMM * (sectionShortSideData.lengthMM - sectionThicknessData.lengthMM) * sectionThicknessData.lengthMM
        totalVolume = longVolume + shortVolume
        // Dividing g/cm³ by 1.0E6 gives kg/mm³. Continuing the example, 714,000 × 7.85E-6 is about
        // 5.605 kg per section, and with quantity 1 about 12.357 lbs.
        density = materialDensityData.inputDouble / 1.0E6
        weightKG = totalVolume * density * sectionQuantityData.inputDouble
        weightLBS = weightKG * 2.20462


        // Plain assignment, not append, so each successful run starts a fresh report.
        displayHTML = "<h1>Unequal Angle Weight</h1>"

        displayHTML += "<h3>Result</h3>" +
                "<table>" +
                "<tr><td>Number of Sections</td><td>${sectionQuantity.input}</td></tr>" +
                "<tr><td>Weight of Section (Kg)</td><td>${FCMath.round(weightKG, 3)}</td></tr>" +
                "<tr><td>Weight of Section (Lbs)</td><td>${FCMath.round(weightLBS, 3)}</td></tr>" +
                "</table>"

        // This table lists the short side before the long side, the reverse of the order used for
        // input and calculation.
        displayHTML += "<h3>INPUT SIZES</h3>" +
                "<table>" +
                "<tr><td>Section Length</td><td>${sectionLengthData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Section Short Side</td><td>${sectionShortSideData.inputStringWithUnit}</td></tr>" +
                "<tr><td>section Long Side</td><td>${sectionLongSideData.inputStringWithUnit}</td></tr>" +
                "<tr><td>section Thickness</td><td>${sectionThicknessData.inputStringWithUnit}</td></tr>" +
                "</table>"

        // toInt truncates the total volume to a whole number, and density is multiplied back by
        // 1.0E6 so it shows in g/cm³.
        displayHTML += "<h3>CALCULATIONS</h3>" +
                "<table>" +
                "<tr><td>Volume Calculated</td><td>${totalVolume.toInt()} mm\u00b3</td></tr>" +
                "<tr><td>${materialType.spinnerValue} Density</td><td>${FCMath.round(density * 1.0E6, 3)} g/cm\u00b3</td></tr>" +
                "<tr><td>Weight Calculated</td><td>${FCMath.round(weightKG, 3)} Kg.</td></tr>" +
                "</table>"

        //plain text html

        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        //set data to FCHtmlData
        FCHtmlData.HTMLString = displayHTML
        // FCHtmlData carries the report out of this ViewModel, and every successful run overwrites
        // all three of these values.
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Unequal Angle Weight Calculation"

        return true
    }

}
