/*
 * Converts two rectangle side lengths typed in a chosen unit into millimetres, checks that each is
 * positive and, when both pass, fills area, perimeter and unit-labelled display strings.
 * processAreaInput is the only entry point; it writes every result into the internal fields, which
 * callers read after the call. Lengths are normalised to millimetres first so one set of formulas
 * serves every unit, and the results are then converted back to feet and metres. The fields keep
 * their values across calls.
 */
package `in`.co.obtato.common.support.input

import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCAreaInput
{
    // Area and perimeter are held in mm² and mm, and the formatted strings below are derived from
    // them.
    internal var areaSQMM = 0.0
    internal var perimeterMM = 0.0
    internal var side1MM = 0.0
    // Each OK flag is set true only by a positive length, and the matching error string is written
    // only on failure, so read the error when the flag is false.
    internal var side1OK = false
    internal var side2MM = 0.0
    internal var side2OK = false
    internal var unitString = "Feet"
    internal var side1String = "0.0"
    internal var side2String = "0.0"
    internal var side1StringWithUnit = ""
    internal var side2StringWithUnit = ""
    internal var areaSQFeet = ""
    internal var areaSQMeters = ""
    internal var perimeterFeet = ""
    internal var perimeterMeters = ""
    internal var side1Error = ""
    internal var side2Error = ""
    
    fun processAreaInput(side1Input: String, side2Input: String, inputUnit: String)
    {
        unitString = inputUnit
        side1String = side1Input
        side2String = side2Input
        // Feet-Inch input is a compound string, so it goes through the dedicated parser instead of
        // fcParseDouble, and the value it returns is scaled by 25.4 mm per inch.
        if (inputUnit == "Feet-Inch")
        {
            if (FCStringFunctions.isFeetInchString(side1String))
            {
                side1MM = FCStringFunctions.getInchesFromFeetInchString(side1String) * 25.4
                if (side1MM > 0.0)
                {
                    side1OK = true
                } else
                {
                    side1Error = "Enter positive length."
                    side1OK = false
                }
            } else
            {
                side1Error = "Enter length in Feet-Inch Format"
                side1OK = false
            }
            if (FCStringFunctions.isFeetInchString(side2String))
            {
                side2MM = FCStringFunctions.getInchesFromFeetInchString(side2String) * 25.4
                if (side2MM > 0.0)
                {
                    side2OK = true
                } else
                {
                    side2Error = "Enter positive length."
                    side2OK = false
                }
            } else
            {
                side2Error = "Enter length in Feet-Inch Format"
                side2OK = false
            }
            
        } else
        {
            side1MM = FCStringFunctions.fcParseDouble(side1String)
            // Feet, Inch and Meter are scaled to millimetres; any other unit, such as MM, leaves
            // the parsed number as it is, so it is taken as millimetres.
            when (unitString)
            {
                "Feet" ->
                {
                    side1MM *= 304.8
                }
                
                "Inch" ->
                {
                    side1MM *= 25.4
                }
                
                "Meter" ->
                {
                    side1MM *= 1000.0
                }
            }
            // Zero and negative values fail alike, so a string that parses to 0 is reported as a
            // non-positive length.
            if (side1MM > 0.0)
            {
                side1OK = true
            } else
            {
                side1Error = "Enter positive length."
                side1OK = false
            }
            
            
            side2MM = FCStringFunctions.fcParseDouble(side2String)
            when (unitString)
            {
                "Feet" ->
                {
                    side2MM *= 304.8
                }
                
                "Inch" ->
                {
                    side2MM *= 25.4
                }
                
                "Meter" ->
                {
                    side2MM *= 1000.0
                }
            }
            if (side2MM > 0.0)
            {
                side2OK = true
            } else
            {
                side2Error = "Enter positive length."
                side2OK = false
            }
        }
        
        // If either side fails, the area, perimeter and display strings keep whatever the previous
        // call left in them.
        if (side1OK && side2OK)
        {
            // Example in Feet: sides 10 and 12 become 3048 mm and 3657.6 mm, giving an area of
            // 11148364.8 mm², about 120.0 sq ft and 11.148 sq m, and a perimeter of 13411.2 mm,
            // which is 44.0 feet and 13.411 meters.
            areaSQMM = side1MM * side2MM
            perimeterMM = 2 * (side1MM + side2MM)
            // 92903 is roughly the number of mm² in one square foot
            areaSQFeet = FCMath.round(areaSQMM / 92903, 3).toString() + " Sq.ft."
            areaSQMeters = FCMath.round(areaSQMM / 1000000, 3).toString() + " Sq.meters"
            perimeterFeet = FCMath.round(perimeterMM / 304.8, 3).toString() + " feet"
            perimeterMeters = FCMath.round(perimeterMM / 1000, 3).toString() + " meters"
            // Display strings append a unit mark to the raw input, Feet-Inch strings are formatted
            // by FCStringFunctions, and an unrecognised unit leaves them unchanged.
            when (unitString)
            {
                "Feet" ->
                {
                    side1StringWithUnit = side1String + "'"
                    side2StringWithUnit = side2String + "'"
                }
                
                "Inch" ->
                {
                    side1StringWithUnit = side1String + "\""
                    side2StringWithUnit = side2String + "\""
                }
                
                "Meter" ->
                {
                    side1StringWithUnit = side1String + " m"
                    side2StringWithUnit = side2String + " m"
                }
                
                "MM" ->
                {
                    side1StringWithUnit = side1String + " mm"
                    side2StringWithUnit = side2String + " mm"
                }
                
                "Feet-Inch" ->
                {
                    side1StringWithUnit = FCStringFunctions.getFeetInchWithUnits(side1String)
                    side2StringWithUnit = FCStringFunctions.getFeetInchWithUnits(side2String)
                }
            }
        }
    }
}
