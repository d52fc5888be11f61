/*
 * Drives the template flow end to end under Robolectric against a sample template server that is
 * started before each test and stopped after it. The tests cover four things: a tapped template is
 * shown in the preview pager and made in editor 1; editor 1's undo, redo and ivReload buttons
 * follow the operation history; drafts saved on leaving reopen with their photos and are updated
 * in place by both editors; and cut-out templates load cut-out photos. Each step reaches the next
 * activity by building the intent that was started last. waitFor then polls the main looper until
 * the asynchronous state appears.
 */
package com.example.module.tongkuan;

import static com.example.module.tongkuan.TemplateEditorTest.downloaded;
import static com.example.module.tongkuan.TongKuanTestSupport.next;
import static com.example.module.tongkuan.TongKuanTestSupport.pick;
import static com.example.module.tongkuan.TongKuanTestSupport.startServer;
import static com.example.module.tongkuan.TongKuanTestSupport.twoPhotos;
import static com.example.module.tongkuan.TongKuanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.activity.ComponentActivity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aijianji.lib_photoedit.entity.PvsImageLayer;
import com.aijianji.lib_photoedit.entity.PvsLayer;
import com.aijianji.lib_photoedit.entity.PvsTextLayer;
import com.example.module.tongkuan.data.db.DraftDatabase;
import com.example.module.tongkuan.data.entity.DraftEntity;
import com.example.module.tongkuan.ui.TongKuanActivity;
import com.example.module.tongkuan.ui.TongKuanPagerFragment;
import com.example.module.tongkuan.ui.ver1.CutTheSameTemplateActivity;
import com.example.module.tongkuan.ui.ver1.CutTheSameTemplatePreviewActivity;
import com.example.module.tongkuan.ui.ver2.CutTheSameTemplateActivity2;
import com.example.module.tongkuan.utils.OperationUtils;
import com.example.module.tongkuan.utils.TempDataUtil;
import com.example.templateserver.TemplateServer;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** The preview, editor 1 with its undo and redo buttons, drafts and cut-out templates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePreviewDraftTest {
    /**
     * A fresh server for each test, stopped in stopServer so that no server stays running between
     * tests.
     */
    private TemplateServer server;
    /**
     * Paths of the red 300x200 and blue 200x300 PNGs in the app's files dir. Index 0 is red and
     * index 1 is blue, which the uri checks rely on.
     */
    private String[] photos;

    @Before
    public void start() throws Exception {
        server = startServer();
        photos = twoPhotos();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs getAll on a separate single thread and blocks on its Future, so the draft count is read
     * off the test thread after a save has finished.
     */
    private static List<DraftEntity> drafts() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> DraftDatabase.Companion.getInstance().draftDao().getAll()).get();
    }

    /**
     * Read afresh on each call, so waitFor sees layers as they load.
     */
    private static List<PvsLayer> layers(CutTheSameTemplateActivity editor) {
        return editor.getBinding().pvsEditView.getPvsTimeLine().getLayerList();
    }

    /**
     * With no draft, starts editor 1 from the downloaded category/id template with both photos.
     * With a draft, it passes a null template and an empty photo list, so only the draft supplies
     * content. Either way it then waits until exactly layerCount layers are shown; for example,
     * editor1(null, null, saved, 4) waits for the draft's four layers.
     */
    private CutTheSameTemplateActivity editor1(String category, String id, DraftEntity draft, int layerCount) throws Exception {
        CutTheSameTemplateActivity.Companion.start(RuntimeEnvironment.getApplication(),
                draft == null ? downloaded(category, id) : null, draft == null ? Arrays.asList(photos) : List.of(), draft);
        CutTheSameTemplateActivity editor = next(CutTheSameTemplateActivity.class);
        waitFor("layers", () -> layers(editor).size() == layerCount);
        return editor;
    }

    /** Presses back and answers the draft question. */
    private static void leave(ComponentActivity editor, boolean save) {
        editor.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be the draft question. Confirm saves and cancel discards, and either way
        // the editor must start finishing, or waitFor fails after ten seconds.
        assertEquals("是否将该工程保存到草稿箱？", ((TextView) dialog.findViewById(com.lansadex.lib_base.R.id.lib_base_tv_content)).getText().toString());
        dialog.findViewById(save ? com.lansadex.lib_base.R.id.lib_base_tv_confirm : com.lansadex.lib_base.R.id.lib_base_tv_cancel).performClick();
        waitFor("editor closed", editor::isFinishing);
    }

    /**
     * The resource id the drawable was created from, so button states can be compared with mipmap
     * ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTappedTemplateIsPreviewedAndMadeInEditorOne() {
        TongKuanActivity tabs = Robolectric.buildActivity(TongKuanActivity.class).setup().get();
        // The pager's fragments are tagged f0, f1 and so on, so f0 is the first category page.
        waitFor("festival page", () -> tabs.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView list = (RecyclerView) ((TongKuanPagerFragment) tabs.getSupportFragmentManager().findFragmentByTag("f0")).requireView();
        // Tapping position 1 opens the preview on its second page, as the wait below shows.
        waitFor("templates", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CutTheSameTemplatePreviewActivity preview = next(CutTheSameTemplatePreviewActivity.class);
        View page = preview.getBinding().containerView;
        waitFor("second page", () -> preview.getBinding().viewPager2.getCurrentItem() == 1);
        // The look follows the current page. On page 1 the container is white and the user name
        // hidden; after switching to page 0 the background turns #FFF3E0 and the name and header
        // icon show.
        assertEquals(Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(View.GONE, preview.getBinding().tvUserName.getVisibility());
        preview.getBinding().viewPager2.setCurrentItem(0, false);
        waitFor("first page", () -> ((ColorDrawable) page.getBackground()).getColor() == Color.parseColor("#FFF3E0"));
        assertEquals("小白", preview.getBinding().tvUserName.getText().toString());
        assertEquals(View.VISIBLE, preview.getBinding().clHeaderIcon.getVisibility());

        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which is how a page's
        // make button is reached.
        RecyclerView pages = (RecyclerView) preview.getBinding().viewPager2.getChildAt(0);
        waitFor("page", () -> pages.findViewHolderForAdapterPosition(0) != null);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMake).performClick();
        // Making a template first downloads its material. The picker is answered only once the
        // first entry in templateDataList has a parent folder.
        waitFor("material", () -> TempDataUtil.templateDataList.get(0).getParentFolder() != null);
        pick(preview, photos);
        CutTheSameTemplateActivity editor = next(CutTheSameTemplateActivity.class);
        // Layer 3 holds the blue photo, the second one picked.
        waitFor("layers", () -> layers(editor).size() == 4);
        assertTrue(((PvsImageLayer) layers(editor).get(3)).getUri().endsWith("blue.png"));
    }

    @Test
    public void undoRedoButtonsFollowTheHistory() throws Exception {
        CutTheSameTemplateActivity editor = editor1("festival", "newyear", null, 4);
        ImageView undo = editor.getBinding().ivUndo;
        // With no history, undo only shows the toast, and ivReload stays disabled.
        undo.performClick();
        assertEquals("没有更多操作了", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.getBinding().ivReload.isEnabled());

        PvsTextLayer text = (PvsTextLayer) layers(editor).get(1);
        // Deleting text layer 1 through OperationUtils records a step. Undo then takes its
        // selected icon, redo keeps its normal one and ivReload is enabled.
        OperationUtils.INSTANCE.deleteTextLayer(1, text);
        assertEquals(R.mipmap.icon_last_sel_02, icon(undo));
        assertEquals(R.mipmap.module_template_icon_next_nor_01, icon(editor.getBinding().ivRedo));
        assertTrue(editor.getBinding().ivReload.isEnabled());
        // Undo brings the deleted layer back (3 to 4 layers) and swaps both icons; redo removes it
        // again (4 to 3).
        undo.performClick();
        assertEquals(4, layers(editor).size());
        assertEquals(R.mipmap.module_template_icon_last_sel_01, icon(undo));
        assertEquals(R.mipmap.icon_next_nor_02, icon(editor.getBinding().ivRedo));
        editor.getBinding().ivRedo.performClick();
        assertEquals(3, layers(editor).size());

        // Export must end in the success toast, and closing afterwards must still show a dialog.
        editor.getBinding().ivExport.performClick();
        waitFor("export", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        editor.getBinding().ivClose.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDraftReopensWithItsPhotosAndIsSavedInPlace() throws Exception {
        // Leaving without saving stores nothing, and leaving with save stores exactly one draft.
        leave(editor1("festival", "newyear", null, 4), false);
        assertEquals(0, drafts().size());
        leave(editor1("festival", "newyear", null, 4), true);
        List<DraftEntity> saved = drafts();
        assertEquals(1, saved.size());

        // The reopened draft restores the red photo at layer 2 without being given photos. Saving
        // it again keeps the same id and a count of one, so the draft is updated, not added.
        CutTheSameTemplateActivity reopened = editor1(null, null, saved.get(0), 4);
        assertTrue(((PvsImageLayer) layers(reopened).get(2)).getUri().endsWith("red.png"));
        leave(reopened, true);
        assertEquals(saved.get(0).getId(), drafts().get(0).getId());
        assertEquals(1, drafts().size());

        // Editor 2 opened on the same draft and saved also leaves a single draft.
        CutTheSameTemplateActivity2.Companion.start(RuntimeEnvironment.getApplication(), null, List.of(), drafts().get(0));
        CutTheSameTemplateActivity2 editor2 = next(CutTheSameTemplateActivity2.class);
        waitFor("editor 2 layers", () -> editor2.getBinding().pvsEditView.getPvsTimeLine().getLayerList().size() == 4);
        leave(editor2, true);
        assertEquals(1, drafts().size());
    }

    @Test
    public void aCutOutTemplateLoadsTheCutOutPhotos() throws Exception {
        // The spring template has three layers, and layer 1 points at a cut-out file instead of a
        // picked photo. Editor 2 is checked for the same below.
        CutTheSameTemplateActivity editor = editor1("festival", "spring", null, 3);
        assertTrue(((PvsImageLayer) layers(editor).get(1)).getUri().contains("cutout_"));

        CutTheSameTemplateActivity2.Companion.start(RuntimeEnvironment.getApplication(), downloaded("festival", "spring"), Arrays.asList(photos), null);
        CutTheSameTemplateActivity2 editor2 = next(CutTheSameTemplateActivity2.class);
        waitFor("editor 2 layers", () -> editor2.getBinding().pvsEditView.getPvsTimeLine().getLayerList().size() == 3);
        assertTrue(((PvsImageLayer) editor2.getBinding().pvsEditView.getPvsTimeLine().getLayerList().get(1)).getUri().contains("cutout_"));

        // with no photo there is none to cut out: editor 1 asks for one
        CutTheSameTemplateActivity.Companion.start(RuntimeEnvironment.getApplication(), downloaded("festival", "spring"), List.of(), null);
        next(CutTheSameTemplateActivity.class);
        // The ask is looked up in BaseDialog's running dialogs as a MessageDialog. contentEquals
        // compares its message as a CharSequence.
        waitFor("the ask", () -> BaseDialog.getRunningDialogList().stream()
                .anyMatch(d -> d instanceof MessageDialog && "没有选择图片，请先选择！".contentEquals(((MessageDialog) d).getMessage())));
    }
}
