/*
 * Stateless numeric helpers: unit conversions, rounding, small integer tests, trigonometry in
 * degrees and a quadratic solver. The area, volume and length conversions divide a
 * millimetre-based input by a fixed factor, round to three places through round, and append a unit
 * suffix, so callers get display strings rather than numbers.
 */
package `in`.co.obtato.common.support.math

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.math.tan

object FCMath {

    // kilo pounds per square inch to mega pascal
    fun ksitompa(inputKSI: Double): Double {
        return inputKSI * 6.89  // 1 ksi = 6.89 mpa
    }

    // celsius to fahrenheit
    fun ctof(inputCelsius: Double): Double {
        // For example, 100 gives 100 × 1.8 + 32 = 212.
        return inputCelsius * 1.8 + 32
    }

    // fahrenheit to celsius
    fun ftoc(inputFahrenheit: Double): Double {
        return (inputFahrenheit - 32) / 1.8
    }

    // Square Millimeters to square Feet
    fun sqMMToSQFeet(inputMM: Double): String {
        // 92903 is about 304.8 squared, the square millimetres in a square foot; 185806 gives "2.0
        // ft²".
        val response = inputMM / 92903
        return round(
            response,
            3
        ).toString() + " ft\u00B2"
    }

    // Square Millimeters to square Meters
    fun sqMMToSQMeters(inputMM: Double): String {
        val response = inputMM / 1000000 // using 0.000001
        return round(
            response,
            3
        ).toString() + " m\u00B2"
    }

    // Cubic Millimeters to cubic Feet
    fun cubicMMToCubicFeet(inputMM: Double): String {
        // 28316847 is about 304.8 cubed; 56633694 gives "2.0 ft³".
        val response = inputMM / 28316847
        return round(
            response,
            3
        ).toString() + " ft\u00B3"
    }

    // Cubic Millimeters to Cubic Meters
    fun cubicMMToCubicMeters(inputMM: Double): String {
        val response = inputMM / 1000000000
        return round(
            response,
            3
        ).toString() + " m\u00B3"
    }

    // round with decimal places(don't enter a negative value)
    fun round(
      number: Double,
      decimalPlaces: Int
    ): Double {
        if (decimalPlaces < 0) throw IllegalArgumentException()
        // BigDecimal(Double) keeps the exact binary value, so 2.675, stored just below, rounds to
        // 2.67 at two places; NaN or infinity make the constructor throw NumberFormatException.
        var bigDecimal = BigDecimal(number)
        bigDecimal = bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_UP)
        return bigDecimal.toDouble()
    }

    // mm to feet
    fun mmToFeet(mm: Double): String {
        // For example, 1000 gives 3.28084, returned as "3.281 ft".
        val response = mm / 304.8
        return round(response, 3).toString() + " ft"
    }

    fun mmToMeters(mm: Double): String {
        // Double.toString drops trailing zeros, so 1500 gives "1.5 m".
        val response = mm / 1000
        return round(response, 3).toString() + " m"
    }

    fun isDivisibleByThree(a: Int): Boolean {
        return a % 3 == 0
    }

    fun isOdd(a: Int): Boolean {
        // Tests the lowest bit, which works for negatives too: -3 and 1 is 1, so -3 is odd.
        return a and 1 != 0
    }

    fun interStitialAdTime(time: Int): Boolean {
        // 1 followed by each multiple of 4 up to 72, 19 entries; 12 gives true, 13 and 76 false.
        val adTimeList = intArrayOf(
            1,
            4,
            8,
            12,
            16,
            20,
            24,
            28,
            32,
            36,
            40,
            44,
            48,
            52,
            56,
            60,
            64,
            68,
            72
        )
        var adTimeFound = false
        // 0..18 covers exactly the 19 indices of adTimeList and must change if entries are added.
        for (i in 0..18) {
            if (adTimeList[i] == time) {
                adTimeFound = true
                break
            }
        }
        return adTimeFound
    }

    // cylinder surface area for the given length
    fun cylinderSurfaceArea(npdInch: Double, lengthMm: Double): Double {
        // npd * pi * inch to mm conversion * length(in mm)
        return npdInch * 3.141 * 25.4 * lengthMm
    }

    // convert a length in the given unit to millimeters
    fun lengthToMM(unit: String, number: Double?): Double {
        // Units must match exactly; an unknown unit returns number unchanged, and a null number
        // throws NullPointerException. "Feet" with 2.0 gives 609.6.
        var value = number
        if (unit == "Kilometers")
            value = number!! * 1000 * 1000
        if (unit == "Meters")
            value = number!! * 1000
        if (unit == "Miles")
            value = number!! * 1609344
        if (unit == "Feet")
            value = number!! * 304.8
        if (unit == "Inch")
            value = number!! * 25.4
        if (unit == "Millimeters")
            value = number!! * 1
        return value!!
    }

    // trignometry tan function
    fun degreeTan(degree: Double): Double {
        // 90 gives a huge finite value, not infinity, since π/2 is not exact as a Double.
        return tan(Math.toRadians(degree))
    }

    // trignometry cos function
    fun degreeCos(degree: Double): Double {
        return cos(Math.toRadians(degree))
    }

    // Quadratic Roots program, returns the first real root (0.0 for complex roots)
    fun quadraticRoots(first: Double, second: Double, third: Double): Double {
        val root: Double
        root = second * second - 4 * first * third
        println("The roots of the quadratic equation are: ")
        var firstRoot = 0.0
        val result: String
        // For 1, -3, 2 the discriminant is 1, the roots are 2 and 1, and 2.0 is returned; first of
        // 0 yields Infinity or NaN rather than throwing.
        result = if (root > 0) {
            val root1 = (-second + sqrt(root)) / (2 * first)
            val root2 = (-second - sqrt(root)) / (2 * first)
            firstRoot = root1
            String.format(
                "root1 = %.2f and root2 = %.2f",
                root1,
                root2
            )
        } else if (root == 0.0) {
            val root1 = -second / (2 * first)
            firstRoot = root1
            String.format(
                "root1 = root2 = %.2f;",
                root1
            )
        } else {
            // Complex roots leave firstRoot at 0.0; only the printed text carries them.
            val realPart = -second / (2 * first)
            val imaginaryPart = sqrt(-root) / (2 * first)
            String.format(
                "root1 = %.2f+%.2fi and root2 = %.2f-%.2fi",
                realPart,
                imaginaryPart,
                realPart,
                imaginaryPart
            )
        }
        println(result)
        return firstRoot
    }

    fun cube(a: Double): Double {
        return a * a * a
    }

    fun cube(a: Int): Int {
        // Int arithmetic wraps: 1290 cubed fits, but 1291 cubed exceeds Int.MAX_VALUE and comes
        // back negative.
        return a * a * a
    }

    // pi
    const val pi = 3.14159
}
