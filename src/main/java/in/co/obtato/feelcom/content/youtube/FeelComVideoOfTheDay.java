/*
 * Shows a single featured video whose title, details and YouTube id are read from the
 * AppStaticGlobals firebaseCustomData fields when the view is created. onCreateView fills the two
 * text views, loads the thumbnail with Picasso and makes the thumbnail open the video.
 */
package in.co.obtato.feelcom.content.youtube;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComVideoOfTheDay extends Fragment {

    public MainActivity activity;
    View fragmentView;
    TextView titleView, detailsView;
    ImageView thumbView;

    public FeelComVideoOfTheDay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        fragmentView = inflater.inflate(R.layout.feelcom_youtube_videos_of_the_day, container, false);
        // The cast requires the host to be MainActivity; its toolbar receives the fixed title
        // below.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle("Video of the day");

        titleView = fragmentView.findViewById(R.id.titleView);
        detailsView = fragmentView.findViewById(R.id.detailsView);
        thumbView = fragmentView.findViewById(R.id.thumbView);

        titleView.setText(AppStaticGlobals.firebaseCustomDataTitle);
        detailsView.setText(AppStaticGlobals.firebaseCustomDataDetails);

        // The id is copied into the listener now, so a later change to firebaseCustomDataFilter
        // does not alter what this click opens. The same value also forms the thumbnail URL below.
        thumbView.setOnClickListener(new OpenYoutubeVideoClicker(activity, AppStaticGlobals.firebaseCustomDataFilter));
        String imageUrl = "https://img.youtube.com/vi/" + AppStaticGlobals.firebaseCustomDataFilter + "/default.jpg";
        // The YouTube drawable shows while the image loads and remains if it fails to load.
        Picasso.get()
            .load(imageUrl)
            .placeholder(R.drawable.youtube_video)
            .error(R.drawable.youtube_video)
            .into(thumbView);

        return fragmentView;
    }
}
