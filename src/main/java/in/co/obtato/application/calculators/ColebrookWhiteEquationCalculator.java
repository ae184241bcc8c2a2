/*
 * Estimates the mean velocity and flow rate in a full pipe from the Colebrook-White equation and
 * shows them on an HTML result page. onCreateView inflates the layout, records this screen in the
 * shared AppStaticGlobals fields and wires the calculate and formula buttons. On click, the five
 * inputs are checked one after another, the two results are computed, and an HTML report is built.
 * The report is stored in static fields, and the app then switches to the web view fragment named
 * by its class string.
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
import in.co.obtato.feelcom.fcviews.FCViewInputWithStaticUnits;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class ColebrookWhiteEquationCalculator extends Fragment {

    /*  Declaration  */

    View fragmentView;
    //GUI Components//
    private FCViewInputWithStaticUnits hgView;
    /**
     * Each input view is read through valueOK and getValue; its units are fixed by the layout, so
     * the formula below assumes them as given.
     */
    private FCViewInputWithStaticUnits kvwView;
    private FCViewInputWithStaticUnits idView;
    private FCViewInputWithStaticUnits aosView;
    private FCViewInputWithStaticUnits rcView;

    private Button calculateButton;
    private Button formulaButton;

    //Data Members//
    double hgDouble;
    double kvwDouble;
    double idDouble;
    double aosDouble;
    double rcDouble;

    /**
     * Mean flow velocity and mean flow rate. They are overwritten on each complete calculation and
     * otherwise keep their last values.
     */
    double pfvDouble;
    double pfrDouble;

    public MainActivity activity;
    String resultHTML;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_colebrook_white_equation,container, false);

        activity=(MainActivity)getActivity();

        AppStaticGlobals.currentFragmentClass=getClass().getCanonicalName();
        AppStaticGlobals.currentMenu="Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass="in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Colebrook White Equation Calculator"); //Used to change action bar title

        AppStaticGlobals.commentSubject="Colebrook White Equation Calculator";

        hgView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.hgView);
        kvwView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.kvwView);
        idView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.idView);
        aosView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.aosView);
        rcView = (FCViewInputWithStaticUnits) fragmentView.findViewById(R.id.rcView);

        calculateButton =(Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        formulaButton.setOnClickListener(new NotesButtonClicker(activity,"Colebrook White Equation","civil_cbwec.html"));

        return fragmentView;
    }

    /*  Event Listeners   */

    private class Calculate_Button_Clicker implements  View.OnClickListener {
        @Override
        public void onClick(View view) {

            // The nested checks stop at the first input whose valueOK is false; nothing is
            // computed or shown by this handler in that case.
            if (hgView.valueOK()){
                hgDouble = hgView.getValue();

                if (kvwView.valueOK()){
                    kvwDouble = kvwView.getValue();

                    if (idView.valueOK()){
                        idDouble = idView.getValue();

                        if (aosView.valueOK()){
                            aosDouble = aosView.getValue();

                            if (rcView.valueOK()){
                                rcDouble = rcView.getValue();

                                // v here is an intermediate velocity term sqrt(2gdS), not the
                                // kinematic viscosity, which is kvwDouble.
                                Double v,a,b;

                                // hgDouble is a percentage, so it is divided by 100 to get S in
                                // m/m, and g is taken as 9.81. Example: hg = 2, d = 0.5 gives
                                // sqrt(2·9.81·0.5·0.02) = sqrt(0.1962) ≈ 0.44294.
                                v=Math.sqrt(2*9.81*idDouble*(hgDouble/100));
                                // Relative roughness term k/(3.7d). With k = 0.00185 and d = 0.5
                                // it is 0.001.
                                a=(rcDouble/(idDouble*3.7));
                                // Viscous term 2.51ν/(d·v). With ν = 1e-6 this gives 2.51e-6 /
                                // (0.5·0.44294) ≈ 1.133e-5. A diameter of 0 makes it Infinity or
                                // NaN instead of throwing.
                                b=(kvwDouble*2.51)/(idDouble*v);

                                // Continuing the example, log10(0.0010113) ≈ -2.99512, so the
                                // velocity is -2·0.44294·(-2.99512) ≈ 2.653 m/s. If a+b is not
                                // positive, log10 returns NaN or -Infinity, and that value flows
                                // into the report.
                                pfvDouble= -2*v*Math.log10(a+b);

                                // Flow rate is the velocity times the entered section area; it is
                                // not derived from the diameter. With A = 0.2 m2 the example gives
                                // about 0.531 m3/s.
                                pfrDouble=pfvDouble*aosDouble;

                                    /*-----------------------HTML String----------------------*/

                                    resultHTML="<h2>Result</h2>";
                                    // The report is built by string concatenation, echoing every
                                    // input and then both results.
                                    resultHTML=resultHTML+"<h3>Pipe line flow rate as per Colebrook White Equation.</h3>";
                                    resultHTML=resultHTML+"<ol>";
                                    // Values are passed through FeelComMath.round with 2, 3 or 4
                                    // places depending on the line.
                                    resultHTML=resultHTML+"<li>Hydraulic Gradient 'S' (%) = <strong>"+ FeelComMath.round(hgDouble,2) +"</strong></li>";
                                    resultHTML=resultHTML+"<li>Hydraulic Gradient 'S' (m/m) = <strong>"+ FeelComMath.round((hgDouble/100),3) +"</strong></li>";
                                    // Viscosity and roughness are printed at full double
                                    // precision, without rounding.
                                    resultHTML=resultHTML+"<li>Kinematic Viscosity of Water 'v' (m2/s) = <strong>"+ kvwDouble +"</strong></li>";
                                    resultHTML=resultHTML+"<li>Internal Diameter 'd' (m) = <strong>"+ FeelComMath.round(idDouble,4) +"</strong></li>";
                                    resultHTML=resultHTML+"<li>Area of Section 'A' (m2) = <strong>"+ FeelComMath.round(aosDouble,4) +"</strong></li>";
                                    resultHTML=resultHTML+"<li>Colebrook Roughness Coefficient 'k' (m) = <strong>"+ rcDouble +"</strong></li>";
                                    resultHTML=resultHTML+"</ol>";
                                    resultHTML=resultHTML+"<h3>Calculated Flow Rate</h3>";
                                    resultHTML=resultHTML+"<ol>";
                                    resultHTML=resultHTML+"<li>Mean Flow Velocity (m/s) = <strong>"+ FeelComMath.round(pfvDouble,4)+"</strong></li>";
                                    resultHTML=resultHTML+"<li>Mean Flow Rate(m3/s) = <strong>"+ FeelComMath.round(pfrDouble,4)+"</strong></li>";
                                    resultHTML=resultHTML+"</ol>";

                                /*----------------View---------------------------*/


                                AppStaticGlobals.HTMLString=resultHTML;
                                // The same HTML serves as the displayed page and the email body.
                                // All of these are assigned before loadFragmentByName, so they
                                // already hold this result when the switch happens.
                                AppStaticGlobals.emailString=resultHTML;
                                AppStaticGlobals.webviewTitle="Colebrook White Equation Calculator";
                                // The parent entry is pointed at this calculator rather than at
                                // the titles fragment set in onCreateView.
                                AppStaticGlobals.parentFragmentClass=AppStaticGlobals.currentFragmentClass;

                                FeelComFragmentFunctions fcff = new FeelComFragmentFunctions(activity);
                                // The target fragment is named by a string, so renaming or moving
                                // that class breaks this call only at runtime.
                                fcff.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail");
                            }
                        }
                    }
                }
            }
        }
    }
}
