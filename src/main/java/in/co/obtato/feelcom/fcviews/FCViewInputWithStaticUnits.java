/*
 * Labels a numeric field with a title and a fixed units text, both taken from the
 * FCInputViewOptions attributes, with an optional preset value. getValue reads the field as a
 * number without any message, while valueOK toasts the current title when the field is empty.
 */
package in.co.obtato.feelcom.fcviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.R;

public class FCViewInputWithStaticUnits extends LinearLayout {
    private Context context;
    // input (fcview) attributes
    private String titleText;
    // views
    private TextView titleView;
    private EditText inputView;
    private String inputString;

    public FCViewInputWithStaticUnits(Context con) {
        this(con, null);
    }
    public FCViewInputWithStaticUnits(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;
        // custom view attributes
        TypedArray a = con.obtainStyledAttributes(attrs, R.styleable.FCInputViewOptions, 0, 0);
        // mandatory attributes
        titleText = a.getString(6);
        String unitsString = a.getString(5);
        // optional attributes
        String defaultInput = a.getString(1);
        // recycle the TypedArray
        a.recycle();
        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_input_with_static_units, this, true);

        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // title
        titleView = (TextView) myMainLayout.getChildAt(0);
        titleView.setText(titleText);

        // input
        LinearLayout myInputLayout = (LinearLayout) myMainLayout.getChildAt(1);
        TextView myUnitsView = (TextView) myInputLayout.getChildAt(1);
        myUnitsView.setText(unitsString);
        inputView = (EditText) myInputLayout.getChildAt(0);
        if (defaultInput != null) {
            inputView.setText(defaultInput);
        }
    }

    public void setTitle(String _title) {
        // Keeping titleText in step means later valueOK toasts name the new title.
        titleText = _title;
        titleView.setText(_title);
    }

    public double getValue() {
        inputString = inputView.getText().toString();
        // Empty text and a lone "." read as 0 with no toast; other non-numeric text makes
        // parseDouble throw NumberFormatException.
        if (!inputString.isEmpty() && !inputString.equals(".")) {
            return Double.parseDouble(inputString);
        }
        return 0;
    }
    public boolean valueOK() {
        inputString = inputView.getText().toString();
        if (inputString.isEmpty() || inputString.equals(".")) {
            Toast.makeText(context, "Please enter " + titleText, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
