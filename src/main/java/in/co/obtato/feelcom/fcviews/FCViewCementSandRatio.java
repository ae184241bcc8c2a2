/*
 * Shows a ratio spinner above two editable fields, fills the cement and sand fields from the
 * chosen preset, and turns whatever the user leaves in them into fractions of the whole mix. The
 * constructor inflates the layout, finds the spinner and fields by child position, loads the
 * labels and attaches the listener. Each fraction getter runs valuesOK, which caches both field
 * strings, and then parseRatios, which parses those cached strings, so valuesOK must run first.
 */
package in.co.obtato.feelcom.fcviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import in.co.obtato.application.R;

public class FCViewCementSandRatio extends LinearLayout {
    Context context;
    // views
    private EditText sandRatioView, cementRatioView;
    private Spinner cementSandRatioSpinner;
    // spinner values
    String[] cementSandRatios = new String[]{"1:6", "1:4"};
    /**
     * The spinner position indexes this array together with sandRatios, so every label in
     * cementSandRatios needs an entry at the same index in both number arrays.
     */
    double[] cementRatios = new double[]{1, 1};
    double[] sandRatios = new double[]{6, 4};
    // input strings
    String cementRatioString;
    String sandRatioString;
    // calculated values
    double cementRatio;
    double sandRatio;
    double totalRatio;

    public FCViewCementSandRatio(Context con) {
        this(con, null);
    }
    public FCViewCementSandRatio(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;
        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_cement_sand_ratio, this, true);

        // Views are found by child index, so these casts follow the order of children in
        // fcview_cement_sand_ratio; moving a child in that layout breaks a cast or picks the wrong
        // view.
        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // spinner grades
        LinearLayout spinnerTitleLayout = (LinearLayout) myMainLayout.getChildAt(0);
        cementSandRatioSpinner = (Spinner) spinnerTitleLayout.getChildAt(1);
        loadSpinnerWithArray(cementSandRatioSpinner, cementSandRatios);
        // controlled inputs
        LinearLayout ratioLayout = (LinearLayout) myMainLayout.getChildAt(1);
        cementRatioView = (EditText) ratioLayout.getChildAt(1);
        sandRatioView = (EditText) ratioLayout.getChildAt(3);
        //Listener
        cementSandRatioSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // set values
                int position1 = cementSandRatioSpinner.getSelectedItemPosition();
                // The spinner also reports its initial selection, so the fields start as "1.0" and
                // "6.0" from position 0; the user may then overwrite them.
                cementRatioView.setText(String.valueOf(cementRatios[position1]));
                sandRatioView.setText(String.valueOf(sandRatios[position1]));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public double getCementFraction() {
        if (valuesOK()) {
            parseRatios();
            // For the 1:6 preset, totalRatio is 7 and this returns 1/7, about 0.143; if both
            // entries are 0 the division gives NaN.
            return cementRatio / totalRatio;
        }
        // On an empty field valuesOK has already shown a toast, so calling both getters on bad
        // input shows it twice.
        return 0;
    }
    public double getSandFraction() {
        if (valuesOK()) {
            parseRatios();
            return sandRatio / totalRatio;
        }
        return 0;
    }
    public String getCementRatioString() {
        return cementRatioView.getText().toString();
    }
    public String getSandRatioString() {
        return sandRatioView.getText().toString();
    }
    public boolean valuesOK() {
        cementRatioString = cementRatioView.getText().toString();
        sandRatioString = sandRatioView.getText().toString();
        // Only empty text and a lone "." are rejected; other text that is not a number passes here
        // and makes parseDouble in parseRatios throw NumberFormatException.
        if (cementRatioString.isEmpty() || cementRatioString.equals(".")) {
            Toast.makeText(context, "Please enter cement ratio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sandRatioString.isEmpty() || sandRatioString.equals(".")) {
            Toast.makeText(context, "Please enter sand ratio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void parseRatios() {
        cementRatio = Double.parseDouble(cementRatioString);
        sandRatio = Double.parseDouble(sandRatioString);
        totalRatio = cementRatio + sandRatio;
    }
    private void loadSpinnerWithArray(Spinner spinnerName, String[] spinnerArray) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerArray);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerName.setAdapter(myAdapter);
    }
}
