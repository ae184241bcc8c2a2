/*
 * Click listener that opens one fixed YouTube video: it keeps the activity and id given at
 * construction and, on each click, passes that id to a new FeelComYoutubeFunctions.
 */
package in.co.obtato.feelcom.content.youtube;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class OpenYoutubeVideoClicker implements View.OnClickListener {

    private MainActivity activity;
    private String videoID;

    public OpenYoutubeVideoClicker(MainActivity activity, String videoID) {
        this.activity = activity;
        this.videoID = videoID;
    }

    @Override
    public void onClick(View view) {
        new FeelComYoutubeFunctions(activity).openYoutubeVideo(videoID);
    }

}
