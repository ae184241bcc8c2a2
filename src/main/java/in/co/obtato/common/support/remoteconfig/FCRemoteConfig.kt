/*
 * Reads Firebase Remote Config values into the shared FCRemoteConfigData object, then uses them to
 * set up a message banner and an update button. setupRemoteConfig applies the fetch interval and
 * in-app defaults to the shared Firebase instance. setRemoteConfiguration fetches, activates,
 * copies each key into FCRemoteConfigData and only then calls the two view helpers, which read
 * those fields back.
 */
package `in`.co.obtato.common.support.remoteconfig

import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.update.UpdateAppButtonClicker

class FCRemoteConfig {
    /**
     * Firebase.remoteConfig returns the default app's single instance, so settings applied by
     * setupRemoteConfig reach every FCRemoteConfig object.
     */
    val mFirebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    private fun setAppUpdateButton(activity: MainActivity, updateView: TextView){
        try{
            // toInt throws on a non-numeric value and the empty catch swallows it, leaving the
            // view unchanged; a remote value of "12" shows the button, while "11" or lower hides
            // it.
            if(11 < FCRemoteConfigData.remoteLatestVersion.toInt()){
                updateView.visibility = View.VISIBLE
                updateView.setOnClickListener(
                    UpdateAppButtonClicker(
                        activity
                    )
                )

            }else{
                updateView.visibility = View.GONE
            }
        }catch(_:Exception){}
    }
    private fun setRemoteFestival(activity: MainActivity){
    }
    private fun setScrollingRemoteMessageView(remoteMessageView: TextView){
        // This helper only ever makes the view visible, so if neither flag matches the current
        // tier, the view keeps the visibility and text it already had.
        if(!FreePaid.proVersion && FCRemoteConfigData.messageFreeViewable){
            remoteMessageView.visibility = View.VISIBLE
            remoteMessageView.text = FCRemoteConfigData.remoteMessage
        }
        if(FreePaid.proVersion && FCRemoteConfigData.messagePaidViewable){
            remoteMessageView.visibility = View.VISIBLE
            remoteMessageView.text = FCRemoteConfigData.remoteMessage
        }
    }
    fun setRemoteConfiguration(
        activity: MainActivity,
        remoteMessageView: TextView,
        updateView: TextView
    ){
        // In seconds: a fetch within an hour of the last successful one returns cached values
        // instead of asking the server.
        val cacheExpiration = 3600.toLong()

        // A failed fetch becomes a completed Task holding false rather than an error, so the
        // listener below still runs and reads whatever is active, or the defaults. Binding the
        // listener to the activity drops it once the activity stops.
        mFirebaseRemoteConfig.fetch(cacheExpiration).continueWithTask { task1 ->
            if (task1.isSuccessful) {
                // After config data is successfully fetched, it must be activated before newly fetched
                // values are returned, so the values below are read once the activation completes.
                mFirebaseRemoteConfig.activate()
            } else Tasks.forResult(false)
        }.addOnCompleteListener(activity) {
            FCRemoteConfigData.remoteMessage = mFirebaseRemoteConfig.getString("ceapp_message")
            FCRemoteConfigData.messagePaidViewable = mFirebaseRemoteConfig.getBoolean("ceapp_paid_viewable")
            FCRemoteConfigData.messageFreeViewable = mFirebaseRemoteConfig.getBoolean("ceapp_free_viewable")
            FCRemoteConfigData.messageClickable = mFirebaseRemoteConfig.getBoolean("ceapp_clickable")
            FCRemoteConfigData.messageLink = mFirebaseRemoteConfig.getString("ceapp_link")
            FCRemoteConfigData.remoteFestival = mFirebaseRemoteConfig.getString("ceapp_festival")
            FCRemoteConfigData.remoteLatestVersion = mFirebaseRemoteConfig.getString("ceapp_latest_version")
            setScrollingRemoteMessageView(remoteMessageView)
            setAppUpdateButton(activity, updateView)
        }
    }
    fun setupRemoteConfig(){
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        // Both calls run asynchronously and their Tasks are not awaited here.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remoteconfig)
    }
}
