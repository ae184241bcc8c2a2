/*
 * Offers concrete grade presets in a spinner and copies each preset's cement, sand and khadi
 * proportions into three editable fields, then reports each field as a fraction of their sum.
 * Construction inflates the layout, locates the spinner and fields by child position and attaches
 * the selection listener. Each fraction getter runs valuesOK, which caches the three field strings
 * and toasts the first missing one, and then parseRatios, which parses those cached strings and
 * sums them; a caller reading all three fractions repeats the check and the parse each time.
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

public class FCViewConcreteMixRatios extends LinearLayout {
    Context context;
    // views
    private EditText cementRatioView, sandRatioView, khadiRatioView;
    private Spinner mixGradesSpinner;

    // spinner values
    String[] concreteMixes = new String[]{"Indian : M10", "Indian : 15", "Indian : 20", "Indian : 25"};
    /**
     * The spinner position indexes this array together with sandRatios and khadiRatios, so all
     * three must stay as long as concreteMixes and in the same order.
     */
    double[] cementRatios = new double[]{1, 1, 1, 1};
    double[] sandRatios = new double[]{3, 2, 1.5, 1};
    double[] khadiRatios = new double[]{6, 4, 3, 2};
    // Input strings
    String cementRatioString;
    String sandRatioString;
    String khadiRatioString;
    // calculated values
    double cementRatio;
    double sandRatio;
    double khadiRatio;
    double totalRatio;

    public FCViewConcreteMixRatios(Context con) {
        this(con, null);
    }
    public FCViewConcreteMixRatios(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;
        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_concrete_mix_ratio, this, true);

        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // spinner grades
        LinearLayout spinnerTitleLayout = (LinearLayout) myMainLayout.getChildAt(0);
        mixGradesSpinner = (Spinner) spinnerTitleLayout.getChildAt(1);
        loadSpinnerWithArray(mixGradesSpinner, concreteMixes);

        // controlled inputs
        LinearLayout inputLayout = (LinearLayout) myMainLayout.getChildAt(1);
        // The fields sit one level deeper than the spinner, inside the second child of the input
        // layout; indexes 0, 2 and 4 follow the child order in fcview_concrete_mix_ratio, so
        // changing that layout's children breaks these casts.
        LinearLayout ratioLayout = (LinearLayout) inputLayout.getChildAt(1);
        cementRatioView = (EditText) ratioLayout.getChildAt(0);
        sandRatioView = (EditText) ratioLayout.getChildAt(2);
        khadiRatioView = (EditText) ratioLayout.getChildAt(4);
        //Listener
        mixGradesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // set values
                int position1 = mixGradesSpinner.getSelectedItemPosition();
                // For "Indian : M10" the fields become "1.0", "3.0" and "6.0"; the listener also
                // runs for the initial selection, so position 0 fills the fields on first layout.
                cementRatioView.setText(String.valueOf(cementRatios[position1]));
                sandRatioView.setText(String.valueOf(sandRatios[position1]));
                khadiRatioView.setText(String.valueOf(khadiRatios[position1]));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public double getCementFraction() {
        if (valuesOK()) {
            parseRatios();
            return cementRatio / totalRatio;
        }
        return 0;
    }
    public double getSandFraction() {
        if (valuesOK()) {
            parseRatios();
            return sandRatio / totalRatio;
        }
        return 0;
    }
    public double getKhadiFraction() {
        if (valuesOK()) {
            parseRatios();
            // With the M10 preset the total is 1 + 3 + 6 = 10, giving fractions 0.1, 0.3 and 0.6;
            // with "Indian : 20" the total is 5.5 and this returns 3 / 5.5, about 0.545.
            return khadiRatio / totalRatio;
        }
        return 0;
    }
    public String getCementRatioString() {
        return cementRatioView.getText().toString();
    }
    public String getSandRatioString() {
        return sandRatioView.getText().toString();
    }
    public String getKhadiRatioString() {
        return khadiRatioView.getText().toString();
    }
    public boolean valuesOK() {
        cementRatioString = cementRatioView.getText().toString();
        sandRatioString = sandRatioView.getText().toString();
        khadiRatioString = khadiRatioView.getText().toString();
        if (cementRatioString.isEmpty() || cementRatioString.equals(".")) {
            Toast.makeText(context, "Please enter cement ratio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sandRatioString.isEmpty() || sandRatioString.equals(".")) {
            Toast.makeText(context, "Please enter sand ratio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (khadiRatioString.isEmpty() || khadiRatioString.equals(".")) {
            // The khadi field is named to the user as coarse aggregates; the checks run in cement,
            // sand, khadi order and stop at the first failure, so only one toast appears per call.
            Toast.makeText(context, "Please enter coarse aggregates ratio.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void parseRatios() {
        cementRatio = Double.parseDouble(cementRatioString);
        sandRatio = Double.parseDouble(sandRatioString);
        khadiRatio = Double.parseDouble(khadiRatioString);
        totalRatio = cementRatio + sandRatio + khadiRatio;
    }
    private void loadSpinnerWithArray(Spinner spinnerName, String[] spinnerArray) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, spinnerArray);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerName.setAdapter(myAdapter);
    }
}
