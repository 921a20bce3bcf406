/*
 * Robolectric tests that sign in, open the publish tab and follow each tap through the Intent it
 * starts, covering the frequent-route list, adding a route, a route's task list, the contact
 * history and the resume entries. The phone numbers act as different accounts: 13800000001 has no
 * resume, 13800000002 is unverified and 13800000003 has a published resume. Lists, toasts and
 * dialogs appear asynchronously, so each check that depends on them follows an AppHarness.await
 * that polls until its condition holds. The pick helper drives the city chooser dialog for both
 * ends of a route.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.dialog.ChoseCityDilog;
import com.garreno.rsj.ui.home.AddLineActivity;
import com.garreno.rsj.ui.home.FindCarHistoryActivity;
import com.garreno.rsj.ui.pubjob.PubjobActivity;
import com.garreno.rsj.ui.task.TaskTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static com.garreno.rsj.TaskJobsTest.clickText;
import static com.garreno.rsj.TaskJobsTest.confirmDialog;
import static com.garreno.rsj.AppHarness.dialog;
import static com.garreno.rsj.TaskJobsTest.dialogMessage;
import static com.garreno.rsj.TaskJobsTest.findText;
import static com.garreno.rsj.TaskJobsTest.hosted;
import static com.garreno.rsj.TaskJobsTest.open;
import static com.garreno.rsj.TaskJobsTest.rowWith;
import static com.garreno.rsj.TaskJobsTest.rows;
import static com.garreno.rsj.AppHarness.started;
import static com.garreno.rsj.TaskJobsTest.tab;
import static com.garreno.rsj.AppHarness.tap;
import static com.garreno.rsj.TaskJobsTest.taskList;
import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Frequent routes, adding a route, a route's tasks, the contact history and the publish hub, run from the
 * app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

    @Before
    public void setUp() {
        // Runs before each test so the sign-in and every list load inside the test have a backend
        // to answer them.
        AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after each test so activities opened in one test are not still around in the next.
        AppHarness.closeScreens();
    }

    /** "我的路线" starts empty, adds a route from its empty view, lists it with its task count, and deletes it in edit mode. */
    @Test
    public void myRoutesAreAddedListedAndDeleted() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // Tab index 1 is the publish hub in every test here, and lt_mine_2 is its "我的路线" entry.
        tap(tab(main, 1).getView().findViewById(R.id.lt_mine_2));
        // started() yields the Intent the last tap launched; here it is the generic host, whose
        // "title" extra names the screen.
        Intent hostIntent = started();
        assertEquals("我的路线", hostIntent.getStringExtra("title"));
        // The host is built through controller instead of open so the test keeps its
        // ActivityController and can pause and resume it after the add screen closes.
        ActivityController<? extends Activity> host = controller(hostIntent);
        Fragment routes = hosted(host.get());
        RecyclerView rv = routes.getView().findViewById(R.id.recyclerView);
        // While there are no routes, the list's only content is the add link, and the top_line
        // header stays hidden.
        AppHarness.await("the empty view", () -> findText(rv, "立即添加路线") != null);
        assertEquals(View.GONE, routes.getView().findViewById(R.id.top_line).getVisibility());

        clickText(rv, "立即添加路线");
        Activity add = open(started());
        // "不限" is absent here, so the city itself is chosen and "广州市" is both the waited-for name
        // and the tapped one.
        pick((AppCompatActivity) add, R.id.start_ll, "广东省", "广州市", "广州市");
        // Shown "北京市" is only waited for, to know the cities loaded; "不限" is what gets tapped,
        // meaning the whole province.
        pick((AppCompatActivity) add, R.id.end_ll, "北京市", "北京市", "不限");
        tap(add.findViewById(R.id.sure_tv));
        AppHarness.await("the route saved", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes the add screen as well as showing the toast.
        assertTrue(add.isFinishing());

        // Brings the kept host back to the foreground after the add screen, and the list is then
        // expected to show the new route.
        host.pause().resume();
        AppHarness.await("the route listed", () -> rows(rv) == 1);
        // The header counts saved routes out of a limit, so one route reads as 1/10.
        assertEquals("常出路线  (1/10)", text(routes.getView(), R.id.line_number));
        View row = rv.getChildAt(0);
        assertEquals("广州市", text(row, R.id.start_address_tv));
        assertEquals("北京市", text(row, R.id.end_address_tv));
        // The new Guangzhou to Beijing route matches one task from the backend, the same task
        // found by "600" in the route task test.
        assertEquals("1", text(row, R.id.taskcount));
        // Delete buttons stay hidden until edit mode is on.
        assertEquals(View.GONE, row.findViewById(R.id.delete_tv).getVisibility());

        // line_state toggles edit mode, and its label switches from "编辑" to "完成".
        tap(routes.getView().findViewById(R.id.line_state));
        assertEquals("完成", text(routes.getView(), R.id.line_state));
        rows(rv);
        tap(rv.getChildAt(0).findViewById(R.id.delete_tv));
        // Deleting a route asks for confirmation first; nothing is removed until the dialog's
        // right button is tapped.
        assertEquals("是否删除该线路?", dialogMessage());
        tap(confirmDialog().findViewById(R.id.widget_dialog_right));
        AppHarness.await("the list empty again", () -> findText(rv, "立即添加路线") != null);
        // Once the last route is gone the screen leaves edit mode, so the label is back to "编辑".
        assertEquals("编辑", text(routes.getView(), R.id.line_state));
    }

    /** Adding a route from the publish hub needs a departure and a destination, then saves it. */
    @Test
    public void addingARouteNeedsBothEndsThenSavesIt() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment pub = tab(main, 1);
        tap(pub.getView().findViewById(R.id.tv_add_2));
        AppCompatActivity add = (AppCompatActivity) open(started());
        assertEquals(AddLineActivity.class, add.getClass());

        // With both ends empty, the departure is checked first, so its toast wins.
        tap(add.findViewById(R.id.sure_tv));
        assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.start_ll, "浙江省", "杭州市", "杭州市");
        tap(add.findViewById(R.id.sure_tv));
        // With only the departure set, the destination check is the one that fails.
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.end_ll, "广东省", "广州市", "广州市");
        assertEquals("杭州市", text(add, R.id.start_tv));
        tap(add.findViewById(R.id.sure_tv));
        AppHarness.await("the route saved", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add screen sets result code 400 when the save succeeds.
        assertEquals(400, Shadows.shadowOf(add).getResultCode());

        // Opening "我的路线" afterwards shows that the route was stored, not just accepted by the
        // form.
        tap(pub.getView().findViewById(R.id.lt_mine_2));
        RecyclerView rv = hosted(open(started())).getView().findViewById(R.id.recyclerView);
        // The single row must carry both city names, departure and destination.
        AppHarness.await("the saved route", () -> rows(rv) == 1 && findText(rv, "杭州市") != null && findText(rv, "广州市") != null);
    }

    /** A route row opens the task list of that route, with the route's names and only the filter button. */
    @Test
    public void aRouteRowListsTheTasksOnThatRoute() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment pub = tab(main, 1);
        tap(pub.getView().findViewById(R.id.tv_add_2));
        Activity add = open(started());
        pick((AppCompatActivity) add, R.id.start_ll, "广东省", "广州市", "广州市");
        pick((AppCompatActivity) add, R.id.end_ll, "北京市", "北京市", "不限");
        tap(add.findViewById(R.id.sure_tv));
        // Waits on the add screen finishing rather than on the toast; either marks a finished
        // save.
        AppHarness.await("the route saved", () -> add.isFinishing());

        tap(pub.getView().findViewById(R.id.lt_mine_2));
        RecyclerView routes = hosted(open(started())).getView().findViewById(R.id.recyclerView);
        AppHarness.await("the route", () -> rows(routes) == 1);
        // Tapping a route row opens the generic host with TaskTabFragment for that route.
        tap(routes.getChildAt(0));
        Activity host = open(started());
        assertEquals(CommonFragmentActivity.class, host.getClass());
        Fragment tasks = hosted(host);
        assertEquals(TaskTabFragment.class, tasks.getClass());
        RecyclerView rv = tasks.getView().findViewById(R.id.recyclerView);
        // The route's one task is recognized by its "600" text.
        AppHarness.await("the route's task", () -> rows(rv) == 1 && findText(rv, "600") != null);
        // The line_fl header appears only for a route's task list and shows the route's two ends.
        assertEquals(View.VISIBLE, tasks.getView().findViewById(R.id.line_fl).getVisibility());
        assertEquals("广州市", text(tasks.getView(), R.id.line_start));
        assertEquals("北京市", text(tasks.getView(), R.id.end_start));
        // Of the sort buttons, sort_1 is hidden and sort_5, the filter, stays visible.
        assertEquals(View.GONE, tasks.getView().findViewById(R.id.sort_1).getVisibility());
        assertEquals(View.VISIBLE, tasks.getView().findViewById(R.id.sort_5).getVisibility());
    }

    /** The contact history (started directly: nothing in the app opens it) lists the owner called, and dials again. */
    @Test
    public void contactHistoryListsTheOwnerCalledAndDialsAgain() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        Fragment list = taskList(main, R.id.tv_item2);
        RecyclerView tasks = list.getView().findViewById(R.id.recyclerView);
        AppHarness.await("the tasks", () -> rowWith(tasks, "600") != null);
        // Calling from the task row is what puts the owner into the contact history checked below.
        tap(rowWith(tasks, "600").findViewById(R.id.iv_call));
        assertEquals(Intent.ACTION_DIAL, started().getAction());

        // Built directly with setup() because no screen in the app starts it.
        Activity history = Robolectric.buildActivity(FindCarHistoryActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.recyclerView);
        AppHarness.await("the contact", () -> rows(rv) == 1 && findText(rv, "王车主") != null);
        // sign_tv holds a contact-time label followed by the time, so only the prefix is fixed.
        assertTrue(text(rv.getChildAt(0), R.id.sign_tv).startsWith("联系时间："));
        tap(rv.getChildAt(0).findViewById(R.id.attend));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing again uses the owner's number as a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** With a published resume, the publish hub opens "我的求职". */
    @Test
    public void publishHubOpensMyResume() throws Exception {
        Activity main = AppHarness.signIn("13800000003");
        // With a published resume, tv_add_1 opens the generic host; only the Intent is checked, so
        // the fragment is never created.
        tap(tab(main, 1).getView().findViewById(R.id.tv_add_1));
        Intent mine = started();
        assertEquals(CommonFragmentActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("我的求职", mine.getStringExtra("title"));
        // The host picks its fragment from the fully qualified class name in the "fragmentClass"
        // extra.
        assertEquals("com.garreno.rsj.ui.pubjob.PubJobFragmentA", mine.getStringExtra("fragmentClass"));
    }

    /** Without a resume, "我的求职" in the publish hub opens the resume form. */
    @Test
    public void publishHubOpensTheResumeFormWithoutAResume() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        // lt_mine_1 is the hub's "我的求职" entry; with no resume it starts the resume form directly
        // instead of the host.
        tap(tab(main, 1).getView().findViewById(R.id.lt_mine_1));
        assertEquals(PubjobActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A user without verification gets the verification offer from the resume and route entries, nothing else. */
    @Test
    public void publishHubSendsAnUnverifiedUserToVerification() throws Exception {
        Activity main = AppHarness.signIn("13800000002");
        Fragment pub = tab(main, 1);
        tap(pub.getView().findViewById(R.id.tv_add_1));
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        // The left button closes the offer without going to verification, so the route entry can
        // be tried next.
        tap(confirmDialog().findViewById(R.id.widget_dialog_left));
        tap(pub.getView().findViewById(R.id.tv_add_2));
        assertEquals("您还没有进行身份认证,立即前往?", dialogMessage());
        // Lets any delayed work run for 500 ms so a late activity start would show up in the check
        // below.
        AppHarness.idle(500);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        // Resolves the Intent's component name to its class; asSubclass throws ClassCastException
        // if it is not an Activity, and ClassNotFoundException passes to the test.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the hosted fragment has
        // its view when the test reads it.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Opens the city chooser of the row, taps the province, waits for its cities (one of them, shown, named),
     * taps the city ("不限" = the whole province), and confirms.
     */
    private static void pick(AppCompatActivity add, int row, String province, String shown, String city) {
        tap(add.findViewById(row));
        // The chooser is a ChoseCityDilog found by class in the activity's support fragment
        // manager, so it exists only once shown.
        AppHarness.await("the city chooser", () -> dialog(add.getSupportFragmentManager(), ChoseCityDilog.class) != null);
        // Province and city lists live in the dialog's own window, not in the activity's view
        // tree.
        View chooser = dialog(add.getSupportFragmentManager(), ChoseCityDilog.class).getDialog().getWindow().getDecorView();
        RecyclerView provinces = chooser.findViewById(R.id.chose_city_rv_province);
        RecyclerView cities = chooser.findViewById(R.id.chose_city_rv_city);
        // Provinces load asynchronously, so the tap waits until the wanted name is in the list.
        AppHarness.await("the provinces", () -> findText(provinces, province) != null);
        clickText(provinces, province);
        // The city list refills after a province tap; waiting for a real city name confirms the
        // right province loaded, even when the tapped entry is "不限".
        AppHarness.await("the cities of " + province, () -> findText(cities, shown) != null);
        clickText(cities, city);
        tap(chooser.findViewById(R.id.chose_city_sure));
        // Waits for dismissal so the next pick or the save tap does not hit the old dialog.
        AppHarness.await("the chooser closed", () -> dialog(add.getSupportFragmentManager(), ChoseCityDilog.class) == null);
    }
}
