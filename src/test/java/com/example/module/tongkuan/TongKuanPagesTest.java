/*
 * Checks the template listing screens under Robolectric. The launcher's fourth tab lists the first
 * category's templates with covers, and its more link opens one tab per category. Tapping a
 * template unpacks its material before a photo picker opens, and the picked photos lead to editor
 * 2. A fragment whose view is made again still opens one picker per download, and a down or empty
 * server or a failed download leaves nothing listed or opened. Each test starts the server itself
 * when it needs one, so stopServer skips the stop when none was started.
 */
package com.example.module.tongkuan;

import static com.example.module.tongkuan.TongKuanTestSupport.next;
import static com.example.module.tongkuan.TongKuanTestSupport.pick;
import static com.example.module.tongkuan.TongKuanTestSupport.startServer;
import static com.example.module.tongkuan.TongKuanTestSupport.twoPhotos;
import static com.example.module.tongkuan.TongKuanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.module.tongkuan.data.entity.TemplateInfoEntity;
import com.example.module.tongkuan.ui.TongKuanActivity;
import com.example.module.tongkuan.ui.TongKuanFragment;
import com.example.module.tongkuan.ui.TongKuanPagerFragment;
import com.example.module.tongkuan.ui.ver2.CutTheSameTemplateActivity2;
import com.example.module.tongkuan.utils.TempDataUtil;
import com.example.templateserver.TemplateServer;
import com.lansadex.baseproject.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The template pages: home, category tabs and material download. */
@RunWith(RobolectricTestRunner.class)
public class TongKuanPagesTest {
    /**
     * Holds the data folder for the empty-server case; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null when a test never starts a server, as in the first half of the server-down test.
     */
    private TemplateServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The 同款 tab of the launcher. */
    private static TongKuanFragment home() {
        // Moves the launcher's pager to position 3 without animation and waits for the fragment
        // tagged f3, the tag the pager gives that position.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(com.lansadex.baseproject.R.id.viewpager)).setCurrentItem(3, false);
        waitFor("同款 tab", () -> main.getSupportFragmentManager().findFragmentByTag("f3") != null);
        return (TongKuanFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
    }

    /**
     * Returns -1 while the page has no adapter, so waitFor keeps polling instead of accepting an
     * empty count.
     */
    private static int listed(Fragment page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.requireView()).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void homeListsTheFirstCategoryWithCoversAndMoreOpensOneTabPerCategory() throws Exception {
        server = startServer();
        TongKuanFragment home = home();
        RecyclerView rv = home.getBinding().rv;
        // Both counts are awaited because the cover checks read children 0 and 1, which exist only
        // once two rows are laid out.
        waitFor("home list", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        waitFor("covers", () -> ((ImageView) rv.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null
                && ((ImageView) rv.getChildAt(1).findViewById(R.id.iv)).getDrawable() != null);
        home.getBinding().tvJingXuanMoBanMore.performClick();
        TongKuanActivity tabs = next(TongKuanActivity.class);
        waitFor("tabs", () -> tabs.getBinding().tab.getTabCount() == 2);
        assertEquals("节日", tabs.getBinding().tab.getTabAt(0).getText());
        assertEquals("日常", tabs.getBinding().tab.getTabAt(1).getText());
        // Page f1 is made only after the pager moves to it. The first page must then list two
        // templates and the second one.
        tabs.getBinding().viewPager.setCurrentItem(1, false);
        waitFor("pages", () -> tabs.getSupportFragmentManager().findFragmentByTag("f1") != null);
        TongKuanPagerFragment festival = (TongKuanPagerFragment) tabs.getSupportFragmentManager().findFragmentByTag("f0");
        TongKuanPagerFragment daily = (TongKuanPagerFragment) tabs.getSupportFragmentManager().findFragmentByTag("f1");
        waitFor("page lists", () -> listed(festival) == 2 && listed(daily) == 1);
    }

    @Test
    public void tappingATemplateUnpacksItsMaterialThenPicksPhotosForTheEditor() throws Exception {
        server = startServer();
        TongKuanFragment home = home();
        RecyclerView rv = home.getBinding().rv;
        waitFor("home list", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("picker", () -> shadowOf(home.requireActivity()).peekNextStartedActivityForResult() != null);
        // By the time the picker starts, some template has a parent folder that ends in the
        // separator and holds config.json, so file names can be appended to it directly.
        TemplateInfoEntity tapped = TempDataUtil.templateDataList.stream().filter(t -> t.getParentFolder() != null).findFirst().get();
        assertTrue(tapped.getParentFolder().endsWith(File.separator));
        assertTrue(new File(tapped.getParentFolder() + "config.json").isFile());
        pick(home.requireActivity(), twoPhotos());
        // The picked photos must start editor 2.
        Intent editor = shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(CutTheSameTemplateActivity2.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void aPageWhoseViewIsMadeAgainOpensOnePickerPerDownload() throws Exception {
        server = startServer();
        // Hosts the fragment in a plain activity and detaches then attaches it, so its view is
        // destroyed and made again before the tap.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TongKuanFragment home = new TongKuanFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        RecyclerView rv = home.getBinding().rv;
        waitFor("home list", () -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("picker", () -> shadowOf(host).peekNextStartedActivityForResult() != null);
        pick(host, twoPhotos());
        // Drains every remaining for-result start. Another GET_CONTENT request would mean one
        // download opened two pickers.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("one picker for one download", Intent.ACTION_GET_CONTENT, next.intent.getAction());
        }
    }

    @Test
    public void withTheServerDownOrEmptyNothingIsListed() throws Exception {
        // Nothing is served on localhost port 1, so the request fails. The model's error value is
        // then set and the home list stays empty.
        System.setProperty("tongkuan.server", "http://localhost:1/");
        TongKuanFragment home = home();
        waitFor("request error", () -> home.getModel().getLoadRequestError().getValue() != null);
        assertEquals(0, home.getBinding().rv.getAdapter().getItemCount());

        File empty = tmp.newFolder();
        // A categories.json holding an empty array, so the category value arrives but no tab is
        // made.
        Files.write(new File(empty, "categories.json").toPath(), "[]".getBytes());
        server = startServer(empty.getPath());
        TongKuanActivity tabs = Robolectric.buildActivity(TongKuanActivity.class).setup().get();
        waitFor("categories", () -> tabs.getModel().getTemplateCategoryData().getValue() != null);
        assertEquals(0, tabs.getBinding().tab.getTabCount());
    }

    @Test
    public void aFailedDownloadSaysSoAndOpensNoPicker() throws Exception {
        server = startServer();
        TongKuanFragment home = home();
        TemplateInfoEntity missing = new TemplateInfoEntity();
        // A material URL on the running server with id none. Downloading it must toast the
        // failure, leave the parent folder null and start no picker.
        missing.setJson_data(new TemplateInfoEntity.JsonData(new TemplateInfoEntity.ServerData(1, 0, "", server.getBaseUrl() + "template/material?id=none", null), null));
        home.getModel().downloadMaterial(missing);
        waitFor("toast", () -> "素材下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(missing.getParentFolder());
        assertNull(shadowOf(home.requireActivity()).peekNextStartedActivityForResult());
    }
}
