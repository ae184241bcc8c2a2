/*
 * Calculates the stiffness of a cantilever beam from Young's modulus, area moment of inertia and
 * length, each entered with a unit. The three inputs are Compose state that the screen reads and
 * edits. `calculateResult` passes each one through its own parser object, flags every field that
 * fails, and computes k = 3EI/L³ only when all three parse. It then builds an HTML report and
 * copies it into the shared `FCHtmlData` object for display. `displayHTML`, `emailHTML` and
 * `FCHtmlData` hold the current result only after a call that returned true.
 */
package `in`.co.obtato.civilengineering.calculators.design

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCAreaMomentOfInertiaInput
import `in`.co.obtato.common.support.input.JCDoubleInput
import `in`.co.obtato.common.support.input.JCInputWithUnitsData
import `in`.co.obtato.common.support.input.JCLengthInput
import `in`.co.obtato.common.support.input.JCStressInput
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.output.FCOutputFunctions

class JCCantileverBeamStiffnessCalculatorViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Result in N/mm, because N/mm² × mm⁴ ÷ mm³ leaves N/mm.
     */
    var stiffnessDouble = 0.0

    var notesURL = "https://notes.example/cantilever-beam-stiffness-calculator/"

    //Young's Modulus Input
    var youngsModulus by mutableStateOf(
        JCInputWithUnitsData(
            "GPa",
            3,
            "200",
            false,
            "Invalid Young's Modulus"
        )
    )
        private set
    //Area Moment of Inertia Input
    var areaMomentOfInertia by mutableStateOf(
        JCInputWithUnitsData(
            "cm\u2074",
            1,
            "500",
            false,
            "Invalid Area Moment of Inertia"
        )
    )
        private set
    //Length of Cantilever Beam Input
    var lengthOfCantileverBeam by mutableStateOf(
        JCInputWithUnitsData(
            "Meter",
            3,
            "3",
            false,
            "Invalid Beam Length"
        )
    )
        private set

    //Error messages
    var errorMessage by mutableStateOf("")
        private set

    //Complex Objects and Classes
    private var youngsModulusData = JCStressInput()
    private var areaMomentOfInertiaData = JCAreaMomentOfInertiaInput()
    private var lengthOfCantileverBeamData = JCLengthInput()
    private var stiffnessData = JCDoubleInput()

    var displayHTML = ""
    var emailHTML = ""

    /**
     * Every input is checked before returning, so all failing fields are flagged in one pass
     * rather than only the first. Returns false without touching the report on any input error.
     */
    fun calculateResult(): Boolean{
        var inputError = false
        errorMessage = ""
        //clear input errors
        youngsModulus.setinvalid(false)
        areaMomentOfInertia.setinvalid(false)
        lengthOfCantileverBeam.setinvalid(false)

        //process Young's Modulus input
        youngsModulusData.processStressInput(youngsModulus.input, youngsModulus.unit)
        if (!youngsModulusData.inputOK) {
            youngsModulus.setinvalid(true)
            youngsModulus.seterror(youngsModulusData.inputError)
            inputError = true
        }
        //process Area Moment of Inertia input
        areaMomentOfInertiaData.processAreaMomentOfInertiaInput(areaMomentOfInertia.input, areaMomentOfInertia.unit)
        if (!areaMomentOfInertiaData.inputOK) {
            areaMomentOfInertia.setinvalid(true)
            areaMomentOfInertia.seterror(areaMomentOfInertiaData.inputError)
            inputError = true
        }
        //process Length of Cantilever Beam input
        lengthOfCantileverBeamData.processLengthInput(false, lengthOfCantileverBeam.input, lengthOfCantileverBeam.unit)
        if (!lengthOfCantileverBeamData.inputOK) {
            lengthOfCantileverBeam.setinvalid(true)
            lengthOfCantileverBeam.seterror(lengthOfCantileverBeamData.inputError)
            inputError = true
        }
        // Stopping here keeps the formula from running on values from a failed parse.
        if (inputError) return false
        //calculation stiffness
        //k = (3xExI)/L^3
        stiffnessDouble = (3 * youngsModulusData.stressNewtonPerSquareMM * areaMomentOfInertiaData.mmRaisedToFour / FCMath.cube(lengthOfCantileverBeamData.lengthMM))

        FCMath.round(stiffnessDouble, 4)

        displayHTML = "<h2>Result</h2>"
        displayHTML = "<h2>Result</h2>"
        displayHTML += "<h3>Cantilever Beam Stiffness</h3>"

        displayHTML += "<table>"
        displayHTML += FCOutputFunctions.getStiffnessRows(stiffnessDouble, "Beam Stiffness")
        displayHTML += "</table>"
        displayHTML += "<h2>Calculation Explanation</h2>"
        displayHTML += "<h3>Input Values</h3>"
        displayHTML += "<table>"
        // These rows show the raw text the user typed, without its unit or any converted value.
        displayHTML += FCHtmlFunctions.tableRow("Young's Modulus : E",youngsModulus.input)
        displayHTML += FCHtmlFunctions.tableRow("Area Moment of Inertia : I",areaMomentOfInertia.input)
        displayHTML += FCHtmlFunctions.tableRow("Length of Cantilever Beam : L",lengthOfCantileverBeam.input)

        displayHTML += "</table>"
        displayHTML += "<h3>Calculations</h3>"

        displayHTML += "<h3>Stiffness(K) = (3xExI)/L^3</h3>"
        displayHTML += "<table>"
        displayHTML += FCOutputFunctions.getStiffnessRows(stiffnessDouble, "Beam Stiffness")
        displayHTML += "</table>"

        // The email text is derived from the finished display HTML, so both carry the same
        // content.
        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        //For displaying html we need to use a singleton object
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Cantilever Beam Stiffness Calculation"
        return true
    }
}
