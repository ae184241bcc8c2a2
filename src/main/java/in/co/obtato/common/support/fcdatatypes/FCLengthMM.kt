/*
 * Stores a length in millimetres and converts it on each read by dividing by the unit's size in
 * millimetres, so 254 mm gives 10 inches.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCLengthMM(val mm: Double) {
    val meter:Double
    get() = mm / 1000.0

    val cm:Double
        get() = mm / 10.0

    val micrometer:Double
        get() = mm / 0.001

    val km:Double
        get() = mm / 1000000.0

    val inch:Double
        get() = mm / 25.4

    val feet:Double
        get() = mm / 304.8

    val yard:Double
        get() = mm / 914.4

}
