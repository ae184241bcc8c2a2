/*
 * Collects a name, email address and comment, checks them, and posts them as form fields to a
 * feedback web endpoint through Volley. onCreateView prefills name and email from the signed-in
 * Firebase user and takes the subject from AppStaticGlobals when subjectSet is on, otherwise from
 * the app name. The send button's listener validates the three inputs, then either calls
 * send_feedback, which checks connectivity before sendEmail, or shows the collected error text. A
 * successful reply returns to the fragment recorded in AppStaticGlobals.parentFragmentClass.
 */
package in.co.obtato.feelcom.tools.feedback;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.validation.FeelComValidationFunctions;

import java.util.Hashtable;
import java.util.Map;

public class FeelComFeedBackFragment extends Fragment {

    String userName, userEmail, userComments, commentsSubject;
    EditText userNameView, userEmailView, userCommentsView;
    TextView subjectView;

    MainActivity activity;
    Button sendButton;
    View fragmentView;

    /**
     * Recomputed on every click of the send button; a flag only turns true when its check passes
     * in that same click.
     */
    boolean validEmail = false;
    boolean validName = false;
    boolean validFeedback = false;

    /**
     * Static so one queue is shared by every instance of this fragment; sendEmail creates it on
     * first use.
     */
    private static RequestQueue feedbackQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_feedback, container, false);

        activity = (MainActivity) getActivity();
        // Records the previous screen as parent; sendEmail loads that parent after a successful
        // send.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle("Comments/Feedback");

        userNameView = (EditText) fragmentView.findViewById(R.id.name_entry_view);
        userEmailView = (EditText) fragmentView.findViewById(R.id.email_entry_view);
        userCommentsView = (EditText) fragmentView.findViewById(R.id.feedback_entry_view);
        sendButton = (Button) fragmentView.findViewById(R.id.feedback_Send);
        subjectView = (TextView) fragmentView.findViewById(R.id.subject_view);
        sendButton.setOnClickListener(new Send_Button_Clicker());

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (currentUser.getDisplayName() != null) {
                userNameView.setText(currentUser.getDisplayName());
            }
            if (currentUser.getEmail() != null) {
                userEmailView.setText(currentUser.getEmail());
            }
        }

        // subjectSet lets another screen supply a subject through commentSubject; the send
        // listener clears the flag, so a later visit falls back to the app name unless the flag is
        // set again.
        if (AppStaticGlobals.subjectSet) {
            commentsSubject = AppStaticGlobals.commentSubject;
        } else {
            commentsSubject = activity.getString(R.string.app_name);
        }
        String subjectText = "Subject : " + commentsSubject;
        subjectView.setText(subjectText);
        return fragmentView;
    }

    class Send_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Collects one line per failed check so a single alert lists every problem; a bad
            // email and a one-letter name give an "Invalid Email ID" line followed by an "Invalid
            // Name" line.
            String helper = "";
            userEmail = userEmailView.getText().toString();
            if (FeelComValidationFunctions.isValidEmail(userEmail)) {
                validEmail = true;
            } else {
                validEmail = false;
                helper += "Invalid Email ID\n";
            }

            userName = userNameView.getText().toString();
            // Name and comment need at least two characters: "A" fails and "Al" passes. Neither is
            // trimmed, so two spaces also pass.
            if (userName.length() >= 2) {
                validName = true;
            } else {
                validName = false;
                helper += "Invalid Name\n";
            }

            userComments = userCommentsView.getText().toString();
            if (userComments.length() >= 2) {
                validFeedback = true;
            } else {
                validFeedback = false;
                helper += "Invalid Feedback\n";
            }

            if (validEmail && validName && validFeedback) {
                send_feedback();
            } else {
                activity.dialogBoxFunctions.alert(helper);
            }
            // Cleared whether or not the form was valid, so a subject passed in by another screen
            // applies only until the first send attempt.
            AppStaticGlobals.subjectSet = false;
        }
    }

    public void send_feedback() {

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // treats that as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // The fields are set here because getParams reads userName, userEmail and userComments
            // when Volley builds the request body.
            userName = userNameView.getText().toString();
            userEmail = userEmailView.getText().toString();
            userComments = userCommentsView.getText().toString();
            sendEmail();
        } else {
            activity.dialogBoxFunctions.alert("Internet connection not available");
        }
    }

    private void sendEmail() {

        // Both the success and the error listener hide this dialog before showing their alert.
        activity.dialogBoxFunctions.showProgressDialog("Please wait..Sending your feedback.");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.appmaker.example/api/email/app_feedback_email.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                activity.dialogBoxFunctions.hideProgressDialog();

                // Success is judged only by the reply body containing "Thank you"; any other body,
                // even with a success status, is reported as a failure.
                if (response.contains("Thank you")) {
                    activity.dialogBoxFunctions.alert("Thank you for your feedback");

                    FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                    // Navigates back to the screen recorded as parent in onCreateView.
                    fragmentFunctions.loadFragmentByName(AppStaticGlobals.parentFragmentClass);
                } else {

                    activity.dialogBoxFunctions.alert("Could not send your feedback now.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                activity.dialogBoxFunctions.hideProgressDialog();
                activity.dialogBoxFunctions.alert("Could not send your feedback now.");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these pairs as the POST body; Hashtable rejects null values,
                // so each field must be non-null when the request runs.
                Map<String, String> params = new Hashtable<String, String>();

                params.put("feelcom_app_name", "Civil Engineering");
                params.put("feelcom_full_name", userName);
                params.put("feelcom_email_address", userEmail);
                params.put("feelcom_subject", commentsSubject);
                params.put("feelcom_message", userComments);
                return params;
            }
        };
        // Creating RequestQueue once and reusing it for every send.
        if (feedbackQueue == null) {
            // Built from the application context, so the shared static queue holds no reference to
            // the activity that first created it.
            feedbackQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        RequestQueue requestQueue = feedbackQueue;

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }
}
