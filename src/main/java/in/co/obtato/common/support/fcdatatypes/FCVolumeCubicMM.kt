/*
 * Stores a volume in cubic millimetres and converts it on each read by dividing by the unit's size
 * in cubic millimetres, so 1,000,000 gives 1 liter.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCVolumeCubicMM(val cubicmm: Double) {
    val liter:Double
        get() = cubicmm / 1000000.0

    val milliliter:Double
        get() = cubicmm / 1000.0

    val cubicmeter:Double
        get() = cubicmm / 1000000000.0

    val usGallon:Double
        get() = cubicmm / 3785410.0

    val imperialGallon:Double
        get() = cubicmm / 4546090.0

    val cubicinch:Double
        get() = cubicmm / 16387.064

    val cubicfoot:Double
        get() = cubicmm / 28316846.592
}
