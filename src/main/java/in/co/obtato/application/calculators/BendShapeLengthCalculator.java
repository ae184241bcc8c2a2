/*
 * Shows a bar-bending shape's diagram and formula for the code held in AppStaticGlobals.shapeCode,
 * reveals only the dimension inputs that shape's formula uses, and computes a length when the
 * button is pressed. onCreateView finds the code's position in shapeCodes and uses it to pick the
 * formula string and build the asset image path. It then hides every input row and switches the
 * needed ones back on. On click, the listener copies all nine EditText strings into text fields
 * and, per code, chains the set*Value helpers; each parses one text into its double field or shows
 * a toast and returns false. resultL is written only when every helper in the chain succeeds, but
 * it is displayed after every click.
 */
package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;

public class BendShapeLengthCalculator extends Fragment {

	/**
	 * Root view inflated in onCreateView; every findViewById lookup below goes through it.
	 */
	View fragmentView;

	/**
	 * Assigned in onCreateView from getActivity() and used as the Toast context, so it is null
	 * until the view is created.
	 */
	public  MainActivity activity;

	/**
	 * Each box wraps one labelled input row; hiding or showing the box hides or shows the whole
	 * row, not just the EditText.
	 */
	LinearLayout aBox,bBox,cBox,DBox,eBox,fBox,RBox,rBox,dBox, calculationButtonBox;
	EditText aInput,bInput,cInput,DInput,eInput,fInput,RInput,rInput,dInput;

	Button calculateButton;

	/**
	 * The position of a code in this list (34 entries) is the index used into formulaArray, so the
	 * order here must line up with the bendShapeFormulas string array.
	 */
	String shapeCodes[]={"00","01","11","12","13","14","15","21","22","23","24","25","26","27","28","29","31","32","33","34","35","36","41","44","46","47","51","56",
            "63","64","67","75","77","98"};
	String formulaArray[];
	TextView formulaView,resultView,noCalView;

	ImageView shapeView;
	/**
	 * Filled from the EditTexts at the start of every click; the set*Value helpers read these
	 * rather than the views.
	 */
	String aText,bText,cText,DText,dText,eText,fText,rText,RText;
	/**
	 * Parsed dimensions that persist between clicks: a helper that is not called, or that fails,
	 * leaves its field holding the last parsed value.
	 */
	double aValue,bValue,cValue,DValue,eValue,fValue,rValue,RValue,dValue;
	/**
	 * Starts at 0 and keeps its value across clicks; for codes 00, 01 and 67 nothing writes it, so
	 * those show 0 on a fresh instance.
	 */
	double resultL=0;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		fragmentView = inflater.inflate( R.layout.bend_shape_codes_layout, container, false);

		// The cast requires the host activity to be a MainActivity, whose toolbar is set just
		// below.
		activity = (MainActivity) getActivity();

		// These globals record which fragment and menu are current and name the grid fragment as
		// the parent for navigation elsewhere.
		AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
		AppStaticGlobals.currentMenu ="Bend Shape codes";
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.calculators.BendShapesGridViewFragment";
		activity.toolbar.setTitle("Shape Code "+ AppStaticGlobals.shapeCode);
        AppStaticGlobals.currentTitle = "Shape Code "+ AppStaticGlobals.shapeCode;
		AppStaticGlobals.commentSubject = "Shape Code "+ AppStaticGlobals.shapeCode;

		formulaView = (TextView) fragmentView.findViewById(R.id.formulaView);
		formulaArray = this.getResources().getStringArray(R.array.bendShapeFormulas);
		// The index is stored globally and then used at once to pick the formula; it relies on
		// shapeCode being one of the listed codes.
		AppStaticGlobals.shapeCodeIndex = FeelComStringFunctions.fcGetStringIndex(shapeCodes,AppStaticGlobals.shapeCode);

		formulaView.setText(formulaArray[AppStaticGlobals.shapeCodeIndex]);

        shapeView = (ImageView) fragmentView.findViewById(R.id.shapeImageView);
		FeelComImageFunctions im = new FeelComImageFunctions(activity);
		// The asset path is built from the code, e.g. code "11" loads
		// images/bsicons/sc11_icon.jpg.
		im.loadAssetImage(shapeView,"images/bsicons/sc"+AppStaticGlobals.shapeCode+"_icon.jpg");

