/*
 * Image helpers bound to a MainActivity: encoding and resizing bitmaps, saving a bitmap to
 * external storage, loading asset images, sharing screenshots of a view or web view through
 * FileProvider URIs and a share chooser, and drawing labelled values onto a drawable.
 * shareScreenShot goes through saveBitmap, which writes only when write storage permission is
 * granted. drawTextOnImageView prepares a mutable copy of the drawable and paint, then hands each
 * label to drawTextOnCanvas.
 */
package in.co.obtato.feelcom.support.image;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.permissions.FeelComPermissionsFunctions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeelComImageFunctions {
    private MainActivity activity;

    public FeelComImageFunctions(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * JPEG at quality 100, then Base64 with the DEFAULT flag, which inserts line breaks into the
     * text.
     */
    public static String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public static Bitmap resizeBitmap(Bitmap image, float maxImageSize, boolean filter) {
        // The smaller ratio keeps the aspect ratio inside the limit: 800 by 400 with a limit of
        // 200 gives ratio 0.25 and a 200 by 100 result. Images smaller than the limit are scaled
        // up.
        float ratio = Math.min((float) maxImageSize / image.getWidth(), (float) maxImageSize / image.getHeight());
        int width = Math.round((float) ratio * image.getWidth());
        int height = Math.round((float) ratio * image.getHeight());
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(image, width, height, filter);
        return resizedBitmap;
    }

    public File saveBitmap(Bitmap bm, String fileName) {

        FeelComPermissionsFunctions permissionsFunctions = new FeelComPermissionsFunctions(activity);
        // Returns null without permission, so callers must check for null.
        if (permissionsFunctions.isWriteStoragePermissionGranted()) {
            // The file sits at the root of external storage and the same name is overwritten on
            // each save.
            final String path = Environment.getExternalStorageDirectory() + "/" + fileName;
            File imageFile = new File(path);

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(imageFile);

                bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                Log.e("GREC", e.getMessage(), e);
            } catch (IOException e) {
                Log.e("GREC", e.getMessage(), e);
            }
            // On a caught write error the File is still returned, so a non-null result does not by
            // itself mean the write succeeded.
            return imageFile;
        } else {
            return null;
        }
    }

    public void loadAssetImage(ImageView imageView, String assetImagePath) {
        try {
            AssetManager assetManager = activity.getAssets();
            InputStream istr = assetManager.open(assetImagePath);
            Drawable d = Drawable.createFromStream(istr, null);
            imageView.setImageDrawable(d);
            istr.close();
        } catch (IOException ex) {
            Log.d("ASSET LOAD ERROR : ", ex.getMessage());
        }
    }

    // Method to take screenshot of a view
    private Bitmap screenShot(View view) {
        // The view's drawing cache supplies the bitmap that is passed to saveBitmap.
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }

    public void shareScreenShot(View view) {
        // The share text carries the app name and a store link built from the package name.
        String shareText = "Hey, Check this out in " + activity.getString(R.string.app_name) + " App" + " https://play.google.com/store/apps/details?id=" + FreePaid.packageName;
        File imageFile = saveBitmap(screenShot(view), "screenshot_image.jpg");
        if (imageFile != null) {
            Log.i("chase", "filepath: " + imageFile.getAbsolutePath());
            // The authority is the package name plus ".provider" and must match the provider
            // declared for this app.
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imageFile.getAbsolutePath()));
            android.content.Intent intent = new android.content.Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, "Share This Info/Tool"));
        }
    }

    // Method to take screenshot of open web page
    public void shareWebViewScreenShot(WebView webViewToShare) {
        // Captures the whole web content, and the bitmap is sized to the captured picture.
        Picture picture = webViewToShare.capturePicture();
        Bitmap b = Bitmap.createBitmap( picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        picture.draw(c);
        try {
            // Written to an images folder in the app cache as image.png, overwritten on each
            // share; on an I/O error the method returns without sharing.
            File imagesFolder = new File(activity.getCacheDir(), "images");
            imagesFolder.mkdirs();
            FileOutputStream fos = new FileOutputStream(imagesFolder + "/" + "image.png");

            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e){
            e.printStackTrace();
            return;
        }

        File folder = new File(activity.getCacheDir(), "images");
        File myImage = new File(folder,"image.png");

        // Uses a fixed authority, different from the one in shareScreenShot; the read grant lets
        // the chosen app open the URI.
        Uri phototUri = FileProvider.getUriForFile(activity, "in.co.obtato.application.fileprovider", myImage);
        if (phototUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for this URI.
            intent.setDataAndType(phototUri, activity.getContentResolver().getType(phototUri));
            intent.putExtra(Intent.EXTRA_STREAM, phototUri);
            activity.startActivity(Intent.createChooser(intent, "Choose an app"));
        }
    }

    /* Method to draw text on an image */
    public void drawTextOnImageView(MainActivity mainActivity, ImageView imageView,
                                    int drawableImage, String[] stringArray, int[] xArray, int[] yArray,
                                    String[] decimalArray, String[] alignment) {

        // stringArray carries one leading entry that is never drawn, so it must be one longer than
        // the coordinate arrays: 4 strings need 3 x and 3 y values. decimalArray and alignment are
        // not checked here; a short one throws and ends up in the catch below.
        if(((stringArray.length - 1) != xArray.length) || ((stringArray.length - 1) != yArray.length)) {
            Toast.makeText(mainActivity, "Mismatch in number of values", Toast.LENGTH_LONG).show();
            return;
        }

        try {

            Resources resources = mainActivity.getResources();
            // Density converts coordinates and text size to pixels; at density 2 the text is 60
            // pixels tall.
            float scale = resources.getDisplayMetrics().density;

            Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableImage);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            // resource bitmaps are immutable, so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);

            // new antialiased Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(150, 5, 0));
            // text size in pixels
            paint.setTextSize((int) (30 * scale));
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

            // Label i + 1 pairs with coordinate, unit and alignment at index i.
            for(int i = 0; i < stringArray.length - 1; i++) {
                drawTextOnCanvas(scale, canvas, paint, stringArray[i + 1], xArray[i], yArray[i], decimalArray[i], alignment[i]);
            }

            imageView.setImageBitmap(bitmap);
        } catch (Exception ex) {
            // Any failure, including a missing resource or short array, is shown as a toast and
            // the image is left unchanged.
            Toast.makeText(mainActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Appends the unit after a space unless it is mm, inch or na, so "12.5" with "kN" draws "12.5
     * kN". The shifted x and y are multiplied by scale only when drawing.
     */
    private void drawTextOnCanvas(Float scale, Canvas canvas, Paint paint, String text, int x, int y, String decimal, String alignment) {
        Rect bounds = new Rect();  // To calculate text width and height
        String textWithDecimal = text;

        if(!(decimal.equals("mm") || decimal.equals("inch") || decimal.equals("na"))) {
            textWithDecimal = textWithDecimal + " " + decimal;
        }

        paint.getTextBounds(textWithDecimal, 0, textWithDecimal.length(), bounds);

        // Shifts use the measured text bounds: "middle" with a 60 pixel wide label moves x left by
        // 10 before scaling, and every known alignment lowers y by a fifth of the text height.
        if (alignment.equals("start")) {
            y = y + (int) bounds.height() / 5;
        } else if(alignment.equals("middle")) {
            x = x - (int) bounds.width() / 6;
            y = y + (int) bounds.height() / 5;
        } else if(alignment.equals("end")) {
            x = x - (int) bounds.width() / 3;
            y = y + (int) bounds.height() / 5;
        } else {
            // Any other alignment value draws the label at the canvas origin.
            x = 0;
            y = 0;
        }

        // draw text to the Canvas
        canvas.drawText(textWithDecimal, x * scale, y * scale, paint);
    }
}
