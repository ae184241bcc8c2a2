/*
 * Estimates the concrete volume of a footing made of a rectangular raft with a truncated pyramid
 * on top, and reports it as HTML. Bottom and top plan sizes come in as two-sided area inputs, and
 * the raft and pyramid heights as length inputs, each held in Compose state. calculateResult
 * resets the error flags, parses every field with its own reusable parser and flags each failing
 * side or height. If any fails it returns false; otherwise it computes the volume, builds the
 * report and writes it into the shared FCHtmlData object.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCAreaInput
import `in`.co.obtato.common.support.input.JCAreaInputWithUnitsData
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.math.FCMath
import kotlin.math.sqrt

class JCTrapezoidFootingConcreteCalculatorViewModel(application: Application) : AndroidViewModel(application) {
    var notesURL = "https://www.calc-notes.example/trapezoid-footing-concrete-calculator/"
    /**
     * The defaults are a 4 by 4 foot bottom, a 2 by 2 foot top, a 0.5 foot raft and a 2 foot
     * pyramid height, so a result is available at once.
     */
    private val bottomSurfaceDimState : MutableState<JCAreaInputWithUnitsData> = mutableStateOf(JCAreaInputWithUnitsData("Feet",0, "4", "4", "", "", false, false))
    private val topSurfaceDimState : MutableState<JCAreaInputWithUnitsData> = mutableStateOf(JCAreaInputWithUnitsData("Feet",0, "2", "2", "", "", false, false))
    private val raftHeightState : MutableState<JCInputWithUnitsData> = mutableStateOf(JCInputWithUnitsData("Feet",0, "0.5", false, ""))
    private val trapezoidHeightState : MutableState<JCInputWithUnitsData> = mutableStateOf(JCInputWithUnitsData("Feet",0, "2", false, ""))
    private val errorMessageState : MutableState<String> = mutableStateOf("")

    /**
     * These parsers are reused across runs, and each run overwrites their OK flags, errors,
     * areaSQMM and lengthMM values.
     */
    private var bottomSurfaceDimData: JCAreaInput = JCAreaInput()
    private var topSurfaceDimData: JCAreaInput = JCAreaInput()
    private var raftHeightData: JCLengthInput = JCLengthInput()
    private var trapezoidHeightData: JCLengthInput = JCLengthInput()

    var displayHTML = ""
    var emailHTML = ""

    private fun setBottomSurfaceDim(input: JCAreaInputWithUnitsData) {
        bottomSurfaceDimState.value = input
    }

    private fun setTopSurfaceDim(input: JCAreaInputWithUnitsData) {
        topSurfaceDimState.value = input
    }
    private fun setRaftHeight(input: JCInputWithUnitsData) {
        raftHeightState.value = input
    }

    private fun setTrapezoidHeight(input: JCInputWithUnitsData) {
        trapezoidHeightState.value = input
    }

    private fun setErrorMessage(input: String) {
        errorMessageState.value = input
    }

    /**
     * Returns false without touching any output when a side or height fails to parse; otherwise it
     * publishes the report and returns true.
     */
    fun calculateResult(): Boolean {
        // Clears both side flags of both surfaces, so the errors from the previous run go away
        // once the fields are fixed.
        getBottomSurfaceDim().setinvalidSide1(false)
        getBottomSurfaceDim().setinvalidSide2(false)
        getTopSurfaceDim().setinvalidSide1(false)
        getTopSurfaceDim().setinvalidSide2(false)
        getRaftHeight().setinvalid(false)
        getTrapezoidHeight().setinvalid(false)

        var error = false

        // One parse fills both sides, and side1 and side2 are checked separately so that each bad
        // side gets its own flag and message.
        bottomSurfaceDimData.processAreaInput(getBottomSurfaceDim().side1, getBottomSurfaceDim().side2, getBottomSurfaceDim().unit)
        if (!bottomSurfaceDimData.side1OK) {
            getBottomSurfaceDim().setinvalidSide1(true)
            getBottomSurfaceDim().setside1Error(bottomSurfaceDimData.side1Error)
            error = true
        }
        if (!bottomSurfaceDimData.side2OK) {
            getBottomSurfaceDim().setinvalidSide2(true)
            getBottomSurfaceDim().setside2Error(bottomSurfaceDimData.side2Error)
            error = true
        }

        topSurfaceDimData.processAreaInput(getTopSurfaceDim().side1, getTopSurfaceDim().side2, getTopSurfaceDim().unit)
        if (!topSurfaceDimData.side1OK) {
            getTopSurfaceDim().setinvalidSide1(true)
            getTopSurfaceDim().setside1Error(topSurfaceDimData.side1Error)
            error = true
        }
        if (!topSurfaceDimData.side2OK) {
            getTopSurfaceDim().setinvalidSide2(true)
            getTopSurfaceDim().setside2Error(topSurfaceDimData.side2Error)
            error = true
        }

        raftHeightData.processLengthInput(false, getRaftHeight().input, getRaftHeight().unit)
        if (!raftHeightData.inputOK) {
            getRaftHeight().setinvalid(true)
            getRaftHeight().seterror(raftHeightData.inputError)
            error = true
        }
        trapezoidHeightData.processLengthInput(false, getTrapezoidHeight().input, getTrapezoidHeight().unit)
        if (!trapezoidHeightData.inputOK) {
            getTrapezoidHeight().setinvalid(true)
            getTrapezoidHeight().seterror(trapezoidHeightData.inputError)
            error = true
        }
        // Every field has been parsed and flagged before this point, so the user sees all problems
        // at once.
        if (error) return false

        // Raft prism plus frustum: h/3 * (A1 + A2 + sqrt(A1 * A2))
        val volumeMM = bottomSurfaceDimData.areaSQMM*raftHeightData.lengthMM+
                (trapezoidHeightData.lengthMM)/3*(bottomSurfaceDimData.areaSQMM+topSurfaceDimData.areaSQMM+
                sqrt(bottomSurfaceDimData.areaSQMM*topSurfaceDimData.areaSQMM))
        // With the defaults, working in feet: the raft is 16 × 0.5 = 8 ft³ and the pyramid is 2/3
        // × (16 + 4 + √64) = 18.667 ft³, about 26.667 ft³ or 0.755 m³ in total. The frustum term
        // is exact only when the top and bottom rectangles are similar.
        val volumeRounded = FCMath.round(volumeMM, 3)

        //Display Result String as HTML
        var str = "<h2>Result</h2>"+"<h3>Trapezoid Footing Calculation</h3>"+"<table>"
        // The two rows share a label and differ only in the unit conversion applied to the same
        // rounded mm³ volume.
        str += FCHtmlFunctions.tableRow("Concrete Volume", FCMath.cubicMMToCubicFeet(volumeRounded))
        str += FCHtmlFunctions.tableRow("Concrete Volume", FCMath.cubicMMToCubicMeters(volumeRounded))
        str += "</table>"

        str += "<h2>Input Data</h2>"
        str += "<h3>Bottom Surface Dimensions</h3>"
        str += "<table>"
        str += FCHtmlFunctions.tableRow("Length", bottomSurfaceDimData.side1StringWithUnit)
        str += FCHtmlFunctions.tableRow("Breadth", bottomSurfaceDimData.side2StringWithUnit)
        str += "</table>"

        str += "<h3>Top Surface Dimensions</h3>"
        str += "<table>"
        str += FCHtmlFunctions.tableRow("Length", topSurfaceDimData.side1StringWithUnit)
        str += FCHtmlFunctions.tableRow("Breadth", topSurfaceDimData.side2StringWithUnit)
        str += "</table>"

        str += "<h3>Heights</h3>"
        str += "<table>"
        str += FCHtmlFunctions.tableRow("Raft Height", raftHeightData.inputStringWithUnit)
        str += FCHtmlFunctions.tableRow("Trapezoid Height", trapezoidHeightData.inputStringWithUnit)
        str += "</table>"



        //HTML to Text
        emailHTML = FCHtmlFunctions.htmlToEmailText(str)

        // Writes to the shared FCHtmlData object, so the most recent successful calculator decides
        // what is shown and emailed.
        FCHtmlData.HTMLString = str
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Trapezoid Footing Concrete Calculator"
        return true
    }

    /**
     * The returned object is the one kept in state, and calculateResult sets its side flags and
     * errors in place.
     */
    fun getBottomSurfaceDim(): JCAreaInputWithUnitsData {
        return bottomSurfaceDimState.value
    }

    fun getTopSurfaceDim(): JCAreaInputWithUnitsData {
        return topSurfaceDimState.value
    }
    fun getRaftHeight(): JCInputWithUnitsData {
        return raftHeightState.value
    }
    fun getTrapezoidHeight(): JCInputWithUnitsData {
        return trapezoidHeightState.value
    }
    fun getErrorMessage(): String {
        return errorMessageState.value
    }

}
