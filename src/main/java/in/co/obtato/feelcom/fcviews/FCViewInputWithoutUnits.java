/*
 * Shows a title over a single numeric field with no units, taking the title and an optional preset
 * value from the FCInputViewOptions attributes. getValue reads the field as a number, falling back
 * to 0, and valueOK toasts when the field is empty.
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

public class FCViewInputWithoutUnits extends LinearLayout {
    private Context context;
    // input (fcview) attributes
    String inputType;
    // views
    private TextView titleView;
    private EditText inputView;

    private String titleText;
    private String inputString;

    public FCViewInputWithoutUnits(Context con) {
        this(con, null);
    }
    public FCViewInputWithoutUnits(Context con, AttributeSet attrs) {
        super(con, attrs);
        context = con;
        // custom view attributes
        TypedArray a = con.obtainStyledAttributes(attrs, R.styleable.FCInputViewOptions, 0, 0);
        // mandatory attributes
        titleText = a.getString(6);
        // optional attributes
        String defaultInput = a.getString(1);
        // recycle the TypedArray
        a.recycle();
        // inflate this view
        LayoutInflater myInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myInflater.inflate(R.layout.fcview_input_without_units, this, true);
        LinearLayout myMainLayout = (LinearLayout) getChildAt(0);

        // title
        titleView = (TextView) myMainLayout.getChildAt(0);
        titleView.setText(titleText);

        // input
        inputView = (EditText) myMainLayout.getChildAt(1);
        if (defaultInput != null) {
            inputView.setText(defaultInput);
        }
    }

    public void setTitle(String _title) {
        // titleText is not updated, so valueOK keeps naming the title from the attribute.
        titleView.setText(_title);
    }

    public double getValue() {
        inputString = inputView.getText().toString();
        // Empty text or a lone "." returns 0 silently; call valueOK first when a toast is wanted,
        // and note that other non-numeric text throws NumberFormatException here.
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
