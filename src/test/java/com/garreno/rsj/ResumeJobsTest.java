/*
 * Robolectric tests of job-seeking resumes: publishing, editing, browsing, filtering, calling a
 * seeker and recording or playing a voice note, each run on one of four accounts with known server
 * states. Tests reach the screens from the main tabs (openFromPubTab, openFromHome), and every
 * screen started for a result is handed back by back(), which the test must call after each child
 * finishes or the parent never sees the result. View helpers find text only in visible views and
 * tap the nearest ancestor with a click listener, lay views out at a fixed size so RecyclerView
 * holders and ViewPager pages exist, and find dialog fragments through nested fragment managers.
 * Server effects are checked by reopening a screen, or through BackendServer.contacts().
 */
package com.garreno.rsj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.dialog.ChoseCityDilog;
import com.garreno.rsj.ui.dialog.DistanceListDialog;
import com.garreno.rsj.ui.dialog.FilterDilog;
import com.garreno.rsj.ui.dialog.LingzhengDialog;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.dialog.RecordDilog;
import com.garreno.rsj.ui.home.AddLineActivity;
import com.garreno.rsj.ui.pubjob.PubJobBuchongActivity;
import com.garreno.rsj.ui.pubjob.PubJobDetailActvity;
import com.garreno.rsj.ui.pubjob.PubJobFragment;
import com.garreno.rsj.ui.pubjob.PubJobFragmentA;
import com.garreno.rsj.ui.pubjob.PubJonFragmentB;
import com.garreno.rsj.ui.pubjob.PubjobActivity;
import com.garreno.rsj.ui.pubjob.PubjonChoseModeActivity;
import com.garreno.rsj.ui.task.BaseSortFragment;
import com.garreno.rsj.ui.task.TaskPersonEvaActvity;
import com.garreno.toolslibrary.base.IListview;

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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job-seeking resumes, the voice note (RecordDilog) and the dialog nothing in the app shows
 * (LingzhengDialog). 13800000001 is a verified driver without a resume, 13800000003 one with a resume,
 * 13800000002 an unverified user, 13800000004 one whose identity is under review.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    /**
     * The class comment gives each account's server state; WITH_RESUME is also the number dialed
     * for that account's resume.
     */
    private static final String NO_RESUME = "13800000001";
    private static final String UNVERIFIED = "13800000002";
    private static final String WITH_RESUME = "13800000003";
    private static final String IDENTITY_IN_REVIEW = "13800000004";

    @Before
    public void setUp() {
        AppHarness.startBackend();
    }

    /** Runs what the last tap posted: ButterKnife re-enables its clicks (a static flag) from the main looper. */
    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    /** Publish a resume from the "发布" tab, field by field, then see it as "我的求职". */
    @Test
    public void publishAResumeFromThePubTab() throws Exception {
        Activity main = AppHarness.signIn(NO_RESUME);
        PubjobActivity pub = (PubjobActivity) openFromPubTab(main);
        // Driving years, licence class and first-licence date are filled in from the profile, so
        // they are waited for before any tap.
        AppHarness.await("the prefill from the profile", () -> "8".equals(text(pub, R.id.jialing_et)));
        assertEquals("A2", text(pub, R.id.zhunjia_tv));
        assertEquals("2016-05", text(pub, R.id.chuci_tv));

        // Each submitExpecting checks only the latest toast, so fields are filled one at a time in
        // the order the form checks them.
        submitExpecting(pub, "请阅读并同意协议");
        AppHarness.tap(pub.findViewById(R.id.xieyi_tv));
        submitExpecting(pub, "请选择求职路线");

        AppHarness.tap(pub.findViewById(R.id.ltrouter));
        Activity line = AppHarness.next(pub);
        assertEquals(AddLineActivity.class, line.getClass());
        // The city name can match the province's, as for 北京市; pickRegion accepts either at row 1.
        pickRegion(line, R.id.start_ll, "北京市", "北京市");
        pickRegion(line, R.id.end_ll, "上海市", "上海市");
        AppHarness.tap(line.findViewById(R.id.sure_tv));
        // AddLineActivity finished itself on sure_tv; back delivers its result, which fills the
        // two address fields.
        back(line, pub);
        assertEquals("北京市", text(pub, R.id.start_address_tv));
        assertEquals("上海市", text(pub, R.id.end_address_tv));
        submitExpecting(pub, "请输入年龄");

        ((EditText) pub.findViewById(R.id.age_et)).setText("35");
        ((EditText) pub.findViewById(R.id.addr_et)).setText("河北保定");
        submitExpecting(pub, "请选择上车时间");
        AppHarness.tap(pub.findViewById(R.id.ltsctime));
        // The date dialog's "确定" without a change gives today, compared as yyyy-MM-dd; Locale.US
        // keeps the digits ASCII.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(pub, R.id.sctime_tv));
        submitExpecting(pub, "请选择常开车辆类型");

        Activity vehicle = choose(pub, R.id.ltchkcl, "车辆信息");
        tap(vehicle, "4.2米");
        // Only 6.8米 reaches the result, so the second length tapped replaces the first.
        tap(vehicle, "6.8米");
        okAndBack(vehicle, pub);
        assertEquals("厢式货车/6.8米", text(pub, R.id.chkcl_tv));
        Activity papers = choose(pub, R.id.ltzhjlxing, "证件信息");
        tap(papers, "已过实习期");
        okAndBack(papers, pub);
        assertEquals("已过实习期/道路货物运输从业资格证", text(pub, R.id.zhjlxing_tv));
        Activity tags = choose(pub, R.id.chose_biaoqian_ll, "选择标签");
        tap(tags, "不抽烟");
        tap(tags, "会修车");
        okAndBack(tags, pub);
        assertEquals("不抽烟/会修车", text(pub, R.id.biaoqian_tv));

        AppHarness.tap(pub.findViewById(R.id.beizhu_tv));
        Activity remark = AppHarness.next(pub);
        assertEquals(PubJobBuchongActivity.class, remark.getClass());
        ((EditText) remark.findViewById(R.id.buchong_et)).setText("能跑夜路");
        AppHarness.tap(remark.findViewById(R.id.tv_sure));
        back(remark, pub);
        assertEquals("能跑夜路", text(pub, R.id.beizhu_tv));

        AppHarness.tap(pub.findViewById(R.id.sure_tv));
        // The success toast and pub finishing are waited for together.
        AppHarness.await("the resume added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) && pub.isFinishing());

        // The publish entry now opens the saved resume, loaded from the server.
        PubJobFragmentA mine = myResume(openFromPubTab(main));
        View v = mine.getView();
        AppHarness.await("my resume", () -> "北京市".equals(text(v, R.id.start_address_tv)));
        assertEquals("上海市", text(v, R.id.end_address_tv));
        assertEquals("35", text(v, R.id.age_et));
        assertEquals("河北保定", text(v, R.id.addr_et));
        assertEquals("2016-05", text(v, R.id.chuci_tv));
        assertEquals(today, text(v, R.id.sctime_tv));
        assertEquals("厢式货车/6.8米", text(v, R.id.chkcl_tv));
        assertEquals("已过实习期/道路货物运输从业资格证", text(v, R.id.zhjlxing_tv));
        assertEquals("不抽烟/会修车", text(v, R.id.biaoqian_tv));
        assertEquals("能跑夜路", text(v, R.id.beizhu_tv));
        // The published resume's switch starts out checked.
        assertTrue(((Switch) v.findViewById(R.id.sw_status)).isChecked());
    }

    /** A newly verified driver: the licence type and first-licence date of the approval prefill the resume form. */
    @Test
    public void licenceApprovalPrefillsTheResumeForm() throws Exception {
        // Approval is stored on the server before sign-in, so the form reads the approved licence
        // data.
        BackendServer.approveVerification(IDENTITY_IN_REVIEW, "A1", "2015-03-01");
        PubjobActivity pub = (PubjobActivity) openFromPubTab(AppHarness.signIn(IDENTITY_IN_REVIEW));
        AppHarness.await("the prefill from the licence", () -> "A1".equals(text(pub, R.id.zhunjia_tv)));
        assertEquals("2015-03-01", text(pub, R.id.chuci_tv));
    }

    /** Each chooser refuses an empty choice; the remark screen closed by a tap outside changes nothing. */
    @Test
    public void choosersRefuseAnEmptyChoice() throws Exception {
        PubjobActivity pub = (PubjobActivity) openFromPubTab(AppHarness.signIn(NO_RESUME));
        // The prefilled value is waited for before any chooser is opened.
        AppHarness.await("the option lists", () -> "8".equals(text(pub, R.id.jialing_et)));

        Activity vehicle = choose(pub, R.id.ltchkcl, "车辆信息");
        tap(vehicle, "厢式货车");
        // okExpecting asserts that the chooser is still open, so the same chooser takes the next
        // attempt.
        okExpecting(vehicle, "请选择车型");
        tap(vehicle, "厢式货车");
        tap(vehicle, "4.2米");
        okExpecting(vehicle, "请选择车长");

        Activity tags = choose(pub, R.id.chose_biaoqian_ll, "选择标签");
        okExpecting(tags, "请选择标签类型");

        AppHarness.tap(pub.findViewById(R.id.beizhu_tv));
        Activity remark = AppHarness.next(pub);
        // The remark screen opens with no children in its nestview.
        assertEquals(0, ((ViewGroup) remark.findViewById(R.id.nestview)).getChildCount());
        ((EditText) remark.findViewById(R.id.buchong_et)).setText("不要了");
        // A tap on sv_scoll finishes the remark screen without saving, so after back the remark
        // field is still empty.
        AppHarness.tap(remark.findViewById(R.id.sv_scoll));
        assertTrue(remark.isFinishing());
        back(remark, pub);
        assertEquals("", text(pub, R.id.beizhu_tv));
    }

    /** Hide my resume, meet the VIP gate on "刷新", edit the remark and the tags; a new visit shows the server's state. */
    @Test
    public void manageMyPublishedResume() throws Exception {
        Activity main = AppHarness.signIn(WITH_RESUME);
        Activity host = openFromPubTab(main);
        PubJobFragmentA mine = myResume(host);
        View v = mine.getView();
        AppHarness.await("my resume", () -> "天河区".equals(text(v, R.id.start_address_tv)));
        assertEquals("朝阳区,浦东新区", text(v, R.id.end_address_tv));
        assertEquals("不抽烟/熟悉长途", text(v, R.id.biaoqian_tv));
        Switch open = v.findViewById(R.id.sw_status);
        assertTrue(open.isChecked());

        // Turning the switch off hides the resume on the server, and the reload at the end finds
        // it off.
        AppHarness.tap(open);
        AppHarness.await("the resume hidden", () -> "求职信息已隐藏".equals(ShadowToast.getTextOfLatestToast()));
        // For this account "刷新" shows the VIP dialog.
        AppHarness.tap(v.findViewById(R.id.flesh_tv));
        assertNotNull(dialog(host, OpenVip2Dialog.class));

        AppHarness.tap(v.findViewById(R.id.beizhu_tv));
        Activity remark = AppHarness.next(host);
        EditText remarkText = remark.findViewById(R.id.buchong_et);
        assertEquals("吃苦耐劳", remarkText.getText().toString());
        remarkText.setText("吃苦耐劳，会修车");
        AppHarness.tap(remark.findViewById(R.id.tv_sure));
        // The remark screen's result reaches the host only through back, and the "修改成功" toast
        // follows it.
        back(remark, host);
        awaitToast("修改成功");

        Activity tags = choose(host, R.id.chose_biaoqian_ll, "选择标签");
        tap(tags, "会修车");
        // Resets the toast record, so awaitToast cannot match the earlier "修改成功".
        ShadowToast.reset();
        okAndBack(tags, host);
        awaitToast("修改成功");

        // A new visit loads everything from the server, so these checks show what was saved there.
        View again = myResume(openFromPubTab(main)).getView();
        AppHarness.await("my resume reloaded", () -> "吃苦耐劳，会修车".equals(text(again, R.id.beizhu_tv)));
        assertEquals("会修车", text(again, R.id.biaoqian_tv));
        assertFalse(((Switch) again.findViewById(R.id.sw_status)).isChecked());
    }

    /** Browse resumes from the home grid, filter by licence, open one (marked read) and call the seeker (recorded). */
    @Test
    public void browseFilterAndCallAJobSeeker() throws Exception {
        Activity main = AppHarness.signIn(NO_RESUME);
        Activity host = openFromHome(main);
        IListview resumes = content(host);
        // The list holds three items, which the label counts as the resumes plus the banner.
        AppHarness.await("the resumes and the banner", () -> items(resumes) == 3);
        assertEquals("刘师傅", text(row(resumes, 0), R.id.car_name));
        assertEquals("交易少于10", text(row(resumes, 0), R.id.jyinum_tv));

        // filterBy replaces the licence filter each time, so B2 is not combined with A2.
        filterBy(host, "A2");
        AppHarness.await("no A2 resume", () -> items(resumes) == 0);
        filterBy(host, "B2");
        AppHarness.await("the B2 resume", () -> items(resumes) == 2);

        AppHarness.tap(row(resumes, 0));
        Activity detail = AppHarness.next(host);
        assertEquals(PubJobDetailActvity.class, detail.getClass());
        AppHarness.await("the resume detail", () -> "刘师傅".equals(text(detail, R.id.car_name)));
        assertEquals("39岁", text(detail, R.id.age_tv));
        assertEquals("湖南长沙", text(detail, R.id.addr_tv));
        assertEquals("5年", text(detail, R.id.jialing_tv));
        assertEquals("2019-03", text(detail, R.id.ccilzheng_tv));
        // A read row draws its start address in #999999.
        AppHarness.await("the row marked read", () ->
                ((TextView) row(resumes, 0).findViewById(R.id.start_address_tv)).getCurrentTextColor() == Color.parseColor("#999999"));

        AppHarness.tap(detail.findViewById(R.id.button_tv));
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + WITH_RESUME, dial.getData().toString());
        // The contact is stored by the seeker's user id "5", not by the number dialed.
        AppHarness.await("the contact recorded by user id", () -> BackendServer.contacts().stream().anyMatch(c -> "5".equals(c.get("target"))));
        AppHarness.tap(detail.findViewById(R.id.ltpingaji));
        assertEquals(TaskPersonEvaActvity.class, AppHarness.next(detail).getClass());
    }

    /** The distance button keeps the resumes whose route lies within the chosen range. */
    @Test
    public void distanceRangeKeepsTheResumesWithin() throws Exception {
        Activity host = openFromHome(AppHarness.signIn(NO_RESUME));
        IListview resumes = content(host);
        AppHarness.await("the resumes and the banner", () -> items(resumes) == 3);
        // The option indexes 1 and 4 select the distance ranges the next checks expect.
        TaskJobsTest.pickFromSortBar((Fragment) resumes, R.id.sort_3, DistanceListDialog.class, 1);
        AppHarness.await("the resume within 200 km", () -> items(resumes) == 2 && "赵师傅".equals(text(row(resumes, 0), R.id.car_name)));
        TaskJobsTest.pickFromSortBar((Fragment) resumes, R.id.sort_3, DistanceListDialog.class, 4);
        AppHarness.await("the resume over 1000 km", () -> items(resumes) == 2 && "刘师傅".equals(text(row(resumes, 0), R.id.car_name)));
    }

    /** A job seeker's voice note plays from the resume detail. */
    @Test
    public void playAResumesVoiceNote() throws Exception {
        Activity host = openFromHome(AppHarness.signIn(NO_RESUME));
        IListview resumes = content(host);
        AppHarness.await("the resumes and the banner", () -> items(resumes) == 3);
        // The row is tapped by the seeker's name, so the list order does not matter.
        tap(laidOut(resumes.getRecyclerView()), "赵师傅");
        Activity detail = AppHarness.next(host);
        AppHarness.await("the voice note", () -> "3 s".equals(text(detail, R.id.tv_sencond)));
        AppHarness.playVoiceNote(detail.findViewById(R.id.yuyinplay_lt), detail.findViewById(R.id.iv_play), "http://api.example/static/voice.wav");
    }

    /** A user without identity verification is stopped at the resume row. */
    @Test
    public void unverifiedUserCannotOpenAResume() throws Exception {
        Activity host = openFromHome(AppHarness.signIn(UNVERIFIED));
        IListview resumes = content(host);
        AppHarness.await("the resumes", () -> items(resumes) == 3);
        // Cleared, so the assertNull below shows that the tap started nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppHarness.tap(row(resumes, 0));
        // Any shown dialog that is still open and has the verification prompt satisfies the check.
        assertTrue("the verification offer", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "您还没有进行身份认证,立即前往?") != null));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Nothing in the app starts the two-tab host, so it is opened here in the app's own fragment host. The
     * "my resume" tab offers to publish, the list tab shows resumes, and changing tabs closes an open filter.
     */
    @Test
    public void switchBetweenMyResumeAndTheResumeList() throws Exception {
        Activity main = AppHarness.signIn(NO_RESUME);
        // The two-tab fragment is placed in CommonFragmentActivity's content; its child fragment
        // manager holds both tabs.
        CommonFragmentActivity.show(main, null, PubJobFragment.class.getName(), null);
        Activity host = AppHarness.next(main);
        FragmentManager tabs = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.id_content)
                .getChildFragmentManager();
        AppHarness.await("the empty resume page", () -> find(tabs, PubJobFragmentA.class) != null
                && "发布求职信息".equals(text(find(tabs, PubJobFragmentA.class).getView(), R.id.re_load)));
        AppHarness.tap(find(tabs, PubJobFragmentA.class).getView().findViewById(R.id.re_load));
        assertEquals(PubjobActivity.class, AppHarness.next(host).getClass());

        AppHarness.tap(host.findViewById(R.id.tab_tv2));
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        IListview resumes = find(tabs, PubJonFragmentB.class);
        AppHarness.await("the resume list", () -> items(resumes) == 3);
        // sort_5 on the list tab opens FilterDilog.
        AppHarness.tap(((Fragment) resumes).getView().findViewById(R.id.sort_5));
        FilterDilog filter = dialog(host, FilterDilog.class);
        assertTrue(filter.getDialog().isShowing());

        AppHarness.tap(host.findViewById(R.id.tab_tv1));
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        // Either the dialog is gone or it is no longer showing.
        AppHarness.await("the filter closed", () -> filter.getDialog() == null || !filter.getDialog().isShowing());
    }

    /**
     * The recorder is the stand-in: the voice row asks for the microphone and storage; once the host grants them,
     * a hold of a second or less is dropped, a longer one is kept, uploaded and saved on my resume.
     */
    @Test
    public void recordAVoiceNoteForMyResume() throws Exception {
        Activity main = AppHarness.signIn(WITH_RESUME);
        Activity host = openFromPubTab(main);
        PubJobFragmentA mine = myResume(host);
        AppHarness.await("my resume", () -> "天河区".equals(text(mine.getView(), R.id.start_address_tv)));
        AppHarness.tap(mine.getView().findViewById(R.id.yuyin_ll));
        // Robolectric records requestPermissions as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppHarness.started().getAction());
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(host).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Permissions are granted, then the result is delivered by hand; new int[n] is all zeros,
        // which equals PackageManager.PERMISSION_GRANTED.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        View rec = dialog(host, RecordDilog.class).getView();

        // Playing before anything is recorded shows the no-file toast.
        AppHarness.tap(rec.findViewById(R.id.yuyinplay_lt));
        assertEquals("未发现录音文件！", ShadowToast.getTextOfLatestToast());
        // A 500 ms hold is dropped, and the count stays at "0 s".
        hold(rec.findViewById(R.id.iv_record), Duration.ofMillis(500));
        assertEquals("0 s", text(rec, R.id.tv_sencond));
        hold(rec.findViewById(R.id.iv_record), Duration.ofSeconds(3));
        String seconds = text(rec, R.id.tv_sencond);
        // The pattern accepts 2 to 9 seconds for the 3-second hold, not exactly "3 s".
        assertTrue(seconds, seconds.matches("[2-9] s"));
        assertEquals("录音结束", text(rec, R.id.tv_state));

        AppHarness.tap(rec.findViewById(R.id.tv_sure));
        // The resume view shows the new length at once, before the server's "修改成功".
        assertEquals(seconds, text(mine.getView(), R.id.tv_sencond));
        awaitToast("修改成功");
        View again = myResume(openFromPubTab(main)).getView();
        AppHarness.await("the voice note on my resume", () -> seconds.equals(text(again, R.id.tv_sencond)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.yuyin_lt).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.yuyin_tv).getVisibility());
    }

    /** Nothing in the app shows it; shown here on the resume form: a past date opens on its month; a tapped day is returned. */
    @Test
    public void pickALicenceDate() throws Exception {
        PubjobActivity pub = (PubjobActivity) openFromPubTab(AppHarness.signIn(NO_RESUME));
        final String[] picked = new String[1];
        // The dialog is given a past date; the listener stores whatever date string the dialog
        // hands back.
        LingzhengDialog.newInstance("2019-03-01").setOnItemListClick(new LingzhengDialog.onDatePickerClick() {
            @Override
            public void oItemClick(String date) {
                picked[0] = date;
            }
        }).show(pub.getSupportFragmentManager());
        LingzhengDialog dialog = dialog(pub, LingzhengDialog.class);
        // The title shows year and month of the date given, 2019-03-01 giving "2019年3月".
        assertEquals("2019年3月", text(dialog.getView(), R.id.top_title));

        AppHarness.tap(dialog.getView().findViewById(R.id.top_iv_left));
        // top_iv_left moves back one year here, from "2019年3月" to "2018年3月".
        assertEquals("2018年3月", text(dialog.getView(), R.id.top_title));
        // Child 1 of the calendar view is the month pager.
        ViewPager months = (ViewPager) ((ViewGroup) dialog.getView().findViewById(R.id.calendarView)).getChildAt(1);
        tap(currentPage(months), "1");
        // The returned date is not zero-padded: 1 March 2018 becomes "2018-3-1".
        assertEquals("2018-3-1", picked[0]);
        AppHarness.await("the dialog closed", () -> dialog.getDialog() == null || !dialog.isAdded());
    }

    // ------------------------------------------------------------------ steps

    /** The "发布" tab's "我的求职" entry: the publish form without a resume, "我的求职" with one. */
    private static Activity openFromPubTab(Activity main) throws Exception {
        // The pub tab's fragment has the tag "main_tab_1" and is waited for until it has a view;
        // tv_add_1 is its "我的求职" entry.
        AppHarness.tap(main.findViewById(R.id.main_tab_pub));
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        AppHarness.await("the pub tab", () -> fm.findFragmentByTag("main_tab_1") != null && fm.findFragmentByTag("main_tab_1").getView() != null);
        AppHarness.tap(fm.findFragmentByTag("main_tab_1").getView().findViewById(R.id.tv_add_1));
        return AppHarness.next(main);
    }

    /** The home grid's "求职信息" list. */
    private static Activity openFromHome(Activity main) throws Exception {
        // The home tab is selected first, so tv_item1 belongs to the home page being shown.
        AppHarness.tap(main.findViewById(R.id.main_tab_home));
        AppHarness.tap(main.findViewById(R.id.tv_item1));
        Activity host = AppHarness.next(main);
        assertEquals(CommonFragmentActivity.class, host.getClass());
        return host;
    }

    private static PubJobFragmentA myResume(Activity host) {
        assertEquals(CommonFragmentActivity.class, host.getClass());
        // content returns null until the fragment has a view, so this waits for the page to be
        // built.
        AppHarness.await("my resume page", () -> content(host) != null);
        return (PubJobFragmentA) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    /**
     * The cast is unchecked: a wrong T fails only where the caller uses the result, with a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T content(Activity host) {
        Fragment f = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.id_content);
        return f == null || f.getView() == null ? null : (T) f;
    }

    /**
     * Only the latest toast is compared, so each call checks the reaction to this tap alone.
     */
    private static void submitExpecting(PubjobActivity pub, String toast) {
        AppHarness.tap(pub.findViewById(R.id.sure_tv));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks a province on the left and one of its rows on the right in the region dialog of the route screen. */
    private static void pickRegion(Activity line, int field, String province, String city) {
        // Waits for both lists to have more than one row, taps the province, then waits until row
        // 1 of the city list shows the province or the city, meaning that list belongs to the new
        // province.
        AppHarness.tap(line.findViewById(field));
        Fragment dialog = dialog(line, ChoseCityDilog.class);
        View root = dialog.getView();
        RecyclerView provinces = root.findViewById(R.id.chose_city_rv_province);
        RecyclerView cities = root.findViewById(R.id.chose_city_rv_city);
        AppHarness.await("the provinces", () -> provinces.getAdapter().getItemCount() > 1 && cities.getAdapter().getItemCount() > 1);
        tap(laidOut(provinces), province);
        AppHarness.await("the cities of " + province, () -> province.equals(rowText(cities, 1)) || city.equals(rowText(cities, 1)));
        tap(laidOut(cities), city);
        tap(root, "确定");
    }

    /**
     * Lays the list out first; returns null when no holder is bound at that position.
     */
    private static String rowText(RecyclerView rv, int position) {
        laidOut(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.text_tv)).getText().toString();
    }

    /** Opens a chooser (PubjonChoseModeActivity) from the field and checks its title. */
    private static Activity choose(Activity from, int field, String title) throws Exception {
        View button = from.findViewById(field);
        AppHarness.tap(button);
        Activity chooser = AppHarness.next(from);
        assertEquals(PubjonChoseModeActivity.class, chooser.getClass());
        assertEquals(title, text(chooser, R.id.top_title));
        return chooser;
    }

    /**
     * The chooser must have finished on ok_tv, or back fails its assertion.
     */
    private static void okAndBack(Activity chooser, Activity to) {
        AppHarness.tap(chooser.findViewById(R.id.ok_tv));
        back(chooser, to);
    }

    private static void okExpecting(Activity chooser, String toast) {
        AppHarness.tap(chooser.findViewById(R.id.ok_tv));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused choice leaves the chooser open.
        assertFalse(chooser.isFinishing());
    }

    /** Hands the finished screen's result to the screen that started it, as the system does on return. */
    private static void back(Activity child, Activity parent) {
        // receiveResult passes the child's own intent as the request, with its result code and
        // data, to the parent's shadow.
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        // The condition is true from the start, so this await ends at its first check.
        AppHarness.await("the result handled", () -> true);
    }

    /**
     * Opens the filter of the resume list, picks the licence class and applies it. The filter is opened once the list
     * holds its choices: a filter opened before they arrive stays empty.
     */
    private static void filterBy(Activity host, String licence) throws ReflectiveOperationException {
        // Reads BaseSortFragment's private fliterParentBeans by reflection; the list is fetched
        // once, so the wait works only if the fragment fills that same list object.
        Field choices = BaseSortFragment.class.getDeclaredField("fliterParentBeans");
        choices.setAccessible(true);
        List<?> groups = (List<?>) choices.get(content(host));
        AppHarness.await("the filter data", () -> !groups.isEmpty());
        AppHarness.tap(((Fragment) content(host)).getView().findViewById(R.id.sort_5));
        FilterDilog filter = dialog(host, FilterDilog.class);
        View root = filter.getView();
        // Lays out the filter and waits until the licence choice is visible in it before tapping.
        AppHarness.await("the filter choices", () -> findText(laidOut(root), licence) != null);
        tap(root, licence);
        tap(root, "确定");
    }

    /**
     * ACTION_DOWN at the current uptime, then the main looper idles for the duration, which
     * advances the clock, then ACTION_UP at the new uptime, both at point (10, 10).
     */
    private static void hold(View button, Duration time) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void awaitToast(String text) {
        // Waits until the latest toast has exactly this text.
        AppHarness.await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ views

    private static int items(IListview l) {
        // A missing adapter or item list counts as 0, so awaits can poll before loading.
        return l.getAdapter() == null || l.getAdapter().getmItems() == null ? 0 : l.getAdapter().getmItems().size();
    }

    private static View row(IListview l, int position) {
        // Lays out at 1080 by 4000, so only holders for rows within that height exist.
        RecyclerView rv = laidOut(l.getRecyclerView());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Measures with exact specs and lays out at the same size, then returns the view for chaining.
     */
    private static <T extends View> T laidOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    /**
     * After layout, the page whose left edge equals the pager's scroll offset is the one shown.
     */
    private static View currentPage(ViewPager pager) {
        laidOut(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    /** Taps the text as a finger would: the nearest view around it that takes clicks. */
    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /**
     * Climbs from the matching text to the first ancestor with a click listener, e.g. from a row's
     * label to the row; fails if no ancestor has one.
     */
    private static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no " + text + " on screen", v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(text + " takes no taps", v);
        AppHarness.tap(v);
    }

    /**
     * A view that is not VISIBLE hides its whole subtree; unlike the search in OrderJobsTest, the
     * match need not be clickable.
     */
    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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

    private static <T extends Fragment> T dialog(Activity host, Class<T> cls) {
        final Object[] found = new Object[1];
        AppHarness.await("the " + cls.getSimpleName(), () -> {
            found[0] = find(((FragmentActivity) host).getSupportFragmentManager(), cls);
            return found[0] != null && ((Fragment) found[0]).getView() != null;
        });
        return cls.cast(found[0]);
    }

    /**
     * Depth-first through the child fragment managers of added fragments; instances being removed
     * are skipped.
     */
    private static <T> T find(FragmentManager fm, Class<T> cls) {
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
}
