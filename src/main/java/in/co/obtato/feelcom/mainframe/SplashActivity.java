package in.co.obtato.feelcom.mainframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;

/**
 * Shows the animated splash screen, then hands over to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before MainActivity starts, so the splash is visible for two seconds.
     */
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity_layout);

        /* Handle Firebase notification if started from it*/
        Bundle extras = getIntent().getExtras();

        // Records notification data for MainActivity, which checks startedFromNotification to
        // decide its first screen.
        if (extras != null) {

            AppStaticGlobals.firebaseCustomDataOperation = extras.getString("operation");
            AppStaticGlobals.firebaseCustomDataFilter = extras.getString("filter");

            // Both extras must be present to set the flag; a launch without them leaves any
            // earlier value in place.
            if (AppStaticGlobals.firebaseCustomDataOperation != null && AppStaticGlobals.firebaseCustomDataFilter != null) {
                AppStaticGlobals.startedFromNotification = true;
            }

        }

        ImageView appIcon = (ImageView) findViewById(R.id.appIconView);

        ImageView appName = (ImageView) findViewById(R.id.appNameView);

        ImageView developerName = (ImageView) findViewById(R.id.developerNameView);

        ImageView versionIcon = (ImageView) findViewById(R.id.versionIconView);

        String version = "Coala";

        TextView versionView = (TextView) findViewById(R.id.versionView);

        versionView.setText("Version : " + version);

        // The version icon is the drawable named after the lowercased version, so "Coala" looks up
        // "coala"; getIdentifier returns 0 when no such drawable exists.
        String imageName = version.toLowerCase();

        versionIcon.setImageResource(getResources().getIdentifier(imageName, "drawable", this.getPackageName()));

        appIcon.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout));

        appName.setAnimation(AnimationUtils.loadAnimation(this, R.anim.overshoot_left));

        developerName.setAnimation(AnimationUtils.loadAnimation(this, R.anim.overshoot_right));

        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the Runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity

                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // finish after starting MainActivity removes the splash from the back stack, so
                // back does not return to it.
                startActivity(i);

                // close this activity
                finish();

            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);

        /* Handle Firebase notification if started from it*/
        Bundle extras = intent.getExtras();

        // Applies the same parsing as onCreate, so a notification delivered to an existing splash
        // instance still sets the shared fields.
        if (extras != null) {

            AppStaticGlobals.firebaseCustomDataOperation = extras.getString("operation");
            AppStaticGlobals.firebaseCustomDataFilter = extras.getString("filter");

            if (AppStaticGlobals.firebaseCustomDataOperation != null && AppStaticGlobals.firebaseCustomDataFilter != null) {
                AppStaticGlobals.startedFromNotification = true;
            }

        }

    }

}
