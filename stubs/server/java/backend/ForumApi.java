// Stand-in for the app's backend, written for tests and runs here (not part of the app):
// the forum (posts, comments and replies, praises, and the praise/comment notices they raise).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.State.*;

import java.util.*;

import static backend.State.m;

class ForumApi {

    static void register(BackendServer s) {
        State st = s.st;
        s.on("service/forumService", q -> m("banner", st.banner("forum"), "forum", m("content", st.c("forum_notice").getAsString()),
                "service_ad", st.banner("forum_service_ad")));
        s.on("forum/forumList", q -> {
            String who = q.s("user_id");
            int uid = who.equals("0") ? q.u.id : q.i("user_id", -1);
            List<Object> rows = new ArrayList<>();
            for (Post p : st.posts) if (who.isEmpty() || who.equals("-1") || p.user_id == uid) rows.add(0, post(st, q.u, p));
            return BackendServer.list(q, rows);
        });
        s.on("forum/add", q -> {
            Post p = new Post();
            p.id = st.next(); p.user_id = q.u.id; p.content = q.s("content"); p.created = State.now();
            for (String img : q.s("img").split(",")) if (!img.trim().isEmpty()) p.imgs.add(st.url(img.trim()));
            if (p.content.isEmpty() && p.imgs.isEmpty()) throw new Fail(0, "请输入内容");
            st.posts.add(p);
            q.msg = "发布成功";
            return null;
        });
        s.on("forum/detail", q -> {
            Post p = post(st, q.s("id"));
            p.views++;
            return post(st, q.u, p);
        });
        s.on("forum/del", q -> {
            Post p = post(st, q.s("id"));
            if (p.user_id != q.u.id) throw new Fail(0, "只能删除自己的帖子");
            st.posts.remove(p);
            st.comments.removeIf(c -> c.post_id == p.id);
            st.praises.removeIf(x -> x.post_id == p.id);
            q.msg = "删除成功";
            return null;
        });
        s.on("forum/praise", q -> {
            Post p = post(st, q.s("fid"));
            long cid = q.s("cid").isEmpty() ? 0 : Long.parseLong(q.s("cid"));
            if (cid != 0) comment(st, cid);
            boolean removed = st.praises.removeIf(x -> x.user_id == q.u.id && x.post_id == p.id && x.comment_id == cid);
            if (!removed) {
                Praise x = new Praise();
                x.user_id = q.u.id; x.post_id = p.id; x.comment_id = cid; x.created = State.now(); x.read = targetAuthor(st, x) == q.u.id;
                st.praises.add(x);
            }
            q.msg = removed ? "已取消点赞" : "点赞成功";
            return m("is_praise", removed ? 0 : 1, "count", praises(st, p.id, cid));
        });
        s.on("forum/forumcommentList", q -> {
            Post p = post(st, q.s("id"));
            List<Object> rows = new ArrayList<>();
            for (Comment c : st.comments) if (c.post_id == p.id && c.pid == 0) rows.add(0, comment(st, q.u, c));
            return BackendServer.list(q, rows);
        });
        s.on("forum/forumcommentDetail", q -> comment(st, q.u, comment(st, Long.parseLong(q.need("id", "评论不存在")))));
        s.on("forum/replyList", q -> {
            Comment c = comment(st, Long.parseLong(q.need("id", "评论不存在")));
            List<Object> rows = new ArrayList<>();
            for (Comment r : st.comments) if (r.pid == c.id) rows.add(reply(st, r));
            return BackendServer.list(q, rows);
        });
        s.on("forum/evaluate", q -> {
            Post p = post(st, q.s("id"));
            Comment c = new Comment();
            c.id = st.next(); c.post_id = p.id; c.user_id = q.u.id; c.content = q.need("content", "请输入评论内容"); c.created = State.now();
            if (!q.s("pid").isEmpty() && !q.s("pid").equals("0")) {
                Comment parent = comment(st, Long.parseLong(q.s("pid")));
                c.pid = parent.pid == 0 ? parent.id : parent.pid;
                c.b_id = q.i("b_id", parent.user_id);
            } else c.b_id = p.user_id;
            c.read = c.b_id == q.u.id;
            st.comments.add(c);
            q.msg = "评论成功";
            return null;
        });
        s.on("forum/delForumcomment", q -> {
            Comment c = comment(st, Long.parseLong(q.need("forumcomment_id", "评论不存在")));
            if (c.user_id != q.u.id) throw new Fail(0, "只能删除自己的评论");
            st.comments.removeIf(x -> x.id == c.id || x.pid == c.id);
            st.praises.removeIf(x -> x.comment_id == c.id);
            q.msg = "删除成功";
            return null;
        });
        s.on("forum/praiseList", q -> {
            Post p = post(st, q.s("f_id"));
            long cid = q.s("c_id").isEmpty() ? 0 : Long.parseLong(q.s("c_id"));
            List<Object> rows = new ArrayList<>();
            for (Praise x : st.praises) {
                if (x.post_id != p.id || x.comment_id != cid) continue;
                User u = st.users.get(x.user_id);
                rows.add(0, m("user_id", u.id, "user_name", st.name(u), "user_avatar", u.avatar, "update_time_text", x.created));
            }
            return BackendServer.list(q, rows);
        });
        s.on("forum/userPraiseList", q -> {
            boolean toMe = q.s("user_type").equals("3");
            List<Object> rows = new ArrayList<>();
            for (Praise x : st.praises) {
                int author = targetAuthor(st, x);
                if (toMe ? author != q.u.id || x.user_id == q.u.id : x.user_id != q.u.id) continue;
                User pr = st.users.get(x.user_id), b = st.users.get(author);
                Post p = post(st, "" + x.post_id);
                Comment c = x.comment_id == 0 ? null : comment(st, x.comment_id);
                rows.add(0, m("id", (long) st.praises.indexOf(x) + 1, "f_id", x.post_id, "c_id", x.comment_id, "b_id", author, "read_status", x.read ? 1 : 0,
                        "user_id", pr.id, "user_name", st.name(pr), "user_avatar", pr.avatar, "update_time_text", x.created,
                        "b_praise_id", author, "b_praise_name", st.name(b), "b_praise_avatar", b.avatar,
                        "object_count", c != null ? c.content : p.content, "object_img", c != null ? List.of() : p.imgs));
                if (toMe) x.read = true;
            }
            return BackendServer.list(q, rows);
        });
        s.on("forum/userForumcommentList", q -> {
            boolean toMe = q.s("user_type").equals("3");
            List<Object> rows = new ArrayList<>();
            for (Comment c : st.comments) {
                if (toMe ? c.b_id != q.u.id || c.user_id == q.u.id : c.user_id != q.u.id) continue;
                User p = st.users.get(c.user_id), b = st.users.get(c.b_id);
                Post post = post(st, "" + c.post_id);
                rows.add(0, m("id", c.id, "f_id", c.post_id, "content", c.content, "read_status", c.read ? 1 : 0, "create_time_text", c.created,
                        "p_id", p.id, "p_name", st.name(p), "p_avatar", p.avatar, "b_id", c.b_id, "b_name", st.name(b), "b_avatar", b == null ? "" : b.avatar,
                        "forum_content", post.content, "forum_imgs", post.imgs, "forumcomment_count", replies(st, c.id).size(), "praise_count", praises(st, post.id, c.id)));
                if (toMe) c.read = true;
            }
            return BackendServer.list(q, rows);
        });
    }

