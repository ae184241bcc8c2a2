/*
 * An Android fragment that estimates the bricks, cement and sand needed for a brick wall and shows
 * the result as an HTML report. onCreateView inflates the layout, looks up every input view, sets
 * shared navigation and title state in AppStaticGlobals, and attaches the two button listeners.
 * The calculate listener reads and checks each input in a fixed order and returns at the first one
 * that fails. It then converts brick sizes to millimetres and works out the brick count and
 * mortar, cement and sand volumes. Finally it stores the report in AppStaticGlobals and loads the
 * web view fragment that displays it.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.fcviews.FCViewCementSandRatio;
import in.co.obtato.feelcom.fcviews.FCViewInputWithStaticUnits;
import in.co.obtato.feelcom.fcviews.FCViewInputWithUnits;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;
import in.co.obtato.feelcom.support.string.ParseDouble;

public class BrickworkBricksCementSandCalculator extends Fragment {
    View fragmentView;
    public MainActivity activity;

    private Spinner wallTypeSpinner;
    private Button formulaButton;
    String brickWallType;
    private EditText brickLengthView;
    private EditText brickWidthView;
    private EditText brickHeightView;
    private FCViewCementSandRatio cementSandRatioView;
    private FCViewInputWithUnits mortarThicknessView;
    private FCViewInputWithUnits wallLengthView;
    private FCViewInputWithUnits wallHeightView;
    private FCViewInputWithStaticUnits wastagePercentageView;
    private FCViewInputWithStaticUnits bulkagePercentageView;

    /**
     * These hold the values parsed on the latest click and are overwritten each time. Wall and
     * mortar lengths are millimetres, but the brick sizes stay in the spinner's unit until the
     * inch conversion further down.
     */
    double brickLengthDouble;
    double brickWidthDouble;
    double brickHeightDouble;
    double cementFractionDouble;
    double sandFractionDouble;
    double mortarThicknessDouble;
    double wallLengthDouble;
    double wallHeightDouble;
    double wastagePercentageDouble;
    double bulkagePercentageDouble;

    private Button calculateButton;
    String resultHTML;
    private Spinner brickDimensionsUnitSpinner;
    String brickDimensionsUnitString;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        fragmentView = layoutInflater.inflate(R.layout.calculator_brickwork_bricks_cement_sand_layout, viewGroup, false);

        // The cast assumes the host is MainActivity; the toolbar title, the notes button and the
        // final fragment load all go through this reference.
        this.activity = (MainActivity) getActivity();
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        // Until Calculate is pressed, the parent is the titles list; the click handler later
        // replaces it with this fragment's own class name.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Brickwork Material Calculator");
        AppStaticGlobals.commentSubject = "Brickwork Material Calculator";
        // ---------------- Variable initialisations ----------------

        wallTypeSpinner = (Spinner) fragmentView.findViewById(R.id.wallTypeSpinner);
        brickDimensionsUnitSpinner = (Spinner) fragmentView.findViewById(R.id.brickDimensionsUnitSpinner);
        brickLengthView = (EditText) fragmentView.findViewById(R.id.brickLengthView);
        brickWidthView = (EditText) fragmentView.findViewById(R.id.brickWidthView);
        brickHeightView = (EditText) fragmentView.findViewById(R.id.brickHeightView);
        cementSandRatioView = (FCViewCementSandRatio) fragmentView.findViewById(R.id.cementSandRatioView);
        mortarThicknessView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.mortarThicknessView);
        wallLengthView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.wallLengthView);
        wallHeightView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.wallHeightView);
        wastagePercentageView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.wastagePercentageView);
        bulkagePercentageView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.bulkagePercentageView);

        // ---------------- Buttons ----------------
        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        // The listener reads the views only when clicked, so nothing is parsed while the layout is
        // being built.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        // Opens the civil_bwmc.html note under the given title, independent of any input values.
        formulaButton.setOnClickListener(new NotesButtonClicker(
                activity,
                "Brickwork Material Calculator",
                "civil_bwmc.html"));

        return fragmentView;
    }

    /**
     * A non-static inner class, so it reads the outer fragment's views and writes its fields
     * directly.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View newView) {
            ParseDouble parsedDouble;

            // Getting Brick Wall Type
            brickWallType = wallTypeSpinner.getSelectedItem().toString();

            // Getting Brick Length
            parsedDouble = FeelComStringFunctions.fcGetDoubleInput(activity, brickLengthView, "Brick Length");
            // Each failed read returns at once. Fields filled earlier in the same click keep their
            // new values, and later fields keep those from the previous click.
            if (parsedDouble.success) {
                brickLengthDouble = parsedDouble.value;
            } else {
                return;
            }

            // Getting Brick Width
            parsedDouble = FeelComStringFunctions.fcGetDoubleInput(activity, brickWidthView, "Brick Width");
            if (parsedDouble.success) {
                brickWidthDouble = parsedDouble.value;
            } else {
                return;
            }

            // Getting Brick Height
            parsedDouble = FeelComStringFunctions.fcGetDoubleInput(activity, brickHeightView, "Brick Height");
            if (parsedDouble.success) {
                brickHeightDouble = parsedDouble.value;
            } else {
                return;
            }

            // Getting Cement Ratio
            if (!cementSandRatioView.valuesOK()) {
                return;
            } else {
                cementFractionDouble = cementSandRatioView.getCementFraction();
            }

            if (!cementSandRatioView.valuesOK()) {
                return;
            } else {
                sandFractionDouble = cementSandRatioView.getSandFraction();
            }

            // Getting Mortar Thickness
            if (!mortarThicknessView.valueOK()) {
                return;
            } else {
                // getMM is used for every length, so mortar, wall length and wall height all share
                // millimetres whatever unit each view shows.
                mortarThicknessDouble = mortarThicknessView.getMM();
            }

            // Getting Wall Length
            if (!wallLengthView.valueOK()) {
                return;
            } else {
                wallLengthDouble = wallLengthView.getMM();
            }

            // Getting Wall Height
            if (!wallHeightView.valueOK()) {
                return;
            } else {
                wallHeightDouble = wallHeightView.getMM();
            }

            // Getting Wastage Percentage
            if (!wastagePercentageView.valueOK()) {
                return;
            } else {
                // Percentages are kept as entered, so 5 means 5 percent; they are divided by 100
                // only when the multiplier is built.
                wastagePercentageDouble = wastagePercentageView.getValue();
            }

            // Getting Bulkage Percentage
            if (!bulkagePercentageView.valueOK()) {
                return;
            } else {
                bulkagePercentageDouble = bulkagePercentageView.getValue();
            }

            brickDimensionsUnitString = brickDimensionsUnitSpinner.getSelectedItem().toString();

            // 25.4 mm per inch, so a 9-inch brick length becomes 228.6 mm. Any other spinner text
            // leaves the sizes untouched, taking them as already millimetres.
            if (brickDimensionsUnitString.equals("Inch")) {
                brickLengthDouble *= 25.4;
                brickWidthDouble *= 25.4;
                brickHeightDouble *= 25.4;
            }

            // Each brick takes its own length plus one joint. For a 3000 mm wall, 190 mm bricks
            // and 10 mm joints, that is 3000 / 200 = 15 per course. The result is fractional and
            // is not rounded here.
            double bricksAlongLength = wallLengthDouble/(brickLengthDouble + mortarThicknessDouble);
            // Courses are counted the same way. A 3000 mm height with 90 mm bricks and 10 mm
            // joints gives 3000 / 100 = 30 courses.
            double bricksAlongHeight = wallHeightDouble/(brickHeightDouble + mortarThicknessDouble);

            // Counts one vertical joint per brick in each course, each brick height × brick width
            // × joint thickness. With 100 mm wide bricks: 90 × 100 × 10 × 15 × 30 = 40,500,000
            // mm³.
            double headJointVolume = brickHeightDouble*bricksAlongLength*brickWidthDouble*
                    mortarThicknessDouble*bricksAlongHeight;
            // Counts one full-length horizontal joint per course. In the same example: 3000 × 30 ×
            // 100 × 10 = 90,000,000 mm³.
            double bedJointVolume = wallLengthDouble*bricksAlongHeight*brickWidthDouble*mortarThicknessDouble;


            double bricksCountExactDouble;
            double mortarVolume;
            
            // For a single leaf in the example, mortar is 130,500,000 mm³ and the brick count is
            // 15 × 30 = 450.
            if (brickWallType.equals("Single Brick")){
                mortarVolume = headJointVolume + bedJointVolume;
                bricksCountExactDouble = bricksAlongLength*bricksAlongHeight;
            } else {
                // The other branch doubles the joints and bricks for two leaves. It adds one
                // wall-sized mortar layer of wall length × wall height × joint thickness, 3000 ×
                // 3000 × 10 = 90,000,000 mm³ in the example.
                double extraMortarRequired = wallLengthDouble * wallHeightDouble * mortarThicknessDouble;
                mortarVolume = (headJointVolume + bedJointVolume) * 2 + extraMortarRequired;
                bricksCountExactDouble = bricksAlongLength * bricksAlongHeight * 2;
            }

            // The two allowances are added rather than compounded. For example, 5% wastage and 20%
            // bulkage give 1 + 0.05 + 0.20 = 1.25.
            double mortarWastageMultiplier = wastagePercentageDouble/100.0 + 1 + bulkagePercentageDouble/100.0;

            mortarVolume = mortarVolume * mortarWastageMultiplier;

            // Both fractions come from the ratio view and are applied to the full, already
            // inflated mortar volume.
            double cementVolume = cementFractionDouble * mortarVolume;
            double sandVolume = mortarVolume * sandFractionDouble;

            // Volumes are in cubic millimeters
            double cementVolumeCubicMeters = cementVolume / (1000 * 1000 * 1000);
            // 0.0283168 is the number of cubic metres in one cubic foot.
            double cementVolumeCubicFoot = cementVolumeCubicMeters / 0.0283168;
            double cementVolumeInBags = cementVolumeCubicMeters / 0.0347; // Single 50 kg Bag Volume

            double sandVolumeCubicMeters = sandVolume / (1000 * 1000 * 1000);
            double sandVolumeCubicFoot = sandVolumeCubicMeters / 0.0283168;

            // The report is built by plain string concatenation, so the ratio strings and the wall
            // type are inserted as they are.
            resultHTML = "<h2>Result</h2>";
            resultHTML += "<h3>Brickwork Material Calculation.</h3>";
            resultHTML += "<p>Cement Sand Ratio : " + cementSandRatioView.getCementRatioString() +
                    " : " + cementSandRatioView.getSandRatioString() + "<p>";
            resultHTML += "<ol>";

            resultHTML += "<li>Wall Type : " + brickWallType + "</li>";
            resultHTML += "<li>Cement Sand Ratio : " + cementSandRatioView.getCementRatioString() +
                    " : " + cementSandRatioView.getSandRatioString() + "</li>";
            // Brick sizes print unrounded and after any inch conversion, so a 9-inch entry shows
            // as 228.6.
            resultHTML += "<li>Brick Dimensions (mm) " + brickLengthDouble + " : " + brickWidthDouble +
                    " : " + brickHeightDouble + "</li>";
            resultHTML += "<li>Mortar Thickness (mm) = " + "<strong>" +
                    FeelComMath.round(mortarThicknessDouble, 0) + "</strong></li>";
            resultHTML += "<li>Mortar Thickness (Inch) = " + "<strong>" +
                    FeelComMath.round(mortarThicknessDouble/25.4, 3) + "</strong></li>";
            resultHTML += "<li>Wall Length (Meters) = " + "<strong>" +
                    FeelComMath.round(wallLengthDouble/1000.0, 3) + "</strong></li>";
            resultHTML += "<li>Wall Length (Feet) = " + "<strong>" +
                    FeelComMath.round(wallLengthDouble/304.8, 3) + "</strong></li>";
            resultHTML += "<li>Wall Height (Meters) = " + "<strong>" +
                    FeelComMath.round(wallHeightDouble/1000.0, 3) + "</strong></li>";
            resultHTML += "<li>Wall Height (Feet) = " + "<strong>" +
                    FeelComMath.round(wallHeightDouble/304.8, 3) + "</strong></li>";
            // Percentages print as raw doubles, for example 5.0, unlike the rounded lengths above.
            resultHTML += "<li>Wastage Percentage (%) = " + "<strong>" +
                    wastagePercentageDouble + "</strong></li>";
            resultHTML += "<li>Bulkage Percentage (%) = " + "<strong>" +
                    bulkagePercentageDouble + "</strong></li>";

            resultHTML += "</ol>";
            // The fractional brick count is rounded only for display, to 0 decimals; in the
            // single-leaf example this shows 450.
            resultHTML += "<p><strong>Number of Bricks required : " +
                    FeelComMath.round(bricksCountExactDouble, 0) + "</strong></p>";

            resultHTML += "<h3>Cement Quantity Required</h3>";
            resultHTML += "<ol>";
            resultHTML += "<li>Cubic Meters = " +
                    "<strong>" + FeelComMath.round(cementVolumeCubicMeters, 3) + "</strong></li>";
            resultHTML += "<li>Cubic Feet = " +
                    "<strong>" + FeelComMath.round(cementVolumeCubicFoot, 3) + "</strong></li>";
            resultHTML += "<li>50 Kg Bags = " +
                    "<strong>" + FeelComMath.round(cementVolumeInBags, 3) + "</strong></li>";
            resultHTML += "</ol>";

            resultHTML += "<h3>Sand Quantity Required</h3>";
            resultHTML += "<ol>";
            resultHTML += "<li>Cubic Meters = " +
                    "<strong>" + FeelComMath.round(sandVolumeCubicMeters, 3) + "</strong></li>";
            resultHTML += "<li>Cubic Feet = " +
                    "<strong>" + FeelComMath.round(sandVolumeCubicFoot, 3) + "</strong></li>";
            resultHTML += "</ol>";

            // The same HTML serves as both the displayed page and the email body.
            AppStaticGlobals.HTMLString = resultHTML;
            AppStaticGlobals.emailString = resultHTML;
            AppStaticGlobals.webviewTitle = "Brickwork Material Calculations";
            // Setting the parent to this fragment's own class name marks this calculator as the
            // page the result view comes from, replacing the titles list set in onCreateView.
            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;

            (new FeelComFragmentFunctions(activity)).loadFragmentByName
                    ("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
        }
    }
}
