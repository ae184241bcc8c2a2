/*
 * Turns raw text fields and a unit name into result objects that carry the original text, a
 * millimetre value, an OK flag and a user-facing error message. Each method parses the text
 * through FCStringFunctions, scales it to millimetres by the unit name, and then checks the sign.
 * For area and volume it derives totals and display strings only when every side passes. Unit
 * names are matched as exact strings such as "Inch", "Feet", "Feet-Inch", "MM" and "Meter". A unit
 * name that a method does not list leaves the parsed number unscaled, the same as MM. The methods
 * keep no state between calls.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCInputFunctions {
    /**
     * Validates two rectangle sides and, only when both are positive, fills in area and perimeter
     * in millimetres and as rounded feet and metre strings. Feet-Inch text must pass
     * isFeetInchString before it is converted from inches, while every other unit goes through
     * fcParseDouble. Every branch sets both side OK flags, so the final check always reads values
     * set by this call.
     */
    fun getAreaInput(side1Input: String, side2Input: String, inputUnit: String): JCAreaInput {
        val areaInput = JCAreaInput()
        areaInput.unitString = inputUnit
        areaInput.side1String = side1Input
        areaInput.side2String = side2Input
        if (areaInput.unitString == "Feet-Inch") {
            if (FCStringFunctions.isFeetInchString(areaInput.side1String)) {
                // Converts inches to millimetres at 25.4 mm per inch. A feet-inch string that
                // totals zero falls into the not-positive error, not the format error.
                areaInput.side1MM = FCStringFunctions.getInchesFromFeetInchString(areaInput.side1String) * 25.4
                if (areaInput.side1MM > 0) {
                    areaInput.side1OK = true
                } else {
                    areaInput.side1Error = "Enter positive length."
                    areaInput.side1OK = false
                }
            } else {
                areaInput.side1Error = "Enter length in Feet-Inch Format"
                areaInput.side1OK = false
            }
            if (FCStringFunctions.isFeetInchString(areaInput.side2String)) {
                areaInput.side2MM = FCStringFunctions.getInchesFromFeetInchString(areaInput.side2String) * 25.4
                if (areaInput.side2MM > 0) {
                    areaInput.side2OK = true
                } else {
                    areaInput.side2Error = "Enter positive length."
                    areaInput.side2OK = false
                }
            } else {
                areaInput.side2Error = "Enter length in Feet-Inch Format"
                areaInput.side2OK = false
            }
        } else {
            areaInput.side1MM = FCStringFunctions.fcParseDouble(side1Input)
            // Inch, Feet and Meter scale by 25.4, 304.8 and 1000. MM and any unlisted unit keep
            // the parsed number as millimetres.
            when (areaInput.unitString) {
                "Inch" -> areaInput.side1MM = areaInput.side1MM * 25.4
                "Feet" -> areaInput.side1MM = areaInput.side1MM * 304.8
                "Meter" -> areaInput.side1MM = areaInput.side1MM * 1000
            }
            if (areaInput.side1MM > 0) {
                areaInput.side1OK = true
            } else {
                areaInput.side1Error = "Enter positive length."
                areaInput.side1OK = false
            }
            areaInput.side2MM = FCStringFunctions.fcParseDouble(side2Input)
            when (areaInput.unitString) {
                "Inch" -> areaInput.side2MM = areaInput.side2MM * 25.4
                "Feet" -> areaInput.side2MM = areaInput.side2MM * 304.8
                "Meter" -> areaInput.side2MM = areaInput.side2MM * 1000
            }
            if (areaInput.side2MM > 0) {
                areaInput.side2OK = true
            } else {
                areaInput.side2Error = "Enter positive length."
                areaInput.side2OK = false
            }
        }
        // The derived fields are filled only when both sides pass, so callers must check side1OK
        // and side2OK before reading them.
        if (areaInput.side1OK && areaInput.side2OK) {
            areaInput.areaSQMM = areaInput.side1MM * areaInput.side2MM
            areaInput.perimeterMM = 2 * (areaInput.side1MM + areaInput.side2MM)
            // 92903 is about 304.8 squared, the number of square millimetres in a square foot. For
            // example, Feet sides 10 and 12 become 3048 and 3657.6 mm. That gives 11148364.8 sq
            // mm, about 120.00005 before FCMath.round with 3. The perimeter is 13411.2 mm, which
            // is 44 feet.
            areaInput.areaSQFeet = FCMath.round(areaInput.areaSQMM / 92903, 3).toString() + " Sq.ft."
            areaInput.areaSQMeters = FCMath.round(areaInput.areaSQMM / 1000000, 3).toString() + " Sq.meters"
            areaInput.perimeterFeet = FCMath.round(areaInput.perimeterMM / 304.8, 3).toString() + " feet"
            areaInput.perimeterMeters = FCMath.round(areaInput.perimeterMM / 1000, 3).toString() + " meters"
            // Unit suffixes are added only for valid input. An unlisted unit leaves the WithUnit
            // strings as JCAreaInput initialised them.
            when (areaInput.unitString) {
                "Inch" -> {
                    areaInput.side1StringWithUnit = areaInput.side1String + "\""
                    areaInput.side2StringWithUnit = areaInput.side2String + "\""
                }
                "Feet" -> {
                    areaInput.side1StringWithUnit = areaInput.side1String + "'"
                    areaInput.side2StringWithUnit = areaInput.side2String + "'"
                }
                "MM" -> {
                    areaInput.side1StringWithUnit = areaInput.side1String + " mm"
                    areaInput.side2StringWithUnit = areaInput.side2String + " mm"
                }
                "Meter" -> {
                    areaInput.side1StringWithUnit = areaInput.side1String + " m"
                    areaInput.side2StringWithUnit = areaInput.side2String + " m"
                }
                "Feet-Inch" -> {
                    areaInput.side1StringWithUnit = FCStringFunctions.getFeetInchWithUnits(areaInput.side1String)
                    areaInput.side2StringWithUnit = FCStringFunctions.getFeetInchWithUnits(areaInput.side2String)
                }
                else -> {}
            }
        }
        return areaInput
    }

    /**
     * Accepts any positive parsed value, and accepts exactly zero only when zeroOK is true.
     * Negatives always get the error. A value that matches none of the three comparisons leaves
     * inputOK and inputError as JCDoubleInput initialised them.
     */
    fun getDoubleInput(zeroOK: Boolean, inputValue: String): JCDoubleInput {
        val rObj = JCDoubleInput()
        rObj.inputString = inputValue
        rObj.inputDouble = FCStringFunctions.fcParseDouble(rObj.inputString)
        if (rObj.inputDouble > 0.0) {
            rObj.inputOK = true
        } else {
            if ((rObj.inputDouble == 0.0) && zeroOK) {
                rObj.inputOK = true
            }
            if ((rObj.inputDouble == 0.0) && !zeroOK) {
                rObj.inputError = "Enter positive value."
                rObj.inputOK = false
            }
            if (rObj.inputDouble < 0.0) {
                rObj.inputError = "Enter positive value."
                rObj.inputOK = false
            }
        }
        return rObj
    }

    /**
     * Builds the display string first, from the raw text, so it is set even when validation fails.
     * It then converts to millimetres the way getAreaInput does and adds the zeroOK rule of
     * getDoubleInput. An unlisted unit leaves inputStringWithUnit as JCLengthInput initialised it.
     */
    fun getLengthInput(zeroOK: Boolean, inputValue: String, inputUnit: String): JCLengthInput {
        val inputObj = JCLengthInput()
        inputObj.inputString = inputValue
        inputObj.unitString = inputUnit
        when (inputObj.unitString) {
            "Inch" -> inputObj.inputStringWithUnit = inputObj.inputString + "\""
            "Feet" -> inputObj.inputStringWithUnit = inputObj.inputString + "'"
            "MM" -> inputObj.inputStringWithUnit = inputObj.inputString + " mm"
            "Meter" -> inputObj.inputStringWithUnit = inputObj.inputString + " m"
            "Feet-Inch" -> inputObj.inputStringWithUnit = FCStringFunctions.getFeetInchWithUnits(inputObj.inputString)
        }
        if (inputObj.unitString == "Feet-Inch") {
            if (FCStringFunctions.isFeetInchString(inputObj.inputString)) {
                inputObj.lengthMM = FCStringFunctions.getInchesFromFeetInchString(inputObj.inputString) * 25.4
                if (inputObj.lengthMM > 0) {
                    inputObj.inputOK = true
                } else {
                    // Zero is reachable here when a well-formed feet-inch string totals zero
                    // inches, and zeroOK decides whether it passes.
                    if ((inputObj.lengthMM == 0.0) && zeroOK) {
                        inputObj.inputOK = true
                    }
                    if ((inputObj.lengthMM == 0.0) && !zeroOK) {
                        inputObj.inputError = "Enter positive length."
                        inputObj.inputOK = false
                    }
                    if (inputObj.lengthMM < 0.0) {
                        inputObj.inputError = "Enter positive length."
                        inputObj.inputOK = false
                    }
                }
            } else {
                // Text that fails the feet-inch format check leaves lengthMM as JCLengthInput
                // initialised it.
                inputObj.inputError = "Enter length in Feet-Inch Format"
                inputObj.inputOK = false
            }
        } else {
            inputObj.lengthMM = FCStringFunctions.fcParseDouble(inputValue)
            when (inputObj.unitString) {
                "Inch" -> inputObj.lengthMM = inputObj.lengthMM * 25.4
                "Feet" -> inputObj.lengthMM = inputObj.lengthMM * 304.8
                "Meter" -> inputObj.lengthMM = inputObj.lengthMM * 1000
            }
            if (inputObj.lengthMM > 0) {
                inputObj.inputOK = true
            } else {
                if ((inputObj.lengthMM == 0.0) && zeroOK) {
                    inputObj.inputOK = true
                }
                if ((inputObj.lengthMM == 0.0) && !zeroOK) {
                    inputObj.inputError = "Enter positive length."
                    inputObj.inputOK = false
                }
                if (inputObj.lengthMM < 0.0) {
                    inputObj.inputError = "Enter positive length."
                    inputObj.inputOK = false
                }
            }
        }
        return inputObj
    }

    /**
     * Uses the same sign rules as getDoubleInput. No upper bound is applied, so 150 passes. The "
     * %" suffix is appended whatever the outcome.
     */
    fun getPercentageInput(zeroOK: Boolean, inputValue: String): JCPercentageInput {
        val inputObj = JCPercentageInput()
        inputObj.inputString = inputValue
        inputObj.percentage = FCStringFunctions.fcParseDouble(inputObj.inputString)
        if (inputObj.percentage > 0.0) {
            inputObj.inputOK = true
        } else {
            if ((inputObj.percentage == 0.0) && zeroOK) {
                inputObj.inputOK = true
            }
            if ((inputObj.percentage == 0.0) && !zeroOK) {
                inputObj.inputError = "Enter positive percentage."
                inputObj.inputOK = false
            }
            if (inputObj.percentage < 0.0) {
                inputObj.inputError = "Enter positive percentage."
                inputObj.inputOK = false
            }
        }
        inputObj.inputStringWithUnit = inputObj.inputString + " %"
        return inputObj
    }

    /**
     * Only Inch is scaled. Any other unit, including MM, keeps the parsed number as millimetres.
     * Zero is never accepted here. A unit other than MM or Inch leaves inputStringWithUnit as
     * JCThicknessInput initialised it.
     */
    fun getThicknessInput(inputValue: String, inputUnit: String): JCThicknessInput {
        val inputObj = JCThicknessInput()
        inputObj.inputString = inputValue
        inputObj.unitString = inputUnit
        inputObj.lengthMM = FCStringFunctions.fcParseDouble(inputObj.inputString)
        if (inputObj.unitString == "Inch") {
            inputObj.lengthMM = inputObj.lengthMM * 25.4
        }
        if (inputObj.lengthMM > 0) {
            inputObj.inputOK = true
        } else {
            inputObj.inputError = "Enter positive thickness."
            inputObj.inputOK = false
        }
        when (inputObj.unitString) {
            "MM" -> inputObj.inputStringWithUnit = inputObj.inputString + " mm"
            "Inch" -> inputObj.inputStringWithUnit = inputObj.inputString + "\""
        }
        return inputObj
    }

    /**
     * Checks three box sides independently, so every failing side gets its own error message. The
     * per-side results live only in local flags and feed the single inputOK. On any failure the
     * method returns before computing volume, surface area or the WithUnit strings, so those
     * fields are meaningful only when inputOK is true.
     */
    fun getVolumeInput(
        side1Input: String,
        side2Input: String,
        side3Input: String,
        inputUnit: String
    ): JCVolumeInput {
        val inputObj = JCVolumeInput()
        inputObj.side1String = side1Input
        inputObj.side2String = side2Input
        inputObj.side3String = side3Input
        inputObj.unitString = inputUnit
        var inputObjSide1ThicknessOK = false
        inputObj.side1MM = FCStringFunctions.fcParseDouble(inputObj.side1String)
        // Only Inch is converted. Feet, Meter and every other unit are treated as millimetres.
        if (inputObj.unitString == "Inch") {
            inputObj.side1MM = inputObj.side1MM * 25.4
        }
        if (inputObj.side1MM > 0) {
            inputObjSide1ThicknessOK = true
        } else {
            inputObj.side1Error = "Enter positive thickness."
        }
        var inputObjSide2ThicknessOK = false
        inputObj.side2MM = FCStringFunctions.fcParseDouble(inputObj.side2String)
        if (inputObj.unitString == "Inch") {
            inputObj.side2MM = inputObj.side2MM * 25.4
        }
        if (inputObj.side2MM > 0) {
            inputObjSide2ThicknessOK = true
        } else {
            inputObj.side2Error = "Enter positive thickness."
        }
        var inputObjSide3ThicknessOK = false
        inputObj.side3MM = FCStringFunctions.fcParseDouble(inputObj.side3String)
        if (inputObj.unitString == "Inch") {
            inputObj.side3MM = inputObj.side3MM * 25.4
        }
        if (inputObj.side3MM > 0) {
            inputObjSide3ThicknessOK = true
        } else {
            inputObj.side3Error = "Enter positive thickness."
        }
        if (inputObjSide1ThicknessOK && inputObjSide2ThicknessOK && inputObjSide3ThicknessOK) {
            inputObj.inputOK = true
        } else {
            inputObj.inputOK = false
            return inputObj
        }
        // Unlike the area method, the volume and surface-area strings are not rounded. 28316847 is
        // about 304.8 cubed, the number of cubic millimetres in a cubic foot. For example, three
        // 12-inch sides give 304.8 mm each and 28316846.592 cubic mm, so the string shows about
        // 0.99999998 ft³.
        inputObj.volumeCubicMM = inputObj.side1MM * inputObj.side2MM * inputObj.side3MM
        inputObj.volumeCubicFeet = (inputObj.volumeCubicMM /
                28316847).toString() + " ft\u00b3"
        inputObj.volumeCubicMeters = (inputObj.volumeCubicMM /
                1000000000).toString() + " m\u00b3"

        // Adds the areas of all six faces of the box, two for each pair of sides. 92903 and
        // 1000000 then convert square millimetres to square feet and square metres.
        inputObj.surfaceAreaMM = inputObj.side1MM * inputObj.side2MM * 2 +
                inputObj.side1MM * inputObj.side3MM * 2 + inputObj.side2MM * inputObj.side3MM * 2
        inputObj.surfaceAreaSQFeet = (inputObj.surfaceAreaMM /
                92903).toString() + " ft\u00b2"
        inputObj.surfaceAreaSQMeters = (inputObj.surfaceAreaMM /
                1000000).toString() + " m\u00b2"

        // Only Inch and MM get suffixed strings. Other units leave the WithUnit fields as
        // JCVolumeInput initialised them.
        when (inputObj.unitString) {
            "Inch" -> {
                inputObj.side1StringWithUnit = inputObj.side1String + "\""
                inputObj.side2StringWithUnit = inputObj.side2String + "\""
                inputObj.side3StringWithUnit = inputObj.side3String + "\""
            }
            "MM" -> {
                inputObj.side1StringWithUnit = inputObj.side1String + " mm"
                inputObj.side2StringWithUnit = inputObj.side2String + " mm"
                inputObj.side3StringWithUnit = inputObj.side3String + " mm"
            }
        }

        return inputObj
    }

}
