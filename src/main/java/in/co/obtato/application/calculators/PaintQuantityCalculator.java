/*
 * Estimates paint volume from four inputs (surface area, dry film thickness in microns, solids
 * percentage and loss percentage) and shows the result and its derivation as HTML in a separate
 * display fragment. onCreateView registers this screen in the shared AppStaticGlobals state, binds
 * the input views and attaches the click listener. The listener runs the whole calculation only
 * when every input passes its check. It then hands the HTML over through static globals before
 * loading the display fragment by class name.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.fcviews.FCViewInputWithUnits;
import in.co.obtato.feelcom.fcviews.FCViewInputWithoutUnits;
import in.co.obtato.feelcom.fcviews.FCViewSpinnerEditText;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;

/**
 * A simple {@link Fragment} subclass.
 *
 *
 */
public class PaintQuantityCalculator extends Fragment {

    View fragmentView;
    public MainActivity activity;
    /**
     * Working values in millimetre units: paintAreaDouble is in square millimetres, dftMM and
     * wftMM are thicknesses in millimetres, and the two volume fields are in cubic millimetres, so
     * area times thickness gives volume directly.
     */
    double paintAreaDouble,dftMicrons,solidsPercent,paintLossPercent,
        dftMM,wftMM,theoreticalPaintVolumeCubicMM,practicalPaintVolumeCubicMM;

