/*
 * Holds index-aligned lookup tables for the civil engineering calculators: concrete mix parts,
 * material densities, block sizes with their areas, unit labels, paint properties and shape codes.
 * Entry i of a names array pairs with entry i of each of its value arrays, so related arrays must
 * keep the same length and order.
 */
package `in`.co.obtato.civilengineering.civildata

internal object JCCivilEngineeringData {

    //Concrete grades
    internal var concreteGrades = arrayOf("Indian : M10", "Indian : M15", "Indian : M20", "Indian : M25", "Custom Grade")

    //Default values but editable
    internal var cementPartInConcreteGrade = arrayOf("1.0", "1.0", "1.0", "1.0", "")

    /**
     * With the cement and aggregate arrays, this gives the mix parts for each grade; for example,
     * index 2 (M20) reads 1.0 : 1.5 : 3.0.
     */
    internal var sandPartInConreteGrade = arrayOf("3.0", "2.0", "1.5", "1.0", "")

    /**
     * Lookups use a grade's index, so this array must stay as long as concreteGrades (five
     * entries) or the lookup goes out of bounds.
     */
    internal var aggregatesPartInConcreteGrade = arrayOf("6.0", "4.0", "3.0", "2.0", "")

    //Densities of materials in grams-per-cc
    internal val densityMaterialsList = arrayOf("Mild Steel (MS)", "Stainless Steel (SS)", "Aluminium", "Custom Material")
    /**
     * Stored as text and matched by index, so Aluminium at index 2 maps to "2.71".
     */
    internal val densityValues = arrayOf("7.85", "7.93", "2.71", "")

    //Concrete block sizes
    internal val concreteBlockSizes = arrayOf("8\" X 8\"", "12\" X 8\"", "16\" X 8\"", "8\" X 4\"", "12\" X 4\"", "16\" X 4\"")
    //Areas of above concrete blocks in sq mm
    var concreteBlockAreasSqMM = doubleArrayOf(41290.24, 61935.36, 82580.48, 20645.12, 30967.68, 41290.24)
    //Areas of above concrete blocks in sq inch
    var concreteBlockAreasSqInch = doubleArrayOf(64.0, 96.0, 128.0, 32.0, 48.0, 64.0)

    //All units
    internal val lengthUnits = arrayOf("Feet", "Feet-Inch", "Inch", "Meter", "MM")
    internal val thicknessUnits = arrayOf("MM", "Inch")
    internal val areaUnits = arrayOf("M²", "Ft²")
    internal val volumeUnits = arrayOf("M³", "Ft³", "Liters")
    internal val densityUnits = arrayOf("Kg/M³", "Lbs/Ft³")
    internal val youngsModulusUnits = arrayOf("Pa", "KPa", "MPa", "GPa", "N/m²", "PSI", "KSI", "MPSI")
    internal val areaMomentOfInertiaUnits = arrayOf("m⁴", "cm⁴", "mm⁴", "in⁴", "ft⁴")

    //Paint values
    internal val paintTypesText = arrayOf("Inorganic Zinc Silicate Coating", "Etch Primer", "Zinc Phosphate Epoxy Primer", "Polyamide Cured High Build Epoxy Micaceous Iron Oxide Coat", "Acrylic Polyurethane Finish Paint")
    /**
     * Solids value for each paint type by index; Etch Primer at index 1 maps to "8".
     */
    internal val paintTypesSolids = arrayOf("60", "8", "40", "53", "45")

    internal val paintMethodsText = arrayOf("Brush or Roller Painting", "Airless Spray Painting", "Conventional Spray Painting")
    /**
     * Loss value for each method by index; Airless Spray Painting at index 1 maps to "20".
     */
    internal val paintMethodsLosses = arrayOf("10", "20", "30")

    //Shape codes of BS 8666
    var shapeCodesBS8666 = arrayOf("00", "01", "11", "12", "13", "14", "15", "21", "22", "23", "24", "25", "26", "27", "28", "29", "31", "32", "33", "34", "35", "36", "41", "44", "46", "47", "51", "56", "63", "64", "67", "75", "77", "98")
}
