/*
 * Holds the state of a screen that computes a reinforcing bar's total length from its bend shape
 * code and typed dimensions. The shape code in JCSteelTablesData picks both which of the nine
 * dimension fields setVisibility shows and which formula calculateResult applies, so setVisibility
 * must run for the current code before calculateResult is called. calculateResult parses only the
 * visible fields with their paired JCDoubleInput parsers and stops on any parse error. Otherwise
 * it sums the weighted dimension terms into resultL, fills the dialog text, and builds an HTML
 * report. The report, its email form and the dialog title are then written into FCHtmlData's
 * shared fields.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCDoubleInput
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.math.FCMath

/**
 * As an AndroidViewModel, it keeps this state for as long as the owning ViewModel scope lives, so
 * inputs survive configuration changes.
 */
class JCBendShapeLengthCalculatorViewModel(
    application: Application
) : AndroidViewModel(application){
    /**
     * Each dimension is a Compose state holder with a private setter, so the UI reads it but
     * cannot replace it. Changes go through JCDoubleInputData's setvisible, setinvalid and
     * seterror calls made by this class. The report labels dimd as bar diameter (d), dimr as
     * scheduling radius (r) and dimCapR as length (R).
     */
    var dimA by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimB by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimC by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimCapD by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimE by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimF by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimCapR by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimr by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    var dimd by mutableStateOf(JCDoubleInputData("0",false,"",false))
        private set
    /**
     * Set only by setVisibility, after hideAllInputs has cleared both flags. Codes 00, 01 and 67
     * turn on noCalViewVisible with no inputs. Every other listed code turns on
     * calculateButtonVisible, and unlisted codes leave both false.
     */
    var calculateButtonVisible by mutableStateOf(false)
        private set
    var noCalViewVisible by mutableStateOf(false)
        private set
    /**
     * calculateResult clears this at its start, and nothing in this class sets it to a non-empty
     * value.
     */
    var errorMessage by mutableStateOf("")
        private set
    /**
     * Changed only through setshowResultDialog; calculateResult never opens the dialog itself, so
     * the caller does that after a true return.
     */
    var showResultDialog by mutableStateOf(false)
        private set
    /**
     * The dialog title, subtitles and result lines are written only when calculateResult gets past
     * validation.
     */
    var dialogTitle by mutableStateOf("")
        private set
    var subTitle1 by mutableStateOf("")
        private set
    var subTitle2 by mutableStateOf("")
        private set
    var resultLine1 by mutableStateOf("")
        private set
    var resultLine2 by mutableStateOf("")
        private set
    var resultLine3 by mutableStateOf("")
        private set
    /**
     * There is one parser per dimension field, paired by name. Each keeps its last inputDouble,
     * inputOK and inputError between calls, and the formulas read inputDouble from these parsers,
     * not from the text fields.
     */
    private val ADouble = JCDoubleInput()
    private val BDouble = JCDoubleInput()
    private val CDouble = JCDoubleInput()
    private val capDDouble = JCDoubleInput()
    private val EDouble = JCDoubleInput()
    private val FDouble = JCDoubleInput()
    private val capRDouble = JCDoubleInput()
    private val rDouble = JCDoubleInput()
    private val dDouble = JCDoubleInput()
    /**
     * Persists across calls: a failed validation returns before this is touched, so it still holds
     * the previous length.
     */
    var resultL = 0.0
    /**
     * Both HTML strings are rebuilt from scratch on each successful calculation and also copied
     * into FCHtmlData.
     */
    var displayHTML = ""
    var emailHTML = ""
    var notesURL = "https://rebarnotes.example/bar-bending-shape-codes-as-per-bs-86662005/"
    /**
     * Evaluated once when the view model is built, by indexing formulaArray with shapeCodeIndex. A
     * later change of shape code in the same view model does not refresh it.
     */
    val formulaText = "Formula : ${JCBendShapeGridViewData.formulaArray[JCSteelTablesData.shapeCodeIndex]}"

    /**
     * Returns false, leaving resultL, the dialog text and both HTML strings as they were, when any
     * visible field fails to parse. Returns true after computing the length and publishing the
     * report.
     */
    fun calculateResult() :Boolean{
        // All invalid marks are cleared first, so a field flagged in an earlier failed attempt
        // loses its mark once it is corrected or hidden.
        errorMessage = ""
        dimA.setinvalid(false)
        dimB.setinvalid(false)
        dimC.setinvalid(false)
        dimCapD.setinvalid(false)
        dimE.setinvalid(false)
        dimF.setinvalid(false)
        dimCapR.setinvalid(false)
        dimr.setinvalid(false)
        dimd.setinvalid(false)
        // Failures accumulate in this flag rather than returning at the first one, so every bad
        // visible field gets flagged and given its error text in a single pass. Hidden fields are
        // skipped, and their parsers keep whatever value they last held.
        var error = false
        if (dimA.visible) {
            ADouble.processDoubleInput(false,dimA.input)
            if (!ADouble.inputOK) {
                dimA.setinvalid(true)
                dimA.seterror(ADouble.inputError)
                error = true
            }
        }
        if (dimB.visible) {
            BDouble.processDoubleInput(false,dimB.input)
            if (!BDouble.inputOK){
                dimB.setinvalid(true)
                dimB.seterror(BDouble.inputError)
                error = true
            }
        }
        if (dimC.visible) {
            CDouble.processDoubleInput(false,dimC.input)
            if (!CDouble.inputOK){
                dimC.setinvalid(true)
                dimC.seterror(CDouble.inputError)
                error = true
            }
        }
        if (dimCapD.visible) {
            capDDouble.processDoubleInput(false,dimCapD.input)
            if (!capDDouble.inputOK){
                dimCapD.setinvalid(true)
                dimCapD.seterror(capDDouble.inputError)
                error = true
            }
        }
        if (dimE.visible) {
            EDouble.processDoubleInput(false,dimE.input)
            if (!EDouble.inputOK){
                dimE.setinvalid(true)
                dimE.seterror(EDouble.inputError)
                error = true
            }
        }
        if (dimF.visible) {
            FDouble.processDoubleInput(false,dimF.input)
            if (!FDouble.inputOK){
                dimF.setinvalid(true)
                dimF.seterror(FDouble.inputError)
                error = true
            }
        }
        if (dimCapR.visible) {
            capRDouble.processDoubleInput(false,dimCapR.input)
            if (!capRDouble.inputOK){
                dimCapR.setinvalid(true)
                dimCapR.seterror(capRDouble.inputError)
                error = true
            }
        }
        // d is checked before r. The order has no effect on the outcome, because every visible
        // field is checked regardless of earlier failures.
        if (dimd.visible) {
            dDouble.processDoubleInput(false,dimd.input)
            if (!dDouble.inputOK){
                dimd.setinvalid(true)
                dimd.seterror(dDouble.inputError)
                error = true
            }
        }
        if (dimr.visible) {
            rDouble.processDoubleInput(false,dimr.input)
            if (!rDouble.inputOK){
                dimr.setinvalid(true)
                dimr.seterror(rDouble.inputError)
                error = true
            }
        }
        // Returning here means each formula reads only inputDouble values parsed successfully in
        // this call, provided setVisibility ran for the same code. In this class, every formula
        // branch reads only fields that its setVisibility branch makes visible.
        if (error) return false
        // Length formula for the selected BS 8666 shape code; unknown codes keep the previous result
        when (JCSteelTablesData.shapeCode){
            "11" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = -0.5*rDouble.inputDouble
                val L4 = -1*dDouble.inputDouble
                resultL = L1+L2+L3+L4
            }
            "12" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = -0.43*capRDouble.inputDouble
                val L4 = -1.2*dDouble.inputDouble
                resultL = L1+L2+L3+L4
            }
            "13" -> {
                val L1 = ADouble.inputDouble
                val L2 = 0.57*BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -1.6*dDouble.inputDouble
                resultL = L1+L2+L3+L4
            }
            "14" -> {
                val L1 = ADouble.inputDouble
                val L2 = CDouble.inputDouble
                val L3 = -4*dDouble.inputDouble
                resultL = L1+L2+L3
            }
            "15" -> {
                val L1 = ADouble.inputDouble
                val L2 = CDouble.inputDouble
                resultL = L1+L2
            }
            "21" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -1*rDouble.inputDouble
                val L5 = -2*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "22" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = -1.5*rDouble.inputDouble
                val L6 = -3*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "23" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -1*rDouble.inputDouble
                val L5 = -2*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "24" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                resultL = L1+L2+L3
            }
            "25" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = EDouble.inputDouble
                resultL = L1+L2+L3
            }
            "26" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                resultL = L1+L2+L3
            }
            "27" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -0.5*rDouble.inputDouble
                val L5 = -1*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "28" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -0.5*rDouble.inputDouble
                val L5 = -1*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "29" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = -1*rDouble.inputDouble
                val L5 = -2*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "31" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = -1.5*rDouble.inputDouble
                val L6 = -3*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "32" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = -1.5*rDouble.inputDouble
                val L6 = -3*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "33" -> {
                val L1 = 2*ADouble.inputDouble
                val L2 = 1.7*BDouble.inputDouble
                val L3 = 2*CDouble.inputDouble
                val L4 = -4*dDouble.inputDouble
                resultL = L1+L2+L3+L4
            }
            "34" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = EDouble.inputDouble
                val L5 = -0.5*rDouble.inputDouble
                val L6 = -1*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "35" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = EDouble.inputDouble
                val L5 = -0.5*rDouble.inputDouble
                val L6 = -1*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "36" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = -1*rDouble.inputDouble
                val L6 = -2*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
            "41" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = EDouble.inputDouble
                val L6 = -2*rDouble.inputDouble
                val L7 = -4*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6+L7
            }
            "44" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = EDouble.inputDouble
                val L6 = -2*rDouble.inputDouble
                val L7 = -4*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6+L7
            }
            "46" -> {
                val L1 = ADouble.inputDouble
                val L2 = 2*BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = EDouble.inputDouble
                resultL = L1+L2+L3+L4
            }
            "47" -> {
                val L1 = 2*ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L4 = 2*CDouble.inputDouble
                val L5 = 1.5*rDouble.inputDouble
                val L6 = -3*dDouble.inputDouble
                resultL = L1+L2+L4+L5+L6
            }
            "51" -> {
                val L1 = 2*ADouble.inputDouble
                val L2 = 2*BDouble.inputDouble
                val L3 = 2*CDouble.inputDouble
                val L4 = -2.5*rDouble.inputDouble
                val L5 = -5*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "56" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = 2*EDouble.inputDouble
                val L6 = -2.5*rDouble.inputDouble
                val L7 = -5*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6+L7
            }
            "63" -> {
                val L1 = 2*ADouble.inputDouble
                val L2 = 3*BDouble.inputDouble
                val L3 = 2*CDouble.inputDouble
                val L4 = -3*rDouble.inputDouble
                val L5 = -6*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5
            }
            "64" -> {
                val L1 = ADouble.inputDouble
                val L2 = BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = 2*capDDouble.inputDouble
                val L5 = EDouble.inputDouble
                val L6 = FDouble.inputDouble
                val L7 = -3*rDouble.inputDouble
                val L8 = -6*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6+L7+L8
            }
            "75" -> {
                val L1 = FCMath.pi*(ADouble.inputDouble-dDouble.inputDouble)
                val L2 = BDouble.inputDouble
                resultL = L1+L2
            }
            "77" -> {
                val L1 = FCMath.pi*CDouble.inputDouble
                val L2 = ADouble.inputDouble-dDouble.inputDouble
                resultL = L1*L2
            }
            "98" -> {
                val L1 = ADouble.inputDouble
                val L2 = 2*BDouble.inputDouble
                val L3 = CDouble.inputDouble
                val L4 = capDDouble.inputDouble
                val L5 = -2*rDouble.inputDouble
                val L6 = -4*dDouble.inputDouble
                resultL = L1+L2+L3+L4+L5+L6
            }
        }
        // The dialog text is set only after a formula has run. resultLine1 is Kotlin's default
        // Double text with no rounding, so the code 11 example shows 780.0.
        dialogTitle = "Bend Shape Length"
        subTitle1 = "As per BS 8666:2005"
        subTitle2 = ""
        resultLine1 = "$resultL"
        resultLine2 = ""
        resultLine3 = ""
        displayHTML = "<h1>$dialogTitle</h1>"
        // The header shows JCBendShapeGridViewData.bendShapeStandard, not subTitle1. The image
        // name is built from the shape code, so code 11 loads images/bsicons/sc11_icon.jpg.
        displayHTML = "<h1>$dialogTitle</h1><h2>As per ${JCBendShapeGridViewData.bendShapeStandard} </h2>" +
                "<img src = 'images/bsicons/sc${JCSteelTablesData.shapeCode}_icon.jpg'/>" +
                "<h3>$formulaText</h3>"+
                "<h2>Calculated Length L = ${resultL} </h2>"+
                "<table>"
        // Rows are appended only for visible fields, in a fixed order (d, r, A to F, then R). Each
        // row shows the raw typed text, not the parsed number.
        if(dimd.visible) displayHTML = "${displayHTML}<tr><td>Bar Diameter (d)</td><td>${dimd.input}</td></tr>"
        if(dimr.visible) displayHTML = "${displayHTML}<tr><td>Scheduling Radius (r)</td><td>${dimr.input}</td></tr>"
        if(dimA.visible) displayHTML = "${displayHTML}<tr><td>Length (A)</td><td>${dimA.input}</td></tr>"
        if(dimB.visible) displayHTML = "${displayHTML}<tr><td>Length (B)</td><td>${dimB.input}</td></tr>"
        if(dimC.visible) displayHTML = "${displayHTML}<tr><td>Length (C)</td><td>${dimC.input}</td></tr>"
        if(dimCapD.visible) displayHTML = "${displayHTML}<tr><td>Length (D)</td><td>${dimCapD.input}</td></tr>"
        if(dimE.visible) displayHTML = "${displayHTML}<tr><td>Length (E)</td><td>${dimE.input}</td></tr>"
        if(dimF.visible) displayHTML = "${displayHTML}<tr><td>Length (F)</td><td>${dimF.input}</td></tr>"
        if(dimCapR.visible) displayHTML = "${displayHTML}<tr><td>Length (R)</td><td>${dimCapR.input}</td></tr>"
        // The table must be closed before the email conversion below, which reads the finished
        // HTML.
        displayHTML = "$displayHTML</table>"
        // Derived from the completed displayHTML, so it must stay after every append to that
        // string.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
        // These shared fields are overwritten on every successful calculation, so they always hold
        // the most recent report.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = dialogTitle
        return true
    }
    /**
     * Resets all nine fields and both view flags, so a shape switch never leaves fields from the
     * previous code showing.
     */
    fun hideAllInputs(){
        dimA.setvisible(false)
        dimB.setvisible(false)
        dimC.setvisible(false)
        dimCapD.setvisible(false)
        dimE.setvisible(false)
        dimF.setvisible(false)
        dimCapR.setvisible(false)
        dimd.setvisible(false)
        dimr.setvisible(false)
        calculateButtonVisible = false
        noCalViewVisible = false
    }
    /**
     * Reads the current shapeCode after calling hideAllInputs, then shows only the fields that
     * code's formula reads. For codes that are not listed, everything stays hidden and both flags
     * stay false.
     */
    fun setVisibility(){
        hideAllInputs()
        when(JCSteelTablesData.shapeCode){
            "00" -> {
                noCalViewVisible = true
            }
            "01" -> {
                noCalViewVisible = true
            }
            "11" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "12" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimCapR.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "13" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "14" -> {
                dimA.setvisible(true)
                dimC.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "15" -> {
                dimA.setvisible(true)
                dimC.setvisible(true)
                calculateButtonVisible = true
            }
            "21" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "22" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "23" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "24" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                calculateButtonVisible = true
            }
            "25" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimE.setvisible(true)
                calculateButtonVisible = true
            }
            "26" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                calculateButtonVisible = true
            }
            "27" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "28" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "29" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "31" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "32" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "33" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "34" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimE.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "35" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimE.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "36" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "41" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimE.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "44" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimE.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "46" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimE.setvisible(true)
                calculateButtonVisible = true
            }
            "47" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "51" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "56" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimE.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "63" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "64" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimE.setvisible(true)
                dimF.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "67" -> {
                noCalViewVisible = true
            }
            "75" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "77" -> {
                dimA.setvisible(true)
                dimC.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
            "98" -> {
                dimA.setvisible(true)
                dimB.setvisible(true)
                dimC.setvisible(true)
                dimCapD.setvisible(true)
                dimr.setvisible(true)
                dimd.setvisible(true)
                calculateButtonVisible = true
            }
        }
    }
    /**
     * This is the only way to change showResultDialog, because its setter is private.
     */
    fun setshowResultDialog(mShowResultDialog:Boolean){
        showResultDialog=mShowResultDialog
    }
}
