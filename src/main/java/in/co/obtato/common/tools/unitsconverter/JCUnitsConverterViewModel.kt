/*
 * Holds a units-converter screen's state as Compose snapshot state and turns the typed input into
 * a result string. The caller picks a category index and calls setupFromUnitIndex and
 * setupToUnitIndex to choose default units and a conversion factor. It then calls onlyMultiply or
 * calculateResult to compute the result. Non-temperature categories are converted by multiplying
 * the parsed input by multiplier. Temperature goes through convertTemp, which applies offset
 * formulas keyed on the unit names. Each unit's index and name are stored separately, so callers
 * keep them in step through the setters.
 */
package `in`.co.obtato.common.tools.unitsconverter

import android.app.Application
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.support.string.FCStringFunctions

class JCUnitsConverterViewModel (application: Application) :
	AndroidViewModel(application) {

	/**
	 * Backed by Compose state, so composables reading these properties recompose when a setter or
	 * conversion writes them; the private setters leave the public set functions below as the only
	 * outside write path.
	 */
	var result: Double by mutableDoubleStateOf(0.0)
		private set
	/**
	 * Starts equal to the factor setupToUnitIndex assigns for category 0, matching the Area
	 * default units below.
	 */
	var multiplier: Double by mutableDoubleStateOf(10.7639)
		private set
	val title = "UNITS CONVERTER"
	val desc = " Convert between the various units of measurement within different systems."
	var resultString: String by mutableStateOf("0.0")
		private set
	var inputString: String by mutableStateOf("")
		private set
	var notesURL: String = "https://www.pipingengineer.org/pipe-elbow-center-calculator/"
	var unitCategory: String by mutableStateOf("Area")
		private set
	var unitCategoryIndex: Int by mutableIntStateOf(0)
		private set
	var fromUnit: String by mutableStateOf("Square Meter")
		private set
	var fromUnitIndex: Int by mutableIntStateOf(1)
		private set
	var toUnit: String by mutableStateOf("Square Foot")
		private set
	var toUnitIndex: Int by mutableIntStateOf(4)
		private set
	private var fromValue: Double? = null
	/**
	 * Chooses the formula by matching the fromUnit and toUnit strings, so these names must equal
	 * the temperature array entries exactly; any unmatched pair, including a unit to itself,
	 * copies the input. Example: Celsius 100 to Fahrenheit gives 100*1.8+32 = 212.0, and
	 * Fahrenheit 212 to Kelvin gives (212+459.67)*5/9 = 373.15. A null parse result makes the !!
	 * dereference throw.
	 */
	private fun convertTemp(){
		if(inputString.isEmpty()){
			resultString = "0"
			return
		}
		fromValue = FCStringFunctions.fcParseDouble(inputString)
		when (fromUnit) {
			"Kelvin" -> when (toUnit) {
				"Celsius" -> result=fromValue!! - 273.15
				"Fahrenheit" -> result=fromValue!!*1.8-459.67
				else -> result=fromValue!!
			}
			"Celsius" -> when (toUnit) {
				"Fahrenheit" -> result=fromValue!!*1.8+32
				"Kelvin" -> result=fromValue!! + 273.15
				else -> result=fromValue!!
			}
			"Fahrenheit" -> when (toUnit) {
				"Celsius" -> result=(fromValue!!-32)/1.8
				"Kelvin" -> result=(fromValue!!+459.67)*(5.0/9.0)
				else -> result=fromValue!!
			}
			else -> result=fromValue!!
		}
		resultString = result.toString()
	}
	/**
	 * Only computes Temperature results; for any other category it returns false and leaves result
	 * and resultString untouched, so the caller must convert those itself. Empty input returns
	 * true with "0.0".
	 */
	fun calculateResult():Boolean{
		if(inputString.isEmpty()){
			resultString = "0.0"
			return true
		}
		fromValue = FCStringFunctions.fcParseDouble(inputString)
		if(unitCategory=="Temperature"){
			convertTemp()
			return true
		}else{
			return false
		}
	}

	// Category indices: 0 Area, 1 Data Transfer, 2 Data Storage, 3 Energy, 4 Frequency,
	// 5 Fuel Economy, 6 Length, 7 Mass, 8 Plane Angle, 9 Pressure, 10 Speed,
	// 11 Temperature, 12 Time, 13 Volume
	fun getUnitsArray(categorySpinnerIndex :Int): Array<String> {
		// Maps a category index to its unit-name array; an index outside 0..13 falls back to the
		// Area units.
		return when (categorySpinnerIndex) {
			0 -> JCUnitsConverterStatics.areaUnits
			1 -> JCUnitsConverterStatics.dataTransferUnits
			2 -> JCUnitsConverterStatics.dataStorageUnits
			3 -> JCUnitsConverterStatics.energyUnits
			4 -> JCUnitsConverterStatics.frequencyUnits
			5 -> JCUnitsConverterStatics.fuelEconomyUnits
			6 -> JCUnitsConverterStatics.lengthUnits
			7 -> JCUnitsConverterStatics.massUnits
			8 -> JCUnitsConverterStatics.planeAngleUnits
			9 -> JCUnitsConverterStatics.pressureUnits
			10 -> JCUnitsConverterStatics.speedUnits
			11 -> JCUnitsConverterStatics.temperatureUnits
			12 -> JCUnitsConverterStatics.timeUnits
			13 -> JCUnitsConverterStatics.volumeUnits
			else -> JCUnitsConverterStatics.areaUnits
		}
	}

	/**
	 * Temperature is routed to convertTemp before parsing because setupToUnitIndex stores a
	 * multiplier of 0.0 for that category. Otherwise the result is the parsed input times
	 * multiplier, e.g. 2 with 10.7639 gives 21.5278.
	 */
	fun onlyMultiply(){
		if(inputString.isEmpty()){
			resultString = "0.0"
			return
		}
		if(unitCategory=="Temperature"){
			convertTemp()
			return
		}
		fromValue = FCStringFunctions.fcParseDouble(inputString)
		result = fromValue!!*multiplier
		resultString = result.toString()
		Log.d("To Unit",toUnit)
		Log.d("From Unit",fromUnit)
		Log.d("From Value",fromValue.toString())
		Log.d("Multiplier",multiplier.toString())
	}
	fun setfromUnit(mFromUnit:String){
		fromUnit=mFromUnit
	}
	fun setfromUnitIndex(mFromUnitIndex:Int){
		fromUnitIndex=mFromUnitIndex
	}
	fun setinputString(mInputString:String){
		inputString=mInputString
	}
	fun setmultiplier(mMultiplier:Double){
		multiplier=mMultiplier
	}
	fun setresult(mResult:Double){
		result=mResult
	}
	fun setresultString(mResultString:String){
		resultString=mResultString
	}
	fun settoUnit(mToUnit:String){
		toUnit=mToUnit
	}
	fun settoUnitIndex(mToUnitIndex:Int){
		toUnitIndex=mToUnitIndex
	}
	fun setunitCategory(mUnitCategory:String){
		unitCategory=mUnitCategory
	}
	fun setunitCategoryIndex(mUnitCategoryIndex:Int){
		unitCategoryIndex=mUnitCategoryIndex
	}
	fun setupFromUnitIndex(categorySpinnerIndex :Int){
		// Each default index is read from the array chosen by getUnitsArray, so it must stay below
		// that array's length or the lookup after the when throws.
		when (categorySpinnerIndex){
			0 -> fromUnitIndex = 1
			1 -> fromUnitIndex = 0
			2 -> fromUnitIndex = 1
			3 -> fromUnitIndex = 0
			4 -> fromUnitIndex = 0
			5 -> fromUnitIndex = 2
			6 -> fromUnitIndex = 1
			7 -> fromUnitIndex = 1
			8 -> fromUnitIndex = 0
			9 -> fromUnitIndex = 2
			10 -> fromUnitIndex = 2
			11 -> fromUnitIndex = 0
			12 -> fromUnitIndex = 3
			13 -> fromUnitIndex = 1
			else -> fromUnitIndex = 0
		}
		fromUnit = getUnitsArray(categorySpinnerIndex)[fromUnitIndex]
	}
	fun setupToUnitIndex(categorySpinnerIndex:Int){
		// Each case sets the default target unit and the factor onlyMultiply applies until
		// setmultiplier replaces it; the unknown-index case pairs index 0 of the Area units with
		// 0.0, so later multiplications yield 0.
		when (categorySpinnerIndex) {
			0 -> {toUnitIndex = 4; multiplier = 10.7639}
			1 -> {toUnitIndex = 1; multiplier = 0.000125}
			2 -> {toUnitIndex = 2; multiplier = 0.001}
			3 -> {toUnitIndex = 3; multiplier = 0.000239006}
			4 -> {toUnitIndex = 1; multiplier = 0.001}
			5 -> {toUnitIndex = 0; multiplier = 235.215}
			6 -> {toUnitIndex = 2; multiplier = 100.0}
			7 -> {toUnitIndex = 2; multiplier = 1000.0}
			8 -> {toUnitIndex = 4; multiplier = 0.0174533}
			9 -> {toUnitIndex = 1; multiplier = 0.00001}
			10 -> {toUnitIndex = 3; multiplier = 3.6}
			11 -> {toUnitIndex = 1; multiplier = 0.0}
			12 -> {toUnitIndex = 4; multiplier = 0.0166667}
			13 -> {toUnitIndex = 2; multiplier = 1000.0}
			else -> {toUnitIndex = 0
				multiplier = 0.0}
		}
		toUnit = getUnitsArray(categorySpinnerIndex)[toUnitIndex]
	}
}
