package `in`.co.obtato.common.tools.unitsconverter

/**
 * Process-wide singleton; its values are shared by every screen and last as long as the process.
 */
object JCUnitsConverterStatics {
    // ALL PUBLIC STATIC ITEMS IN GENERAL KOTLIN CLASS
    val unitsConverterDBName = "feelcom_units_ver_01.sqlite"

    /**
     * Each array starts empty and has to be filled before a spinner can show anything.
     */
    var unitCategories: Array<String> = arrayOf()
    // Different types of units such as Mass, Length, Frequency
    var areaUnits: Array<String> = arrayOf()
    var dataStorageUnits: Array<String> = arrayOf()
    var dataTransferUnits: Array<String> = arrayOf()
    var energyUnits: Array<String> = arrayOf()
    var frequencyUnits: Array<String> = arrayOf()
    var fuelEconomyUnits: Array<String> = arrayOf()
    var lengthUnits: Array<String> = arrayOf()
    var massUnits: Array<String> = arrayOf()
    var planeAngleUnits: Array<String> = arrayOf()
    var pressureUnits: Array<String> = arrayOf()
    var speedUnits: Array<String> = arrayOf()
    var temperatureUnits: Array<String> = arrayOf()
    var timeUnits: Array<String> = arrayOf()
    var volumeUnits: Array<String> = arrayOf()

    // Whether the unit spinners have been set
    var fromUnitsSpinnerSet: Boolean = false
    var toUnitsSpinnerSet: Boolean = false
}
