/*
 * Pairs a spinner of labels with an editable field: picking a label writes the value at the same
 * position of a second string array into the field, which the user may then edit. Both arrays are
 * named by attributes and looked up by name as array resources at construction. getValue validates
 * through valueOK, which caches the field text that getValue then parses.
 */
package in.co.obtato.feelcom.fcviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.R;

/**
 * spinner - set values with user selected values
 * editText - display user values and allow further editing **/
public class FCViewSpinnerEditText extends LinearLayout {
    Context context;

    // views
    private TextView titleTextView;
    private Spinner valuesSpinner;
    private EditText inputView;

    // View Attributes
    String titleText;
    String spinnerTextArrayName;
    String spinnerValuesArrayName;
    int spinnerTextArrayID;
    int spinnerValuesArrayID;

    // String values
    String defaultValue;
    String inputString;

    public FCViewSpinnerEditText(Context con) {
        this(con, null);
    }
    public FCViewSpinnerEditText(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;

        // custom view attributes
        TypedArray a = con.obtainStyledAttributes(attrs, R.styleable.FCInputViewOptions, 0, 0);
        try {
            titleText = a.getString(6);
            defaultValue = a.getString(1);
            spinnerTextArrayName = a.getString(3);
            spinnerValuesArrayName = a.getString(4);
            // getIdentifier returns 0 when no array has that name, and getStringArray below then
            // throws Resources.NotFoundException, so both attribute names must match array
            // resources in this package.
            spinnerTextArrayID = getResources().getIdentifier(spinnerTextArrayName, "array", con.getPackageName());
            spinnerValuesArrayID = getResources().getIdentifier(spinnerValuesArrayName, "array", con.getPackageName());
        } finally {
            a.recycle();
        }

        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_spinner_edittext, this, true);

        // main layout
        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // title
        titleTextView = (TextView) myMainLayout.getChildAt(0);
        titleTextView.setText(titleText);

        // values linear layout
        LinearLayout myValuesLayout = (LinearLayout) myMainLayout.getChildAt(1);
        valuesSpinner = (Spinner) myValuesLayout.getChildAt(0);
        inputView = (EditText) myValuesLayout.getChildAt(1);

        // load data
        loadSpinnerWithArray(valuesSpinner, getResources().getStringArray(spinnerTextArrayID));
        // The values array must hold at least as many entries as the labels array, since the
        // listener indexes it by spinner position, and at least one for the first value set below.
        final String[] spinnerValuesArray = getResources().getStringArray(spinnerValuesArrayID);

        // Sets the first value before the listener exists; the spinner's initial selection of
        // position 0 then writes the same entry again.
        inputView.setText(spinnerValuesArray[0]);

        valuesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a label overwrites whatever the user typed; for position 2 the field
                // shows the third string of the values array exactly as stored.
                inputView.setText(spinnerValuesArray[position]);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    public double getValue() {
        if (valueOK()) {
            // inputString here is the text cached by valueOK just above; text that is not a number
            // throws NumberFormatException, and an empty field returns 0 after a toast.
            return Double.parseDouble(inputString);
        }
        return 0;
    }
    public boolean valueOK() {
        // reading input values before the calculations
        inputString = inputView.getText().toString();
        // fcview input strings validation
        if (inputString.isEmpty() || inputString.equals(".")) {
            Toast.makeText(context, "Please enter " + titleText, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void loadSpinnerWithArray(Spinner spinnerName, String[] spinnerArray) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerArray);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerName.setAdapter(myAdapter);
    }
}
