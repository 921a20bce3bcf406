// Stand-in for the app's backend, written for tests and runs here (not part of the app): all of its
// state, in memory, seeded from stubs/server/data.json (what other parties enter) and changed by requests.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    // ---- rows ----
    public static class User {
        public int id, group_id = 2, is_check = -100, is_driver = -100, deposit, referee;
        public String mobile, real_name = "", avatar = "", idcard = "", driving_age = "0", document_type = "",
                driving_licence_type = "", createtime, driver_number = "", archives_number = "",
                driving_begin_time = "";   // first licence date (seed data, or set by the licence approval)
        public long score;
        public double balance;                 // seed only, in yuan
        transient long available, red, frozen, vipUntil; // cents / ms
        transient String avatarCopy, payPassword, lastSign;
        transient int signRun, seenLogs;
        transient Map<String, String> lookups = new HashMap<>(); // licence -> day of the last paid lookup
    }

    public static class Task {
        public int id, user_id, start_id, end_id, licencetype, car_length, is_top, d_deposit, distance; // distance in km
        public String kind = "task", start_place, end_place, task_details_money, task_details_money_type, pay_type_text,
                remark = "", starttime = "", starttime_remark = "", set_merge = "", car_merge = "", driver_merge = "",
                set_merge_detail = "", car_merge_detail = "", driver_merge_detail = "", age = "", driving_age = "",
                sound = "", sound_size = "", createtime;
        public Map<String, String> document_req, vehicle_info, departure_info, one, two, three;
        public String[] tag_detail = new String[0];
        transient int read_num, call_num, status, applicant; // status: 0 open, 1 applied, then the order's status
    }

    public static class Order {
        int id, task_id, driver_id, owner_id, status = 2;
        String sn, cancel_des = "", complaint, createtime;
    }

    public static class Eval {
        int id, order_id, from, to, score, reply_type = 1;
        String description = "", reply = "", createtime;
        String[] tags = new String[0];
    }

    public static class Route { int id, user_id; String start_ids, end_ids, start_name, end_name; }

    public static class Resume {
        public int id, user_id, distance; // route distance in km
        public String start_id = "", end_id = "", age = "", native_place = "", driving_age = "", driving_begin_time = "",
                driving_licence_type = "", often_car_type = "", remark = "", document_type = "", start_time = "",
                sound = "", sound_size = "", status = "1";
        public String[] tag = new String[0];
        transient int read_num;
        transient long updated = System.currentTimeMillis(), topUntil;
    }

    public static class Post { long id; int user_id; String content; List<String> imgs = new ArrayList<>(); String created; int views; }

    public static class Comment { long id, post_id, pid; int user_id, b_id; String content, created; boolean read; }

    public static class Praise { int user_id; long post_id, comment_id; String created; boolean read; }

    public static class Notice { public int id; public String title, content, create_time, is_display = "0"; }

    public static class OrderLog { int user_id, type; String o_id, title, content, created; }

    public static class Card { int id, user_id; String bank_id, bankcard_no, opening_bank, realname, mobile; }

    public static class Entry { int user_id, type; String name, amount, created; }  // money, fee and points ledgers

    public static class RedPacket { public int id, user_id; public double amount; public String title, ad; boolean open; }

    public static class Exchange { String sn, mobile, money, created; int user_id, status; }

    public static class Upload { String type; byte[] bytes; }

    /**
     * A payment waiting for the payer. Nothing in the stand-in confirms one: test code sets {@link #paid},
     * and the server applies the effect (VIP, deposit, pinning) the next time it handles anything.
     */
    public static class Payment {
        public final int id, user_id;
        public final String sn, kind, vip_id, obj_id, title, amount, pay_type, created;
        public volatile boolean paid;
        boolean applied;

        Payment(int id, int userId, String kind, String vipId, String objId, String title, String amount, String payType) {
            this.id = id; this.user_id = userId; this.kind = kind; this.vip_id = vipId; this.obj_id = objId;
            this.title = title; this.amount = amount; this.pay_type = payType;
            this.sn = "P" + System.currentTimeMillis() + id; this.created = now();
        }
    }

    // ---- state ----
    final JsonObject cat;   // catalogues passed through as they are in data.json
    final String base;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, JsonObject> regions = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Eval> evals = new ArrayList<>();
    final List<Route> routes = new ArrayList<>();
    final List<Resume> resumes = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Praise> praises = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Set<String> noticeRead = new HashSet<>();
    final List<OrderLog> orderLogs = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Entry> amountLog = new ArrayList<>(), feeLog = new ArrayList<>(), pointLog = new ArrayList<>();
    final List<RedPacket> redPackets = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<Map<String, String>> contacts = new ArrayList<>(), calls = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();      // mobile -> {code, expiry ms}
    final Map<String, String> lastSms = new HashMap<>();
    public final List<Payment> payments = new CopyOnWriteArrayList<>();
    int seq = 1000;

    State(String json, Gson g) {
        cat = g.fromJson(json, JsonObject.class);
        base = cat.has("base_url") ? cat.get("base_url").getAsString() : "http://api.example/";
        for (JsonElement e : cat.getAsJsonArray("regions")) regions.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (User u : g.fromJson(cat.get("users"), User[].class)) {
            u.available = Math.round(u.balance * 100);
            users.put(u.id, u);
        }
        for (Task t : g.fromJson(cat.get("tasks"), Task[].class)) tasks.put(t.id, t);
        resumes.addAll(Arrays.asList(g.fromJson(cat.get("resumes"), Resume[].class)));
        for (int i = 0; i < resumes.size(); i++) resumes.get(i).updated -= i; // the first seed resume is the latest updated
        notices.addAll(Arrays.asList(g.fromJson(cat.get("messages"), Notice[].class)));
        redPackets.addAll(Arrays.asList(g.fromJson(cat.get("red_packets"), RedPacket[].class)));
    }

    int next() { return ++seq; }

    // ---- small helpers ----
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static String yuan(long cents) { return String.format(Locale.ROOT, "%.2f", cents / 100.0); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    JsonElement c(String key) { return cat.get(key); }

    JsonElement banner(String slot) { return cat.getAsJsonObject("banners").get(slot); }

    String setting(String key) {
        JsonElement e = cat.getAsJsonObject("settings").get(key);
        return e == null ? "" : e.getAsString();
    }

    String url(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path; }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    boolean vip(User u) { return u.vipUntil > System.currentTimeMillis(); }

    String name(User u) { return u == null ? "" : (u.real_name.isEmpty() ? mask(u.mobile) : u.real_name); }

    static String mask(String mobile) { return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile; }

    // ---- regions ----
    String regionName(String id) {
        JsonObject r = regions.get(Integer.parseInt(id.trim()));
        return r == null ? "" : r.get("name").getAsString();
    }

    String regionNames(String ids) {
        StringJoiner j = new StringJoiner(",");
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) j.add(regionName(id));
        return j.toString();
    }

    boolean knownRegions(String ids) {
        if (ids == null || ids.trim().isEmpty()) return false;
        for (String id : ids.split(",")) {
            try { if (!regions.containsKey(Integer.parseInt(id.trim()))) return false; } catch (NumberFormatException e) { return false; }
        }
        return true;
    }

    /** Whether region id lies in (or is) one of the comma-joined ids of the filter; an empty filter matches all. */
    boolean inRegions(int id, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        Set<Integer> want = new HashSet<>();
        for (String f : filter.split(",")) if (!f.trim().isEmpty()) want.add(Integer.parseInt(f.trim()));
        for (Integer r = id; r != null && r != 0; ) {
            if (want.contains(r)) return true;
            JsonObject row = regions.get(r);
            r = row == null ? null : row.get("pid").getAsInt();
        }
        return false;
    }

    boolean anyInRegions(String ids, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        for (String id : ids.split(",")) if (!id.trim().isEmpty() && inRegions(Integer.parseInt(id.trim()), filter)) return true;
        return false;
    }

    /** Great-circle distance in whole km between the first regions of two comma-joined id lists (0 if either is unknown). */
    int routeDistance(String startIds, String endIds) {
        JsonObject a = regions.get(Integer.parseInt(startIds.split(",")[0].trim())), b = regions.get(Integer.parseInt(endIds.split(",")[0].trim()));
        if (a == null || b == null) return 0;
        double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLng = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    /** Names of the filter options of one group (licencetype, car_length) for comma-joined ids. */
    List<String> filterNames(String group, String ids) {
        List<String> r = new ArrayList<>();
        for (JsonElement g : cat.getAsJsonArray("filters")) {
            if (!g.getAsJsonObject().get("value").getAsString().equals(group)) continue;
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray("list"))
                for (String id : ids.split(","))
                    if (o.getAsJsonObject().get("id").getAsString().equals(id.trim())) r.add(o.getAsJsonObject().get("name").getAsString());
        }
        return r;
    }

    // ---- evaluations aggregate (UserInfoBean.Evaluate) ----
    List<Eval> evalsTo(int userId) {
        List<Eval> r = new ArrayList<>();
        for (Eval e : evals) if (e.to == userId) r.add(e);
        return r;
    }

    String goodRate(int userId) {
        List<Eval> l = evalsTo(userId);
        if (l.isEmpty()) return "100%";
        long good = l.stream().filter(e -> e.score == 2).count();
        return Math.round(good * 100.0 / l.size()) + "%";
    }

    Map<String, Object> evaluate(int userId) {
        List<Eval> l = evalsTo(userId);
        long good = l.stream().filter(e -> e.score == 2).count(), bad = l.stream().filter(e -> e.score == 0).count();
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Eval e : l) for (String t : e.tags) tags.merge(t, 1, Integer::sum);
        List<String> top = new ArrayList<>(tags.keySet());
        top.sort((a, b) -> tags.get(b) - tags.get(a));
        return m("allEvaluateCount", "" + l.size(), "goodEvaluateCount", "" + good, "badEvaluateCount", "" + bad,
                "goodEvaluateRate", goodRate(userId), "evaluateTag", top.subList(0, Math.min(3, top.size())));
    }

    int ordersOf(int userId) {
        int n = 0;
        for (Order o : orders) if ((o.owner_id == userId || o.driver_id == userId) && o.status != 6) n++;
        return n;
    }

    Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id)) return o;
        return null;
    }

    void log(int userId, int type, Object oid, String title, String content) {
        OrderLog l = new OrderLog();
        l.user_id = userId; l.type = type; l.o_id = String.valueOf(oid); l.title = title; l.content = content; l.created = now();
        orderLogs.add(l);
    }

    Entry entry(List<Entry> ledger, int userId, int type, String name, String amount) {
        Entry e = new Entry();
        e.user_id = userId; e.type = type; e.name = name; e.amount = amount; e.created = now();
        ledger.add(e);
        return e;
    }

    JsonObject vipType(String id) {
        for (String kind : new String[]{"vip", "top"})
            for (JsonElement e : cat.getAsJsonObject("vip_types").getAsJsonArray(kind))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Applies the effect of every payment that test code has marked paid since the last look. */
    void applyPaid() {
        for (Payment p : payments) {
            if (!p.paid || p.applied) continue;
            p.applied = true;
            User u = users.get(p.user_id);
            if (u == null) continue;
            JsonObject t = vipType(p.vip_id);
            int days = t == null || !t.has("days") ? 0 : t.get("days").getAsInt();
            switch (p.kind) {
                case "margin":
                    u.deposit = 1;
                    break;
                case "vip":
                    u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * 86400000L;
                    break;
                case "top":  // pins the payer's own resume
                    for (Resume r : resumes)
                        if (String.valueOf(r.id).equals(p.obj_id) && r.user_id == u.id)
                            r.topUntil = Math.max(r.topUntil, System.currentTimeMillis()) + days * 86400000L;
                    break;
            }
            entry(feeLog, u.id, 0, p.title, p.amount);
        }
    }
}
