/*
 * Validates the inputs for a floor-tile estimate and, when all are valid, works out the number of
 * tiles needed for the floor plus a skirting band around the walls. calculateResult is the single
 * entry point: it clears old error flags, parses each Compose-backed input into its matching data
 * object, and flags every field that fails. It does arithmetic only when every input passes. It
 * then builds an HTML report, an email form of that report, and copies both into the shared
 * FCHtmlData holder for display.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCAreaInput
import `in`.co.obtato.common.support.input.JCAreaInputWithUnitsData
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.input.JCInputFunctions
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCPercentageInput
import `in`.co.obtato.common.support.math.FCMath

class JCFloorTilesCalculatorViewModel(application: Application) : AndroidViewModel(application) {

    var notesURL: String = "https://notes.example/number-floor-tiles-calculator/"

    /**
     * Observable input holders with private setters, so only this view model replaces them;
     * calculateResult writes error flags and messages through their own setter methods.
     */
    var roomDimensions by mutableStateOf(JCAreaInputWithUnitsData("Feet", 0, "10", "10", "", "", false, false)); private set
    var tileDimensions by mutableStateOf(JCAreaInputWithUnitsData("Feet", 0, "1.5", "1.5", "", "", false, false)); private set
    var doorWidth by mutableStateOf(JCInputWithUnitsData("Feet", 0, "3", false, "")); private set
    var skirtingHeight by mutableStateOf(JCInputWithUnitsData("Feet", 0, "0.5", false, "")); private set
    var wastagePercentage by mutableStateOf(JCDoubleInputData("5", false, "")); private set

    var errorMessage by mutableStateOf(""); private set

    /**
     * Set only after every input passes; until the first successful calculation it stays 0.0.
     */
    var wastageDouble: Double = 0.0

    /**
     * Parsed counterparts of the inputs above: the two area objects are reused and refilled by
     * processAreaInput, while the length and percentage objects are replaced on every call.
     */
    private var roomDimensionsData = JCAreaInput()
    private var tileDimensionsData = JCAreaInput()
    private var doorWidthData = JCLengthInput()
    private var skirtingHeightData = JCLengthInput()
    private var wastagePercentageData = JCPercentageInput()

    /**
     * Overwritten only on a successful run, so after a failed run they still hold the previous
     * report.
     */
    var displayHTML: String = ""
    var emailHTML: String = ""

    /**
     * Returns false with only error flags updated when any field is invalid; returns true after
     * the report strings and FCHtmlData are written.
     */
    fun calculateResult(): Boolean {
        // Flags are cleared first so a field corrected since the last run no longer shows its old
        // error.
        roomDimensions.setinvalidSide1(false); roomDimensions.setinvalidSide2(false)
        tileDimensions.setinvalidSide1(false); tileDimensions.setinvalidSide2(false)
        doorWidth.setinvalid(false); skirtingHeight.setinvalid(false)
        wastagePercentage.setinvalid(false)
        // Accumulates failures instead of returning early, so every bad field is flagged in one
        // pass.
        var wrongInput = false

        roomDimensionsData.processAreaInput(roomDimensions.side1, roomDimensions.side2, roomDimensions.unit)
        if (!roomDimensionsData.side1OK) {
            roomDimensions.setinvalidSide1(true)
            roomDimensions.setside1Error(roomDimensionsData.side1Error)
            wrongInput = true
        }
        if (!roomDimensionsData.side2OK) {
            roomDimensions.setinvalidSide2(true)
            roomDimensions.setside2Error(roomDimensionsData.side2Error)
            wrongInput = true
        }
        tileDimensionsData.processAreaInput(tileDimensions.side1, tileDimensions.side2, tileDimensions.unit)
        if (!tileDimensionsData.side1OK) {
            tileDimensions.setinvalidSide1(true)
            tileDimensions.setside1Error(tileDimensionsData.side1Error)
            wrongInput = true
        }
        if (!tileDimensionsData.side2OK) {
            tileDimensions.setinvalidSide2(true)
            tileDimensions.setside2Error(tileDimensionsData.side2Error)
            wrongInput = true
        }
        doorWidthData = JCInputFunctions().getLengthInput(false, doorWidth.input, doorWidth.unit)
        if (!doorWidthData.inputOK) {
            doorWidth.setinvalid(true)
            doorWidth.seterror(doorWidthData.inputError)
            wrongInput = true
        }
        skirtingHeightData = JCInputFunctions().getLengthInput(false, skirtingHeight.input, skirtingHeight.unit)
        if (!skirtingHeightData.inputOK) {
            skirtingHeight.setinvalid(true)
            skirtingHeight.seterror(skirtingHeightData.inputError)
            wrongInput = true
        }

        wastagePercentageData = JCInputFunctions().getPercentageInput(true, wastagePercentage.input)
        if (!wastagePercentageData.inputOK) {
            wastagePercentage.setinvalid(true)
            wastagePercentage.seterror(wastagePercentageData.inputError)
            wrongInput = true
        }

        // Guards all arithmetic below, so no calculation runs on input that failed parsing.
        if (wrongInput) return false
        wastageDouble = wastagePercentageData.percentage
        val perimeterMM = roomDimensionsData.perimeterMM
        val doorWidthMM = doorWidthData.lengthMM
        // The door width is subtracted because no skirting runs across the doorway.
        val skirtingPerimeterMM = perimeterMM - doorWidthMM
        // Skirting area in square millimetres is its height times the skirting run; it is added to
        // the floor area so both are tiled from one count.
        val perimeterSqMM = skirtingHeightData.lengthMM * skirtingPerimeterMM
        val tilesAreaMM = roomDimensionsData.areaSQMM + perimeterSqMM
        // Worked example with the defaults, if the room gives 40 ft perimeter and 100 sq ft area:
        // skirting run 37 ft, skirting area 18.5 sq ft, total 118.5 sq ft, divided by 2.25 sq ft
        // per tile gives about 52.67 tiles.
        val numberTheoretical = tilesAreaMM / tileDimensionsData.areaSQMM
        // A wastage of 5 becomes a factor of 1.05, so 52.67 tiles become about 55.3 before
        // FCMath.round to zero places.
        val result = FCMath.round((1 + wastageDouble / 100) * numberTheoretical, 0)

        //          *** HTML String ***
        displayHTML = "<h2>Result</h2>"
        // The theoretical count is rounded here only for display; the unrounded value was used for
        // the wasted-tile result above.
        displayHTML += "<h3>Number of Floor Tiles Required</h3>" +
                "<table>" + FCHtmlFunctions.tableRow("Theoretical Tiles Required", FCMath.round(numberTheoretical, 0).toString()) +
                FCHtmlFunctions.tableRow("Actual Tiles Required", result.toString()) + "</table>" +
                "<h2>Input Data</h2>" + "<table>" +
                FCHtmlFunctions.tableRow("Room Dimensions", roomDimensionsData.side1StringWithUnit + " x " + roomDimensionsData.side2StringWithUnit) +
                FCHtmlFunctions.tableRow("Tile Dimensions", tileDimensionsData.side1StringWithUnit + " x " + tileDimensionsData.side2StringWithUnit) +
                FCHtmlFunctions.tableRow("Door Width", doorWidthData.inputStringWithUnit) +
                FCHtmlFunctions.tableRow("Skirting Height", skirtingHeightData.inputStringWithUnit) +
                FCHtmlFunctions.tableRow("Tile Wastage Percent", "$wastageDouble%") +
                "</table>" + "<h3>Calculations</h3>" + "<table>" +
                FCHtmlFunctions.tableRow("Total Room Area : Sq.feet", roomDimensionsData.areaSQFeet) +
                FCHtmlFunctions.tableRow("Total Room Area : Sq.meters", roomDimensionsData.areaSQMeters) +
                FCHtmlFunctions.tableRow("Room Perimeter : feet", roomDimensionsData.perimeterFeet) +
                FCHtmlFunctions.tableRow("Room Perimeter : meter", roomDimensionsData.perimeterMeters) +
                FCHtmlFunctions.tableRow("Skirting Perimeter : feet", FCMath.mmToFeet(skirtingPerimeterMM)) +
                FCHtmlFunctions.tableRow("Skirting Perimeter : meter", FCMath.mmToMeters(skirtingPerimeterMM)) +
                FCHtmlFunctions.tableRow("Skirting Area : feet", FCMath.sqMMToSQFeet(perimeterSqMM)) +
                FCHtmlFunctions.tableRow("Skirting Area : meter", FCMath.sqMMToSQMeters(perimeterSqMM)) +
                FCHtmlFunctions.tableRow("Total Tiling Area : Sq.feet", FCMath.sqMMToSQFeet(tilesAreaMM)) +
                FCHtmlFunctions.tableRow("Total Tiling Area : Sq.meter", FCMath.sqMMToSQMeters(tilesAreaMM)) +
                FCHtmlFunctions.tableRow("Single Tile Area", tileDimensionsData.areaSQFeet) +
                FCHtmlFunctions.tableRow("Single Tile Area", tileDimensionsData.areaSQMeters) +
                "</table>"
        // Derived from the finished display HTML, so it must follow the full string build.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
        // FCHtmlData is shared state read elsewhere; it is written last, only on success, so it
        // never holds a partial report.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Floor Tiles Calculator"
        return true
    }
}
