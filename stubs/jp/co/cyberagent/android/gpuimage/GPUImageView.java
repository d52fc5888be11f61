package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for GPUImage's GPUImageView, which renders through OpenGL ES (absent on this build's
 * hosts). It shows the image as it is and keeps the filter with its settings; capture() hands back
 * the shown image (or the empty view), without rendering the filter.
 */
public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An unreadable uri leaves the view empty.
     */
    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
        }
        setImageBitmap(image);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void requestRender() {
        invalidate();
    }

    /** With no image, the view itself is drawn at its size, as the real view hands back its surface. */
    public Bitmap capture() {
        if (image != null) {
            // Comes back at the image's own size; GPUImageView captures at the view's displayed
            // size.
            return image.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap shot = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shot));
        return shot;
    }
}
