/*
 * Estimates paint volume from a painted area, dry film thickness, solids percentage and loss
 * percentage, and builds an HTML report of the result and its working. The Compose state fields
 * hold the raw text the screen edits. calculateResult validates them, parses them into private
 * doubles, converts everything to millimetres, and derives wet film thickness, then theoretical
 * and practical volume. On success it writes the report into the shared FCHtmlData fields, which
 * the caller reads once it returns true.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCCivilPaintQuantityCalculatorViewModel(application: Application) :
    AndroidViewModel(application) {

    var notesURL = "https://www.pipingengineer.org/estimation-of-pipe-paint-quantity/"

    /**
     * The unit string is compared against the literal "M²" or "Ft²" during conversion. unitIndex
     * separately picks the heading in the explanation, where index 0 means square metres.
     */
    var paintingArea by mutableStateOf(
        JCInputWithUnitsData(
            unit = "M\u00B2",
            unitIndex = 0,
            input = "12",
            invalid = false
        )
    )
    /**
     * These parsed copies are filled only after every input passes validation, so they keep the
     * previous run's values while an input is invalid.
     */
    private var paintAreaDouble = 0.0
    var requiredDFT by mutableStateOf(
        JCDoubleInputData("70", false)
    )
    private var dftMicronsDouble = 0.0
    var solidsPercentage by mutableStateOf(
        JCDoubleInputData("60", false)
    )
    private var solidsPercentDouble = 0.0
    var lossPercentage by mutableStateOf(
        JCDoubleInputData("10", false)
    )
    private var paintLossPercentDouble = 0.0

    var errorMessage by mutableStateOf("")
        private set

    /**
     * Intermediate results are kept in millimetre units as fields so the explanation section can
     * print them after the volumes are computed.
     */
    private var paintAreaSQMMDouble = 0.0
    private var wftMMDouble = 0.0
    private var dftMMDouble = 0.0
    private var theoreticalPaintVolumeCubicMM = 0.0
    private var practicalPaintVolumeCubicMM = 0.0

    /**
     * Returns false and leaves FCHtmlData untouched when any input fails validation; returns true
     * after the report is stored.
     */
    fun calculateResult(): Boolean {
        errorMessage = ""
        var inputError = false

        // Flags are cleared first so a field corrected since the last call stops showing as
        // invalid; all four checks then run, so every bad field is flagged at once rather than
        // only the first.
        paintingArea.setinvalid(false)
        requiredDFT.setinvalid(false)
        solidsPercentage.setinvalid(false)
        lossPercentage.setinvalid(false)

        if (!FCStringFunctions.isGreaterThanZeroInput(paintingArea.input)) {
            inputError = true
            paintingArea.setinvalid(true)
        }
        if (!FCStringFunctions.isGreaterThanZeroInput(requiredDFT.input)) {
            inputError = true
            requiredDFT.setinvalid(true)
        }
        if (!FCStringFunctions.isGreaterThanZeroInput(solidsPercentage.input)) {
            inputError = true
            solidsPercentage.setinvalid(true)
        }
        if (!FCStringFunctions.isGreaterThanZeroInput(lossPercentage.input) ||
            lossPercentage.input.toDouble() >= 100.0
        ) {
            inputError = true
            lossPercentage.setinvalid(true)
        }

        if (inputError) return false

        paintAreaDouble = paintingArea.input.toDouble()
        dftMicronsDouble = requiredDFT.input.toDouble()
        paintLossPercentDouble = lossPercentage.input.toDouble()
        solidsPercentDouble = solidsPercentage.input.toDouble()

        if (paintingArea.unit == "M\u00B2") {
            paintAreaSQMMDouble = paintAreaDouble * 1_000_000
        }
        // 1 square foot is about 92903 square millimetres
        if (paintingArea.unit == "Ft\u00B2") {
            paintAreaSQMMDouble = paintAreaDouble * 92903
        }

        // With the defaults, 70 microns becomes 0.07 mm, and with 60% solids the WFT is 0.07 / 0.6
        // ≈ 0.116667 mm. Over 12 m² (12,000,000 mm²) that gives 1,400,000 mm³.
        dftMMDouble = dftMicronsDouble / 1000.0
        wftMMDouble = dftMMDouble / (solidsPercentDouble / 100.0)
        theoreticalPaintVolumeCubicMM = paintAreaSQMMDouble * wftMMDouble
        // Dividing by the used fraction scales the volume up to cover losses; with 10% loss,
        // 1,400,000 / 0.9 ≈ 1,555,556 mm³.
        practicalPaintVolumeCubicMM = theoreticalPaintVolumeCubicMM / ((100.0 - paintLossPercentDouble) / 100.0)

        // One litre is 1,000,000 mm³, so the defaults give 1.4 L theoretical and about 1.555556 L
        // practical.
        val theoreticalPaintVolumeLiters = theoreticalPaintVolumeCubicMM / 1_000_000.0
        val practicalPaintVolumeLiters = practicalPaintVolumeCubicMM / 1_000_000.0

        var html = "<h1>Paint Quantity Estimation</h1>"
        html += "<h3>Theoretical Paint Quantity</h3><table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        html += "<tr><td>Liters</td><td>${FCMath.round(theoreticalPaintVolumeLiters, 6)}</td></tr>"
        // Dividing litres by 3.78541 gives US gallons, so 1.4 L is about 0.37 gallons.
        html += "<tr><td>Gallons</td><td>${FCMath.round(theoreticalPaintVolumeLiters / 3.78541, 6)}</td></tr>"
        html += "<tr><td>Cubic Meters</td><td>${FCMath.round(theoreticalPaintVolumeLiters / 1000.0, 6)}</td></tr>"
        html += "</table>"

        html += "<h3>Actual Paint Quantity Including Losses</h3><table>"
        html += "<thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        html += "<tr><td>Liters</td><td>${FCMath.round(practicalPaintVolumeLiters, 6)}</td></tr>"
        html += "<tr><td>Gallons</td><td>${FCMath.round(practicalPaintVolumeLiters / 3.78541, 6)}</td></tr>"
        html += "<tr><td>Cubic Meters</td><td>${FCMath.round(practicalPaintVolumeLiters / 1000.0, 6)}</td></tr>"
        html += "</table>"

        html += "<h3>Input Data</h3><table><thead><tr><td>Parameter</td><td>Value</td></tr></thead>"
        html += "<tr><td>Paint Area</td><td>${paintingArea.input} ${paintingArea.unit}</td></tr>"
        html += "<tr><td>Dry Film Thickness</td><td>${requiredDFT.input} Microns</td></tr>"
        html += "<tr><td>Solids Percentage in Paint</td><td>${solidsPercentage.input} %</td></tr>"
        html += "<tr><td>Waste Percentage</td><td>${lossPercentage.input} %</td></tr>"
        html += "</table>"

        html += "<h3>Calculations</h3><table>"
        html += "<tr><td>Area to be coverd by Pipe is Circumference of Pipe multiplied by its length.</td></tr>"
        // This heading is chosen by unitIndex, while the conversion above is chosen by the unit
        // string.
        if (paintingArea.unitIndex == 0) {
            html += "<tr><td>Area Square Meters =  ${paintingArea.input}"
        } else {
            html += "<tr><td>Area Square Feet =  ${paintingArea.input}"
        }
        html += "<tr><td>Area Square MM = ${FCMath.round(paintAreaSQMMDouble, 2)}</td></tr>"
        html += "<tr><td>Dried paint contains only solids part of paint. So dry film thickness (DFT) is equal to wet film thickness (WFT) multiplied by fractional percentage of solids in paint.</td></tr>"
        html += "<tr><td>DFT = WFT X (Solids Percentage/100)</td></tr>"
        html += "<tr><td>So WFT = DFT / (Solids Percentage/100)</td></tr>"
        html += "<tr><td>WFT = ${FCMath.round(dftMMDouble, 4)} / (${FCMath.round(solidsPercentDouble, 2)}/100) mm</td></tr>"
        html += "<tr><td>WFT = ${FCMath.round(wftMMDouble * 1000.0, 4)} Microns</td></tr>"
        html += "<tr><td>Theoretical Paint Volume required is Surface Area multiplied by WFT</td></tr>"
        html += "<tr><td><strong>Theoretical Paint Volume = ${FCMath.round(theoreticalPaintVolumeLiters, 3)} Liters</td></tr>"
        html += "<tr><td>During actual paint application, loss of paint occurs which depends on type of painting method.</td></tr>"
        html += "<tr><td><strong>Percentage Loss in this case = ${FCMath.round(paintLossPercentDouble, 2)}%</td></tr>"
        html += "<tr><td>Used Paint Fraction = 1 - Lost Paint Fraction</td></tr>"
        // This repeats the divisor used for the practical volume so the report can show it; 10%
        // loss gives 0.9.
        val usedPaintFraction = (100.0 - paintLossPercentDouble) / 100.0
        html += "<tr><td><strong>Used Paint Fraction = ${FCMath.round(usedPaintFraction, 2)}</td></tr>"
        html += "<tr><td>Actual Required Paint Volume = Theoretical Volume / Used Paint Fraction</td></tr>"
        html += "<tr><td><strong>Actual Paint Required = ${FCMath.round(practicalPaintVolumeLiters, 2)} Liters</td></tr>"
        html += "</table>"

        // The shared FCHtmlData fields are written only after the whole report is built, so a
        // failed validation never leaves a partial report there.
        val emailHtml = FCHtmlFunctions.htmlToEmailText(html)
        FCHtmlData.HTMLString = html
        FCHtmlData.emailString = emailHtml
        FCHtmlData.webviewTitle = "Paint Quantity Estimation"

        return true
    }
}
