/*
 * Robolectric tests that drive the driver's side of orders and notices through the real screens
 * while BackendServer moves each order on the server side (ownerConfirm, ownerFinish,
 * ownerEvaluate). Each test signs in DRIVER through AppHarness, claims tasks with claim or
 * ordersInProgress, then checks lists, badges, dialogs, toasts and the intents Robolectric records
 * as started. The view helpers find pages by fragment class and their "status" argument, lay out
 * RecyclerViews so row holders exist, and search nested fragment managers for dialog fragments.
 * setUp calls AppHarness.startBackend before each test body and tearDown calls
 * AppHarness.closeScreens after it.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.ui.dialog.GetTaskDialog;
import com.garreno.rsj.ui.system.SystemNotifyActivity;
import com.garreno.rsj.ui.system.SystemNotifyDetailActivity;
import com.garreno.rsj.ui.system.SystemNotifyFragment;
import com.garreno.rsj.ui.task.MyTaskFragment;
import com.garreno.rsj.ui.task.TaskDetailActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderChildItemFragment;
import com.garreno.rsj.ui.taskorder.TaskOrderDetailActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderEvaActivity;
import com.garreno.rsj.ui.wzhang.SearchDetailActvity;
import com.garreno.toolslibrary.base.IListview;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.library.flowlayout.TagFlowLayout;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullListView;

import androidx.test.platform.app.InstrumentationRegistry;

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

import java.util.List;

import backend.BackendServer;

import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders, system and order notices and the licence points lookup:
 * a verified driver claims a task through the app, the owner confirms, finishes or evaluates
 * through the backend stand-in, and the driver handles the order from the order screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * DRIVER is the account every test signs in with; OWNER1 is the number each dial intent must
     * carry for the owner of the tasks claimed here.
     */
    private static final String DRIVER = "13800000001";
    private static final String OWNER1 = "13900000001";

    @Before
    public void setUp() {
        // Runs before every test, so the backend is started before any signIn in the test body.
        AppHarness.startBackend();
    }

    /** Runs what the last tap posted: ButterKnife re-enables its clicks (a static flag) from the main looper. */
    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    /** A claim waits in "待确认" (call the owner from there); once confirmed it is an order in "进行中". */
    @Test
    public void claimedTaskWaitsForTheOwnerThenBecomesAnOrderInProgress() throws Exception {
        // claim returns the TaskOrderActivity the app opens after the claim; the toast checked
        // next comes from that claim.
        TaskOrderActivity orders = claim(AppHarness.signIn(DRIVER), "1");
        assertEquals("已申请,等待车主确认", ShadowToast.getTextOfLatestToast());
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The order screen opens on its first tab, the one that holds a claim the owner has not
        // yet confirmed.
        assertEquals(0, pager.getCurrentItem());
        // A status of -1 makes page skip the "status" argument and take the first MyTaskFragment
        // it finds.
        IListview pending = list(orders, MyTaskFragment.class, -1);
        AppHarness.await("the claimed task in 待确认", () -> items(pending) == 1);
        assertEquals("北京市朝阳区", text(row(pending, 0), R.id.end_address_tv));
        // badge returns null while tab 0's count is hidden, so this waits until it is both shown
        // and reads "1".
        AppHarness.await("the 待确认 badge", () -> "1".equals(badge(orders, 0)));

        AppHarness.tap(row(pending, 0).findViewById(R.id.iv_call));
        assertDial(OWNER1);

        // The confirmation is made only on the server; the app sees it when the "进行中" page loads
        // its list.
        BackendServer.ownerConfirm(1);
        pager.setCurrentItem(1);
        // Tab 1 of the pager hosts the TaskOrderChildItemFragment whose "status" argument is 2.
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);
        AppHarness.await("the order in 进行中", () -> items(going) == 1);
        assertTrue(text(row(going, 0), R.id.order_number_tv).startsWith("订单编号：D"));
        assertEquals("王车主", text(row(going, 0), R.id.car_name));
    }

    /** From the list: the reason "其他" needs text; a cancelled order leaves "进行中" for "已取消"; a refusal is shown. */
    @Test
    public void cancelAnOrderInProgressWithAReason() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        // ordersInProgress claims task 2 and waits until it is the only row in progress, so
        // position 0 is this order.
        TaskOrderActivity orders = ordersInProgress(main, 2);
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);

        AppHarness.tap(row(going, 0).findViewById(R.id.cancle_tv));
        View dialog = dialog(orders, CancleDilog.class).getView();
        // Child 4 of the reason list is picked; with other_et still empty, yes_tv is refused with
        // a toast.
        clickListItem(dialog.findViewById(R.id.reson_list), 4);
        AppHarness.tap(dialog.findViewById(R.id.yes_tv));
        assertEquals("请填写取消原因", ShadowToast.getTextOfLatestToast());
        // The dialog is still found after the refusal, so an empty reason does not dismiss it.
        assertNotNull(dialog(orders, CancleDilog.class));
        ((EditText) dialog.findViewById(R.id.other_et)).setText("车主改期");
        AppHarness.tap(dialog.findViewById(R.id.yes_tv));
        // The row leaves the "进行中" list once the cancellation goes through.
        AppHarness.await("the row removed", () -> items(going) == 0);

        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Tab 4 hosts the page whose "status" argument is 6, the cancelled orders.
        IListview cancelled = list(orders, TaskOrderChildItemFragment.class, 6);
        AppHarness.await("the order in 已取消", () -> items(cancelled) == 1);

        // The owner finishes the second order while the driver's list still shows it in progress.
        TaskOrderActivity again = ordersInProgress(main, 3);
        IListview stale = list(again, TaskOrderChildItemFragment.class, 2);
        // orderIdOf taps the row and reads the started intent; the server then finishes the order
        // while this list keeps showing it.
        BackendServer.ownerFinish(orderIdOf(stale));
        // No reason is picked here; as the detail test shows, yes_tv then still sends the
        // cancellation, and the server refuses it.
        AppHarness.tap(row(stale, 0).findViewById(R.id.cancle_tv));
        AppHarness.tap(dialog(again, CancleDilog.class).getView().findViewById(R.id.yes_tv));
        AppHarness.await("the refusal", () -> "订单当前状态不能修改".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the stale row is still listed.
        assertEquals(1, items(stale));
    }

    /** "本单完成" opens the evaluation; a bad grade with a tag is sent and the screen jumps to "已完成". */
    @Test
    public void finishAnOrderAndEvaluateTheOwner() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        TaskOrderActivity orders = ordersInProgress(main, 1);
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);
        // Read before sure_tv, because orderIdOf taps the row itself and takes the
        // started-activity record for it.
        int orderId = orderIdOf(going);
        AppHarness.tap(row(going, 0).findViewById(R.id.sure_tv));
        Activity eva = AppHarness.next(orders);
        assertEquals(TaskOrderEvaActivity.class, eva.getClass());
        // The summary loads after the screen opens, so the owner's name is waited for in the decor
        // view.
        AppHarness.await("the order summary", () -> text(eva.getWindow().getDecorView(), R.id.car_name).equals("王车主"));

        TagFlowLayout tags = eva.findViewById(R.id.flowlayout);
        // The tag layout fills only once its lists arrive; the bad grade then replaces them with
        // three negative tags.
        AppHarness.await("the tag lists", () -> tags.getChildCount() > 0);
        AppHarness.tap(eva.findViewById(R.id.rate_grade_bad));
        AppHarness.await("the negative tags", () -> tags.getChildCount() == 3
                && "车况差".equals(((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString()));
        // Tapping tag 1 writes its text into eav_et, as the next assertion shows.
        AppHarness.tap(tags.getChildAt(1));
        assertEquals("车况差", ((EditText) eva.findViewById(R.id.eav_et)).getText().toString());
        // The owner's evaluation is stored on the server before the driver sends theirs, so the
        // finished row can show the owner's grade.
        BackendServer.ownerEvaluate(orderId, 2, "准时");
        AppHarness.tap(eva.findViewById(R.id.button_tv));
        AppHarness.await("the evaluation sent", eva::isFinishing);
        // The evaluation screen finishes with result code 400, and the order screen is then found
        // on tab 3.
        assertEquals(400, Shadows.shadowOf(eva).getResultCode());

        assertEquals(3, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        // Tab 3 hosts the page whose "status" argument is 5, the finished orders.
        IListview done = list(orders, TaskOrderChildItemFragment.class, 5);
        AppHarness.await("the order in 已完成 with the owner's grade", () -> items(done) == 1
                && "好评".equals(text(row(done, 0), R.id.tv_evalue)) && row(done, 0).findViewById(R.id.tv_evalue).isShown());
    }

    /**
     * A row opens the detail; status 2 offers cancel, which reloads it as
     * cancelled; a finished order (status 4) offers "评价".
     */
    @Test
    public void orderDetailFollowsTheOrderStatus() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        TaskOrderActivity orders = ordersInProgress(main, 1);
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);
        // clickRow first clears the recorded starts, so the record that follows is this tap's
        // detail screen.
        clickRow(going, 0);
        Activity detail = AppHarness.next(orders);
        assertEquals(TaskOrderDetailActivity.class, detail.getClass());
        AppHarness.await("the detail", () -> "进行中".equals(text(detail, R.id.status_name)));
        assertEquals("王车主", text(detail, R.id.car_name));
        assertEquals("少于10", text(detail, R.id.jyinum));
        // For an order with status 2, bottom_tools is shown with "本单完成" on its right button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_tools).getVisibility());
        assertEquals("本单完成", text(detail, R.id.button_right));

        AppHarness.tap(detail.findViewById(R.id.tv_xieyi));
        // tv_xieyi's start is read from Robolectric's record of started activities.
        Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // button_left opens the cancel dialog; yes_tv is tapped without picking a reason and the
        // order is still cancelled.
        AppHarness.tap(detail.findViewById(R.id.button_left));
        View dialog = dialog(detail, CancleDilog.class).getView();
        AppHarness.tap(dialog.findViewById(R.id.yes_tv));
        AppHarness.await("the detail reloaded as cancelled", () -> "已取消".equals(text(detail, R.id.status_name)));
        // A cancelled order's detail hides the whole bottom bar.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_tools).getVisibility());

        // A second order the owner marks finished: it waits in 待评论 and its detail offers "评价".
        TaskOrderActivity again = ordersInProgress(main, 3);
        // The order is finished on the server before tab 2, the page with "status" 4, is shown, so
        // that page loads it.
        BackendServer.ownerFinish(orderIdOf(list(again, TaskOrderChildItemFragment.class, 2)));
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(2);
        IListview toEvaluate = list(again, TaskOrderChildItemFragment.class, 4);
        AppHarness.await("the order in 待评论", () -> items(toEvaluate) == 1);
        // In this list the cancel button's text becomes "评价".
        assertEquals("评价", text(row(toEvaluate, 0), R.id.cancle_tv));
        clickRow(toEvaluate, 0);
        Activity finished = AppHarness.next(again);
        AppHarness.await("the finished order's detail", () -> "待评价".equals(text(finished, R.id.status_name)));
        assertEquals("评价", text(finished, R.id.button_right));
        // On the finished order, button_right starts the evaluation screen.
        AppHarness.tap(finished.findViewById(R.id.button_right));
        assertEquals(TaskOrderEvaActivity.class, AppHarness.next(finished).getClass());
    }

    /** "联系车主" in the list and in the detail dials the owner. */
    @Test
    public void callTheOwnerAboutAnOrder() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        TaskOrderActivity orders = ordersInProgress(main, 1);
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);
        // assertDial takes the next recorded start and checks for an ACTION_DIAL intent with a
        // tel: URI.
        AppHarness.tap(row(going, 0).findViewById(R.id.contact_tv));
        assertDial(OWNER1);

        // The dial record was taken by assertDial, and clickRow clears whatever remains before the
        // detail opens.
        clickRow(going, 0);
        Activity detail = AppHarness.next(orders);
        AppHarness.await("the detail", () -> "进行中".equals(text(detail, R.id.status_name)));
        AppHarness.tap(detail.findViewById(R.id.contact_tv));
        assertDial(OWNER1);
    }

    /** System notices lose their badge when read; order notices open the task or the order. */
    @Test
    public void readSystemAndOrderNotices() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        // Claiming and confirming task 1 produce the two order notices checked later; the order
        // screen is only needed for that, so it is finished.
        ordersInProgress(main, 1).finish();
        AppHarness.tap(main.findViewById(R.id.lt_msg));
        Activity notices = AppHarness.next(main);
        assertEquals(SystemNotifyActivity.class, notices.getClass());
        // On this screen, "status" 1 is the system notices page and "status" 2 the order notices
        // page.
        IListview system = list(notices, SystemNotifyFragment.class, 1);
        AppHarness.await("two notices", () -> items(system) == 2);
        assertEquals("安全提醒", text(row(system, 0), R.id.title));
        // An unread notice shows its status view.
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.status).getVisibility());

        // The detail is built from a parcelled copy of the intent taken at the moment of the tap,
        // so it reflects only what the list sent.
        Activity detail = startedAcrossProcesses(() -> clickRow(system, 0));
        assertEquals(SystemNotifyDetailActivity.class, detail.getClass());
        assertEquals("请勿向陌生人转账。", text(detail, R.id.content));
        // After the click the list hides row 0's unread mark at once.
        assertEquals(View.GONE, row(system, 0).findViewById(R.id.status).getVisibility());

        ((ViewPager) notices.findViewById(R.id.viewpager)).setCurrentItem(1);
        IListview orderLog = list(notices, SystemNotifyFragment.class, 2);
        AppHarness.await("the claim and the confirmation", () -> items(orderLog) == 2);
        assertEquals("车主已确认", text(row(orderLog, 0), R.id.title));
        // Row 0, the confirmation, opens the order detail; row 1, the claim, opens the task detail
        // with the task id "1".
        clickRow(orderLog, 0);
        assertEquals(TaskOrderDetailActivity.class, AppHarness.next(notices).getClass());
        clickRow(orderLog, 1);
        Activity task = AppHarness.next(notices);
        assertEquals(TaskDetailActivity.class, task.getClass());
        assertEquals("1", task.getIntent().getStringExtra("id"));

        // Opened again, the notices come from the server: the one read has no badge any more.
        AppHarness.tap(main.findViewById(R.id.lt_msg));
        // A new visit builds new pages, so these rows show the read state stored on the server.
        IListview again = list(AppHarness.next(main), SystemNotifyFragment.class, 1);
        AppHarness.await("the notices again", () -> items(again) == 2);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.status).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.status).getVisibility());
    }

    /** The lookup from the Service tab asks before spending points, needs both numbers, shows points or the refusal. */
    @Test
    public void lookUpLicencePoints() throws Exception {
        Activity main = AppHarness.signIn(DRIVER);
        // The service tab's fragment is added with the tag "main_tab_2" and is waited for until it
        // has a view.
        AppHarness.tap(main.findViewById(R.id.main_tab_forum));
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        AppHarness.await("the service tab", () -> fm.findFragmentByTag("main_tab_2") != null && fm.findFragmentByTag("main_tab_2").getView() != null);
        NestFullGridView grid = fm.findFragmentByTag("main_tab_2").getView().findViewById(R.id.nestview);
        // clickGridItem looks for the cell by its title text, not by its position.
        clickGridItem(grid, "查违章");
        Activity search = AppHarness.next(main);
        assertEquals(SearchDetailActvity.class, search.getClass());
        AppHarness.await("the cost notice", () -> "每天每次查询需扣10积分，重复查询不扣积分".equals(text(search, R.id.searchinfo_tv)));

        AppHarness.tap(search.findViewById(R.id.search_tv));
        // Every tap on search_tv first shows a dialog; its "确定" must be pressed before any check
        // runs.
        confirmLatestDialog();
        // With both fields empty, the licence number is the first field checked.
        assertEquals("请输入驾驶证号", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_num1)).setText("110101198001010011");
        ((EditText) search.findViewById(R.id.et_num2)).setText("110100000009");
        AppHarness.tap(search.findViewById(R.id.search_tv));
        confirmLatestDialog();
        // An unmatched file number is refused with a toast, and the result panel stays hidden.
        AppHarness.await("the refusal", () -> "未查询到该驾驶证信息，请核对后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.wzdetail_lt).getVisibility());

        ((EditText) search.findViewById(R.id.et_num2)).setText("110100000001");
        AppHarness.tap(search.findViewById(R.id.search_tv));
        confirmLatestDialog();
        RecyclerView result = search.findViewById(R.id.recyclerView);
        // The matching pair returns one row, the licence points.
        AppHarness.await("the points", () -> result.getAdapter().getItemCount() == 1);
        assertEquals("9分", text(row(result, 0), R.id.fk_tv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.wzdetail_lt).getVisibility());
    }

    // ------------------------------------------------------------------ steps

    /** Claims the task from the home tab's 替班 list and returns the order screen the app opens. */
    private static TaskOrderActivity claim(Activity main, String taskId) throws Exception {
        AppHarness.tap(main.findViewById(R.id.tv_item2));
        Activity host = AppHarness.next(main);
        // The list screen's content fragment is used as an IListview.
        IListview tasks = (IListview) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.id_content);
        // rowOfId is evaluated again on every check; it returns -1 until the task's row is in the
        // adapter.
        AppHarness.await("task " + taskId + " in the list", () -> rowOfId(tasks, taskId) >= 0);
        clickRow(tasks, rowOfId(tasks, taskId));
        Activity detail = AppHarness.next(host);
        View claimButton = detail.findViewById(R.id.button_right);
        // The button can be visible before its listener is set, so both conditions are waited for.
        AppHarness.await("the claim button", () -> claimButton.getVisibility() == View.VISIBLE && claimButton.hasOnClickListeners());
        AppHarness.tap(claimButton);
        View dialog = dialog(detail, GetTaskDialog.class).getView();
        AppHarness.tap(dialog.findViewById(R.id.check_iv));
        AppHarness.tap(dialog.findViewById(R.id.gettask_sure));
        // The claim opens the order screen, started from the detail screen.
        return (TaskOrderActivity) AppHarness.next(detail);
    }

    /** Signs in, claims the task, the owner confirms; returns the order screen on "进行中" with the order listed. */
    private static TaskOrderActivity ordersInProgress(Activity main, int taskId) throws Exception {
        // The int id becomes the String that claim matches against getId, e.g. 3 becomes "3".
        TaskOrderActivity orders = claim(main, "" + taskId);
        // The server confirms before the tab changes, so the status-2 page loads with the order
        // already in it.
        BackendServer.ownerConfirm(taskId);
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        IListview going = list(orders, TaskOrderChildItemFragment.class, 2);
        AppHarness.await("the order in 进行中", () -> items(going) == 1);
        return orders;
    }

    /**
     * The screen the action starts, built from its intent as it was when sent: a host passes intents between
     * processes as parcels, so what the sender changes afterwards in an object it put in the intent is not seen.
     */
    private static Activity startedAcrossProcesses(Runnable action) throws ClassNotFoundException {
        // A one-element array, so the anonymous monitor can store the copy it makes.
        final Intent[] sent = new Intent[1];
        // While it is added, Instrumentation calls onStartActivity for every start; returning null
        // lets each start go on as usual.
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                // Writing the intent, rewinding to position 0 and reading it back yields a copy
                // that holds the intent's state at that moment.
                Parcel p = Parcel.obtain();
                intent.writeToParcel(p, 0);
                p.setDataPosition(0);
                sent[0] = Intent.CREATOR.createFromParcel(p);
                // The parcel is released only after createFromParcel has read everything from it.
                p.recycle();
                return null;
            }
        };
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.addMonitor(monitor);
        try {
            action.run();
        } finally {
            instrumentation.removeMonitor(monitor);
        }
        assertNotNull("nothing started", sent[0]);
        // Gives the extras the test's class loader, so the app's own Parcelable classes can be
        // read back from them.
        sent[0].setExtrasClassLoader(OrderJobsTest.class.getClassLoader());
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> cls = Class.forName(sent[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Builds and sets up a new activity from the copy, instead of using the one the tap itself
        // started.
        return Robolectric.buildActivity(cls, sent[0]).setup().get();
    }

    // ------------------------------------------------------------------ views

    private static Fragment page(Activity host, Class<? extends Fragment> cls, int status) {
        // Returns the first fragment of the class whose "status" argument equals status; a
        // negative status matches any, and getArguments is then never called.
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && (status < 0 || f.getArguments().getInt("status") == status)) {
                return f;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName() + " " + status);
    }

    /**
     * Retries page inside AppHarness.await, treating its AssertionError as "not yet", and returns
     * once the page has a view.
     */
    private static IListview list(Activity host, Class<? extends Fragment> cls, int status) {
        final Fragment[] found = new Fragment[1];
        AppHarness.await("the page " + cls.getSimpleName(), () -> {
            try {
                found[0] = page(host, cls, status);
                return found[0].getView() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        return (IListview) found[0];
    }

    /**
     * A missing adapter or item list counts as 0, so awaits can poll before the first load.
     */
    private static int items(IListview l) {
        RecyclerAdapter<?> adapter = l.getAdapter();
        return adapter == null || adapter.getmItems() == null ? 0 : adapter.getmItems().size();
    }

    /**
     * Calls getId on each row by reflection; it matches only when getId returns a String equal to
     * id, and a row class without getId raises an AssertionError.
     */
    private static int rowOfId(IListview l, String id) {
        List<?> rows = l.getAdapter().getmItems();
        for (int i = 0; i < rows.size(); i++) {
            try {
                if (id.equals(rows.get(i).getClass().getMethod("getId").invoke(rows.get(i)))) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return -1;
    }

    private static View row(IListview l, int position) {
        return row(l.getRecyclerView(), position);
    }

    /**
     * Measures and lays out at exactly 1080 by 8000 pixels, so holders are bound for the rows
     * within that area; a row outside it fails the assertNotNull.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void clickRow(IListview l, int position) {
        // Clears earlier recorded starts, so the next getNextStartedActivity returns what this tap
        // started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHarness.tap(row(l, position));
    }

    /** The count badge of the order screen's tab, null when hidden. */
    private static String badge(TaskOrderActivity orders, int tab) {
        TabLayout tabs = orders.findViewById(R.id.mTabLayout);
        // The count view exists only on a tab with a custom view; without one the badge counts as
        // hidden.
        View custom = tabs.getTabAt(tab).getCustomView();
        if (custom == null) {
            return null;
        }
        TextView num = custom.findViewById(R.id.tab_unread_notify);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : null;
    }

    /**
     * Polls find until the dialog fragment is present and has its view, then casts it to the
     * requested class.
     */
    private static <T extends Fragment> T dialog(Activity host, Class<T> cls) {
        final Object[] found = new Object[1];
        AppHarness.await("the " + cls.getSimpleName(), () -> {
            found[0] = find(((FragmentActivity) host).getSupportFragmentManager(), cls);
            return found[0] != null && ((Fragment) found[0]).getView() != null;
        });
        return cls.cast(found[0]);
    }

    /**
     * Searches depth-first, descending into the child fragment managers of added fragments; an
     * instance already being removed is skipped, so a dismissed dialog is not returned.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && !f.isRemoving()) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), cls);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The children of a NestFullListView are its rows in order, so position indexes the child
     * directly.
     */
    private static void clickListItem(NestFullListView list, int position) {
        AppHarness.tap(list.getChildAt(position));
    }

    /**
     * The grid's children are row groups whose cells hold R.id.title; contentEquals compares the
     * string against the CharSequence the TextView returns.
     */
    private static void clickGridItem(NestFullGridView grid, String title) {
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                TextView t = line.getChildAt(c).findViewById(R.id.title);
                if (t != null && title.contentEquals(t.getText())) {
                    AppHarness.tap(line.getChildAt(c));
                    return;
                }
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Presses the right-hand button ("确定") of the MyDialog shown last. */
    private static void confirmLatestDialog() {
        // The latest dialog must still be showing, so a dialog closed by an earlier step is not
        // pressed again.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        View ok = findText(d.getWindow().getDecorView(), "确定");
        assertNotNull("no 确定 in the dialog", ok);
        AppHarness.tap(ok);
        // Waits until that same dialog has closed.
        AppHarness.await("the dialog closed", () -> !d.isShowing());
    }

    /**
     * Depth-first search for a clickable TextView with exactly this text; a non-clickable label
     * with the same text is passed over.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isClickable()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertDial(String mobile) {
        // Takes one recorded start, so each call checks a different intent.
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getData().toString());
    }

    /** The order id of the first row, read from the intent its tap sends to the detail screen. */
    private static int orderIdOf(IListview rv) {
        // Taps row 0 and consumes the detail's start record; parseInt throws if the "id" extra is
        // not a decimal number.
        clickRow(rv, 0);
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Integer.parseInt(detail.getStringExtra("id"));
    }
}
