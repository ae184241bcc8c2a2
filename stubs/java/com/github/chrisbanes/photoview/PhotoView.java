// Stand-in for PhotoView 2.x (JitPack only): zoom handed on to the served io.getstream:photoview.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import io.getstream.photoview.PhotoViewAttacher;

/**
 * Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView is on JitPack only, not served here):
 * same class name, zoom by io.getstream:photoview's PhotoViewAttacher (a Kotlin port of the same code;
 * "internal" in Kotlin, so it is used from Java).
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) { this(context, null); }
    public PhotoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override public void setImageDrawable(Drawable drawable) { super.setImageDrawable(drawable); if (attacher != null) attacher.update(); }
    @Override public void setImageResource(int resId) { super.setImageResource(resId); if (attacher != null) attacher.update(); }
    @Override public void setImageURI(Uri uri) { super.setImageURI(uri); if (attacher != null) attacher.update(); }
    @Override protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) attacher.update();
        return changed;
    }
}
