/*
 * Takes a concrete mix ratio, cement density, water-cement ratio and concrete volume, and turns
 * them into cement, sand, coarse aggregate and water quantities shown as an HTML report.
 * onCreateView inflates the layout, records this screen in AppStaticGlobals for navigation and
 * comments, and wires the calculate and formula buttons. The calculate listener reads each input
 * only after its view reports a valid value, builds the HTML, and hands it on through
 * AppStaticGlobals. It then asks FeelComFragmentFunctions to load the web view fragment, so the
 * globals must be written before loadFragmentByName is called.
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
import in.co.obtato.feelcom.fcviews.FCViewConcreteMixRatios;
import in.co.obtato.feelcom.fcviews.FCViewInputWithUnits;
import in.co.obtato.feelcom.fcviews.FCViewInputWithoutUnits;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class ConcreteCementSandKhadiCalculator extends Fragment {

    public MainActivity activity;//reference to MainActivity
    View fragmentView;//reference to view

    private FCViewConcreteMixRatios concreteMixRatiosView;
    private FCViewInputWithUnits cementDensityView;
    private FCViewInputWithoutUnits waterCementRatioView;
    private FCViewInputWithUnits concreteVolumeView;
    private Button calculateButton;
    private Button formulaButton;

    /**
     * Parsed inputs kept between reads in onClick. The fractions come from the mix ratio view and
     * are multiplied directly by the concrete volume. Density is in kg per cubic meter and the
     * volume is in cubic meters.
     */
    double cementFractionDouble;
    double sandFractionDouble;
    double khadiFractionDouble;
    double cementDensityDouble;
    double waterCementRatioDouble;
    double concreteVolumeDouble;

    /**
     * Rebuilt from the heading assignment on each successful click, so earlier results are never
     * appended to.
     */
    String resultHTML;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //connect variables to layout elements
        fragmentView = inflater.inflate(R.layout.calculator_concrete_cement_sand_khadi_quantity_layout, container, false);

        //instantiate background variables
        activity = (MainActivity) getActivity();
        // The click handler later copies currentFragmentClass into parentFragmentClass, so going
        // back from the result returns to this calculator.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";//returns to main titles fragment on backpress off the current fragment

        //set the action bar to this fragment name
        activity.toolbar.setTitle("Cement, Sand and Coarse Aggregates Calculator");

        //update the comment subject variable with this fragment name for use by comments dialog fragment
        AppStaticGlobals.commentSubject = "Cement, Sand and Coarse Aggregates Calculator";

        // The input views do their own unit handling: the handler reads density as kg per cubic
        // meter and volume as cubic meters from them.
        concreteMixRatiosView = (FCViewConcreteMixRatios) fragmentView.findViewById(R.id.concreteMixRatiosView);

        cementDensityView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.cementDensityView);

        waterCementRatioView = (FCViewInputWithoutUnits) fragmentView.findViewById(R.id.waterCementRatioView);

        concreteVolumeView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.concreteVolumeView);

        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        // The formula button opens the notes page civil_ccacac.html under this calculator's title.
        formulaButton.setOnClickListener(new NotesButtonClicker(activity, "Cement, Sand and Coarse Aggregates Calculator", "civil_ccacac.html"));

        return fragmentView;
    }

    /**
     * Runs on every calculate tap and reads the current values from the input views each time.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {//inner class to handle button clicker

        //compute the quantities and launch a webview as a fragment on the backstack with the result
        @Override
        public void onClick(View view) {

            // Each getter runs only after its view reports valid input; if any check fails,
            // nothing is computed and no result screen opens. The mix ratio check is repeated
            // before each of the three fraction reads.
            if(concreteMixRatiosView.valuesOK()) {
                cementFractionDouble = concreteMixRatiosView.getCementFraction();
                if(concreteMixRatiosView.valuesOK()) {
                    sandFractionDouble = concreteMixRatiosView.getSandFraction();
                    if(concreteMixRatiosView.valuesOK()) {
                        khadiFractionDouble = concreteMixRatiosView.getKhadiFraction();
                        if(cementDensityView.valueOK()) {
                            cementDensityDouble = cementDensityView.getKgPerCubicMeter();
                            if(waterCementRatioView.valueOK()) {
                                waterCementRatioDouble = waterCementRatioView.getValue();
                                if(concreteVolumeView.valueOK()) {
                                    concreteVolumeDouble = concreteVolumeView.getCubicMeters();
                                } else {
                                    // An invalid volume leaves the handler through this early
                                    // return, with the same outcome as a failed check above.
                                    return;
                                }

                                // Each component's volume is the concrete volume times its
                                // fraction: 2 m³ with a cement fraction of 0.15 gives Vc = 0.3 m³.
                                Double Vc = concreteVolumeDouble * cementFractionDouble; //cubic meters
                                Double Vs = concreteVolumeDouble * sandFractionDouble;
                                Double Vk = concreteVolumeDouble * khadiFractionDouble;
                                // Cement mass (volume times density) divided by 50 kg per bag: 0.3
                                // m³ at 1440 kg/m³ is 432 kg, which is 8.64 bags.
                                Double cementBags = Vc * (cementDensityDouble / 50.0); //50kg bags
                                // The water-cement ratio is applied to the cement mass, and the
                                // water taken at 1000 kg/m³. For example, 0.3 m³ (432 kg) at a
                                // ratio of 0.5 gives 0.216 m³, which is 216 litres.
                                Double Vw = Vc * cementDensityDouble * waterCementRatioDouble / 1000;

                                resultHTML = "<h2>Result</h2>";
                                resultHTML = resultHTML + "<h3>Quantity of Cement, Sand and Coarse Aggregats in Concrete.</h3>";
                                // The ratio strings are taken from the mix ratio view as entered,
                                // not rebuilt from the computed fractions.
                                resultHTML = resultHTML + "<p>Concrete Mix Ratio : " + concreteMixRatiosView.getCementRatioString()+" : "+concreteMixRatiosView.getSandRatioString()+" : "+concreteMixRatiosView.getKhadiRatioString()+"<p>";
                                resultHTML = resultHTML + "<ol>";
                                resultHTML = resultHTML + "<li>Concrete Volume (Cubic Meters) = <strong>" + FeelComMath.round(concreteVolumeDouble,3)+ "</strong></li>";
                                // 35.3147 converts cubic meters to cubic feet and is reused for
                                // every volume below. Every figure is rounded to three decimals by
                                // FeelComMath.round.
                                resultHTML = resultHTML + "<li>Concrete Volume (Cubic Feet) = <strong>" + FeelComMath.round(concreteVolumeDouble*35.3147,3)+ "</strong></li>";
                                resultHTML = resultHTML + "</ol>";

                                resultHTML = resultHTML + "<h3>Cement Quantity Required</h3>";
                                resultHTML = resultHTML + "<ol>";
                                resultHTML = resultHTML + "<li>Cubic Meters = <strong>"+FeelComMath.round(Vc,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>Cubic Feet = <strong>"+FeelComMath.round(Vc*35.3147,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>50 Kg Bags = <strong>"+FeelComMath.round(cementBags,3) +"</strong></li>";
                                resultHTML = resultHTML + "</ol>";

                                resultHTML = resultHTML + "<h3>Sand Quantity Required</h3>";
                                resultHTML = resultHTML + "<ol>";
                                resultHTML = resultHTML + "<li>Cubic Meters = <strong>"+FeelComMath.round(Vs,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>Cubic Feet = <strong>"+FeelComMath.round(Vs*35.3147,3) +"</strong></li>";
                                resultHTML = resultHTML + "</ol>";

                                resultHTML = resultHTML + "<h3>Coarse Aggregates Quantity Required</h3>";
                                resultHTML = resultHTML + "<ol>";
                                resultHTML = resultHTML + "<li>Cubic Meters = <strong>"+FeelComMath.round(Vk,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>Cubic Feet = <strong>"+FeelComMath.round(Vk*35.3147,3) +"</strong></li>";
                                resultHTML = resultHTML + "</ol>";

                                resultHTML = resultHTML + "<h3>Water Quantity Required</h3>";
                                resultHTML = resultHTML + "<ol>";
                                // Vw is in cubic meters, so multiplying it by 1000 gives litres.
                                resultHTML = resultHTML + "<li>Litres = <strong>"+FeelComMath.round(Vw*1000,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>Cubic Meters = <strong>"+FeelComMath.round(Vw,3) +"</strong></li>";
                                resultHTML = resultHTML + "<li>Cubic Feet = <strong>"+FeelComMath.round(Vw*35.3147,3) +"</strong></li>";
                                resultHTML = resultHTML + "</ol>";

                                //pass on the html so the resulting fragment can have the same conten to print or email
                                AppStaticGlobals.HTMLString = resultHTML;
                                AppStaticGlobals.emailString = resultHTML; //email is basically same as HTML for this module

                                //pass on the intended title for the webview
                                AppStaticGlobals.webviewTitle = "Concrete Cement, Sand and Coarse Aggregates Calculator";

                                //set the backbutton to return to this fragment
                                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;

                                // The web view fragment is loaded by its fully qualified name. The
                                // HTML, title and back target are written to the globals just
                                // above, so they are already in place when it loads.
                                FeelComFragmentFunctions feelComFragmentFunctions = new FeelComFragmentFunctions(activity);
                                feelComFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
                            }
                        }
                    }
                }
            }

        }
    }
}
