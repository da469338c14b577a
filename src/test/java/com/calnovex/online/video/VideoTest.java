/*
 * Covers two short-video flows. The first likes, comments on and unlikes a video already in the
 * server store, then opens its author's page. The second publishes a local file with a location
 * taken from system properties, finds it in the feed and in "my videos", and deletes it.
 * MediaStoreStandIn answers media queries with the one file the test wrote, and the @After hook
 * clears the location properties so they do not carry into other tests.
 */
package com.calnovex.online.video;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.alibaba.sdk.android.oss.OSSClient;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.me.MeVideoActivity;
import com.calnovex.online.activity.video.PublishSelectVideoActivity;
import com.calnovex.online.activity.video.PublishVideoActivity;
import com.calnovex.online.activity.video.VideoActivity;
import com.calnovex.online.activity.video.VideoInfoActivity;
import com.calnovex.online.activity.video.VideoPlayActivity;
import com.calnovex.online.helper.OssHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoTest extends AppTestBase {

    @After
    public void clearLocation() {
        // Clears the location keys that the publish test sets.
        for (String key : new String[]{"location.lat", "location.lng", "location.address"}) System.clearProperty(key);
    }

    /**
     * The popup window shown last, which holds the comment list while it is open.
     */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void likeAndCommentRoundTripThenTheAuthorsVideos() {
        signIn("13900000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeTile(main, R.id.ll_small_video).performClick();
        VideoActivity feed = next(main, VideoActivity.class);
        row(feed.getWindow().getDecorView(), R.id.rv_video_list, 0).performClick();
        VideoPlayActivity play = next(feed, VideoPlayActivity.class);
        View page = row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0);
        assertTrue(texts(page).contains("洱海日出"));
        // The player is the first child of the row's container; STATE_PREPARING shows it was given
        // the URL and asked to start.
        Jzvd player = (Jzvd) ((ViewGroup) page.findViewById(R.id.rl_container)).getChildAt(0);
        assertEquals("https://video.tripapp.example/8001.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);

        // One tap raises likeNum to 67, and a second tap brings it back to 66, so the button
        // toggles.
        page.findViewById(R.id.image_dianzan_type).performClick();
        // The row is looked up again on each check instead of reusing page, so a rebound row is
        // read.
        waitFor(() -> texts(row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0)).contains("67"));
        assertEquals(67, server.store().find("videos", "id", "8001").get("likeNum").getAsInt());

        row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0).findViewById(R.id.image_comment).performClick();
        View comments = popup().getContentView();
        View first = row(comments, R.id.rv_comment_list, 0);
        assertTrue(texts(first).contains("太好看了"));
        EditText box = comments.findViewById(R.id.et_video_comment);
        box.setText("想去");
        // Sends the comment the way the keyboard's send key does; the new comment then shows at
        // the top of the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> texts(row(comments, R.id.rv_comment_list, 0)).contains("想去"));
        assertEquals("想去", server.store().table("videoComments").get(0).get("comment").getAsString());
        popup().dismiss();

        row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0).findViewById(R.id.image_dianzan_type).performClick();
        waitFor(() -> texts(row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0)).contains("66"));

        row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0).findViewById(R.id.cv_video_user_image).performClick();
        VideoInfoActivity author = next(play, VideoInfoActivity.class);
        View authorPage = author.getWindow().getDecorView();
        waitFor(() -> texts(authorPage).contains("云游四海的视频"));
        assertTrue(texts(row(authorPage, R.id.rv_video_list, 0)).contains("洱海日出"));
    }

    /** The device's media store: one video, the file the test wrote. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Set by the publish test before the provider is registered, and read on every query.
         */
        static File video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return c;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.Video.Media._ID.equals(projection[i])) row[i] = 1;
                if (MediaStore.Video.Media.DATA.equals(projection[i])) row[i] = video.getPath();
                if (MediaStore.Video.Media.DISPLAY_NAME.equals(projection[i])) row[i] = video.getName();
            }
            c.addRow(row);
            return c;
        }

        /**
         * onCreate returns true so the provider can be used; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sends only an ACTION_UP at time 0.
     */
    static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void publishedVideoIsInTheFeedAndMyVideosAndCanBeDeleted() throws Exception {
        String uid = signIn("13900000022").getUniqueId();
        MediaStoreStandIn.video = File.createTempFile("trip", ".mp4");
        // Writes eight bytes to the file; the uploaded object is later checked to have the same
        // length.
        Files.write(MediaStoreStandIn.video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registered under the authority "media", so MediaStore queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        System.setProperty("location.lat", "25.6");
        System.setProperty("location.lng", "100.2");
        System.setProperty("location.address", "大理市·古城");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main.findViewById(R.id.image_home_show_issue));
        // Keeps the current client, so the test can wait until the select screen has set a new one
        // before it goes on.
        OSSClient before = OssHelper.ossClient;
        touch(popup().getContentView().findViewById(R.id.ll_push_video));
        PublishSelectVideoActivity select = next(main, PublishSelectVideoActivity.class);
        waitFor(() -> OssHelper.ossClient != before);
        // The test picks the only video by giving its row focus before tapping next.
        row(select.getWindow().getDecorView(), R.id.rv_video_list, 0).requestFocus();
        touch(select.findViewById(R.id.tv_video_next));
        // The select screen finishes once it has started the publish screen.
        waitFor(select::isFinishing);
        PublishVideoActivity publish = next(select, PublishVideoActivity.class);
        // The address from the system property appears on the publish screen before the text is
        // typed.
        waitFor(() -> texts(publish.getWindow().getDecorView()).contains("大理市·古城"));
        ((EditText) publish.findViewById(R.id.et_content)).setText("古城夜色");
        publish.findViewById(R.id.button_publish).performClick();
        waitFor(publish::isFinishing);

        JsonObject v = server.store().table("videos").get(0);
        assertEquals("古城夜色", v.get("des").getAsString());
        // The location is stored as [longitude, latitude], [100.2,25.6].
        assertEquals("[100.2,25.6]", v.get("location").toString());
        String url = v.get("video").getAsString();
        // The file is stored under travel-video, in a folder named after the user's uid, keeping
        // the file's name.
        assertTrue(url.endsWith("/travel-video/" + uid + "/" + MediaStoreStandIn.video.getName()));
        // Takes the object key by removing the server URL from the stored URL, and checks that all
        // eight bytes were uploaded.
        assertEquals(8, server.store().object(url.substring(server.url().length())).data.length);

        // A new feed screen loads from the server, so the new video shows in its first row.
        VideoActivity feed = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertTrue(texts(row(feed.getWindow().getDecorView(), R.id.rv_video_list, 0)).contains("古城夜色"));
        touch(main.findViewById(R.id.rl_me_video_item));
        MeVideoActivity mine = next(main, MeVideoActivity.class);
        View page = mine.getWindow().getDecorView();
        row(page, R.id.rv_me_video_content, 0).performClick();
        VideoPlayActivity play = next(mine, VideoPlayActivity.class);
        assertTrue(texts(row(play.getWindow().getDecorView(), R.id.rv_video_play_list, 0)).contains("古城夜色"));
        // Closes the player before going back to the list.
        play.finish();
        row(page, R.id.rv_me_video_content, 0).findViewById(R.id.image_video_remove).performClick();
        confirm();
        RecyclerView list = mine.findViewById(R.id.rv_me_video_content);
        // Counts adapter items rather than attached rows, so an empty list reads as 0.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The server record is gone, not just the row.
        assertEquals(null, server.store().find("videos", "id", v.get("id").getAsString()));
    }
}
