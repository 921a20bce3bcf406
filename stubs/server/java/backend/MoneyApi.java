// Stand-in for the app's backend, written for tests and runs here (not part of the app): wallet, bank cards,
// withdrawals, red packets, payments (always left unpaid: only test code marks one paid), VIP, points, referrals.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import static backend.State.m;

class MoneyApi {

    static void register(BackendServer s) {
        State st = s.st;
        // ---- wallet
        s.on("userprofile/getAmountInfo", q -> m("total_amount", State.yuan(q.u.available + q.u.red + q.u.frozen),
                "available_amount", q.u.available / 100f, "red_packet_amount", q.u.red / 100f, "frozen_amount", State.yuan(q.u.frozen)));
        s.on("userprofile/getAmountList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Entry e : st.amountLog) if (e.user_id == q.u.id) rows.add(0, m("type_name", e.name, "amount", e.amount, "create_time", e.created));
            return BackendServer.list(q, rows);
        });
        s.on("user/getMoneylog", q -> {
            List<Object> rows = new ArrayList<>();
            for (Entry e : st.feeLog) if (e.user_id == q.u.id) rows.add(0, m("type", e.name, "pay_money", e.amount, "create_time", e.created));
            return BackendServer.list(q, rows);
        });
        s.on("userprofile/getUserBankCardList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Card c : st.cards) if (c.user_id == q.u.id) rows.add(card(st, c));
            return BackendServer.list(q, rows);
        });
        s.on("bank/getSysBankList", q -> {
            List<Object> rows = new ArrayList<>();
            st.c("banks").getAsJsonArray().forEach(rows::add);
            return BackendServer.list(q, rows);
        });
        s.on("userprofile/addUserBankCard", q -> {
            if (bank(st, q.s("bank_id")) == null) throw new Fail(0, "请选择银行");
            addCard(st, q, q.s("bank_id"), q.s("bankcard_no"), q.s("opening_bank"), q.u.real_name, q.u.mobile);
            return null;
        });
        s.on("members/addAccount", q -> {
            addCard(st, q, null, q.s("account_number"), q.s("branch_bank_name"), q.need("realname", "请输入持卡人姓名"), q.s("mobile"));
            return null;
        });
        s.on("user_pro_file/delUserBankCard", q -> {
            if (!st.cards.removeIf(c -> c.user_id == q.u.id && String.valueOf(c.id).equals(q.s("id")))) throw new Fail(0, "银行卡不存在");
            q.msg = "删除成功";
            return null;
        });
        s.on("userprofile/withdraw", q -> {
            Card card = null;
            for (Card c : st.cards) if (c.user_id == q.u.id && String.valueOf(c.id).equals(q.s("bankcard_id"))) card = c;
            if (card == null) throw new Fail(0, "请选择提现银行卡");
            if (!q.s("amount").matches("\\d+(\\.\\d{1,2})?")) throw new Fail(0, "提现金额不正确");
            long cents = new BigDecimal(q.s("amount")).movePointRight(2).longValueExact();
            boolean red = q.s("withdrawal_type").equals("2");
            if (cents <= 0) throw new Fail(0, "提现金额不正确");
            if (cents > (red ? q.u.red : q.u.available)) throw new Fail(0, red ? "红包余额不足" : "可用余额不足");
            if (red) q.u.red -= cents; else q.u.available -= cents;
            q.u.frozen += cents;
            String no = card.bankcard_no;
            st.entry(st.amountLog, q.u.id, 1, (red ? "红包提现" : "余额提现") + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")", "-" + State.yuan(cents));
            q.msg = "提现申请已提交，等待处理";
            return null;
        });
        // ---- payments: created unpaid; test code marks State.Payment.paid, State.applyPaid does the rest
        s.on("user/margins", q -> {
            if (q.u.deposit == 1) throw new Fail(0, "您已缴纳保证金");
            return pay(st, q, "margin", "0", "" + q.u.id, "保证金", st.setting("deposit_money"));
        });
        s.on("user/uservip", q -> {
            JsonObject t = st.vipType(q.s("vip_type"));
            if (t == null) throw new Fail(0, "会员类型不存在");
            return pay(st, q, "vip", q.s("vip_type"), "" + q.u.id, t.get("title").getAsString(), t.get("sell_price").getAsString());
        });
        s.on("Vip/getVipTypeList", q -> {
            JsonElement l = st.cat.getAsJsonObject("vip_types").get(q.s("type").isEmpty() ? "vip" : q.s("type"));
            if (l == null) throw new Fail(0, "类型不存在");
            return l;
        });
        s.on("Vip/pay", q -> {
            JsonObject t = st.vipType(q.s("vip_id"));
            if (t == null) throw new Fail(0, "请选择套餐");
            boolean top = st.cat.getAsJsonObject("vip_types").getAsJsonArray("top").contains(t);
            return pay(st, q, top ? "top" : "vip", q.s("vip_id"), q.s("obj_id"), t.get("title").getAsString(), t.get("sell_price").getAsString());
        });
        s.on("Vip/getOrderList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Payment p : st.payments)
                if (p.user_id == q.u.id && !p.kind.equals("margin"))
                    rows.add(0, m("title", p.title, "time", p.created, "price", p.amount, "status_text", p.paid ? "已支付" : "待支付"));
            return BackendServer.list(q, rows);
        });
        // ---- red packets
        s.on("userprofile/getRedPackageList", q -> {
            List<Object> rows = new ArrayList<>();
            for (RedPacket r : st.redPackets)
                if (r.user_id == q.u.id)
                    rows.add(m("id", "" + r.id, "amount", State.yuan(Math.round(r.amount * 100)), "is_open", r.open, "envelope", m("title", r.title, "ad", r.ad)));
            return BackendServer.list(q, rows);
        });
        s.on("userprofile/openRedPackage", q -> {
            for (RedPacket r : st.redPackets) {
                if (r.user_id != q.u.id || !String.valueOf(r.id).equals(q.s("id"))) continue;
                if (r.open) throw new Fail(0, "红包已领取");
                r.open = true;
                long cents = Math.round(r.amount * 100);
                q.u.red += cents;
                st.entry(st.amountLog, q.u.id, 0, "领取红包", "+" + State.yuan(cents));
                q.msg = "领取成功";
                return m("amount", State.yuan(cents));
            }
            throw new Fail(0, "红包不存在");
        });
        // ---- referrals
        s.on("userprofile/getRecommendInfo", q -> {
            JsonObject inv = st.c("invite").getAsJsonObject();
            long sum = st.users.values().stream().filter(u -> u.referee == q.u.id).count();
            String url = st.base + "invite/R" + q.u.id;
            JsonObject share = inv.getAsJsonObject("share").deepCopy();
            share.addProperty("target_url", url);
            return m("invite_code", "R" + q.u.id, "sum", "" + sum, "rule_info", inv.get("rule_info").getAsString(), "top_img", inv.get("top_img").getAsString(),
                    "invite_url", url, "share_title", inv.get("share_title").getAsString(), "share", share);
        });
        s.on("user/refereeDetail", q -> {
            List<Object> rows = new ArrayList<>();
            for (User u : st.users.values())
                if (u.referee == q.u.id)
                    rows.add(0, m("mobile", State.mask(u.mobile), "real_name", u.real_name, "is_check", "" + u.is_check, "group_id", "" + u.group_id,
                            "is_driver_name", u.group_id == 1 ? "车主" : "司机", "createtime", seconds(u.createtime)));
            return BackendServer.list(q, rows);
        });
        // ---- points
        s.on("sign_in/sign", q -> {
            String today = State.today();
            if (today.equals(q.u.lastSign)) throw new Fail(0, "今天已经签到过了");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            q.u.signRun = yesterday.equals(q.u.lastSign) ? q.u.signRun + 1 : 1;
            q.u.lastSign = today;
            int size = Integer.parseInt(st.setting("sign_points"));
            q.u.score += size;
            st.entry(st.pointLog, q.u.id, 0, "每日签到", "" + size);
            q.msg = "签到成功";
            return m("signall", q.u.signRun, "size", size);
        });
        s.on("sign_in/integralWater", q -> {
            List<Object> rows = new ArrayList<>();
            for (Entry e : st.pointLog) if (e.user_id == q.u.id) rows.add(0, m("type", e.type, "content", e.name, "size", e.amount, "createtime", e.created));
            return BackendServer.list(q, rows);
        });
        s.on("integral/telChargeList", q -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.c("tel_charges").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                rows.add(m("id", t.get("id").getAsInt(), "money", t.get("money").getAsString(), "title", t.get("title").getAsString()));
            }
            return rows;
        });
        s.on("integral/exchangeTelCharge", q -> {
            String mobile = q.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
            JsonObject item = null;
            for (JsonElement e : st.c("tel_charges").getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsString().equals(q.s("iid"))) item = e.getAsJsonObject();
            if (item == null) throw new Fail(0, "请选择充值面额");
            int cost = item.get("points").getAsInt();
            if (q.u.score < cost) throw new Fail(0, "积分不足");
            UserApi.checkCode(st, mobile, q.s("code"));
            q.u.score -= cost;
            st.entry(st.pointLog, q.u.id, 1, "兑换话费" + item.get("money").getAsString() + "元", "" + cost);
            Exchange x = new Exchange();
            x.sn = "E" + System.currentTimeMillis() + st.next(); x.user_id = q.u.id; x.mobile = mobile;
            x.money = item.get("money").getAsString(); x.created = State.now();
            st.exchanges.add(x);
            q.msg = "兑换成功，等待充值";
            return null;
        });
        s.on("integral/lists", q -> {
            List<Object> rows = new ArrayList<>();
            for (Exchange x : st.exchanges)
                if (x.user_id == q.u.id && (q.s("status").isEmpty() || String.valueOf(x.status).equals(q.s("status"))))
                    rows.add(0, m("sn", x.sn, "create_time", x.created, "mobile", x.mobile, "status", x.status, "money", x.money));
            return BackendServer.list(q, rows);
        });
    }

    static void completeTopUp(State st, String sn) {
        for (Exchange x : st.exchanges) if (x.sn.equals(sn) && x.status == 0) { x.status = 1; return; }
        throw new Fail(0, "no waiting top-up " + sn);
    }

    private static JsonObject bank(State st, String id) {
        for (JsonElement e : st.c("banks").getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static void addCard(State st, Req q, String bankId, String no, String branch, String realname, String mobile) {
        no = no.replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw new Fail(0, "银行卡号不正确");
        for (Card c : st.cards) if (c.user_id == q.u.id && c.bankcard_no.equals(no)) throw new Fail(0, "该银行卡已添加");
        Card c = new Card();
        c.id = st.next(); c.user_id = q.u.id; c.bank_id = bankId; c.bankcard_no = no; c.opening_bank = branch; c.realname = realname; c.mobile = mobile;
        st.cards.add(c);
        q.msg = "添加成功";
    }

    private static Map<String, Object> card(State st, Card c) {
        JsonObject b = c.bank_id == null ? null : bank(st, c.bank_id);
        Object bank = b != null ? b : m("bank_name", c.opening_bank, "icon_image", "", "type_name", "储蓄卡", "background_color", "#3F7FD8");
        return m("id", "" + c.id, "bankcard_no", c.bankcard_no, "opening_bank", c.opening_bank, "bank", bank);
    }

    /** Records a payment waiting for the payer and answers what the payment SDK would need; nothing here pays it. */
    private static Object pay(State st, Req q, String kind, String vipId, String objId, String title, String amount) {
        String payType = q.s("pay_type");
        if (!payType.equals("1") && !payType.equals("2")) throw new Fail(0, "请选择支付方式");
        Payment p = new Payment(st.next(), q.u.id, kind, vipId, objId, title, amount, payType);
        st.payments.add(p);
        // For pay type 1 this answers with a bare out_trade_no, total_amount and subject string.
        // An Alipay app order string also carries app_id, method, biz_content and an RSA sign, and
        // this stub never adds them, so its answer is not an order the Alipay SDK can pay.
        if (payType.equals("1"))
            return m("alipay_sign", "out_trade_no=" + p.sn + "&total_amount=" + amount + "&subject=" + title);
        String ts = "" + System.currentTimeMillis() / 1000;
        // This stub leaves appid, partnerid and sign empty and uses its own payment serial as
        // prepayid. A WeChat Pay app request needs the merchant's app and partner ids, a prepay id
        // issued by WeChat and a valid signature.
        return m("wxpay_sign", m("appid", "", "partnerid", "", "prepayid", p.sn, "noncestr", Integer.toHexString(p.sn.hashCode()),
                "timestamp", ts, "sign", "", "package", "Sign=WXPay", "packageX", "Sign=WXPay"));
    }

    private static long seconds(String time) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000; } catch (ParseException | NullPointerException e) { return 0; }
    }
}
