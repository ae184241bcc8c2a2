/*
 * Combines a titled numeric field with a units spinner and converts the entered number into one
 * base unit per quantity: millimetres, kilograms, kilograms per cubic metre, cubic metres or
 * square metres. The constructor reads the title, unit set and optional preset value from the
 * FCInputViewOptions attributes, inflates the layout and fills the spinner with the labels for
 * that set. Each converter reads the spinner label and the field text at call time and matches the
 * label against the exact strings in the unit arrays.
 */
package in.co.obtato.feelcom.fcviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.R;

public class FCViewInputWithUnits extends LinearLayout {
    Context context;
    // input (fcview) attributes
    String inputType;
    // views
    private TextView titleView;
    private EditText inputView;
    private Spinner unitsSpinner;
    // Spinner values
    String[] lengthUnits = new String[]{"Meter", "Feet", "MM", "Inch"};
    String[] thicknessUnits = new String[]{"MM", "Inch"};
    String[] weightUnits = new String[]{"Kg", "Lbs"};
    String[] densityUnits = new String[]{"Kg/m3", "Lbs/ft3"};
    String[] volumeUnits = new String[]{"M3", "Lb3", "Litres"};
    String[] areaUnits = new String[]{"Sq.Meters", "Sq.Feet"};

    private String titleText;
    private String unitsString;
    private String inputString;


    public FCViewInputWithUnits(Context con) {
        this(con, null);
    }
    public FCViewInputWithUnits(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;
        // custom view attributes
        TypedArray a = con.obtainStyledAttributes(attrs, R.styleable.FCInputViewOptions, 0, 0);
        // mandatory attributes
        titleText = a.getString(6);
        // Index 2 picks the unit set; if it is null the length units are used. If the spinner is
        // absent, no adapter is set here, yet every get* method reads the spinner's selected item.
        inputType = a.getString(2);
        // optional attributes
        String inputValue = a.getString(1);
        // recycle the TypedArray
        a.recycle();
        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_input_with_units, this, true);

        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // title
        titleView = (TextView) myMainLayout.getChildAt(0);
        titleView.setText(titleText);

        // input
        LinearLayout myInputLayout = (LinearLayout) myMainLayout.getChildAt(1);
        // The field is child 0 and the spinner child 1 of the second row in
        // fcview_input_with_units; both casts rely on that order.
        inputView = (EditText) myInputLayout.getChildAt(0);
        if (inputValue != null) {
            inputView.setText(inputValue);
        }

        // units spinner
        unitsSpinner = (Spinner) myInputLayout.getChildAt(1);
        // choose the units spinner array from input_type
        if (unitsSpinner != null) {
            // Values other than the five named sets also fall through to default and get the
            // length units.
            switch (inputType != null ? inputType : "length") {
                case "thickness":
                    loadSpinnerWithArray(unitsSpinner, thicknessUnits);
                    break;
                case "weight":
                    loadSpinnerWithArray(unitsSpinner, weightUnits);
                    break;
                case "density":
                    loadSpinnerWithArray(unitsSpinner, densityUnits);
                    break;
                case "volume":
                    loadSpinnerWithArray(unitsSpinner, volumeUnits);
                    break;
                case "area":
                    loadSpinnerWithArray(unitsSpinner, areaUnits);
                    break;
                case "length":
                default:
                    loadSpinnerWithArray(unitsSpinner, lengthUnits);
                    break;
            }
        }

    }

    /**
     * Only the displayed title changes; titleText keeps the attribute value, so valueOK's toast
     * still names the original title.
     */
    public void setTitle(String _title) {
        titleView.setText(_title);
    }

    public double getMM() {
        // A converter must be paired with the matching unit set: getMM on a weight field, for
        // example, matches "Kg" in none of its branches, toasts and returns 0.
        unitsString = unitsSpinner.getSelectedItem().toString();
        inputString = inputView.getText().toString();
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            // Empty text or a lone "." skips conversion and returns 0 without a toast; other
            // non-numeric text makes parseDouble throw NumberFormatException.
            Double numberIn = Double.parseDouble(inputString);
            if (unitsString.equals("MM")) {
                return numberIn;
            } else if (unitsString.equals("Meter")) {
                return numberIn * 1000;
            } else if (unitsString.equals("Feet")) {
                // One foot is 304.8 mm, so 2 Feet returns 609.6; likewise 3 Inch returns 76.2 and
                // 1.5 Meter returns 1500.
                return numberIn * 304.80;
            } else if (unitsString.equals("Inch")) {
                return numberIn * 25.4;
            } else {
                Toast.makeText(context, "Wrong input type.", Toast.LENGTH_SHORT).show();
            }
        }
        return 0;
    }
    public double getKg() {
        unitsString = unitsSpinner.getSelectedItem().toString();
        inputString = inputView.getText().toString();
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            Double numberIn = Double.parseDouble(inputString);
            if (unitsString.equals("Kg")) {
                return numberIn;
            } else if (unitsString.equals("Lbs")) {
                // For example, 10 Lbs returns about 4.536 kg.
                return numberIn * 0.453592;
            } else {
                Toast.makeText(context, "Wrong input type.", Toast.LENGTH_SHORT).show();
            }
        }
        return 0;
    }
    public double getKgPerCubicMeter() {
        unitsString = unitsSpinner.getSelectedItem().toString();
        inputString = inputView.getText().toString();
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            Double numberIn = Double.parseDouble(inputString);
            if (unitsString.equals("Kg/m3")) {
                return numberIn;
            } else if (unitsString.equals("Lbs/ft3")) {
                // For example, 100 Lbs/ft3 returns about 1601.85 kg per cubic metre.
                return numberIn * 16.018463374;
            } else {
                Toast.makeText(context, "Wrong input type.", Toast.LENGTH_SHORT).show();
            }
        }
        return 0;
    }
    public double getCubicMeters() {
        unitsString = unitsSpinner.getSelectedItem().toString();
        inputString = inputView.getText().toString();
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            Double numberIn = Double.parseDouble(inputString);
            if (unitsString.equals("M3")) {
                return numberIn;
            } else if (unitsString.equals("Lb3")) {
                // For example, 2 Lb3 returns 0.0566336 cubic metres, and 500 Litres returns 0.5.
                return numberIn * 0.0283168;
            } else if (unitsString.equals("Litres")) {
                return numberIn * 0.001;
            } else {
                Toast.makeText(context, "Wrong input type.", Toast.LENGTH_SHORT).show();
            }
        }
        return 0;
    }
    public double getSquareMeters() {
        unitsString = unitsSpinner.getSelectedItem().toString();
        inputString = inputView.getText().toString();
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            Double numberIn = Double.parseDouble(inputString);
            if (unitsString.equals("Sq.Meters")) {
                return numberIn;
            } else if (unitsString.equals("Sq.Feet")) {
                // For example, 100 Sq.Feet returns 9.2903 square metres.
                return numberIn * 0.092903;
            } else {
                Toast.makeText(context, "Wrong input type.", Toast.LENGTH_SHORT).show();
            }
        }
        return 0;
    }
    /**
     * Unlike the converters this only checks for text and never reads the spinner, so it can
     * validate the field before any conversion is called.
     */
    public boolean valueOK() {
        inputString = inputView.getText().toString();
        if (inputString.isEmpty() || inputString.equals(".")) {
            Toast.makeText(context, "Please enter " + titleText, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Uses the platform's simple spinner layouts for the closed item and for the drop-down rows.
     */
    private void loadSpinnerWithArray(Spinner spinnerName, String[] spinnerArray) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerArray);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerName.setAdapter(myAdapter);
    }
}
