/*
 * Parses a stress typed in one of eight units and converts it to N/mm², which is numerically equal
 * to MPa. It then records whether the result is strictly positive. The converted value, flag,
 * error and display string are left in fields for the caller after processStressInput runs.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCStressInput {

	internal var inputOK = false
	internal var stressNewtonPerSquareMM = 0.0
	internal var unitString = "MM"
	internal var inputString = "0.0"
	internal var inputStringWithUnit = ""
	internal var inputError = ""

	//unit = {"Pa", "KPa", "MPa", "GPa", "N/m²", "PSI", "KSI", "MPSI"};
	fun processStressInput( inputValue: String, inputUnit: String) {

		inputString = inputValue
		unitString = inputUnit

		stressNewtonPerSquareMM = FCStringFunctions.fcParseDouble(inputString)

		// For example, 2 KSI gives 2 × 6.894757293178 ≈ 13.79 N/mm². An unlisted unit leaves the
		// parsed number unscaled.
		when(unitString) {
			"Pa" -> stressNewtonPerSquareMM *= 0.000001
			"KPa" -> stressNewtonPerSquareMM *= 0.001
			"MPa" -> stressNewtonPerSquareMM *= 1.0
			"GPa" -> stressNewtonPerSquareMM *= 1000.0
			"N/m²" -> stressNewtonPerSquareMM *= 0.000001
			"PSI" -> stressNewtonPerSquareMM *= 0.006894757293178
			"KSI" -> stressNewtonPerSquareMM *= 6.894757293178
			"MPSI" -> stressNewtonPerSquareMM *= 6894.757293178
		}

		// Zero counts as invalid here, because there is no zeroOK option.
		if(stressNewtonPerSquareMM > 0.0) {
			inputOK = true
		} else {
			inputError = "Enter positive Young's Modulus."
			inputOK = false
		}

		inputStringWithUnit = "$inputString $unitString"
	}
}
