/*
 * Computes the weight of hollow square sections as the outer square prism minus the inner square
 * hole, multiplied by density and quantity. calculateResult clears the field flags, validates
 * every input through its reused checker, and also rejects walls thicker than half the side. If
 * any check fails it returns false without touching the results. On success it builds an HTML
 * report, derives the email text from it, and publishes both to the shared FCHtmlData holder.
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

class JCHollowSquareStructuralSectionsWeightCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    var notesURL = "https://www.calcnotes.example/hollow-square-structural-sections-weight-calculator/"

    /*---------------------------INPUT VARIABLES ------------------------------*/
    var materialType by mutableStateOf(JCSpinnerData("Mild Steel (MS)", 0))
        private set
    /**
     * Density text is in g/cm³, matching the unit printed in the report.
     */
    var materialDensity by mutableStateOf(JCDoubleInputData("7.85", false, ""))
        private set
    /**
     * Raw text plus the selected unit; sectionLengthData converts these to lengthMM before any
     * formula uses them.
     */
    var sectionLength by mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
        private set
    var sectionSide by mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    var sectionThickness by mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    /**
     * This is the only input state with a public setter.
     */
    var sectionQuantity by mutableStateOf(JCDoubleInputData("1", false, ""))

    var errorMessage by mutableStateOf("")
        private set

    /*--------- CheckerData for input ---------*/
    private var materialDensityData = JCDoubleInput()
    /**
     * The checkers are reused; their lengthMM and inputDouble values are read only after
     * processing in the same call.
     */
    private var sectionLengthData = JCLengthInput()
    private var sectionSideData = JCThicknessInput()
    private var sectionThicknessData = JCThicknessInput()
    private var sectionQuantityData = JCDoubleInput()

    /*------------------------OUTPUT VARIABLES-------------------------*/
    private var density = 0.0
    /**
     * These fields hold the values from the last successful run, because a failed run returns
     * before assigning them.
     */
    private var solidVolume = 0.0
    private var holeVolume = 0.0
    private var metalVolume = 0.0
    private var weightKG = 0.0
    private var weightLBS = 0.0


    fun calculateResult(): Boolean {

        // Clearing the flags first means stale errors vanish once the inputs are corrected.
        var iErrorFound = false /*reset valid input flags. if True the input has error*/
        materialDensity.setinvalid(false)
        sectionLength.setinvalid(false)
        sectionSide.setinvalid(false)
        sectionThickness.setinvalid(false)
        sectionQuantity.setinvalid(false)


        /*Process and check the input data and map to CheckData*/
        materialDensityData.processDoubleInput(false, materialDensity.input)
        // Every field is checked before the function returns, so all bad fields are marked at
        // once.
        if (!materialDensityData.inputOK) {
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
            iErrorFound = true
        }

        sectionLengthData.processLengthInput(false, sectionLength.input, sectionLength.unit)
        if (!sectionLengthData.inputOK) {
            sectionLength.setinvalid(true)
            sectionLength.seterror(sectionLengthData.inputError)
            iErrorFound = true
        }

        sectionSideData.processThicknessInput(sectionSide.input, sectionSide.unit)
        if (!sectionSideData.inputOK) {
            sectionSide.setinvalid(true)
            sectionSide.seterror(sectionSideData.inputError)
            iErrorFound = true
        }

        sectionThicknessData.processThicknessInput(sectionThickness.input, sectionThickness.unit)
        if (!sectionThicknessData.inputOK) {
            sectionThickness.setinvalid(true)
            sectionThickness.seterror(sectionThicknessData.inputError)
            iErrorFound = true
        }

        // Both inputOK guards keep lengthMM from a failed parse out of the comparison, and unlike
        // a separate early return this error is reported together with the others. For example,
        // side 50 mm with thickness 26 mm gives 52 > 50 and is rejected, while thickness 25 mm
        // passes and leaves no hole, the weight of a solid bar.
        if (sectionSideData.inputOK && sectionThicknessData.inputOK && sectionThicknessData.lengthMM * 2 > sectionSideData.lengthMM) {
            sectionThickness.setinvalid(true)
            sectionThickness.seterror("Thickness cannot be more than half the section side")
            iErrorFound = true
        }

        sectionQuantityData.processDoubleInput(false, sectionQuantity.input)
        if (!sectionQuantityData.inputOK) {
            sectionQuantity.setinvalid(true)
            sectionQuantity.seterror(sectionQuantityData.inputError)
            iErrorFound = true
        }

        // Past this point every checker holds parsed values, and the inner side is at least zero.
        if (iErrorFound) return false/*if error found return*/

        // Worked example: length 1000 mm and side 50 mm give a solid volume of 1000×50×50 =
        // 2,500,000 mm³.
        solidVolume = sectionLengthData.lengthMM * sectionSideData.lengthMM * sectionSideData.lengthMM
        // With a 5 mm wall the inner side is 50 - 2×5 = 40 mm, so the hole is 1,600,000 mm³ and
        // the metal volume is 900,000 mm³.
        holeVolume = sectionLengthData.lengthMM * (sectionSideData.lengthMM - sectionThicknessData.lengthMM * 2) * (sectionSideData.lengthMM - sectionThicknessData.lengthMM * 2)
        metalVolume = solidVolume - holeVolume
        // g/cm³ divided by one million is kg/mm³, so 7.85 gives 0.00000785, and 900,000 mm³ weighs
        // 7.065 kg per section.
        density = materialDensityData.inputDouble / 1000000.0
        weightKG = metalVolume * density * sectionQuantityData.inputDouble
        // Continuing the example, 7.065 kg × 2.20462 ≈ 15.576 lbs.
        weightLBS = weightKG * 2.20462

        /*Display Result*/
        displayHTML = ("<h1>Hollow Square Section Weight</h1>"
                + "<h3>Result</h3>" )
        // The weights in this table are totals for the entered quantity, because weightKG already
        // includes the quantity.
        displayHTML += "<table>" +
                "<tr><td>Number of Sections</td><td>${sectionQuantity.input}</td></tr>" +
                "<tr><td>Weight of Section (Kg)</td><td>${FCMath.round(weightKG,3)}</td></tr>" +
                "<tr><td>Weight of Section (Lbs)</td><td>${FCMath.round(weightLBS,3)}</td></tr>" +
                "</table>"
        displayHTML += "<h3>INPUT SIZES</h3>" +
                "<table>" +
                "<tr><td>Section Length</td><td>${sectionLengthData.inputStringWithUnit}</td></tr>" +
                "<tr><td>Section Side</td><td>${sectionSideData.inputStringWithUnit}</td></tr>" +
                "<tr><td>section Thickness</td><td>${sectionThicknessData.inputStringWithUnit}</td></tr>" +
                "</table>"
        // The volume row is per section and cut to a whole number by toInt, while density is
        // converted back to g/cm³ for display.
        displayHTML += "<h3>CALCULATIONS</h3>" +
                "<table>" +
                "<tr><td>Volume Calculated</td><td>${metalVolume.toInt()} mm\u00b3</td></tr>" +
                "<tr><td>${materialType.spinnerValue} Density</td><td>${FCMath.round(density * 1000000.0,3)} g/cm\u00b3</td></tr>" +
                "<tr><td>Weight Calculated</td><td>${FCMath.round(weightKG,3)} Kg.</td></tr>" +
                "</table>"

        // The email text must be built after the HTML is complete, because it is derived from
        // displayHTML.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)/*Compose email message*/
        // Writing to the shared FCHtmlData holder replaces whatever any earlier calculation stored
        // there.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Hollow Square Structural Section Weight Calculation"
        return true
    }

    /*---------Results strings--------*/
    var displayHTML = ""
    /**
     * These strings start empty and keep only the last successful report.
     */
    var emailHTML = ""

}
