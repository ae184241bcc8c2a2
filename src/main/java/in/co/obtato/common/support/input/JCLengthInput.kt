/*
 * Converts a length typed in millimetres, inches, feet, metres or a feet-inch string into
 * millimetres, and checks that it is not negative. Each call to processLengthInput overwrites the
 * internal fields, which the caller reads afterwards. These are the original text, the unit, a
 * display string with a unit suffix, the converted value, the pass flag and an error message. Zero
 * is accepted only when the caller passes zeroOK.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCLengthInput {

	internal var inputOK = false
	internal var lengthMM = 0.0
	internal var unitString = "Feet"
	internal var inputString = "0.0"
	internal var inputStringWithUnit = ""
	internal var inputError = ""

	//unit = {"MM", "Inch", "Feet", "Meter", "Feet-Inch"};
	fun processLengthInput( zeroOK: Boolean, inputValue: String, inputUnit: String) {

		inputString = inputValue
		unitString = inputUnit

		// The display string is built before validation, so it is set even for rejected input. An
		// unlisted unit leaves the previous display string in place.
		when(unitString) {
			"MM" -> inputStringWithUnit = inputString + " mm"
			"Inch" -> inputStringWithUnit = inputString + "\""
			"Feet" -> inputStringWithUnit = inputString + "'"
			"Meter" -> inputStringWithUnit = inputString + " m"
			"Feet-Inch" -> inputStringWithUnit = FCStringFunctions.getFeetInchWithUnits(inputString)
		}

		// Feet-inch text needs its own parser. The format is checked first so that only matching
		// strings are converted. For example, a string worth 60 inches gives 60 × 25.4 = 1524.0
		// mm.
		if(unitString == "Feet-Inch") {
			if (FCStringFunctions.isFeetInchString(inputString)) {
				val inchValue = FCStringFunctions.getInchesFromFeetInchString(inputString)
				lengthMM = inchValue * 25.4

				// Zero passes only when zeroOK is true, and negative lengths always fail.
				if (lengthMM > 0.0) {
					inputOK = true
				} else if (lengthMM == 0.0 && zeroOK) {
					inputOK = true
				} else if (lengthMM == 0.0 && !zeroOK) {
					inputError = "Enter positive length."
					inputOK = false
				} else if (lengthMM < 0.0) {
					inputError = "Enter positive length."
					inputOK = false
				}

			} else {
				inputError = "Enter length in Feet-Inch Format"
				inputOK = false
			}
		} else {
			// Other units are parsed as a plain number and scaled to millimetres. For example, "2"
			// in Feet gives 609.6 mm. An unlisted unit leaves the number unscaled.
			lengthMM = FCStringFunctions.fcParseDouble(inputValue)
			when (unitString) {
				"MM" -> lengthMM *= 1.0
				"Inch" -> lengthMM *= 25.4
				"Feet" -> lengthMM *= 304.8
				"Meter" -> lengthMM *= 1000.0
			}

			if (lengthMM > 0.0) {
				inputOK = true
			} else if (lengthMM == 0.0 && zeroOK) {
				inputOK = true
			} else if (lengthMM == 0.0 && !zeroOK) {
				inputError = "Enter positive length."
				inputOK = false
			} else if (lengthMM < 0.0) {
				inputError = "Enter positive length."
				inputOK = false
			}
		}
	}
}
