/*
 * Estimates how many tiles are needed to cover a room's floor and its skirting from seven text
 * inputs. onCreateView inflates the layout, records this screen in AppStaticGlobals, binds the
 * text fields and wires the calculate and formula buttons. On each tap the listener reads all
 * seven fields and checks them in a fixed order. It shows a toast naming the first field that is
 * empty or only a dot. When all the fields pass, it parses them, applies the area formula and
 * writes the rounded count into resultView on this same screen.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class FloorTilesCalculator extends Fragment {

    //easy reliable navigation
    public MainActivity activity;//reference to MainActivity
    View fragmentView;//reference to view

    //variable for layout elements
    private EditText roomLengthView;
    private EditText roomBreadthView;
    private EditText tileLengthView;
    private EditText tileBreadthView;
    private EditText doorWidthView;
    private EditText skirtingHeightView;
    private EditText wastageView;
    private TextView resultView;
    private Button calculateButton;
    private Button formulaButton;

    //variables for entered values
    String roomLengthString;
    /**
     * Raw field text, re-read on every click before validation.
     */
    String roomBreadthString;
    String tileLengthString;
    String tileBreadthString;
    String doorWidthString;
    String skirtingHeightString;
    String wastageString;

    /**
     * Parsed values. No unit conversion is applied, so room, door, skirting and tile sizes are
     * used as entered, in one common unit, and wastage is a percentage.
     */
    double roomLengthDouble;
    double roomBreadthDouble;
    double tileLengthDouble;
    double tileBreadthDouble;
    double doorWidthDouble;
    double skirtingHeightDouble;
    double wastageDouble;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //connect variables to layout elements
        fragmentView = inflater.inflate(R.layout.calculator_number_of_floor_tiles_layout, container, false);

        //instantiate the background variables
        activity = (MainActivity) getActivity();
        // The result is shown on this screen and parentFragmentClass is never changed afterwards,
        // so back still leads to the titles fragment.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";//returns to main titles fragment on backpress off the current fragment

        //set the action bar to this fragment name
        activity.toolbar.setTitle("Floor Tiles Calculator");

        //update the comment subject variable with this fragment name for use by comments dialog fragment
        AppStaticGlobals.commentSubject = "Floor Tiles Calculator";

        //implement all variables ... that don't form part of any set (for example global variables and components of a switch etc.)
        roomLengthView = (EditText) fragmentView.findViewById(R.id.roomLengthView);
        roomBreadthView = (EditText) fragmentView.findViewById(R.id.roomBreadthView);
        tileLengthView = (EditText) fragmentView.findViewById(R.id.tileLengthView);
        tileBreadthView = (EditText) fragmentView.findViewById(R.id.tileBreadthView);
        doorWidthView = (EditText) fragmentView.findViewById(R.id.doorWidthView);
        skirtingHeightView = (EditText) fragmentView.findViewById(R.id.skirtingHeightView);
        wastageView = (EditText) fragmentView.findViewById(R.id.wastageView);
        resultView = (TextView) fragmentView.findViewById(R.id.resultView);
        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);

        //the calculate button is handled by the inner Calculate_Button_Clicker class
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        // The formula button opens the notes page civil_ftc.html under this calculator's title.
        formulaButton.setOnClickListener(new NotesButtonClicker(activity, "Floor Tiles Calculator", "civil_ftc.html"));

        return fragmentView;
    }

    /**
     * Validation and calculation run on every tap. The only state carried between taps is the
     * fields that each tap overwrites.
     */
    private class Calculate_Button_Clicker implements View.OnClickListener {//inner class to handle button clicker

        //validate the inputs and compute the approximate number of tiles
        @Override
        public void onClick(View view) {

            // All seven fields are read before any check, so every string reflects the current
            // text.
            roomLengthString = roomLengthView.getText().toString();
            roomBreadthString = roomBreadthView.getText().toString();
            tileLengthString = tileLengthView.getText().toString();
            tileBreadthString = tileBreadthView.getText().toString();
            doorWidthString = doorWidthView.getText().toString();
            skirtingHeightString = skirtingHeightView.getText().toString();
            wastageString = wastageView.getText().toString();

            // Only empty text and a lone '.' are rejected here; any other text goes on to
            // Double.parseDouble below. Each tap reports only the first missing field.
            if(roomLengthString.equals("") || roomLengthString.equals(".")){
                Toast.makeText(activity, "Please enter room length.", Toast.LENGTH_SHORT).show();
            }else{
                if(roomBreadthString.equals("") || roomBreadthString.equals(".")){
                    Toast.makeText(activity, "Please enter room breadth.", Toast.LENGTH_SHORT).show();
                }else{
                    if(tileLengthString.equals("") || tileLengthString.equals(".")){
                        Toast.makeText(activity, "Please enter tile length.", Toast.LENGTH_SHORT).show();
                    }else{
                        if(tileBreadthString.equals("") || tileBreadthString.equals(".")){
                            Toast.makeText(activity, "Please enter tile breadth.", Toast.LENGTH_SHORT).show();
                        }else{
                            if(doorWidthString.equals("") || doorWidthString.equals(".")){
                                Toast.makeText(activity, "Please enter door width.", Toast.LENGTH_SHORT).show();
                            }else{
                                if(skirtingHeightString.equals("") || skirtingHeightString.equals(".")){
                                    Toast.makeText(activity, "Please enter skirting height.", Toast.LENGTH_SHORT).show();
                                }else{
                                    if(wastageString.equals("") || wastageString.equals(".")){
                                        // Wastage is entered as a percentage and applied as a
                                        // factor of 1 + wastage/100, so 5 gives 1.05.
                                        Toast.makeText(activity, "Please enter wastage percentage.", Toast.LENGTH_SHORT).show();
                                    }else{

                                        //convert the string to double and do the calculations
                                        roomLengthDouble = Double.parseDouble(roomLengthString);
                                        roomBreadthDouble = Double.parseDouble(roomBreadthString);
                                        tileLengthDouble = Double.parseDouble(tileLengthString);
                                        tileBreadthDouble = Double.parseDouble(tileBreadthString);
                                        doorWidthDouble = Double.parseDouble(doorWidthString);
                                        skirtingHeightDouble = Double.parseDouble(skirtingHeightString);
                                        wastageDouble = Double.parseDouble(wastageString);

                                        //floor area plus skirting area (perimeter less door width), divided by tile area, plus wastage
                                        double result = FeelComMath.round(((roomLengthDouble * roomBreadthDouble) + ((2*roomLengthDouble + 2*roomBreadthDouble-doorWidthDouble) * skirtingHeightDouble)) / (tileLengthDouble * tileBreadthDouble) * (1 + (wastageDouble/100)) , 0);
                                        // result is a double, so the text keeps a decimal part,
                                        // such as "56.0 Approx" when the rounded value is 56.
                                        resultView.setText(String.valueOf(result) + " Approx");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
