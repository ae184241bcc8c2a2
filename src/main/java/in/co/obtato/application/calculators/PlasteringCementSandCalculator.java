/*
 * Computes the cement and sand needed to plaster a rectangular surface and shows the result as an
 * HTML report. onCreateView inflates the layout, records this screen in AppStaticGlobals, sets the
 * toolbar title and wires the two buttons. It must run before any click, because the click handler
 * reads the input views it looks up. On a click, Calculate_Button_Clicker reads each input only
 * after its view reports it valid, works out volumes in millimetres and converts them to metric
 * and imperial units. It then hands the HTML to AppStaticGlobals and opens a web-view fragment by
 * class name to show it.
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
import in.co.obtato.feelcom.fcviews.FCViewCementSandRatio;
import in.co.obtato.feelcom.fcviews.FCViewInputWithStaticUnits;
import in.co.obtato.feelcom.fcviews.FCViewInputWithUnits;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class PlasteringCementSandCalculator extends Fragment {

    public MainActivity activity;

    View fragmentView;

    private FCViewCementSandRatio cementSandRatioView;

    private FCViewInputWithUnits plasterThicknessView;

    private FCViewInputWithUnits surfaceLengthView;

    private FCViewInputWithUnits surfaceWidthView;

    private FCViewInputWithStaticUnits wastagePercentageView;

    private FCViewInputWithStaticUnits bulkagePercentageView;

    private Button calculateButton;

    private Button formulaButton;

    /**
     * Inputs are copied out of the views on each click. As fields, they keep the last accepted
     * values between clicks. Lengths and thickness hold millimetres from getMM, which the later
     * division by 1000 for metres assumes. The percentages hold plain numbers, such as 5 for 5%.
     */
    double cementFractionDouble;

    double sandFractionDouble;

    double plasterThicknessDouble;

    double surfaceLengthDouble;

    double surfaceWidthDouble;

    double wastagePercentageDouble;

    double bulkagePercentageDouble;

    /**
     * Rebuilt from its first assignment on every successful click, then shared through
     * AppStaticGlobals.
     */
    String resultHTML;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_plastering_cement_sand_quantity, container, false);
        // Taken before the toolbar and NotesButtonClicker use it. The cast requires the host
        // activity to be a MainActivity.
        activity = (MainActivity)getActivity();
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        // Points at the titles fragment while this screen is open. A successful click later
        // overwrites it with this class before the report is opened.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Plastering Cement Sand Calculator");
        AppStaticGlobals.commentSubject = "Plastering Cement Sand Calculator";

        cementSandRatioView = (FCViewCementSandRatio) fragmentView.findViewById(R.id.cementSandRatioView);
        plasterThicknessView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.plasterThicknessView);
        surfaceLengthView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.surfaceLengthView);
        surfaceWidthView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.surfaceWidthView);
        wastagePercentageView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.wastagePercentageView);
        bulkagePercentageView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.bulkagePercentageView);

        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        // Opens the notes page civil_pcsc.html under the given heading. It does not depend on any
        // input.
        formulaButton.setOnClickListener(new NotesButtonClicker(activity ,
                "Cement Sand Requirement for Plastering",
                "civil_pcsc.html"));

        return fragmentView;
    }


    private class Calculate_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Each nested check guards the read just below it, so the calculation runs only when
            // every input is valid. If any check fails, the click does nothing further here, since
            // there is no else branch.
            if(cementSandRatioView.valuesOK()){

                cementFractionDouble = cementSandRatioView.getCementFraction();

                if(cementSandRatioView.valuesOK()){

                    sandFractionDouble = cementSandRatioView.getSandFraction();

                    if(plasterThicknessView.valueOK()){

                        plasterThicknessDouble = plasterThicknessView.getMM();

                        if(surfaceLengthView.valueOK()){

                            surfaceLengthDouble = surfaceLengthView.getMM();


                            if(surfaceWidthView.valueOK()){

                                surfaceWidthDouble = surfaceWidthView.getMM();

                                if(wastagePercentageView.valueOK()){

                                    wastagePercentageDouble = wastagePercentageView.getValue();

                                    if(bulkagePercentageView.valueOK()){

                                        bulkagePercentageDouble = bulkagePercentageView.getValue();

                                        double surfaceAreaMM;
                                        Double plasterVolumeWithoutWastageBulkage;
                                        Double plasterVolumeWithWastageBulkage;
                                        double cementVolumeMM;
                                        double sandVolumeMM;
                                        double cementVolumeM;
                                        double sandVolumeM;
                                        double cementVolumeF;
                                        double cement50KGBags;


                                        // Area in square millimetres, since both sides come from
                                        // getMM. For example, 3000 mm by 4000 mm gives 12,000,000
                                        // mm², shown later as 12 m².
                                        surfaceAreaMM = surfaceLengthDouble * surfaceWidthDouble;

                                        // Plaster volume in cubic millimetres. At 12 mm thick over
                                        // that area it is 144,000,000 mm³, which is 0.144 m³.
                                        plasterVolumeWithoutWastageBulkage = (plasterThicknessDouble * surfaceLengthDouble * surfaceWidthDouble);

                                        // Wastage and bulkage are added into one factor, not
                                        // compounded. 5% and 20% give 1 + 0.05 + 0.20 = 1.25, so
                                        // 0.144 m³ becomes 0.18 m³.
                                        plasterVolumeWithWastageBulkage = plasterVolumeWithoutWastageBulkage *
                                                (1 + (wastagePercentageDouble/100) + (bulkagePercentageDouble/100));



                                        // The total is split by multiplying by each fraction from
                                        // the ratio view. A cement fraction of 0.2 would take
                                        // 0.036 m³ of the 0.18 m³.
                                        cementVolumeMM = plasterVolumeWithWastageBulkage * cementFractionDouble;

                                        sandVolumeMM = plasterVolumeWithWastageBulkage * sandFractionDouble;


                                        // One cubic metre is 1000³ = 1,000,000,000 mm³, so this
                                        // turns mm³ into m³.
                                        cementVolumeM = cementVolumeMM / 1000000000;

                                        sandVolumeM = sandVolumeMM / 1000000000;

                                        // 35.3147 is the number of cubic feet in a cubic metre.
                                        cementVolumeF = cementVolumeM * 35.3147;

                                        // Dividing by 0.0347 treats it as the cubic metres in one
                                        // 50 kg bag. With 0.036 m³, this gives about 1.037 bags.
                                        cement50KGBags = cementVolumeM / 0.0347;

                                        // A plain assignment, not an append, so nothing from an
                                        // earlier click remains.
                                        resultHTML = "<h2>Result</h2>";

                                        resultHTML = resultHTML + "<h3>Quantity of Sand and Cement for Plastering.</h3>";

                                        resultHTML = resultHTML + "<p>Cement Sand Ratio : " + cementSandRatioView.getCementRatioString() + " : " +
                                                cementSandRatioView.getSandRatioString() + "<p>";

                                        resultHTML = resultHTML + "<ol>";

                                        resultHTML = resultHTML + "<li>Plaster Thickness (mm) = " + "<strong>" + FeelComMath.round(plasterThicknessDouble ,0) + "</strong></li>";

                                        // The conversions use 25.4 mm per inch, 304.8 mm per foot
                                        // and 1000 mm per metre.
                                        resultHTML = resultHTML + "<li>Plaster Thickness (Inch) = " + "<strong>" + FeelComMath.round(plasterThicknessDouble / 25.4 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Plastering Surface Length/Height (Meters) = " + "<strong>" + FeelComMath.round(surfaceLengthDouble / 1000 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Plastering Surface Length/Height (Feet) = " + "<strong>" + FeelComMath.round(surfaceLengthDouble / 304.8 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Plastering Surface Width/Breadth (Meters) = " + "<strong>" + FeelComMath.round(surfaceWidthDouble / 1000 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Plastering Surface Width/Breadth (Feet) = " + "<strong>" + FeelComMath.round(surfaceWidthDouble / 304.8 ,3) + "</strong></li>";

                                        // The percentages are printed as entered, without
                                        // rounding.
                                        resultHTML = resultHTML + "<li>Wastage Percentage (%) = " + "<strong>" + wastagePercentageDouble + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Bulkage Percentage (%) = " + "<strong>" + bulkagePercentageDouble + "</strong></li>";

                                        resultHTML = resultHTML + "</ol>";



                                        resultHTML = resultHTML + "<h3>Surface Area to Plaster</h3>";

                                        resultHTML = resultHTML + "<ol>";

                                        // 1,000,000 mm² make one square metre, since 1000².
                                        resultHTML = resultHTML + "<li>Square Meters = " + "<strong>" + FeelComMath.round(surfaceAreaMM / 1000000 ,3) + "</strong></li>";

                                        // 92903 approximates the square millimetres in a square
                                        // foot (304.8²). So 12,000,000 mm² shows as about 129.167
                                        // sq ft.
                                        resultHTML = resultHTML + "<li>Square Feet = " + "<strong>" + FeelComMath.round(surfaceAreaMM / 92903 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "</ol>";


                                        resultHTML = resultHTML + "<h3>Cement Quantity Required</h3>";

                                        resultHTML = resultHTML + "<ol>";

                                        resultHTML = resultHTML + "<li>Cubic Meters = " + "<strong>" + FeelComMath.round(cementVolumeM ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>Cubic Feet = " + "<strong>" + FeelComMath.round(cementVolumeF ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "<li>50 Kg Bags = " + "<strong>" + FeelComMath.round(cement50KGBags ,3)  + "</strong></li>";

                                        resultHTML = resultHTML + "</ol>";

                                        resultHTML = resultHTML + "<h3>Sand Quantity Required</h3>";

                                        resultHTML = resultHTML + "<ol>";

                                        resultHTML = resultHTML + "<li>Cubic Meters = " + "<strong>" + FeelComMath.round(sandVolumeM ,3)  + "</strong></li>";

                                        // Reuses the 35.3147 cubic-feet factor inline, as was done
                                        // for cement.
                                        resultHTML = resultHTML + "<li>Cubic Feet = " + "<strong>" + FeelComMath.round(sandVolumeM * 35.3147 ,3) + "</strong></li>";

                                        resultHTML = resultHTML + "</ol>";




                                        // The same HTML goes into both globals, one for display
                                        // and one for email. Both must be set before the report
                                        // fragment is loaded.
                                        AppStaticGlobals.HTMLString = resultHTML;

                                        AppStaticGlobals.emailString = resultHTML;

                                        AppStaticGlobals.webviewTitle = "Plastering cement and sand quantity.";

                                        // Records this calculator as the parent of the report
                                        // screen.
                                        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;

                                        FeelComFragmentFunctions objectFCFragmentFunctions = new FeelComFragmentFunctions(activity);
                                        // The fragment class is named as a string, so it is
                                        // resolved only at run time.
                                        objectFCFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");

                                    }}}}}}}
        }


    }



}
