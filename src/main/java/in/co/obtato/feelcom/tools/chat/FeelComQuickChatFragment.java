/*
 * Shows a live chat room backed by the Firebase Realtime Database and lets the user post to it.
 * onCreateView records this fragment in the shared fragment-tracking globals and wires the send
 * button to push a FeelComChatMessage under the QuickChat path. It also binds a
 * FirebaseListAdapter to a query for the newest 50 messages at that same path. The adapter fills
 * each row and colours the sender name through getColorHex, and its data callback hides the
 * progress dialog that onCreateView opens.
 */
package in.co.obtato.feelcom.tools.chat;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComQuickChatFragment extends Fragment {

    MainActivity activity;
    View fragmentView;
    ListView listOfMessages;
    private FirebaseListAdapter<FeelComChatMessage> messageListAdapter;
    String userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_chat_room_layout, container, false);
        activity = (MainActivity) getActivity();

        // The previous current class becomes the parent before this class overwrites it; reversing
        // these two lines would make both globals name this fragment, and the feedback screen
        // later navigates back to parentFragmentClass.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle("Civil Chat");

        listOfMessages = (ListView) fragmentView.findViewById(R.id.list_of_messages);

        FloatingActionButton fab = (FloatingActionButton) fragmentView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText input = (EditText) fragmentView.findViewById(R.id.input);

                // Read the input field and push a new instance
                // of FeelComChatMessage to the Firebase database
                if (!input.getText().toString().isEmpty()) {
                    // Reset on every send, so a name resolved on an earlier send is not reused if
                    // the user has since signed out.
                    userName = "Anonymous";
                    try {
                        if (FirebaseAuth.getInstance().getCurrentUser().getDisplayName() != null) {
                            userName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                        }
                    } catch (Exception e) {
                        // No signed-in user: keep the anonymous name
                    }
                    // push() adds a child under a generated key that sorts by creation time, so
                    // each message lands at the end of the list the query reads.
                    FirebaseDatabase.getInstance().getReference("Civil Engineering/QuickChat").push().setValue(new FeelComChatMessage(input.getText().toString(), userName));

                    // Clear the input
                    input.setText("");
                }
            }
        });

        // limitToLast(50) keeps only the 50 highest keys, which with push keys are the newest
        // messages, so older ones leave the list as new ones arrive.
        Query messageQuery = FirebaseDatabase.getInstance().getReference("Civil Engineering/QuickChat").limitToLast(50);


        // Bind the latest messages to the list using FirebaseListAdapter
        messageListAdapter = new FirebaseListAdapter<FeelComChatMessage>(activity, FeelComChatMessage.class,
                R.layout.feelcom_chat_message_row, messageQuery) {
            @Override
            protected void populateView(View v, FeelComChatMessage model, int position) {
                // Get references to the views of the message row
                TextView messageText = (TextView) v.findViewById(R.id.message_text);
                TextView messageUser = (TextView) v.findViewById(R.id.message_user);
                TextView messageTime = (TextView) v.findViewById(R.id.message_time);

                messageUser.setTextColor(Color.parseColor(getColorHex(model.getMessageUser())));

                // Set their text
                messageText.setText(model.getMessageText());
                messageUser.setText(model.getMessageUser());

                // Format the date before showing it
                messageTime.setText(DateFormat.format("hh:mm aa", model.getMessageTime()));
            }

            @Override
            public void onDataChanged() {
                activity.dialogBoxFunctions.hideProgressDialog();
            }
        };

        listOfMessages.setAdapter(messageListAdapter);
        // Shown after the adapter is attached and hidden in onDataChanged, so the dialog stays up
        // until the query delivers its first data.
        activity.dialogBoxFunctions.showProgressDialog("Please Wait.. Loading Chat.");

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (messageListAdapter != null) {
            // cleanup stops the adapter listening to the query once the view is gone.
            messageListAdapter.cleanup();
        }
    }

    /**
     * Maps a name to one of nine fixed colours by summing its char codes modulo 9, so the same
     * name always gets the same colour. Remainders 1 to 8 pick entries 0 to 7, and remainder 0 is
     * turned into 9 to pick the last entry; for example "Al" sums 65 + 108 = 173, and 173 % 9 = 2
     * gives "#FF3399". An empty name sums to 0 and gets the last colour.
     */
    public String getColorHex(String userName) {
        String[] colors = {"#FF6699", "#FF3399", "#ff0099", "#990099", "#993399", "#996699", "#999999", "#000033", "#336699"};
        char[] nameChars = userName.toCharArray();
        int sumOfChars = 0;
        for (char currentChar : nameChars) {
            sumOfChars = sumOfChars + currentChar;
        }
        int colorNumber = sumOfChars % 9;
        if (colorNumber == 0) {
            colorNumber = 9;
        }
        return colors[colorNumber - 1];
    }
}
