/*
 * Computes the concrete volume of a footing made of a rectangular raft with a frustum-shaped
 * trapezoid on top, and shows it in a TextView. onCreateView looks up six EditText inputs, the
 * result view and two buttons, and registers this screen in AppStaticGlobals. On a click, the
 * handler reads all six texts and checks them in a fixed order. It then either shows a Toast for
 * the first missing value or parses them all and writes the rounded volume. No unit conversion is
 * done, so the result is in the cube of whatever unit the lengths were entered in.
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

public class TrapezoidFootingConcreteCalculator extends Fragment {

    public MainActivity activity;

    View fragmentView;

    private EditText bottomSectionLengthView;

    private EditText bottomSectionWidthView;

    private EditText topSectionLengthView;

    private EditText topSectionWidthView;

    private EditText raftHeightView;

    private EditText trapezoidHeightView;

    private TextView resultView;

    private Button calculateButton;

    private Button formulaButton;

    /**
     * Raw text of each input, captured on each click before any check.
     */
    String bottomSectionLengthString;

    String bottomSectionWidthString;

    String topSectionLengthString;

    String topSectionWidthString;

    String raftHeightString;

    String trapezoidHeightString;

    /**
     * Parsed values. They change only after all six texts pass the checks.
     */
    double bottomSectionLengthDouble;

    double bottomSectionWidthDouble;

    double topSectionLengthDouble;

    double topSectionWidthDouble;

    double raftHeightDouble;

    double trapezoidHeightDouble;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.calculator_trapezoid_footing_volume_layout, container, false);

        // Needed before the toolbar, NotesButtonClicker and the Toasts use it. The cast requires
        // the host activity to be a MainActivity.
        activity = (MainActivity)getActivity();

        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Eng. Calculators";
        // Points at the titles fragment while this screen is open.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";

        activity.toolbar.setTitle("Trapezoid Footing Volume Calculator");

        AppStaticGlobals.commentSubject = "Trapezoid Footing Volume Calculator";

        bottomSectionLengthView = (EditText) fragmentView.findViewById(R.id.bottomSectionLengthView);

        bottomSectionWidthView = (EditText) fragmentView.findViewById(R.id.bottomSectionWidthView);

        topSectionLengthView = (EditText) fragmentView.findViewById(R.id.topSectionLengthView);

        topSectionWidthView = (EditText) fragmentView.findViewById(R.id.topSectionWidthView);

        raftHeightView = (EditText) fragmentView.findViewById(R.id.raftHeightView);

        trapezoidHeightView = (EditText) fragmentView.findViewById(R.id.trapezoidHeightView);

        resultView = (TextView) fragmentView.findViewById(R.id.resultView);

        calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);
        calculateButton.setOnClickListener(new Calculate_Button_Clicker());

        formulaButton = (Button) fragmentView.findViewById(R.id.formulaButton);
        // Opens the notes page civil_tfvc.html. It does not depend on any input.
        formulaButton.setOnClickListener(new NotesButtonClicker(activity ,
                "Trapezoid Footing Volume Calculator",
                "civil_tfvc.html"));

        return fragmentView;
    }

    private class Calculate_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // All six texts are read before any check, so only the check order decides which
            // message appears.
            bottomSectionLengthString = bottomSectionLengthView.getText().toString();
            bottomSectionWidthString = bottomSectionWidthView.getText().toString();
            topSectionLengthString = topSectionLengthView.getText().toString();
            topSectionWidthString = topSectionWidthView.getText().toString();
            raftHeightString = raftHeightView.getText().toString();
            trapezoidHeightString = trapezoidHeightView.getText().toString();
            // Empty text and a lone "." are rejected, because Double.parseDouble throws
            // NumberFormatException on both. The checks run in order: bottom length, bottom width,
            // top length, top width, raft height, trapezoid height. Only the first failing one
            // gets a Toast.
            if (!bottomSectionLengthString.equals("") && !bottomSectionLengthString.equals(".")) {
                if (!bottomSectionWidthString.equals("") && !bottomSectionWidthString.equals(".")) {
                    if (!topSectionLengthString.equals("") && !topSectionLengthString.equals(".")) {
                        if (!topSectionWidthString.equals("") && !topSectionWidthString.equals(".")) {
                            if (!raftHeightString.equals("") && !raftHeightString.equals(".")) {
                                if (!trapezoidHeightString.equals("") && !trapezoidHeightString.equals(".")) {
                                    bottomSectionLengthDouble = Double.parseDouble(bottomSectionLengthString);
                                    bottomSectionWidthDouble = Double.parseDouble(bottomSectionWidthString);
                                    topSectionLengthDouble = Double.parseDouble(topSectionLengthString);
                                    topSectionWidthDouble = Double.parseDouble(topSectionWidthString);
                                    raftHeightDouble = Double.parseDouble(raftHeightString);
                                    trapezoidHeightDouble = Double.parseDouble(trapezoidHeightString);
                                    // The raft part is a box of the bottom footprint times the
                                    // raft height.
                                    double zonePart1 = bottomSectionLengthDouble * bottomSectionWidthDouble * raftHeightDouble;
                                    double zonePart2 = bottomSectionLengthDouble * bottomSectionWidthDouble;
                                    double zonePart3 = topSectionLengthDouble * topSectionWidthDouble;
                                    // Frustum volume is h/3 × (A1 + A2 + √(A1·A2)), with A1 the
                                    // bottom area and A2 the top area. For example, a 2×2 bottom
                                    // and a 1×1 top give 4 + 1 + 2 = 7.
                                    double zonePart4 = zonePart2 + zonePart3 + Math.sqrt(zonePart2 * zonePart3);

                                    // Continuing the example with a raft height of 0.3 and a
                                    // trapezoid height of 0.6: 2×2×0.3 = 1.2, plus 0.6/3 × 7 =
                                    // 1.4, gives 2.6.
                                    double zoneTotalVolume = zonePart1 + (trapezoidHeightDouble / 3) * zonePart4;

                                    // The volume is passed through FeelComMath.round with 3 just
                                    // before display, and the unrounded value is not kept.
                                    double roundedZoneTotalVolume = FeelComMath.round(zoneTotalVolume, 3);

                                    // Replaces any earlier result. After a failed check the old
                                    // result stays on screen.
                                    resultView.setText(String.valueOf(roundedZoneTotalVolume));
                                } else {
                                    Toast.makeText(activity, "Please enter trapezoid height.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, "Please enter raft height.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Please enter trapezoid top section width.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please enter trapezoid top section length.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter trapezoid bottom section width.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Please enter trapezoid bottom section length.", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
