/*
 * Builds the app's front page. On creation it resets shared navigation globals, wires the header
 * buttons, shows the update notice and a remote banner, then loads menu rows from a bundled SQLite
 * database on a background task. FrontMenuLoad picks rows according to proVersion, copies them
 * into five parallel lists and binds the titles to a grid. A tap copies that row's type, title,
 * class and deep link into static globals before handing control to DrawerAndFrontMenu.
 * setRemoteMessage fetches Firebase Remote Config values and fills the scrolling banner once the
 * fetch completes.
 */
package in.co.obtato.feelcom.mainframe;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import in.co.obtato.application.DrawerAndFrontMenu;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.social.facebook.FacebookPageButtonClicker;
import in.co.obtato.feelcom.support.notifications.MessageButtonClicker;
import in.co.obtato.feelcom.support.update.UpdateAppButtonClicker;
import in.co.obtato.feelcom.tools.calculator.CalculatorButtonClicker;
import in.co.obtato.feelcom.tools.chat.ChatButtonClicker;
import in.co.obtato.feelcom.tools.googlelogin.LoginButtonClicker;
import in.co.obtato.feelcom.tools.share.ShareAppButtonClicker;

import java.util.ArrayList;

import static in.co.obtato.application.AppStaticGlobals.*;
import static in.co.obtato.feelcom.FreePaid.proVersion;

public class FeelComICICIFragment extends Fragment {

    /**
     * Kept as a field because FrontMenuLoad.onPostExecute runs after onCreateView has returned and
     * still needs to find the grid inside this view.
     */
    View fragmentView;
    GridView frontPageView;
    MainActivity activity;
    ImageView frontProfileImageView;
    ImageView showCalculatorButton;
    ImageView showChatButton;
    ImageView showFacebookButton;
    ImageView shareThisAppButton;
    TextView updateView;
    TextView messageView;
    AdapterFrontPageView frontPageAdapter;

