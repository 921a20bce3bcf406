// Stand-in for the app's backend, written for tests and runs here (not part of the app):
// owners' tasks and recruitments, claims, routes, contact logs, orders, evaluations, complaints, resumes.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.*;
import com.google.gson.JsonElement;

import java.util.*;

import static backend.State.m;

class TaskApi {

    static final Map<Integer, String> STATUS = Map.of(0, "待领取", 1, "待车主确认", 2, "进行中", 3, "已完成", 4, "待评价", 5, "已完成", 6, "已取消");
    static final String[] SCORE = {"差评", "中评", "好评"};

    static void register(BackendServer s) {
        State st = s.st;
        // ---- tasks and recruitments
        s.on("task/getInfos", q -> st.c("filters"));
        s.on("task/taskList", q -> BackendServer.list(q, openTasks(st, "task", q), "taskListBanner", st.banner("task_list")));
        s.on("recruit/list", q -> BackendServer.list(q, openTasks(st, "recruit", q), "recruitListBanner", st.banner("recruit_list")));
        s.on("task/detail", q -> detail(st, q, "task"));
        s.on("recruit/detail", q -> detail(st, q, "recruit"));
        s.on("task/affirm", q -> {
            Task t = task(st, q.s("id"), "task");
            if (q.u.is_check != 1 || q.u.is_driver != 1) throw new Fail(0, "请先完成司机认证", m("type", "-1"));
            if (t.user_id == q.u.id) throw new Fail(0, "不能领取自己发布的任务");
            if (t.status != 0) throw new Fail(0, t.applicant == q.u.id ? "您已申请该任务，请等待车主确认" : "该任务已被其他司机领取");
            t.status = 1;
            t.applicant = q.u.id;
            st.log(q.u.id, 1, t.id, "任务申请已提交", "您申请了" + t.start_place + "到" + t.end_place + "的任务，等待车主确认");
            q.msg = "已申请，等待车主确认";
            return null;
        });
        s.on("task/cancel", q -> {
            Task t = task(st, q.s("id"), "task");
            if (t.status != 1 || t.applicant != q.u.id) throw new Fail(0, "该任务不在待确认状态，无法取消");
            t.status = 0;
            t.applicant = 0;
            st.log(q.u.id, 1, t.id, "任务申请已取消", "取消原因：" + q.s("content"));
            q.msg = "已取消";
            return null;
        });
        s.on("task/myList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Task t : st.tasks.values())
                if (t.applicant == q.u.id && String.valueOf(t.status).equals(q.s("status_enum").isEmpty() ? "1" : q.s("status_enum")))
                    rows.add(0, item(st, t));
            return BackendServer.list(q, rows);
        });
        // ---- contact and call logs
        s.on("contactrecord/add", q -> {
            String uid = q.need("uid", "联系人不存在");
            if (st.users.get(q.i("uid", 0)) == null) throw new Fail(0, "联系人不存在");
            st.contacts.add(new HashMap<>(Map.of("user_id", "" + q.u.id, "target", uid, "created", State.now())));
            return null;
        });
        s.on("contactrecord/lists", q -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> c : st.contacts) {
                if (!c.get("user_id").equals("" + q.u.id)) continue;
                User t = st.users.get(Integer.parseInt(c.get("target")));
                rows.add(0, m("avatar", t.avatar, "real_name", st.name(t), "mobile", t.mobile, "create_time", c.get("created")));
            }
            return BackendServer.list(q, rows);
        });
        s.on("caller/add", q -> {
            Map<String, String> c = new HashMap<>(q.p);
            c.put("created", State.now());
            st.calls.add(c);
            if (q.s("position_type").equals("1") || q.s("position_type").equals("3")) {
                Task t = st.tasks.get(q.i("position_id", -1));
                if (t != null) t.call_num++;
            }
            return null;
        });
        // ---- routes
        s.on("route/routeList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Route r : st.routes) {
                if (r.user_id != q.u.id) continue;
                int n = 0;
                for (Task t : st.tasks.values())
                    if (t.kind.equals("task") && t.status == 0 && st.inRegions(t.start_id, r.start_ids) && st.inRegions(t.end_id, r.end_ids)) n++;
                rows.add(m("id", r.id, "user_id", r.user_id, "start_name", r.start_name, "end_name", r.end_name,
                        "start_ids", r.start_ids, "end_ids", r.end_ids, "task_count", n));
            }
            return m("routes", rows);
        });
        s.on("route/add", q -> {
            String start = q.need("start", "请选择出发地"), end = q.need("end", "请选择目的地");
            if (!st.knownRegions(start) || !st.knownRegions(end)) throw new Fail(0, "地区不存在");
            if (end.split(",").length > 8) throw new Fail(0, "目的地最多选择8个");
            if (st.routes.stream().filter(r -> r.user_id == q.u.id).count() >= 10) throw new Fail(0, "最多添加10条路线");
            Route r = new Route();
            r.id = st.next(); r.user_id = q.u.id; r.start_ids = start; r.end_ids = end;
            r.start_name = st.regionNames(start); r.end_name = st.regionNames(end);
            st.routes.add(r);
            q.msg = "添加成功";
            return null;
        });
        s.on("route/del", q -> {
            if (!st.routes.removeIf(r -> r.user_id == q.u.id && String.valueOf(r.id).equals(q.s("id")))) throw new Fail(0, "路线不存在");
            q.msg = "删除成功";
            return null;
        });
        // ---- orders
        s.on("order/lists", q -> {
            List<Object> rows = new ArrayList<>();
            for (Order o : st.orders) if (o.driver_id == q.u.id && String.valueOf(o.status).equals(q.s("status"))) rows.add(0, order(st, o));
            return BackendServer.list(q, rows);
        });
        s.on("order/details", q -> order(st, myOrder(st, q, q.s("id"))));
        s.on("order/setStatus", q -> {
            Order o = myOrder(st, q, q.s("oid"));
            String to = q.s("status");
            if (o.status != 2) throw new Fail(0, "订单当前状态不能修改");
            if (to.equals("6")) {
                o.status = 6;
                o.cancel_des = q.s("cancel_des");
                st.log(q.u.id, 2, o.id, "订单已取消", "订单" + o.sn + "已取消" + (o.cancel_des.isEmpty() ? "" : "，原因：" + o.cancel_des));
            } else if (to.equals("4")) {
                o.status = 4;
                st.log(q.u.id, 2, o.id, "订单已完成", "订单" + o.sn + "已完成，请评价车主");
            } else throw new Fail(0, "不支持的订单状态");
            st.tasks.get(o.task_id).status = o.status;
            return null;
        });
        s.on("order/taskNumber", q -> {
            int applied = 0;
            for (Task t : st.tasks.values()) if (t.applicant == q.u.id && t.status == 1) applied++;
            int[] n = new int[7];
            for (Order o : st.orders) if (o.driver_id == q.u.id) n[o.status]++;
            return m("getNoOrder", applied, "goingOrder", n[2], "okNoOrder", n[3], "evaluateNoOrder", n[4], "okOrder", n[5],
                    "deleteOrder", n[6], "all", applied + n[2] + n[4]);
        });
        s.on("order/dNoRead", q -> m("status", logsOf(st, q.u.id).size() > q.u.seenLogs ? 1 : 0));
        s.on("order/getMyOrderlog", q -> {
            List<OrderLog> logs = logsOf(st, q.u.id);
            q.u.seenLogs = logs.size();
            List<Object> rows = new ArrayList<>();
            for (OrderLog l : logs) rows.add(0, m("type", l.type, "o_id", l.o_id, "title", l.title, "content", l.content, "create_time", l.created));
            return BackendServer.list(q, rows);
        });
        // ---- evaluations
        s.on("evaluate_task/evaluateContentList", q -> st.c("eva_tags"));
        s.on("evaluate_task/add", q -> {
            Order o = myOrder(st, q, q.s("o_id"));
            if (o.status != 2 && o.status != 4) throw new Fail(0, "该订单当前不能评价");
            for (Eval e : st.evals) if (e.order_id == o.id && e.from == q.u.id) throw new Fail(0, "您已评价过该订单");
            int score = q.i("score", -1);
            if (score < 0 || score > 2) throw new Fail(0, "请选择评价");
            addEval(st, o, q.u.id, o.owner_id, score, q.s("description"));
            o.status = 5;
            st.tasks.get(o.task_id).status = 5;
            st.log(q.u.id, 2, o.id, "订单已评价", "您已评价订单" + o.sn);
            q.msg = "评价成功";
            return null;
        });
        s.on("evaluate_task/lists", q -> {
            int who = q.p.containsKey("user_id") ? q.i("user_id", -1) : q.u.id;
            String type = q.s("type"), scoreType = q.s("score_type");
            List<Object> rows = new ArrayList<>();
            for (Eval e : st.evals) {
                if (type.equals("1") ? e.from != who : e.to != who) continue;
                if (scoreType.equals("2") && e.score != 2 || scoreType.equals("1") && e.score == 2) continue;
                rows.add(0, eval(st, e));
            }
            return BackendServer.list(q, rows);
        });
        s.on("evaluate_task/addReply", q -> {
            for (Eval e : st.evals) {
                if (!String.valueOf(e.id).equals(q.s("id"))) continue;
                if (e.to != q.u.id) throw new Fail(0, "只能回复别人对您的评价");
                if (e.reply_type != 1) throw new Fail(0, "您已回复过该评价");
                e.reply = q.need("reply", "请输入回复内容");
                e.reply_type = 0;
                q.msg = "回复成功";
                return m("id", e.id, "reply", e.reply);
            }
            throw new Fail(0, "评价不存在");
        });
        // ---- complaints
        s.on("ordercomplaint/complaintOrderList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Order o : st.orders) if (o.driver_id == q.u.id) rows.add(0, order(st, o));
            return BackendServer.list(q, rows);
        });
        s.on("ordercomplaint/complaintList", q -> st.c("complaint_phrases"));
        s.on("ordercomplaint/ordercomplaintAdd", q -> {
            Order o = myOrder(st, q, q.s("o_id"));
            if (o.complaint != null) throw new Fail(0, "该订单已投诉，请勿重复提交");
            o.complaint = q.need("content", "请输入投诉内容");
            q.msg = "投诉已提交";
            return null;
        });
        // ---- resumes
        s.on("resume/getDriverResumeInfo", q -> {
            Map<String, Object> r = new LinkedHashMap<>();
            st.c("resume_options").getAsJsonObject().entrySet().forEach(e -> r.put(e.getKey(), e.getValue()));
            Resume mine = myResume(st, q.u.id);
            r.put("resume", mine != null ? m("age", mine.age, "native_place", mine.native_place, "driving_age", mine.driving_age,
                    "driving_begin_time", mine.driving_begin_time, "driving_licence_type", mine.driving_licence_type, "document_type", mine.document_type)
                    : m("age", "", "native_place", "", "driving_age", q.u.driving_age, "driving_begin_time", q.u.driving_begin_time,
                    "driving_licence_type", q.u.driving_licence_type, "document_type", q.u.document_type));
            return r;
        });
        s.on("resume/myResume", q -> {
            Resume r = myResume(st, q.u.id);
            return r == null ? m("count", 0) : m("count", 1, "result", resume(st, r));
        });
        s.on("resume/add", q -> {
            if (q.u.is_check != 1 || q.u.is_driver != 1) throw new Fail(0, "请先完成司机认证");
            if (myResume(st, q.u.id) != null) throw new Fail(0, "您已发布过求职信息");
            Resume r = new Resume();
            r.id = st.next();
            r.user_id = q.u.id;
            if (!st.knownRegions(q.s("start")) || !st.knownRegions(q.s("end"))) throw new Fail(0, "请选择出发地和目的地");
            editResume(st, r, q);
            st.resumes.add(r);
            q.msg = "发布成功";
            return null;
        });
        s.on("resume/edit", q -> {
            Resume r = myResume(st, q.u.id);
            if (r == null || !String.valueOf(r.id).equals(q.s("id"))) throw new Fail(0, "求职信息不存在");
            if ((q.p.containsKey("start") && !st.knownRegions(q.s("start"))) || (q.p.containsKey("end") && !st.knownRegions(q.s("end"))))
                throw new Fail(0, "地区不存在");
            editResume(st, r, q);
            r.updated = System.currentTimeMillis();
            q.msg = "修改成功";
            return null;
        });
        s.on("resume/resumeIsOpen", q -> {
            Resume r = myResume(st, q.u.id);
            if (r == null || !String.valueOf(r.id).equals(q.s("id"))) throw new Fail(0, "求职信息不存在");
            String to = q.s("status");
            if (!to.equals("0") && !to.equals("1")) throw new Fail(0, "状态不正确");
            if (to.equals(r.status)) {
                if (!st.vip(q.u)) throw new Fail(0, "开通会员后才能刷新求职信息");
                q.msg = "刷新成功";
            } else q.msg = to.equals("1") ? "求职信息已公开" : "求职信息已隐藏";
            r.status = to;
            r.updated = System.currentTimeMillis();
            return null;
        });
        s.on("resume/lists", q -> {
            List<Resume> l = new ArrayList<>();
            for (Resume r : st.resumes) if (r.status.equals("1") && resumeMatches(st, r, q)) l.add(r);
            long now = System.currentTimeMillis();
            l.sort((a, b) -> a.topUntil > now != b.topUntil > now ? (a.topUntil > now ? -1 : 1) : Long.compare(b.updated, a.updated));
            List<Object> rows = new ArrayList<>();
            for (Resume r : l) rows.add(resumeItem(st, r));
            return BackendServer.list(q, rows, "resultListBanner", st.banner("resume_list"));
        });
        s.on("resume/detail", q -> {
            Resume r = null;
            for (Resume x : st.resumes) if (String.valueOf(x.id).equals(q.s("id"))) r = x;
            if (r == null || (r.status.equals("0") && r.user_id != q.u.id)) throw new Fail(0, "求职信息不存在或已隐藏");
            r.read_num++;
            List<Object> others = new ArrayList<>();
            for (Resume x : st.resumes) if (x != r && x.status.equals("1") && others.size() < 3) others.add(resumeItem(st, x));
            return m("resumeDetail", m("count", 1, "banner", st.banner("resume_detail"), "result", resume(st, r)),
                    "otherResume", m("list", others), "evaluate", st.evaluate(r.user_id));
        });
    }

    // ---------------------------------------------------------------- other parties' actions

    static int ownerConfirm(State st, int taskId) {
        Task t = st.tasks.get(taskId);
        if (t == null || t.status != 1) throw new Fail(0, "task " + taskId + " has no claim waiting for confirmation");
        Order o = new Order();
        o.id = st.next(); o.sn = "D" + System.currentTimeMillis() + o.id; o.task_id = t.id;
        o.driver_id = t.applicant; o.owner_id = t.user_id; o.createtime = State.now();
        st.orders.add(o);
        t.status = 2;
        st.log(o.driver_id, 2, o.id, "车主已确认", "车主确认了您申请的" + t.start_place + "到" + t.end_place + "的任务，订单" + o.sn + "进行中");
        return o.id;
    }

    static void ownerFinish(State st, int orderId) {
        Order o = st.order("" + orderId);
        if (o == null || o.status != 2) throw new Fail(0, "order " + orderId + " is not in progress");
        o.status = 4;
        st.tasks.get(o.task_id).status = 4;
        st.log(o.driver_id, 2, o.id, "订单已完成", "车主确认订单" + o.sn + "已完成，请评价车主");
    }

    static void ownerEvaluate(State st, int orderId, int score, String description) {
        Order o = st.order("" + orderId);
        if (o == null || o.status == 6) throw new Fail(0, "order " + orderId + " cannot be evaluated");
        for (Eval e : st.evals) if (e.order_id == o.id && e.from == o.owner_id) throw new Fail(0, "order " + orderId + " already evaluated by its owner");
        addEval(st, o, o.owner_id, o.driver_id, Math.max(0, Math.min(2, score)), description == null ? "" : description);
        st.log(o.driver_id, 2, o.id, "收到新评价", "车主评价了订单" + o.sn);
    }

    // ---------------------------------------------------------------- helpers

    private static List<Object> openTasks(State st, String kind, Req q) {
        List<Task> l = new ArrayList<>();
        for (Task t : st.tasks.values()) {
            if (!q.s("user_id").isEmpty() && !q.s("user_id").equals("" + t.user_id)) continue;
            if (!t.kind.equals(kind) || t.status != 0 || !st.inRegions(t.start_id, q.s("start")) || !st.inRegions(t.end_id, q.s("end"))) continue;
            if (!q.s("licencetype").isEmpty() && !Arrays.asList(q.s("licencetype").split(",")).contains("" + t.licencetype)) continue;
            if (!q.s("car_length").isEmpty() && !Arrays.asList(q.s("car_length").split(",")).contains("" + t.car_length)) continue;
            // a distance bound of 0 (or none) is open on that side
            if (t.distance < q.i("min_distance", 0) || q.i("max_distance", 0) != 0 && t.distance > q.i("max_distance", 0)) continue;
            l.add(t);
        }
        // order 1: newest first, 2: nearest first; otherwise top tasks first, then the latest posted
        if (q.s("order").equals("1")) l.sort((a, b) -> b.createtime.compareTo(a.createtime));
        else if (q.s("order").equals("2")) l.sort((a, b) -> a.distance - b.distance);
        else l.sort((a, b) -> a.is_top != b.is_top ? b.is_top - a.is_top : b.id - a.id);
        List<Object> rows = new ArrayList<>();
        for (Task t : l) rows.add(item(st, t));
        return rows;
    }

    private static Task task(State st, String id, String kind) {
        Task t = null;
        try { t = st.tasks.get(Integer.parseInt(id)); } catch (NumberFormatException ignored) { }
        if (t == null || !t.kind.equals(kind)) throw new Fail(0, "任务不存在");
        return t;
    }

    private static Object detail(State st, Req q, String kind) {
        Task t = task(st, q.s("id"), kind);
        t.read_num++;
        Map<String, Object> r = item(st, t);
        List<Object> others = new ArrayList<>();
        for (Task o : st.tasks.values()) if (o != t && o.user_id == t.user_id && o.kind.equals(kind) && o.status == 0) others.add(item(st, o));
        r.put("otherTaskList", others);
        r.put("banner", st.banner("task_detail"));
        return r;
    }

    static Map<String, Object> item(State st, Task t) {
        User owner = st.users.get(t.user_id), d = st.users.get(t.applicant);
        String vip = owner != null && st.vip(owner) ? "1" : "0";
        return m("id", "" + t.id, "user_id", "" + t.user_id, "user_name", st.name(owner), "user_avatar", owner == null ? "" : owner.avatar,
                "user_mobile", owner == null ? "" : owner.mobile, "is_vip", vip, "user_info", m("is_vip", vip),
                "start_place", t.start_place, "end_place", t.end_place, "create_time_name", t.createtime, "createtime", t.createtime,
                "order_good", st.goodRate(t.user_id), "order_total", st.ordersOf(t.user_id), "read_num", t.read_num, "call_num", t.call_num,
                "distance", "" + t.distance, "task_details_money", t.task_details_money, "task_details_money_type", t.task_details_money_type, "pay_type_text", t.pay_type_text,
                "document_req", t.document_req, "vehicle_info", t.vehicle_info, "departure_info", t.departure_info,
                "one", t.one, "two", t.two, "three", t.three, "is_top", t.is_top, "tag_detail", t.tag_detail,
                "status_enum", "" + t.status, "status_enum_name", STATUS.get(t.status), "starttime", t.starttime, "starttime_remark", t.starttime_remark,
                "set_merge", t.set_merge, "car_merge", t.car_merge, "driver_merge", t.driver_merge, "set_merge_detail", t.set_merge_detail,
                "car_merge_detail", t.car_merge_detail, "driver_merge_detail", t.driver_merge_detail, "remark", t.remark,
                "sound", t.sound, "sound_size", t.sound_size, "sound_url", st.url(t.sound), "d_deposit", t.d_deposit,
                "age", t.age, "driving_age", t.driving_age, "call_msg", st.setting("call_msg"), "d_mobile", d == null ? "" : d.mobile);
    }

    private static Order myOrder(State st, Req q, String id) {
        Order o = st.order(id);
        if (o == null || o.driver_id != q.u.id) throw new Fail(0, "订单不存在");
        return o;
    }

    static Map<String, Object> order(State st, Order o) {
        Task t = st.tasks.get(o.task_id);
        User c = st.users.get(o.owner_id), d = st.users.get(o.driver_id);
        Eval toMe = null, toHe = null;
        for (Eval e : st.evals) if (e.order_id == o.id) { if (e.to == o.driver_id) toMe = e; else toHe = e; }
        return m("id", "" + o.id, "sn", o.sn, "t_id", "" + t.id, "status", o.status, "status_name", STATUS.get(o.status),
                "cid", "" + c.id, "cusername", st.name(c), "cavatar", c.avatar, "cmobile", c.mobile, "cdeposit", c.deposit,
                "m_total", st.ordersOf(c.id), "m_good", st.goodRate(c.id), "d_good", st.goodRate(d.id), "d_deposit", d.deposit,
                "start_place", t.start_place, "end_place", t.end_place, "starttime", t.starttime, "starttime_remark", t.starttime_remark,
                "set_merge", t.set_merge, "car_merge", t.car_merge, "driver_merge", t.driver_merge, "set_merge_detail", t.set_merge_detail,
                "car_merge_detail", t.car_merge_detail, "driver_merge_detail", t.driver_merge_detail, "task_details_money", t.task_details_money,
                "task_details_money_type", t.task_details_money_type, "sound", t.sound, "sound_size", t.sound_size, "sound_url", st.url(t.sound),
                "remark", t.remark, "tag_detail", t.tag_detail, "contract_url", st.base + "api/protocol/info/id/24",
                "createtime", o.createtime, "create_time_name", o.createtime, "order_total", "" + st.ordersOf(c.id), "cancel_des", o.cancel_des,
                "orderComplaint", o.complaint == null ? "1" : "0", "orderComplaintText", o.complaint == null ? "" : "已投诉",
                "evaluateToMe", toMe == null ? null : eval(st, toMe), "evaluateToHe", toHe == null ? null : eval(st, toHe));
    }

    private static void addEval(State st, Order o, int from, int to, int score, String description) {
        Eval e = new Eval();
        e.id = st.next(); e.order_id = o.id; e.from = from; e.to = to; e.score = score; e.description = description; e.createtime = State.now();
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : st.c("eva_tags").getAsJsonObject().getAsJsonArray(score == 2 ? "evaluatePositive" : score == 1 ? "evaluateMedium" : "evaluateNegative"))
            if (description.contains(tag.getAsString())) tags.add(tag.getAsString());
        e.tags = tags.toArray(new String[0]);
        st.evals.add(e);
    }

    static Map<String, Object> eval(State st, Eval e) {
        Order o = st.order("" + e.order_id);
        Task t = st.tasks.get(o.task_id);
        User p = st.users.get(e.from), b = st.users.get(e.to);
        boolean other = st.evals.stream().anyMatch(x -> x.order_id == e.order_id && x.from == e.to);
        return m("id", e.id, "order_id", "" + o.id, "score", "" + e.score, "score_text", SCORE[e.score], "description", e.description,
                "reply", e.reply, "reply_type", e.reply_type, "evaluate_tag", e.tags, "createtime_text", e.createtime, "opposite_is_evaluate", other ? 1 : 0,
                "p_name", st.name(p), "p_avatar", p.avatar, "p_mobile", p.mobile, "p_group", p.group_id, "p_deposit", p.deposit,
                "b_name", st.name(b), "b_avatar", b.avatar, "b_mobile", b.mobile, "b_group", b.group_id, "b_deposit", b.deposit,
                "o_sn", o.sn, "start", t.start_place, "end", t.end_place, "t_starttime", t.starttime);
    }

    private static List<OrderLog> logsOf(State st, int userId) {
        List<OrderLog> r = new ArrayList<>();
        for (OrderLog l : st.orderLogs) if (l.user_id == userId) r.add(l);
        return r;
    }

    private static Resume myResume(State st, int userId) {
        for (Resume r : st.resumes) if (r.user_id == userId) return r;
        return null;
    }

    private static void editResume(State st, Resume r, Req q) {
        for (String k : new String[]{"age", "native_place", "start_time", "driving_begin_time", "driving_age", "driving_licence_type",
                "often_car_type", "document_type", "remark", "sound", "sound_size"}) {
            if (!q.p.containsKey(k)) continue;
            String v = q.s(k);
            switch (k) {
                case "age": r.age = v; break;
                case "native_place": r.native_place = v; break;
                case "start_time": r.start_time = v; break;
                case "driving_begin_time": r.driving_begin_time = v; break;
                case "driving_age": r.driving_age = v; break;
                case "driving_licence_type": r.driving_licence_type = v; break;
                case "often_car_type": r.often_car_type = v; break;
                case "document_type": r.document_type = v; break;
                case "remark": r.remark = v; break;
                case "sound": r.sound = v; break;
                case "sound_size": r.sound_size = v; break;
            }
        }
        if (q.p.containsKey("start")) r.start_id = q.s("start");
        if (q.p.containsKey("end")) r.end_id = q.s("end");
        if (q.p.containsKey("start") || q.p.containsKey("end")) r.distance = st.routeDistance(r.start_id, r.end_id);
        if (q.p.containsKey("tag")) r.tag = Arrays.stream(q.s("tag").split("/")).map(String::trim).filter(x -> !x.isEmpty()).toArray(String[]::new);
    }

    private static boolean resumeMatches(State st, Resume r, Req q) {
        if (!st.anyInRegions(r.start_id, q.s("start")) || !st.anyInRegions(r.end_id, q.s("end"))) return false;
        if (r.distance < q.i("min_distance", 0) || q.i("max_distance", 0) != 0 && r.distance > q.i("max_distance", 0)) return false;
        List<String> lic = st.filterNames("licencetype", q.s("licencetype")), len = st.filterNames("car_length", q.s("car_length"));
        if (!q.s("licencetype").isEmpty() && lic.stream().noneMatch(r.driving_licence_type::contains)) return false;
        return q.s("car_length").isEmpty() || len.stream().anyMatch(r.often_car_type::contains);
    }

    static Map<String, Object> resume(State st, Resume r) {
        User u = st.users.get(r.user_id);
        return m("id", "" + r.id, "user_id", "" + u.id, "user_name", st.name(u), "avatar", u.avatar, "mobile", u.mobile,
                "is_check", "" + u.is_check, "is_driver", "" + u.is_driver, "user_create_time", u.createtime,
                "start_id", r.start_id, "end_id", r.end_id, "start_name", st.regionNames(r.start_id), "end_name", st.regionNames(r.end_id),
                "age", r.age, "native_place", r.native_place, "driving_age", r.driving_age, "driving_begin_time", r.driving_begin_time,
                "driving_licence_type", r.driving_licence_type, "often_car_type", r.often_car_type, "remark", r.remark,
                "document_type", r.document_type, "tag", r.tag, "tag_detail", r.tag, "start_time", r.start_time, "start_time_name", r.start_time,
                "sound", r.sound, "sound_size", r.sound_size, "sound_url", st.url(r.sound), "status", r.status, "read_num", "" + r.read_num);
    }

    private static Map<String, Object> resumeItem(State st, Resume r) {
        User u = st.users.get(r.user_id);
        return m("id", "" + r.id, "avatar", u.avatar, "user_name", st.name(u), "start_name", st.regionNames(r.start_id),
                "end_name", st.regionNames(r.end_id), "read_num", "" + r.read_num,
                "one", m("title", "驾龄", "content", r.driving_age + "年"), "two", m("title", "驾照", "content", r.driving_licence_type),
                "three", m("title", "常驾车型", "content", r.often_car_type), "evaluate", st.evaluate(u.id),
                "is_check", "" + u.is_check, "is_driver", "" + u.is_driver,
                "update_time_name", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.updated)));
    }
}
