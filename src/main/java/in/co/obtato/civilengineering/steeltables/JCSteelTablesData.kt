/*
 * Holds the mutable, app-wide state for the steel tables screens in one singleton, so screens pass
 * values through shared fields rather than arguments. The standard-selector fragment writes both
 * standard strings before it opens the type list. Every table field starts as a one-element array,
 * so reading index 0 before a table is loaded does not throw.
 */
package `in`.co.obtato.civilengineering.steeltables

object JCSteelTablesData {

    /**
     * The Indian button writes this same value, so the Indian standard applies even before any
     * selection is made.
     */
    var currentSteelTablesStandard: String = "Indian"

    /**
     * Holds the longer label, such as "British Steel Sections", while currentSteelTablesStandard
     * holds the short key, such as "British"; both are written together.
     */
    var currentSteelSectionsStandard:String = ""

    var currentSteelSectionType: String=""
    var currentTableName: String = ""
    var currentHeaderImage: String = ""

    //Data TextArrays


    var currentXLocations: String = ""
    var currentYLocations: String = ""
    var currentDirections: String = ""
    var currentAnchorLocations: String = ""
    var currentDimUnits: String = ""
    var currentTextSize: String = ""

    //column names

    var currentDimColumnNames: String = ""
    var currentPropertiesColumnNames: String = ""

    //column texts' array names from strings.xml
    var currentSectionalPropertiesColumnNamesArrayResource: String = ""

    //Sections Database:
    var steelSectionsDB:String = "civilapp_steel_sections_04.sqlite"

    //ID in SQL Table:
    var currentSteelSectionRecordID:String = ""
    /**
     * Stored as a String, so callers pass the ID along as text rather than as a number.
     */
    var currentSteelSectionDesignation:String = ""


    //User Input Values:

    var steelSectionTypeListFirstVisibleIndex:Int = 0
    var steelSectionTypeListSelectionIndex:Int = 0
    var currentSteelSelectionIndex:Int = 0
    /**
     * False until a screen sets it, so nothing should assume property data exists by default.
     */
    var hasSectionProperties:Boolean = false

    //Steel Tables Type codes:
    var numberOfSteelSections:Int = 0
    internal var shapeCodeIndex:Int = 0
    /**
     * The code and the index are separate fields, and nothing here keeps them in step.
     */
    internal var shapeCode:String = "sc23"

//Tables arrays of data:
    var sectionDimensionsDataTable:Array<Array<String>> = arrayOf(arrayOf(""))

    var sectionPropertiesDataTable:Array<Array<String>> = arrayOf(arrayOf(""))

    var currentSectionPropertiesTitles:Array<String> = arrayOf("")
    var propertiesIndexArray:Array<Int> = arrayOf(0)

}
