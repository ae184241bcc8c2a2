/*
 * Estimates how many blocks of a chosen size are needed to fill a wall by dividing the wall area
 * by one block's face area. onCreateView inflates the layout, registers the screen in
 * AppStaticGlobals and wires the buttons. The click handler reads height and width through getMM,
 * looks up the block area by spinner position, and shows the rounded count.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.fcviews.FCViewInputWithUnits;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;

public class ConcreteBlocksForWallCalculator extends Fragment {

    /*  Declaration  */

    View fragmentView;
    //GUI Components//
    private Spinner blockSizeSpinner;
    private FCViewInputWithUnits whView;
    private FCViewInputWithUnits wwView;
    private TextView resultView;

    private Button calculateButton;
    private Button formulaButton;

    //Data Members//
    double whDouble;
    double wwDouble;
    double resultDouble;

    /**
     * Block face areas indexed by blocksSizeSpinner position, so their order and count must match
     * the spinner entries. A position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    double[] blockAreas={41290.24D,61935.36D,82580.48D,20645.12D,30967.68D,41290.24D};

    public MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.calculator_concrete_blocks_for_wall, container, false);

        activity=(MainActivity)getActivity();

        AppStaticGlobals.currentFragmentClass=getClass().getCanonicalName();
        AppStaticGlobals.currentMenu="Civil Eng. Calculators";
        AppStaticGlobals.parentFragmentClass="in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        activity.toolbar.setTitle("Concrete Blocks for Wall"); //Used to change action bar title

        AppStaticGlobals.commentSubject="Concrete Blocks for Wall";

        blockSizeSpinner = (Spinner) fragmentView.findViewById(R.id.blocksSizeSpinner);

        whView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.whView);
        wwView = (FCViewInputWithUnits) fragmentView.findViewById(R.id.wwView);

        resultView = (TextView) fragmentView.findViewById(R.id.resultView);

        calculateButton =(Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        formulaButton.setOnClickListener(new NotesButtonClicker(activity,"Concrete Blocks for Wall Calculator","civil_cbfw.html"));

        return fragmentView;
    }

    /*  Event Listeners   */

    private class Calculate_Button_Clicker implements  View.OnClickListener {
        @Override
        public void onClick(View v) {

            if(whView.valueOK()){
                // The height is read through getMM, so this table must use the square of that same
                // unit.
                whDouble=whView.getMM();
                if (wwView.valueOK()){
                    wwDouble=wwView.getMM();
                    Double blockArea;
                    // Two entries hold the same area, so two spinner choices give identical
                    // counts.
                    blockArea=blockAreas[blockSizeSpinner.getSelectedItemPosition()];

                    // Example: 3000 by 2000 gives 6000000 / 41290.24 ≈ 145.31 blocks for the first
                    // entry. No allowance is made for mortar joints, openings or waste.
                    resultDouble=(whDouble*wwDouble)/blockArea;

                    // The count is rounded to 0 places by FeelComMath.round and shown as a double
                    // string, so the text may include a decimal part such as ".0".
                    resultView.setText(String.valueOf(FeelComMath.round(resultDouble,0)));

                }
            }
        }
    }
}