		dInput =  (EditText)fragmentView.findViewById(R.id.dView);
		aInput =  (EditText)fragmentView.findViewById(R.id.AView);
		bInput =  (EditText)fragmentView.findViewById(R.id.BView);
		cInput =  (EditText)fragmentView.findViewById(R.id.CView);
		DInput =  (EditText)fragmentView.findViewById(R.id.DView);
		eInput =  (EditText)fragmentView.findViewById(R.id.EView);
		fInput =  (EditText)fragmentView.findViewById(R.id.FView);
		RInput =  (EditText)fragmentView.findViewById(R.id.RView);
		rInput =  (EditText)fragmentView.findViewById(R.id.rView);

		aBox =  (LinearLayout) fragmentView.findViewById(R.id.AViewBox);
		bBox =  (LinearLayout) fragmentView.findViewById(R.id.BViewBox);
		cBox =  (LinearLayout) fragmentView.findViewById(R.id.CViewBox);
		DBox =  (LinearLayout) fragmentView.findViewById(R.id.DViewBox);
		eBox =  (LinearLayout) fragmentView.findViewById(R.id.EViewBox);
		fBox =  (LinearLayout) fragmentView.findViewById(R.id.FViewBox);
		RBox =  (LinearLayout) fragmentView.findViewById(R.id.RViewBox);
		rBox =  (LinearLayout) fragmentView.findViewById(R.id.rViewBox);
		dBox =  (LinearLayout) fragmentView.findViewById(R.id.dViewBox);
		calculationButtonBox =  (LinearLayout) fragmentView.findViewById(R.id.calculationButtonBox);

		calculateButton = (Button) fragmentView.findViewById(R.id.calculateButton);

		resultView = (TextView) fragmentView.findViewById(R.id.resultView);
		noCalView = (TextView) fragmentView.findViewById(R.id.noCalView);

		// One listener instance serves the single calculate button; it reads the shape code again
		// at click time.
		calculateButton.setOnClickListener(new Calculate_Button_Clicker());

