/*
 * Grade and material tables read by position: IS456Formulas indexes concreteFck and rebarFy by
 * enum ordinal, so their order must match the enums.
 */
package `in`.co.obtato.civilengineering.indianstandards

object IS456Data {

    val steelGrades = arrayOf(ISRebarGrades.FE250, ISRebarGrades.FE415, ISRebarGrades.FE500)
    val xyMaxByd = arrayOf(0.53, 0.48, 0.46)
    val concreteFck = arrayOf(5.0, 7.5, 10.0, 15.0, 20.0, 25.0, 30.0, 35.0, 40.0, 45.0, 50.0, 55.0, 60.0)
    val rebarFy = arrayOf(250.0, 415.0, 500.0)
}
