/*
 * Drives the account screens with Robolectric from the app's launcher activity against
 * BackendServer. Each step types into views, taps, and runs the main looper, then checks the
 * toast, the next screen or a returned result. AppHarness follows each intent the app starts by
 * building the activity it names. AppHarness.await polls while network answers arrive on other
 * threads. Within a test the steps must keep their order, because every started intent and toast
 * is consumed as it is awaited. setUp gives each test a new backend, and tearDown ends the screens
 * it opened.
 */
package com.garreno.rsj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garreno.rsj.ui.MainActivity;
import com.garreno.rsj.ui.mine.MineBandcardListActvity;
import com.garreno.rsj.ui.pubjob.PubjonChoseModeActivity;
import com.garreno.rsj.ui.user.BankCardAddActivity;
import com.garreno.rsj.ui.user.ChoseCityListActivity;
import com.garreno.rsj.ui.user.EditPayPsdActivity;
import com.garreno.rsj.ui.user.EditPhoneActivity;
import com.garreno.rsj.ui.user.RegisterActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.rsj.ui.user.UserDataActivity;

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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static com.garreno.rsj.AppHarness.awaitToast;
import static com.garreno.rsj.AppHarness.findText;
import static com.garreno.rsj.AppHarness.mineView;
import static com.garreno.rsj.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login, register, profile, avatar, verification, pay password, phone, bank card and city, each from the app's
 * start against the backend stand-in; the carrier one-key login goes through the carrier stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // Resets backend data, so the same phone numbers can be registered again in different
        // tests.
        AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        // Destroys the activities and dialogs this test created, so their pending requests cannot
        // land in the next test.
        AppHarness.closeScreens();
    }

    /** The login screen checks phone, agreement and code; a voice code logs in. */
    @Test
    public void loginChecksInputAndLogsInWithAVoiceCode() throws Exception {
        // The launcher activity starts the login screen, which next() builds from that intent.
        Activity login = AppHarness.next(AppHarness.launch());
        // With an empty phone field, the app refuses to request a code.
        click(login, R.id.user_register_verifica_code_get_phone);
        awaitToast("请输入手机号");
        // Seven digits are refused as a malformed number before any request is made.
        type(login, R.id.user_login_username_email_phone, "1380000");
        click(login, R.id.user_register_verifica_code_get_phone);
        awaitToast("手机号格式不正确");

        // an unknown number gets a code but cannot log in
        type(login, R.id.user_login_username_email_phone, "13800000099");
        click(login, R.id.login_speech_code);
        // The code comes back over the network, so the test polls until the backend has recorded
        // one for this number.
        AppHarness.await("the voice code", () -> BackendServer.lastSmsCode("13800000099") != null);
        type(login, R.id.user_register_verifica_code_phone, BackendServer.lastSmsCode("13800000099"));
        click(login, R.id.user_login_btn);
        // The agreement box is checked only after the code, so this toast proves the agreement
        // check runs before the account lookup.
        awaitToast("请阅读并同意协议");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.user_login_btn);
        // A valid code for a number with no account still does not log in.
        awaitToast("该手机号未注册，请先注册");

        type(login, R.id.user_login_username_email_phone, "13800000001");
        click(login, R.id.login_speech_code);
        awaitToast("验证码发送成功");
        String code = BackendServer.lastSmsCode("13800000001");
        // wrong() changes only the first digit, so the code has the right length and is refused
        // only by the backend.
        type(login, R.id.user_register_verifica_code_phone, wrong(code));
        click(login, R.id.user_login_btn);
        awaitToast("验证码错误");
        type(login, R.id.user_register_verifica_code_phone, code);
        click(login, R.id.user_login_btn);
        // Logging in successfully starts MainActivity.
        assertEquals(MainActivity.class, AppHarness.next(login).getClass());
    }

    /** Register from the login screen; a known number is refused, a new one is registered and enters the app. */
    @Test
    public void registerFromLoginEntersTheApp() throws Exception {
        Activity login = AppHarness.next(AppHarness.launch());
        click(login, R.id.user_login_register);
        Activity reg = AppHarness.next(login);
        assertEquals(RegisterActivity.class, reg.getClass());
        // Submitting the empty form shows the phone check first.
        click(reg, R.id.user_login_btn);
        awaitToast("请输入手机号");

        type(reg, R.id.user_login_username_email_phone, "13800000001");
        // The code is arbitrary and no code was requested; the known number is refused before that
        // matters.
        type(reg, R.id.user_register_verifica_code_phone, "123456");
        click(reg, R.id.user_login_btn);
        awaitToast("该手机号已注册，请直接登录");

        type(reg, R.id.user_login_username_email_phone, "13800000066");
        click(reg, R.id.user_register_verifica_code_get_phone);
        AppHarness.await("the SMS code", () -> BackendServer.lastSmsCode("13800000066") != null);
        type(reg, R.id.user_register_verifica_code_phone, BackendServer.lastSmsCode("13800000066"));
        click(reg, R.id.user_login_btn);
        awaitToast("注册成功");
        // Registration finishes with result code 400, and delivering it to the login screen makes
        // that screen start MainActivity.
        assertEquals(400, returnResult(reg, login));
        assertEquals(MainActivity.class, AppHarness.next(login).getClass());
    }

    /** The profile shows the verified state; driving age and certificates are saved. */
    @Test
    public void profileShowsVerificationAndSavesDrivingAgeAndCertificates() throws Exception {
        Activity main = signIn("13800000001");
        Activity data = openProfile(main);
        // The profile loads asynchronously, so the test waits until the verified label is shown
        // before reading the other fields.
        AppHarness.await("the profile", () -> "已认证".equals(text(data, R.id.user_auth_tv)));
        assertEquals("13800000001", text(data, R.id.user_phone_tv));
        assertEquals("张师傅", text(data, R.id.user_name_tv));
        assertEquals("110101198001010010", text(data, R.id.sfen_name));
        assertEquals("已认证", text(data, R.id.jiashi_tv));
        assertEquals("A2", text(data, R.id.jishi_name));
        assertEquals("8年", text(data, R.id.jialing_name));

        click(data, R.id.jiling_ll);
        // The driving-age row opens the wheel dialog, which is the latest shown dialog.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.widget_wheel_picker)).setValue(12);
        wheel.findViewById(R.id.widget_wheel_sure).performClick();
        // The row updates right after the tap, but the save toast arrives only after the backend
        // answers.
        assertEquals("12年", text(data, R.id.jialing_name));
        awaitToast("修改成功");

        click(data, R.id.shixi_ll);
        Activity chooser = AppHarness.next(data);
        assertEquals(PubjonChoseModeActivity.class, chooser.getClass());
        click(chooser, R.id.ok_tv);
        // The certificate chooser returns result code 300, and the profile fills the row from the
        // returned data.
        assertEquals(300, returnResult(chooser, data));
        assertEquals("实习期内/道路货物运输从业资格证", text(data, R.id.shixi_name));
        awaitToast("修改成功");

        // A fresh profile screen reloads from the backend, which proves both changes were stored
        // and not only shown.
        Activity again = openProfile(main);
        AppHarness.await("the saved profile", () -> "12年".equals(text(again, R.id.jialing_name)));
        assertEquals("实习期内/道路货物运输从业资格证", text(again, R.id.shixi_name));
    }

    /** A verified driver takes an avatar photo; it is uploaded and waits for review, and no second change is offered. */
    @Test
    public void avatarPhotoIsUploadedForReview() throws Exception {
        Activity main = signIn("13800000001");
        Activity data = openProfile(main);
        AppHarness.await("the profile", () -> "已认证".equals(text(data, R.id.user_auth_tv)));
        grantCameraAndStorage();
        click(data, R.id.user_avatar_ll);
        // The camera belongs to another app, so the test takes the raw intent with started()
        // instead of building an activity.
        Intent camera = AppHarness.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the photo where EXTRA_OUTPUT points: <external cache>/<path after the provider's root name>
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Takes the path after its second slash: for "/images/photo.jpg", indexOf('/', 1) is 7,
        // which leaves "photo.jpg" under the external cache directory.
        File photo = new File(data.getExternalCacheDir(), output.getPath().substring(output.getPath().indexOf('/', 1) + 1));
        // Writes a real JPEG, so the app can read the file as it would a camera photo.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera returns no data intent; the app reads the file at the EXTRA_OUTPUT location
        // it chose.
        Shadows.shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        awaitToast("头像已提交，等待审核");

        click(data, R.id.user_avatar_ll);
        // Runs the tap's posted work before checking, so any intent the tap started would already
        // be queued.
        idle();
        // The camera intent was already consumed by started(), so any intent here would come from
        // the second tap.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity again = openProfile(main);
        // The review badge is loaded from the backend, so the fresh profile screen is polled.
        AppHarness.await("the review badge", () -> again.findViewById(R.id.shenhe_tv).getVisibility() == View.VISIBLE);
    }

    /**
     * An unverified driver opens the verification from the mine tab, is held by each check,
     * submits identity then licence; the avatar and the mine tab follow the review state.
     */
    @Test
    public void verificationFromMineTabSubmitsIdentityThenLicence() throws Exception {
        Activity main = signIn("13800000002");
        main.findViewById(R.id.main_tab_mine).performClick();
        // An unverified account shows the verification link on the mine tab.
        AppHarness.await("the mine tab", () -> "去认证>>".equals(text(mineView(main, R.id.toauth_tv))));
        Activity data = openProfile(main);
        AppHarness.await("the profile", () -> "立即认证".equals(text(data, R.id.user_auth_tv)));
        click(data, R.id.user_avatar_ll);
        // The avatar cannot be changed before identity verification.
        awaitToast("您还没有进行身份认证");

        mineView(main, R.id.toauth_tv).performClick();
        idle();
        // The mine tab's link starts UserAuthActivity directly, not through the profile screen.
        Activity auth = AppHarness.next(main);
        assertEquals(UserAuthActivity.class, auth.getClass());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.lt_step1).getVisibility());
        click(auth, R.id.submit_tv);
        // The checks fire one at a time in a fixed order: name, ID photos, agreement, then the ID
        // number.
        awaitToast("请输入真实姓名");
        type(auth, R.id.name_et, "赵师傅");
        type(auth, R.id.id_num_et, "110105199001011233");
        click(auth, R.id.submit_tv);
        awaitToast("请上传身份证正面照片");
        grantCameraAndStorage();
        // Two photo slots make up the identity step; each upload must finish before the next tap.
        pickPhoto(auth, R.id.iv_defalut_2, R.id.del_iv_2);
        pickPhoto(auth, R.id.iv_defalut_3, R.id.del_iv_3);
        click(auth, R.id.submit_tv);
        awaitToast("请阅读并同意协议");
        click(auth, R.id.check_iv);
        click(auth, R.id.submit_tv);
        // This number differs from the one typed on the next line only in its last digit, and it
        // is refused only after every other check has passed.
        awaitToast("身份证号不正确");
        type(auth, R.id.id_num_et, "110105199001011232");
        click(auth, R.id.submit_tv);
        awaitToast("实名信息已提交，请上传驾驶证");
        // The licence step replaces the identity step inside the same activity.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.lt_step2).getVisibility());

        click(auth, R.id.submit_tv);
        // The licence step runs its own photo check.
        awaitToast("请上传驾驶证正页照片");
        pickPhoto(auth, R.id.iv_defalut_4, R.id.del_iv_4);
        pickPhoto(auth, R.id.iv_defalut_5, R.id.del_iv_5);
        click(auth, R.id.submit_tv);
        awaitToast("驾驶证已提交，等待审核");
        assertTrue(auth.isFinishing());
        // The screen finishes with result code 400, which this test does not deliver to any
        // parent.
        assertEquals(400, Shadows.shadowOf(auth).getResultCode());

        Activity data2 = openProfile(main);
        // Identity and licence both show as under review once the profile reloads.
        AppHarness.await("identity under review", () -> "审核中".equals(text(data2, R.id.user_auth_tv)));
        assertEquals("审核中", text(data2, R.id.jiashi_tv));
        click(data2, R.id.user_avatar_ll);
        awaitToast("您的身份认正在审核中,请稍等");

        // Approval supplies the licence type that the profile shows afterwards.
        BackendServer.approveVerification("13800000002", "A2", "2018-06-01");
        main.findViewById(R.id.main_tab_home).performClick();
        // Switching tabs away and back makes the mine tab load again and pick up the new state.
        main.findViewById(R.id.main_tab_mine).performClick();
        AppHarness.await("verified on the mine tab", () -> "已认证".equals(text(mineView(main, R.id.auth_tv)))
                && mineView(main, R.id.auth_tv).getVisibility() == View.VISIBLE);
        Activity data3 = openProfile(main);
        AppHarness.await("the licence type from the approval", () -> "A2".equals(text(data3, R.id.jishi_name)));
    }

    /** A new driver sends identity, goes back to the profile and taps the licence row: the licence step opens and takes the photos. */
    @Test
    public void licenceRowOpensTheLicenceStepRightAfterIdentityIsSent() throws Exception {
        Activity login = AppHarness.next(AppHarness.launch());
        click(login, R.id.user_login_register);
        // This number is new in this test's backend, even though another test registers it too.
        Activity reg = AppHarness.next(login);
        type(reg, R.id.user_login_username_email_phone, "13800000077");
        click(reg, R.id.user_register_verifica_code_get_phone);
        AppHarness.await("the SMS code", () -> BackendServer.lastSmsCode("13800000077") != null);
        type(reg, R.id.user_register_verifica_code_phone, BackendServer.lastSmsCode("13800000077"));
        click(reg, R.id.user_login_btn);
        awaitToast("注册成功");
        returnResult(reg, login);
        Activity data = openProfile(AppHarness.next(login));
        AppHarness.await("the profile", () -> "立即认证".equals(text(data, R.id.user_auth_tv)));
        click(data, R.id.user_auth_ll);
        Activity auth = AppHarness.next(data);
        type(auth, R.id.name_et, "周师傅");
        type(auth, R.id.id_num_et, "110105199001011232");
        grantCameraAndStorage();
        pickPhoto(auth, R.id.iv_defalut_2, R.id.del_iv_2);
        pickPhoto(auth, R.id.iv_defalut_3, R.id.del_iv_3);
        click(auth, R.id.check_iv);
        click(auth, R.id.submit_tv);
        awaitToast("实名信息已提交，请上传驾驶证");
        // Leaving after the identity step finishes the screen, and its result is delivered to the
        // profile.
        auth.onBackPressed();
        returnResult(auth, data);
        AppHarness.await("identity under review", () -> "审核中".equals(text(data, R.id.user_auth_tv)));

        // With identity under review, the licence row opens the verification screen already at the
        // licence step.
        click(data, R.id.jiashi_ll);
        Activity licence = AppHarness.next(data);
        assertEquals(View.VISIBLE, licence.findViewById(R.id.lt_step2).getVisibility());
        assertEquals(View.GONE, licence.findViewById(R.id.lt_step1).getVisibility());
        pickPhoto(licence, R.id.iv_defalut_4, R.id.del_iv_4);
        pickPhoto(licence, R.id.iv_defalut_5, R.id.del_iv_5);
        // The agreement box must be checked again on the new screen before the licence is
        // accepted.
        click(licence, R.id.check_iv);
        click(licence, R.id.submit_tv);
        awaitToast("驾驶证已提交，等待审核");
    }

    /** Nothing in the files starts EditPayPsdActivity: the pay password is checked locally, then set with the SMS code. */
    @Test
    public void payPasswordIsCheckedThenSetWithTheSmsCode() throws Exception {
        signIn("13800000001");
        // Built directly as a new activity, it shows the phone of the account that just signed in.
        Activity pay = Robolectric.buildActivity(EditPayPsdActivity.class).setup().get();
        assertEquals("13800000001", text(pay, R.id.user_username_email_phone));
        click(pay, R.id.user_verifica_code_get_phone);
        awaitToast("验证码发送成功");
        String code = BackendServer.lastSmsCode("13800000001");

        click(pay, R.id.user_login_btn);
        // Each following submit fixes one field, so each check shows alone, in this order: code
        // present, length, characters, match, then the backend's code check.
        awaitToast("请输入短信验证码");
        type(pay, R.id.user_verifica_code_phone, wrong(code));
        // "abc12" has five characters, one short of the six-character minimum.
        type(pay, R.id.user_password, "abc12");
        type(pay, R.id.user_password_sure, "abc12");
        click(pay, R.id.user_login_btn);
        awaitToast("请输入6-20位密码");
        // The hyphen is refused; only digits, letters and underscore pass.
        type(pay, R.id.user_password, "abc-123");
        click(pay, R.id.user_login_btn);
        awaitToast("密码格式不正确(数字、字母或下划线)");
        type(pay, R.id.user_password, "abc_123");
        click(pay, R.id.user_login_btn);
        awaitToast("两次密码不一致");
        type(pay, R.id.user_password_sure, "abc_123");
        click(pay, R.id.user_login_btn);
        awaitToast("验证码错误");
        // A code the backend refuses leaves the screen open.
        assertFalse(pay.isFinishing());

        type(pay, R.id.user_verifica_code_phone, code);
        click(pay, R.id.user_login_btn);
        awaitToast("设置成功");
        // Only a correct code finishes the screen.
        assertTrue(pay.isFinishing());
    }

    /** The profile's phone row opens the change; a number in use is refused; a free one with its code becomes the login phone. */
    @Test
    public void phoneChangeNeedsAFreeNumberAndItsCode() throws Exception {
        Activity data = openProfile(signIn("13800000001"));
        AppHarness.await("the profile", () -> "13800000001".equals(text(data, R.id.user_phone_tv)));
        click(data, R.id.user_phone_ll);
        Activity edit = AppHarness.next(data);
        assertEquals(EditPhoneActivity.class, edit.getClass());
        type(edit, R.id.user_username_email_phone, "13800000003");
        // The code is arbitrary; a number already used by another account is refused regardless.
        type(edit, R.id.user_verifica_code_phone, "123456");
        click(edit, R.id.user_login_btn);
        awaitToast("该手机号已被使用");

        type(edit, R.id.user_username_email_phone, "13800000055");
        click(edit, R.id.user_verifica_code_get_phone);
        AppHarness.await("the SMS code", () -> BackendServer.lastSmsCode("13800000055") != null);
        type(edit, R.id.user_verifica_code_phone, BackendServer.lastSmsCode("13800000055"));
        click(edit, R.id.user_login_btn);
        awaitToast("修改成功");
        // The change finishes with 400, and the profile shows the new number as soon as the result
        // is delivered.
        assertEquals(400, returnResult(edit, data));
        assertEquals("13800000055", text(data, R.id.user_phone_tv));
    }

    /** Nothing in the files starts BankCardAddActivity: the card number is checked, then the card is in my list under its branch. */
    @Test
    public void bankCardIsCheckedThenListed() throws Exception {
        signIn("13800000001");
        Activity add = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        // Filled before the first submit, so the holder's name is the first missing field
        // reported.
        type(add, R.id.phone_tv, "13800000001");
        click(add, R.id.add_tv);
        awaitToast("请输入持卡人姓名");
        type(add, R.id.add_address_name, "张师傅");
        type(add, R.id.bank_num, "6222021234567890127");
        click(add, R.id.add_tv);
        // The two card numbers differ only in their last digit; this one is refused locally before
        // anything is sent.
        awaitToast("银行卡号不合法!");
        type(add, R.id.bank_num, "6222021234567890128");
        type(add, R.id.bank_address, "工商银行海淀支行");
        click(add, R.id.add_tv);
        awaitToast("添加成功");
        // The screen records 400 even though no parent is waiting for it.
        assertEquals(400, Shadows.shadowOf(add).getResultCode());

        Activity cards = Robolectric.buildActivity(MineBandcardListActvity.class).setup().get();
        View list = cards.findViewById(R.id.recyclerView);
        AppHarness.await("the new card in my list", () -> {
            // Robolectric does not lay out the list by itself, and RecyclerView binds no rows
            // until it has a size; each poll measures and lays it out again after the data
            // arrives.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // findText matches whole texts, so the row must show "0128", the card's last four
            // digits, as a text of its own.
            return findText(list, "0128") != null && findText(list, "工商银行海淀支行") != null;
        });
    }

    /** Nothing in the files starts ChoseCityListActivity: cities are listed by pinyin; a tap returns the city. */
    @Test
    public void cityListIsSortedAndReturnsTheTappedCity() throws Exception {
        signIn("13800000001");
        Activity pick = Robolectric.buildActivity(ChoseCityListActivity.class).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.listview);
        // Waits for the loaded list, which must hold exactly four entries.
        AppHarness.await("the city list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Sorted by pinyin: beijing, guangdong, shanghai, zhejiang.
        String[] expected = {"北京市", "广东省", "上海市", "浙江省"};
        for (int i = 0; i < expected.length; i++) {
            // getView with no recycled view builds each row afresh, so the rows can be checked
            // without a layout pass.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.city)).getText().toString());
        }

        click(pick, R.id.city_tv_now);
        // With no location available, tapping the current-location entry only shows a toast and
        // keeps the screen open.
        awaitToast("暂无定位信息!");
        assertFalse(pick.isFinishing());
        // Position 2 is the third row, "上海市"; the same number is passed as the row id.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertTrue(pick.isFinishing());
        assertEquals(400, Shadows.shadowOf(pick).getResultCode());
        // The chosen city returns as a RegionsBean under the "city" extra, together with result
        // code 400.
        assertEquals("上海市", ((com.garreno.rsj.bean.RegionsBean) Shadows.shadowOf(pick).getResultIntent()
                .getParcelableExtra("city")).getName());
    }

    /** One-key login takes the line's number; one without an account is offered registration and enters the app. */
    @Test
    public void oneKeyLoginRegistersTheLineNumber() throws Exception {
        Activity login = AppHarness.next(AppHarness.launch());
        // The one-key button is shown on the login screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.user_onekey_login_btn).getVisibility());
        click(login, R.id.user_onekey_login_btn);
        // Before a line number is set, the app falls back to asking for an SMS login.
        awaitToast("未能获取本机号码，请使用验证码登录");
        // The line number is read from the system TelephonyManager, so setting it on its shadow is
        // what the app sees.
        Shadows.shadowOf(login.getSystemService(android.telephony.TelephonyManager.class)).setLine1Number("13800000077");
        click(login, R.id.user_onekey_login_btn);
        // The message masks the middle four digits of the number and asks whether to register it.
        awaitToast("手机号138****0077尚未注册，是否立即注册？");
        // The dialog's right button accepts; registering then logs in and starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_right).performClick();
        assertEquals(MainActivity.class, AppHarness.next(login).getClass());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in through the login screen (AppHarness.signIn) and forgets its toasts. */
    private static Activity signIn(String phone) throws Exception {
        // Goes through launch, the SMS code and the login button, and returns the screen reached
        // after login.
        Activity main = AppHarness.signIn(phone);
        // Clears the login toasts, so a later awaitToast cannot match one of them.
        ShadowToast.reset();
        return main;
    }

    /** From the main tabs: mine tab, then the profile button. */
    private static Activity openProfile(Activity main) throws Exception {
        // The click's posted work must run before the mine fragment and its views exist.
        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        // Waits until the mine fragment's view exists, since mineView returns null before then.
        AppHarness.await("the mine tab", () -> mineView(main, R.id.top_iv_right) != null);
        mineView(main, R.id.top_iv_right).performClick();
        idle();
        // Each call builds a new profile activity, so data shown there comes fresh from the
        // backend.
        Activity data = AppHarness.next(main);
        assertEquals(UserDataActivity.class, data.getClass());
        return data;
    }

    /** Picks a gallery photo for a verification slot (the system picker answers with a file) and waits for its upload. */
    private static void pickPhoto(Activity auth, int slot, int deleteButton) throws Exception {
        click(auth, slot);
        Intent picker = AppHarness.started();
        // The slot opens a chooser; the test answers it as if a gallery photo had been picked.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // A new temporary file for each call, so two slots never share a photo.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Shadows.shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The slot's delete button appears once the photo is uploaded, which is used as the signal
        // that the upload has finished.
        AppHarness.await("the uploaded photo", () -> auth.findViewById(deleteButton).getVisibility() == View.VISIBLE);
    }

    private static void grantCameraAndStorage() {
        // Granted on the application before the first photo tap, so those taps start the camera or
        // the chooser.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Hands the finished child's result to the screen that started it; returns the result code. */
    private static int returnResult(Activity child, Activity parent) {
        // The child must already have finished, or there is no result to hand over.
        assertTrue(child.isFinishing());
        int code = Shadows.shadowOf(child).getResultCode();
        // Passes the child's own start intent, so the parent gets the result as the answer to the
        // request that started the child.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), code, Shadows.shadowOf(child).getResultIntent());
        // Runs what the parent's result handling posted before the caller inspects it.
        idle();
        return code;
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails here, instead of with a NullPointerException, when the id is not on this screen.
        assertNotNull(v);
        v.performClick();
        // Runs the tap's posted work, as AppHarness.tap does, so the click guard lets the next tap
        // through.
        idle();
    }

    private static void idle() {
        // Runs only tasks already due and does not move the clock, so delayed work and network
        // answers still need AppHarness.await.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Changes only the first digit: "123456" becomes "923456" and "912345" becomes "012345", so
     * the result always differs; the code must not be empty.
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

}
