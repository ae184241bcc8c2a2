/*
 * Shares a web image together with a text through the system chooser. shareImageFromURL hands a
 * Target to Picasso. When the bitmap arrives, FCImageFunctions saves it as shared_image.jpg, a
 * FileProvider URI with the authority "<package>.provider" is built for it, and a send intent
 * carrying that URI is opened. A failed load shows an alert instead.
 */
package in.co.obtato.common.support.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import in.co.obtato.common.mainframe.MainActivity;

/**
 * Shares an image of the web: Picasso downloads it, it is saved in filesDir and sent with a text.
 */
public class FCImageFunctionsJava {
    private final MainActivity activity;
    // Picasso holds its targets weakly, so the target is kept here until it is called.
    private Target target;

    public FCImageFunctionsJava(MainActivity activity) {
        this.activity = activity;
    }

    public void shareImageFromURL(String url, final String text) {
        // A new call replaces this field, so only the latest request keeps its target.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File file = new FCImageFunctions(activity).saveBitmap(bitmap, "shared_image.jpg");
                Uri photoURI = FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // Without this flag the receiving app could not read the provider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "Share This Photo"));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                activity.getDialogBoxFunctions().alert("Could not load the photo.", "Share");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(url).into(target);
    }
}