    static int postCount(State st, int userId) {
        int n = 0;
        for (Post p : st.posts) if (p.user_id == userId) n++;
        return n;
    }

    /** Whether others praised or commented on the user's things since the user last looked at the notice lists. */
    static boolean unread(State st, int userId) {
        for (Praise x : st.praises) if (!x.read && x.user_id != userId && targetAuthor(st, x) == userId) return true;
        for (Comment c : st.comments) if (!c.read && c.user_id != userId && c.b_id == userId) return true;
        return false;
    }

    private static int targetAuthor(State st, Praise x) {
        if (x.comment_id != 0) return comment(st, x.comment_id).user_id;
        return post(st, "" + x.post_id).user_id;
    }

    private static Post post(State st, String id) {
        for (Post p : st.posts) if (String.valueOf(p.id).equals(id.trim())) return p;
        throw new Fail(0, "帖子不存在或已删除");
    }

    private static Comment comment(State st, long id) {
        for (Comment c : st.comments) if (c.id == id) return c;
        throw new Fail(0, "评论不存在或已删除");
    }

    private static int praises(State st, long postId, long commentId) {
        int n = 0;
        for (Praise x : st.praises) if (x.post_id == postId && x.comment_id == commentId) n++;
        return n;
    }

    private static boolean praised(State st, User u, long postId, long commentId) {
        for (Praise x : st.praises) if (x.user_id == u.id && x.post_id == postId && x.comment_id == commentId) return true;
        return false;
    }

    private static List<Comment> replies(State st, long commentId) {
        List<Comment> r = new ArrayList<>();
        for (Comment c : st.comments) if (c.pid == commentId) r.add(c);
        return r;
    }

    private static Map<String, Object> post(State st, User me, Post p) {
        User u = st.users.get(p.user_id);
        long comments = st.comments.stream().filter(c -> c.post_id == p.id).count();
        return m("id", p.id, "user_id", "" + u.id, "user_name", st.name(u), "user_avatar", u.avatar, "create_time_text", p.created,
                "content", p.content, "img_url", p.imgs, "view_count", p.views, "forumcomment_count", comments,
                "praise_count", praises(st, p.id, 0), "is_praise", praised(st, me, p.id, 0) ? 1 : 0);
    }

    private static Map<String, Object> comment(State st, User me, Comment c) {
        User u = st.users.get(c.user_id);
        List<Object> list = new ArrayList<>();
        for (Comment r : replies(st, c.id)) list.add(reply(st, r));
        return m("id", c.id, "f_id", c.post_id, "p_id", (long) u.id, "p_name", st.name(u), "p_avatar", u.avatar, "create_time_text", c.created,
                "content", c.content, "praise_count", praises(st, c.post_id, c.id), "is_praise", praised(st, me, c.post_id, c.id) ? 1 : 0,
                "forumcomment_list", list, "forumcomment_count", list.size());
    }

    private static Map<String, Object> reply(State st, Comment r) {
        User p = st.users.get(r.user_id), b = st.users.get(r.b_id);
        return m("reply_id", r.id, "p_id", (long) p.id, "p_name", st.name(p), "p_avatar", p.avatar,
                "b_name", b == null ? "" : st.name(b), "content", r.content, "create_time", r.created);
    }
}
