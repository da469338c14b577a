/*
 * Robolectric tests of the club screens against the stub server. They cover joining and quitting a
 * club, publishing a topic with an uploaded image, then commenting, replying and deleting. They
 * also cover liking from the detail and the list, sharing a topic without images, dropping a
 * picked thumbnail and commenting on a topic removed meanwhile. Screens are built by hand from the
 * intents their starters fired, and results are passed back through receiveResult. Picked images
 * come from a temporary directory named in the picker.dir property. Outcomes are checked both in
 * view texts and in server.store() tables.
 */
package com.calnovex.online.club;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.OSSClient;
import com.androidkun.xtablayout.XTabLayout;
import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.club.ClubActivity;
import com.calnovex.online.activity.club.ClubDetailActivity;
import com.calnovex.online.activity.club.PublishTopicActivity;
import com.calnovex.online.activity.club.TopicDetailActivity;
import com.calnovex.online.fragment.ClubAllFragment;
import com.calnovex.online.fragment.ClubJoinFragment;
import com.calnovex.online.helper.OssHelper;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.calnovex.online.shop.ShopTest.popup;
import static com.calnovex.online.shop.ShopTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClubTest extends AppTestBase {

    /** Presses back on a screen started for result and hands its result to the screen that started it. */
    static void back(Activity from, Activity to, Intent started) {
        // onBackPressed sets the result code and intent on the closing screen. receiveResult then
        // delivers them to the starter, because each screen here is built separately.
        from.onBackPressed();
        Shadows.shadowOf(to).receiveResult(started, Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
    }

    @After
    public void clearPicker() {
        // Cleared after each test so a later test never picks images from an earlier test's
        // directory.
        System.clearProperty("picker.dir");
    }

    /**
     * Searches only the fragments currently added to the activity's support manager, and fails if
     * none has the type.
     */
    static <T extends Fragment> T fragment(ClubActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void joinPutsTheClubInTheJoinedListAndQuitTakesItOut() {
        // The returned id is the key under which the store records this user's joins.
        String uid = signIn("13900000011").getUniqueId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeTile(main, R.id.ll_club).performClick();
        ClubActivity clubs = next(main, ClubActivity.class);

        View all = fragment(clubs, ClubAllFragment.class).getView();
        row(all, R.id.rv_club_list, 0).performClick();
        Intent open = nextScreen(clubs);
        // Built from the intent the row click fired rather than through next(), so the same intent
        // can be passed to back() as the request.
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class, open).setup().get();
        View join = detail.findViewById(R.id.tv_club_join);
        // The button text comes from the server's join state, so the test waits for it before
        // clicking.
        waitFor(() -> texts(join).contains("加入"));
        join.performClick();
        waitFor(() -> texts(join).contains("退出"));
        // Club row 0 of the list is club 7001; joining must be recorded on the server, not only
        // shown on screen.
        assertTrue(server.store().isOn("join", uid, "7001"));
        back(detail, clubs, open);

        ((XTabLayout) clubs.findViewById(R.id.rv_club_tab)).getTabAt(1).select();
        View joined = fragment(clubs, ClubJoinFragment.class).getView();
        View first = row(joined, R.id.rv_club_list, 0);
        assertEquals("西南自驾联盟", ((TextView) first.findViewById(R.id.tv_club_name)).getText().toString());

        first.performClick();
        open = nextScreen(clubs);
        detail = Robolectric.buildActivity(ClubDetailActivity.class, open).setup().get();
        View quit = detail.findViewById(R.id.tv_club_join);
        waitFor(() -> texts(quit).contains("退出"));
        quit.performClick();
        // Quitting asks for confirmation in a popup; confirm() clicks its confirm button.
        confirm();
        waitFor(() -> texts(quit).contains("加入"));
        assertFalse(server.store().isOn("join", uid, "7001"));
        back(detail, clubs, open);
        // Once the detail's result is delivered, the joined list is expected to be empty again.
        assertEquals(0, ((RecyclerView) joined.findViewById(R.id.rv_club_list)).getAdapter().getItemCount());
    }

    /**
     * Posts through the IME send action on the comment box instead of a button, so the screen's
     * editor-action handling is what sends the text.
     */
    static void send(Activity a, String text) {
        EditText box = a.findViewById(R.id.et_comment_edit);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Picks the images in picker.dir for the topic and waits until they are uploaded. */
    static void pickImages(PublishTopicActivity publish) {
        // Tapping add-image prepares a new storage client. The picker is only built after the
        // static client changes, so the upload has a client to use.
        OSSClient before = OssHelper.ossClient;
        publish.findViewById(R.id.rv_add_banner).performClick();
        Intent pick = nextScreen(publish);
        waitFor(() -> OssHelper.ossClient != before);
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Delivers the picker's result to the publish screen, which starts the upload.
        Shadows.shadowOf(publish).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The upload shows a popup while it runs, and it being hidden marks the upload as
        // finished.
        PopupWindow loading = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> !loading.isShowing());
    }

    static ClubDetailActivity club(String id) {
        // Opens the club detail directly by its clubId extra, without going through the club list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class).putExtra("clubId", id);
        return Robolectric.buildActivity(ClubDetailActivity.class, open).setup().get();
    }

    @Test
    public void publishedTopicTakesCommentsAndRepliesAndOwnCommentAndTopicCanBeDeleted() throws Exception {
        String uid = signIn("13900000012").getUniqueId();
        File dir = Files.createTempDirectory("picker").toFile();
        // A 3-byte file, so the stored object's length can be checked against 3 below.
        Files.write(new File(dir, "peak.jpg").toPath(), new byte[]{1, 2, 3});
        System.setProperty("picker.dir", dir.getPath());

        ClubDetailActivity detail = club("7003");
        View page = detail.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("雪山摄影社"));
        detail.findViewById(R.id.image_topic_push).performClick();
        Intent push = nextScreen(detail);
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, push).setup().get();
        pickImages(publish);
        ((EditText) publish.findViewById(R.id.et_content)).setText("日照金山");
        publish.findViewById(R.id.button_publish).performClick();
        waitFor(publish::isFinishing);
        // Hands the publish result back so the club detail reloads its topic list.
        Shadows.shadowOf(detail).receiveResult(push, Shadows.shadowOf(publish).getResultCode(), Shadows.shadowOf(publish).getResultIntent());

        JsonObject stored = server.store().table("topics").get(0);
        assertEquals("日照金山", stored.get("content").getAsString());
        String img = stored.getAsJsonArray("imgList").get(0).getAsString();
        // The uploaded image path ends in /event/, the user id and the file name.
        assertTrue(img.endsWith("/event/" + uid + "/peak.jpg"));
        // Cutting the server base URL off the image URL leaves the object key the store saved the
        // upload under.
        assertEquals(3, server.store().object(img.substring(server.url().length())).data.length);

        View topicRow = row(page, R.id.rv_club_topic, 0);
        assertTrue(texts(topicRow).contains("日照金山"));
        topicRow.performClick();
        TopicDetailActivity topic = next(detail, TopicDetailActivity.class);
        View topicPage = topic.getWindow().getDecorView();
        waitFor(() -> texts(topicPage).contains("日照金山"));
        send(topic, "好美");
        View comment = row(topicPage, R.id.rv_topic_detail_comment, 0);
        assertTrue(texts(comment).contains("好美"));
        // Clicking a comment makes the next send a reply to it.
        comment.performClick();
        send(topic, "谢谢");
        // The row is fetched again on each poll because the list rebinds after the reply arrives.
        // The more-replies label then shows a count of 1.
        waitFor(() -> "展开(1)".contentEquals(((TextView) row(topicPage, R.id.rv_topic_detail_comment, 0)
                .findViewById(R.id.tv_show_more)).getText()));
        comment = row(topicPage, R.id.rv_topic_detail_comment, 0);
        comment.findViewById(R.id.tv_show_more).performClick();
        View reply = row(comment, R.id.rv_son_comment, 0);
        assertTrue(texts(reply).contains("谢谢"));
        reply.performClick();
        send(topic, "再回一句");
        // Five rows means the table's two earlier rows plus the comment, its reply and the reply
        // to that reply.
        waitFor(() -> server.store().table("topicComments").size() == 5);
        JsonObject last = server.store().table("topicComments").get(4);
        String commentId = server.store().table("topicComments").get(2).get("id").getAsString();
        // A reply to a reply is still stored under the top comment, the first new row at index 2,
        // and names this user, whose reply it answers.
        assertEquals(commentId, last.get("pid").getAsString());
        assertEquals(uid, last.get("replyUserInfo").getAsString());

        row(topicPage, R.id.rv_topic_detail_comment, 0).findViewById(R.id.image_comment_delete).performClick();
        confirm();
        RecyclerView comments = topic.findViewById(R.id.rv_topic_detail_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 0);
        // Deleting the top comment removes its two replies with it: 5 rows drop to 2.
        assertEquals(2, server.store().table("topicComments").size());

        topic.finish();
        // topicRow still belongs to the club detail's list, so the topic can be deleted from there
        // after its detail screen closes.
        topicRow.findViewById(R.id.image_topic_delete).performClick();
        confirm();
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_club_topic)).getAdapter().getItemCount() == 0);
        // find returns null once no topic row has that id.
        assertEquals(null, server.store().find("topics", "id", stored.get("id").getAsString()));
    }

    @Test
    public void likeCountRoundTrip() {
        signIn("13900000013");
        ClubDetailActivity detail = club("7001");
        View page = detail.getWindow().getDecorView();
        // Row 0 of club 7001 is topic 7101, which starts with 12 likes.
        row(page, R.id.rv_club_topic, 0).performClick();
        Intent open = nextScreen(detail);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TextView likes = topic.findViewById(R.id.tv_topic_like_num);
        waitFor(() -> "12".contentEquals(likes.getText()));
        topic.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "13".contentEquals(likes.getText()));
        // A like raises the stored count from 12 to 13, not only the number shown.
        assertEquals(13, server.store().find("topics", "id", "7101").get("likeNum").getAsInt());
        back(topic, detail, open);

        // The like icon in the list row takes the like back, returning the server count to 12.
        row(page, R.id.rv_club_topic, 0).findViewById(R.id.icon_topic_dianzan).performClick();
        waitFor(() -> server.store().find("topics", "id", "7101").get("likeNum").getAsInt() == 12);
        row(page, R.id.rv_club_topic, 0).performClick();
        TextView again = next(detail, TopicDetailActivity.class).findViewById(R.id.tv_topic_like_num);
        // A newly opened detail reads the count back from the server, so it shows 12.
        waitFor(() -> "12".contentEquals(again.getText()));
    }

    @Test
    public void sharingATopicWithoutImagesKeepsTheClubOpen() {
        signIn("13900000014");
        ClubDetailActivity detail = club("7001");
        // Row 1 of club 7001 is a topic posted without images.
        View plain = row(detail.getWindow().getDecorView(), R.id.rv_club_topic, 1);
        assertTrue(texts(plain).contains("五一有人一起走滇西吗？"));
        plain.findViewById(R.id.icon_topic_share).performClick();
        tap(popup().findViewById(R.id.ll_share_wechet));
        // Sharing this topic must not finish the club screen.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aThumbnailRemovedBeforePublishingIsNotPosted() throws Exception {
        signIn("13900000015");
        File dir = Files.createTempDirectory("picker").toFile();
        Files.write(new File(dir, "lake.jpg").toPath(), new byte[]{1});
        Files.write(new File(dir, "road.jpg").toPath(), new byte[]{2});
        System.setProperty("picker.dir", dir.getPath());

        Intent push = new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class).putExtra("clubId", "7002");
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, push).setup().get();
        pickImages(publish);
        // Removes the first of the two picked thumbnails before publishing.
        tap(row(publish.getWindow().getDecorView(), R.id.rv_push_topic_banner, 0).findViewById(R.id.image_route_banner_remove));
        // bannerList is the screen's private list of uploaded images, read by reflection.
        List<String> shown = ReflectionHelpers.getField(publish, "bannerList");
        assertEquals(1, shown.size());
        ((EditText) publish.findViewById(R.id.et_content)).setText("湖边小路");
        publish.findViewById(R.id.button_publish).performClick();
        waitFor(publish::isFinishing);

        JsonObject stored = server.store().find("topics", "content", "湖边小路");
        assertEquals(1, stored.getAsJsonArray("imgList").size());
        // The single stored image is the one still shown, matched by file name.
        assertTrue(stored.getAsJsonArray("imgList").get(0).getAsString().endsWith("/" + new File(shown.get(0)).getName()));
    }

    @Test
    public void aCommentOnATopicDeletedMeanwhileSaysSoAndKeepsTheText() {
        signIn("13900000016");
        // The topic exists while the page loads and is removed before commenting, so the post
        // reaches a topic the server no longer has.
        JsonObject gone = server.store().add("topics", "{\"id\":\"7190\",\"clubId\":\"7002\",\"content\":\"周末有人去吗\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", "7190");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor(() -> texts(topic.getWindow().getDecorView()).contains("周末有人去吗"));
        server.store().table("topics").remove(gone);
        send(topic, "我去");
        waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the typed comment stays in the box.
        assertEquals("我去", ((EditText) topic.findViewById(R.id.et_comment_edit)).getText().toString());
    }
}
