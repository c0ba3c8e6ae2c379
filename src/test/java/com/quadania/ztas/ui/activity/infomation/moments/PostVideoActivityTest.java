/*
 * Robolectric tests for posting a video. Each test starts an AppServerStandIn over a temporary
 * store folder and points the app at it through the app.server property, which
 * RequestHandler.newApi uses in place of the caller's address. post() fills in the text, confirms
 * the send, then waits in real time for the upload to post its toast. The success case checks the
 * stored bytes, the toast, the thumbnail and the play intent; the failure case puts a plain file
 * where the store folder was.
 */
package com.quadania.ztas.ui.activity.infomation.moments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadania.ztas.R;
import com.quadania.ztas.server.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostVideoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File store;
    private File video;
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        store = tmp.newFolder("store");
        server = new AppServerStandIn(0, store);
        // Must be set before the activity builds its API, and is cleared in tearDown so later
        // tests use the normal address.
        System.setProperty("app.server", server.url());
        video = tmp.newFile("clip.mp4");
        // Three known bytes let the test compare the stored upload exactly.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.server");
    }

    private PostVideoActivity post() throws Exception {
        PostVideoActivity a = Robolectric.buildActivity(PostVideoActivity.class, new Intent().putExtra("path", video.getPath())).setup().get();
        ((EditText) a.findViewById(R.id.mEdtContent)).setText("hi");
        assertEquals("2/140", ((TextView) a.findViewById(R.id.mTvLength)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.header_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The upload runs off the main thread, so the loop sleeps 25 ms and idles the looper up to
        // 200 times, about five seconds, until any toast appears.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        // The confirmation has given way to a loading dialog, which must be dismissed once the
        // upload ends.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(confirm, loading);
        assertFalse(loading.isShowing());
        return a;
    }

    @Test
    public void postsTheVideoToTheServer() throws Exception {
        // Gives the retriever a 7x5 frame for the video's path, so the thumbnail width of 7 can be
        // checked.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888));
        PostVideoActivity a = post();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(store, "clip.mp4").toPath()));
        assertEquals(a.getString(R.string.video_post_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        ImageView frame = a.findViewById(R.id.mIvVideo);
        assertEquals(7, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());
        frame.performClick();
        Intent play = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Tapping the frame plays the local file through ACTION_VIEW with a file URI.
        assertEquals("file://" + video.getPath(), play.getDataString());
    }

    @Test
    public void toldWhenTheServerCannotStoreTheUpload() throws Exception {
        // With a plain file in place of the store folder, the upload cannot be stored; the test
        // expects the failure toast carrying 500 and the screen left open.
        assertTrue(store.delete() && store.createNewFile());
        PostVideoActivity a = post();
        assertEquals(a.getString(R.string.video_upload_failed, "500"), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void finishesWithoutPath() {
        // Without a path extra the screen finishes at once.
        assertTrue(Robolectric.buildActivity(PostVideoActivity.class).setup().get().isFinishing());
    }
}