		// Must run before the switch, because the cases below only make views VISIBLE and never
		// hide anything.
		hideAllInputs();
		// Show only the inputs the selected shape code needs
		switch (AppStaticGlobals.shapeCode){
			// Codes 00, 01 and 67 show only the no-calculation message; the button box stays
			// hidden, so no length can be computed for them.
			case "00":
				noCalView.setVisibility(View.VISIBLE);
				break;
			case "01":
				noCalView.setVisibility(View.VISIBLE);
				break;
			case "11":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			// Code 12 is the only one that shows the uppercase R row instead of the lowercase r
			// row.
			case "12":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				RBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "13":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "14":
				aBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			// Code 15 shows no diameter row; its formula is a plain sum of A and C. Codes 24, 25,
			// 26 and 46 likewise omit d.
			case "15":
				aBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "21":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "22":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "23":
			    aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "24":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			// Code 25 uses E in place of C, matching its formula a + b + e.
			case "25":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "26":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "27":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "28":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "29":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "31":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "32":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "33":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "34":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "35":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "36":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "41":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "44":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "46":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
			case "47":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            case "51":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            case "56":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            case "63":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            // Code 64 is the only code that shows the F row, and with eight rows it needs the most
            // inputs.
            case "64":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				eBox.setVisibility(View.VISIBLE);
                fBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            case "67":
                noCalView.setVisibility(View.VISIBLE);
                break;
            // Code 75 shows A, B and d; its formula multiplies (A minus d) by pi.
            case "75":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
                calculationButtonBox.setVisibility(View.VISIBLE);
                break;
            case "77":
				aBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
            case "98":
				aBox.setVisibility(View.VISIBLE);
				bBox.setVisibility(View.VISIBLE);
				cBox.setVisibility(View.VISIBLE);
				DBox.setVisibility(View.VISIBLE);
				rBox.setVisibility(View.VISIBLE);
				dBox.setVisibility(View.VISIBLE);
				calculationButtonBox.setVisibility(View.VISIBLE);
				break;
        }
		return fragmentView;
	}

	/**
	 * GONE rather than INVISIBLE, so hidden rows take no layout space and the visible rows close
	 * up.
	 */
	private void hideAllInputs() {
		noCalView.setVisibility(View.GONE);
		aBox.setVisibility(View.GONE);
		bBox.setVisibility(View.GONE);
		cBox.setVisibility(View.GONE);
		DBox.setVisibility(View.GONE);
		eBox.setVisibility(View.GONE);
		fBox.setVisibility(View.GONE);
		RBox.setVisibility(View.GONE);
		rBox.setVisibility(View.GONE);
		dBox.setVisibility(View.GONE);
		calculationButtonBox.setVisibility(View.GONE);
	}

	/**
	 * An inner class, so it reads and writes the fragment's text, value and result fields
	 * directly.
	 */
	class Calculate_Button_Clicker  implements View.OnClickListener {

		public void onClick(View v) {
			// All nine inputs are read on every click, whether or not their rows are visible; only
			// the helpers chosen below actually parse them.
			dText = dInput.getText().toString();
			aText = aInput.getText().toString();
			bText = bInput.getText().toString();
			cText = cInput.getText().toString();
			DText = DInput.getText().toString();
			eText = eInput.getText().toString();
			fText = fInput.getText().toString();
			RText = RInput.getText().toString();
			rText = rInput.getText().toString();

			// Each condition chains helpers with &&, so the first missing value shows its toast
			// and stops the chain; at most one toast appears per click, and in most cases a
			// missing diameter is reported before A.
			switch (AppStaticGlobals.shapeCode){
				case "00":
					break;
				case "01":
					break;
				case "11":
					if(setdValue() && setAValue() && setBValue() && setrValue()){
						// Example: a=500, b=300, r=40, d=12 gives 500+300-20-12 = 768.
						resultL=aValue+bValue-rValue*0.5-dValue;
					}
					break;
				case "12":
					if(setdValue() && setAValue() && setBValue() && setRValue()){
						// Uses uppercase R with a factor of 0.43 and subtracts 1.2 times the
						// diameter; the R row is the one shown for this code.
						resultL=aValue+bValue-RValue* 0.43 -dValue*1.2;
					}
					break;
				case "13":
					if(setdValue() && setAValue() && setBValue() && setCValue()){
						resultL=aValue+bValue* 0.57 +cValue-dValue*1.6;
					}
					break;
				case "14":
					if(setdValue() && setAValue() && setCValue()){
						// Example: a=200, c=300, d=10 gives 200+300-40 = 460.
						resultL=aValue+cValue-dValue*4;
					}
					break;
				case "15":
					if(setAValue() && setCValue()){
						// No diameter check here, so an empty d field does not block codes 15, 24,
						// 25, 26 and 46.
						resultL=aValue+cValue;
					}
					break;
				case "21":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue+bValue+cValue-rValue-dValue*2;
					}
					break;
				case "22":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setrValue()){
						resultL=aValue+bValue+cValue+DValue-rValue*1.5-dValue*3;
					}
					break;
				case "23":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue+bValue+cValue-rValue-dValue*2;
					}
					break;
				case "24":
					if(setAValue() && setBValue() && setCValue()){
						resultL=aValue+bValue+cValue;
					}
					break;
				case "25":
					if(setAValue() && setBValue() && setEValue()){
						resultL=aValue+bValue+eValue;
					}
					break;
				case "26":
					if(setAValue() && setBValue() && setCValue()){
						resultL=aValue+bValue+cValue;
					}
					break;
				case "27":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue+bValue+cValue-rValue*0.5-dValue;
					}
					break;
				case "28":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue+bValue+cValue-rValue*0.5-dValue;
					}
					break;
				case "29":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue+bValue+cValue-rValue-dValue*2;
					}
					break;
				case "31":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setrValue()){
						resultL=aValue+bValue+cValue+DValue-rValue*1.5-dValue*3;
					}
					break;
				case "32":
                    if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setrValue()){
                        resultL=aValue+bValue+cValue+DValue-rValue*1.5-dValue*3;
                    }
                    break;
				case "33":
					if(setdValue() && setAValue() && setBValue() && setCValue()){
						// Example: a=100, b=50, c=100, d=10 gives 200+85+200-40 = 445.
						resultL=aValue*2+bValue*1.7+cValue*2-dValue*4;
					}
					break;
				case "34":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setEValue() && setrValue()){
						resultL=aValue+bValue+cValue+eValue-rValue*0.5-dValue;
					}
					break;
				case "35":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setEValue() && setrValue()){
						resultL=aValue+bValue+cValue+eValue-rValue*0.5-dValue;
					}
					break;
				case "36":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setrValue()){
						resultL=aValue+bValue+cValue+DValue-rValue-dValue*2;
					}
					break;
				case "41":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setEValue() && setrValue()){
						resultL=aValue+bValue+cValue+DValue+eValue-rValue*2-dValue*4;
					}
					break;
				case "44":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setEValue() && setrValue()){
						resultL=aValue+bValue+cValue+DValue+eValue-rValue*2-dValue*4;
					}
					break;
				case "46":
					if(setAValue() && setBValue() && setCValue() && setEValue()){
						resultL=aValue+bValue*2+cValue+eValue;
					}
					break;
				case "47":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue*2+bValue+cValue*2+rValue*1.5-dValue*3;
					}
					break;
				case "51":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						// Example: a=100, b=200, c=300, r=20, d=10 gives 1200-50-50 = 1100.
						resultL=(aValue+bValue+cValue)*2 -rValue*2.5- dValue* 5;
					}
                    break;
                case "56":
                    if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setEValue() && setrValue()){
                        resultL=aValue+bValue+cValue+DValue+eValue*2-rValue*2.5-dValue*5;
					}
					break;
				case "63":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setrValue()){
						resultL=aValue*2+bValue*3+cValue*2-rValue*3-dValue*6;
					}
				    break;
				case "64":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setEValue() && setFValue() && setrValue()){
                        // D is counted twice. Example: a=b=c=e=f=100, D=50, r=20, d=10 gives
                        // 500+100-60-60 = 480.
                        resultL=aValue+bValue+cValue+DValue*2+eValue+fValue-rValue*3-dValue*6;
					}
				    break;
				case "67":
					break;
				case "75":
					// Here d is checked last, so a missing A is reported before a missing
					// diameter. Example: a=300, d=12, b=100 gives 288*3.14159+100 = 1004.77792.
					if(setAValue() && setBValue() && setdValue()){
						resultL=(aValue-dValue)* 3.14159 +bValue;
					}
					break;
				case "77":
					if(setdValue() && setAValue() && setCValue()){
						// Example: a=300, d=12, c=2 gives 2*3.14159*288 = 1809.55584.
						resultL=cValue* 3.14159 *(aValue-dValue);
					}
				    break;
				case "98":
					if(setdValue() && setAValue() && setBValue() && setCValue() && setDValue() && setrValue()){
						resultL=aValue+bValue*2+cValue+DValue-rValue*2-dValue*4;
					}
				    break;
			}
			// Runs even when validation failed, so the previously computed value (or 0) stays on
			// screen; String.valueOf on a double always prints a decimal part, e.g. "768.0".
			resultView.setText(String.valueOf(resultL));
		}
	}

	/**
	 * The empty string and a lone "." are rejected with a toast. Any other text goes to
	 * Double.parseDouble, which throws NumberFormatException if it is not a number, e.g. "1.2.3".
	 */
	private boolean setdValue() {
		if(!dText.isEmpty() && !dText.equals(".")){
			dValue = Double.parseDouble(dText);
		}else{
			Toast.makeText(activity,"Please enter diameter of rebar",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as setdValue for the A field: parse into aValue on success, or toast and return
	 * false.
	 */
	private boolean setAValue() {
		if(!aText.isEmpty() && !aText.equals(".")){
			aValue = Double.parseDouble(aText);
		}else{
			Toast.makeText(activity,"Please enter value A",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for B; bValue keeps its old value when this returns false.
	 */
	private boolean setBValue() {
		if(!bText.isEmpty() && !bText.equals(".")){
			bValue = Double.parseDouble(bText);
		}else{
			Toast.makeText(activity,"Please enter value B",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for C, used by most codes from 13 onward.
	 */
	private boolean setCValue() {
		if(!cText.isEmpty() && !cText.equals(".")){
			cValue = Double.parseDouble(cText);
		}else{
			Toast.makeText(activity,"Please enter value C",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Handles uppercase D, a shape dimension, distinct from the rebar diameter d handled by
	 * setdValue.
	 */
	private boolean setDValue() {
		if(!DText.isEmpty() && !DText.equals(".")){
			DValue = Double.parseDouble(DText);
		}else{
			Toast.makeText(activity,"Please enter value D",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for E, needed by codes 25, 34, 35, 41, 44, 46, 56 and 64.
	 */
	private boolean setEValue() {
		if(!eText.isEmpty() && !eText.equals(".")){
			eValue = Double.parseDouble(eText);
		}else{
			Toast.makeText(activity,"Please enter value E",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for F; code 64 is its only caller.
	 */
	private boolean setFValue() {
		if(!fText.isEmpty() && !fText.equals(".")){
			fValue = Double.parseDouble(fText);
		}else{
			Toast.makeText(activity,"Please enter value F",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Uppercase R, parsed only for code 12; all other radius formulas use setrValue.
	 */
	private boolean setRValue() {
		if(!RText.isEmpty() && !RText.equals(".")){
			RValue = Double.parseDouble(RText);
		}else{
			Toast.makeText(activity,"Please enter value R",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Lowercase r, the radius used by most codes; its toast names "r" so it is distinct from the R
	 * prompt.
	 */
	private boolean setrValue() {
		if(!rText.isEmpty() && !rText.equals(".")){
			rValue = Double.parseDouble(rText);
		}else{
			Toast.makeText(activity,"Please enter value r",Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
}
