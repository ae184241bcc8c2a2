/*
 * Stores a weight in kilograms and converts it on each read by dividing by the unit's size in
 * kilograms, so 2.5 kg gives 2500 grams.
 */
package `in`.co.obtato.common.support.fcdatatypes

class FCWeightKg(val kg: Double) {

    val tonne:Double
    get() = kg / 1000.0

    val milligram:Double
        get() = kg / 0.000001

    val gram:Double
        get() = kg / 0.001

    val pound:Double
        get() = kg / 0.453592

    val ounce:Double
        get() = kg / 0.0283495

    val stone:Double
        get() = kg / 6.35029

    val usTon:Double
        get() = kg / 907.185

    val imperialTon:Double
        get() = kg / 1016.05
}
