/*
 * Works out how many bricks, and how much cement and sand, a brick wall needs, from the brick
 * size, mix ratio, mortar joint thickness, wall size, wall type, and the wastage and bulkage
 * percentages. The Compose state fields hold what the user typed and carry per-field error flags.
 * calculateResult passes each field through a private parser object, marks any field that fails,
 * and returns false if any did. Otherwise it works the mortar volume out in cubic millimetres from
 * the parsed millimetre values and splits it by the mix ratio. It then builds an HTML report and
 * copies it into the shared FCHtmlData fields.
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
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCPercentageInput
import `in`.co.obtato.common.support.input.JCSpinnerData
import `in`.co.obtato.common.support.input.JCThicknessInput
import `in`.co.obtato.common.support.input.JCVolumeInput
import `in`.co.obtato.common.support.input.JCVolumeInputWithUnitsData
import `in`.co.obtato.common.support.math.FCMath

/**
 * Holds the form state for the calculator screen, and turns it into a result when calculateResult
 * is called.
 */
class JCBrickworkBricksCementSandCalculatorViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Only the exact string "Single Brick" counts as a single wall; any other spinnerValue takes
     * the double brick branch in calculateResult.
     */
    var wallType by mutableStateOf(
        JCSpinnerData("Single Brick", 0)
    )
    /**
     * In the calculation, side1 runs along the course, side2 is the depth of the joint and side3
     * is the brick height, so the 190 x 90 x 90 defaults fill them in that order.
     */
    var brickDimensions by mutableStateOf(
        JCVolumeInputWithUnitsData(
            "MM", 0, "190", "90", "90", "",
            "", "", false, false, false
        )
    )

    /**
     * The cement and sand values are parts of a mix, not fractions: calculateResult divides each
     * by their sum, so 1:6 and 2:12 give the same quantities.
     */
    var cementRatio by mutableStateOf(
        JCDoubleInputData("1.0", false, "")
    )
        private set
    var sandRatio by mutableStateOf(
        JCDoubleInputData("6.0", false, "")
    )
        private set

    /**
     * The same thickness is used for the vertical joints, the bed joints and, in a double wall,
     * the joint between the two leaves.
     */
    var mortarThickness by mutableStateOf(
        JCInputWithUnitsData("MM", 0, "12", false, "Invalid Mortar Thickness")
    )
        private set

    var wallLength by mutableStateOf(
        JCInputWithUnitsData("Feet", 0, "3", false, "Invalid Wall Length")
    )
        private set

    var wallHeight by mutableStateOf(
        JCInputWithUnitsData("Feet", 0, "5", false, "Invalid Wall Height")
    )
        private set

    /**
     * The wastage and bulkage percentages are added together, not compounded, before they scale
     * the mortar volume.
     */
    var mortarWastagePercentage by mutableStateOf(
        JCDoubleInputData("20", false, "Invalid Mortar Percentage")
    )
        private set
    var mortarBulkagePercentage by mutableStateOf(
        JCDoubleInputData("35", false, "Invalid Mortar Percentage")
    )
        private set


    var errorMessage by mutableStateOf("")
        private set

    /**
     * The parsers are kept between calls; each process call refills their OK flags, error texts
     * and millimetre values, and the arithmetic reads those values, so it must run after them.
     */
    private var brickDimensionsData = JCVolumeInput()
    private var cementRatioData = JCDoubleInput()
    private var sandRatioData = JCDoubleInput()
    private var mortarThicknessData = JCThicknessInput()
    private var wallHeightData = JCLengthInput()
    private var wallLengthData = JCLengthInput()
    private var mortarWastagePercentageData = JCPercentageInput()
    private var mortarBulkagePercentageData = JCPercentageInput()

    /**
     * Both strings are replaced only on a successful call; after invalid input they still hold the
     * last good report.
     */
    var displayHTML: String = ""
    var emailHTML: String = ""
    var notesURL: String = "https://www.calculator-notes.example"

    /**
     * Returns false and leaves the failing fields flagged when any input is invalid; returns true
     * once the report strings and FCHtmlData are updated.
     */
    fun calculateResult() : Boolean {
        // Flags are cleared first so that a field fixed since the last call stops showing its old
        // error.
        brickDimensions.setinvalidSide1(false)
        brickDimensions.setinvalidSide2(false)
        brickDimensions.setinvalidSide3(false)
        cementRatio.setinvalid(false)
        sandRatio.setinvalid(false)
        mortarThickness.setinvalid(false)
        wallHeight.setinvalid(false)
        wallLength.setinvalid(false)
        mortarWastagePercentage.setinvalid(false)
        mortarBulkagePercentage.setinvalid(false)

        // Every field is checked even after one fails, so a single call flags all bad inputs at
        // once.
        var invalidInput = false

        // The unit is applied here, so the side1MM to side3MM values read below are already in
        // millimetres whatever unit was picked.
        brickDimensionsData.processVolumeInput(brickDimensions.side1, brickDimensions.side2, brickDimensions.side3, brickDimensions.unit)
        if (!brickDimensionsData.side1OK) {
            brickDimensions.setinvalidSide1(true)
            brickDimensions.setside1Error(brickDimensionsData.side1Error)
            invalidInput = true
        }
        if (!brickDimensionsData.side2OK) {
            brickDimensions.setinvalidSide2(true)
            brickDimensions.setside2Error(brickDimensionsData.side2Error)
            invalidInput = true
        }
        if (!brickDimensionsData.side3OK) {
            brickDimensions.setinvalidSide3(true)
            brickDimensions.setside3Error(brickDimensionsData.side3Error)
            invalidInput = true
        }

        cementRatioData.processDoubleInput(false, cementRatio.input)
        if (!cementRatioData.inputOK) {
            cementRatio.setinvalid(true)
            cementRatio.seterror(cementRatioData.inputError)
            invalidInput = true
        }

        sandRatioData.processDoubleInput(false, sandRatio.input)
        if (!sandRatioData.inputOK) {
            sandRatio.setinvalid(true)
            sandRatio.seterror(sandRatioData.inputError)
            invalidInput = true
        }


        mortarThicknessData.processThicknessInput(mortarThickness.input, mortarThickness.unit)
        if (!mortarThicknessData.inputOK) {
            mortarThickness.setinvalid(true)
            mortarThickness.seterror(mortarThicknessData.inputError)
            invalidInput = true
        }

        wallHeightData.processLengthInput(false, wallHeight.input, wallHeight.unit)
        if (!wallHeightData.inputOK) {
            wallHeight.setinvalid(true)
            wallHeight.seterror(wallHeightData.inputError)
            invalidInput = true
        }

        wallLengthData.processLengthInput(false, wallLength.input, wallLength.unit)
        if (!wallLengthData.inputOK) {
            wallLength.setinvalid(true)
            wallLength.seterror(wallLengthData.inputError)
            invalidInput = true
        }

        mortarWastagePercentageData.processPercentageInput(true, mortarWastagePercentage.input)
        if (!mortarWastagePercentageData.inputOK) {
            mortarWastagePercentage.setinvalid(true)
            mortarWastagePercentage.seterror(mortarWastagePercentageData.inputError)
            invalidInput = true
        }

        mortarBulkagePercentageData.processPercentageInput(true, mortarBulkagePercentage.input)
        if (!mortarBulkagePercentageData.inputOK) {
            mortarBulkagePercentage.setinvalid(true)
            mortarBulkagePercentage.seterror(mortarBulkagePercentageData.inputError)
            invalidInput = true
        }

        // Returning here keeps the formulas below from running on fields that failed to parse.
        if (invalidInput) {
            return false
        }

        // All lengths below are in millimetres, so volumes come out in mm³, and dividing by 1e9
        // gives cubic metres.
        val partsPerCubicMeter = 1e09

        // Calculate the result
        val cementRatioValue =
            cementRatioData.inputDouble / (cementRatioData.inputDouble + sandRatioData.inputDouble)
        // For 1:6 the cement share is 1/7 ≈ 0.143 and the sand share is 6/7 ≈ 0.857; the two
        // shares sum to 1, so the whole mortar volume is split between them.
        val sandRatioValue =
            sandRatioData.inputDouble / (cementRatioData.inputDouble + sandRatioData.inputDouble)

        // Each brick takes its own length plus one joint. Both counts stay fractional and are
        // never floored: with the defaults, 914.4 / (190 + 12) ≈ 4.527 bricks per layer and 1524 /
        // (90 + 12) ≈ 14.94 layers.
        var numberOfBricksPerLayer = wallLengthData.lengthMM / (brickDimensionsData.side1MM + mortarThicknessData.lengthMM)
        var numberOfLayers = wallHeightData.lengthMM / (brickDimensionsData.side3MM + mortarThicknessData.lengthMM)
        // Vertical joints: one per brick, side3 high by side2 deep by one thickness wide; with the
        // defaults 8100 × 12 × 67.63 ≈ 6.57e6 mm³.
        val mortarVolInBtwnBricks = (brickDimensionsData.side3MM * numberOfBricksPerLayer * brickDimensionsData.side2MM * mortarThicknessData.lengthMM * numberOfLayers)
        // Bed joints: one per layer, running the full wall length; with the defaults 914.4 × 14.94
        // × 90 × 12 ≈ 1.476e7 mm³.
        val mortarVolInBottom = (wallLengthData.lengthMM * numberOfLayers * brickDimensionsData.side2MM * mortarThicknessData.lengthMM)
        // Only used for a double wall: a joint covering the whole wall face between the two
        // leaves.
        val cementSandMortarInMM3 = (wallLengthData.lengthMM * wallHeightData.lengthMM * mortarThicknessData.lengthMM)

        // With the defaults the single-wall mortar is about 2.133e7 mm³, and the brick count is
        // about 67.63, shown later as 68.
        var finalVolume = mortarVolInBtwnBricks + mortarVolInBottom
        var numberOfBricks = numberOfBricksPerLayer * numberOfLayers
        // For a double wall the joints and bricks of one leaf are doubled, and the joint between
        // the leaves is added once.
        if (wallType.spinnerValue != "Single Brick") {
            finalVolume *= 2  //Double brick wall volume mortar required equation
            finalVolume += cementSandMortarInMM3
            numberOfBricks *= 2 // Double Brick wall brick calculation equation
        }

        // With 20 % and 35 % the factor is 1.55, so 2.133e7 mm³ becomes about 3.306e7 mm³, or
        // 0.0331 m³.
        finalVolume =
            finalVolume * (1 + (mortarWastagePercentageData.percentage / 100.0) + (mortarBulkagePercentageData.percentage / 100.0))

        // With the defaults this gives about 0.00472 m³ of cement and 0.0283 m³ of sand.
        val cementCubicMetersRequired: Double = (finalVolume * cementRatioValue) / partsPerCubicMeter
        val sandCubicMetersRequired: Double = (finalVolume * sandRatioValue) / partsPerCubicMeter

        // oneCubicFeet is in cubic metres, so dividing a cubic metre volume by it gives cubic
        // feet; the default sand amount comes to about 1.0 ft³.
        val oneCubicFeet: Double = 0.0283168
        val oneBagCementQuantity: Double = 0.0347 // Assuming 50Kg Bag
        val cementCubicFeetRequired: Double = cementCubicMetersRequired / oneCubicFeet
        // Bags are a volume ratio against one bag's volume, and are not rounded up to whole bags;
        // the default cement is 0.00472 / 0.0347 ≈ 0.136 bags.
        val cementBagsRequired: Double = cementCubicMetersRequired / oneBagCementQuantity
        val sandCubicFeetRequired = sandCubicMetersRequired / oneCubicFeet

        // Diplay HTML
        displayHTML = "<h2>" + "Result" + "</h2>"
        // Results are rounded only for display: the brick count to a whole number and the
        // quantities to 3 decimals. The input section repeats the ratio strings as typed, but the
        // other inputs as the parsers formatted them with their units.
        displayHTML = "<h2>" + "Result" + "</h2>" +
                "<p><strong>" + "Number of Bricks required : " + FCMath.round(numberOfBricks, 0) + "</strong></p>" +
                "<h3>" + "Cement Quantity Required" + "</h3>" +
                "<table>" +
                FCHtmlFunctions.tableRow(
                    "Cubic Meters",
                    FCMath.round(cementCubicMetersRequired, 3).toString()
                ) +
                FCHtmlFunctions.tableRow(
                    "Cubic Feet",
                    FCMath.round(cementCubicFeetRequired, 3).toString()
                ) +
                FCHtmlFunctions.tableRow(
                    "50 Kg Bags",
                    FCMath.round(cementBagsRequired, 3).toString()
                ) +
                "</table>" +
                "<h3>" + "Sand Quantity Required" + "</h3>" +
                "<table>" +
                FCHtmlFunctions.tableRow(
                    "Cubic Meters",
                    FCMath.round(sandCubicMetersRequired, 3).toString()
                ) +
                FCHtmlFunctions.tableRow(
                    "Cubic Feet",
                    FCMath.round(sandCubicFeetRequired, 3).toString()
                ) +
                "</table>" +
                "<h2>" + "Input" + "</h2>" +
                "<table>" +
                FCHtmlFunctions.tableRow(
                    "Cement Sand Ratio",
                    cementRatio.input + " : " + sandRatio.input
                ) +
                FCHtmlFunctions.tableRow("Wall Type",wallType.spinnerValue) +

                FCHtmlFunctions.tableRow(
                    "Brick Dimensions",
                    brickDimensionsData.side1StringWithUnit + " : " +
                            brickDimensionsData.side2StringWithUnit + " : " +
                            brickDimensionsData.side3StringWithUnit
                    ) +
                "</table>" +
                "<h3>" + "Mortar Thickness" + "</h3>" +
                "<table>" +
                FCHtmlFunctions.tableRow(
                    "Mortar Thickness",
                    mortarThicknessData.inputStringWithUnit
                ) +
                "</table>" +
                "<h3>" + "Wall Dimensions" + "</h3>" +
                "<table>" +
                FCHtmlFunctions.tableRow(
                    "Wall Length",
                    wallLengthData.inputStringWithUnit
                ) +
                FCHtmlFunctions.tableRow(
                    "Wall Height",
                    wallHeightData.inputStringWithUnit
                ) +
                "</table>" + "<h3>" + "Wastage and Bulkage" + "</h3>" +
                "<table>" + FCHtmlFunctions.tableRow(
            "Wastage Percentage (%)",
            mortarWastagePercentageData.inputStringWithUnit
        ) +
                FCHtmlFunctions.tableRow(
                    "Bulkage Percentage (%)",
                    mortarBulkagePercentageData.inputStringWithUnit
                ) +
                "</table>"

        // The email text comes from the finished display HTML, so it always matches the screen
        // version.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)
        // FCHtmlData is shared outside this ViewModel; each successful call overwrites whatever an
        // earlier calculation left there.
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Brickwork Bricks Cement Sand Calculation"

        return true
    }

}
