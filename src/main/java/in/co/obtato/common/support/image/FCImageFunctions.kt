/*
 * Loads drawables into ImageViews from resource names, assets or a profile file in app storage,
 * and shares bitmaps or view snapshots with other apps. To share, a bitmap is written as a JPEG
 * through saveBitmap and wrapped in a FileProvider content URI. A send intent with a store link as
 * its text then goes to a chooser. The WebView path writes a PNG to the cache instead. The
 * companion encodes bitmaps as Base64 text or scales them to fit a bound.
 */
package `in`.co.obtato.common.support.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.FileProvider
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

class FCImageFunctions(private val activity: MainActivity) {

    /**
     * Resources.getIdentifier returns 0 when the app's package has no drawable of that name.
     */
    fun getDrawableID(drawableName: String): Int {
        return activity.resources.getIdentifier(
            drawableName,
            "drawable",
            activity.packageName
        )
    }

    /**
     * If opening or reading the asset throws an IOException, the error is logged at debug level
     * and the ImageView keeps its old drawable.
     */
    fun loadAssetImage(imageView: ImageView, assetImagePath: String) {
        try {
            val ims = activity.assets.open(assetImagePath)
            val d = Drawable.createFromStream(ims, null)
            imageView.setImageDrawable(d)
            ims.close()
        } catch (ex: IOException) {
            ex.message?.let { Log.d("ASSET LOAD ERROR : ", it) }
        }
    }

    /**
     * The saved file is used only when it exists as a regular file. Otherwise the bundled default
     * profile drawable is shown.
     */
    fun loadProfileImage(imageView: ImageView) {
        try {
            val profileImagePath = activity.filesDir.toString() + "/user_profile.jpg"
            val file = File(profileImagePath)
            if (file.exists() && !file.isDirectory) {
                val ims: InputStream = FileInputStream(profileImagePath)
                val d = Drawable.createFromStream(ims, null)
                imageView.setImageDrawable(d)
                ims.close()
            } else {
                imageView.setImageResource(R.drawable.common_default_profile)
            }
        } catch (ex: IOException) {
            ex.message?.let { Log.d("FILE LOAD ERROR : ", it) }
        }
    }

    /**
     * Writes the bitmap at JPEG quality 100 and replaces any file with that name. On an I/O
     * failure the error is logged and the File is still returned, so that file may be missing or
     * partial.
     */
    fun saveBitmap(bm: Bitmap, fileName: String): File {
        val file = File(activity.filesDir.toString() + "/" + fileName)

        try {
            val fos = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            Log.e("GREC", e.message, e)
        } catch (e: IOException) {
            Log.e("GREC", e.message, e)
        }

        return file
    }

    /**
     * Every share reuses screenshot_image.jpg, so each new share overwrites the last image. The
     * URI authority is the package name plus .provider, and getUriForFile throws unless a
     * FileProvider with that authority covers the files directory.
     */
    fun shareBitMap(bm: Bitmap) {
        val link = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val f = saveBitmap(bm, "screenshot_image.jpg")
        Log.i("chase", "filepath: " + f.absolutePath)
        val photoURI = FileProvider.getUriForFile(
            activity, activity.applicationContext.packageName + ".provider",
            File(f.absolutePath)
        )
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_TEXT, link)
        i.putExtra(Intent.EXTRA_STREAM, photoURI)
        activity.startActivity(Intent.createChooser(i, "Share This Info/Tool"))
    }

    /**
     * Draws the view as it is now onto a new ARGB_8888 bitmap of the view's current size.
     * createBitmap throws if the view has not been laid out and its width or height is 0.
     */
    private fun screenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Works like shareBitMap, but the bitmap is a snapshot of the view, and a null view throws at
     * the non-null assertion.
     */
    fun shareScreenShot(view: View?) {
        val link = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val f = saveBitmap(screenShot(view!!), "screenshot_image.jpg")
        Log.i("chase", "filepath: " + f.absolutePath)
        val photoURI = FileProvider.getUriForFile(
            activity, activity.applicationContext.packageName + ".provider",
            File(f.absolutePath)
        )
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_TEXT, link)
        i.putExtra(Intent.EXTRA_STREAM, photoURI)
        activity.startActivity(Intent.createChooser(i, "Share This Info/Tool"))
    }

    /**
     * View.draw paints the whole ImageView, background and padding included, not just its
     * drawable.
     */
    fun shareScreenShot(view: ImageView) {
        val link = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App https://play.google.com/store/apps/details?id=" + FreePaid.packageName
        val f = saveBitmap(screenShot(view), "screenshot_image.jpg")
        Log.i("chase", "filepath: " + f.absolutePath)
        val photoURI = FileProvider.getUriForFile(
            activity, activity.applicationContext.packageName + ".provider",
            File(f.absolutePath)
        )
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_TEXT, link)
        i.putExtra(Intent.EXTRA_STREAM, photoURI)
        activity.startActivity(Intent.createChooser(i, "Share This Info/Tool"))
    }

    /**
     * capturePicture records the WebView's full content, so the bitmap takes the picture's size
     * rather than the visible area. It is saved as images/image.png in the cache directory.
     */
    fun shareWebViewScreenShot(webView: WebView) {
        val picture = webView.capturePicture()
        val b = Bitmap.createBitmap(
            picture.width, picture.height, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        picture.draw(c)
        val fos: FileOutputStream
        try {
            val mydir =
                File(activity.cacheDir, "images")
            mydir.mkdirs()
            fos = FileOutputStream("$mydir/image.png")
            b.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val dir =
            File(activity.cacheDir, "images")
        val image = File(dir, "image.png")
        // The authority here is a fixed string, not built from the package name, so a provider
        // with this authority must cover the cache images folder.
        val uri = FileProvider.getUriForFile(
            activity,
            "in.co.obtato.application.fileprovider",
            image
        )
        // The receiver is granted read permission on the URI, and the MIME type is taken from the
        // content resolver.
        if (uri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(uri, activity.contentResolver.getType(uri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }
    }

    companion object {
        /**
         * Compresses to JPEG at quality 100. Base64.DEFAULT then inserts line breaks into the
         * returned text.
         */
        fun getStringImage(bmp: Bitmap): String {
            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes = baos.toByteArray()
            return Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        /**
         * Scales by the smaller of the two ratios, so the result fits maxImageSize on both sides
         * and keeps its aspect ratio. A 2000x1000 image with bound 500 gets ratio 0.25 and becomes
         * 500x250, and smaller images are scaled up the same way.
         */
        fun resizeBitmap(realImage: Bitmap, maxImageSize: Float,
                         filter: Boolean): Bitmap {
            val ratio = (maxImageSize / realImage.width).coerceAtMost(
                maxImageSize / realImage.height
            )
            val width = (ratio * realImage.width).roundToInt()
            val height = (ratio * realImage.height).roundToInt()
            return Bitmap.createScaledBitmap(
                realImage, width,
                height, filter
            )
        }
    }
}
