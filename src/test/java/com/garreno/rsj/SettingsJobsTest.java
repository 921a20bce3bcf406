/*
 * Robolectric tests that sign a user in and walk from the main tabs into the settings screen and
 * the shared screens it leads to, checking dialogs, toasts, started intents and view states. Every
 * test begins in setUp with AppHarness.startBackend and ends in tearDown with
 * AppHarness.closeScreens. openSettings does the shared navigation: the mine tab, a wait for the
 * profile, then "more". Screens the app starts are either read as intents or taken with
 * AppHarness.next. The local click and idle helpers drain the main looper after each tap, so
 * posted work finishes before the next assertion.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garreno.rsj.ui.common.SettingActivity;
import com.garreno.rsj.ui.common.ShareActivity;
import com.garreno.rsj.ui.common.WXEntryActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.mine.AboutFragment;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.rsj.ui.user.LoginActivity;
import com.garreno.toolslibrary.act.CommonDiaActvity;
import com.garreno.toolslibrary.library.update.UpdateActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static com.garreno.rsj.AppHarness.awaitToast;
import static com.garreno.rsj.AppHarness.findText;
import static com.garreno.rsj.AppHarness.mineView;
import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings and common screens: cache, update, help pages, log out, the deregister
 * dial, the share sheet (up to WeChat, which is not installed here) and the library's dialog-style call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test talks to the backend that AppHarness starts.
        AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether the test passed or failed.
        AppHarness.closeScreens();
    }

    /** Clearing the cache asks first, empties the cache folder and refreshes the size. */
    @Test
    public void clearCacheEmptiesTheCacheAndRefreshesTheSize() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // The file goes into the app's own cache folder, so it counts toward the size that the
        // settings screen shows.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 300 × 1024 = 307200 bytes, which is enough for the shown size to differ from "0K"
            // before the clear.
            out.write(new byte[300 * 1024]);
        }
        Activity settings = openSettings(main);
        assertNotEquals("0K", text(settings, R.id.setting_cache));

        // The clear entry only opens a confirm dialog. Nothing is deleted until the dialog's right
        // button is pressed.
        click(settings, R.id.clear_cache);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认清除缓存?", text(ask.findViewById(R.id.widget_dialog_message)));
        ask.findViewById(R.id.widget_dialog_right).performClick();
        awaitToast("已清除缓存");
        // Both checks are needed: the file is gone, and the label was measured again after
        // deleting.
        assertFalse(junk.exists());
        assertEquals("0K", text(settings, R.id.setting_cache));
    }

    /** The manual check says the app is current; once a newer version is out, the badge shows and the update screen opens. */
    @Test
    public void updateCheckOpensTheNewVersion() throws Exception {
        Activity settings = openSettings(AppHarness.signIn("13800000001"));
        // The installed version name is shown before any check runs.
        assertEquals("1.0.0", text(settings, R.id.update_name));
        click(settings, R.id.update_lt);
        awaitToast("已经是最新版本");
        // await polls because the version check answers later. The badge stays hidden while no
        // newer version is published.
        AppHarness.await("no update badge", () -> settings.findViewById(R.id.update_tag_iv).getVisibility() == View.GONE);

        // Puts a newer version on the backend, so the next version check sees 1.1.0.
        BackendServer.publishVersion("1.1.0", false);
        // A new settings screen is built so that its start-up check runs against the published
        // version.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppHarness.await("the update badge", () -> again.findViewById(R.id.update_tag_iv).getVisibility() == View.VISIBLE);
        click(again, R.id.update_lt);
        Activity update = AppHarness.next(again);
        assertEquals(UpdateActivity.class, update.getClass());
        assertEquals("最新版本：1.1.0", text(update, R.id.lib_update_version));
        // The update screen shows a close button in this case.
        assertEquals(View.VISIBLE, update.findViewById(R.id.lib_update_close).getVisibility());
    }

    /** Help lists the help articles and opens one; complaints open the news page 8; "about" opens the static About page. */
    @Test
    public void helpAndComplaintPagesOpen() throws Exception {
        Activity settings = openSettings(AppHarness.signIn("13800000001"));
        click(settings, R.id.usehelp);
        Activity help = AppHarness.next(settings);
        assertEquals(HelpActivity.class, help.getClass());
        // This list holds the help articles loaded from the backend.
        View list = help.findViewById(R.id.recyclerView);
        // A RecyclerView has no row views until it is measured and laid out, so layoutAndFind does
        // a layout pass on every poll.
        AppHarness.await("the help articles", () -> layoutAndFind(list, "如何提现") != null);
        assertNotNull(layoutAndFind(list, "如何领取任务"));
        // The click goes to the row that rowOf finds, not to the text view, which may have no
        // click listener of its own.
        rowOf(layoutAndFind(list, "如何提现")).performClick();
        // The web page is not built. Only the started intent's title and url extras are checked.
        Intent page = AppHarness.started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何提现", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("api/news/info/id/202"));

        // The complaint entry also starts the web page, this time with article 8.
        click(settings, R.id.complain);
        assertTrue(AppHarness.started().getStringExtra("url").endsWith("api/news/info/id/8"));
        click(settings, R.id.about_ecx);
        Activity about = AppHarness.next(settings);
        assertEquals(AboutFragment.class, about.getClass());
        assertEquals("关于", text(about, R.id.top_title));
    }

    /** Log out asks first; cancelling keeps the session, confirming returns to the login and the next start asks to log in. */
    @Test
    public void logOutReturnsToLogin() throws Exception {
        Activity settings = openSettings(AppHarness.signIn("13800000001"));
        click(settings, R.id.user_exit_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前账号?", text(ask.findViewById(R.id.widget_dialog_message)));
        // The left button cancels. After the looper is drained, no activity has been started.
        ask.findViewById(R.id.widget_dialog_left).performClick();
        idle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Here the same confirmation is reached through login_out, and its right button confirms
        // it.
        click(settings, R.id.login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals(LoginActivity.class, AppHarness.next(settings).getClass());
        // A fresh launch goes straight to the login screen, which shows that logging out cleared
        // the session for later starts.
        assertEquals(LoginActivity.class, AppHarness.next(AppHarness.launch()).getClass());
    }

    /** Deregistering offers to dial the customer service number that the profile gave. */
    @Test
    public void deregisterDialsCustomerService() throws Exception {
        Activity settings = openSettings(AppHarness.signIn("13800000001"));
        click(settings, R.id.tv_zhuxiao);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("注销账户", text(ask.findViewById(R.id.widget_dialog_title)));
        // The right button confirms. ACTION_DIAL only opens the dialer with the number filled in,
        // so no call permission is involved.
        ask.findViewById(R.id.widget_dialog_right).performClick();
        Intent dial = AppHarness.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    /**
     * WeChat is not installed here: the sheet offers only the WeChat rows, both stop at "not installed";
     * cancel closes it, and a share result that WeChat hands to WXEntryActivity closes an open sheet.
     */
    @Test
    public void shareSheetStopsAtMissingWeChat() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // Four strings configure the sheet. The later calls pass empty strings, which is enough
        // for the close checks.
        ShareActivity.show(main, "司机招聘", "找替班、找长期司机工作", "http://api.example/static/logo.png", "http://api.example/api/news/info/id/6");
        Activity share = AppHarness.next(main);
        assertEquals(View.VISIBLE, share.findViewById(R.id.invite_weixin).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.invite_qq).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.invite_copy).getVisibility());
        // The invite_weixin_circle row toasts but keeps the sheet open, while the invite_weixin
        // row toasts and also finishes it.
        click(share, R.id.invite_weixin_circle);
        awaitToast("您还未安装微信客户端");
        assertFalse(share.isFinishing());
        click(share, R.id.invite_weixin);
        awaitToast("您还未安装微信客户端");
        assertTrue(share.isFinishing());

        ShareActivity.show(main, "", "", "", "");
        Activity sheet = AppHarness.next(main);
        // WXEntryActivity is built directly, as the WeChat SDK would start it to deliver a result.
        Activity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An errCode of 0 is the SDK's success code.
        resp.errCode = 0;
        ((WXEntryActivity) wx).onResp(resp);
        // Draining the looper lets the result reach the open sheet, which then finishes.
        idle();
        assertTrue(sheet.isFinishing());

        ShareActivity.show(main, "", "", "", "");
        Activity third = AppHarness.next(main);
        // The cancel text finishes the sheet without any share attempt.
        click(third, R.id.cancel_tv);
        assertTrue(third.isFinishing());
    }

    /** Nothing in the files starts CommonDiaActvity: type 0 dials the support number; the left button or another type only closes. */
    @Test
    public void commonDialogDialsSupportForTypeZero() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // With type 0 and only a message, the dialog hides its title row.
        CommonDiaActvity.newInstanceShow(main, 0, "是否拨打客服电话?");
        Activity dia = AppHarness.next(main);
        assertEquals("是否拨打客服电话?", text(dia, R.id.dialog_message));
        assertEquals(View.GONE, dia.findViewById(R.id.lt_title).getVisibility());
        click(dia, R.id.yes);
        Intent dial = AppHarness.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // This number is fixed in the library screen and differs from the number that the
        // deregister dialog dials.
        assertEquals("tel:05550100000", dial.getData().toString());
        assertTrue(dia.isFinishing());

        CommonDiaActvity.newInstanceShow(main, 0, "是否拨打客服电话?");
        Activity left = AppHarness.next(main);
        click(left, R.id.no);
        assertTrue(left.isFinishing());
        // With type 1, "yes" only closes. The final check shows that neither this tap nor the "no"
        // tap started an activity.
        CommonDiaActvity.newInstanceShow(main, 1, "提示");
        Activity other = AppHarness.next(main);
        click(other, R.id.yes);
        assertTrue(other.isFinishing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** From the main tabs: mine tab (loads the profile), then "more". */
    private static Activity openSettings(Activity main) throws Exception {
        // The mine tab loads the profile, and the settings entry lives on that tab.
        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        // Waiting for the user name proves the profile answered before settings is opened.
        // mineView looks the id up inside the mine tab.
        AppHarness.await("the profile on the mine tab", () -> "张师傅".equals(text(mineView(main, R.id.username_tv))));
        mineView(main, R.id.mine_more_tv).performClick();
        idle();
        // The settings screen is taken from the intent that the "more" tap started.
        Activity settings = AppHarness.next(main);
        assertEquals(SettingActivity.class, settings.getClass());
        assertEquals("设置", text(settings, R.id.top_title));
        return settings;
    }

    private static View layoutAndFind(View list, String text) {
        // Lays the list out at a fixed 1080×1920 so that it creates row views. Without this,
        // findText would search an empty list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return findText(list, text);
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        // Climbs the parents until the next parent is the RecyclerView. The view passed in must
        // sit inside one.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        // performClick runs the listener at once, and idle then runs whatever the listener posted.
        v.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper, then returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

}
