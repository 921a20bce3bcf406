/*
 * Drives the personal-centre screens under Robolectric. Each test signs a test phone number in
 * through AppHarness, opens a screen by tapping a view, and follows the activity it starts with
 * AppHarness.next, then checks texts, toasts, dialogs and intents. BackendServer supplies the data
 * and also acts for the other party, as when an owner evaluates or confirms an order. It records
 * what the app sent, such as feedback, so the tests can check it. The helpers at the end idle the
 * main looper after every tap, measure and lay out lists so their rows exist, and hand a finished
 * activity's result back to its caller by hand.
 */
package com.garreno.rsj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garreno.rsj.ui.common.SettingActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.GetTaskDialog;
import com.garreno.rsj.ui.dialog.RecregDialog;
import com.garreno.rsj.ui.mine.ComplainActivity;
import com.garreno.rsj.ui.mine.EvaListActivity;
import com.garreno.rsj.ui.mine.EvaListFragment;
import com.garreno.rsj.ui.mine.HelpActivity;
import com.garreno.rsj.ui.mine.RecmdRegActvity;
import com.garreno.rsj.ui.mine.RecregActivity;
import com.garreno.rsj.ui.mine.SelectOrderListActvity;
import com.garreno.rsj.ui.mine.SuggestActivity;
import com.garreno.rsj.ui.task.TaskTabFragment;
import com.garreno.rsj.ui.taskorder.EvalueReplyActivity;
import com.garreno.rsj.ui.user.UserDataActivity;
import com.garreno.toolslibrary.base.IListview;
import com.garreno.toolslibrary.library.nicedialog.NiceDialog;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.widget.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;

