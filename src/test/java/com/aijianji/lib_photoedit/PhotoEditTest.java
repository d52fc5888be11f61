package com.aijianji.lib_photoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.aijianji.lib_photoedit.entity.PvsImageLayer;
import com.aijianji.lib_photoedit.entity.PvsLayer;
import com.aijianji.lib_photoedit.entity.PvsTextLayer;
import com.aijianji.lib_photoedit.widget.DragRectView;
import com.aijianji.lib_photoedit.widget.PvsEditView;
import com.yalantis.ucrop.view.UCropView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PvsEditView editView;
    private DragRectView dragRectView;
    private final PvsImageLayer image = new PvsImageLayer();
    private final PvsTextLayer text = new PvsTextLayer();

    /** A 400 x 400 editor with a centred 200 x 200 canvas; the text layer lies over the image, turned 45°. */
    @Before
    public void setUp() {
        FrameLayout root = new FrameLayout(context);
        editView = new PvsEditView(context);
        dragRectView = new DragRectView(context);
        root.addView(editView, 400, 400);
        root.addView(dragRectView, 400, 400);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        editView.addCanvasSizeChangeListener(dragRectView);
        dragRectView.setPvsEditView(editView);
        editView.changeCanvasSize(200, 200);
        image.setPos(new RectF(0, 0, 100, 100));
        text.setPos(new RectF(50, 50, 150, 150));
        text.setRotation(45);
        editView.addLayer(Arrays.asList(image, text));
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void copyIsDeepAndOfTheSameKind() {
        text.setText("a");
        PvsLayer copy = text.copy();
        copy.getPos().offset(40, 40);
        copy.getMatrix().postTranslate(40, 40);
        ((PvsTextLayer) copy).setText("b");
        assertTrue(copy instanceof PvsTextLayer);
        assertEquals(text.getObjectId(), copy.getObjectId());
        assertEquals(new RectF(50, 50, 150, 150), text.getPos());
        assertEquals("a", text.getText());
        float[] origin = {0, 0};
        text.getMatrix().mapPoints(origin);
        float[] copyOrigin = {0, 0};
        copy.getMatrix().mapPoints(copyOrigin);
        assertEquals(origin[0] + 40, copyOrigin[0], 0.01f);
    }

    @Test
    public void tapReportsTheTopmostLayerUnderTheFinger() {
        List<PvsLayer> clicked = new ArrayList<>();
        editView.setPvsEditViewListener(clicked::add);
        // View (200, 200) is canvas (100, 100): both layers, the text on top.
        touch(editView, MotionEvent.ACTION_DOWN, 200, 200);
        touch(editView, MotionEvent.ACTION_UP, 200, 200);
        // Canvas (55, 55) is inside the text's unturned box but outside the turned one.
        touch(editView, MotionEvent.ACTION_DOWN, 155, 155);
        touch(editView, MotionEvent.ACTION_UP, 155, 155);
        // Outside the canvas.
        touch(editView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(editView, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(Arrays.asList(text, image), clicked);
    }

    @Test
    public void dragMovesTheSelectionAndTapOnNothingClosesIt() {
        List<String> calls = new ArrayList<>();
        List<Object[]> args = new ArrayList<>();
        dragRectView.setOnDragGestureListener((DragRectView.OnDragGestureListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DragRectView.OnDragGestureListener.class},
                (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a);
                    if (method.getName().equals("onTranslation")) {
                        ((PvsLayer) a[0]).setPos((RectF) a[1]);
                    }
                    return null;
                }));
        dragRectView.setEditTypeAndShow(4, image);
        touch(dragRectView, MotionEvent.ACTION_DOWN, 120, 130);
        touch(dragRectView, MotionEvent.ACTION_MOVE, 150, 150);
        touch(dragRectView, MotionEvent.ACTION_UP, 150, 150);
        assertEquals(Arrays.asList("onTranslation", "onTranslationEnd"), calls);
        Object[] end = args.get(1);
        assertEquals(new RectF(0, 0, 100, 100), ((PvsLayer) end[0]).getPos());
        assertSame(image, end[1]);
        assertEquals(new RectF(30, 20, 130, 120), image.getPos());

        touch(dragRectView, MotionEvent.ACTION_DOWN, 380, 380);
        assertEquals("onClickCloseEditStatus", calls.get(2));
    }

    @Test
    public void cropKeepsTheCentreAtTheTargetRatioWithinTheMaximumSize() {
        // Red, with a green middle band: x 100 to 300, the centred square.
        int[] pixels = new int[400 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 400 >= 100 && i % 400 < 300 ? Color.GREEN : Color.RED;
        }
        Bitmap source = Bitmap.createBitmap(pixels, 400, 200, Bitmap.Config.ARGB_8888);
        UCropView cropView = new UCropView(context);
        cropView.getCropImageView().setImageBitmap(source);
        cropView.getCropImageView().setTargetAspectRatio(1f);
        cropView.getCropImageView().setMaxResultImageSizeX(150);
        cropView.getCropImageView().setMaxResultImageSizeY(50);
        Bitmap result = cropView.getCropImageView().getCropBitmap();
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
        assertEquals(Color.GREEN, result.getPixel(1, 1));
        assertEquals(Color.GREEN, result.getPixel(48, 48));
        assertNotSame(source, result);
    }
}
