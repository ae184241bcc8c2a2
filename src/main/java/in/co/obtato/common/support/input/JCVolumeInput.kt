/*
 * Turns three side lengths typed as text into the volume and surface area of a rectangular box,
 * given in cubic and square feet and metres. processVolumeInput is the only method. It parses and
 * checks each side, then sets the per-side OK flags and error texts that callers read back. Only
 * when all three sides pass does it refill the result strings and the unit-labelled side strings.
 * All lengths are kept in millimetres inside the class.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.string.FCStringFunctions

class JCVolumeInput {
    internal var side1OK = false
    internal var side2OK = false
    internal var side3OK = false
    internal var inputOK = false
    
    internal var side1MM = 0.0
    internal var side2MM = 0.0
    internal var side3MM = 0.0
    internal var surfaceAreaMM = 0.0
    internal var volumeCubicMM = 0.0
    
    internal var unitString = "Feet"
    internal var side1String = "0.0"
    internal var side2String = "0.0"
    internal var side3String = "0.0"
    
    internal var side1StringWithUnit = ""
    internal var side2StringWithUnit = ""
    internal var side3StringWithUnit = ""
    
    internal var volumeCubicFeet = ""
    internal var volumeCubicMeters = ""
    internal var surfaceAreaSQFeet = ""
    internal var surfaceAreaSQMeters = ""
    
    internal var side1Error = ""
    internal var side2Error = ""
    internal var side3Error = ""
    
    /**
     * Each side goes through the same steps: parse, convert "Inch" to millimetres, then check that
     * it is positive. Any other unit text leaves the parsed number as it is.
     */
    fun processVolumeInput(side1Input: String, side2Input: String, side3Input: String, inputUnit: String) {
        side1String = side1Input
        side2String = side2Input
        side3String = side3Input
        unitString = inputUnit
        
        side1MM = FCStringFunctions.fcParseDouble(side1String)
        // 25.4 mm per inch, so an input of "10" with unit "Inch" becomes 254.0 mm before the
        // positivity check.
        if(unitString == "Inch") {
            side1MM *= 25.4
        }
        // Zero and negative values fail here. Each failure sets its own error text, so several
        // sides can report errors from one call.
        if (side1MM > 0) {
            side1OK = true
        } else {
            side1Error = "Enter positive thickness."
            side1OK = false
        }
        
        side2MM = FCStringFunctions.fcParseDouble(side2String)
        if(unitString == "Inch") {
            side2MM *= 25.4
        }
        if (side2MM > 0) {
            side2OK = true
        } else {
            side2Error = "Enter positive thickness."
            side2OK = false
        }
        
        side3MM = FCStringFunctions.fcParseDouble(side3String)
        if(unitString == "Inch") {
            side3MM *= 25.4
        }
        if (side3MM > 0) {
            side3OK = true
        } else {
            side3Error = "Enter positive thickness."
            side3OK = false
        }
        
        // The early return leaves the volume, area and unit-suffixed strings from the previous
        // successful call untouched.
        if (side1OK && side2OK && side3OK) {
            inputOK = true
        } else {
            inputOK = false
            return;
        }
        
        // 28316847 mm³ per ft³
        volumeCubicMM = side1MM * side2MM * side3MM
        // For example, a 1000 × 1000 × 1000 mm box gives 1e9 mm³, which is about 35.31 ft³ here
        // and exactly 1.0 m³ on the next line.
        volumeCubicFeet = "${(volumeCubicMM / 28316847)} ft\u00B3"
        volumeCubicMeters = "${(volumeCubicMM / 1000000000)} m\u00B3"
        
        // 92903 mm² per ft²
        surfaceAreaMM = (2 * side1MM * side2MM) + (2 * side1MM * side3MM) + (2 * side2MM * side3MM)
        // The surface area is the sum of the three face pairs. The same 1000 mm cube gives 6e6
        // mm², about 64.58 ft², and 6.0 m² below.
        surfaceAreaSQFeet = "${(surfaceAreaMM / 92903)} ft\u00B2"
        surfaceAreaSQMeters = "${(surfaceAreaMM / 1000000)} m\u00B2"
        
        // Only "Inch" and "MM" produce suffixed strings. With any other unit the WithUnit fields
        // keep whatever they held before.
        if (unitString == "Inch") {
            side1StringWithUnit = side1String + "\""
            side2StringWithUnit = side2String + "\""
            side3StringWithUnit = side3String + "\""
        } else if(unitString == "MM") {
            side1StringWithUnit = side1String + " mm"
            side2StringWithUnit = side2String + " mm"
            side3StringWithUnit = side3String + " mm"
        }
    }
    
}
