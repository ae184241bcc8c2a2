/*
 * Shows one folder's photo thumbnails in a grid and opens a slideshow dialog when a cell is
 * tapped. onViewCreated reads the folder and title from the shared FCMainData, sets up the scroll
 * and click listeners, then starts a coroutine that runs showPhotoGalleryGridView.
 * getThumbUrlsList fills thumbUrls and totalPhotos from the database on the IO dispatcher.
 * loadThumbUrlsInGridView then reads the FCDBData flags on the main thread and either attaches the
 * adapter or loads the database error fragment.
 */
package `in`.co.obtato.content.photos

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcPhotoGalleryGridLayoutBinding
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCPhotoGalleryGridFragment : Fragment(R.layout.fc_photo_gallery_grid_layout) {

    private lateinit var mainActivity: MainActivity
    private lateinit var binding: FcPhotoGalleryGridLayoutBinding
    /**
     * Row count of the last query; the adapter reports it as its item count, so it has to match
     * the size of thumbUrls.
     */
    private var totalPhotos = 0
    private var imageFolder = ""
    private var photoCategory = ""
    /**
     * Thumbnail file names in cursor order, indexed by grid position.
     */
    private val thumbUrls = ArrayList<String>()

    // Pauses image loading while the grid flings
    private inner class FeelComPhotoGalleryScrollListener(private val context: Context) : OnScrollListener {
        // Thumbnail requests are tagged with the activity, which is the context passed here, so
        // one tag controls every grid load. Loading resumes while the grid is idle or dragged by
        // touch, and pauses only while it flings.
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            val picasso = Picasso.get()
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                picasso.resumeTag(context)
            } else {
                picasso.pauseTag(context)
            }
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
    }

    private inner class PhotoGalleryGridAdapter : BaseAdapter() {
        private val inflater = mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount(): Int {
            return totalPhotos
        }

        override fun getItem(i: Int): String? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Reuses a recycled cell and its holder, kept in the view's tag, when one is given;
         * otherwise it inflates a new cell and stores a new holder in its tag. Every call starts a
         * fresh Picasso load into the cell, with fit() scaling the image to the view.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val photoView: View
            if (view == null) {
                viewHolder = ViewHolder()
                photoView = inflater.inflate(R.layout.fc_photo_gallery_grid_box, parent, false)
                viewHolder.photoView = photoView.findViewById(R.id.photo_category_image_view)
                photoView.tag = viewHolder
            } else {
                photoView = view
                viewHolder = view.tag as ViewHolder
            }
            // Joins imageFolder and this position's file name into the address, so position must
            // be below the size of thumbUrls.
            val thumbUrl = "https://www.photo-archive.example/images/gallery/" + imageFolder + "/" + thumbUrls[position]
            val requestCreator = Picasso.get()
                .load(thumbUrl)
                .placeholder(R.drawable.common_loading_animation)
                .error(R.drawable.common_thumb_download_error)
                .fit()
            // The activity tag ties this load to the scroll listener's pause and resume calls.
            requestCreator.tag(mainActivity).into(viewHolder.photoView)
            return photoView
        }

        private inner class ViewHolder {
            lateinit var photoView: ImageView
        }
    }

    /**
     * Records the outcome in FCDBData: dbOperationSuccess is false after a SQLException and true
     * once a cursor exists, and recordsFound tells whether any row matched. Rows are appended to
     * whatever thumbUrls already holds.
     */
    private suspend fun getThumbUrlsList() {
        withContext(Dispatchers.IO) {
            var photoCursor: Cursor? = null
            var mDatabase: SQLiteDatabase? = null
            try {
                val mHelper = DatabaseHandler(mainActivity, "ceapp_photos_ver_01.sqlite", 1)
                mDatabase = mHelper.openDataBase()
                // Selects only the thumburl column of rows whose folder equals imageFolder, passed
                // as a bound argument.
                photoCursor = mDatabase!!.query(false, "piping_photos",
                    arrayOf("thumburl"), "folder=?", arrayOf(imageFolder), null, null, null, null, null)
            } catch (exception: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            // When the catch ran, the cursor is still null, so this block is skipped and
            // totalPhotos keeps its value.
            if (photoCursor != null) {
                FCDBData.dbOperationSuccess = true
                totalPhotos = photoCursor.count
                if (totalPhotos > 0) {
                    FCDBData.recordsFound = true
                    photoCursor.moveToFirst()
                    // Reads exactly count rows from the first; for example, 3 rows give three
                    // getString(0) calls filling thumbUrls at 0, 1 and 2.
                    for (n in 0 until totalPhotos) {
                        thumbUrls.add(photoCursor.getString(0))
                        photoCursor.moveToNext()
                    }
                } else {
                    FCDBData.recordsFound = false
                }
            }
            // The safe calls close whatever was opened, including when the query or the open
            // failed.
            photoCursor?.close()
            mDatabase?.close()
        }
    }

    /**
     * Runs on the main thread because it sets the adapter and swaps fragments. A query that
     * succeeded with no rows leaves the grid without an adapter.
     */
    private suspend fun loadThumbUrlsInGridView() {
        withContext(Dispatchers.Main) {
            if (FCDBData.dbOperationSuccess) {
                if (FCDBData.recordsFound) {
                    binding.photosGridView.adapter = PhotoGalleryGridAdapter()
                }
            } else {
                // Show the database error fragment
                FCFragmentFunctions(mainActivity).loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }

    /**
     * The order matters: the adapter reads totalPhotos and thumbUrls, so the list has to be filled
     * before the adapter is attached.
     */
    private suspend fun showPhotoGalleryGridView() {
        getThumbUrlsList()
        loadThumbUrlsInGridView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcPhotoGalleryGridLayoutBinding.bind(view)
        mainActivity = activity as MainActivity

        // Set custom contents
        FCMainData.currentMainMenu = "Photo Gallery"
        FCMainData.currentFragmentClass = this@FCPhotoGalleryGridFragment.javaClass.canonicalName
        mainActivity.toolbar.title = FCMainData.currentContentTitle
        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle + " Photo Gallery"

        // Parent fragment is the simple titles list
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"

        // Image folder comes from the current content filter, category from the current content title
        imageFolder = FCMainData.currentContentFilter
        // Both values are handed to the slideshow dialog on each tap.
        photoCategory = FCMainData.currentContentTitle

        // Set custom gridview scroll listener
        binding.photosGridView.setOnScrollListener(FeelComPhotoGalleryScrollListener(mainActivity))

        // Set a custom onItemClickListener
        binding.photosGridView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val bundle = Bundle().apply {
                    // The dialog gets the tapped grid position together with the category and
                    // folder.
                    putInt("position", position)
                    putString("photoCategory", photoCategory)
                    putString("imageFolder", imageFolder)
                }
                val newFragment = SlideShowDialogFragment()
                newFragment.arguments = bundle
                newFragment.show(mainActivity.supportFragmentManager, "Slideshow")
            }

        // Load the thumbnails in the background
        CoroutineScope(Dispatchers.IO).launch {
            // The suspend functions pick their own dispatchers, so the query runs on IO and the
            // view work on the main thread.
            showPhotoGalleryGridView()
        }
    }
}
