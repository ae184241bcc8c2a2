/*
 * Runs the units converter screen, holding its state in JCUnitsConverterViewModel. Before the
 * content is built, it fills the unit name arrays in JCUnitsConverterStatics from string-array
 * resources. It also sets the feedback subject and records this as the current fragment. The
 * category spinner resets the unit pair and recomputes. A value edit only recomputes with the
 * current multiplier. A From or To change looks up a new multiplier in a coroutine, then
 * recomputes.
 */
package `in`.co.obtato.common.tools.unitsconverter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCSpinner
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Category, value, from-unit and to-unit give the result, all held by JCUnitsConverterViewModel.
 * A category starts at its default pair and multiplier; another pair takes its multiplier from
 * units_converter_table, and temperature is converted by formula.
 */
class JCUnitsConverterFragment : Fragment() {

    /**
     * Assigned at the start of onCreateView; updateMultiplier passes it to
     * JCGetUnitsConverterMultiplier.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // JCFeedBackFragment shows this as the subject if feedback is opened from here.
        JCFeedBackStatics.commentSubject = "Units Converter"
        activity.toolbar.title = "Units Converter"
        AppFunctions().setParentFragmentClass()
        // This must run before setContent composes, because the Category spinner reads
        // JCUnitsConverterStatics.unitCategories.
        fillUnitLists()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The delegate is scoped to the fragment, so every recomposition gets the same
                    // view model.
                    val viewModel: JCUnitsConverterViewModel by viewModels()
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background)
                            .verticalScroll(rememberScrollState())
                            .padding(12.dp)
                    ) {
                        Text(viewModel.title, style = MaterialTheme.typography.titleLarge)
                        Text(viewModel.desc, Modifier.padding(bottom = 12.dp))
                        // A category change updates index and name, moves both unit indices to
                        // that category's defaults, then recomputes.
                        LabelledSpinner("Category", JCUnitsConverterStatics.unitCategories, viewModel.unitCategoryIndex) { index, category ->
                            viewModel.setunitCategoryIndex(index)
                            viewModel.setunitCategory(category)
                            viewModel.setupFromUnitIndex(index)
                            viewModel.setupToUnitIndex(index)
                            viewModel.onlyMultiply()
                        }
                        // Each edit stores the raw text and recomputes; invalidInput is always
                        // false, so no error text shows.
                        JCDoubleInputTextField(
                            labelText = "Value",
                            placeHolderText = "Value to convert",
                            value = viewModel.inputString,
                            prefix = "",
                            invalidInput = false,
                            errorText = "",
                            getInput = {
                                viewModel.setinputString(it)
                                viewModel.onlyMultiply()
                            }
                        )
                        // From and To share this one list, chosen by the category index.
                        val units = viewModel.getUnitsArray(viewModel.unitCategoryIndex)
                        // The unit is stored first because updateMultiplier reads fromUnit and
                        // toUnit.
                        LabelledSpinner("From", units, viewModel.fromUnitIndex) { index, unit ->
                            viewModel.setfromUnitIndex(index)
                            viewModel.setfromUnit(unit)
                            updateMultiplier(viewModel)
                        }
                        // This mirrors From, so changing either end of the pair fetches a new
                        // multiplier.
                        LabelledSpinner("To", units, viewModel.toUnitIndex) { index, unit ->
                            viewModel.settoUnitIndex(index)
                            viewModel.settoUnit(unit)
                            updateMultiplier(viewModel)
                        }
                        // The result is labelled with the To unit name.
                        Text(
                            viewModel.resultString + " " + viewModel.toUnit,
                            Modifier.padding(top = 12.dp),
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                }
            }
        }
    }

    /**
     * The label has a fixed 80 dp width so the three spinners line up.
     */
    @Composable
    private fun LabelledSpinner(label: String, list: Array<String>, selectedIndex: Int, onSelection: (Int, String) -> Unit) {
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.width(80.dp))
            JCSpinner(true, list, selectedIndex, onSelection)
        }
    }

    /**
     * The multiplier of the chosen unit pair, then the result with it.
     */
    private fun updateMultiplier(viewModel: JCUnitsConverterViewModel) {
        // The lookup runs on a new main-thread scope, and the result is updated when it finishes.
        // A value typed in the meantime is computed with the old multiplier until then.
        CoroutineScope(Dispatchers.Main).launch {
            // The multiplier is set before onlyMultiply, so the result uses the new pair.
            viewModel.setmultiplier(JCGetUnitsConverterMultiplier(activity).getMultiplier(viewModel.fromUnit, viewModel.toUnit))
            viewModel.onlyMultiply()
        }
    }

    /**
     * The unit names of units_converter_table per category, from res/values/tools.xml.
     */
    private fun fillUnitLists() {
        // Each array is read from resources on every onCreateView and replaces any earlier
        // contents.
        JCUnitsConverterStatics.unitCategories = resources.getStringArray(R.array.unit_categories)
        JCUnitsConverterStatics.areaUnits = resources.getStringArray(R.array.area_units)
        JCUnitsConverterStatics.dataTransferUnits = resources.getStringArray(R.array.data_transfer_units)
        JCUnitsConverterStatics.dataStorageUnits = resources.getStringArray(R.array.data_storage_units)
        JCUnitsConverterStatics.energyUnits = resources.getStringArray(R.array.energy_units)
        JCUnitsConverterStatics.frequencyUnits = resources.getStringArray(R.array.frequency_units)
        JCUnitsConverterStatics.fuelEconomyUnits = resources.getStringArray(R.array.fuel_economy_units)
        JCUnitsConverterStatics.lengthUnits = resources.getStringArray(R.array.length_units)
        JCUnitsConverterStatics.massUnits = resources.getStringArray(R.array.mass_units)
        JCUnitsConverterStatics.planeAngleUnits = resources.getStringArray(R.array.plane_angle_units)
        JCUnitsConverterStatics.pressureUnits = resources.getStringArray(R.array.pressure_units)
        JCUnitsConverterStatics.speedUnits = resources.getStringArray(R.array.speed_units)
        JCUnitsConverterStatics.temperatureUnits = resources.getStringArray(R.array.temperature_units)
        JCUnitsConverterStatics.timeUnits = resources.getStringArray(R.array.time_units)
        JCUnitsConverterStatics.volumeUnits = resources.getStringArray(R.array.volume_units)
    }
}
