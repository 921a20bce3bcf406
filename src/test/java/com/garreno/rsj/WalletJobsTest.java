/*
 * Robolectric tests that drive the app's money, VIP, points and red-packet screens against the
 * in-process BackendServer, checking both what the screens show and what the server recorded. Each
 * test taps its way from the signed-in mine tab (or home tab) through the screens, with
 * AppHarness.next returning each newly started activity and AppHarness.await polling until
 * asynchronously loaded text, rows or dialogs appear. Several tests change server state directly,
 * such as setting a State.Payment's paid flag or completing a top-up, and then pause and resume
 * the host so it loads again. The private helpers at the end turn taps, list rows, grid cells and
 * fragment lookups into single calls, and every tap idles the main looper so posted work runs
 * before the next assertion.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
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

import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.OpenVip2Dialog;
import com.garreno.rsj.ui.dialog.OpenVipDialog;
import com.garreno.rsj.ui.dialog.RedpkgDialog;
import com.garreno.rsj.ui.dialog.SelectBankDilog;
import com.garreno.rsj.ui.mine.AddbandCardActivity;
import com.garreno.rsj.ui.mine.ChargeActivity;
import com.garreno.rsj.ui.mine.ExChangeOrderActivity;
import com.garreno.rsj.ui.mine.ExChangeOrderFragment;
import com.garreno.rsj.ui.mine.GetMoneyActivity;
import com.garreno.rsj.ui.mine.MineBandcardListActvity;
import com.garreno.rsj.ui.mine.MineSyMoneyActvity;
import com.garreno.rsj.ui.mine.MoneyListActvity;
import com.garreno.rsj.ui.mine.PayListActivity;
import com.garreno.rsj.ui.mine.PointListActivity;
import com.garreno.rsj.ui.mine.RedCardActivity;
import com.garreno.rsj.ui.mine.RedCardFragment;
import com.garreno.rsj.ui.mine.VipActivity;
import com.garreno.rsj.ui.mine.VipRecordListActvity;
import com.garreno.rsj.ui.mine.VipZhidingActivity;
import com.garreno.rsj.ui.task.TaskTabFragment;
import com.garreno.toolslibrary.base.IListview;
import com.garreno.toolslibrary.library.nicedialog.NiceDialog;
import com.garreno.toolslibrary.widget.MyDialog;
import com.garreno.toolslibrary.widget.wheeldia.MyWheelDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.BackendServer;
import backend.State;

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

/** Money, VIP, points and red-packet jobs of the personal centre and the open-VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Account used by most tests; amounts asserted below, such as the 200.00 balance and the
     * unpaid deposit, are what the backend holds for it when a test starts.
     */
    private static final String DRIVER = "13800000001";

    /**
     * Tests read BackendServer.payments().get(0) as the payment they just caused, so they depend
     * on the backend starting here without payments from an earlier test.
     */
    @Before
    public void setUp() {
        AppHarness.startBackend();
    }

    /**
     * JUnit runs this even after a failed test, so the screens are closed after every test.
     */
    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    /**
     * The deposit goes to the pay screen; neither pay app is installed, so each channel only leaves an unpaid
     * payment on the server. Once it is paid, the tab shows the deposit paid, no longer offers it, and the fund log lists it.
     */
    @Test
    public void payTheDeposit() throws Exception {
        Activity main = openMine(DRIVER);
        View mine = mine(main).getView();
        // Before payment the unpaid-deposit row is shown; the same row must be GONE once the
        // deposit is paid.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.promise_money_no_ll).getVisibility());
        tap(mine.findViewById(R.id.promise_money_ll));
        // The deposit dialog is added to the mine fragment's child fragment manager, not the
        // activity's, so dialog() must search there; await is needed because a DialogFragment's
        // show is committed asynchronously.
        AppHarness.await("the deposit dialog", () -> dialog(mine(main).getChildFragmentManager(), NiceDialog.class) != null);
        View dia = dialog(mine(main).getChildFragmentManager(), NiceDialog.class).getView();
        // The prefilled 500.00 must reach the pay screen unchanged and later appear as -500.00 in
        // the fund log.
        assertEquals("500.00", text(dia, R.id.price_et));
        tap(dia.findViewById(R.id.to_pay));
        Activity pay = AppHarness.next(main);
        assertEquals(PayListActivity.class, pay.getClass());
        assertEquals("支付", text(pay, R.id.top_title));
        assertEquals("500.00", text(pay, R.id.price_tv));

        // The first tap uses the pay screen's default channel, which answers with the
        // WeChat-not-installed toast; pay_alipay_ll switches channels before the second tap.
        tap(pay.findViewById(R.id.pay_tv));
        AppHarness.await("the WeChat answer", () -> "您未安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        tap(pay.findViewById(R.id.pay_alipay_ll));
        tap(pay.findViewById(R.id.pay_tv));
        AppHarness.await("the Alipay answer", () -> "您未安装支付宝~".equals(ShadowToast.getTextOfLatestToast()));
        // Each attempt leaves its own payment, so two attempts give two records: index 0 from the
        // default channel with pay_type "2", index 1 from the switched channel with pay_type "1".
        List<State.Payment> payments = BackendServer.payments();
        assertEquals(2, payments.size());
        assertEquals("2", payments.get(0).pay_type);
        assertEquals("1", payments.get(1).pay_type);
        assertEquals("margin", payments.get(1).kind);
        assertFalse(payments.get(1).paid);

        // The app only learns of payment from this server flag; nothing on the pay screen changes
        // it.
        payments.get(1).paid = true;
        tap(pay.findViewById(R.id.back_tv));
        assertTrue(pay.isFinishing());
        // The mine tab shows the paid deposit only after its host is paused and resumed, which is
        // why the await follows the resume.
        resume(main);
        AppHarness.await("the deposit shown paid", () -> mine.findViewById(R.id.promise_money_has_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.promise_money_no_ll).getVisibility());
        tap(mine.findViewById(R.id.promise_money_ll));
        // The condition is already true, so this passes through AppHarness.await once before the
        // check that tapping the paid deposit opened no dialog.
        AppHarness.await("a moment", () -> true);
        assertNull(dialog(mine(main).getChildFragmentManager(), NiceDialog.class));

        tap(mine.findViewById(R.id.mine_money_detail));
        Activity log = AppHarness.next(main);
        assertEquals(MoneyListActvity.class, log.getClass());
        // The fund log loads asynchronously; awaitRows waits until exactly the one deposit row is
        // there.
        awaitRows("the fund log", (IListview) log, 1);
        View row = row((IListview) log, 0);
        assertEquals("保证金", text(row, R.id.title_tv));
        assertEquals("-500.00", text(row, R.id.point_tv));
    }

    /**
     * The VIP page lists the plans; the chosen plan is what the server is asked to charge for, and the
     * purchase record shows it unpaid. Once paid, the tab offers renewal with the expiry and the record shows it paid.
     */
    @Test
    public void openVip() throws Exception {
        Activity main = openMine(DRIVER);
        View mine = mine(main).getView();
        // A non-VIP sees 开通VIP here; after payment the same view must read 续费.
        assertEquals("开通VIP", text(mine, R.id.xufei_tv));
        tap(mine.findViewById(R.id.xufei_tv));
        Activity vip = AppHarness.next(main);
        assertEquals(VipActivity.class, vip.getClass());
        assertEquals("开通VIP", text(vip, R.id.top_title));
        ViewGroup plans = vip.findViewById(R.id.viplist_ll);
        // The plans are inflated as child views of viplist_ll once loaded, so the count of three
        // is the signal that loading finished.
        AppHarness.await("the plans", () -> plans.getChildCount() == 3);
        assertEquals("月度会员", text(plans.getChildAt(0), R.id.name_tv));
        assertEquals("20.00", text(plans.getChildAt(1), R.id.price_tv));
        assertEquals(View.VISIBLE, plans.getChildAt(1).findViewById(R.id.img_iv).getVisibility());
        tap(plans.getChildAt(1));
        tap(vip.findViewById(R.id.pay_tv));
        AppHarness.await("the WeChat answer", () -> "您未安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        // The payment fields come from the VIP screen's request for the plan tapped at index 1 and
        // are compared as the server stored them.
        State.Payment p = BackendServer.payments().get(0);
        assertEquals("2", p.vip_id);
        assertEquals("3", p.obj_id);
        assertFalse(p.paid);
        tap(vip.findViewById(R.id.back_tv));

        tap(mine.findViewById(R.id.mine_xfjlu_tv));
        Activity records = AppHarness.next(main);
        assertEquals(VipRecordListActvity.class, records.getClass());
        awaitRows("the purchase record", (IListview) records, 1);
        // The purchase record names the plan with its own title, which differs from the plan
        // list's name at index 0.
        assertEquals("按次会员", text(row((IListview) records, 0), R.id.title_tv));
        assertEquals("待支付", text(row((IListview) records, 0), R.id.priceinfo_tv));
        // Finishing the record screen directly means the later tap starts a new record screen that
        // loads the paid state instead of reusing this one.
        records.finish();

        p.paid = true;
        resume(main);
        AppHarness.await("the VIP shown", () -> "续费".equals(text(mine, R.id.xufei_tv)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.open_vip_has_tv).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.hydqi_tv).getVisibility());
        // The actual text is passed as the assertion message so a failure shows it; the pattern
        // accepts any yyyy-MM-dd expiry date.
        assertTrue(text(mine, R.id.hydqi_tv), text(mine, R.id.hydqi_tv).matches("会员于\\d{4}-\\d{2}-\\d{2}到期"));
        tap(mine.findViewById(R.id.mine_xfjlu_tv));
        // A new record screen after the resume, so its single row reflects the paid flag set
        // above.
        IListview paid = (IListview) AppHarness.next(main);
        awaitRows("the purchase record", paid, 1);
        assertEquals("已支付", text(row(paid, 0), R.id.priceinfo_tv));
    }

    /** A driver who is not VIP and wants to call a task's owner is asked to open VIP; the dialog closes or leads to the VIP page. */
    @Test
    public void callingAnOwnerAsksANonVipToOpenVip() throws Exception {
        // The task list is reached from the home tab, tab 0, so this test signs in without opening
        // the mine tab.
        Activity main = AppHarness.signIn(DRIVER);
        // Both the fragment tagged main_tab_0 and its view must exist before a view inside it can
        // be tapped.
        AppHarness.await("the home tab", () -> tab(main, 0) != null && tab(main, 0).getView() != null);
        tap(tab(main, 0).getView().findViewById(R.id.tv_item2));
        AppCompatActivity tasks = (AppCompatActivity) AppHarness.next(main);
        // taskList returns null until the fragment's view exists, and the list must hold at least
        // one task before row 0 is tapped.
        AppHarness.await("the task list", () -> taskList(tasks) != null && taskList(tasks).getAdapter().getmItems().size() > 0);
        tap(row(taskList(tasks), 0));
        AppCompatActivity detail = (AppCompatActivity) AppHarness.next(tasks);
        FragmentManager fm = detail.getSupportFragmentManager();
        // The contact label only reads 联系车主 once the detail has loaded, so it gates the first tap.
        AppHarness.await("the task detail", () -> "联系车主".equals(text(detail, R.id.contact_tv)));

        tap(detail.findViewById(R.id.contact_tv));
        // Here the dialog lives in the detail activity's own support fragment manager.
        AppHarness.await("the VIP dialog", () -> dialog(fm, OpenVip2Dialog.class) != null);
        tap(dialog(fm, OpenVip2Dialog.class).getView().findViewById(R.id.close_iv));
        AppHarness.await("the dialog closed", () -> dialog(fm, OpenVip2Dialog.class) == null);
        // Opening the dialog a second time after close_iv shows that dismissal leaves it able to
        // show again.
        tap(detail.findViewById(R.id.contact_tv));
        AppHarness.await("the VIP dialog again", () -> dialog(fm, OpenVip2Dialog.class) != null);
        tap(dialog(fm, OpenVip2Dialog.class).getView().findViewById(R.id.open_now));
        // open_now both starts the VIP page and dismisses the dialog; the dismissal is awaited
        // because it is committed asynchronously.
        assertEquals(VipActivity.class, AppHarness.next(detail).getClass());
        AppHarness.await("the dialog closed", () -> dialog(fm, OpenVip2Dialog.class) == null);
    }

    /**
     * The mine tab's VIP row shows a non-VIP the two-plan dialog; its plans set what the pay screen asks the server
     * for, and its rule link opens the VIP rules.
     */
    @Test
    public void twoPlanVipDialogLeadsToPayment() throws Exception {
        Activity main = openMine(DRIVER);
        // For a non-VIP the VIP row opens OpenVipDialog in the mine fragment's child fragment
        // manager.
        tap(mine(main).getView().findViewById(R.id.open_vip_ll));
        FragmentManager fm = mine(main).getChildFragmentManager();
        AppHarness.await("the dialog", () -> dialog(fm, OpenVipDialog.class) != null);
        View dia = dialog(fm, OpenVipDialog.class).getView();
        tap(dia.findViewById(R.id.see_rule_tv));
        Activity rules = AppHarness.next(main);
        assertEquals(WebViewActivity.class, rules.getClass());
        // The rules page gets its address through the "url" extra of the WebViewActivity intent.
        assertEquals("http://api.example/api/protocol/info/id/12", rules.getIntent().getStringExtra("url"));

        // buy_time_way picks the plan whose price reaches the pay screen as "20", with no
        // decimals.
        tap(dia.findViewById(R.id.buy_time_way));
        tap(dia.findViewById(R.id.open_now));
        Activity pay = AppHarness.next(main);
        assertEquals(PayListActivity.class, pay.getClass());
        assertEquals("20", text(pay, R.id.price_tv));
        tap(pay.findViewById(R.id.pay_tv));
        AppHarness.await("the WeChat answer", () -> "您未安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        State.Payment p = BackendServer.payments().get(0);
        assertEquals("vip", p.kind);
        assertEquals("2", p.vip_id);
        // compareTo ignores scale, so the server's amount may be written either "20" or "20.00":
        // new BigDecimal("20").compareTo(new BigDecimal("20.00")) is 0, whereas equals would be
        // false because the scales differ.
        assertEquals(0, new BigDecimal(p.amount).compareTo(new BigDecimal(text(pay, R.id.price_tv))));
        assertFalse(p.paid);
    }

    /** Nothing in the app starts the top-placement page; started as a host would for a resume, it asks the server to charge the chosen tier for that resume. */
    @Test
    public void buyATopPlacement() throws Exception {
        // Another account is used here; the top-placement tiers are checked for it.
        Activity main = AppHarness.signIn("13800000003");
        // The page is built directly with an objId extra of "1"; setup() runs it through create,
        // start and resume, and the server must receive that objId as obj_id.
        Activity top = Robolectric.buildActivity(VipZhidingActivity.class,
                new Intent(main, VipZhidingActivity.class).putExtra("objId", "1")).setup().get();
        assertEquals("置顶", text(top, R.id.top_title));
        ViewGroup grid = top.findViewById(R.id.vip_gridview);
        // getChildCount() > 0 comes first because cell() reads row 0 and would throw on an empty
        // grid; cell(grid, 1) stays null until the tier rows exist.
        AppHarness.await("the tiers", () -> grid.getChildCount() > 0 && cell(grid, 1) != null);
        assertEquals("置顶7天", text(cell(grid, 1), R.id.name_tv));
        // Tier 1 is chosen and the pay_alipay_ll channel selected before paying, so the payment
        // carries that tier's vip_id.
        tap(cell(grid, 1));
        tap(top.findViewById(R.id.pay_alipay_ll));
        tap(top.findViewById(R.id.pay_tv));
        AppHarness.await("the Alipay answer", () -> "您未安装支付宝~".equals(ShadowToast.getTextOfLatestToast()));
        State.Payment p = BackendServer.payments().get(0);
        assertEquals("top", p.kind);
        assertEquals("12", p.vip_id);
        assertEquals("1", p.obj_id);
        assertFalse(p.paid);
    }

    /** The balance page shows the four amounts; 充值 opens the (empty) recharge page. */
    @Test
    public void seeTheBalance() throws Exception {
        Activity main = openMine(DRIVER);
        tap(mine(main).getView().findViewById(R.id.yue_tv));
        Activity wallet = AppHarness.next(main);
        assertEquals(MineSyMoneyActvity.class, wallet.getClass());
        assertEquals("账户余额", text(wallet, R.id.top_title));
        // all_tv and djie_tv are asserted with two decimals, while avilible_tv and red_tv are
        // asserted in plain double form such as "200.0".
        AppHarness.await("the amounts", () -> "200.00".equals(text(wallet, R.id.all_tv)));
        assertEquals("200.0", text(wallet, R.id.avilible_tv));
        assertEquals("0.0", text(wallet, R.id.red_tv));
        assertEquals("0.00", text(wallet, R.id.djie_tv));
        // button_right is the recharge entry, the same id the verification test gates.
        tap(wallet.findViewById(R.id.button_right));
        Activity charge = AppHarness.next(wallet);
        assertEquals(ChargeActivity.class, charge.getClass());
        assertEquals("充值", text(charge, R.id.top_title));
    }

    /** A user who is not verified is sent to verification instead of recharge, withdrawal or bank cards. */
    @Test
    public void walletActionsNeedVerification() throws Exception {
        // Another account, one that has not been verified, so each wallet action shows the gate.
        Activity main = openMine("13800000002");
        tap(mine(main).getView().findViewById(R.id.yue_tv));
        Activity wallet = AppHarness.next(main);
        // The three entry points are recharge, withdrawal and bank cards, in that order.
        for (int id : new int[]{R.id.button_right, R.id.button_left, R.id.lt_bandcard}) {
            tap(wallet.findViewById(id));
            Dialog gate = ShadowDialog.getLatestDialog();
            assertTrue(gate instanceof MyDialog);
            // The message view is looked up under the dialog window's content view.
            assertEquals("您还没有进行身份认证,立即前往?", text(gate.findViewById(android.R.id.content), R.id.widget_dialog_message));
            // Dismissing before the next iteration keeps gate dialogs from stacking while
            // getLatestDialog picks up each new one.
            gate.dismiss();
            // A null here means the tap started no screen; the call also removes any started
            // intent from the queue, so each iteration checks only its own tap.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** A card is added after the form's checks, listed with its last digits, and deleted by its swipe action. */
    @Test
    public void addListAndDeleteABankCard() throws Exception {
        Activity wallet = openWallet();
        tap(wallet.findViewById(R.id.lt_bandcard));
        Activity cards = AppHarness.next(wallet);
        assertEquals(MineBandcardListActvity.class, cards.getClass());
        assertEquals("我的银行卡", text(cards, R.id.top_title));
        // The add entry is found inside the RecyclerView while the adapter holds no items; laidOut
        // is needed because an unlaid RecyclerView has no child views to search.
        RecyclerView rv = ((IListview) cards).getRecyclerView();
        AppHarness.await("the add row", () -> laidOut(rv).findViewById(R.id.ltadd) != null);
        assertEquals(0, ((IListview) cards).getAdapter().getmItems().size());
        tap(rv.findViewById(R.id.ltadd));
        Activity add = AppHarness.next(cards);
        assertEquals(AddbandCardActivity.class, add.getClass());
        // The name is prefilled, so it is cleared first to reach the name check.
        assertEquals("张师傅", text(add, R.id.name_et));
        ((EditText) add.findViewById(R.id.name_et)).setText("");
        // Each tap fixes one more field, and the toast names the first check still failing, in
        // order: name, bank, card number, branch.
        tap(add.findViewById(R.id.sure_tv));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_et)).setText("张师傅");
        tap(add.findViewById(R.id.sure_tv));
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        pickFirstBank(add);
        tap(add.findViewById(R.id.sure_tv));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.card_et)).setText("6222020200112233445");
        tap(add.findViewById(R.id.sure_tv));
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.khhang_et)).setText("北京朝阳支行");
        tap(add.findViewById(R.id.sure_tv));
        // On success the form shows 添加成功 and finishes itself.
        AppHarness.await("the card added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        // The card list appears only after the list screen is paused and resumed.
        resume(cards);
        awaitRows("the card", (IListview) cards, 1);
        View card = row((IListview) cards, 0);
        assertEquals("中国工商银行", text(card, R.id.bank_tv));
        assertEquals("储蓄卡", text(card, R.id.banktype_tv));
        // Only the last four digits of the card number are shown: 6222020200112233445 gives 3445.
        assertEquals("3445", text(card, R.id.bankno_tv));
        // The swipe action's delete button is clicked directly through performClick, without a
        // swipe gesture.
        tap(card.findViewById(R.id.delete_tv));
        AppHarness.await("the card deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitRows("no card", (IListview) cards, 0);
    }

    /**
     * A withdrawal needs a card (added from the bank picker), an amount and enough balance; the one sent freezes
     * the amount, which the balance page then shows with a ledger row.
     */
    @Test
    public void withdrawToABankCard() throws Exception {
        Activity wallet = openWallet();
        tap(wallet.findViewById(R.id.button_left));
        AppCompatActivity out = (AppCompatActivity) AppHarness.next(wallet);
        assertEquals(GetMoneyActivity.class, out.getClass());
        EditText amount = out.findViewById(R.id.tixianmount_et);
        // The available amount arrives in the amount field's hint, so the hint text marks the end
        // of loading.
        AppHarness.await("the amounts", () -> "可提现余额200.0元".equals(String.valueOf(amount.getHint())));
        assertEquals("有0.00元冻结金额不可转出", text(out, R.id.djie_tv));
        tap(out.findViewById(R.id.sure_tv));
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());

        // With no cards the picker holds one child, the add entry, at index 0; tapping it opens
        // the add-card form.
        tap(bankPicker(out, 0).getChildAt(0));
        Activity add = AppHarness.next(out);
        assertEquals(AddbandCardActivity.class, add.getClass());
        pickFirstBank(add);
        ((EditText) add.findViewById(R.id.card_et)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.khhang_et)).setText("北京朝阳支行");
        tap(add.findViewById(R.id.sure_tv));
        // The name is prefilled, so only bank, card number and branch are filled before the form
        // accepts the card.
        AppHarness.await("the card added", () -> add.isFinishing());

        // The withdrawal screen loads the new card only after it is paused and resumed; the picker
        // then holds two children, the card at index 0 and the add entry after it.
        resume(out);
        ViewGroup list = bankPicker(out, 1);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.title_tv));
        tap(list.getChildAt(0));
        assertEquals("中国工商银行", text(out, R.id.bank_tv));
        tap(out.findViewById(R.id.sure_tv));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 200.01 is one cent above the 200.0 available, so the balance check rejects it.
        amount.setText("200.01");
        tap(out.findViewById(R.id.sure_tv));
        assertEquals("提现余额不足", ShadowToast.getTextOfLatestToast());
        // 50 passes; the balance page must then show 50.00 frozen and 200.0 − 50 = 150.0
        // available.
        amount.setText("50");
        tap(out.findViewById(R.id.sure_tv));
        AppHarness.await("the withdrawal sent", () -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(out.isFinishing());

        resume(wallet);
        AppHarness.await("the frozen amount", () -> "50.00".equals(text(wallet, R.id.djie_tv)));
        assertEquals("150.0", text(wallet, R.id.avilible_tv));
        awaitRows("the ledger row", (IListview) wallet, 1);
        // The ledger title carries the last four digits of the card used.
        assertEquals("余额提现(尾号3445)", text(row((IListview) wallet, 0), R.id.tv_name));
        assertEquals("-50.00", text(row((IListview) wallet, 0), R.id.tv_num));
    }

    /**
     * Points buy a phone top-up after the phone and SMS code checks; the order waits under 未完成 until the
     * operator tops the phone up, then shows under 已完成; the points are taken.
     */
    @Test
    public void exchangePointsForPhoneCredit() throws Exception {
        Activity main = openMine(DRIVER);
        tap(mine(main).getView().findViewById(R.id.exchange_tv));
        Activity ex = AppHarness.next(main);
        ViewGroup grid = ex.findViewById(R.id.nestgridview);
        // The same guard as for the tiers: rows must exist before cell() reads row 0.
        AppHarness.await("the top-up options", () -> grid.getChildCount() > 0 && cell(grid, 1) != null);
        assertEquals("10", text(cell(grid, 0), R.id.money_tv));
        // Option 0 is already selected before any tap.
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.select).getVisibility());
        // get_phone requests an SMS code and is checked before any phone is entered; its text
        // later turns into the countdown.
        tap(ex.findViewById(R.id.get_phone));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = ex.findViewById(R.id.phone_et);
        // A seven-digit number fails the format check, and the check runs on exchange_now before
        // the code check.
        phone.setText("1380000");
        tap(ex.findViewById(R.id.exchange_now));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13900001111");
        tap(ex.findViewById(R.id.exchange_now));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        tap(ex.findViewById(R.id.get_phone));
        // lastSmsCode reads the code the backend issued for the number, so the await ends when the
        // request has reached the server.
        AppHarness.await("the code", () -> BackendServer.lastSmsCode("13900001111") != null);
        AppHarness.await("the countdown", () -> text(ex, R.id.get_phone).matches("\\(\\d+\\)获取"));
        ((EditText) ex.findViewById(R.id.verifica_code_phone)).setText(BackendServer.lastSmsCode("13900001111"));
        tap(ex.findViewById(R.id.exchange_now));
        AppHarness.await("the exchange", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ex.isFinishing());

        resume(main);
        // The points on the mine tab only update after the resume; 200 is what remains after the
        // exchange.
        AppHarness.await("the points taken", () -> "200".equals(text(mine(main).getView(), R.id.point_tv)));
        tap(mine(main).getView().findViewById(R.id.exchange_tv));
        Activity ex2 = AppHarness.next(main);
        tap(ex2.findViewById(R.id.exchangorder));
        Activity orders = AppHarness.next(ex2);
        assertEquals(ExChangeOrderActivity.class, orders.getClass());
        // orderTab picks the order fragment by its "status" argument, 0 being the waiting tab.
        awaitRows("the waiting order", orderTab(orders, 0), 1);
        View order = row(orderTab(orders, 0), 0);
        assertEquals("等待充值", text(order, R.id.order_status));
        assertEquals("手机号：13900001111", text(order, R.id.order_phone));
        // The order number is the displayed text with its 订单编号： prefix removed, and it is what
        // completeTopUp needs.
        String sn = text(order, R.id.order_number).substring("订单编号：".length());

        // The server marks the order done; a new order screen is then opened so both tabs load the
        // changed state.
        BackendServer.completeTopUp(sn);
        orders.finish();
        tap(ex2.findViewById(R.id.exchangorder));
        Activity orders2 = AppHarness.next(ex2);
        ((TabLayout) orders2.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        awaitRows("the completed order", orderTab(orders2, 1), 1);
        assertEquals("充值完成", text(row(orderTab(orders2, 1), 0), R.id.order_status));
        // Once completed, the order has left the waiting tab.
        assertEquals(0, orderTab(orders2, 0).getAdapter().getmItems().size());
    }

    /** The points history lists what changed the points, e.g. today's sign-in. */
    @Test
    public void seeThePointsHistory() throws Exception {
        Activity main = openMine(DRIVER);
        tap(mine(main).getView().findViewById(R.id.sign_tv));
        // 1210 after a +10 sign-in, so the account held 1200 points just before it.
        AppHarness.await("the sign-in", () -> "1210".equals(text(mine(main).getView(), R.id.point_tv)));
        tap(mine(main).getView().findViewById(R.id.exchange_tv));
        Activity ex = AppHarness.next(main);
        tap(ex.findViewById(R.id.see_detail_tv));
        Activity history = AppHarness.next(ex);
        assertEquals(PointListActivity.class, history.getClass());
        awaitRows("the points history", (IListview) history, 1);
        assertEquals("每日签到", text(row((IListview) history, 0), R.id.title_tv));
        assertEquals("+10", text(row((IListview) history, 0), R.id.point_tv));
    }

    /**
     * An unopened red packet opens in its dialog and shows its amount, then counts as opened (tapping it again
     * only says so); the tab's balance and badge follow. The coupon page offers its three tabs.
     */
    @Test
    public void openARedPacket() throws Exception {
        Activity main = openMine(DRIVER);
        // mine_exchange_order opens the card bag, whose red-packet list is a RedCardFragment among
        // the activity's fragments.
        tap(mine(main).getView().findViewById(R.id.mine_exchange_order));
        AppCompatActivity cardBag = (AppCompatActivity) AppHarness.next(main);
        assertEquals(RedCardActivity.class, cardBag.getClass());
        RedCardFragment packets = (RedCardFragment) fragment(cardBag, RedCardFragment.class);
        awaitRows("the red packets", packets, 2);
        View first = row(packets, 0);
        assertEquals("新人红包", text(first, R.id.title_tv));
        // A visible chai_tv marks an unopened packet; it must be GONE after opening.
        assertEquals(View.VISIBLE, first.findViewById(R.id.chai_tv).getVisibility());
        tap(first);
        FragmentManager fm = packets.getChildFragmentManager();
        AppHarness.await("the red packet dialog", () -> dialog(fm, RedpkgDialog.class) != null);
        View dia = dialog(fm, RedpkgDialog.class).getView();
        // The amount area stays hidden until lt_red is tapped and the amount has been fetched.
        assertEquals(View.GONE, dia.findViewById(R.id.lt_content).getVisibility());
        tap(dia.findViewById(R.id.lt_red));
        AppHarness.await("the packet opened", () -> "5.00".equals(text(dia, R.id.amount_tv)));
        assertEquals(View.VISIBLE, dia.findViewById(R.id.lt_content).getVisibility());
        tap(dia.findViewById(R.id.close_iv));
        // The row is looked up again so the checks read the item as currently bound, not the view
        // captured before opening.
        first = row(packets, 0);
        assertEquals("￥5.00", text(first, R.id.title_tv));
        assertEquals(View.GONE, first.findViewById(R.id.chai_tv).getVisibility());
        tap(first);
        // An opened packet no longer opens the dialog; tapping it only shows this toast.
        assertEquals("红包已拆过了哦~", ShadowToast.getTextOfLatestToast());

        // card_tv switches the card bag to the coupon fragment.
        tap(cardBag.findViewById(R.id.card_tv));
        Fragment coupons = fragment(cardBag, com.garreno.rsj.ui.mine.RedCouponTabFragment.class);
        TabLayout couponTabs = coupons.getView().findViewById(R.id.mTabLayout);
        assertEquals(3, couponTabs.getTabCount());
        assertEquals("已过期", String.valueOf(couponTabs.getTabAt(2).getText()));

        cardBag.finish();
        resume(main);
        // 205.00 is the 200.00 shown on the balance page plus the 5.00 packet.
        AppHarness.await("the balance with the packet", () -> "205.00".equals(text(mine(main).getView(), R.id.balance_tv)));
        ViewGroup badge = mine(main).getView().findViewById(R.id.ft_bage);
        // The badge's first child holds the count; 1 matches the one packet of the two still
        // unopened.
        assertEquals("1", ((TextView) badge.getChildAt(0)).getText().toString());
    }

    /** WeChat's pay answers (sent as WeChat does, through its SDK's channel) reach the deposit's pay screen. */
    @Test
    public void weChatPayAnswersReachThePayScreen() throws Exception {
        Activity main = openMine(DRIVER);
        tap(mine(main).getView().findViewById(R.id.promise_money_ll));
        AppHarness.await("the deposit dialog", () -> dialog(mine(main).getChildFragmentManager(), NiceDialog.class) != null);
        tap(dialog(mine(main).getChildFragmentManager(), NiceDialog.class).getView().findViewById(R.id.to_pay));
        Activity pay = AppHarness.next(main);
        // The wrapper reports WeChat's package name so the SDK channel sends as WeChat would;
        // everything else delegates to the pay screen.
        Context wechat = new ContextWrapper(pay) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // With this on, starting an activity that no manifest entry resolves throws, so a wrong
        // target class fails the send instead of passing unnoticed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Code -2 must end in the 取消支付 toast and 0 in 支付成功; the cancel runs first so the success
        // can finish the pay screen at the end.
        for (int code : new int[]{-2, 0}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = pay.getPackageName();
            // The SDK delivers pay answers to the .wxapi.WXPayEntryActivity class under the target
            // package, so the app must declare it there.
            args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            // The token marks the bundle as a message the SDK's receiving side accepts.
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            assertTrue(MMessageActV2.send(wechat, args));
            // The entry activity started by the send finishes itself after passing the answer on.
            assertTrue(AppHarness.next(pay).isFinishing());
            AppHarness.await("the answer " + code, () -> (code == 0 ? "支付成功" : "取消支付").equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(pay.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The balance page of the verified driver, its amounts loaded. */
    private static Activity openWallet() throws Exception {
        Activity main = openMine(DRIVER);
        tap(mine(main).getView().findViewById(R.id.yue_tv));
        Activity wallet = AppHarness.next(main);
        AppHarness.await("the amounts", () -> "200.00".equals(text(wallet, R.id.all_tv)));
        return wallet;
    }

    /** Picks the first bank in the add-card form's wheel (tapping again while the banks are still loading). */
    private static void pickFirstBank(Activity add) {
        // The lambda taps again on every poll, because a tap made before the banks have loaded
        // does not bring up the wheel dialog.
        AppHarness.await("the bank wheel", () -> {
            tap(add.findViewById(R.id.ltselect));
            return ShadowDialog.getLatestDialog() instanceof MyWheelDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming without scrolling takes the wheel's first bank.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.widget_wheel_sure));
        assertEquals("中国工商银行", text(add, R.id.bank_tv));
    }

    /** Opens the withdrawal's bank picker until it lists that many cards (it shows the cards loaded so far). */
    private static ViewGroup bankPicker(AppCompatActivity out, int cards) {
        FragmentManager fm = out.getSupportFragmentManager();
        // Each poll closes any open picker and opens it again, so the check reads a freshly built
        // list rather than a stale one.
        AppHarness.await("the bank picker with " + cards + " cards", () -> {
            if (dialog(fm, SelectBankDilog.class) != null) {
                tap(dialog(fm, SelectBankDilog.class).getView().findViewById(R.id.close_iv));
            }
            tap(out.findViewById(R.id.selectbank_lt));
            shadowOf(Looper.getMainLooper()).idle();
            SelectBankDilog picker = dialog(fm, SelectBankDilog.class);
            // The list holds one child per card plus the add entry, so the expected count is cards
            // + 1.
            return picker != null && ((ViewGroup) picker.getView().findViewById(R.id.reson_list)).getChildCount() == cards + 1;
        });
        return dialog(fm, SelectBankDilog.class).getView().findViewById(R.id.reson_list);
    }

    private static Fragment tab(Activity main, int i) {
        // The host adds its tabs with tags main_tab_0, main_tab_1 and so on.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
    }

    private static IListview taskList(AppCompatActivity host) {
        Fragment f = fragment(host, TaskTabFragment.class);
        // Returns null until the fragment exists and has its view, so callers can poll it inside
        // await.
        return f != null && f.getView() != null ? (IListview) f : null;
    }

    private static ExChangeOrderFragment orderTab(Activity orders, int status) {
        for (Fragment f : ((AppCompatActivity) orders).getSupportFragmentManager().getFragments()) {
            // Each ExChangeOrderFragment must carry arguments with an int "status"; null arguments
            // would throw here.
            if (f instanceof ExChangeOrderFragment && f.getArguments().getInt("status") == status) {
                return (ExChangeOrderFragment) f;
            }
        }
        // Unlike fragment(), a missing tab fails the test at once instead of returning null.
        throw new AssertionError("no order tab " + status);
    }

    private static Fragment fragment(AppCompatActivity host, Class<?> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Returns the first match in the manager's order, or null if none is there yet, so
            // callers can poll it.
            if (cls.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The user comes back to the screen: the host pauses and resumes it. */
    private static void resume(Activity a) {
        // Pause then resume through the instrumentation, the way the host would, and the idle runs
        // what onResume posted, such as reload requests.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cell i of a NestFullGridView (its rows are horizontal LinearLayouts), or null. */
    private static View cell(ViewGroup grid, int i) {
        // Columns are taken from row 0; for example with 3 columns, i = 4 gives row 4 / 3 = 1 and
        // column 4 % 3 = 1. Out-of-range rows and columns come back null from getChildAt, but an
        // empty grid makes row 0 null and this line throws.
        int columns = ((ViewGroup) grid.getChildAt(0)).getChildCount();
        ViewGroup line = (ViewGroup) grid.getChildAt(i / columns);
        return line == null ? null : line.getChildAt(i % columns);
    }

    /** The list measured and laid out as the screen shows it. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // A RecyclerView only creates views for positions inside its bounds, so a fixed 1080×1920
        // screen is used; rows below that would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The row at the position as the list shows it (laid out and attached, its click listeners set). */
    private static View row(IListview list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // The list is laid out again on every poll because its items can arrive after the first
        // layout.
        AppHarness.await("row " + position + " shown", () -> laidOut(rv).findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what the tap posted (ButterKnife's debounce re-enables clicks that way). */
    private static void tap(View v) {
        // performClick returns false when no click listener is set, which this turns into a test
        // failure instead of a silent no-op.
        assertTrue("tap not handled", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

}
