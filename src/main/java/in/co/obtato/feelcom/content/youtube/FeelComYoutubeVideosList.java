/*
 * Lists civil engineering YouTube videos for the category in AppStaticGlobals.currentFilter and
 * opens the one tapped. onCreateView records the menu, the parent fragment and the comment subject
 * in shared globals, then starts VideoListLoad. That task reads the civilapp_youtube table on a
 * background thread and, on the UI thread, copies the rows into three parallel lists that back the
 * adapter. Each tap saves the chosen index and the first visible position in static globals, which
 * getView and the next load use to re-highlight and re-scroll. The row's YouTube id is then passed
 * to FeelComYoutubeFunctions.
 */
package in.co.obtato.feelcom.content.youtube;

import android.app.Fragment;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.util.ArrayList;

public class FeelComYoutubeVideosList extends Fragment {

    public MainActivity activity;

    View fragmentView;
    private ListView listView;
    /**
     * Titles, details and ids are appended together per row, so index i refers to the same video
     * in all three lists.
     */
    ArrayList<String> videoTitles = new ArrayList<>();
    ArrayList<String> videoDetails = new ArrayList<>();
    ArrayList<String> videoIDs = new ArrayList<>();

    public FeelComYoutubeVideosList() {
    }

    android.widget.ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        fragmentView = inflater.inflate(R.layout.feelcom_youtube_videos_list, container, false);
        // The activity must be a MainActivity; it supplies the toolbar here and the layout
        // inflater in getView.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Civil Eng. Videos";
        // The parent fragment is recorded as a class-name string rather than as a class reference.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

        // The subject is derived from currentTitle; a title of "Concrete" would give "Youtube
        // Videos on Concrete".
        AppStaticGlobals.commentSubject = "Youtube Videos on " + AppStaticGlobals.currentTitle;

        listView = fragmentView.findViewById(R.id.youtube_video_list_view);

        // The database work happens in doInBackground on a worker thread, and the list is
        // populated in onPostExecute on the UI thread.
        new FeelComYoutubeVideosList.VideoListLoad().execute();

        return fragmentView;
    }

    private class VideoListLoad extends AsyncTask<Void, Void, Cursor> {

        /**
         * A field rather than a local, so that it stays open until onPostExecute has finished with
         * the cursor.
         */
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... voids) {
            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = db.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            // onPostExecute reads the result columns by index (1 title, 2 detail, 3 youtube_id),
            // so this column order must be kept. The category travels as a bound selection
            // argument, and the absence of an orderBy leaves row order to SQLite.
            return database.query(false, "civilapp_youtube", new String[]{
                            "_id",
                            "title",
                            "detail",
                            "youtube_id"
                    },
                    "category=?", new String[]{
                            AppStaticGlobals.currentFilter
                    }, null, null, null, null, null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            int cursorCount;
            cursorCount = cursor.getCount();

            // An empty result skips adapter setup, leaving the list blank; the cursor and the
            // database are closed either way.
            if (cursorCount > 0) {

                cursor.moveToFirst();
                // Runs getCount iterations starting at the first row; with 2 rows it reads
                // positions 0 and 1.
                for (int i = 0; i < cursorCount; i++) {
                    videoTitles.add(cursor.getString(1));
                    videoDetails.add(cursor.getString(2));
                    videoIDs.add(cursor.getString(3));
                    cursor.moveToNext();
                }

                // videoTitles sets the number of rows, while getView fetches the matching detail
                // and id by the same position.
                listAdapter = new ListAdapter(activity, videoTitles);

                listView = fragmentView.findViewById(R.id.youtube_video_list_view);
                listView.setAdapter(listAdapter);
                // Puts the row that was first visible at the previous tap back at the top of the
                // list.
                listView.setSelection(AppStaticGlobals.youtubeVideosFirstVisibleIndex);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        AppStaticGlobals.youtubeVideosSelectionIndex = position;
                        // Both values outlive this fragment in static globals, so the next load
                        // can restore the highlight and the scroll position.
                        AppStaticGlobals.youtubeVideosFirstVisibleIndex = listView.getFirstVisiblePosition();

                        // The id comes from the tapped row's view, which getView filled with
                        // videoIDs at this position.
                        TextView youtubeid = (TextView) view.findViewById(R.id.youtube_id_view);

                        String youtubeVideo = youtubeid.getText().toString();

                        FeelComYoutubeFunctions feelComYoutubeFunctions = new FeelComYoutubeFunctions(activity);
                        feelComYoutubeFunctions.openYoutubeVideo(youtubeVideo);

                    }
                });
            }

            // The lists already hold copies of every value, so closing the cursor and the database
            // here leaves the adapter intact.
            cursor.close();
            database.close();
        }

        /**
         * Because getView is fully overridden, the layout id handed to super plays no part in
         * binding; rows always come from feelcom_youtube_one_row through the activity's inflater.
         */
        final class ListAdapter extends ArrayAdapter<String> {
            ListAdapter(Context context, ArrayList<String> video) {
                super(context, R.layout.feelcom_youtube_one_row, video);
            }

            @Override
            public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {

                ViewHolder viewHolder;
                View row = convertView;
                // New rows are inflated and their child views cached in a tag; recycled rows reuse
                // the cached holder, so lookups happen only on inflation.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    // When the root is null the attach flag has no effect, and the row's root view
                    // is what comes back.
                    row = layoutInflater.inflate(R.layout.feelcom_youtube_one_row , null, true);

                    viewHolder.listRowParentView =  row.findViewById(R.id.listRowParentView);
                    viewHolder.titleView = row.findViewById(R.id.youtube_title_view);
                    viewHolder.detailView = row.findViewById(R.id.youtube_detail_view);
                    viewHolder.videoIDView = row.findViewById(R.id.youtube_id_view);
                    viewHolder.iconView = row.findViewById(R.id.video_thumbnail_view);

                    row.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // Every row gets a colour, because a reused row may carry the highlight of the
                // position it showed before.
                if (position == AppStaticGlobals.youtubeVideosSelectionIndex) {
                    viewHolder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {
                    viewHolder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                viewHolder.titleView.setText(videoTitles.get(position));
                viewHolder.detailView.setText(videoDetails.get(position));
                viewHolder.videoIDView.setText(videoIDs.get(position));
                String imageUrl = "https://img.youtube.com/vi/" + videoIDs.get(position) + "/default.jpg";
                // The placeholder appears during the load and stays on error. Picasso cancels any
                // earlier request for the same ImageView, so a recycled row does not show a stale
                // thumbnail.
                Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.youtube_video)
                    .error(R.drawable.youtube_video)
                    .into(viewHolder.iconView);

                return row;
            }

            /**
             * Caches one row's child views so that rebinding skips the view-tree search.
             */
            private class ViewHolder {
                private RelativeLayout listRowParentView;
                private TextView titleView;
                private TextView detailView;
                private TextView videoIDView;
                private ImageView iconView;
            }

        }
    }

}
