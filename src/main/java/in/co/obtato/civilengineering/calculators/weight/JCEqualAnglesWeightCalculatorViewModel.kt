/*
 * Builds an equal-angle weight calculator's state for a Compose screen and turns the user's
 * entries into an HTML report. Each input is held as observable UI state, and a matching parser
 * object converts it into a number in a common unit. calculateResult clears old error flags,
 * parses every field and marks each failure. Only when all fields pass does it compute volume and
 * weight, build the report and an email version, and publish them through FCHtmlData. Callers
 * should check its Boolean result before showing that report.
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

class JCEqualAnglesWeightCalculatorViewModel(application: Application): AndroidViewModel(application) {
    var notesURL: String = "https://www.calcnotes.example/equal-angles-weight-calculator/"
    /**
     * Only used as a label for the density row in the report; choosing a material does not change
     * materialDensity here.
     */
    var materialType by  mutableStateOf(JCSpinnerData("Mild Steel (MS)", 0))
        private set
    /**
     * The default of 7.85 is read as g/cm³, which is the unit the report prints for density.
     */
    var materialDensity by mutableStateOf(JCDoubleInputData("7.85", false, ""))
        private set
    /**
     * Length defaults to feet while side and thickness default to millimetres; the parsers convert
     * each to millimetres through lengthMM before any arithmetic.
     */
    var sectionLength by  mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
        private set
    var sectionSide by  mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    var sectionThickness by  mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    /**
     * Unlike the other inputs, quantity has a public setter, so the screen can replace it
     * directly.
     */
    var sectionQuantity by  mutableStateOf(JCDoubleInputData("1", false, ""))
    var errorMessage: String by mutableStateOf("")
        private set

    //CALCULATED VARIABLES
    private var materialDensityData=JCDoubleInput()
    /**
     * These parsers keep their last parsed values, so they are only read after a successful pass
     * in calculateResult.
     */
    private var sectionLengthData=JCLengthInput()
    private var sectionSideData=JCThicknessInput()
    private var sectionThicknessData=JCThicknessInput()
    private var sectionQuantityData=JCDoubleInput()
    /**
     * Intermediate results are kept as fields but are rewritten on every successful call.
     */
    private var totalVolume=0.0
    private var density=0.0
    private var weightKG=0.0
    private var weightLBS=0.0
    //STRINGS TO BE PASSED
    var displayHTML = ""
    var emailHTML =""

    /**
     * Returns true and refreshes the report only when every input parses; on false the error flags
     * on the input state say which fields failed.
     */
    fun calculateResult():Boolean{
        //PROCESS INPUTS
        var inputInvalid: Boolean = false

        // SET ALL ERRORS TO FALSE AS THEY MAY NO LONGER BE ERRORS, THEY'LL BE RECHECKED NOW
        materialDensity.setinvalid(false)
        // Flags are cleared before parsing so a field fixed since the last run no longer shows its
        // error.
        sectionLength.setinvalid(false)
        sectionSide.setinvalid(false)
        sectionThickness.setinvalid(false)
        sectionQuantity.setinvalid(false)

        //PROCESS DENSITY INPUT
        materialDensityData.processDoubleInput(false,materialDensity.input)
        // Each check only records the failure and carries on, so every bad field is flagged in one
        // pass rather than stopping at the first.
        if(!materialDensityData.inputOK){
            inputInvalid=true
            materialDensity.setinvalid(true)
            materialDensity.seterror(materialDensityData.inputError)
        }

        //PROCESS SECTION LENGTH
        sectionLengthData.processLengthInput(false,sectionLength.input,sectionLength.unit)
        if(!sectionLengthData.inputOK){
            inputInvalid = true
            sectionLength.setinvalid(true)
            sectionLength.seterror(sectionLengthData.inputError)
        }

        //PROCESS SECTION SIDE
        sectionSideData.processThicknessInput(sectionSide.input,sectionSide.unit)
        if(!sectionSideData.inputOK){
            inputInvalid = true
            sectionSide.setinvalid(true)
            sectionSide.seterror(sectionSideData.inputError)
        }

        //PROCESS SECTION THICKNESS
        sectionThicknessData.processThicknessInput(sectionThickness.input,sectionThickness.unit)
        if(!sectionThicknessData.inputOK){
            inputInvalid = true
            sectionThickness.setinvalid(true)
            sectionThickness.seterror(sectionThicknessData.inputError)
        }

        //PROCESS SECTION QUANTITY
        sectionQuantityData.processDoubleInput(false,sectionQuantity.input)
        if(!sectionQuantityData.inputOK){
            inputInvalid = true
            sectionQuantity.setinvalid(true)
            sectionQuantity.seterror(sectionQuantityData.inputError)
        }

        //DO CALCULATIONS

        if(!inputInvalid) {
            // Two legs of length L, side S and thickness T, with the overlapping corner counted
            // once: L·S·T + L·(S−T)·T. For 1000 × 50 × 6 mm this is 300000 + 264000 = 564000 mm³.
            totalVolume = sectionLengthData.lengthMM * sectionSideData.lengthMM * sectionThicknessData.lengthMM +
                    sectionLengthData.lengthMM * (sectionSideData.lengthMM - sectionThicknessData.lengthMM) * sectionThicknessData.lengthMM
            // Dividing g/cm³ by 1,000,000 gives kg/mm³, so 7.85 becomes 0.00000785; with 564000
            // mm³ and quantity 1 the weight is about 4.427 kg.
            density = materialDensityData.inputDouble / 1000000 //IN KG/MMCUBE
            weightKG=totalVolume*density*sectionQuantityData.inputDouble
            // Converts kilograms to pounds.
            weightLBS=weightKG*2.20462

            //GENERATE OUTPUT TEXT
            displayHTML = "<h1>Equal Angle Weight</h1>"
            displayHTML += "<h3>Result</h3>"
            displayHTML += "<table>"
            // Prints the quantity exactly as typed rather than the parsed number.
            displayHTML += "<tr><td>Number of Sections</td><td>"+sectionQuantity.input+"</td></tr>"
            displayHTML += "<tr><td>Weight of Section (Kg)</td><td>"+ FCMath.round(weightKG, 3) +"</td></tr>"
            displayHTML += "<tr><td>Weight of Section (Lbs)</td><td>"+ FCMath.round(weightLBS, 3) +"</td></tr>"
            displayHTML += "</table>"


            displayHTML += "<h3>INPUT SIZES</h3>"
            displayHTML += "<table>"
            displayHTML += "<tr><td>Section Length</td><td>"+ sectionLengthData.inputStringWithUnit +"</td></tr>"
            displayHTML += "<tr><td>Section Side</td><td>"+ sectionSideData.inputStringWithUnit +"</td></tr>"
            displayHTML += "<tr><td>section Thickness</td><td>"+ sectionThicknessData.inputStringWithUnit +"</td></tr>"
            displayHTML += "</table>"


            displayHTML += "<h3>CALCULATIONS</h3>"
            displayHTML += "<table>"
            // toInt drops the fractional part of the volume instead of rounding it.
            displayHTML += "<tr><td>Volume Calculated</td><td>"+ totalVolume.toInt() +
                    " mm\u00b3</td></tr>"
            // Multiplying back by 1,000,000 shows the density in g/cm³ as entered.
            displayHTML += "<tr><td>"+ materialType.spinnerValue +" Density</td><td>"+ FCMath.round(density*1000000,3) +" g/cm\u00b3</td></tr>"
            displayHTML += "<tr><td>Weight Calculated</td><td>"+ FCMath.round(weightKG, 3) +" Kg.</td></tr>"
            displayHTML += "</table>"

            // The email text is derived from the finished display HTML, so it must come after the
            // last table is appended.
            emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
            //UPDATE STRINGS IN TOP LEVEL
            FCHtmlData.HTMLString = displayHTML
            // FCHtmlData is shared state read elsewhere; it is only written on success, so a
            // failed run leaves the previous report there.
            FCHtmlData.emailString = emailHTML
            FCHtmlData.webviewTitle = "Equal Angle Weight Calculation"
            return true
        }else return false
    }


}
