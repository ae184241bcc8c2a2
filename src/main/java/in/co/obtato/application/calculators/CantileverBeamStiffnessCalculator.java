/*
 * Computes the stiffness of a cantilever beam as three times Young's modulus times the area moment
 * of inertia, divided by the cube of the beam length. onCreateView inflates the layout, records
 * this screen in the shared AppStaticGlobals fields, sets the toolbar title and wires the
 * calculate and formula buttons. onStart attaches the units spinner listener, which only relabels
 * the unit captions. The click handler reads and checks the three text fields, then writes the
 * result into csView.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class CantileverBeamStiffnessCalculator extends Fragment {

    /*  Declaration  */

    View fragmentView;
    //GUI Components//
    private Spinner unitsSpinner;

    private EditText ymView;
    private EditText amiView;
    private EditText lcbView;

    private TextView ymUnitView;
    private TextView amiUnitView;
    private TextView lcbUnitView;

    private TextView csView;
    private TextView csUnitView;

    private Button calculateButton;
    private Button formulaButton;

    //Data Members//
    String unitsString;
    String ymString;
    String amiString;
    String lcbString;

    /**
     * Filled from the text fields on each valid click and kept between clicks, so a rejected click
     * leaves the last parsed values here.
     */
    double ymDouble;
    double amiDouble;
    double lcbDouble;
    double csDouble;

    public MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The other lookups below search this inflated view, so it must be assigned first.
        fragmentView = inflater.inflate(R.layout.calculator_cantilever_beam_stiffness,container, false);

        activity=(MainActivity)getActivity();

        // These static fields are shared by the whole app and are overwritten by whichever
        // calculator was created most recently.
        AppStaticGlobals.currentFragmentClass=getClass().getCanonicalName();
        AppStaticGlobals.currentMenu="Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass="in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Cantilever Beam Stiffness"); //Used to change action bar title

        AppStaticGlobals.commentSubject="Cantilever Beam Stiffness Calculator";

        unitsSpinner = (Spinner) fragmentView.findViewById(R.id.unitsSpinner);

        ymView = (EditText) fragmentView.findViewById(R.id.ymView);
        amiView = (EditText) fragmentView.findViewById(R.id.amiView);
        lcbView = (EditText) fragmentView.findViewById(R.id.lcbView);

        ymUnitView = (TextView) fragmentView.findViewById(R.id.ymUnitView);
        amiUnitView = (TextView) fragmentView.findViewById(R.id.amiUnitView);
        lcbUnitView = (TextView) fragmentView.findViewById(R.id.lcbUnitView);

        csView = (TextView) fragmentView.findViewById(R.id.csView);
        csUnitView = (TextView) fragmentView.findViewById(R.id.csUnitView);

        calculateButton =(Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        // The formula button opens civil_cbsf.html through NotesButtonClicker with the given
        // title; it does not depend on any input.
        formulaButton.setOnClickListener(new NotesButtonClicker(activity,"Cantilever Beam Stiffness Formula","civil_cbsf.html"));

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is attached in onStart, so each restart replaces the previous one with a
        // new anonymous instance.
        unitsSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        // The unit systems are told apart by the visible text of the chosen entry,
                        // so changing that text in the spinner resource changes which branch runs.
                        unitsString=unitsSpinner.getSelectedItem().toString();

                        // Only the captions change; no entered value is converted, because 3EI/L³
                        // gives a consistent answer in either unit set as long as every input uses
                        // it.
                        if(unitsString.equals("Pound | Inch | Second")){
                            ymUnitView.setText("psi");
                            amiUnitView.setText("inch4");
                            lcbUnitView.setText("inch");
                            csUnitView.setText("lb/inch");
                        }else{ //SI Units
                            // Any entry other than the exact pound-inch-second text falls through
                            // to the SI captions.
                            ymUnitView.setText("N/m2");
                            amiUnitView.setText("m4");
                            lcbUnitView.setText("m");
                            csUnitView.setText("N/m");
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        // Another interface callback
                    }
                });
    }

    /*  Event Listeners   */

    private class Calculate_Button_Clicker implements  View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The fields are read fresh on every click, so edits take effect without any other
            // event.
            ymString=ymView.getText().toString();
            amiString=amiView.getText().toString();
            lcbString=lcbView.getText().toString();

            // The checks run in screen order and only the first empty field is reported, one toast
            // per click.
            if(ymString.equals("")){

                Toast.makeText(activity,"Please enter Youngs Modulus.",Toast.LENGTH_SHORT).show();

            }else if(amiString.equals("")){

                Toast.makeText(activity,"Please enter Area moment of inertia.",Toast.LENGTH_SHORT).show();

            }else if(lcbString.equals("")){

                Toast.makeText(activity,"Please enter length of cantilever beam.",Toast.LENGTH_SHORT).show();

            }else {

                // Only emptiness is screened above; text that parseDouble cannot read is reported
                // here and the previous result stays on screen.
                try {
                    ymDouble=Double.parseDouble(ymString);
                    amiDouble=Double.parseDouble(amiString);
                    lcbDouble=Double.parseDouble(lcbString);
                } catch (NumberFormatException e) {
                    Toast.makeText(activity,"Please enter valid numbers.",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: E = 200e9 N/m2, I = 1e-6 m4, L = 2 m gives 3·200e9·1e-6 / 8 = 600000 /
                // 8 = 75000 N/m. A length of 0 yields Infinity, or NaN if the numerator is also 0,
                // rather than an exception, because this is double arithmetic.
                csDouble=(3*ymDouble*amiDouble)/(lcbDouble*lcbDouble*lcbDouble);

                // The result is shown unrounded, at the full precision of String.valueOf.
                csView.setText(String.valueOf(csDouble));
            }
        }
    }
}
