/*
 * A calculator screen for construction work: a keypad drives a three-stage entry (first number,
 * operator, second number) kept in three boolean flags, and a number of density buttons enter
 * fixed material values. Digit, dot, constant, memory-recall and inch-fraction input fill
 * whichever number slot is open; currentNumberString holds the number being typed, and it always
 * sits at the end of the full expression shown in inputView. Operator presses store number1 and
 * pendingOperation. Equals, or a further operator, parses the second number, runs
 * doPendingOperation and shows the result, which becomes the next first number. Unary functions
 * such as sin, root or 1/x swap the typed number in place, and messageView reports each step.
 */
package in.co.obtato.application.calculators;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.html.NotesButtonClicker;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.math.FeelComMath;
import in.co.obtato.feelcom.tools.feedback.CommentButtonClicker;
import in.co.obtato.feelcom.tools.share.ShareButtonClicker;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ConstructionCalculator extends Fragment {
    /**
     * The host activity, cast to MainActivity so its toolbar can be hidden. It also serves as the
     * Context for the font, the dialog and the share, comment and notes listeners, so the cast
     * fails if the fragment is hosted by any other activity type.
     */
    public MainActivity activity;
    View fragmentView;

    /**
     * The entry stage: nothing set, first number being typed, operator chosen, or second number
     * being typed. Listeners test the flags from the latest stage backwards, secondInputIsSet
     * before operatorIsSet before firstInputIsSet, so a later stage decides the branch even if
     * earlier flags are also true.
     */
    boolean firstInputIsSet = false, operatorIsSet = false, secondInputIsSet = false;
    /**
     * number1 is the left operand and, after setResult, the carried result; number2 is the right
     * operand. Both are boxed Doubles, so tests such as number2 == 0.0 unbox them to compare
     * values.
     */
    Double number1 = 0.0, number2 = 0.0;
    /**
     * doubleResult is written only by doPendingOperation, parsedNumber only by parseOK, and
     * valueToEnter by the inch-fraction dialog. memory accumulates through the memory-add button
     * and is zeroed by AC and by a parse failure.
     */
    double doubleResult = 0.0, radians = 0.0, memory = 0.0, parsedNumber = 0.0, valueToEnter = 0.0;
    /**
     * oldLength records how many characters of the typed number to cut from inputView before the
     * replacement text is appended; decimalPlaces is the precision used when showing fractional
     * results and memory.
     */
    int decimalPlaces = 8, oldLength = 0, firstSpinnerPosition = 0;
    /**
     * pendingOperation holds an operation key such as "add" or "percent" that doPendingOperation
     * matches. currentNumberString must stay a suffix of inputView's text, because replaceText, CE
     * and backspace cut characters from the end of the display based on its length.
     */
    String pendingOperation = "", currentNumberString;

    TextView inputView,messageView;
    Button subtractView, squareView, addView, multiplyView, divideView, equalToView, percentView, dotView, raisedToView;
    Button logView, lnView, sinView, cosView, tanView, piView, rootView, oneByXView, acView, ceView, backSpaceView, cubeView;
    Button oneView, twoView, threeView, fourView, fiveView, sixView, sevenView, eightView, nineView, zeroView;
    Button inchFractionsView, cubeRootView, memoryAddView, memoryRecallView;
    Button cementKgView,cementPoundView,steelKgView,steelPoundView,coarseKgView,coarsePoundView,sandKgView,sandPoundView,woodKgView,woodPoundView,pccKgView,pccPoundView,rccKgView,rccPoundView;

    ImageButton shareButton, commentButton, notesButton;

    boolean dataAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because a fragment returns its root view
        // and the framework attaches it to the container.
        fragmentView = inflater.inflate(R.layout.construction_calculator_layout, container, false);
        activity = (MainActivity) this.getActivity();




        // Sets this screen's class name, menu label, title, parent fragment class and feedback
        // subject in static fields of AppStaticGlobals each time the view is created.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Civil Engg. Calculators";
        AppStaticGlobals.currentTitle = "Construction Calculator";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        // The activity toolbar is hidden while this screen is built; nothing in this fragment
        // makes it visible again.
        activity.toolbar.setVisibility(View.GONE);
        AppStaticGlobals.commentSubject = "Construction Calculator";


        messageView = (TextView) fragmentView.findViewById(R.id.messageView);
        inputView = (TextView) fragmentView.findViewById(R.id.inputView);

        // The font is loaded from the app assets on every onCreateView; createFromAsset throws if
        // the file is absent.
        Typeface myFont = Typeface.createFromAsset(activity.getAssets(), "fonts/dos_font.ttf");
        messageView.setTypeface(myFont);
        inputView.setTypeface(myFont);

        /*************** Share and Comment Buttons ******************************************************/
        shareButton = (ImageButton) fragmentView.findViewById(R.id.shareView);
        shareButton.setOnClickListener(new ShareButtonClicker(activity));
        commentButton = (ImageButton) fragmentView.findViewById(R.id.commentView);
        commentButton.setOnClickListener(new CommentButtonClicker(activity));
        notesButton = (ImageButton) fragmentView.findViewById(R.id.notesView);
        // The notes listener receives this screen's title and the name of an HTML file.
        notesButton.setOnClickListener(new NotesButtonClicker(activity, "Construction Calculator", "construction_calculator.html"));

        /*************** Handle Click listeners *********************************************************/
        sinView = (Button) fragmentView.findViewById(R.id.sinView);
        cosView = (Button) fragmentView.findViewById(R.id.cosView);
        tanView = (Button) fragmentView.findViewById(R.id.tanView);
        percentView = (Button) fragmentView.findViewById(R.id.percentView);
        cubeRootView = (Button) fragmentView.findViewById(R.id.cuberootView);

        // Every button gets its own listener object. The listeners are inner classes, so they read
        // and change this fragment's fields and views directly.
        sinView.setOnClickListener(new Sin_Button_Clicker());
        cosView.setOnClickListener(new Cos_Button_Clicker());
        tanView.setOnClickListener(new Tan_Button_Clicker());
        percentView.setOnClickListener(new Percent_Button_Clicker());
        cubeRootView.setOnClickListener(new CubeRoot_Button_Clicker());

        piView = (Button) fragmentView.findViewById(R.id.piView);
        inchFractionsView = (Button) fragmentView.findViewById(R.id.inchFractionView);
        rootView = (Button) fragmentView.findViewById(R.id.squareRootView);
        lnView = (Button) fragmentView.findViewById(R.id.lnView);
        logView = (Button) fragmentView.findViewById(R.id.logView);

        piView.setOnClickListener(new Pi_Button_Clicker());
        inchFractionsView.setOnClickListener(new InchFractions_Button_Clicker());
        rootView.setOnClickListener(new Root_Button_Clicker());
        lnView.setOnClickListener(new Ln_Button_Clicker());
        logView.setOnClickListener(new Log_Button_Clicker());

        oneByXView = (Button) fragmentView.findViewById(R.id.oneByXView);
        raisedToView = (Button) fragmentView.findViewById(R.id.raisedToView);
        cubeView = (Button) fragmentView.findViewById(R.id.cubeView);
        squareView = (Button) fragmentView.findViewById(R.id.squareView);
        memoryRecallView = (Button) fragmentView.findViewById(R.id.memoryRecallView);

        oneByXView.setOnClickListener(new OneByX_Button_Clicker());
        raisedToView.setOnClickListener(new RaisedTo_Button_Clicker());
        cubeView.setOnClickListener(new Cube_Button_Clicker());
        squareView.setOnClickListener(new Square_Button_Clicker());
        memoryRecallView.setOnClickListener(new Memory_Recall_Clicker());

        sevenView = (Button) fragmentView.findViewById(R.id.sevenView);
        eightView = (Button) fragmentView.findViewById(R.id.eightView);
        nineView = (Button) fragmentView.findViewById(R.id.nineView);

        ceView = (Button) fragmentView.findViewById(R.id.ceView);
        acView = (Button) fragmentView.findViewById(R.id.acView);

        // A single listener class serves every digit key; it reads the digit from the pressed
        // button's label, so each layout key's text must be exactly its digit.
        sevenView.setOnClickListener(new Number_Button_Clicker());
        eightView.setOnClickListener(new Number_Button_Clicker());
        nineView.setOnClickListener(new Number_Button_Clicker());

        ceView.setOnClickListener(new CE_Button_Clicker());
        acView.setOnClickListener(new AC_Button_Clicker());


        fourView = (Button) fragmentView.findViewById(R.id.fourView);
        fiveView = (Button) fragmentView.findViewById(R.id.fiveView);
        sixView = (Button) fragmentView.findViewById(R.id.sixView);
        divideView = (Button) fragmentView.findViewById(R.id.divideView);
        multiplyView = (Button) fragmentView.findViewById(R.id.multiplyView);


        fourView.setOnClickListener(new Number_Button_Clicker());
        fiveView.setOnClickListener(new Number_Button_Clicker());
        sixView.setOnClickListener(new Number_Button_Clicker());
        divideView.setOnClickListener(new Divide_Button_Clicker());
        multiplyView.setOnClickListener(new Multiply_Button_Clicker());

        oneView = (Button) fragmentView.findViewById(R.id.oneView);
        twoView = (Button) fragmentView.findViewById(R.id.twoView);
        threeView = (Button) fragmentView.findViewById(R.id.threeView);
        addView = (Button) fragmentView.findViewById(R.id.addView);
        subtractView = (Button) fragmentView.findViewById(R.id.subtractView);

        oneView.setOnClickListener(new Number_Button_Clicker());
        twoView.setOnClickListener(new Number_Button_Clicker());
        threeView.setOnClickListener(new Number_Button_Clicker());
        subtractView.setOnClickListener(new Subtract_Button_Clicker());
        addView.setOnClickListener(new Add_Button_Clicker());

        dotView = (Button) fragmentView.findViewById(R.id.dotView);
        zeroView = (Button) fragmentView.findViewById(R.id.zeroView);
        backSpaceView = (Button) fragmentView.findViewById(R.id.backSpaceView);
        equalToView = (Button) fragmentView.findViewById(R.id.equalToView);
        memoryAddView = (Button) fragmentView.findViewById(R.id.memoryAddView);

        zeroView.setOnClickListener(new Number_Button_Clicker());
        dotView.setOnClickListener(new Dot_Button_Clicker());
        equalToView.setOnClickListener(new EqualTo_Button_Clicker());
        backSpaceView.setOnClickListener(new BackSpace_Button_Clicker());
        memoryAddView.setOnClickListener(new Memory_Add_Clicker());


        cementKgView = (Button) fragmentView.findViewById(R.id.cementKgView);
        cementPoundView = (Button) fragmentView.findViewById(R.id.cementPoundView);
        steelKgView = (Button) fragmentView.findViewById(R.id.steelKgView);
        steelPoundView = (Button) fragmentView.findViewById(R.id.steelPoundView);
        coarseKgView = (Button) fragmentView.findViewById(R.id.coarseKgView);
        coarsePoundView = (Button) fragmentView.findViewById(R.id.coarsePoundView);
        sandKgView = (Button) fragmentView.findViewById(R.id.sandKgView);
        sandPoundView = (Button) fragmentView.findViewById(R.id.sandPoundView);
        woodKgView = (Button) fragmentView.findViewById(R.id.woodKgView);
        woodPoundView = (Button) fragmentView.findViewById(R.id.woodPoundView);
        pccKgView = (Button) fragmentView.findViewById(R.id.pccKgView);
        pccPoundView = (Button) fragmentView.findViewById(R.id.pccPoundView);
        rccKgView = (Button) fragmentView.findViewById(R.id.rccKgView);
        rccPoundView = (Button) fragmentView.findViewById(R.id.rccPoundView);

        // Each constant listener stores a value and a message. The value is entered with
        // String.valueOf on a double, so a press on cementKgView puts "1440.0" into the display
        // and into currentNumberString.
        cementKgView.setOnClickListener(new Enter_Constant_Button_Clicker(1440,"Cement Density Kg/m3"));
        cementPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(89.9,"Cement Density Lb/ft3"));

        steelKgView.setOnClickListener(new Enter_Constant_Button_Clicker(7850,"Steel Density Kg/m3"));
        steelPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(490,"Steel Density Lb/ft3"));

        coarseKgView.setOnClickListener(new Enter_Constant_Button_Clicker(1520,"Coarse Aggr. Density Kg/m3"));
        coarsePoundView.setOnClickListener(new Enter_Constant_Button_Clicker(95.0,"Coarse Aggr. Density Lb/ft3"));

        sandKgView.setOnClickListener(new Enter_Constant_Button_Clicker(1840,"Sand Density Kg/m3"));
        sandPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(115,"Sand Density Lb/ft3"));

        woodKgView.setOnClickListener(new Enter_Constant_Button_Clicker(1200,"Wood Aggr. Density Kg/m3"));
        woodPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(75,"Wood Aggr. Density Lb/ft3"));

        pccKgView.setOnClickListener(new Enter_Constant_Button_Clicker(2400,"PCC Density Kg/m3"));
        pccPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(150,"PCC Density Lb/ft3"));

        rccKgView.setOnClickListener(new Enter_Constant_Button_Clicker(2500,"RCC Density Kg/m3"));
        rccPoundView.setOnClickListener(new Enter_Constant_Button_Clicker(156.0,"RCC Density Lb/ft3"));

        // The display and the typed text start empty together, which keeps the suffix relation
        // that the editing keys depend on.
        inputView.setText("");
        currentNumberString = "";

        if(FreePaid.proVersion){
        }

        return fragmentView;
    }

    /**
     * Maps the operation key to an index, then computes doubleResult from number1 and number2. An
     * empty or unrecognised key leaves doubleResult as it was. Percent takes number1 percent of
     * number2: 20 % X 50 gives (20 / 100) * 50 = 10.0. Both callers reject a zero divisor before
     * calling, so the divide case is not reached with number2 equal to zero from those paths.
     */
    void doPendingOperation() {
        if (!pendingOperation.isEmpty()){
            String option = pendingOperation;
            int theChosenOne = -1;
            switch (option) {
                case "add": theChosenOne = 0; break;
                case "subtract": theChosenOne = 1; break;
                case "multiply": theChosenOne = 2; break;
                case "divide": theChosenOne = 3; break;
                case "raisedto": theChosenOne = 4; break;
                case "percent": theChosenOne = 5; break;
            }
            switch(theChosenOne){
                case 0: doubleResult = number1 + number2; messageView.setText("Added.");break;
                case 1: doubleResult = number1 - number2;messageView.setText("Subtracted.");break;
                case 2: doubleResult = number1 * number2;messageView.setText("Multiplied.");break;
                case 3: doubleResult = number1 / number2;messageView.setText("Divided.");break;
                case 4: doubleResult = Math.pow(number1,number2);messageView.setText("Raised it.");break;
                case 5: doubleResult = (number1/100) * number2 ;messageView.setText("Percentage Calculated.");break;
            }
        }
    }

    /**
     * Rounds half-up to r decimals, or to none if v has no fractional part. A negative r is
     * rejected with an exception. new BigDecimal(double) keeps the exact binary value, so 0.1 +
     * 0.2 (0.30000000000000004) rounded to 8 places becomes 0.30000000 and comes back as 0.3.
     */
    double round(double v, int r) {
        if (r < 0) throw new IllegalArgumentException();
        // BigDecimal cannot hold NaN or infinity
        if (Double.isNaN(v) || Double.isInfinite(v)) return v;
        // The int cast truncates toward zero, so decimals is the signed fractional part: -2.5
        // gives p = -2.0 and decimals = -0.5. Only its zero or non-zero status is used.
        double p = (int) v;
        BigDecimal bg = new BigDecimal(v), ip = null; double decimals = v - p;
        if (decimals == 0) ip = bg.setScale(0, RoundingMode.HALF_UP);
        else ip = bg.setScale(r, RoundingMode.HALF_UP);
        return ip.doubleValue();
    }

    /**
     * Whole results are shown through toPlainString to avoid exponent form: 1.0E7 is shown as
     * "10000000". Fractional results are rounded to decimalPlaces and shown with String.valueOf,
     * which can still use exponent notation, such as "5.0E-4". Double.parseDouble accepts that
     * text when it is parsed again later.
     */
    private void setResult() {
        if (doubleResult % 1 == 0){
            inputView.setText(new BigDecimal(doubleResult).toPlainString());
            currentNumberString = new BigDecimal(doubleResult).toPlainString();
        }else{
            inputView.setText(String.valueOf(round(doubleResult,decimalPlaces)));
            currentNumberString = String.valueOf(round(doubleResult,decimalPlaces));
        }
        // The result becomes the first input and all three flags return to stage one, so a
        // following operator press chains on the result.
        number1 = doubleResult;
        firstInputIsSet = true;
        operatorIsSet = false;
        secondInputIsSet = false;
    }

    /**
     * Two paths. If a second number has been typed, the pending operation is evaluated first and
     * the new operator is placed after its result, so 2 + 3 x 4 is worked left to right: pressing
     * x shows "5x", and equals then gives 20. Otherwise, with only a first number typed, the first
     * number is parsed and the operator is recorded. With nothing typed the press does nothing.
     */
    public void operatorPressed(String operatorSign,String operation) {
        if(secondInputIsSet && parseOK()){
            number2 = parsedNumber;
            // A zero divisor for a pending divide leaves every flag and the display unchanged;
            // only the message is shown.
            if ((number2 == 0.0) && pendingOperation.equals("divide")){messageView.setText("Divide by Zero..!");return;}
            doPendingOperation();
            // The result is written to the display here without setResult. firstInputIsSet is
            // still true from earlier, and currentNumberString is cleared below for the new second
            // number.
            number1 = doubleResult;
            if (doubleResult % 1 == 0){
                inputView.setText(new BigDecimal(doubleResult).toPlainString());
            }else{
                inputView.setText(String.valueOf(round(doubleResult,decimalPlaces)));
            }
            // The new operation is recorded only after the previous one has been evaluated,
            // because doPendingOperation reads pendingOperation.
            pendingOperation = operation;
            inputView.append(operatorSign);
            currentNumberString = "";
            operatorIsSet = true;
            secondInputIsSet = false;
            return;
        }
        // A second operator press before any second number is refused. To change the operator, the
        // user backspaces over it first.
        if(operatorIsSet){messageView.setText("Operator already set");return;}
        // If parsing fails, parseOK has already reset the whole calculator, so the method simply
        // falls through.
        if(firstInputIsSet && parseOK()){
            number1 = parsedNumber;

            pendingOperation = operation;
            inputView.append(operatorSign);
            currentNumberString = "";
            operatorIsSet = true;
            return;
        }
    }

    /**
     * Drops the last count characters of the view's text and appends the new text; a count larger
     * than the text length throws StringIndexOutOfBoundsException. Callers pass the typed number's
     * length, so "10+9" with count 1 and "3.0" becomes "10+3.0".
     */
    public void replaceText(TextView view, int count, String textToAppend) {
        String temp = view.getText().toString();
        temp = temp.substring(0, temp.length() - count) + textToAppend;
        view.setText(temp);
    }

    /**
     * Parses currentNumberString into parsedNumber. On any failure, such as a lone "." or an empty
     * string, it clears the flags, the display, the typed text and memory, then reports the error
     * and returns false, so callers must not go on when it returns false.
     */
    private boolean parseOK() {
        try{
            parsedNumber = Double.parseDouble(currentNumberString);
            return true;
        }
        catch (Exception e){
            firstInputIsSet = false;
            operatorIsSet = false;
            secondInputIsSet = false;
            inputView.setText("");
            currentNumberString = "";
            memory = 0.0;
            messageView.setText("Error : Invalid Op.");
            return false;
        }
    }

    double getFirstNumber(String operation) {
        if(firstInputIsSet && parseOK()){
            firstInputIsSet = false; //Reset
            inputView.setText("");
            messageView.setText(operation);
            return parsedNumber;
        }
        return 0.0;
    }

    /**
     * Applies a one-number function to whichever number is being typed: the second one in stage
     * three, or the first one in stage one. It is refused when an operator is set but no second
     * number has been typed. Trig functions take degrees: 30 then sin computes
     * Math.sin(Math.toRadians(30)), which is 0.49999999999999994, and that value is shown without
     * rounding.
     */
    private void singleNumberOperation(String operationName, String message) {
        if(secondInputIsSet && parseOK()){
            // The old length is read before currentNumberString is overwritten, so replaceText
            // removes exactly the typed digits and leaves the first number and the operator in
            // place.
            oldLength = currentNumberString.length();
            number2 = parsedNumber;

            switch (operationName){
                case "sin": radians = Math.toRadians(number2); number2=Math.sin(radians); break;
                case "cos": radians = Math.toRadians(number2); number2=Math.cos(radians); break;
                case "tan": radians = Math.toRadians(number2); number2=Math.tan(radians); break;
                case "halftan": radians = Math.toRadians(number2); radians = radians / 2; number2 = Math.tan(radians); break;
                case "log": number2 = Math.log10(number2); break;
                case "ln": number2 = Math.log(number2); break;
                case "root": number2 = Math.sqrt(number2); break;
                case "cuberoot": number2 = Math.cbrt(number2); break;
                case "square": number2 = number2 * number2; break;
                case "cube": number2 = number2 * number2 * number2; break;
                case "invert": number2 = 1 / number2; break;
            }

            // The unrounded result becomes the typed text, so a later operator, equals or another
            // function parses this value.
            currentNumberString = String.valueOf(number2);
            replaceText(inputView,oldLength,String.valueOf(number2));
            messageView.setText(message);
            return;
        }
        if(operatorIsSet){
            messageView.setText("Not now.");return;
        }
        if(firstInputIsSet && parseOK()){
            oldLength = currentNumberString.length();
            number1 = parsedNumber;
            switch (operationName){
                case "sin": radians = Math.toRadians(number1); number1=Math.sin(radians); break;
                case "cos": radians = Math.toRadians(number1); number1=Math.cos(radians); break;
                case "tan": radians = Math.toRadians(number1); number1=Math.tan(radians); break;
                case "halftan": radians = Math.toRadians(number1); radians = radians/2; number1 = Math.tan(radians); break;
                case "log": number1 = Math.log10(number1); break;
                case "ln": number1 = Math.log(number1); break;
                case "root": number1 = Math.sqrt(number1); break;
                case "square": number1 = number1 * number1; break;
                case "cuberoot": number1 = Math.cbrt(number1); break;
                case "cube": number1 = number1 * number1 * number1; break;
                case "invert": number1 = 1 / number1; break;

            }
            // Same replacement for the first number. In stage one the display holds only that
            // number, so the whole display is replaced.
            currentNumberString = String.valueOf(number1);
            replaceText(inputView,oldLength,String.valueOf(number1));
            messageView.setText(message);
            return;
        }
        // Reached only when nothing has been typed yet.
        messageView.setText("Number or Degrees please.");
    }

    /**
     * Puts a fixed value into the open slot: it is appended as the second number after an
     * operator, or otherwise replaces the whole display as the first number, dropping any partly
     * typed first number. It is refused once a second number is being typed.
     */
    private class Enter_Constant_Button_Clicker implements View.OnClickListener {
        double constantValue=0.0; String message="";
        Enter_Constant_Button_Clicker(double value,String msg){constantValue = value;message=msg;}
        @Override
        public void onClick(View view) {
            if(!secondInputIsSet){
                messageView.setText(message);

                if(operatorIsSet){
                    inputView.append(String.valueOf(constantValue));
                    currentNumberString = String.valueOf(constantValue);
                    number2 = constantValue;
                    secondInputIsSet = true;
                }else{
                    inputView.setText(String.valueOf(constantValue));
                    currentNumberString = String.valueOf(constantValue);
                    number1 = constantValue;
                    firstInputIsSet = true;
                }
            }else{
                messageView.setText("Not now.");
            }
        }
    }

    /**
     * Same pattern as the constant buttons, using FeelComMath.pi as the value.
     */
    private class Pi_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(!secondInputIsSet){
                messageView.setText("The Pi pie..");

                if(operatorIsSet){
                    inputView.append(String.valueOf(FeelComMath.pi));
                    currentNumberString = String.valueOf(FeelComMath.pi);
                    number2 = FeelComMath.pi;
                    secondInputIsSet = true;
                }else{
                    inputView.setText(String.valueOf(FeelComMath.pi));
                    currentNumberString = String.valueOf(FeelComMath.pi);
                    number1 = FeelComMath.pi;
                    firstInputIsSet = true;
                }
            }else{
                messageView.setText("Not now.");
            }
        }
    }

    private class HalfTan_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("halftan","Tanned half..!!");
        }
    }

    private class Tan_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("tan","Tanned it..!");
        }
    }

    private class Cos_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("cos","Cos..ed it..!");
        }
    }

    private class Sin_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("sin","Sin..ed it..!");
        }
    }

    /**
     * Adds a sixteenth-inch fraction to a whole number. It is allowed only while the typed number
     * has no decimal point: typing 5 and choosing spinner position 2 adds (2 + 1) / 16 = 0.1875,
     * giving 5.1875.
     */
    class InchFractions_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(!currentNumberString.contains(".")){
                // A new dialog is built on every press. The stage branches below are tested when
                // OK is pressed, not when the dialog opens.
                final Dialog dialog = new Dialog(activity, R.style.Dialog);
                dialog.setContentView(R.layout.dialog_inch_fractions_layout);
                dialog.setTitle("Inch Fraction");
                Button okButton = (Button) dialog.findViewById(R.id.okButton);
                TextView purposeView = (TextView) dialog.findViewById(R.id.purposeView);
                purposeView.setText("For inch fraction in decimal format.");
                final Spinner singleSpinner = (Spinner) dialog.findViewById(R.id.singleSpinner);

                okButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        firstSpinnerPosition = singleSpinner.getSelectedItemPosition();
                        // The spinner lists the sixteenths 1/16 ... 15/16 (R.array.inch_fractions).
                        valueToEnter = (firstSpinnerPosition + 1) / 16.0;
                        messageView.setText("Fractional Inch in decimals.");
                        dialog.dismiss();
                        // Four cases: add to the second number being typed; start the second
                        // number after an operator; add to the first number being typed; or start
                        // a fresh first number.
                        if(secondInputIsSet && parseOK()){
                            oldLength = currentNumberString.length();
                            number2 = parsedNumber + valueToEnter ;
                            replaceText(inputView,oldLength,String.valueOf(number2));
                            currentNumberString = String.valueOf(number2);
                        }else if(operatorIsSet){
                            number2 = valueToEnter ;
                            inputView.append(String.valueOf(valueToEnter));
                            secondInputIsSet = true;
                            currentNumberString = String.valueOf(number2);
                        }else if(firstInputIsSet && parseOK()){
                            number1 = parsedNumber + valueToEnter ;
                            inputView.setText(String.valueOf(number1));
                            currentNumberString = String.valueOf(number1);
                        }else {
                            number1 = valueToEnter ;
                            firstInputIsSet = true;
                            inputView.setText(String.valueOf(number1));
                            currentNumberString = String.valueOf(number1);
                        }
                    }
                });
                dialog.show();
            }else{
                messageView.setText("Remove fraction.");
            }
        }
    }

    private class CubeRoot_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("cuberoot","Cube Rooted it.");
        }
    }

    private class Root_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("root","Rooted it.");
        }
    }

    private class Ln_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("ln","Log.");
        }
    }

    private class Log_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("log","Log 10.");
        }
    }

    private class Square_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("square","Squared it.");
        }
    }

    private class Cube_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("cube","Cubed it.");
        }
    }

    class RaisedTo_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("^","raisedto");
        }
    }

    class OneByX_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            singleNumberOperation("invert","Inverted it..");
        }
    }

    /**
     * Memory is inserted only into an empty slot, either right after an operator or at a fresh
     * start. It is refused while either number is partly typed.
     */
    private class Memory_Recall_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(secondInputIsSet){
                messageView.setText("Can't recall now");
                return;
            }
            if(operatorIsSet){
                inputView.append(String.valueOf(memory));
                currentNumberString = currentNumberString + (String.valueOf(memory));
                secondInputIsSet = true;
                return;

            }
            if(firstInputIsSet){
                messageView.setText("Can't recall now");
                return;
            }
            inputView.setText(String.valueOf(memory));
            currentNumberString = currentNumberString + (String.valueOf(memory));
            firstInputIsSet = true;
            return;
        }
    }

    /**
     * With a second number typed, only that number is cut from the end of the display, so the
     * first number and the operator stay. Otherwise the whole entry is cleared. Memory and
     * pendingOperation are kept, unlike with AC. With nothing typed, the press does nothing.
     */
    private class CE_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(secondInputIsSet){
                replaceText(inputView,currentNumberString.length(),"");
                currentNumberString = "";
                secondInputIsSet = false;
                messageView.setText("Cleared Second Number");
                return;
            }
            if(firstInputIsSet){
                currentNumberString = "";
                inputView.setText("");
                firstInputIsSet = false;
                operatorIsSet = false;
                messageView.setText("Start Again.");
                return;
            }
        }
    }

    /**
     * Accepted only in stage one with no operator, when the display holds just the first number.
     * The whole display text is parsed and added to memory, and the total is shown rounded to
     * decimalPlaces.
     */
    private class Memory_Add_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(firstInputIsSet && !operatorIsSet){
                memory = memory + Double.valueOf(inputView.getText().toString());
                messageView.setText("Added to memory.");
                Toast.makeText(getActivity() , "Memory = " + String.valueOf(round(memory,decimalPlaces)), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Removes one character from both the display and the typed number. Emptying a number's text
     * drops its stage flag.
     */
    private class BackSpace_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String temp;
            if(secondInputIsSet){
                temp = inputView.getText().toString();
                currentNumberString = currentNumberString.substring(0, currentNumberString.length()-1);
                temp = temp.substring(0, temp.length() - 1);
                inputView.setText(temp);
                messageView.setText("Done");
                if(currentNumberString.length() == 0)
                    secondInputIsSet = false;
                return;
            }
            if(operatorIsSet){
                temp = inputView.getText().toString();
                // The percent sign is the three characters "% X", so three characters are cut;
                // every other operator sign is one character.
                if(pendingOperation.equals("percent")){
                    temp = temp.substring(0, temp.length() - 3);
                }else{
                    temp = temp.substring(0, temp.length() - 1);
                }
                // With the operator removed, the display holds only the first number or a chained
                // result, so it becomes the typed text again: "12+" becomes "12", and that number
                // can then be edited or given a new operator.
                currentNumberString = temp ;
                inputView.setText(temp);
                messageView.setText("Done");
                operatorIsSet = false;
                return;
            }
            if(firstInputIsSet){
                temp = inputView.getText().toString();
                currentNumberString = currentNumberString.substring(0, currentNumberString.length()-1);
                temp = temp.substring(0, temp.length() - 1);
                inputView.setText(temp);
                messageView.setText("Done");
                if(currentNumberString.length() == 0)
                    firstInputIsSet = false;
                return;
            }
            messageView.setText("Nothing to delete.");
            return;
        }
    }

    private class Percent_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Percent is a two-number operator: 20 % X 50 = gives 10, which is 20 percent of 50.
            operatorPressed("% X","percent");
        }
    }

    private class Subtract_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("-","subtract");
        }
    }

    private class Add_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("+","add");
        }
    }

    private class Multiply_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("x","multiply");
        }
    }

    private class Divide_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            operatorPressed("÷","divide");
        }
    }

    /**
     * Full reset, including memory. pendingOperation is left as it was, but every path that makes
     * a second number evaluable first passes through operatorPressed, which overwrites it.
     */
    private class AC_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            firstInputIsSet = false;
            operatorIsSet = false;
            secondInputIsSet = false;
            inputView.setText("");
            currentNumberString = "";
            memory = 0;
            messageView.setText("Slate is clean..!!");
        }
    }

    /**
     * Evaluates only when a second number has been typed: 7 ÷ 2 = gives 3.5. Dividing by zero is
     * refused and leaves the entry as it was. The other branches only report why nothing happened.
     */
    private class EqualTo_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if(secondInputIsSet && parseOK()){
                number2 = parsedNumber;
                if ((number2 == 0.0) && pendingOperation.equals("divide")){messageView.setText("Can't handle Infinity.");return;}
                doPendingOperation();
                setResult();
                return;
            }
            if(operatorIsSet){
                messageView.setText("Second number required.");
                return;
            }
            if(firstInputIsSet){
                messageView.setText("Nothing to do");
                return;
            }
            messageView.setText("Nothing to do");
        }
    }

    private class Dot_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The one-dot rule is checked against the number being typed, not the whole display,
            // so "1.5+" can still take a dot in its second number. A number can start with a dot:
            // ".5" parses as 0.5, while a lone "." fails in parseOK.
            if(!currentNumberString.contains(".")) {
                if(secondInputIsSet){
                    inputView.append(".");
                    currentNumberString = currentNumberString + ".";
                    return;
                }
                if(operatorIsSet){
                    inputView.append(".");
                    currentNumberString = ".";
                    secondInputIsSet = true;
                    return;
                }
                if(firstInputIsSet){
                    inputView.append(".");
                    currentNumberString = currentNumberString + ".";
                    return;
                }
                inputView.setText(".");
                currentNumberString = ".";
                firstInputIsSet = true;
            }else{
                messageView.setText("Only one dot..!!");
                return;
            }
        }
    }

    /**
     * Digits extend the number being typed. The first digit after an operator starts the second
     * number and replaces currentNumberString, and the first digit with nothing set replaces the
     * whole display.
     */
    private class Number_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String numberString = ((Button) view).getText().toString();

            if(secondInputIsSet){
                inputView.append(numberString);
                currentNumberString = currentNumberString + numberString;
                return;
            }
            if(operatorIsSet){
                inputView.append(numberString);
                currentNumberString = numberString;
                secondInputIsSet = true;
                return;
            }
            if(firstInputIsSet){
                inputView.append(numberString);
                currentNumberString = currentNumberString + numberString;
                return;
            }
            inputView.setText(numberString);
            firstInputIsSet = true;
            currentNumberString = numberString;
        }
    }
}
