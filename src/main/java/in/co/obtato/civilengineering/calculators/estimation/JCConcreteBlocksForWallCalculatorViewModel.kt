/*
 * Works out how many concrete blocks cover a wall by dividing the wall's area by the area of a
 * chosen block size, and produces an HTML explanation. The height and length text inputs are
 * parsed through reusable JCLengthInput helpers, which report validity, an error text, a
 * millimetre length and a display string. The selected block's index looks up its area in two
 * parallel tables, in square millimetres and square inches. After a successful calculation the
 * HTML is kept in this object and also copied into the shared FCHtmlData fields for display and
 * email.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCUnitsOnlyData
import `in`.co.obtato.common.support.math.FCMath

class JCConcreteBlocksForWallCalculatorViewModel(application: Application) :
    AndroidViewModel(application) {

    var notesURL = "https://www.civilsutras.com/equal-angles-weight-calculator/"

    var displayHTML = ""
    var emailHTML = ""
    private var resultDouble = 0.0

    /**
     * Starts on the first block size at index 0. That index must line up with both area tables in
     * JCCivilEngineeringData.
     */
    var blockSize by mutableStateOf(JCUnitsOnlyData(JCCivilEngineeringData.concreteBlockSizes[0], 0))
    var wallHeight by mutableStateOf(JCInputWithUnitsData("Feet", 0, "3", invalid = false, error = ""))
    var wallLength by mutableStateOf(JCInputWithUnitsData("Feet", 0, "5", invalid = false, error = ""))

    var errorMessage by mutableStateOf("")
        private set

    /**
     * Each helper is reused on every call, and processLengthInput refreshes inputOK, inputError,
     * lengthMM and inputStringWithUnit, which are read below.
     */
    private var wallHeightData = JCLengthInput()
    private var wallLengthData = JCLengthInput()

    /**
     * Returns false as soon as either length is invalid, leaving displayHTML, emailHTML and
     * FCHtmlData as they were; otherwise it fills them and returns true.
     */
    fun calculateResult(): Boolean {
        var inputError = false

        // Both flags are reset and both inputs are checked, so both can be marked invalid in the
        // same pass.
        wallHeight.setinvalid(false)
        wallLength.setinvalid(false)

        wallHeightData.processLengthInput(false, wallHeight.input, wallHeight.unit)
        if (!wallHeightData.inputOK) {
            inputError = true
            wallHeight.setinvalid(true)
            wallHeight.seterror(wallHeightData.inputError)
        }
        wallLengthData.processLengthInput(false, wallLength.input, wallLength.unit)
        if (!wallLengthData.inputOK) {
            inputError = true
            wallLength.setinvalid(true)
            wallLength.seterror(wallLengthData.inputError)
        }

        if (inputError) return false

        // The same unitIndex indexes both area tables, so their order must match
        // concreteBlockSizes.
        val selectedBlockAreaSQMM = JCCivilEngineeringData.concreteBlockAreasSqMM[blockSize.unitIndex]
        val selectedBlockAreaSQInch = JCCivilEngineeringData.concreteBlockAreasSqInch[blockSize.unitIndex]
        val sizeSTring = blockSize.unit

        // Wall area in square millimetres
        val wallArea = wallHeightData.lengthMM * wallLengthData.lengthMM
        // The count comes from area alone; the double is rounded to zero decimal places by
        // FCMath.round for display.
        resultDouble = wallArea / selectedBlockAreaSQMM
        val result = FCMath.round(resultDouble, 0).toString()

        displayHTML = "<h2>Result</h2>"
        displayHTML += "<h3>Concrete Blocks for Wall</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Required Number of Blocks", result)
        displayHTML += "</table>"
        displayHTML += "<h2>Calculation Explanation</h2>"
        displayHTML += "<h3>Input Values</h3>"
        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow("Block Size", sizeSTring)
        displayHTML += FCHtmlFunctions.tableRow("Wall Height", wallHeightData.inputStringWithUnit)
        displayHTML += FCHtmlFunctions.tableRow("Wall Length", wallLengthData.inputStringWithUnit)
        displayHTML += "</table>"
        displayHTML += "<h3>Calculations</h3>"
        displayHTML += "<table>"
        // Dividing by 1,000,000 gives square metres and by 92903 gives square feet; for example,
        // 1,393,545.6 mm² is about 1.393546 m² or 15.0 ft².
        displayHTML += FCHtmlFunctions.tableRow("Wall Area", "${FCMath.round(wallArea / 1_000_000, 6)} Sq.Meters")
        displayHTML += FCHtmlFunctions.tableRow("Wall Area", "${FCMath.round(wallArea / 92903, 3)} Sq.Feet")
        displayHTML += FCHtmlFunctions.tableRow("Block Area : Sq.Inch", selectedBlockAreaSQInch.toString())
        displayHTML += FCHtmlFunctions.tableRow("Block Area : Sq.MM", selectedBlockAreaSQMM.toString())
        displayHTML += FCHtmlFunctions.tableRow("Number of Blocks : Wall Area / Block Area", result)
        displayHTML += "</table>"

        // The email text is derived from the finished HTML, so both stay in step before being
        // published to FCHtmlData.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Concrete Blocks for Wall Calculation"

        return true
    }
}
