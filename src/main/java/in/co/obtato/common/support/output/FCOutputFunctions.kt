/*
 * Builds HTML table rows that show one value in several units, each rounded with FCMath.round to 3
 * places.
 */
package `in`.co.obtato.common.support.output

import `in`.co.obtato.common.support.math.FCMath

object FCOutputFunctions {

    /**
     * Divides millimetres by 1000 for metres, 25.4 for inches and 304.8 for feet. For example,
     * 1000 mm gives 1 m, about 39.3701 in and about 3.2808 ft before rounding.
     */
    fun getLengthRows(lengthMM: Double, title: String): String {
        var str = ""
        str += "<tr><td>$title (mm)</td><td>" + FCMath.round(lengthMM, 3) + "</td></tr>"
        str += "<tr><td>$title (m)</td><td>" + FCMath.round(lengthMM / 1000, 3) + "</td></tr>"
        str += "<tr><td>$title (Inch)</td><td>" + FCMath.round(lengthMM / 25.4, 3) + "</td></tr>"
        str += "<tr><td>$title (Ft)</td><td>" + FCMath.round(lengthMM / 304.8, 3) + "</td></tr>"
        return str
    }

    fun getStiffnessRows(newtonPerMM: Double, title: String): String {
        var str = ""
        str += "<tr><td>$title (N/mm)</td><td>" + FCMath.round(newtonPerMM, 3) + "</td></tr>"
        str += "<tr><td>$title (N/m)</td><td>" + FCMath.round(1000 * newtonPerMM, 3) + "</td></tr>"
        // 1 N/mm is 25.4 N per inch, and 25.4 divided by 4.44822 N per pound-force gives about
        // 5.7101 lb/inch.
        str += "<tr><td>$title (lb/inch)</td><td>" + FCMath.round(5.7101471627692 * newtonPerMM, 3) + "</td></tr>"
        return str
    }

}
