/*
 * Shows a full-screen, swipeable photo viewer for one gallery folder. When the view is created,
 * the fragment reads the start position, folder and category from its arguments. A coroutine then
 * loads image file names and captions for that folder from a local SQLite database on the IO
 * dispatcher, and switches to the main thread to attach the pager adapter. The adapter builds each
 * page with Picasso from a URL made of a fixed base, the folder and the file name, and it records
 * which positions finished loading. The page-change listener and the first slide then refresh the
 * counter, the caption and the share button, which shares the current URL and text only when the
 * pro flag is set.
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
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcPhotoSliderBinding
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.image.FCImageFunctionsJava
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlideShowDialogFragment : DialogFragment(R.layout.fc_photo_slider) {
    lateinit var binding: FcPhotoSliderBinding
    private lateinit var mainActivity: MainActivity

    /**
     * Zero-based page index taken from the arguments; the pager jumps here once the data is
     * loaded.
     */
    private var selectedPosition = 0
    /**
     * Set from the cursor's row count and returned as the adapter's page count, so it must be
     * filled before the adapter is attached.
     */
    var totalPhotos = 0

    private var photoCategory = ""
    private var imageFolder = ""

    private var currentImageCompleteUrl = ""
    private var currentImageCompleteText = ""

    /**
     * Parallel lists: entry i of this list and of imageDetails both come from the same database
     * row, and both are indexed by page position.
     */
    private val imageUrls = ArrayList<String>()
    private val imageDetails = ArrayList<String>()
    /**
     * Positions whose image Picasso reported as loaded; the share button is shown only for these.
     */
    private val loadedPositions = HashSet<Int>()

    // view pager page change listener
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                displayMetaInfo(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }


    //display image category and Photo index
    private fun displayMetaInfo(position: Int) {
        // Example: position 0 with 12 photos gives "1 of 12".
        val p = position + 1
        val photoCount = "$p of $totalPhotos"
        binding.lblCount.text = photoCount
        binding.shareImageButton.visibility =
            if (loadedPositions.contains(position)) View.VISIBLE else View.GONE
        val imageTitle = "$photoCategory Photo $p"
        // The position must be below the number of rows read, because both lists are indexed
        // directly.
        binding.imageDetails.text = imageDetails[position]

        // These two fields hold what the share button sends, and they are refreshed on every page
        // selection.
        currentImageCompleteUrl =
            "https://photos.example/images/gallery/$imageFolder/${imageUrls[position]}"
        currentImageCompleteText = "$imageTitle : ${imageDetails[position]}"
    }

    // Method to get data from database, initialize viewpager
    private suspend fun loadPhotoDetails() {
        // Data must be read first, so that totalPhotos and the lists are filled before the adapter
        // reads them.
        loadImageData()
        showFirstSlide()
    }

    // Method to get image data from database
    private suspend fun loadImageData() {
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null

            var myDBConnection: SQLiteDatabase? = null

            try {
                val dbHandler =
                    DatabaseHandler(mainActivity, "ceapp_photos_ver_01.sqlite", 1)
                myDBConnection = dbHandler.openDataBase()!!
                val tableName = "piping_photos"
                val colsToFetch = arrayOf("imageurl", "details")
                // The folder is bound as a selection argument, so the query returns only rows for
                // that folder.
                val selectionCriteria = "folder=?"
                val selectionArguments =
                    arrayOf(imageFolder)
                cursor = myDBConnection.query(
                    false,
                    tableName,
                    colsToFetch,
                    selectionCriteria,
                    selectionArguments,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            } catch (e: SQLException) {
                // When this branch runs, cursor stays null and the block below is skipped, so
                // showFirstSlide sees the failure flag.
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
            }

            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                // If the cursor is null, this is never reached and totalPhotos stays 0.
                totalPhotos = cursor.count

                if (totalPhotos > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    for (i in 0 until totalPhotos) {
                        // Column 0 is the image file name and column 1 is its caption, in the
                        // order given by colsToFetch.
                        imageUrls.add(cursor.getString(0))
                        imageDetails.add(cursor.getString(1))

                        cursor.moveToNext()
                    }
                } else {
                    FCDBData.recordsFound = false
                }

                cursor.close()
                myDBConnection?.close()
            }
        }
    }

    // Method to setup viewpager
    private suspend fun showFirstSlide() {
        // The adapter and views must be changed on the main thread.
        withContext(Dispatchers.Main) {
            // A database failure opens the error fragment by class name; success with no rows
            // leaves the pager empty.
            if (FCDBData.dbOperationSuccess) {
                if (FCDBData.recordsFound) {
                    val myViewPagerAdapter = MyViewPagerAdapter()
                    binding.viewpager.adapter = myViewPagerAdapter
                    binding.viewpager.addOnPageChangeListener(viewPagerPageChangeListener)

                    // displayMetaInfo is also called directly, because the listener may not fire
                    // when the jump selects no new page, for example position 0.
                    setCurrentItem(selectedPosition)
                }
            } else {
                FCFragmentFunctions(mainActivity).loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }

    // Method to set current image positioning
    private fun setCurrentItem(position: Int) {
        binding.viewpager.setCurrentItem(position, false)
        displayMetaInfo(selectedPosition)
    }

    // Method adapter to set image view in viewpager
    private inner class MyViewPagerAdapter : PagerAdapter() {
        private var layoutInflater: LayoutInflater? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layoutInflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val view =
                layoutInflater!!.inflate(R.layout.fc_photogallery_fullscreen, container, false)
            val imageView =
                view.findViewById<View>(R.id.image_preview) as ImageView
            val imageUrl =
                "https://photos.example/images/gallery/$imageFolder/${imageUrls[position]}"

            // The position is cleared before a new load, so a recreated page hides the share
            // button until its image loads again.
            loadedPositions.remove(position)
            if (position == binding.viewpager.currentItem) {
                binding.shareImageButton.visibility = View.GONE
            }

            Picasso.get().load(imageUrl).placeholder(R.drawable.common_loading_animation)
                .error(R.drawable.content_photo_download_error)
                .tag(mainActivity)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        loadedPositions.add(position)
                        // The callback runs later, so currentItem is checked at that moment; only
                        // the visible page changes the button.
                        if (position == binding.viewpager.currentItem) {
                            binding.shareImageButton.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Exception) {
                        // The error drawable is shown and the position stays out of the loaded
                        // set, so sharing is not offered.
                        loadedPositions.remove(position)
                    }
                })

            container.addView(view)

            return view
        }

        override fun getCount(): Int {
            return totalPhotos
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so the key and the view are
            // compared directly.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set here in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcPhotoSliderBinding.bind(view)
        mainActivity = activity as MainActivity

        // getInt gives 0 when the key is absent; the two string reads throw if their keys are
        // missing.
        selectedPosition = requireArguments().getInt("position")
        imageFolder = requireArguments().getString("imageFolder")!!
        photoCategory = requireArguments().getString("photoCategory")!!

        binding.shareImageButton.setOnClickListener {
            // Non-pro users get an alert instead of the share.
            if (FreePaid.proVersion) {
                FCImageFunctionsJava(mainActivity).shareImageFromURL(
                    currentImageCompleteUrl, currentImageCompleteText
                )
            } else {
                mainActivity.dialogBoxFunctions.alert(
                    "This is  pro feature. Please buy pro version",
                    "Pro Feature..!!"
                )
            }
        }

        // The work starts on the IO dispatcher; loadImageData stays on IO and showFirstSlide
        // switches to Main itself.
        CoroutineScope(Dispatchers.IO).launch { loadPhotoDetails() }
    }
}
