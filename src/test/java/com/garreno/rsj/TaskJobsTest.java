/*
 * Robolectric tests that sign a user in and drive the app from the home tab through news, task
 * lists, sort and filter dialogs, the area picker, task detail, calling owners, claiming, the
 * orders screen and reviews. Screens that the app starts are read as intents with started() and
 * built on demand with open(), so each screen switch is explicit in the test. Lists are laid out
 * at a fixed, very tall size so that every row exists, and rows(), prices(), rowWith() and
 * findText() read them. Asynchronous answers are waited for with AppHarness.await polls. Some
 * tests also change backend state directly through BackendServer, such as marking a payment paid
 * or acting as the owner.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.ui.dialog.DistanceListDialog;
import com.garreno.rsj.ui.dialog.FilterDilog;
import com.garreno.rsj.ui.dialog.GetTaskDialog;
import com.garreno.rsj.ui.dialog.HomeAdDialog;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.dialog.SortListDialog;
import com.garreno.rsj.ui.mine.VipActivity;
import com.garreno.rsj.ui.system.SystemNotifyDetailActivity;
import com.garreno.rsj.ui.task.AreaPubActvity;
import com.garreno.rsj.ui.task.ArticleNewsActivity;
import com.garreno.rsj.ui.task.MyTaskFragment;
import com.garreno.rsj.ui.task.TaskDetailActivity;
import com.garreno.rsj.ui.task.TaskDetailHomeActivity;
import com.garreno.rsj.ui.task.TaskPersonActvity;
import com.garreno.rsj.ui.task.TaskPersonEvaActvity;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.library.refresh.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import static com.garreno.rsj.AppHarness.dialog;
import static com.garreno.rsj.AppHarness.text;
import static com.garreno.rsj.AppHarness.idle;
import static com.garreno.rsj.AppHarness.started;
import static com.garreno.rsj.AppHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Home dashboard, news, task lists, area picking, task detail, phoning an owner, claiming, claimed
 * tasks, order detail, reviews and the dialogs on the way, run from the app's start against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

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

    // ---------------------------------------------------------------- home and news

    /** The home tab shows the index data (articles, notice, badges) and its shortcuts open their screens. */
    @Test
    public void homeDashboardShowsIndexDataAndOpensShortcuts() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // Index 0 of tab() is the home tab. tab() waits until the fragment's view exists.
        Fragment home = tab(main, 0);
        View root = home.getView();
        // zixun_ll gets one child view per article, and the test expects exactly two.
        AppHarness.await("the articles", () -> ((LinearLayout) root.findViewById(R.id.zixun_ll)).getChildCount() == 2);
        assertNotNull(findText(root.findViewById(R.id.zixun_ll), "夏季长途驾驶注意事项"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.lt_marquee).getVisibility());
        // tv_bage carries the unread notice count.
        AppHarness.await("the unread notice badge", () -> "2".equals(text(root, R.id.tv_bage)));
        AppHarness.await("no order badge", () -> root.findViewById(R.id.tv_bage_order).getVisibility() == View.GONE);

        // The order shortcut only starts the orders screen, so the intent's class is all that is
        // checked.
        tap(root.findViewById(R.id.lt_order));
        assertEquals(TaskOrderActivity.class.getName(), started().getComponent().getClassName());
        // Opening the notice hides the marquee strip, as the last assertion checks.
        tap(root.findViewById(R.id.lt_marquee));
        assertEquals(SystemNotifyDetailActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(View.GONE, root.findViewById(R.id.lt_marquee).getVisibility());
    }

    /** The index pop-up ad shows once per home tab; its image opens the ad's link and closes it. */
    @Test
    public void homeAdDialogOpensItsLinkAndShowsOnlyOnce() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment home = tab(main, 0);
        // dialog() finds a DialogFragment of the class in the home tab's child fragment manager,
        // or null, so the await is a poll for the dialog being shown.
        AppHarness.await("the home ad", () -> dialog(home.getChildFragmentManager(), HomeAdDialog.class) != null);
        DialogFragment ad = dialog(home.getChildFragmentManager(), HomeAdDialog.class);
        // A non-cancelable DialogFragment is not dismissed by back or an outside touch. Only its
        // own controls close it.
        assertFalse(ad.isCancelable());

        // Tapping the image both starts the link and dismisses the dialog, which the await below
        // checks.
        tap(ad.getDialog().findViewById(R.id.img_iv));
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/api/news/info/id/6", web.getStringExtra("url"));
        AppHarness.await("the ad closed", () -> dialog(home.getChildFragmentManager(), HomeAdDialog.class) == null);

        ((PtrFrameLayout) home.getView().findViewById(R.id.ptrlayout)).autoRefresh();
        // The pull-to-refresh above reloads the index, and idle(1500) gives it time. The ad must
        // stay closed because it shows once per tab.
        idle(1500);
        assertNull(dialog(home.getChildFragmentManager(), HomeAdDialog.class));
    }

    /** "头条资讯" lists the articles and a row opens the article page. */
    @Test
    public void newsListOpensAnArticle() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // more_news starts the news list, which open() then builds from the intent.
        tap(tab(main, 0).getView().findViewById(R.id.more_news));
        Activity news = open(started());
        assertEquals(ArticleNewsActivity.class, news.getClass());
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        AppHarness.await("the articles", () -> rows(rv) == 2);
        // clickText taps the nearest clickable ancestor of the title, which is the row.
        clickText(rv, "货车限行新规解读");
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("货车限行新规解读", web.getStringExtra("title"));
        assertEquals("http://api.example/api/news/info/id/102", web.getStringExtra("url"));
    }


    // ---------------------------------------------------------------- task lists

    /** "替班招聘" lists the open tasks with the list ad spliced in; the licence filter narrows them. */
    @Test
    public void substituteTasksFilterByLicenceType() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // tv_item2 is the home shortcut for the substitute task list.
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // rows counts only holders of view type 0, so a footer or empty view does not add to the
        // 4.
        AppHarness.await("three tasks and the ad", () -> rows(rv) == 4);
        // The day price and its unit are separate text views, so each is searched on its own.
        assertNotNull(findText(rv, "700"));
        assertNotNull(findText(rv, "元/天"));
        idle(300); // the filter choices come in their own answer, which shows nothing until the dialog opens

        // sort_5 opens the filter dialog with the choices that already arrived.
        tap(list.getView().findViewById(R.id.sort_5));
        AppHarness.await("the filter dialog", () -> dialog(list.getChildFragmentManager(), FilterDilog.class) != null);
        // The dialog's window decor view is searched, because the choices live in the dialog's
        // window and not in the fragment's layout.
        View filter = dialog(list.getChildFragmentManager(), FilterDilog.class).getDialog().getWindow().getDecorView();
        clickText(filter, "A2");
        tap(filter.findViewById(R.id.sure_button));
        // Only one task stays, the one priced 600.
        AppHarness.await("the A2 task only", () -> rows(rv) == 1 && findText(rv, "600") != null);
        // The chosen licence type is written onto the sort_5 button, and the dialog has been
        // dismissed.
        assertNotNull(findText(list.getView().findViewById(R.id.sort_5), "A2"));
        assertNull(dialog(list.getChildFragmentManager(), FilterDilog.class));
    }

    /** "运输距离" and "默认排序" on "替班招聘": a distance range narrows the tasks; 距离排序 puts the nearest first, 时间排序 the newest. */
    @Test
    public void substituteTasksByDistanceAndOrder() throws Exception {
        Fragment list = taskList(AppHarness.signIn("13800000001"), R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // prices() reads the moiney_tv of each row top to bottom, so this string pins both the set
        // of tasks and their order.
        AppHarness.await("top task first, then the latest posted", () -> "700,500,600".equals(prices(rv)));

        // Position 2 of the distance list is the range whose label, 200-500, then shows on the
        // sort_3 button.
        pickFromSortBar(list, R.id.sort_3, DistanceListDialog.class, 2);
        // An empty string means no row has a price, so no task is listed.
        AppHarness.await("no task of 200-500 km", () -> prices(rv).isEmpty());
        assertNotNull(findText(list.getView().findViewById(R.id.sort_3), "200-500"));
        // Position 4 brings all three tasks back, which are the ones over 1000 km.
        pickFromSortBar(list, R.id.sort_3, DistanceListDialog.class, 4);
        AppHarness.await("the tasks over 1000 km", () -> "700,500,600".equals(prices(rv)));
        // In SortListDialog, position 2 orders by distance and position 1 by time, as the two
        // awaits show.
        pickFromSortBar(list, R.id.sort_4, SortListDialog.class, 2);
        AppHarness.await("nearest first", () -> "500,700,600".equals(prices(rv)));
        pickFromSortBar(list, R.id.sort_4, SortListDialog.class, 1);
        AppHarness.await("newest first", () -> "700,600,500".equals(prices(rv)));
        assertNotNull(findText(list.getView().findViewById(R.id.sort_4), "时间排序"));
    }

    /** "长期招聘" lists the recruitments (with their ad) and a row opens the recruitment detail. */
    @Test
    public void recruitmentListOpensARecruitmentDetail() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item3);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        // Two recruitments plus the list ad give 3 counted rows.
        AppHarness.await("two recruitments and the ad", () -> rows(rv) == 3);
        clickRowWith(rv, "北京市海淀区");
        Activity detail = open(started());
        assertEquals(TaskDetailHomeActivity.class, detail.getClass());
        AppHarness.await("the recruitment", () -> "北京市海淀区".equals(text(detail, R.id.start_address_tv)));
        assertEquals("王车主", text(detail, R.id.car_name));
        // Unlike a substitute task's detail, the recruitment shows "联系车主" on button_right, hides
        // contact_tv and shows long_tv.
        assertEquals("联系车主", text(detail, R.id.button_right));
        assertEquals(View.GONE, detail.findViewById(R.id.contact_tv).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.long_tv).getVisibility());
    }

    /** The departure button picks province, city and district; the list keeps the tasks leaving from there; "全部" clears it. */
    @Test
    public void areaPickerFiltersTasksByDeparture() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("all tasks", () -> rows(rv) == 4);

        // sort_1 starts the area picker. The intent is kept because receiveResult needs it to
        // match the request.
        tap(list.getView().findViewById(R.id.sort_1));
        Intent pick = started();
        Activity area = open(pick);
        assertEquals(AreaPubActvity.class, area.getClass());
        // The picker's cancel button reads "全部" and clears the filter instead of just closing.
        assertEquals("全部", text(area, R.id.cancel_button));
        RecyclerView sheng = area.findViewById(R.id.rv_sheng), shi = area.findViewById(R.id.rv_shi), qu = area.findViewById(R.id.rv_qu);
        // The first province's cities load without a tap, which is why the city list already has
        // rows.
        AppHarness.await("the provinces, the first one's cities", () -> rows(sheng) == 4 && rows(shi) == 2 && findText(shi, "北京市") != null);
        // Each level loads only after the level above is tapped, so every tap is followed by an
        // await for the next list.
        clickText(sheng, "广东省");
        AppHarness.await("the cities of 广东", () -> rows(shi) == 3 && findText(shi, "深圳市") != null);
        clickText(shi, "深圳市");
        AppHarness.await("the districts of 深圳", () -> rows(qu) == 2 && findText(qu, "南山区") != null);
        clickText(qu, "南山区");
        // Confirming sets a result and finishes the picker.
        tap(area.findViewById(R.id.sure_button));
        assertTrue(area.isFinishing());
        // The result is passed back by hand. The picker was built on its own, so nothing else
        // hands the result to the list, and without this the list would not filter.
        Shadows.shadowOf(list.getActivity()).receiveResult(pick, Shadows.shadowOf(area).getResultCode(), Shadows.shadowOf(area).getResultIntent());
        // Only the task leaving from 南山区 stays, and the district name goes onto the sort_1 button.
        AppHarness.await("the task leaving 南山区", () -> rows(rv) == 1 && findText(rv, "广东省深圳市南山区") != null);
        assertNotNull(findText(list.getView().findViewById(R.id.sort_1), "南山区"));

        tap(list.getView().findViewById(R.id.sort_1));
        pick = started();
        area = open(pick);
        // The "全部" button also sets a result. Passing it back restores all four rows and the "起始地"
        // label.
        tap(area.findViewById(R.id.cancel_button));
        Shadows.shadowOf(list.getActivity()).receiveResult(pick, Shadows.shadowOf(area).getResultCode(), Shadows.shadowOf(area).getResultIntent());
        AppHarness.await("all tasks again", () -> rows(rv) == 4);
        assertNotNull(findText(list.getView().findViewById(R.id.sort_1), "起始地"));
    }

    // ---------------------------------------------------------------- task detail

    /** A task row opens its detail (owner, pay, the owner's other tasks); the row is then marked read, also after a reload. */
    @Test
    public void taskDetailShowsTheTaskAndMarksItRead() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        // The row priced 600 is the task from 广州 to 北京 that the assertions below expect.
        clickRowWith(rv, "600");
        Activity detail = open(started());
        assertEquals(TaskDetailHomeActivity.class, detail.getClass());
        // The price is the last field to arrive, so waiting on it means the rest of the detail is
        // filled in.
        AppHarness.await("the task", () -> "600".equals(text(detail, R.id.moiney_tv)));
        assertEquals("广东省广州市天河区", text(detail, R.id.start_address_tv));
        assertEquals("北京市朝阳区", text(detail, R.id.end_address_tv));
        assertEquals("王车主", text(detail, R.id.car_name));
        assertEquals("日结", text(detail, R.id.payType_tv));
        assertEquals("1人", text(detail, R.id.chakan_tv));
        // An unclaimed task shows no "已接单" text anywhere in the window.
        assertNull(findText(detail.getWindow().getDecorView(), "已接单"));
        RecyclerView others = detail.findViewById(R.id.recyclerView);
        // The detail's own list holds the owner's other tasks, here one leaving 杭州.
        AppHarness.await("the owner's other task", () -> rows(others) == 1 && findText(others, "浙江省杭州市西湖区") != null);
        // lt_person opens the owner's page, passing the user id as a string extra.
        tap(detail.findViewById(R.id.lt_person));
        Intent person = started();
        assertEquals(TaskPersonActvity.class.getName(), person.getComponent().getClassName());
        assertEquals("1", person.getStringExtra("user_id"));

        ((PtrFrameLayout) list.getView().findViewById(R.id.ptrlayout)).autoRefresh();
        // After the refresh, the rows are waited for again because the reload replaces them.
        idle(1000);
        AppHarness.await("the reloaded tasks", () -> rows(rv) == 4);
        // isGrey compares the start address colour. The opened task is greyed and the unopened 700
        // task is not, even after reloading.
        AppHarness.await("the read task greyed", () -> isGrey(rowWith(rv, "600")) && !isGrey(rowWith(rv, "700")));
    }

    /** A task's voice note plays from its detail. */
    @Test
    public void playATasksVoiceNote() throws Exception {
        Fragment list = taskList(AppHarness.signIn("13800000001"), R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rowWith(rv, "600") != null);
        clickRowWith(rv, "600");
        Activity detail = open(started());
        // tv_sencond shows the note's length once the detail has loaded it.
        AppHarness.await("the voice note", () -> "3 s".equals(text(detail, R.id.tv_sencond)));
        // Hands the play area, the play icon and the expected url to AppHarness.playVoiceNote,
        // which does the playing and its checks.
        AppHarness.playVoiceNote(detail.findViewById(R.id.yuyinplay_lt), detail.findViewById(R.id.iv_play), "http://api.example/static/voice.wav");
    }

    /** The phone icon of a task row opens the dialer with the owner's number, and the call is counted on the task. */
    @Test
    public void phoningAnOwnerFromTheListDialsAndCountsTheCall() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        // The call icon sits inside the row and acts without opening the detail.
        tap(rowWith(rv, "600").findViewById(R.id.iv_call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getDataString gives the full tel: URI with the owner's number.
        assertEquals("tel:13900000001", dial.getDataString());

        // The detail is opened after the call so that it loads the updated counter.
        clickRowWith(rv, "600");
        Activity detail = open(started());
        // liaxi_tv reads 1人, the one call made from the list.
        AppHarness.await("the call counted", () -> "1人".equals(text(detail, R.id.liaxi_tv)));
    }

    /**
     * J30 on the detail: "联系车主" offers VIP to a non-VIP; once a VIP purchase is paid (marked by the test: no real payment
     * here) and the app has reloaded the profile, the same button asks with the task's call note and dials the owner.
     */
    @Test
    public void phoningAnOwnerFromTheDetailNeedsVip() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        clickRowWith(rv, "600");
        AppCompatActivity detail = (AppCompatActivity) open(started());
        AppHarness.await("the task", () -> "600".equals(text(detail, R.id.moiney_tv)));
        tap(detail.findViewById(R.id.contact_tv));
        AppHarness.await("the VIP offer", () -> dialog(detail.getSupportFragmentManager(), OpenVip2Dialog.class) != null);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // open_now in the offer starts the VIP screen.
        tap(dialog(detail.getSupportFragmentManager(), OpenVip2Dialog.class).getDialog().findViewById(R.id.open_now));
        Activity vip = open(started());
        assertEquals(VipActivity.class, vip.getClass());
        // viplist_ll gets one child per plan, and three are expected.
        AppHarness.await("the VIP plans", () -> ((ViewGroup) vip.findViewById(R.id.viplist_ll)).getChildCount() == 3);
        // The payment method is picked first, then pay_tv sends the order to the backend.
        tap(vip.findViewById(R.id.pay_weixin_ll));
        tap(vip.findViewById(R.id.pay_tv));
        AppHarness.await("the VIP order", () -> BackendServer.payments().size() == 1);
        // No payment is made here, so the test sets the recorded payment's paid flag itself.
        BackendServer.payments().get(0).paid = true;
        // Showing the mine tab (index 3) makes the app reload the profile. Utils.isVip is polled
        // until that profile says VIP.
        tab(main, 3);
        AppHarness.await("the profile reloaded as VIP", Utils::isVip);

        tap(detail.findViewById(R.id.contact_tv));
        // Now the same button asks first, showing the task's call note in a confirm dialog.
        assertEquals("联系车主时请说明是在本平台看到的信息", dialogMessage());
        assertEquals("拨打", text(confirmDialog().getWindow().getDecorView(), R.id.widget_dialog_right));
        tap(confirmDialog().findViewById(R.id.widget_dialog_right));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** The gate in front of task lists: a user without verification gets the verification offer, neither a detail nor a dialer. */
    @Test
    public void unverifiedUserIsSentToVerificationFromTaskRows() throws Exception {
        // This number signs in a user who is not verified, as the dialog text below shows.
        Activity main = AppHarness.signIn("13800000002");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        // Tapping the row does not open the detail. It only shows the verification confirm.
        clickRowWith(rv, "600");
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        // The left button dismisses the dialog, so the next tap starts from a clean screen.
        tap(confirmDialog().findViewById(R.id.widget_dialog_left));
        tap(rowWith(rv, "600").findViewById(R.id.iv_call));
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        // Neither the row tap nor the call icon tap started an activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The right button starts verification with state 0 as an int extra. The default of -1
        // would show that the extra is missing.
        tap(confirmDialog().findViewById(R.id.widget_dialog_right));
        Intent auth = started();
        assertEquals(UserAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(0, auth.getIntExtra("state", -1));
    }

    // ---------------------------------------------------------------- claiming

    /** Claiming needs the agreement ticked; then the claim is sent, the orders open on "待确认" and the task leaves the list. */
    @Test
    public void claimingATaskNeedsTheAgreementThenWaitsForTheOwner() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        clickRowWith(rv, "600");
        AppCompatActivity detail = (AppCompatActivity) open(started());
        // Waiting for "领取任务" ensures the task has loaded and can be claimed before the button is
        // tapped.
        AppHarness.await("the task", () -> "领取任务".equals(text(detail, R.id.button_right)));
        tap(detail.findViewById(R.id.button_right));
        AppHarness.await("the claim dialog", () -> dialog(detail.getSupportFragmentManager(), GetTaskDialog.class) != null);
        android.app.Dialog terms = dialog(detail.getSupportFragmentManager(), GetTaskDialog.class).getDialog();

        // Confirming before ticking the agreement only toasts and keeps the dialog open.
        tap(terms.findViewById(R.id.gettask_sure));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // The agreement text opens the user agreement page with its title and url.
        tap(terms.findViewById(R.id.deal_des));
        Intent page = started();
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals("http://api.example/api/protocol/info/id/30", page.getStringExtra("url"));

        // check_iv ticks the agreement, and the next confirm sends the claim.
        tap(terms.findViewById(R.id.check_iv));
        tap(terms.findViewById(R.id.gettask_sure));
        Intent orders = started();
        assertEquals(TaskOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen receives from = 0. The default of -1 would show that the extra is
        // missing.
        assertEquals(0, orders.getIntExtra("from", -1));
        assertEquals("已申请,等待车主确认", ShadowToast.getTextOfLatestToast());
        // The detail finishes after the claim, with the toast naming the wait for the owner.
        assertTrue(detail.isFinishing());

        ((PtrFrameLayout) list.getView().findViewById(R.id.ptrlayout)).autoRefresh();
        // After the list reloads, the claimed task is gone, leaving 3 rows.
        AppHarness.await("the claimed task gone from the list", () -> rows(rv) == 3 && findText(rv, "600") == null);
    }

    /**
     * A second claim of a task already claimed shows the server's message and stays on
     * the detail; the task opened again from the (not yet reloaded) list shows "已接单" and cannot be claimed.
     */
    @Test
    public void claimingATaskTwiceShowsTheRefusal() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rows(rv) == 4);
        // Both details are opened before any claim, so the second one still offers "领取任务".
        clickRowWith(rv, "600");
        AppCompatActivity first = (AppCompatActivity) open(started());
        clickRowWith(rv, "600");
        AppCompatActivity second = (AppCompatActivity) open(started());
        // The first claim succeeds and starts the orders screen.
        claim(first);
        assertEquals(TaskOrderActivity.class.getName(), started().getComponent().getClassName());

        // The second claim is refused by the server. Its message comes back as the toast.
        claim(second);
        AppHarness.await("the refusal", () -> "您已申请该任务，请等待车主确认".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The refusal neither starts the orders screen nor closes the detail.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The list row is still there because the list was not reloaded. A third detail loads the
        // new status and disables button_right.
        clickRowWith(rv, "600");
        Activity third = open(started());
        AppHarness.await("the task shown taken", () -> findText(third.getWindow().getDecorView(), "已接单") != null);
        assertFalse(third.findViewById(R.id.button_right).isEnabled());
    }

    /** A claimed task shows under "待确认" with its count badge; its phone icon dials the owner. */
    @Test
    public void claimedTaskShowsUnderAwaitingConfirmation() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // claimFromList claims the 600 task and returns the orders screen it opened.
        AppCompatActivity orders = (AppCompatActivity) claimFromList(main, "600");
        RecyclerView rv = pendingTab(orders).getView().findViewById(R.id.recyclerView);
        AppHarness.await("the claimed task", () -> rows(rv) == 1 && findText(rv, "广东省广州市天河区") != null);
        TabLayout tabs = orders.findViewById(R.id.mTabLayout);
        // The tab's badge is a custom view set on the first tab. A null custom view means it is
        // not built yet, so both are polled.
        AppHarness.await("the badge of 待确认", () -> tabs.getTabAt(0).getCustomView() != null
                && "1".equals(text(tabs.getTabAt(0).getCustomView(), R.id.tab_unread_notify)));

        // Row 0 is the only claimed task, and its icon dials the owner straight away.
        tap(rv.getChildAt(0).findViewById(R.id.iv_call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** The order detail of a claimed task cancels it with a reason ("其他" needs text), and the task is claimable again. */
    @Test
    public void claimedTaskIsCancelledFromItsDetail() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        AppCompatActivity orders = (AppCompatActivity) claimFromList(main, "600");
        RecyclerView rv = pendingTab(orders).getView().findViewById(R.id.recyclerView);
        AppHarness.await("the claimed task", () -> rows(rv) == 1);
        // The claimed row opens TaskDetailActivity, not the detail used by the task list.
        tap(rv.getChildAt(0));
        AppCompatActivity detail = (AppCompatActivity) open(started());
        assertEquals(TaskDetailActivity.class, detail.getClass());
        // On a claimed task, contact_tv reads "取消" and the status is "待车主确认".
        AppHarness.await("the claimed task's detail", () -> "取消".equals(text(detail, R.id.contact_tv)));
        assertEquals("待车主确认", text(detail, R.id.status_name));

        tap(detail.findViewById(R.id.contact_tv));
        AppHarness.await("the cancel dialog", () -> dialog(detail.getSupportFragmentManager(), CancleDilog.class) != null);
        View cancel = dialog(detail.getSupportFragmentManager(), CancleDilog.class).getDialog().getWindow().getDecorView();
        // "其他" needs a written reason, so confirming with it and an empty text only toasts.
        clickText(cancel, "其他");
        tap(cancel.findViewById(R.id.yes_tv));
        assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
        // A fixed reason can be confirmed without text. The detail then reloads into the claimable
        // state.
        clickText(cancel, "装货未完成");
        tap(cancel.findViewById(R.id.yes_tv));
        AppHarness.await("the task claimable again", () -> "领取任务".equals(text(detail, R.id.button_right))
                && "待领取".equals(text(detail, R.id.status_name)));
    }

    // ---------------------------------------------------------------- reviews

    /** A job seeker's reviews from the resume detail, all / good / bad. */
    @Test
    public void reviewsOfAUserFilterByGoodAndBad() throws Exception {
        // A third user signs in so that the resume and review belong to that user.
        Activity main = AppHarness.signIn("13800000003");
        claimFromList(main, "600");
        // The owner's side is driven directly on the backend: ownerConfirm returns an order
        // number, and ownerEvaluate reviews that order with a text.
        int order = BackendServer.ownerConfirm(1);
        BackendServer.ownerEvaluate(order, 2, "准时付款，沟通顺畅");

        // tv_item1 is the home shortcut for the job seekers' resumes.
        Fragment seekers = taskList(main, R.id.tv_item1);
        RecyclerView rv = seekers.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the resume", () -> findText(rv, "刘师傅") != null);
        clickRowWith(rv, "刘师傅");
        Activity resume = open(started());
        // tv_jynum reads 1 after the confirmed order.
        AppHarness.await("the resume detail", () -> "1".equals(text(resume, R.id.tv_jynum)));
        tap(resume.findViewById(R.id.ltpingaji));
        Activity reviews = open(started());
        assertEquals(TaskPersonEvaActvity.class, reviews.getClass());
        // The filter labels carry counts, with two spaces before each number.
        assertEquals("全部  1", text(reviews, R.id.tv_all));
        assertEquals("好评  1", text(reviews, R.id.tv_good));
        assertEquals("差评  0", text(reviews, R.id.tv_bad));
        RecyclerView list = reviews.findViewById(R.id.recyclerView);
        AppHarness.await("the review", () -> rows(list) == 1 && findText(list, "准时付款，沟通顺畅") != null);
        // eva_level on the row shows the review's level.
        assertEquals("好评", text(list.getChildAt(0), R.id.eva_level));

        // The bad-review filter empties the list and the good-review filter brings the row back.
        tap(reviews.findViewById(R.id.tv_bad));
        AppHarness.await("no bad review", () -> rows(list) == 0);
        tap(reviews.findViewById(R.id.tv_good));
        AppHarness.await("the good review", () -> rows(list) == 1);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens a list shortcut of the home tab (tv_item1..3) and returns the list fragment it hosts. */
    static Fragment taskList(Activity main, int item) throws ClassNotFoundException {
        // The shortcut starts CommonFragmentActivity, which hosts the list fragment that hosted()
        // returns.
        tap(tab(main, 0).getView().findViewById(item));
        Activity host = open(started());
        assertEquals(CommonFragmentActivity.class, host.getClass());
        return hosted(host);
    }

    /** Claims the task of the list row showing text through the detail and its agreement; returns the orders screen opened. */
    static Activity claimFromList(Activity main, String rowText) throws ClassNotFoundException {
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rowWith(rv, rowText) != null);
        clickRowWith(rv, rowText);
        // After claim() succeeds, the next started intent is the orders screen, which is built and
        // returned.
        claim((AppCompatActivity) open(started()));
        return open(started());
    }

    /** The "待确认" page (the claimed tasks) of the orders screen. */
    static Fragment pendingTab(AppCompatActivity orders) {
        // Both conditions are polled because a fragment can be in the manager before its view is
        // created.
        AppHarness.await("the 待确认 page", () -> pendingOrNull(orders) != null && pendingOrNull(orders).getView() != null);
        return pendingOrNull(orders);
    }

    private static Fragment pendingOrNull(AppCompatActivity orders) {
        // The first MyTaskFragment in the manager's list is taken as the 待确认 page.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTaskFragment) {
                return f;
            }
        }
        return null;
    }

    /** On a task detail: "领取任务", tick the agreement, confirm. */
    static void claim(AppCompatActivity detail) {
        // Waits until the task has loaded and still offers claiming before tapping the button.
        AppHarness.await("the claimable task", () -> "领取任务".equals(text(detail, R.id.button_right)));
        tap(detail.findViewById(R.id.button_right));
        AppHarness.await("the claim dialog", () -> dialog(detail.getSupportFragmentManager(), GetTaskDialog.class) != null);
        android.app.Dialog terms = dialog(detail.getSupportFragmentManager(), GetTaskDialog.class).getDialog();
        // The agreement is ticked before confirming. Otherwise the dialog would only toast.
        tap(terms.findViewById(R.id.check_iv));
        tap(terms.findViewById(R.id.gettask_sure));
    }

    /** The latest confirm dialog (MyDialog) still showing. */
    static android.app.Dialog confirmDialog() {
        // Dialogs in this list are oldest first, so scanning from the end finds the latest one.
        // Those already dismissed, and those without a message view, are skipped.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.widget_dialog_message) != null) {
                return shown.get(i);
            }
        }
        // fail throws an AssertionError, so the return that follows is never reached.
        fail("no confirm dialog showing");
        return null;
    }

    /** The message of the latest confirm dialog (MyDialog) still showing. */
    static String dialogMessage() {
        // Looks in the window's decor view, where the dialog's content lives.
        return text(confirmDialog().getWindow().getDecorView(), R.id.widget_dialog_message);
    }

    /** The row (a direct child of the list) that shows the text, or null. */
    static View rowWith(RecyclerView rv, String text) {
        // Lays the list out first so that every row exists as a child view.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only direct children are rows. The first match from the top is returned.
            if (findText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    static void clickRowWith(RecyclerView rv, String text) {
        View row = rowWith(rv, text);
        // The assertion message names the missing text, so a failing await shows what was looked
        // for.
        assertNotNull("no row shows \"" + text + "\"", row);
        tap(row);
    }

    /** Whether the route texts of a task row are in the read colour. */
    static boolean isGrey(View row) {
        // Compares the exact colour int, so a different alpha or shade does not count as read.
        return ((TextView) row.findViewById(R.id.start_address_tv)).getCurrentTextColor() == android.graphics.Color.parseColor("#999999");
    }

    /** The main tab fragment at index, shown by its tab. */
    static Fragment tab(Activity main, int index) {
        // The order of these ids fixes the index: 0 home, then pub, forum and mine (3).
        int[] ids = {R.id.main_tab_home, R.id.main_tab_pub, R.id.main_tab_forum, R.id.main_tab_mine};
        tap(main.findViewById(ids[index]));
        FragmentManager fm = ((AppCompatActivity) main).getSupportFragmentManager();
        // The fragment is found by the tag "main_tab_" plus the index, and it must have a view
        // before it is returned.
        AppHarness.await("tab " + index, () -> fm.findFragmentByTag("main_tab_" + index) != null
                && fm.findFragmentByTag("main_tab_" + index).getView() != null);
        return fm.findFragmentByTag("main_tab_" + index);
    }

    /** The fragment that a CommonFragmentActivity hosts. */
    static Fragment hosted(Activity host) {
        FragmentManager fm = ((AppCompatActivity) host).getSupportFragmentManager();
        // The hosted fragment sits in id_content, and its view is waited for as well.
        AppHarness.await("the hosted fragment", () -> fm.findFragmentById(R.id.id_content) != null
                && fm.findFragmentById(R.id.id_content).getView() != null);
        return fm.findFragmentById(R.id.id_content);
    }

    /** Starts the activity of an intent the app sent, as the host would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the component named in the intent is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, with the intent as its
        // starting intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens a list dialog of the sort bar by its button and taps the row at position. */
    static void pickFromSortBar(Fragment list, int button, Class<? extends DialogFragment> cls, int position) {
        tap(list.getView().findViewById(button));
        AppHarness.await("the list dialog", () -> dialog(list.getChildFragmentManager(), cls) != null);
        // The dialog's ListView is laid out so that getChildAt(position) returns a real row.
        ListView rows = dialog(list.getChildFragmentManager(), cls).getDialog().findViewById(R.id.listview);
        layout(rows);
        // position is passed as both the position and the id. Rows count from 0.
        rows.performItemClick(rows.getChildAt(position), position, position);
        // A short idle lets the list reload start after the pick.
        idle(100);
    }

    /** The prices of the task rows, top to bottom, comma-joined. */
    static String prices(RecyclerView rv) {
        layout(rv);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without moiney_tv or with an empty price, such as the ad or a footer, are
            // skipped.
            TextView price = rv.getChildAt(i).findViewById(R.id.moiney_tv);
            if (price != null && price.getText().length() > 0) {
                prices.add(price.getText().toString());
            }
        }
        // With no prices, String.join returns "", which callers test with isEmpty().
        return String.join(",", prices);
    }

    /** Lays the list out tall enough for every row and returns the number of rows that show data (no footer, no empty view). */
    static int rows(RecyclerView rv) {
        layout(rv);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only view type 0 is counted, which leaves out any footer or empty view.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) {
                n++;
            }
        }
        return n;
    }

    static void layout(View v) {
        // A RecyclerView only creates children for the area it is given. At 20000 pixels tall,
        // every row of these short lists is created.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The visible TextView under root whose text is exactly the given one, or null. */
    static TextView findText(View root, String text) {
        // A breadth-first walk that uses the growing list as its queue.
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // A view that is GONE or INVISIBLE is skipped together with everything under it.
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            // String.valueOf turns a null text into "null", and the match must be exact.
            if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    all.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view that takes clicks, from the text up. */
    static void clickText(View root, String text) {
        // Lays the tree out first so that list rows exist to be found.
        layout(root);
        View v = findText(root, text);
        if (v == null) {
            // fail throws, so v is not null past this check.
            fail("no \"" + text + "\" shown");
        }
        while (v != null && !v.hasOnClickListeners()) {
            // The climb stops when the parent is not a View, as at the window root, and leaves v
            // null.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            fail("\"" + text + "\" takes no tap");
        }
        // Taps the clickable ancestor that was found.
        tap(v);
    }
}
