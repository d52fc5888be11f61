package com.example.module.tongkuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.templateserver.TemplateServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The sample template server, photos to pick, and waits for the app's background work. */
final class TongKuanTestSupport {
    private TongKuanTestSupport() {
    }

    /** Serves {@code dataDir} on a free port, and points the app at it. */
    static TemplateServer startServer(String dataDir) throws IOException {
        // Port 0 lets the system choose a free port; getBaseUrl gives the chosen one.
        TemplateServer server = new TemplateServer(0, new File(dataDir)).start();
        // Set before any activity starts, so every request the app makes goes to this server.
        System.setProperty("tongkuan.server", server.getBaseUrl());
        // Gives the app the storage permission and an external directory to write material into.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");
        return server;
    }

    static TemplateServer startServer() throws IOException {
        return startServer(TemplateServer.DEFAULT_DATA);
    }

    /** Runs the main looper until {@code done} holds (background work posts back to it). */
    static void waitFor(String what, BooleanSupplier done) {
        // Ten seconds in all, measured from the first call.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Background results are posted to the main looper, so it is run before each check.
            // The 20 ms sleep gives worker threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last round still passes.
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A w x h PNG in one colour, in the app's files. */
    static String photo(String name, int color, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static String[] twoPhotos() throws IOException {
        return new String[]{photo("red", Color.RED, 300, 200), photo("blue", Color.BLUE, 200, 300)};
    }

    /** Answers the picker that {@code activity} opened with {@code paths}. */
    static void pick(Activity activity, String... paths) {
        ShadowActivity.IntentForResult request;
        // Skips other requests started for a result until the content picker. If the activity
        // started none, this throws.
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()));
        Intent data = new Intent();
        // The first path starts the ClipData and the rest are added as items, as a multi-select
        // answer carries them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        }
        data.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Builds the activity that was started last, which must be a {@code cls}. */
    static <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // start.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A finger down at (x1, y1) and up at (x2, y2), moving in between when they differ. */
    static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Two moves, to the midpoint and then the end, 10 ms apart, so the view sees a drag rather
        // than a jump.
        if (x1 != x2 || y1 != y2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
