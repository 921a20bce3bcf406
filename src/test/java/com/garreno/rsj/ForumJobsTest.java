package com.garreno.rsj;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.forum.ForumAllReplyActivity;
import com.garreno.rsj.ui.forum.ForumCommentListFragment;
import com.garreno.rsj.ui.forum.ForumDetailActivity;
import com.garreno.rsj.ui.forum.ForumHomeFragment;
import com.garreno.rsj.ui.forum.ForumListActivity;
import com.garreno.rsj.ui.forum.ForumNotifyActivity;
import com.garreno.rsj.ui.forum.ForumPraiseListFragment;
import com.garreno.rsj.ui.forum.ForumPublishActivity;
import com.garreno.rsj.ui.forum.MyCommentFragment;
import com.garreno.rsj.ui.forum.MyPraiseFragment;
import com.garreno.rsj.ui.forum.PublishCommentActivity;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.rsj.ui.mine.RecregActivity;
import com.garreno.rsj.ui.system.SystemNotifyActivity;
import com.garreno.rsj.ui.wzhang.SearchDetailActvity;
import com.garreno.toolslibrary.widget.MarqueeView;
import com.garreno.toolslibrary.widget.MyDialog;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Forum jobs, each gone the way a user goes from the main tabs,
 * against the backend stand-in. Users: 13800000001 张师傅 and 13800000003 刘师傅 (both verified),
 * 13800000002 not verified.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    /**
     * Sign-in phone numbers; rows and headers are checked against the display names the backend
     * returns for them, so a new number needs matching names in every assertion.
     */
    private static final String ZHANG = "13800000001";
    private static final String LIU = "13800000003";

    /**
     * Runs before each test, so every test signs in against a running backend and then publishes
     * whatever posts it later looks for.
     */
    @Before
    public void setUp() {
        AppHarness.startBackend();
    }

    /**
     * JUnit runs this after each test whether it passed or failed, so the screens a test opened
     * are handed to AppHarness.closeScreens every time.
     */
    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    /** The service tab shows the notice and the ad, and each entry opens its screen. */
    @Test
    public void serviceTabOpensItsEntries() throws Exception {
        // The main screen reached after signing in; forumTab taps its service tab and waits until
        // that fragment has a view.
        Activity main = AppHarness.signIn(ZHANG);
        View tab = forumTab(main).getView();
        assertEquals("服务", ((TextView) tab.findViewById(R.id.top_title)).getText().toString());
        MarqueeView notice = tab.findViewById(R.id.mMarqueeView);
        // The notice text arrives after the tab loads, so it is awaited rather than asserted at
        // once.
        AppHarness.await("the notice", () -> "文明发帖，禁止发布广告".equals(notice.getText()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_banner).getVisibility());

        // opened performs the click and reads one intent from the started-activity queue without
        // building the screen, so each line checks only the target class and consumes its own
        // intent.
        assertEquals(ForumListActivity.class, opened(main, () -> clickText(tab, "论坛")));
        assertEquals(SearchDetailActvity.class, opened(main, () -> clickText(tab, "查违章")));
        assertEquals(RecregActivity.class, opened(main, () -> clickText(tab, "邀请好友")));
        assertEquals(HelpActivity.class, opened(main, () -> clickText(tab, "使用帮助")));
        // Tapping the scrolling notice itself, not a text inside it, opens the system notice
        // screen.
        assertEquals(SystemNotifyActivity.class, opened(main, () -> AppHarness.tap(notice)));
        assertEquals(ForumListActivity.class, opened(main, () -> AppHarness.tap(tab.findViewById(R.id.new_ll))));
        // The first child of home_banner_ll holds the banner pages; they are added only after the
        // ad loads, hence the wait before its first page is tapped.
        ViewGroup banner = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.home_banner_ll)).getChildAt(0);
        AppHarness.await("the banner page", () -> banner.getChildCount() > 0);
        assertEquals(WebViewActivity.class, opened(main, () -> AppHarness.tap(banner.getChildAt(0))));
    }

    /** An unverified user is stopped before publishing and before the licence lookup. */
    @Test
    public void unverifiedUserCannotPublishOrLookUp() throws Exception {
        // This number belongs to the user without identity verification.
        Activity main = AppHarness.signIn("13800000002");
        View tab = forumTab(main).getView();
        clickText(tab, "查违章");
        // The question dialog appears, and the empty started-activity queue below shows that the
        // tap started no screen.
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        // Dismissed so it is no longer showing; dialogMessage below can then only find a dialog
        // raised by the publish tap, not this one left over.
        ShadowDialog.getLatestDialog().dismiss();
        Activity feed = feed(main);
        // user_prise_iv in the feed header is the publish entry, as publish below also uses it.
        AppHarness.tap(feed.findViewById(R.id.user_prise_iv));
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /** Publish a post with a photo picked in the gallery; empty text is refused first. */
    @Test
    public void publishPostWithPhoto() throws Exception {
        // user_prise_iv opens the publish screen, and top_right is its send button.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        AppHarness.tap(feed.findViewById(R.id.user_prise_iv));
        Activity pub = AppHarness.next(feed);
        assertEquals(ForumPublishActivity.class, pub.getClass());
        AppHarness.tap(pub.findViewById(R.id.top_right));
        // Sending with no text is refused on the device with this toast before any request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // the "add" cell asks for the permissions, then the gallery answers with one picture
        clickUp(pub.findViewById(R.id.upload).findViewById(R.id.widget_upload_image_iv));
        // The publish screen's shadow records the permission request and the gallery intent
        // started for a result.
        ShadowActivity shadow = Shadows.shadowOf(pub);
        // Robolectric records the permission request but answers nothing, so the test grants the
        // permissions in the shadow application and then delivers the result by hand, as the
        // system dialog would.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        Shadows.shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // One result per requested permission, all set to granted; for two permissions asked the
        // array is {PERMISSION_GRANTED, PERMISSION_GRANTED}.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        pub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Once the permissions are granted the screen starts the picker for a result; the chooser
        // action shows it went through a chooser rather than straight to one gallery.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // The content URI the gallery answers with; registering its stream lets the app read the
        // PNG bytes through the content resolver as if from the media store.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Shadows.shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // Delivers RESULT_OK with the picked URI to the request that the gallery intent
        // identifies.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload cell's delete icon becomes visible only once a picture is shown in it; the
        // null check covers the cell not being built yet.
        AppHarness.await("the picked photo shown", () -> pub.findViewById(R.id.upload).findViewById(R.id.widget_upload_delete_iv) != null
                && pub.findViewById(R.id.upload).findViewById(R.id.widget_upload_delete_iv).getVisibility() == View.VISIBLE);

        ((EditText) pub.findViewById(R.id.des_et)).setText("明天去天津，有人拼车吗");
        // Sending with text and a photo; the screen finishing is the sign the post was accepted.
        AppHarness.tap(pub.findViewById(R.id.top_right));
        AppHarness.await("the post sent", pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The feed lists the new post; its image layout is visible because a photo was attached.
        View row = awaitRow(feed, "明天去天津，有人拼车吗");
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_show_layout).getVisibility());
        assertEquals("张师傅", text(row, R.id.user_name));
    }

    /** The feed shows the user's header and everyone's posts; a row opens the post. */
    @Test
    public void feedShowsPostsAndOpensOne() throws Exception {
        // 刘师傅 publishes first, so 张师傅 sees another user's post while his own count stays at zero.
        publish(feed(AppHarness.signIn(LIU)), "收一台二手货车");
        Activity feed = feed(switchTo(ZHANG));
        AppHarness.await("the header", () -> "张师傅".equals(text(feed, R.id.user_name_tv)));
        assertEquals("0条动态", text(feed, R.id.forum_count_tv));
        assertEquals("论坛", text(feed, R.id.top_title));
        View row = awaitRow(feed, "收一台二手货车");
        assertEquals("刘师傅", text(row, R.id.user_name));
        // A text-only post hides the image area.
        assertEquals(View.GONE, row.findViewById(R.id.image_show_layout).getVisibility());

        // Tapping the whole row opens the post's detail screen.
        AppHarness.tap(row);
        Activity detail = AppHarness.next(feed);
        assertEquals(ForumDetailActivity.class, detail.getClass());
        AppHarness.await("the post", () -> "收一台二手货车".equals(text(detail, R.id.content_tv)));
        assertEquals("刘师傅", text(detail, R.id.user_name));
    }

    /** My own page (from the feed header) and another user's page (from a row avatar). */
    @Test
    public void ownPageAndOtherUsersPage() throws Exception {
        // One post by each user, so each profile page can be checked to hold only its owner's
        // post.
        publish(feed(AppHarness.signIn(LIU)), "刘的帖子");
        Activity feed = feed(switchTo(ZHANG));
        publish(feed, "张的帖子");
        awaitRow(feed, "刘的帖子");

        // The header avatar on the feed opens the signed-in user's own page.
        AppHarness.tap(feed.findViewById(R.id.user_avatar_iv));
        Activity mine = AppHarness.next(feed);
        assertEquals("我的主页", text(mine, R.id.top_title));
        // Only 张师傅's post counts here, so the header reads one.
        AppHarness.await("my header", () -> "全部动态(1)".equals(text(mine, R.id.forum_count_tv)));
        // Both header icons are offered only on one's own page; top_iv_right is the publish entry
        // used below.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.top_iv_right).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.top_iv_right_2).getVisibility());
        View own = awaitRow(mine, "张的帖子");
        // On one's own page the author block of each row is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.user_info_ll).getVisibility());
        // No wait is needed: the page already shows its own post, so 刘师傅's post being absent is
        // final.
        assertNull(rowWith(recycler(mine), "刘的帖子"));
        // publishing from my page: the page reloads when the publish screen answers 400
        AppHarness.tap(mine.findViewById(R.id.top_iv_right));
        // The publish screen opened from the own page.
        Activity pub = AppHarness.next(mine);
        ((EditText) pub.findViewById(R.id.des_et)).setText("主页发的帖子");
        AppHarness.tap(pub.findViewById(R.id.top_right));
        AppHarness.await("the post sent", pub::isFinishing);
        // Robolectric does not hand a finished screen's result back to its caller, so the result
        // code and data set by the publish screen are delivered to the own page by hand, matched
        // by the publish intent.
        Shadows.shadowOf(mine).receiveResult(pub.getIntent(), Shadows.shadowOf(pub).getResultCode(), Shadows.shadowOf(pub).getResultIntent());
        awaitRow(mine, "主页发的帖子");

        // Back on the feed, another user's avatar opens his page; the row is found again because
        // the feed may have rebound its rows.
        AppHarness.tap(awaitRow(feed, "刘的帖子").findViewById(R.id.user_avatar_iv));
        Activity his = AppHarness.next(feed);
        assertEquals("Ta的动态", text(his, R.id.top_title));
        AppHarness.await("his header", () -> "刘师傅".equals(text(his, R.id.user_name_tv)));
        assertEquals("全部动态(1)", text(his, R.id.forum_count_tv));
        // On another user's page the publish and notice icons stay in place but are hidden.
        assertEquals(View.INVISIBLE, his.findViewById(R.id.user_prise_iv).getVisibility());
        assertEquals(View.INVISIBLE, his.findViewById(R.id.user_comment_iv).getVisibility());
        awaitRow(his, "刘的帖子");
        assertNull(rowWith(recycler(his), "张的帖子"));
    }

    /** Praise and un-praise a post on the feed and in its detail (the praise tab follows). */
    @Test
    public void praiseAndUnpraisePost() throws Exception {
        // On each row praise_nor_tv shows the count while unpraised and praise_sel_tv while
        // praised; only one of them is visible at a time.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "点赞测试");
        View row = awaitRow(feed, "点赞测试");
        AppHarness.tap(row.findViewById(R.id.praise_nor_tv));
        // The row is looked up again on every check because the list rebinds rows after each
        // change, so an earlier row view may show a different post or an old state.
        AppHarness.await("praised on the feed", () -> awaitRow(feed, "点赞测试").findViewById(R.id.praise_sel_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(awaitRow(feed, "点赞测试"), R.id.praise_sel_tv));
        AppHarness.tap(awaitRow(feed, "点赞测试").findViewById(R.id.praise_sel_tv));
        AppHarness.await("un-praised on the feed", () -> awaitRow(feed, "点赞测试").findViewById(R.id.praise_nor_tv).getVisibility() == View.VISIBLE);
        // Un-praising drops the count from one back to zero.
        assertEquals("0", text(awaitRow(feed, "点赞测试"), R.id.praise_nor_tv));

        // openPost waits until the detail shows the post's text.
        Activity detail = openPost(feed, "点赞测试");
        // tabList selects the praise tab in the detail's pager and returns that fragment's list.
        RecyclerView praisers = tabList(detail, ForumPraiseListFragment.class);
        // An empty praise list shows this placeholder row.
        AppHarness.await("no praisers yet", () -> rowWith(praisers, "还没有点赞哦~") != null);
        AppHarness.tap(detail.findViewById(R.id.praise_nor_tv));
        AppHarness.await("praised in the detail", () -> detail.findViewById(R.id.praise_sel_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.praise_sel_tv));
        AppHarness.await("me among the praisers", () -> rowWith(praisers, "张师傅") != null);
        // A praise made in the detail also updates the row on the feed below it.
        AppHarness.await("the feed row refetched", () -> "1".equals(text(awaitRow(feed, "点赞测试"), R.id.praise_sel_tv)));
        AppHarness.tap(detail.findViewById(R.id.praise_sel_tv));
        AppHarness.await("un-praised in the detail", () -> detail.findViewById(R.id.praise_nor_tv).getVisibility() == View.VISIBLE);
        assertEquals("0", text(detail, R.id.praise_nor_tv));
        // Un-praising in the detail empties the praise list again.
        AppHarness.await("no praisers again", () -> rowWith(praisers, "还没有点赞哦~") != null);
    }

    /** Another user's post with its comment and praiser; no delete offered on what is not mine. */
    @Test
    public void readPostWithCommentsAndPraisers() throws Exception {
        // 刘师傅 praises and comments on his own post so that 张师傅 later sees one praiser and one
        // comment.
        Activity liuFeed = feed(AppHarness.signIn(LIU));
        publish(liuFeed, "周末有活吗");
        AppHarness.tap(awaitRow(liuFeed, "周末有活吗").findViewById(R.id.praise_nor_tv));
        AppHarness.await("praised", () -> "1".equals(text(awaitRow(liuFeed, "周末有活吗"), R.id.praise_sel_tv)));
        comment(openPost(liuFeed, "周末有活吗"), "顶一下");

        // switchTo logs out and signs 张师傅 in, then opens the same post from his feed.
        Activity detail = openPost(feed(switchTo(ZHANG)), "周末有活吗");
        assertEquals("详情", text(detail, R.id.top_title));
        // commit_count shows the number of comments, one here.
        AppHarness.await("the counts", () -> "1".equals(text(detail, R.id.commit_count)));
        assertEquals("1", text(detail, R.id.praise_nor_tv));
        // The delete button is hidden on a post that is not the viewer's own.
        assertEquals(View.GONE, detail.findViewById(R.id.delete_tv).getVisibility());
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        AppHarness.await("the comment", () -> rowWith(comments, "顶一下") != null);
        View c = rowWith(comments, "顶一下");
        assertEquals("刘师傅", text(c, R.id.name_tv));
        // Likewise no delete on another user's comment.
        assertEquals(View.GONE, c.findViewById(R.id.delete_tv).getVisibility());
        // Switching to the praise tab shows 刘师傅 as the only praiser.
        RecyclerView praisers = tabList(detail, ForumPraiseListFragment.class);
        AppHarness.await("the praiser", () -> rowWith(praisers, "刘师傅") != null);
    }

    /** Delete my own post after confirming; the detail closes and the feed drops the row. */
    @Test
    public void deleteMyPost() throws Exception {
        // Deleting one's own post, which the detail offers only to its author.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "要删的帖子");
        Activity detail = openPost(feed, "要删的帖子");
        AppHarness.await("the delete button", () -> detail.findViewById(R.id.delete_tv).getVisibility() == View.VISIBLE);
        AppHarness.tap(detail.findViewById(R.id.delete_tv));
        // The latest dialog is taken as the confirmation; widget_dialog_right is its confirming
        // button.
        MyDialog confirm = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认是否删除?", dialogMessage());
        AppHarness.tap(confirm.findViewById(R.id.widget_dialog_right));
        // After the server confirms, the detail closes and the feed drops the row without a manual
        // refresh.
        AppHarness.await("the detail closed", detail::isFinishing);
        AppHarness.await("the row gone", () -> rowWith(recycler(feed), "要删的帖子") == null);

        AppHarness.tap(feed.findViewById(R.id.user_avatar_iv));
        Activity mine = AppHarness.next(feed);
        // The own page, opened afterwards, counts no posts left.
        AppHarness.await("no posts left on my page", () -> "全部动态(0)".equals(text(mine, R.id.forum_count_tv)));
    }

    /** Comment on a post; empty text is refused; the comment tab and the feed row follow. */
    @Test
    public void commentOnPost() throws Exception {
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "评论测试");
        Activity detail = openPost(feed, "评论测试");
        AppHarness.idle(300); // the post's lists finish their first load, as before a user's tap
        // The bottom bar of the detail opens the comment sheet.
        AppHarness.tap(detail.findViewById(R.id.bottom_button_ll));
        Activity sheet = AppHarness.next(detail);
        assertEquals(PublishCommentActivity.class, sheet.getClass());
        // An empty comment is refused with a toast and the sheet stays open.
        AppHarness.tap(sheet.findViewById(R.id.send_tv));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.simple_input_editor)).setText("我明天有空");
        AppHarness.tap(sheet.findViewById(R.id.send_tv));
        // The sheet closes once the server accepts the comment.
        AppHarness.await("the sheet closed", sheet::isFinishing);

        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        AppHarness.await("the comment listed", () -> rowWith(comments, "我明天有空") != null);
        assertEquals("张师傅", text(rowWith(comments, "我明天有空"), R.id.name_tv));
        // msg_tv on the feed row shows the comment count, which follows the new comment.
        AppHarness.await("the feed row's count", () -> "1".equals(text(awaitRow(feed, "评论测试"), R.id.msg_tv)));
    }

    /** Reply to another user's comment; the hint names him and the reply shows under it. */
    @Test
    public void replyToComment() throws Exception {
        // 刘师傅 writes the comment that 张师傅 then replies to.
        Activity liuFeed = feed(AppHarness.signIn(LIU));
        publish(liuFeed, "回复测试");
        comment(openPost(liuFeed, "回复测试"), "谁去北京");

        Activity detail = openPost(feed(switchTo(ZHANG)), "回复测试");
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        AppHarness.await("the comment", () -> rowWith(comments, "谁去北京") != null);
        // reply_iv on a comment row opens the sheet set up for a reply to that comment.
        AppHarness.tap(rowWith(comments, "谁去北京").findViewById(R.id.reply_iv));
        Activity sheet = AppHarness.next(detail);
        EditText input = sheet.findViewById(R.id.simple_input_editor);
        // The hint names the comment's author, which shows the sheet was opened for a reply.
        assertEquals("回复刘师傅:", input.getHint().toString());
        input.setText("我去");
        AppHarness.tap(sheet.findViewById(R.id.send_tv));
        AppHarness.await("the sheet closed", sheet::isFinishing);
        // A reply shows under its comment as replier, "回复", author, a colon and two spaces, then
        // the text; the two spaces are part of the expected string.
        AppHarness.await("the reply under the comment", () -> rowWith(comments, "张师傅回复刘师傅:  我去") != null);
    }

    /** Praise and un-praise a comment in the comment list. */
    @Test
    public void praiseComment() throws Exception {
        // Praising a comment uses the comment row's own praise views, spelled parise in their ids.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "评论点赞");
        Activity detail = openPost(feed, "评论点赞");
        comment(detail, "好评论");
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        AppHarness.await("the comment", () -> rowWith(comments, "好评论") != null);
        AppHarness.tap(rowWith(comments, "好评论").findViewById(R.id.parise_nor_tv));
        // As for posts, the selected view carries the count while praised and the normal one while
        // not.
        AppHarness.await("praised", () -> rowWith(comments, "好评论").findViewById(R.id.parise_sel_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(rowWith(comments, "好评论"), R.id.parise_sel_tv));
        AppHarness.tap(rowWith(comments, "好评论").findViewById(R.id.parise_sel_tv));
        AppHarness.await("un-praised", () -> rowWith(comments, "好评论").findViewById(R.id.parise_nor_tv).getVisibility() == View.VISIBLE);
        assertEquals("0", text(rowWith(comments, "好评论"), R.id.parise_nor_tv));
    }

    /** Delete my own comment after confirming; the row goes and the feed count follows. */
    @Test
    public void deleteMyComment() throws Exception {
        // Deleting one's own comment from the comment list.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "删评论");
        Activity detail = openPost(feed, "删评论");
        comment(detail, "说错了");
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        AppHarness.await("the comment", () -> rowWith(comments, "说错了") != null);
        // The feed count is awaited at one before deleting, so the later check of zero shows a
        // change, not a row that never updated.
        AppHarness.await("the feed count", () -> "1".equals(text(awaitRow(feed, "删评论"), R.id.msg_tv)));
        AppHarness.tap(rowWith(comments, "说错了").findViewById(R.id.delete_tv));
        // The comment's confirmation differs in wording from the post's.
        assertEquals("是否删除该评论?", dialogMessage());
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right));
        AppHarness.await("the comment gone", () -> rowWith(comments, "说错了") == null);
        // Removing the comment brings the feed row's count back to zero.
        AppHarness.await("the feed count back", () -> "0".equals(text(awaitRow(feed, "删评论"), R.id.msg_tv)));
    }

    /** The "共N条回复" row opens all replies of a comment, under the comment itself. */
    @Test
    public void readAllReplies() throws Exception {
        // A post by 张师傅 with his comment and two replies, both written from the comment row.
        Activity detail = commentWithTwoReplies();
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        // The count text itself may not listen for clicks; clickUp passes the tap to the nearest
        // parent that does.
        clickUp(textView(rowWith(comments, "共2条回复"), "共2条回复"));
        Activity all = AppHarness.next(detail);
        assertEquals(ForumAllReplyActivity.class, all.getClass());
        assertEquals("回复列表", text(all, R.id.top_title));
        RecyclerView replies = recycler(all);
        // The reply screen shows the comment itself at the top of its list.
        AppHarness.await("the comment on top", () -> rowWith(replies, "原评论") != null);
        // Replies here read "回复", the author, a colon and one space, unlike the comment list's two
        // spaces.
        AppHarness.await("both replies", () -> rowWith(replies, "回复张师傅: 第一条") != null && rowWith(replies, "回复张师傅: 第二条") != null);
        // The reply screen's own send button refuses empty text.
        AppHarness.tap(all.findViewById(R.id.send_tv));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
    }

    /** Delete my own reply in the reply list; the comment's reply rows follow. */
    @Test
    public void deleteMyReply() throws Exception {
        Activity detail = commentWithTwoReplies();
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        clickUp(textView(rowWith(comments, "共2条回复"), "共2条回复"));
        Activity all = AppHarness.next(detail);
        RecyclerView replies = recycler(all);
        // The reply list is awaited before its first reply is deleted.
        AppHarness.await("the replies", () -> rowWith(replies, "回复张师傅: 第一条") != null);
        AppHarness.tap(rowWith(replies, "回复张师傅: 第一条").findViewById(R.id.delete_tv));
        assertEquals("是否删除该评论?", dialogMessage());
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right));
        AppHarness.await("the reply gone", () -> rowWith(replies, "回复张师傅: 第一条") == null);
        // The second reply stays; it is checked at once because the same refresh that removed the
        // first lists it.
        assertNotNull(rowWith(replies, "回复张师傅: 第二条"));
        // Back in the detail the comment is reloaded: with one reply left the count row goes and
        // the remaining reply shows inline.
        AppHarness.await("the comment refetched", () -> rowWith(comments, "共2条回复") == null
                && rowWith(comments, "张师傅回复张师傅:  第二条") != null);
    }

    /** The author sees who praised and who commented on his post; a row opens the post. */
    @Test
    public void notificationsOfPraisesAndComments() throws Exception {
        // 刘师傅 is the author; 张师傅 praises and comments so that notices reach 刘师傅.
        publish(feed(AppHarness.signIn(LIU)), "通知测试");
        Activity zhangFeed = feed(switchTo(ZHANG));
        AppHarness.tap(awaitRow(zhangFeed, "通知测试").findViewById(R.id.praise_nor_tv));
        AppHarness.await("praised", () -> "1".equals(text(awaitRow(zhangFeed, "通知测试"), R.id.praise_sel_tv)));
        comment(openPost(zhangFeed, "通知测试"), "我可以");

        // switchTo signs 刘师傅 in again, which needs a new SMS code.
        Activity feed = feed(switchTo(LIU));
        ImageView notices = feed.findViewById(R.id.user_comment_iv);
        // The unread mark is told apart by the drawable resource the icon was created from, which
        // the drawable's shadow records.
        AppHarness.await("the unread mark", () -> notices.getDrawable() != null
                && Shadows.shadowOf(notices.getDrawable()).getCreatedFromResId() == R.drawable.forum_service_forum_icon_notice_have);
        AppHarness.tap(feed.findViewById(R.id.user_comment_iv));
        Activity notify = AppHarness.next(feed);
        assertEquals(ForumNotifyActivity.class, notify.getClass());
        assertEquals("消息中心", text(notify, R.id.top_title));
        // The notice screen holds a praise tab and a comment tab; each is selected in turn by
        // tabList.
        RecyclerView praised = tabList(notify, MyPraiseFragment.class);
        AppHarness.await("who praised me", () -> rowWith(praised, "张师傅") != null);
        // A praise notice shows the praised post's text.
        assertEquals("通知测试", text(rowWith(praised, "张师傅"), R.id.content_tv));
        RecyclerView commented = tabList(notify, MyCommentFragment.class);
        AppHarness.await("who commented on me", () -> rowWith(commented, "张师傅") != null);
        // A comment notice shows the comment text in eva_tv.
        assertEquals("我可以", text(rowWith(commented, "张师傅"), R.id.eva_tv));

        // A notice row opens the post it refers to.
        AppHarness.tap(rowWith(commented, "张师傅"));
        Activity detail = AppHarness.next(notify);
        assertEquals(ForumDetailActivity.class, detail.getClass());
        AppHarness.await("the post", () -> "通知测试".equals(text(detail, R.id.content_tv)));
    }

    /** From my own page, the list of what I praised and the list of what I commented. */
    @Test
    public void myPraisesAndMyComments() throws Exception {
        // 张师傅 praises and comments on 刘师傅's post, so his own lists have one entry each.
        publish(feed(AppHarness.signIn(LIU)), "我的点赞评论");
        Activity feed = feed(switchTo(ZHANG));
        AppHarness.tap(awaitRow(feed, "我的点赞评论").findViewById(R.id.praise_nor_tv));
        AppHarness.await("praised", () -> "1".equals(text(awaitRow(feed, "我的点赞评论"), R.id.praise_sel_tv)));
        comment(openPost(feed, "我的点赞评论"), "支持");

        AppHarness.tap(feed.findViewById(R.id.user_avatar_iv));
        Activity mine = AppHarness.next(feed);
        // On one's own page, user_prise_iv opens the list of posts one praised.
        AppHarness.tap(mine.findViewById(R.id.user_prise_iv));
        Activity praises = AppHarness.next(mine);
        // The generic fragment host screen carries the praise list; fragment waits until the
        // fragment has a view.
        assertEquals(CommonFragmentActivity.class, praises.getClass());
        View praisesView = fragment(praises, MyPraiseFragment.class).getView();
        assertEquals("我的点赞", text(praisesView, R.id.top_title));
        // The list is taken from the fragment's view, since the host has no pager here.
        RecyclerView praised = praisesView.findViewById(R.id.recyclerView);
        AppHarness.await("the post I praised", () -> rowWith(praised, "刘师傅") != null);
        // A praised-post row shows its author and the post's text.
        assertEquals("我的点赞评论", text(rowWith(praised, "刘师傅"), R.id.content_tv));

        // The own page is still open underneath, so its comment icon is tapped next.
        AppHarness.tap(mine.findViewById(R.id.user_comment_iv));
        Activity comments = AppHarness.next(mine);
        View commentsView = fragment(comments, MyCommentFragment.class).getView();
        assertEquals("我的评论", text(commentsView, R.id.top_title));
        RecyclerView commented = commentsView.findViewById(R.id.recyclerView);
        AppHarness.await("my comment", () -> rowWith(commented, "支持") != null);
        AppHarness.tap(rowWith(commented, "支持"));
        // A row in one's own comment list opens the post that was commented on.
        assertEquals(ForumDetailActivity.class, AppHarness.next(comments).getClass());
    }

    /** A refusal from the server is shown and the sheet stays open: blank text passes the app's check, not the server's. */
    @Test
    public void blankCommentIsRefusedByTheServer() throws Exception {
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "空白评论");
        Activity detail = openPost(feed, "空白评论");
        AppHarness.tap(detail.findViewById(R.id.bottom_button_ll));
        Activity sheet = AppHarness.next(detail);
        ((EditText) sheet.findViewById(R.id.simple_input_editor)).setText("   ");
        AppHarness.tap(sheet.findViewById(R.id.send_tv));
        // The toast follows the server's answer, so it is awaited; earlier toasts in this test
        // carry other texts.
        AppHarness.await("the refusal", () -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet stays open after the refusal, so the text can be changed and sent again.
        assertFalse(sheet.isFinishing());
    }

    // ------------------------------------------------------------------ steps a user takes

    /** Opens the service tab of the main screen. */
    private static Fragment forumTab(Activity main) {
        // The service tab is the fragment tagged main_tab_2; both its class and its view are
        // awaited, since the tag may first hold no fragment or one not yet laid out.
        AppHarness.tap(main.findViewById(R.id.main_tab_forum));
        AppHarness.await("the service tab", () -> {
            Fragment f = fm(main).findFragmentByTag("main_tab_2");
            return f instanceof ForumHomeFragment && f.getView() != null;
        });
        // Looked up again after the wait because the lambda's result is only a yes or no.
        return fm(main).findFragmentByTag("main_tab_2");
    }

    /** From the main screen: service tab, then the news row that opens the forum feed. */
    private static Activity feed(Activity main) throws Exception {
        // The news row on the service tab opens the forum feed; the class check fails early if
        // another screen opened.
        AppHarness.tap(forumTab(main).getView().findViewById(R.id.new_ll));
        Activity feed = AppHarness.next(main);
        assertEquals(ForumListActivity.class, feed.getClass());
        return feed;
    }

    /** Publishes a text post from the feed header and waits for the feed to show it. */
    private static void publish(Activity feed, String content) throws Exception {
        // Same path as a user: header publish entry, text, send, wait for the screen to finish.
        AppHarness.tap(feed.findViewById(R.id.user_prise_iv));
        Activity pub = AppHarness.next(feed);
        ((EditText) pub.findViewById(R.id.des_et)).setText(content);
        AppHarness.tap(pub.findViewById(R.id.top_right));
        AppHarness.await("the post sent", pub::isFinishing);
        // Returns only once the new post is listed, so callers can tap its row at once.
        awaitRow(feed, content);
    }

    /**
     * Opens the row showing the text and waits until the detail shows that text, so callers can
     * read or tap the detail straight away.
     */
    private static Activity openPost(Activity list, String content) throws Exception {
        AppHarness.tap(awaitRow(list, content));
        Activity detail = AppHarness.next(list);
        AppHarness.await("the post loaded", () -> content.equals(text(detail, R.id.content_tv)));
        return detail;
    }

    /** Writes a comment (or a reply, when the sheet was opened for one) in the bottom sheet. */
    private static void comment(Activity detail, String content) throws Exception {
        AppHarness.idle(300); // the post's lists finish their first load, as before a user's tap
        // Taps the bottom bar of the detail that was passed in to open the sheet.
        AppHarness.tap(detail.findViewById(R.id.bottom_button_ll));
        Activity sheet = AppHarness.next(detail);
        ((EditText) sheet.findViewById(R.id.simple_input_editor)).setText(content);
        AppHarness.tap(sheet.findViewById(R.id.send_tv));
        // Returns once the sheet finishes, which happens only when the server accepts the text.
        AppHarness.await("the comment sent", sheet::isFinishing);
    }

    /** 张师傅's post with his comment "原评论" and two replies to it, written from the comment row. */
    private static Activity commentWithTwoReplies() throws Exception {
        // Each reply is written from the comment row, so both replies go to "原评论" and both carry
        // 张师傅 as replier and author.
        Activity feed = feed(AppHarness.signIn(ZHANG));
        publish(feed, "回复列表测试");
        Activity detail = openPost(feed, "回复列表测试");
        comment(detail, "原评论");
        RecyclerView comments = tabList(detail, ForumCommentListFragment.class);
        for (String reply : new String[]{"第一条", "第二条"}) {
            // The list reloads after every send, so the comment row is found again before each
            // reply instead of keeping an old view.
            AppHarness.await("the comment", () -> rowWith(comments, "原评论") != null);
            AppHarness.tap(rowWith(comments, "原评论").findViewById(R.id.reply_iv));
            Activity sheet = AppHarness.next(detail);
            ((EditText) sheet.findViewById(R.id.simple_input_editor)).setText(reply);
            AppHarness.tap(sheet.findViewById(R.id.send_tv));
            AppHarness.await("the reply sent", sheet::isFinishing);
            // Each reply is awaited under the comment before the next one starts, so the second
            // sheet opens on an updated list.
            AppHarness.await("the reply shown", () -> rowWith(comments, "张师傅回复张师傅:  " + reply) != null);
        }
        // After two replies the comment list shows a count row in place of listing every reply.
        AppHarness.await("the reply count row", () -> rowWith(comments, "共2条回复") != null);
        return detail;
    }

    /**
     * The user logs out (as the settings screen does) and another user signs in. A user signing in
     * a second time must type the new SMS code, not the one of the first sign-in.
     */
    private static Activity switchTo(String phone) throws Exception {
        // Logging out starts the login screen, which is not used here.
        App.loginOut(false);
        // Every queued intent is read and dropped, so later next or opened calls see only screens
        // started after the logout.
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) {
            // the login screen the logout opened; the sign-in starts from the launcher again
        }
        // A null code means this phone has not signed in yet in this backend, so the usual sign-in
        // path is taken.
        String old = BackendServer.lastSmsCode(phone);
        if (old == null) {
            return AppHarness.signIn(phone);
        }
        // For a repeat sign-in the login screen is driven here: the launcher is launched again and
        // leads to it.
        Activity login = AppHarness.next(AppHarness.launch());
        ((EditText) login.findViewById(R.id.user_login_username_email_phone)).setText(phone);
        AppHarness.tap(login.findViewById(R.id.user_register_verifica_code_get_phone));
        // Waits until the backend has issued a code different from the earlier one; typing before
        // that would send the old code.
        AppHarness.await("a new SMS code for " + phone, () -> !old.equals(BackendServer.lastSmsCode(phone)));
        ((EditText) login.findViewById(R.id.user_register_verifica_code_phone)).setText(BackendServer.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked just before this tap, and the screen reached after login is
        // returned.
        AppHarness.tap(login.findViewById(R.id.user_login_btn));
        return AppHarness.next(login);
    }

    /** The class of the activity the action starts (not built). */
    private static Class<?> opened(Activity from, Runnable action) throws Exception {
        // The action runs first; it must start a screen itself, since only the queued intent is
        // read.
        action.run();
        Intent started = Shadows.shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        // The intent's component names the target class; an intent started without an explicit
        // component would have none here.
        return Class.forName(started.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ finding what the user sees

    private static Application app() {
        // The application Robolectric set up for the current test.
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentManager fm(Activity a) {
        // The activity must be an AppCompatActivity to have the support fragment manager.
        return ((AppCompatActivity) a).getSupportFragmentManager();
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        // Waits until the fragment is added and has a view, then looks it up once more to return
        // it.
        AppHarness.await("the " + cls.getSimpleName(), () -> find(a, cls) != null && find(a, cls).getView() != null);
        return find(a, cls);
    }

    private static <T extends Fragment> T find(Activity a, Class<T> cls) {
        // Returns the first added fragment of the class, or null when none is added yet.
        for (Fragment f : fm(a).getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Selects the pager tab that holds the fragment and returns the fragment's list. */
    private static RecyclerView tabList(Activity a, Class<? extends Fragment> cls) {
        // Waits for the fragment before touching the pager, so its view exists when its list is
        // returned.
        Fragment f = fragment(a, cls);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Every page's class is checked against the fragment's class; the loop does not stop at a
        // match, so with several matching pages the last one is selected.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The cast requires the pager's adapter to be a FragmentPagerAdapter.
            if (cls.isInstance(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i))) {
                pager.setCurrentItem(i);
            }
        }
        // The list comes from the fragment found by fragment above, not from the adapter's item.
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView recycler(Activity a) {
        // The first view with the recyclerView id in the activity's layout.
        return a.findViewById(R.id.recyclerView);
    }

    /** Waits until the activity's list shows a row with the text, and returns that row. */
    private static View awaitRow(Activity a, String content) {
        // The list is fetched again inside the wait and after it, so a replaced list is also
        // found.
        AppHarness.await("a row \"" + content + "\"", () -> rowWith(recycler(a), content) != null);
        return rowWith(recycler(a), content);
    }

    /** Lays the list out (rows are built on layout) and returns the row showing the text, or null. */
    private static View rowWith(RecyclerView rv, String content) {
        // An exact 1080 by 8000 pixel measure and layout make the list bind as many rows as fit
        // that height; rows further down are not built and so not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // Only rows currently attached are checked, in order, and the first whose subtree shows
        // the text is returned.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (textView(rv.getChildAt(i), content) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The TextView under root whose text is, or contains, the given text. */
    private static TextView textView(View root, String content) {
        // Matching by containment, so a longer text that includes the given one also counts.
        return textView(root, content, false);
    }

    /**
     * Breadth-first walk: the list serves as its own queue, growing while the index moves through
     * it, so the root is checked first and nearer views win.
     */
    private static TextView textView(View root, String content, boolean exact) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // Only TextViews that are visible themselves are matched; subclasses such as EditText
            // and Button count as TextViews.
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                String shown = ((TextView) v).getText().toString();
                if (exact ? shown.equals(content) : shown.contains(content)) {
                    return (TextView) v;
                }
            }
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    all.add(((ViewGroup) v).getChildAt(j));
                }
            }
        }
        // Null when no view under root shows the text.
        return null;
    }

    private static void clickText(View root, String content) {
        // An exact match, so "论坛" does not hit a longer label that merely contains it.
        TextView v = textView(root, content, true);
        assertNotNull("no \"" + content + "\" shown", v);
        clickUp(v);
    }

    /** Taps the view: the click goes to the nearest view (itself or a parent) that listens for it. */
    private static void clickUp(View v) {
        // Climbs from the view through its parents until one has a click listener, then taps that
        // one.
        View target = v;
        while (!target.hasOnClickListeners()) {
            // Fails with a message when the climb reaches the top without any listener.
            assertTrue("nothing listens above " + v, target.getParent() instanceof View);
            target = (View) target.getParent();
        }
        AppHarness.tap(target);
    }

    private static String dialogMessage() {
        // the latest question: the home page's ad may open over it as the home page loads
        MyDialog dialog = null;
        // Every dialog ever shown is scanned, and the last MyDialog still showing is kept.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyDialog && d.isShowing()) {
                dialog = (MyDialog) d;
            }
        }
        // Fails when no MyDialog is showing at all.
        assertNotNull("no dialog shown", dialog);
        // The question is read from the dialog's message view.
        return ((TextView) dialog.findViewById(R.id.widget_dialog_message)).getText().toString();
    }

    /** A small picture as the gallery would hand it over. */
    private static byte[] png() throws Exception {
        // A new 40 by 30 RGB image is all black; it is encoded as real PNG bytes, so the app can
        // decode it like a picture from the gallery.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