import static com.garreno.rsj.AppHarness.awaitRows;
import static com.garreno.rsj.AppHarness.dialog;
import static com.garreno.rsj.AppHarness.mine;
import static com.garreno.rsj.AppHarness.openMine;
import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the personal centre that are not about money (the About page is opened from the settings in SettingsJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    /** The mine tab shows the profile and the red-packet badge, and its ad, avatar and header taps open their pages. */
    @Test
    public void mineTabShowsTheProfileAndOpensItsPages() throws Exception {
        // In these tests the number ending in 1 is a verified user, and the one ending in 2, used
        // below, is not.
        Activity main = openMine("13800000001");
        View mine = mine(main).getView();
        assertEquals("张师傅", text(mine, R.id.username_tv));
        assertEquals("未签到", text(mine, R.id.sign_tv));
        assertEquals("交易0   好评率100%", text(mine, R.id.description_tv));
        assertEquals("1200", text(mine, R.id.point_tv));
        assertEquals("200.00", text(mine, R.id.balance_tv));
        assertEquals("已认证", text(mine, R.id.auth_tv));
        assertEquals("开通VIP", text(mine, R.id.xufei_tv));
        // The badge count is the text of the first child inside ft_bage; for the unverified user
        // that container has no children at all.
        assertEquals("2", ((TextView) ((ViewGroup) mine.findViewById(R.id.ft_bage)).getChildAt(0)).getText().toString());
        // The banner tap is repeated inside await until an activity start is recorded, so the
        // check does not depend on when the banner becomes clickable.
        AppHarness.await("the ad opened when tapped", () -> {
            tap(mine.findViewById(R.id.iv_banner));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity ad = AppHarness.next(main);
        assertEquals(WebViewActivity.class, ad.getClass());
        assertEquals("http://api.example/api/news/info/id/6", ad.getIntent().getStringExtra("url"));

        // Each tap starts one activity, which next reads from main before the following tap, so
        // each page is checked against its own tap.
        tap(mine.findViewById(R.id.avatar_iv));
        assertEquals(ImageBrowserActivity.class, AppHarness.next(main).getClass());
        tap(mine.findViewById(R.id.top_iv_right));
        assertEquals(UserDataActivity.class, AppHarness.next(main).getClass());
        tap(mine.findViewById(R.id.mine_more_tv));
        assertEquals(SettingActivity.class, AppHarness.next(main).getClass());
    }

    /** A user who is not verified sees the way to verification, no name and no badge. */
    @Test
    public void mineTabOfAnUnverifiedUserOffersVerification() throws Exception {
        Activity main = openMine("13800000002");
        View mine = mine(main).getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.toauth_tv).getVisibility());
        assertEquals("去认证>>", text(mine, R.id.toauth_tv));
        assertEquals(View.GONE, mine.findViewById(R.id.auth_tv).getVisibility());
        // Zero children means the badge view was never added, not merely hidden.
        assertEquals(0, ((ViewGroup) mine.findViewById(R.id.ft_bage)).getChildCount());
    }

    /** Signing in shows the day count and points, then the tab shows it signed with the points added; a second tap does nothing. */
    @Test
    public void dailySignInAddsPoints() throws Exception {
        Activity main = openMine("13800000001");
        Fragment mine = mine(main);
        tap(mine.getView().findViewById(R.id.sign_tv));
        // The sign-in dialog is a NiceDialog held by the mine fragment's child fragment manager,
        // not the activity's, so every lookup goes through getChildFragmentManager.
        AppHarness.await("the sign-in dialog", () -> dialog(mine.getChildFragmentManager(), NiceDialog.class) != null);
        View dia = dialog(mine.getChildFragmentManager(), NiceDialog.class).getView();
        assertEquals("您已成功签到1天", text(dia, R.id.count_num));
        assertEquals("10", text(dia, R.id.point_tv));
        // The tab refreshes separately from the dialog. The 1200 points shown before plus the 10
        // in the dialog give the 1210 checked next.
        AppHarness.await("the profile refreshed", () -> "已签到".equals(text(mine.getView(), R.id.sign_tv)));
        assertEquals("1210", text(mine.getView(), R.id.point_tv));
        tap(dia.findViewById(R.id.know_tv));
        AppHarness.await("the dialog closed", () -> dialog(mine.getChildFragmentManager(), NiceDialog.class) == null);

        tap(mine.getView().findViewById(R.id.sign_tv));
        // An await whose condition is already true serves as a pause before the check that the
        // second tap opened no dialog.
        AppHarness.await("nothing", () -> true);
        assertNull(dialog(mine.getChildFragmentManager(), NiceDialog.class));
    }

    /** A user who is not verified is sent to verification instead of signing in. */
    @Test
    public void signInNeedsVerification() throws Exception {
        Activity main = openMine("13800000002");
        View mine = mine(main).getView();
        tap(mine.findViewById(R.id.sign_tv));
        // The verification gate is a plain MyDialog found through ShadowDialog, unlike the sign-in
        // NiceDialog fragment, so its message is read from the dialog's content view.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof MyDialog);
        assertEquals("您还没有进行身份认证,立即前往?", text(gate.findViewById(android.R.id.content), R.id.widget_dialog_message));
        AppHarness.await("a moment", () -> true);
        // Behind the gate no sign-in happens: no NiceDialog appears, and the label keeps its
        // not-signed text.
        assertNull(dialog(mine(main).getChildFragmentManager(), NiceDialog.class));
        assertEquals("未签到", text(mine, R.id.sign_tv));
    }

    /** The service dialog shows the server's message and its right button opens the dialer on the service number. */
    @Test
    public void callCustomerServiceOpensTheDialer() throws Exception {
        Activity main = openMine("13800000001");
        tap(mine(main).getView().findViewById(R.id.mine_contact_kefu));
        Dialog dia = ShadowDialog.getLatestDialog();
        assertEquals("联系车主时请说明是在本平台看到的信息", text(dia.findViewById(android.R.id.content), R.id.widget_dialog_message));
        tap(dia.findViewById(R.id.widget_dialog_right));
        // getNextStartedActivity removes the recorded intent as it returns it, so the dial intent
        // can be read only once.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // The right button also dismisses the dialog after starting the dialer.
        assertFalse(dia.isShowing());
    }

    /** An owner's evaluation shows under "received"; replying needs text, then the row shows the reply. */
    @Test
    public void replyToAReceivedEvaluation() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // confirmedOrder returns a real order id, so the backend can attach the owner's evaluation
        // to that order.
        int order = confirmedOrder(main);
        BackendServer.ownerEvaluate(order, 2, "准时付款，沟通顺畅");
        tap(main.findViewById(R.id.main_tab_mine));
        AppHarness.await("the mine tab", () -> mine(main) != null && mine(main).getView() != null);
        tap(mine(main).getView().findViewById(R.id.mine_evalute_tv));
        Activity evals = AppHarness.next(main);
        assertEquals(EvaListActivity.class, evals.getClass());
        assertEquals("我的评价", text(evals, R.id.top_title));
        ((TabLayout) evals.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        IListview rv = evaTab(evals, 2);
        awaitRows("the received evaluation", rv, 1);
        View row = row(rv, 0);
        assertEquals("准时付款，沟通顺畅", text(row, R.id.eva_content));
        assertEquals("李车主", text(row, R.id.eva_driver_name));
        // Before a reply the reply block is gone and the reply button is present; after the reply
        // this is reversed.
        assertEquals(View.GONE, row.findViewById(R.id.lt_reply).getVisibility());

        tap(row.findViewById(R.id.button_eva));
        Activity reply = AppHarness.next(evals);
        assertEquals(EvalueReplyActivity.class, reply.getClass());
        // With reply_et empty, the submit only shows a toast and the page stays open.
        tap(reply.findViewById(R.id.tv_sure));
        assertEquals("请输入您的回复", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.reply_et)).setText("谢谢老板");
        tap(reply.findViewById(R.id.tv_sure));
        assertTrue(reply.isFinishing());
        // reply finishes with a result, but nothing delivers it to evals under Robolectric, so
        // returnResult passes it on before the list is checked.
        returnResult(evals, reply);
        AppHarness.await("the reply posted", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched again so the assertions read the view bound now, not the one held
        // from before the reply.
        row = row(rv, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lt_reply).getVisibility());
        assertEquals("谢谢老板", text(row, R.id.reply_content_tv));
        assertEquals(View.GONE, row.findViewById(R.id.button_eva).getVisibility());
    }

    /** A complaint needs an order and a text (a tag fills it in); a complained order cannot be chosen again. */
    @Test
    public void complainAboutAnOrder() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // The returned id is not needed here; the confirmed order only has to exist so that the
        // picker lists it.
        confirmedOrder(main);
        tap(main.findViewById(R.id.main_tab_mine));
        AppHarness.await("the mine tab", () -> mine(main) != null && mine(main).getView() != null);
        tap(mine(main).getView().findViewById(R.id.mine_complaint_dirver_tv));
        Activity complain = AppHarness.next(main);
        assertEquals(ComplainActivity.class, complain.getClass());
        ViewGroup tags = complain.findViewById(R.id.flowlayout);
        // All three tags must be loaded before one is tapped below.
        AppHarness.await("the complaint tags", () -> tags.getChildCount() == 3);
        tap(complain.findViewById(R.id.submit_complaint));
        // The form checks the order first; the missing-content toast comes only after an order is
        // picked.
        assertEquals("请选择投诉订单", ShadowToast.getTextOfLatestToast());

        Activity select = pickOrder(complain);
        assertEquals("订单选择", text(select, R.id.top_title));
        assertEquals(View.VISIBLE, complain.findViewById(R.id.lt_select_order).getVisibility());
        tap(complain.findViewById(R.id.submit_complaint));
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        tap(tags.getChildAt(0));
        // Tapping a tag copies its text into des_et, which satisfies the content check.
        assertEquals("车主未按约定付款", text(complain, R.id.des_et));
        tap(complain.findViewById(R.id.submit_complaint));
        AppHarness.await("the complaint sent", () -> "投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(complain.isFinishing());

        // Second pass: the complained order still appears in the picker, but tapping it only shows
        // a toast and the picker stays open, so no order is handed back.
        tap(mine(main).getView().findViewById(R.id.mine_complaint_dirver_tv));
        Activity again = AppHarness.next(main);
        tap(again.findViewById(R.id.selectorder));
        Activity select2 = AppHarness.next(again);
        // The order picker activity implements IListview itself, while the task and evaluation
        // lists are fragments.
        IListview rv = (IListview) select2;
        awaitRows("the orders", rv, 1);
        tap(row(rv, 0));
        assertEquals("此订单已投诉，不能再次投诉", ShadowToast.getTextOfLatestToast());
        assertFalse(select2.isFinishing());
    }

    /** Feedback needs a text; a photo picked from the gallery is uploaded and sent with it. */
    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        Activity main = openMine("13800000001");
        tap(mine(main).getView().findViewById(R.id.mine_suggest_tv));
        Activity suggest = AppHarness.next(main);
        assertEquals(SuggestActivity.class, suggest.getClass());
        tap(suggest.findViewById(R.id.submit_complaint));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // The permissions are granted before the tap, so the grid cell goes straight to starting
        // the chooser, which is then the next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first child of upload is the grid, and the first child of its first cell is the view
        // tapped to add a photo.
        ViewGroup grid = (ViewGroup) ((ViewGroup) suggest.findViewById(R.id.upload)).getChildAt(0);
        tap(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(suggest).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The chooser is answered by hand with RESULT_OK and a file Uri from photo(), as a gallery
        // would return.
        shadowOf(suggest).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The delete icon turning visible is taken as the sign that the cell now holds the picked
        // image.
        AppHarness.await("the photo in the grid", () -> suggest.findViewById(R.id.widget_upload_delete_iv).getVisibility() == View.VISIBLE);

        ((EditText) suggest.findViewById(R.id.des_et)).setText("希望增加夜间任务");
        tap(suggest.findViewById(R.id.submit_complaint));
        AppHarness.await("the feedback sent", () -> "感谢您的建议!".equals(ShadowToast.getTextOfLatestToast()));
        // SuggestActivity sets result code 400 before finishing, for whichever activity started
        // it.
        assertEquals(400, shadowOf(suggest).getResultCode());
        assertTrue(suggest.isFinishing());
        Map<String, String> sent = BackendServer.feedback().get(0);
        assertEquals("希望增加夜间任务", sent.get("content"));
        // The upload name is matched by pattern because its digits are not fixed. The first
        // argument prints the actual value if the match fails.
        assertTrue(sent.get("img"), sent.get("img").matches("uploads/\\d+\\.jpg"));
    }

    /** The invite page shows the code, count and rules; copy puts the link on the clipboard; the share dialog reports missing apps. */
    @Test
    public void inviteFriends() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // The invite page is opened from the home tab, main_tab_0, not from the mine tab.
        AppHarness.await("the home tab", () -> tab(main, 0) != null && tab(main, 0).getView() != null);
        tap(tab(main, 0).getView().findViewById(R.id.tv_item7));
        Activity invite = AppHarness.next(main);
        assertEquals(RecregActivity.class, invite.getClass());
        // Only the code is awaited; the other invite fields are read right after with no wait, so
        // they must be filled together with it.
        AppHarness.await("the invite info", () -> "R3".equals(text(invite, R.id.invitecode_tv)));
        assertEquals("推荐有奖", text(invite, R.id.top_title));
        assertEquals("1", text(invite, R.id.numinvite_tv));
        assertEquals("每邀请一位司机注册并认证，可获得积分奖励。", text(invite, R.id.ruleinfo_tv));

        tap(invite.findViewById(R.id.copy_tv));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the invite URL ending in the same code, R3.
        assertEquals("http://api.example/invite/R3", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The share dialog lives in the activity's support fragment manager, which is taken once
        // and reused for both shares.
        FragmentManager fm = ((AppCompatActivity) invite).getSupportFragmentManager();
        tap(invite.findViewById(R.id.yaoqing));
        AppHarness.await("the share dialog", () -> dialog(fm, RecregDialog.class) != null);
        assertEquals("邀请好友", text(dialog(fm, RecregDialog.class).getView(), R.id.diatitle_tv));
        tap(dialog(fm, RecregDialog.class).getView().findViewById(R.id.invite_qq));
        // Each share button reports by toast that its app is not installed in the test
        // environment.
        AppHarness.await("the QQ answer", () -> "没有安装QQ".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is opened again before the second share button is tried.
        tap(invite.findViewById(R.id.yaoqing));
        AppHarness.await("the share dialog again", () -> dialog(fm, RecregDialog.class) != null);
        tap(dialog(fm, RecregDialog.class).getView().findViewById(R.id.invite_weixin));
        AppHarness.await("the WeChat answer", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The referral page shows my phone and the people I referred. */
    @Test
    public void seePeopleIReferred() throws Exception {
        Activity main = openMine("13800000001");
        tap(mine(main).getView().findViewById(R.id.mine_help_tv));
        Activity page = AppHarness.next(main);
        assertEquals(RecmdRegActvity.class, page.getClass());
        assertEquals("13800000001", text(page, R.id.tv_yaoqingcode));
        IListview rv = (IListview) page;
        awaitRows("the referred people", rv, 1);
        View row = row(rv, 0);
        // Referred users' phone numbers are shown masked. Only the first ten characters of the
        // registration time, the date, are compared.
        assertEquals("138****0003", text(row, R.id.tv_phone));
        assertEquals("刘师傅", text(row, R.id.tv_name));
        assertEquals("司机", text(row, R.id.tv_type));
        assertEquals("2024-04-20", text(row, R.id.tv_regtime).substring(0, 10));
    }

    /** Help articles are listed from Settings and a row opens the article. */
    @Test
    public void readHelpArticles() throws Exception {
        Activity main = openMine("13800000001");
        tap(mine(main).getView().findViewById(R.id.mine_more_tv));
        Activity settings = AppHarness.next(main);
        tap(settings.findViewById(R.id.usehelp));
        Activity help = AppHarness.next(settings);
        assertEquals(HelpActivity.class, help.getClass());
        IListview rv = (IListview) help;
        awaitRows("the articles", rv, 2);
        // Position 1 is the second article, which is why two rows must be loaded first.
        View row = row(rv, 1);
        assertEquals("如何提现", text(row, R.id.title_tv));
        tap(row);
        Activity web = AppHarness.next(help);
        assertEquals(WebViewActivity.class, web.getClass());
        // The web page takes its title from the tapped row.
        assertEquals("如何提现", text(web, R.id.top_title));
        assertEquals("http://api.example/api/news/info/id/202", web.getIntent().getStringExtra("url"));
    }

    /** "about us" and "lawyer online" open their web pages. */
    @Test
    public void readAboutAndLawyerPages() throws Exception {
        Activity main = openMine("13800000001");
        tap(mine(main).getView().findViewById(R.id.mine_about_tv));
        Activity about = AppHarness.next(main);
        assertEquals("关于我们", text(about, R.id.top_title));
        assertEquals("http://api.example/api/news/info/id/6", about.getIntent().getStringExtra("url"));
        tap(mine(main).getView().findViewById(R.id.mine_lvshi_tv));
        Activity lawyer = AppHarness.next(main);
        assertEquals("律师在线", text(lawyer, R.id.top_title));
        assertEquals("http://api.example/api/news/info/id/7", lawyer.getIntent().getStringExtra("url"));
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment tab(Activity main, int i) {
        // Tab fragments are tagged main_tab_ plus their index. Returns null until that tab has
        // been added.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
    }

    /**
     * Claims task 2 the way a driver does (替班招聘 list, detail, 领取任务, agreement) and lets its owner
     * confirm it; returns the order's id.
     */
    private static int confirmedOrder(Activity main) throws Exception {
        // Each step waits for its screen before tapping, since the lists and dialogs fill in after
        // their activity appears.
        AppHarness.await("the home tab", () -> tab(main, 0) != null && tab(main, 0).getView() != null);
        tap(tab(main, 0).getView().findViewById(R.id.tv_item2));
        AppCompatActivity tasks = (AppCompatActivity) AppHarness.next(main);
        AppHarness.await("the task list", () -> taskList(tasks) != null && taskList(tasks).getAdapter().getmItems().size() > 0);
        tap(row(taskList(tasks), 0));
        AppCompatActivity detail = (AppCompatActivity) AppHarness.next(tasks);
        // The first row must be task 2, because ownerConfirm(2) below confirms that task.
        assertEquals("2", String.valueOf(detail.getIntent().getExtras().get("id")));
        AppHarness.await("the task detail", () -> "领取任务".equals(text(detail, R.id.button_right)));
        tap(detail.findViewById(R.id.button_right));
        FragmentManager fm = detail.getSupportFragmentManager();
        AppHarness.await("the agreement", () -> dialog(fm, GetTaskDialog.class) != null);
        View agree = dialog(fm, GetTaskDialog.class).getView();
        // The agreement box is ticked before the confirm button is pressed.
        tap(agree.findViewById(R.id.check_iv));
        tap(agree.findViewById(R.id.gettask_sure));
        // Takes the activity the claim starts; the test does not inspect it.
        AppHarness.next(detail);
        // The backend's owner confirms task 2, and its return value is passed on as the order id.
        return BackendServer.ownerConfirm(2);
    }

    /**
     * Returns the first TaskTabFragment that already has a view, or null, so callers can poll
     * until the list exists.
     */
    private static IListview taskList(AppCompatActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskTabFragment && f.getView() != null) {
                return (IListview) f;
            }
        }
        return null;
    }

    /**
     * Matches the tab by its status argument. A missing tab throws AssertionError, which fails the
     * test instead of returning null.
     */
    private static EvaListFragment evaTab(Activity evals, int status) {
        for (Fragment f : ((AppCompatActivity) evals).getSupportFragmentManager().getFragments()) {
            if (f instanceof EvaListFragment && f.getArguments().getInt("status") == status) {
                return (EvaListFragment) f;
            }
        }
        throw new AssertionError("no evaluation tab " + status);
    }

    /** Opens the order picker from the complaint form, picks the first order and hands the pick back. */
    private static Activity pickOrder(Activity complain) throws Exception {
        tap(complain.findViewById(R.id.selectorder));
        Activity select = AppHarness.next(complain);
        assertEquals(SelectOrderListActvity.class, select.getClass());
        IListview rv = (IListview) select;
        awaitRows("the orders", rv, 1);
        tap(row(rv, 0));
        // Tapping a row finishes the picker with a result, which returnResult then passes to the
        // form so that lt_select_order shows.
        assertTrue(select.isFinishing());
        returnResult(complain, select);
        return select;
    }

    /** Hands the result of a finished activity to the activity that started it, as the host does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished activity's own intent is used as the request intent;
        // ShadowActivity.receiveResult matches it against the started-for-result record to find
        // the request code.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The row at the position as the list shows it (laid out and attached, its click listeners set). */
    private static View row(IListview list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // If the holder is missing, the list is measured and laid out at exactly 1080 by 1920, so
        // RecyclerView creates and binds holders for the positions that fit.
        AppHarness.await("row " + position + " shown", () -> {
            if (rv.findViewHolderForAdapterPosition(position) == null) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
            }
            // A position beyond what fits in 1080 by 1920 never gets a holder, so the await keeps
            // failing for it.
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what the tap posted (ButterKnife's debounce re-enables clicks that way). */
    private static void tap(View v) {
        // performClick returns false when no click listener is set, so a tap on an inert view
        // fails at once.
        assertTrue("tap not handled", v.performClick());
        // Idling runs whatever the click posted, so the view can be tapped again and the screen
        // state is settled before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture in the app's cache, as a gallery app would hand one over. */
    private static File photo() throws Exception {
        // Writes the same cache file on every call: a 40 by 30 bitmap filled with one colour,
        // compressed to PNG at quality 100.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
