/*
 * Tests the second template editor against a local template server. Before each test, the festival
 * template newyear is opened with two photos and the test waits for its four canvas layers; after
 * each test, the server stops. Touches are given in canvas coordinates and mapped to screen points
 * before TongKuanTestSupport dispatches them. The tests cover the layers' contents and switching
 * to another template from the bottom tabs. They also cover selecting, moving, scaling, copying
 * and deleting a layer, crop and text edits written back into their layers, export, and a crop
 * request without a size.
 */
package com.example.module.tongkuan;

import static com.example.module.tongkuan.TongKuanTestSupport.next;
import static com.example.module.tongkuan.TongKuanTestSupport.startServer;
import static com.example.module.tongkuan.TongKuanTestSupport.touch;
import static com.example.module.tongkuan.TongKuanTestSupport.twoPhotos;
import static com.example.module.tongkuan.TongKuanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aijianji.lib_photoedit.entity.PvsImageLayer;
import com.aijianji.lib_photoedit.entity.PvsLayer;
import com.aijianji.lib_photoedit.entity.PvsTextLayer;
import com.aijianji.lib_photoedit.widget.PvsEditView;
import com.example.module.tongkuan.data.TemplateServerApi;
import com.example.module.tongkuan.data.entity.TemplateInfoEntity;
import com.example.module.tongkuan.ui.ver2.CutTheSameTemplateActivity2;
import com.example.module.tongkuan.ui.widget.CropImageActivity;
import com.example.module.tongkuan.ui.widget.InputTextActivity;
import com.example.module.tongkuan.ui.widget.TemplateBottomItemFragment;
import com.example.module.tongkuan.utils.CacheUtil;
import com.example.module.tongkuan.utils.OperationUtils;
import com.example.templateserver.TemplateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Editor 2, opened as the home page opens it: canvas, gestures, crop, text and export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorTest {
    /**
     * All three fields are set afresh for each test by openNewYear.
     */
    private TemplateServer server;
    private CutTheSameTemplateActivity2 editor;
    private PvsEditView canvas;

    /** The template {@code id} of {@code category}, its material unpacked as downloadMaterial does. */
    static TemplateInfoEntity downloaded(String category, String id) throws Exception {
        // Finds the template by id in the category's list. Its material zip is unpacked into a
        // folder named by the id under the template folder. parentFolder is then set with a
        // trailing separator, so file names can be appended to it.
        for (TemplateInfoEntity t : TemplateServerApi.INSTANCE.getTemplates(category)) {
            if (t.get_id().equals(id)) {
                File dir = new File(CacheUtil.INSTANCE.getTEMPLATE_FOLDER(), id);
                TemplateServerApi.INSTANCE.downloadAndUnzip(t.getJson_data().getServerData().getZipUrl(), dir);
                t.setParentFolder(dir.getAbsolutePath() + File.separator);
                return t;
            }
        }
        // If the category has no template with that id, the test fails with the id as its message.
        throw new AssertionError(id);
    }

    @Before
    public void openNewYear() throws Exception {
        // The server must be up before the download in downloaded.
        server = startServer();
        CutTheSameTemplateActivity2.Companion.start(RuntimeEnvironment.getApplication(), downloaded("festival", "newyear"), Arrays.asList(twoPhotos()), null);
        // next returns the activity that start has just launched.
        editor = next(CutTheSameTemplateActivity2.class);
        canvas = editor.getBinding().pvsEditView;
        // Four layers; the casts below treat index 1 as the text layer and indexes 2 and 3 as the
        // photos.
        waitFor("layers", () -> layers().size() == 4);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<PvsLayer> layers() {
        // Timeline order, which every index used in these tests depends on.
        return canvas.getPvsTimeLine().getLayerList();
    }

    /** Touches the canvas point (x, y) through the screen, from it to (x + dx, y + dy). */
    private void drag(float x, float y, float dx, float dy) {
        // Offsets twice: by the canvas view's place in the root and by the drawn canvas rectangle
        // inside it, so canvas (0, 0) is that rectangle's top left.
        RectF c = canvas.getCanvasRect();
        touch(editor.getBinding().getRoot(), canvas.getLeft() + c.left + x, canvas.getTop() + c.top + y,
                canvas.getLeft() + c.left + x + dx, canvas.getTop() + c.top + y + dy);
        waitFor("touch", () -> true);
    }

    private void tap(float x, float y) {
        // A tap is a drag of zero length, so down and up land on one point.
        drag(x, y, 0, 0);
    }

    @Test
    public void theCanvasShowsThePhotosAndTheBottomTabsSwitchTemplate() throws Exception {
        // The newyear background is 600 wide in template units.
        assertEquals(600, canvas.getPvsTimeLine().getBackgroundLayer().getBgLayerWidth());
        PvsImageLayer first = (PvsImageLayer) layers().get(2);
        PvsImageLayer second = (PvsImageLayer) layers().get(3);
        assertTrue(first.getUri().endsWith("red.png"));
        assertTrue(second.getUri().endsWith("blue.png"));
        assertEquals(300, first.getBitmap().getWidth());
        assertEquals("新年快乐", ((PvsTextLayer) layers().get(1)).getText());
        float scale = canvas.getPvsTimeLine().getCanvasWidth() / 600f;
        // Positions are in view pixels scaled from template units. For example, a 1200-pixel
        // canvas gives scale 2, putting template x 60 at left 120.
        assertEquals(60 * scale, first.getPos().left, 1);

        tap(first.getPos().centerX(), first.getPos().centerY());
        drag(first.getPos().centerX(), first.getPos().centerY(), 30, 0);
        // A tap selects the photo, and the 30-pixel drag that follows moves it and records an undo
        // step.
        assertTrue(OperationUtils.INSTANCE.hasUndoOperation());
        // Three child levels down in the tab view is the container holding one child per category
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) editor.getBinding().miTemplateTabView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        waitFor("category tabs", () -> tabs.getChildCount() == 2);
        // The second tab is the daily category.
        tabs.getChildAt(1).performClick();
        waitFor("daily page", () -> editor.getBinding().templateViewPager.getCurrentItem() == 1);
        // Picks the bottom page whose folder id is daily from all the editor's fragments.
        TemplateBottomItemFragment page = (TemplateBottomItemFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TemplateBottomItemFragment && ((TemplateBottomItemFragment) f).getSecondFolder().get_id().equals("daily"))
                .findFirst().get();
        RecyclerView row = (RecyclerView) page.requireView();
        waitFor("daily templates", () -> row.findViewHolderForAdapterPosition(0) != null);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("daily template", () -> layers().size() == 2);
        assertEquals(800, canvas.getPvsTimeLine().getBackgroundLayer().getBgLayerHeight());
        // Choosing the first daily template replaces the canvas: two layers and an 800-high
        // background. It also clears the undo history.
        assertFalse(OperationUtils.INSTANCE.hasUndoOperation());
    }

    @Test
    public void tapMoveScaleCopyAndDeleteALayer() {
        PvsImageLayer layer = (PvsImageLayer) layers().get(2);
        // Copied because getPos is read again after the drag and reflects the layer's new place.
        RectF start = new RectF(layer.getPos());
        tap(start.centerX(), start.centerY());
        // A tap makes this layer the editor's current crop layer.
        assertSame(layer, editor.getCurrentCropLayer());
        drag(start.centerX(), start.centerY(), 30, 20);
        assertEquals(start.left + 30, layer.getPos().left, 1);
        assertEquals(start.top + 20, layer.getPos().top, 1);
        RectF moved = new RectF(layer.getPos());
        // Dragging the bottom-right corner 20 left and 3 up both shrinks the layer and turns it.
        drag(moved.right, moved.bottom, -20, -3);
        assertTrue(layer.getPos().width() < moved.width());
        assertNotEquals(0f, layer.getRotation(), 0.01f);

        layer.setRotation(0);
        // Rotation is reset, and the layer is moved so its top left lands at canvas (4, 4), by
        // dragging 4 minus its current left and top.
        drag(layer.getPos().centerX(), layer.getPos().centerY(), 4 - layer.getPos().left, 4 - layer.getPos().top);
        RectF box = new RectF(layer.getPos());
        // The copy offset is 40 dp in pixels, for example 80 at density 2.
        float step = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        tap(box.right, box.top);
        // Tapping the top-right corner copies: the copy is appended fifth, one step to the right.
        assertEquals(5, layers().size());
        PvsLayer copy = layers().get(4);
        assertEquals(box.left + step, copy.getPos().left, 1);
        // Two more copies, each made from the previous one. Each must start one step right and
        // still begin inside the canvas width.
        for (int i = 5; i < 7; i++) {
            RectF from = layers().get(i - 1).getPos();
            // A copy's id is the clock's millisecond; a finger can't copy twice within one.
            long copied = System.currentTimeMillis();
            waitFor("the next millisecond", () -> System.currentTimeMillis() > copied);
            tap(from.right, from.top);
            assertEquals(from.left + step, layers().get(i).getPos().left, 1);
            assertTrue(layers().get(i).getPos().left < canvas.getCanvasRect().width());
        }

        PvsLayer last = layers().get(6);
        // Tapping the top-left corner of the last copy deletes it, leaving six layers.
        tap(last.getPos().left, last.getPos().top);
        assertEquals(6, layers().size());
        assertFalse(layers().contains(last));
    }

    @Test
    public void cropAndTextEditsComeBackToTheirLayers() {
        PvsImageLayer image = (PvsImageLayer) layers().get(2);
        tap(image.getPos().centerX(), image.getPos().centerY());
        // With the photo selected, its bottom-left handle opens the crop screen.
        tap(image.getPos().left, image.getPos().bottom);
        CropImageActivity crop = next(CropImageActivity.class);
        crop.findViewById(com.lansadex.lib_base.R.id.lib_base_tv_right).performClick();
        waitFor("crop", crop::isFinishing);
        // The crop comes back asynchronously as a new layer object, so the wait compares identity.
        waitFor("cropped layer", () -> layers().get(2) != image);
        PvsImageLayer cropped = (PvsImageLayer) layers().get(2);
        assertTrue(cropped.getUri().startsWith("file://" + CacheUtil.INSTANCE.getTEMP_CROP_IMAGE_FOLDER()));
        // The cropped bitmap's width over height must be 1.6, within 0.02.
        assertEquals(480f / 300, cropped.getBitmap().getWidth() / (float) cropped.getBitmap().getHeight(), 0.02);

        PvsTextLayer text = (PvsTextLayer) layers().get(1);
        tap(text.getPos().centerX(), text.getPos().centerY());
        // The same bottom-left handle on the text layer opens the text input, prefilled with the
        // layer's text.
        tap(text.getPos().left, text.getPos().bottom);
        InputTextActivity input = next(InputTextActivity.class);
        assertEquals("新年快乐", input.getBinding().etInputView.getText().toString());
        input.getBinding().etInputView.setText("  ");
        input.getBinding().ivConfirm.performClick();
        // Text of only spaces is refused with a toast, and the input stays open.
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        input.getBinding().etInputView.setText("万事如意");
        input.getBinding().ivConfirm.performClick();
        assertTrue(input.isFinishing());
        // A confirmed text finishes the input and is written into layer 1.
        assertEquals("万事如意", ((PvsTextLayer) layers().get(1)).getText());
    }

    @Test
    public void exportPutsTheCanvasInPictures() {
        editor.findViewById(com.lansadex.lib_base.R.id.lib_base_tv_right).performClick();
        // The title bar's right text exports, and the test passes once the save toast appears.
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cropWithoutASizeClosesAtOnce() {
        CropImageActivity.Companion.start(editor, "file:///photo.png", 0, 300, null);
        // With 0 among its size arguments, the crop screen finishes as soon as it starts.
        assertTrue(next(CropImageActivity.class).isFinishing());
    }
}
