/*
 * Estimates the mean flow velocity and flow rate in a full pipe with the Colebrook-White equation,
 * from five unitless numeric inputs. Each input is Compose state holding raw text and is parsed by
 * its own `JCDoubleInput`. Area and roughness must also pass a further greater-than-zero check on
 * the raw text. When every check passes, `calculateResult` computes velocity and then flow rate as
 * velocity × area. It builds an HTML report and copies it into the shared `FCHtmlData` object.
 */
package `in`.co.obtato.civilengineering.calculators.design

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.support.input.JCDoubleInput
import `in`.co.obtato.common.support.input.JCDoubleInputData
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions

import kotlin.math.log10
import kotlin.math.sqrt

class JCColebrookWhiteEquationCalculatorViewModel (application: Application) :
    AndroidViewModel(application) {

    var notesURL = "https://notes.example/colebrook-white-equation-calculator/"

    //hydraulic gradient input
    var hG by mutableStateOf(JCDoubleInputData("4",false))
    //kinematic viscosity of water input
    var kVW by mutableStateOf(JCDoubleInputData("0.00000101",false))
    //internal diameter of tube input
    var iD by mutableStateOf(JCDoubleInputData("0.3", false))
    //Area of Section input
    var aOS by mutableStateOf(JCDoubleInputData("0", false))
    //Colebrook roughness coefficient input
    var rC by mutableStateOf(JCDoubleInputData("0.000015", false))

    //Error messages
    var errorMessage by mutableStateOf("")
        private set

    //Complex Objects and Classes
    private var hgData = JCDoubleInput()
    private var kvwData = JCDoubleInput()
    private var idData = JCDoubleInput()
    private var aosData = JCDoubleInput()
    private var rcData = JCDoubleInput()
    /**
     * Velocity in m/s and flow rate in m³/s, holding their last successful values.
     */
    var pfvDouble = 0.0
    var pfrDouble = 0.0

    var displayHTML = ""
    var emailHTML = ""

    /**
     * Every input is checked before returning, so all failing fields are flagged together. Returns
     * false without building a report if any check fails.
     */
    fun calculateResult(): Boolean {
        var inputError = false
        errorMessage = ""
        //clear input errors
        hG.setinvalid(false)
        kVW.setinvalid(false)
        iD.setinvalid(false)
        aOS.setinvalid(false)
        rC.setinvalid(false)

        //process hydraulic gradient input
        hgData.processDoubleInput(false, hG.input)
        if (!hgData.inputOK) {
            hG.setinvalid(true)
            hG.seterror(hgData.inputError)
            inputError = true
        }
        //process kinematic viscosity of water input
        kvwData.processDoubleInput(false, kVW.input)
        if (!kvwData.inputOK) {
            kVW.setinvalid(true)
            kVW.seterror(kvwData.inputError)
            inputError = true
        }
        //process internal diameter of pipe input
        idData.processDoubleInput(false, iD.input)
        if (!idData.inputOK) {
            iD.setinvalid(true)
            iD.seterror(idData.inputError)
            inputError = true
        }
        //process area of section input
        aosData.processDoubleInput(false, aOS.input)
        if (!aosData.inputOK) {
            aOS.setinvalid(true)
            aOS.seterror(aosData.inputError)
            inputError = true
        }
        //process colebrook coefficient input
        rcData.processDoubleInput(false, rC.input)
        if (!rcData.inputOK) {
            rC.setinvalid(true)
            rC.seterror(rcData.inputError)
            inputError = true
        }
        // These extra checks set only the invalid flag, so the field keeps whatever error text it
        // had before.
        if (!FCStringFunctions.isGreaterThanZeroInput(aOS.input)) {
            aOS.setinvalid(true)
            inputError = true
        }
        //check for input(s) invalid
        if (!FCStringFunctions.isGreaterThanZeroInput(rC.input)) {
            rC.setinvalid(true)
            inputError = true
        }
        // The formula below is reached only when all five values parsed and both extra checks
        // passed.
        if (inputError) return false
        //Mean flow velocity
        pfvDouble = -2 * sqrt(19.62 * idData.inputDouble * (hgData.inputDouble / 100)) * (log10(rcData.inputDouble / (3.7 * idData.inputDouble) + ((kvwData.inputDouble * 2.51) / (idData.inputDouble * sqrt(19.62 * idData.inputDouble * (hgData.inputDouble / 100))))))
        //Mean Flow Rate
        pfrDouble = pfvDouble * aosData.inputDouble

        displayHTML = "<h2>Result</h2>"
        displayHTML = "<h2>Result</h2>"
        displayHTML += "<h3>Calculated Flow Rate as per Colebrook White Equation.</h3>"

        displayHTML += "<table>"
        displayHTML += FCHtmlFunctions.tableRow(
            "Mean Flow Velocity (m/s)",
            FCMath.round(pfvDouble, 4).toString()
        )
        displayHTML += FCHtmlFunctions.tableRow(
            "Mean Flow Rate(m3/s)",
            FCMath.round(pfrDouble, 4).toString()
        )
        displayHTML += "</table>"

        displayHTML += "<h2>Input Values</h2>"
        displayHTML += "<table>"
        // The gradient is shown both as entered (%) and as the m/m value the formula uses.
        displayHTML += FCHtmlFunctions.tableRow("Hydraulic Gradient 'S' (%)",FCMath.round(hgData.inputDouble,2).toString())
        displayHTML += FCHtmlFunctions.tableRow("Hydraulic Gradient 'S' (m/m)",FCMath.round(hgData.inputDouble/100,3).toString())
        // Viscosity and roughness are printed unrounded, since they are much smaller than the
        // precision used for the other rows.
        displayHTML += FCHtmlFunctions.tableRow("Kinematic Viscosity of Water 'v' (m2/s)",kvwData.inputDouble.toString())
        displayHTML += FCHtmlFunctions.tableRow("Internal Diameter 'd' (m)",FCMath.round(idData.inputDouble,4).toString())
        displayHTML += FCHtmlFunctions.tableRow("Area of Section 'A' (m2)",FCMath.round(aosData.inputDouble,4).toString())
        displayHTML += FCHtmlFunctions.tableRow("Colebrook Roughness Coefficient 'k' (m)",rcData.inputDouble.toString())

        displayHTML += "</table>"

        emailHTML = FCHtmlFunctions.htmlToEmailText(displayHTML)

        //For displaying html we need to use a singleton object
        FCHtmlData.HTMLString = displayHTML
        FCHtmlData.emailString = emailHTML
        FCHtmlData.webviewTitle = "Colebrook White Equation Calculation"
        return true
    }

}