    /**
     * Parallel lists: the same index refers to the same database row in all five, so they must
     * always be appended and cleared together.
     */
    private ArrayList<String> frontPageItemTitles = new ArrayList<>();
    private ArrayList<String> frontPageItemIcons = new ArrayList<>();
    private ArrayList<String> frontPageItemTypes = new ArrayList<>();
    private ArrayList<String> frontPageItemClasses = new ArrayList<>();
    private ArrayList<String> deepLinks = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.feelcom_main_icici_fragment, container, false);

        // Get Activity
        activity = (MainActivity) getActivity();

        // Update backpress count & current fragment
        backpressCount = 0;
        // The canonical class name is recorded in the shared globals, and parentFragmentClass
        // "none" marks this page as having no parent; the titles fragment stores this class's name
        // as its parent.
        currentFragmentClass = this.getClass().getCanonicalName();
        parentFragmentClass = "none";

        // Set toolbar
        activity.toolbar.setTitle("Civil Engineering");

        // Set Static variables for view position
        entryPoint = "storyboard";
        // These positions are reset to 0 so list screens opened from here start at the top; the
        // titles list also highlights the row equal to simpleTitlesIndex, so row 0 is highlighted
        // until a row is tapped.
        mainTitlesFirstVisibleIndex = 0;
        mainTitlesIndex = 0;
        simpleTitlesFirstVisibleIndex = 0;
        simpleTitlesIndex = 0 ;

        // Reset subject flag
        subjectSet = false;

        // Show Login status on profile pic
        frontProfileImageView = (ImageView) fragmentView.findViewById(R.id.front_profile_image);
        // Must run after frontProfileImageView is assigned, because updateFrontUI writes into that
        // view.
        updateFrontUI();
        frontProfileImageView.setOnClickListener(new LoginButtonClicker(activity));

        // Buttons initialization
        showCalculatorButton = (ImageView)fragmentView. findViewById(R.id.showCalculatorButton);
        showCalculatorButton.setOnClickListener(new CalculatorButtonClicker(activity));

        showChatButton = (ImageView) fragmentView.findViewById(R.id.showChatButton);
        showChatButton.setOnClickListener(new ChatButtonClicker(activity));

        showFacebookButton = (ImageView) fragmentView.findViewById(R.id.showFacebookButton);
        showFacebookButton.setOnClickListener(new FacebookPageButtonClicker(activity));

        shareThisAppButton = (ImageView) fragmentView.findViewById(R.id.shareThisAppButton);
        shareThisAppButton.setOnClickListener(new ShareAppButtonClicker(activity));

        // Set Update view visible when update is available
        updateView = (TextView) fragmentView.findViewById(R.id.updateView);
        // When updateAvailable is false the view keeps the visibility set in the layout and gets
        // no click listener.
        if(updateAvailable) {
            updateView.setVisibility(View.VISIBLE);
            updateView.setOnClickListener(new UpdateAppButtonClicker(activity));
        }

        // Initialize message view
        messageView = (TextView) fragmentView.findViewById(R.id.messageView);
        // Only starts an asynchronous fetch; the banner text and link arrive later in the
        // completion callback.
        setRemoteMessage();
        messageView.setHorizontallyScrolling(true);
        // A TextView marquee only animates while the view is selected, so selecting it lets a long
        // message scroll.
        messageView.setSelected(true);
        // This listener captures messageLink's value at this moment; it is replaced in the fetch
        // callback once a newer link may have arrived.
        messageView.setOnClickListener(new MessageButtonClicker(activity, "Civil Engineering", messageLink));

        // Load Front Menu from database
        new FrontMenuLoad().execute();

        return fragmentView;
    }

    /**
     * Three outcomes: a signed-in user with a photo gets it loaded by Picasso, falling back to the
     * default image on error; a signed-in user without a photo leaves the image unchanged; no user
     * resets it to the default.
     */
    public void updateFrontUI() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            if(user.getPhotoUrl() != null) {
                // Load profile photo
                Picasso.get().load(user.getPhotoUrl()).error(R.drawable.default_profile).into(frontProfileImageView);
            }
        } else {
            frontProfileImageView.setImageResource(R.drawable.default_profile);
        }
    }

    /**
     * doInBackground opens the database and runs the query off the UI thread; onPostExecute reads
     * the cursor on the UI thread. The database field carries the open handle from one to the
     * other so it can be closed at the end.
     */
    private class FrontMenuLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            // Open / Create database
            try {
                // An open failure is only logged, and no cursor is returned.
                database = db.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
                return null;
            }

            // Condition is to show Pro menu
            String query = (proVersion ? "SELECT title,front_icon,type,javaclass,deep_link FROM civilapp_main_menu WHERE location IN ('all','front','paid')" :
                    "SELECT title,front_icon,type,javaclass,deep_link FROM civilapp_main_menu WHERE location IN ('all','front','free')");

            // Column order title, front_icon, type, javaclass, deep_link matches the indices 0 to
            // 4 read in onPostExecute.
            return database.rawQuery(query, null);
        }

        @Override
        protected void onPostExecute(Cursor cursor){

            // A null cursor means the open failed, so the method returns before closing anything,
            // since database may also be unset.
            if (cursor == null) {
                return;
            }

            // Put result data in arrays
            int count = cursor.getCount();

            // With zero rows the lists and grid stay untouched and only the cursor and database
            // are closed.
            if(count > 0){
                cursor.moveToFirst();

                // The five lists are appended in lockstep, so one grid position indexes the same
                // row in each. They are cleared first, so each run replaces the previous rows.
                frontPageItemTitles.clear();
                frontPageItemIcons.clear();
                frontPageItemTypes.clear();
                frontPageItemClasses.clear();
                deepLinks.clear();
                // The loop advances the cursor exactly count times; with 3 rows it reads positions
                // 0, 1 and 2 and leaves the cursor past the last row.
                for (int i = 0; i < count; i++) {
                    frontPageItemTitles.add(cursor.getString(0));
                    frontPageItemIcons.add(cursor.getString(1));
                    frontPageItemTypes.add(cursor.getString(2));
                    frontPageItemClasses.add(cursor.getString(3));
                    deepLinks.add(cursor.getString(4));

                    cursor.moveToNext();
                }

                // Set values to Front Page GridView
                frontPageView = (GridView) fragmentView.findViewById(R.id.mainGridView);
                // The adapter is backed by the titles list, so its item count equals the number of
                // rows; getView reads the icons list at the same position.
                frontPageAdapter = new AdapterFrontPageView(activity, frontPageItemTitles);
                frontPageView.setAdapter(frontPageAdapter);

                // Set front page icon onItemClick
                frontPageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Set current Drawer page global variable
                        currentType = frontPageItemTypes.get(position);
                        // Both currentMenu and currentSubject receive the title; the titles
                        // fragment queries by type=currentMenu when currentType is "type" and by
                        // subject=currentSubject otherwise.
                        currentMenu = frontPageItemTitles.get(position);
                        currentSubject = frontPageItemTitles.get(position);
                        currentDeepLink = deepLinks.get(position);
                        gridAndDrawerItemClass = frontPageItemClasses.get(position);

                        // Execute Menu Item
                        new DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem();
                    }
                });

            }

            // Safe to close here because every needed value has already been copied into the
            // lists.
            cursor.close();
            database.close();
        }
    }

    // GridView adapter for Front Menu
    private final class AdapterFrontPageView extends ArrayAdapter<String> {
        private final Activity activity;

        /**
         * Passing the titles list as backing data makes getCount follow the titles list's size.
         */
        AdapterFrontPageView(Activity activity, ArrayList<String> titles) {
            super(activity, R.layout.feelcom_front_grid_box_item, titles);
            this.activity = activity;
        }
        @Override
        @NonNull
        public View getView(int position, View view, @NonNull ViewGroup parent) {

            viewHolder holder;
            View rowView = view;

            // A recycled row already carries its holder in the tag, so views are looked up only
            // when a row is first inflated.
            if(rowView==null) {

                holder = new viewHolder();

                LayoutInflater inflater = activity.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_front_grid_box_item, null, true);
                holder.titleView = (TextView) rowView.findViewById(R.id.titleView);
                holder.thumbView = (ImageView) rowView.findViewById(R.id.front_grid_item_icon);
                rowView.setTag(holder);

            }else{
                holder = (viewHolder) rowView.getTag();
            }

            // The front_icon value is resolved as a drawable resource name in the app package;
            // getIdentifier returns 0 when no drawable has that name.
            holder.thumbView.setImageResource(activity.getResources().getIdentifier(frontPageItemIcons.get(position), "drawable", activity.getPackageName()));
            holder.titleView.setText(frontPageItemTitles.get(position));

            return rowView;
        }
    }

    private static class viewHolder {
        private TextView titleView;
        private ImageView thumbView;
    }

    /**
     * Fetches Remote Config, then decides from proVersion and the per-edition viewable flags
     * whether the banner is shown and which text and link it uses.
     */
    private void setRemoteMessage(){

        // If enabled, Fetch from server immediately. Otherwise, after 1 hour
        long cacheExpiration = 3600; // 1 hour in seconds
        // In developer mode the expiration is 0, so every call fetches from the server; otherwise
        // cached values younger than 3600 seconds are reused.
        if (activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Only a successful fetch is activated; on failure the reads below use
                        // whatever values were already active.
                        if (task.isSuccessful()) {
                            // Fetch succeeded, activate fetched values
                            activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.activateFetched();
                        }

                        // Both flags are read whether or not the fetch succeeded.
                        messagePaidViewable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("ceapp_paid_viewable");
                        messageFreeViewable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("ceapp_free_viewable");

                        // At most one of these two branches runs, since they test proVersion and
                        // its negation; for example, a free build with ceapp_free_viewable false
                        // leaves the banner hidden and messageLink at its previous value.
                        if(proVersion && messagePaidViewable){
                            messageView.setVisibility(View.VISIBLE);
                            remoteMessage = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("ceapp_message");
                            messageView.setText(remoteMessage);

                            messageClickable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("ceapp_clickable");
                            messageLink = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("ceapp_link");
                        }

                        if(!proVersion && messageFreeViewable){
                            messageView.setVisibility(View.VISIBLE);
                            remoteMessage = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("ceapp_message");
                            messageView.setText(remoteMessage);
                            messageClickable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("ceapp_clickable");
                            messageLink = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("ceapp_link");
                        }

                        // Re-registered because the listener from onCreateView holds the old
                        // string; reassigning the global messageLink does not change a value
                        // already passed in.
                        messageView.setOnClickListener(new MessageButtonClicker(activity, "Civil Engineering", messageLink));
                    }
                });
    }
}