    /**
     * Rebuilt from an empty start on each successful click, so no earlier result survives into a
     * new report.
     */
    String resultHTML;
    private Button calculateButton;
    private FCViewInputWithUnits paintAreaView;
    private FCViewInputWithoutUnits dftView;
    private FCViewSpinnerEditText solidsPercentageView, lossPercentageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.calculator_paint_quantity, container, false);
        // Assumes the host activity is a MainActivity; its toolbar is used just below.
        activity = (MainActivity) getActivity();
        // These globals record which screen is showing and which screen back navigation should
        // open; the click handler later replaces parentFragmentClass with this class.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Paint Quantity Estimation");
        AppStaticGlobals.commentSubject="Paint Quantity Estimation";
        paintAreaView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.paintAreaView);
        dftView = (FCViewInputWithoutUnits) fragmentView.findViewById(R.id.dftView);
        solidsPercentageView = (FCViewSpinnerEditText) fragmentView.findViewById(R.id.solidPercentageView);
        lossPercentageView = (FCViewSpinnerEditText) fragmentView.findViewById(R.id.lossPercentageView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculate_button);
        // Inputs are read when the button is clicked, not when the view is built, so edits made
        // before clicking are used.
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        return fragmentView;
    }

    /**
     * Non-static inner class, so it reads and writes the enclosing fragment's fields and activity
     * directly.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {
        public void onClick(View view) {
            //make sure no text fields are empty and have correct values
            if(paintAreaView.valueOK()) {
                // Square metres times 1e06 gives square millimetres, e.g. 10 m² becomes 1e7 mm²,
                // to match the millimetre film thickness.
                paintAreaDouble = paintAreaView.getSquareMeters()*1e06;
                // Each check is nested, so a failing input stops everything with no result and no
                // navigation, though fields already read on this click keep their new values.
                if(dftView.valueOK()) {
                    dftMicrons = dftView.getValue();
                    if(solidsPercentageView.valueOK()) {
                        solidsPercent = solidsPercentageView.getValue();
                        if(lossPercentageView.valueOK()){
                            paintLossPercent = lossPercentageView.getValue();
                            //the value is OK and not empty for all inputs
                            dftMM = (double)dftMicrons / 1000;
                            // Percentage to fraction, e.g. 50 becomes 0.5.
                            double solidsFraction = solidsPercent / (double) 100;
                            // WFT = DFT / solids fraction, e.g. 100 microns = 0.1 mm at 0.5 solids
                            // gives 0.2 mm; with a solids value of 0, double division yields
                            // infinity rather than an exception.
                            wftMM = dftMM / solidsFraction;
                            // Continuing the example, 1e7 mm² × 0.2 mm = 2e6 mm³, which is 2
                            // liters.
                            theoreticalPaintVolumeCubicMM = paintAreaDouble * wftMM;
                            // Holds a fraction between 0 and 1, not a percentage; a 20% loss gives
                            // 0.8.
                            double usedPaintPercent = (100 - paintLossPercent) / 100;
                            // Dividing by the used fraction scales up for waste, e.g. 2 liters /
                            // 0.8 = 2.5 liters; a 100% loss makes this a division by zero.
                            practicalPaintVolumeCubicMM = theoreticalPaintVolumeCubicMM / usedPaintPercent;
                            //Start the page to display result
                            double theoreticalPaintVolumeLiters = (theoreticalPaintVolumeCubicMM / 1000000);
                            // One liter is 1e6 mm³; dividing liters by 3.785410 gives US gallons.
                            double theoreticalVolumeGallons = theoreticalPaintVolumeLiters / 3.785410;
                            // 1000 liters make one cubic meter.
                            double theoreticalVolumeCubicMeters = theoreticalPaintVolumeLiters / 1000;
                            double practicalPaintVolumeLiters = (practicalPaintVolumeCubicMM / 1000000);
                            double practicalVolumeGallons = practicalPaintVolumeLiters / 3.785410;
                            double practicalVolumeCubicMeters = practicalPaintVolumeLiters / 1000;
                            //Construct Result String
                            resultHTML = "<h2>Result</h2>";
                            resultHTML += "<h3>Theoretical Paint Quantity</h3>";
                            resultHTML += "<ol>";
                            resultHTML += "<li>Liters = <strong>" + FeelComMath.round(theoreticalPaintVolumeLiters, 6) + "</strong></li>";
                            resultHTML += "<li>Gallons = <strong>" + FeelComMath.round(theoreticalVolumeGallons, 6) + "</strong></li>";
                            resultHTML += "<li>Cubic Meters = <strong>" + FeelComMath.round(theoreticalVolumeCubicMeters, 6) + "</strong></li>";
                            resultHTML += "</ol>";

                            resultHTML += "<h3>Actual Paint Quantity Including Losses</h3>";
                            resultHTML += "<ol>";
                            resultHTML += "<li>Liters = <strong>" + FeelComMath.round(practicalPaintVolumeLiters, 6) + "</strong></li>";
                            resultHTML += "<li>Gallons = <strong>" + FeelComMath.round(practicalVolumeGallons, 6) + "</strong></li>";
                            resultHTML += "<li>Cubic Meters = <strong>" + FeelComMath.round(practicalVolumeCubicMeters, 6) + "</strong></li>";
                            resultHTML += "</ol>";

                            //Calculation Explanation
                            resultHTML += "<h2>Calculation Explanation</h2>";

                            //Display Input Data
                            resultHTML += "<h3>Input Data</h3>";
                            resultHTML += "<ol>";
                            // Area is divided back by 1e6 so it is shown in the square metres the
                            // user entered.
                            resultHTML += "<li>Paint Area = <strong>" + FeelComMath.round(paintAreaDouble / 1000000, 3) + " Square Meters</strong></li>";
                            resultHTML += "<li>Dry Film Thickness = <strong>" + FeelComMath.round(dftMicrons, 4) + " Microns</strong></li>";
                            resultHTML += "<li>Solids Percentage in Paint = <strong>" + FeelComMath.round(solidsPercent, 2) + "%</strong></li>";
                            resultHTML += "<li>Waste Percentage = <strong>" + FeelComMath.round(paintLossPercent, 2) + "%</strong></li>";
                            resultHTML += "</ol>";

                            //Step by step Derivation
                            resultHTML += "<h3>Calculations</h3>";

                            resultHTML += "<p>Dried paint contains only solids part of paint. So dry film thickness (DFT) is equal to wet film thickness (WFT) multiplied by fractional percentage of solids in paint.</p>";
                            resultHTML += "<p><strong>DFT = WFT X (Solids Percentage/100)</strong></p>";
                            resultHTML += "<p>So WFT = DFT / (Solids Percentage/100)</p>";
                            // The DFT is shown in millimetres here although it was entered in
                            // microns, so the printed division matches dftMM / solidsFraction.
                            resultHTML += "<p>WFT = " + FeelComMath.round(dftMM, 4) + " / (" + FeelComMath.round(solidsPercent, 2) + "/100) mm</p>";
                            // Multiplying by 1000 turns the millimetre WFT back into microns for
                            // display.
                            resultHTML += "<p><strong>WFT = " + FeelComMath.round(wftMM * 1000, 4) + " Microns</strong></p>";
                            resultHTML += "<p>Theoretical Paint Volume required is Surface Area multiplied by WFT</p>";
                            resultHTML += "<p><strong>Theoretical Paint Volume = " + FeelComMath.round(theoreticalPaintVolumeLiters, 3) + " Liters</strong></p>";
                            resultHTML += "<p>During actual paint application, loss of paint occurs which depends on type of painting method.</p>";
                            resultHTML += "<p><strong>Percentage Loss in this case = " + FeelComMath.round(paintLossPercent, 2) + "%</strong></p>";
                            resultHTML += "<p>Used Paint Fraction = 1 - Lost Paint Fraction</p>";
                            // Shows the used fraction, e.g. 0.8, rounded to two places.
                            resultHTML += "<p><strong>Used Paint Fraction = " + FeelComMath.round(usedPaintPercent, 2) + "</strong></p>";
                            resultHTML += "<p>Actual Required Paint Volume = Theoretical Volume / Used Paint Fraction</p>";
                            resultHTML += "<p><strong>Actual Paint Required = " + FeelComMath.round(practicalPaintVolumeLiters, 2) + " Liters</strong><p>";

                            //All calculations and displays done, just start the WebView fragment for displaying result
                            AppStaticGlobals.HTMLString = resultHTML;
                            // The same HTML serves as the email body for the display fragment.
                            AppStaticGlobals.emailString = resultHTML;
                            AppStaticGlobals.webviewTitle = "Paint Quantity";
                            // Making this screen the parent lets back navigation from the result
                            // return to this calculator.
                            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                            // The fragment is loaded by its fully qualified class name as a
                            // string, so this string must match that class exactly.
                            new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
                        }
                    }
                }
            }
        }
    }
}
