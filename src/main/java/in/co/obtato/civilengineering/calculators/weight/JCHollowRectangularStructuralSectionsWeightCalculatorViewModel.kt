/*
 * Holds the inputs for a hollow rectangular section weight calculator as observable Compose state
 * and computes the section's weight. calculateResult resets error flags, parses length, both
 * sides, thickness, density and quantity, and adds a cross-check that the wall fits inside the
 * smaller side. If everything passes, it subtracts the hollow core from the solid block to get
 * metal volume, multiplies by density and quantity, and builds an HTML report and its email text.
 * The results go to the shared FCHtmlData fields, and the Boolean return tells the caller whether
 * that happened.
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

class JCHollowRectangularStructuralSectionsWeightCalculatorViewModel(application: Application): AndroidViewModel(application) {
    var notesURL: String = "https://www.calcnotes.example/hollow-rectangular-structural-sections-weight-calculator/"
    /**
     * Used only as the density row's label; picking a material does not change materialDensity in
     * this class.
     */
    var materialType by  mutableStateOf(JCSpinnerData("Mild Steel (MS)", 0))
        private set
    /**
     * 7.85 is treated as g/cm³, matching the unit shown in the report.
     */
    var materialDensity by mutableStateOf(JCDoubleInputData("7.85", false, ""))
        private set
    /**
     * Length starts in feet and the cross-section sizes in millimetres; all are converted to
     * millimetres via lengthMM before use.
     */
    var sectionLength by  mutableStateOf(JCInputWithUnitsData("Feet", 0, "0", false, ""))
        private set
    var sectionLongSide by  mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    var sectionShortSide by  mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    var sectionThickness by  mutableStateOf(JCInputWithUnitsData("MM", 0, "0", false, ""))
        private set
    /**
     * Quantity has a public setter, unlike the other input states.
     */
    var sectionQuantity by  mutableStateOf(JCDoubleInputData("1", false, ""))
    var errorMessage: String by mutableStateOf("")
        private set

    //CALCULATED VARIABLES
    private var materialDensityData=JCDoubleInput()
    /**
     * Parser objects retain their last results, so their lengthMM and inputDouble values are only
     * trusted after the checks below all pass.
     */
    private var sectionLengthData=JCLengthInput()
    private var sectionLongSideData=JCThicknessInput()
    private var sectionShortSideData=JCThicknessInput()
    private var sectionThicknessData=JCThicknessInput()
    private var sectionQuantityData=JCDoubleInput()
    /**
     * Kept between calls but overwritten on each successful calculation.
     */
    private var solidVolume=0.0
    private var holeVolume=0.0
    private var metalVolume=0.0
    private var density=0.0
    private var weightKG=0.0
    private var weightLBS=0.0
    //STRINGS TO BE PASSED
    var displayHTML = ""
    var emailHTML =""

    /**
     * Returns false without touching the report when any input fails; failing fields have their
     * invalid flag and error text set.
     */
    fun calculateResult():Boolean{
        //PROCESS INPUTS
        var inputInvalid: Boolean = false

        // SET ALL ERRORS TO FALSE AS THEY MAY NO LONGER BE ERRORS, THEY'LL BE RECHECKED NOW
        materialDensity.setinvalid(false)
        // Clearing first stops errors from a previous run sticking to fields that are now valid.
        sectionLength.setinvalid(false)
        sectionLongSide.setinvalid(false)
        sectionShortSide.setinvalid(false)
        sectionThickness.setinvalid(false)
        sectionQuantity.setinvalid(false)

        //PROCESS DENSITY INPUT
        materialDensityData.processDoubleInput(false,materialDensity.input)
        // No early return: every field is checked so all problems show at once.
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

        //PROCESS SECTION LONG SIDE
        sectionLongSideData.processThicknessInput(sectionLongSide.input,sectionLongSide.unit)
        if(!sectionLongSideData.inputOK){
            inputInvalid = true
            sectionLongSide.setinvalid(true)
            sectionLongSide.seterror(sectionLongSideData.inputError)
        }

        //PROCESS SECTION SHORT SIDE
        sectionShortSideData.processThicknessInput(sectionShortSide.input,sectionShortSide.unit)
        if(!sectionShortSideData.inputOK){
            inputInvalid = true
            sectionShortSide.setinvalid(true)
            sectionShortSide.seterror(sectionShortSideData.inputError)
        }

        //PROCESS SECTION THICKNESS
        sectionThicknessData.processThicknessInput(sectionThickness.input,sectionThickness.unit)
        if(!sectionThicknessData.inputOK){
            inputInvalid = true
            sectionThickness.setinvalid(true)
            sectionThickness.seterror(sectionThicknessData.inputError)
        }
        // Runs only when all three sizes parsed, since their lengthMM values are otherwise not
        // current. Two walls must fit in the smaller side: thickness 30 with short side 50 gives
        // 60 > 50 and is rejected, while 25 gives exactly 50 and passes with an empty core.
        // Because it needs thicknessData.inputOK, it never overwrites a parse error.
        if(sectionShortSideData.inputOK && sectionLongSideData.inputOK && sectionThicknessData.inputOK &&
            sectionThicknessData.lengthMM * 2 > minOf(sectionShortSideData.lengthMM, sectionLongSideData.lengthMM)){
            inputInvalid = true
            sectionThickness.setinvalid(true)
            sectionThickness.seterror("Thickness cannot be more than half the short side")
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
            // Solid block of length × short side × long side; for 1000 × 50 × 100 mm this is
            // 5,000,000 mm³.
            solidVolume = sectionLengthData.lengthMM * sectionShortSideData.lengthMM * sectionLongSideData.lengthMM
            // Core shrinks by one wall on each side; with 4 mm walls it is 1000 × 42 × 92 =
            // 3,864,000 mm³.
            holeVolume = sectionLengthData.lengthMM * (sectionShortSideData.lengthMM - sectionThicknessData.lengthMM * 2) * (sectionLongSideData.lengthMM - 2 * sectionThicknessData.lengthMM)
            // Metal left is 5,000,000 − 3,864,000 = 1,136,000 mm³.
            metalVolume = solidVolume - holeVolume
            // g/cm³ divided by 1,000,000 gives kg/mm³; 7.85 becomes 0.00000785.
            density = materialDensityData.inputDouble / 1000000 //IN KG/MMCUBE
            // With the numbers above and quantity 1, this is about 8.918 kg.
            weightKG=metalVolume*density*sectionQuantityData.inputDouble
            // Kilograms to pounds.
            weightLBS=weightKG*2.20462

            //GENERATE OUTPUT TEXT
            displayHTML = "<h1>Hollow Rectangular Section Weight</h1>"
            displayHTML += "<h3>Result</h3>"
            displayHTML += "<table>"
            // Shows the parsed quantity as a Double, so an entry of 2 is printed as 2.0.
            displayHTML += "<tr><td>Number of Sections</td><td>"+sectionQuantityData.inputDouble+"</td></tr>"
            displayHTML += "<tr><td>Weight of Section (Kg)</td><td>"+ FCMath.round(weightKG, 3) +"</td></tr>"
            displayHTML += "<tr><td>Weight of Section (Lbs)</td><td>"+ FCMath.round(weightLBS, 3) +"</td></tr>"
            displayHTML += "</table>"


            displayHTML += "<h3>INPUT SIZES</h3>"
            displayHTML += "<table>"
            displayHTML += "<tr><td>Section Length</td><td>"+ sectionLengthData.inputStringWithUnit +"</td></tr>"
            displayHTML += "<tr><td>Section Short Side</td><td>"+ sectionShortSideData.inputStringWithUnit +"</td></tr>"
            displayHTML += "<tr><td>section Long Side</td><td>"+ sectionLongSideData.inputStringWithUnit +"</td></tr>"
            displayHTML += "<tr><td>section Thickness</td><td>"+ sectionThicknessData.inputStringWithUnit +"</td></tr>"
            displayHTML += "</table>"


            displayHTML += "<h3>CALCULATIONS</h3>"
            displayHTML += "<table>"
            // toInt truncates the volume toward zero rather than rounding.
            displayHTML += "<tr><td>Volume Calculated</td><td>"+ metalVolume.toInt() +
                    " mm\u00b3</td></tr>"
            // Scaling back by 1,000,000 returns the density to g/cm³ for display.
            displayHTML += "<tr><td>"+ materialType.spinnerValue +" Density</td><td>"+ FCMath.round(density*1000000,3) +" g/cm\u00b3</td></tr>"
            displayHTML += "<tr><td>Weight Calculated</td><td>"+ FCMath.round(weightKG, 3) +" Kg.</td></tr>"
            displayHTML += "</table>"

            // Generated from the complete display HTML, so it must follow the last append.
            emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
            //UPDATE STRINGS IN TOP LEVEL
            FCHtmlData.HTMLString = displayHTML
            // FCHtmlData is shared across screens; it changes only on success, so after a failed
            // run it still holds the earlier report.
            FCHtmlData.emailString = emailHTML
            FCHtmlData.webviewTitle = "Hollow Rectangular Structural Section Weight Calculation"
            return true
        }else return false
    }


}
