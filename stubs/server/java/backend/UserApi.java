// Stand-in for the app's backend, written for tests and runs here (not part of the app):
// SMS codes, login, profile and account, verification, uploads, and the read-only home/help/notice endpoints.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.*;

import static backend.State.m;

/**
 * Registers user-facing endpoints on the given BackendServer. Each handler reads request fields,
 * checks or changes the shared State, and either returns a map or list or sets q.msg. When a check
 * fails, the handler throws Fail with a code and a message.
 */
class UserApi {

    private static final SecureRandom RND = new SecureRandom();

    static void register(BackendServer s) {
        State st = s.st;
        s.pub("sms/send", q -> { sendCode(st, q.s("mobile"), "sms"); q.msg = "验证码已发送"; return null; });
        s.pub("sms/call", q -> { sendCode(st, q.s("mobile"), "voice"); q.msg = "语音验证码已发送，请注意接听"; return null; });
        s.pub("user/isUser", q -> {
            boolean known = st.byMobile(q.s("mobile")) != null;
            return m("type", known ? 1 : 0, "msg", known ? "该手机号已注册" : "该手机号未注册");
        });
        s.pub("user/mobilelogin", q -> mobileLogin(st, q));
        s.pub("user/oneLoginOfLogin", q -> {
            String mobile = carrierMobile(q);
            User u = st.byMobile(mobile);
            if (u == null) return m("type", 0, "msg", "手机号" + State.mask(mobile) + "尚未注册，是否立即注册？");
            return m("type", 1, "msg", "登录成功", "userinfo", loginInfo(st, u));
        });
        s.pub("user/oneLoginOfRegister", q -> {
            String mobile = carrierMobile(q);
            User u = st.byMobile(mobile);
            if (u == null) u = newUser(st, mobile, q.i("group", 2), q.s("referee"));
            return m("type", 1, "msg", "注册成功", "userinfo", loginInfo(st, u));
        });
        s.on("user/profile", q -> profile(st, q.u));
        s.on("user/userInfo", q -> {
            String id = q.s("user_id");
            User u = id.isEmpty() || id.equals("0") || id.equals("-1") ? q.u : st.users.get(q.i("user_id", -1));
            if (u == null) throw new Fail(0, "用户不存在");
            return m("id", u.id, "avatar", u.avatar, "real_name", st.name(u), "forum_count", "" + ForumApi.postCount(st, u.id),
                    "unread_info", u == q.u && ForumApi.unread(st, u.id) ? 1 : 0, "group_id", u.group_id);
        });
        s.on("user/changavatar", q -> {
            if (q.u.is_check != 1) throw new Fail(0, "请先完成实名认证");
            if (q.u.avatarCopy != null) throw new Fail(0, "头像正在审核中，请耐心等待");
            q.u.avatarCopy = st.url(q.need("avatar_copy", "请上传头像"));
            q.msg = "头像已提交，等待审核";
            return null;
        });
        s.on("user/changmobile", q -> {
            String mobile = q.need("mobile_copy", "请输入新手机号");
            if (st.byMobile(mobile) != null) throw new Fail(0, "该手机号已被使用");
            checkCode(st, mobile, q.s("captcha"));
            q.u.mobile = mobile;
            q.msg = "手机号修改成功";
            return null;
        });
        s.on("user/resetpaypwd", q -> {
            String pw = q.s("newpassword");
            if (!pw.matches("[0-9a-zA-Z_]{6,20}")) throw new Fail(0, "支付密码为6-20位字母、数字或下划线");
            checkCode(st, q.u.mobile, q.s("smscode"));
            q.u.payPassword = pw;
            q.msg = "支付密码设置成功";
            return null;
        });
        s.on("user/editDrivingMsg", q -> {
            if (q.p.containsKey("driving_age")) {
                int age = q.i("driving_age", -1), max = Integer.parseInt(st.setting("driving_age_max"));
                if (age < 0 || age >= max) throw new Fail(0, "从业年限不正确");
                q.u.driving_age = "" + age;
            } else if (q.p.containsKey("document_type")) {
                q.u.document_type = q.s("document_type");
            } else throw new Fail(0, "没有要修改的内容");
            q.msg = "修改成功";
            return null;
        });
        s.pub("common/startupPage", q -> {
            JsonElement ads = st.banner("startup");
            return ads == null ? new ArrayList<>() : ads;
        });
        // verification (UserAuthActivity): check the ID number, then submit identity (type 1) or driver licence (type 2) photos
        s.on("user/isidcard", q -> {
            q.need("realname", "请输入真实姓名");
            String idcard = q.need("idcard", "请输入身份证号").toUpperCase();
            if (!validIdcard(idcard)) throw new Fail(0, "身份证号不正确");
            for (User o : st.users.values()) if (o != q.u && idcard.equals(o.idcard)) throw new Fail(0, "该身份证号已被认证");
            q.msg = "校验通过";
            return null;
        });
        s.on("user/proveType", q -> {
            String p1 = q.need("photo1", "请上传证件照片"), p2 = q.need("photo2", "请上传证件照片");
            if (!st.uploads.containsKey(p1) || !st.uploads.containsKey(p2)) throw new Fail(0, "证件照片不存在，请重新上传");
            if (q.s("type").equals("1")) {
                if (q.u.is_check == 0 || q.u.is_check == 1) throw new Fail(0, q.u.is_check == 1 ? "您已完成实名认证" : "实名认证审核中");
                String idcard = q.need("idcard", "请输入身份证号").toUpperCase();
                if (!validIdcard(idcard)) throw new Fail(0, "身份证号不正确");
                q.u.real_name = q.need("realname", "请输入真实姓名");
                q.u.idcard = idcard;
                q.u.is_check = 0;
                q.msg = "实名信息已提交，请上传驾驶证";
            } else if (q.s("type").equals("2")) {
                if (q.u.is_check != 0 && q.u.is_check != 1) throw new Fail(0, "请先完成实名认证");
                if (q.u.is_driver == 0 || q.u.is_driver == 1) throw new Fail(0, q.u.is_driver == 1 ? "您已完成驾驶证认证" : "驾驶证认证审核中");
                q.u.is_driver = 0;
                q.msg = "驾驶证已提交，等待审核";
            } else throw new Fail(0, "认证类型不正确");
            return null;
        });
        s.pub("common/update", q -> {
            JsonObject v = st.c("version").getAsJsonObject();
            boolean newer = compareVersions(v.get("newVersion").getAsString(), q.s("version")) > 0;
            return m("isUpdate", newer ? 1 : 0, "forceUpdate", newer ? v.get("forceUpdate").getAsInt() : 0,
                    "newVersion", v.get("newVersion").getAsString(), "url", v.get("url").getAsString(),
                    "updateDescription", v.get("updateDescription").getAsString());
        });
        s.on("common/upload", q -> upload(st, q, "img"));
        s.on("common/uploadForSound", q -> upload(st, q, "sound"));
        s.on("common/getArea", q -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject r : st.regions.values()) if (r.get("pid").getAsInt() == q.i("id", 0)) rows.add(r);
            return BackendServer.list(q, rows);
        });
        s.on("banner/banner", q -> {
            JsonElement b = st.banner("ap_" + q.s("ap_id"));
            return b != null ? b : m("is_open", "0", "rate", 0);
        });
        s.on("index/index", q -> {
            List<Object> articles = new ArrayList<>();
            for (JsonElement a : st.c("articles").getAsJsonArray()) articles.add(article(st, a.getAsJsonObject()));
            Object msg = null;
            for (State.Notice n : st.notices) if ("1".equals(n.is_display)) msg = notice(st, q.u, n);
            return m("bannerList", st.banner("index_slider"), "bannerJump", st.banner("index_jump"), "banner1", st.banner("index_banner1"),
                    "banner2", st.banner("index_banner2"), "article", articles, "message", msg);
        });
        s.on("article/articleList", q -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement a : st.c("articles").getAsJsonArray()) rows.add(article(st, a.getAsJsonObject()));
            return BackendServer.list(q, rows);
        });
        s.on("news/newsList", q -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.c("news").getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject();
                if (q.s("c_id").isEmpty() || n.get("c_id").getAsString().equals(q.s("c_id")))
                    rows.add(m("id", n.get("id").getAsInt(), "title", n.get("title").getAsString(), "create_time", n.get("create_time").getAsString(),
                            "content_url", st.base + "api/news/info/id/" + n.get("id").getAsInt()));
            }
            return BackendServer.list(q, rows);
        });
        s.on("feedback/add", q -> {
            st.feedback.add(new HashMap<>(Map.of("user_id", "" + q.u.id, "content", q.need("content", "请输入反馈内容"),
                    "img", q.s("img"), "created", State.now())));
            q.msg = "感谢您的反馈";
            return null;
        });
        s.on("message/lists", q -> {
            List<Object> rows = new ArrayList<>();
            for (int i = st.notices.size() - 1; i >= 0; i--) rows.add(notice(st, q.u, st.notices.get(i)));
            return BackendServer.list(q, rows);
        });
        s.on("message/setStatus", q -> {
            for (State.Notice n : st.notices) if (String.valueOf(n.id).equals(q.s("id"))) { st.noticeRead.add(q.u.id + ":" + n.id); return null; }
            throw new Fail(0, "消息不存在");
        });
        s.on("order/getMessageStatus", q -> {
            int unread = 0;
            for (State.Notice n : st.notices) if (!st.noticeRead.contains(q.u.id + ":" + n.id)) unread++;
            return m("is_new", unread);
        });
        s.on("userprofile/getDriverInfo", q -> {
            JsonObject d = st.c("driver_lookup").getAsJsonObject();
            return m("driver_number", q.u.driver_number, "archives_number", q.u.archives_number,
                    "is_deduction", d.get("is_deduction").getAsBoolean(), "deduction_no", d.get("deduction_no").getAsString());
        });
        s.on("userprofile/driverIntegral", q -> {
            String dn = q.need("driverNumber", "请输入驾驶证号"), an = q.need("archivesNumber", "请输入档案编号");
            JsonObject d = st.c("driver_lookup").getAsJsonObject(), found = null;
            for (JsonElement e : d.getAsJsonArray("licences")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("driver_number").getAsString().equalsIgnoreCase(dn) && l.get("archives_number").getAsString().equals(an)) found = l;
            }
            if (found == null) throw new Fail(0, "未查询到该驾驶证信息，请核对后重试");
            String key = dn + "/" + an;
            if (d.get("is_deduction").getAsBoolean() && !State.today().equals(q.u.lookups.get(key))) {
                int cost = d.get("deduction_no").getAsInt();
                if (q.u.score < cost) throw new Fail(0, "积分不足，查询需要" + cost + "积分");
                q.u.score -= cost;
                q.u.lookups.put(key, State.today());
                st.entry(st.pointLog, q.u.id, 1, "驾照查分", "" + cost);
            }
            q.u.driver_number = dn;
            q.u.archives_number = an;
            return m("score", found.get("score").getAsInt());
        });
    }

    // ---------------------------------------------------------------- codes and login

    static void sendCode(State st, String mobile, String how) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
        String code = String.format("%06d", RND.nextInt(1000000));
        st.sms.put(mobile, new String[]{code, "" + (System.currentTimeMillis() + 10 * 60_000)});
        st.lastSms.put(mobile, code);
        // The code is only printed to standard output with its channel label. No text message or
        // voice call goes out from this stub, although the endpoints that call it reply that the
        // code was sent.
        System.out.println("[" + how + "] " + mobile + " code " + code);
    }

    static void checkCode(State st, String mobile, String code) {
        String[] c = st.sms.get(mobile);
        if (code.isEmpty()) throw new Fail(0, "请输入验证码");
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail(0, "验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw new Fail(0, "验证码错误");
        st.sms.remove(mobile);
    }

    private static Object mobileLogin(State st, Req q) {
        String mobile = q.p.containsKey("mobile") ? q.s("mobile") : q.s("username");
        String code = q.p.containsKey("captcha") ? q.s("captcha") : q.s("smscode");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
        User u = st.byMobile(mobile);
        if (q.s("type").equals("1") && u == null) throw new Fail(0, "该手机号未注册，请先注册");
        if (q.s("type").equals("2") && u != null) throw new Fail(0, "该手机号已注册，请直接登录");
        checkCode(st, mobile, code);
        if (u == null) u = newUser(st, mobile, q.i("group_id", 2), q.s("referee"));
        q.msg = "登录成功";
        return m("userinfo", loginInfo(st, u));
    }

    /** The carrier's one-key token (made by the stand-in carrier.onetap.OneTapLogin) is taken back to the phone number it stands for. */
    private static String carrierMobile(Req q) {
        String t = q.s("access_token");
        t = t.matches("onekey:[A-Za-z0-9+/=]+") ? new String(Base64.getDecoder().decode(t.substring(7))) : "";
        if (!t.matches("1\\d{10}")) throw new Fail(0, "一键登录校验失败，请使用验证码登录");
        return t;
    }

    static User newUser(State st, String mobile, int group, String referee) {
        User u = new User();
        u.id = st.next();
        u.mobile = mobile;
        u.group_id = group;
        u.createtime = State.now();
        for (User r : st.users.values()) if (!referee.isEmpty() && (r.mobile.equals(referee) || ("R" + r.id).equals(referee))) u.referee = r.id;
        st.users.put(u.id, u);
        return u;
    }

    static Map<String, Object> loginInfo(State st, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, "" + u.id);
        return m("token", token, "id", u.id, "mobile", u.mobile, "username", u.mobile, "real_name", u.real_name, "avatar", u.avatar,
                "group_id", u.group_id, "is_vip", st.vip(u) ? 1 : 0, "is_check", u.is_check, "is_driver", u.is_driver);
    }

    // ---------------------------------------------------------------- profile

    static Map<String, Object> profile(State st, User u) {
        boolean verified = u.is_check == 1 && u.is_driver == 1;
        int unopened = 0, applied = 0, myOrders = 0;
        for (State.RedPacket r : st.redPackets) if (r.user_id == u.id && !r.open) unopened++;
        for (State.Task t : st.tasks.values()) if (t.applicant == u.id && t.status == 1) applied++;
        for (State.Order o : st.orders) if (o.driver_id == u.id) myOrders++;
        List<Object> qual = new ArrayList<>(), intern = new ArrayList<>();
        st.cat.getAsJsonObject("settings").getAsJsonArray("qualificationList").forEach(qual::add);
        st.cat.getAsJsonObject("settings").getAsJsonArray("internshipList").forEach(intern::add);
        String status = u.is_check == 1 && u.is_driver == 1 ? "已认证" : u.is_check == 0 || u.is_driver == 0 ? "审核中"
                : u.is_check == -1 || u.is_driver == -1 ? "认证未通过" : "未认证";
        return m("id", u.id, "group_id", u.group_id, "username", u.mobile, "mobile", u.mobile, "real_name", u.real_name, "name", u.real_name,
                "avatar", u.avatar, "avatar_copy_url", u.avatarCopy == null ? "" : u.avatarCopy, "idcard", u.idcard,
                "is_check", u.is_check, "is_driver", u.is_driver, "is_driver_name", u.group_id == 1 ? "车主" : "司机", "is_driver_msg", status,
                "contrastVal", verified ? 4 : u.is_check == 0 || u.is_driver == 0 ? 3 : u.is_check == -1 || u.is_driver == -1 ? 1 : 0,
                "driving_age", u.driving_age, "document_type", u.document_type, "driving_licence_type", u.driving_licence_type,
                "driving_begin_time", u.driving_begin_time,
                "op", m("driving_age", Integer.parseInt(st.setting("driving_age_max")), "qualificationList", qual, "internshipList", intern),
                "is_vip", st.vip(u) ? 1 : 0, "expiretime_text", st.vip(u) ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipUntil)) : "",
                "deposit", u.deposit, "deposit_money", st.setting("deposit_money"), "score", u.score,
                "is_sign", State.today().equals(u.lastSign) ? 1 : 0, "notOpenRedEnvelopeNum", unopened,
                "amount", m("total_amount", State.yuan(u.available + u.red + u.frozen), "available_amount", State.yuan(u.available),
                        "red_packet_amount", State.yuan(u.red), "frozen_amount", State.yuan(u.frozen)),
                "ordercount", "" + st.ordersOf(u.id), "rate", st.goodRate(u.id), "evaluate", st.evaluate(u.id),
                "forum_count", "" + ForumApi.postCount(st, u.id), "unread_info", ForumApi.unread(st, u.id) ? 1 : 0,
                "live_task_count", "" + applied, "live_order_count", "" + myOrders, "createtime_name", u.createtime,
                "service_mobile", st.setting("service_mobile"), "share_url", st.setting("share_url"), "call_msg", st.setting("call_msg"),
                "remind_msg", st.setting("remind_msg"), "live_share", st.cat.getAsJsonObject("settings").get("live_share"));
    }

    /** The operator approves identity and licence, recording the licence type and first-licence date read off the licence. */
    static void approve(State st, String mobile, String licenceType, String firstLicenceDate) {
        User u = st.byMobile(mobile);
        if (u == null) throw new Fail(0, "no user with mobile " + mobile);
        u.is_check = 1;
        u.is_driver = 1;
        u.driving_licence_type = licenceType;
        u.driving_begin_time = firstLicenceDate;
    }

    static void approveAvatar(State st, String mobile) {
        User u = st.byMobile(mobile);
        if (u == null || u.avatarCopy == null) throw new Fail(0, "no avatar waiting for " + mobile);
        u.avatar = u.avatarCopy;
        u.avatarCopy = null;
    }

    // ---------------------------------------------------------------- misc

    private static Object upload(State st, Req q, String kind) {
        State.Upload up = q.files.get("file");
        if (up == null || up.bytes.length == 0) throw new Fail(0, "请选择要上传的文件");
        String name = q.s("file.filename"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = "uploads/" + st.next() + ext;
        st.uploads.put(key, up);
        return kind.equals("img") ? m("img", key, "img_url", st.url(key)) : m("file", key, "sound_url", st.url(key));
    }

    static Map<String, Object> article(State st, JsonObject a) {
        return m("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(), "images", a.get("images").getAsString(),
                "read_num", a.get("read_num").getAsString(), "createtime_text", a.get("createtime_text").getAsString(),
                "content_url", st.base + "api/news/info/id/" + a.get("id").getAsInt());
    }

    static Map<String, Object> notice(State st, User u, State.Notice n) {
        return m("id", n.id, "title", n.title, "content", n.content, "create_time", n.create_time, "is_display", n.is_display,
                "status", st.noticeRead.contains(u.id + ":" + n.id) ? 1 : 2);
    }

    /** An 18-character mainland ID number with its check character (GB 11643). */
    private static boolean validIdcard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, r = i < y.length ? num(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
