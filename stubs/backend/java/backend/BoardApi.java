// Backend stand-in: discussion board calls (Board/*, BoardComment/*, comment messages, authors).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class BoardApi {
    static void add(Map<String, BackendServer.Api> r) {
        r.put("Board/list", q -> {
            Store.User me = q.me();
            int only = q.i("boardUid", 0);
            List<Store.Board> all = new ArrayList<>(q.st.boards);
            all.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> rows = new ArrayList<>();
            for (Store.Board b : all) if (only == 0 || b.uid == only) rows.add(board(q.st, b, me));
            return ok(page(rows, q), "成功");
        });
        r.put("Board/boardInfo", q -> ok(board(q.st, board(q), q.me()), "成功"));
        r.put("Board/create", q -> {
            Store.User me = q.me();
            Store.Author a = q.st.author(q.i("authorId", 0));
            if (a == null) throw fail("请选择作者");
            if (q.s("title").isEmpty() || q.s("comment").isEmpty()) throw fail("请填写标题和内容");
            Store.Board b = new Store.Board();
            b.id = q.st.id();
            b.uid = me.uid;
            b.authorId = a.id;
            b.title = q.s("title");
            b.content = q.s("comment");
            b.time = System.currentTimeMillis();
            q.st.boards.add(b);
            return ok(null, "发帖成功");
        });
        r.put("Board/delete", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            if (b.uid != me.uid) throw fail("只能删除自己的帖子");
            q.st.boards.remove(b);
            return ok(null, "删除成功");
        });
        r.put("Board/report", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            int type = q.i("reportType", -1);
            if (type < 0 || type > 4) throw fail("请选择举报原因");
            q.st.reports.add(m("uid", me.uid, "boardId", b.id, "reportType", type));
            return ok(null, "举报成功");
        });
        r.put("Board/praise", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            Set<Integer> praise = b.praise;
            if (!q.s("topCommentId").isEmpty()) {
                Store.Comment c = q.st.comment(b, q.i("topCommentId", 0));
                if (c == null) throw fail("评论不存在");
                praise = c.praise;
            }
            if (praise.remove(me.uid)) return ok(null, "已取消点赞");
            praise.add(me.uid);
            return ok(null, "点赞成功");
        });
        r.put("Board/comment", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            if (q.s("comment").isEmpty()) throw fail("请输入评论内容");
            Store.Comment c = new Store.Comment();
            c.topCommentId = q.i("topCommentId", 0);
            c.replyCommentId = q.i("replyCommentId", 0);
            Store.Comment top = q.st.comment(b, c.topCommentId), to = q.st.comment(b, c.replyCommentId);
            if (c.topCommentId != 0 && (top == null || top.topCommentId != 0) || c.replyCommentId != 0 && to == null) throw fail("评论不存在");
            c.replyUid = to == null ? 0 : to.uid;
            c.id = q.st.id();
            c.uid = me.uid;
            c.comment = q.s("comment");
            c.time = System.currentTimeMillis();
            c.board = b;
            b.comments.add(c);
            return ok(null, "评论成功");
        });
        r.put("BoardComment/list", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            List<Object> rows = new ArrayList<>();
            for (int i = b.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = b.comments.get(i);
                if (c.topCommentId != 0) continue;
                List<Object> reply = new ArrayList<>();
                for (Store.Comment x : b.comments) if (x.topCommentId == c.id && reply.size() < 2) reply.add(comment(q.st, x, me));
                Map<String, Object> row = comment(q.st, c, me);
                row.put("reply", reply);
                rows.add(row);
            }
            return ok(page(rows, q), "成功");
        });
        r.put("BoardComment/replyList", q -> {
            Store.User me = q.me();
            Store.Board b = board(q);
            int top = q.i("topCommentId", 0);
            List<Object> rows = new ArrayList<>();
            for (Store.Comment x : b.comments) if (x.topCommentId == top && top != 0) rows.add(comment(q.st, x, me));
            return ok(page(rows, q), "成功");
        });
        r.put("BoardComment/aboutMeList", q -> {
            Store.User me = q.me();
            List<Object> rows = new ArrayList<>();
            for (Object[] o : q.st.aboutMe(me)) {
                Store.Comment c = (Store.Comment) o[0];
                Store.Comment top = q.st.comment(c.board, c.topCommentId), to = q.st.comment(c.board, c.replyCommentId);
                Map<String, Object> row = comment(q.st, c, me);
                row.put("bcType", o[1]);
                row.put("boradTitle", c.board.title);
                row.put("topComment", top == null ? "" : top.comment);
                row.put("replyComment", to == null ? "" : to.comment);
                row.put("fmId", c.id);
                row.put("fmAddTime", "" + c.time);
                rows.add(row);
            }
            return ok(page(rows, q), "成功");
        });
        r.put("Message/commentMessageNum", q -> {
            Store.User me = q.me();
            int num = 0;
            for (Object[] o : q.st.aboutMe(me)) if (((Store.Comment) o[0]).id > me.readMark) num++;
            return ok(m("num", num), "成功");
        });
        r.put("Message/readCommentAll", q -> {
            Store.User me = q.me();
            for (Object[] o : q.st.aboutMe(me)) me.readMark = Math.max(me.readMark, ((Store.Comment) o[0]).id);
            return ok(null, "成功");
        });
        r.put("Cloud/authorList", q -> {
            q.me();
            List<Object> rows = new ArrayList<>();
            for (Store.Author a : q.st.authors) {
                List<Object> clouds = new ArrayList<>();
                for (int id : a.courses) {
                    Store.Course c = q.st.course(id);
                    clouds.add(m("cloudId", c.id, "cloudName", c.name, "cloudImage", c.image, "cloudKeynotespeaker", c.speaker));
                }
                rows.add(m("authorId", a.id, "authorName", a.name, "authorPic", a.pic, "cloudList", clouds));
            }
            return ok(rows, "成功");
        });
        r.put("group/collectOrthumbUp", q -> {
            Store.User me = q.me();
            Store.Board b = q.st.board(q.i("topicId", 0));
            if (b == null) throw fail("帖子不存在");
            Set<Integer> set = "1".equals(q.s("type")) ? b.collect : b.praise;
            if ("1".equals(q.s("isCancel"))) set.remove(me.uid);
            else set.add(me.uid);
            return ok(null, "成功");
        });
    }

    private static Store.Board board(BackendServer.Req q) {
        Store.Board b = q.st.board(q.i("boardId", 0));
        if (b == null) throw fail("帖子不存在");
        return b;
    }

    private static Map<String, Object> board(Store st, Store.Board b, Store.User me) {
        Store.Author a = st.author(b.authorId);
        Store.User u = st.user(b.uid);
        int comments = 0;
        int answered = 0;
        for (Store.Comment c : b.comments) {
            if (c.topCommentId == 0) comments++;
            if (a != null && a.uid != 0 && c.uid == a.uid) answered = 1;
        }
        return m("boardId", b.id, "boardUid", b.uid, "boardCallerUid", a == null ? 0 : a.uid, "boardCallerName", a == null ? "" : a.name,
                "boardIsFeedback", answered, "boardTitle", b.title, "boardContent", b.content,
                "boardPraiseNum", b.praise.size(), "boardCommentNum", comments, "boardCreateTime", "" + b.time, "boardDelFlag", 0,
                "boardUserName", u == null ? "" : u.username, "boardUserPic", u == null ? "" : u.pic,
                "isPraise", b.praise.contains(me.uid) ? 1 : 0, "isMe", b.uid == me.uid ? 1 : 0);
    }

    /** A comment as TopicDiscussInfo / BoardCommentInfo read it; bcIsAuthor: written by the author the board is addressed to. */
    private static Map<String, Object> comment(Store st, Store.Comment c, Store.User me) {
        Store.User u = st.user(c.uid), to = c.replyCommentId == 0 ? null : st.user(c.replyUid);
        Store.Author a = st.author(c.board.authorId);
        int replies = 0;
        for (Store.Comment x : c.board.comments) if (c.topCommentId == 0 && x.topCommentId == c.id) replies++;
        return m("bcId", c.id, "bcUid", c.uid, "bcBoardId", c.board.id, "bcReplyCommentId", c.replyCommentId,
                "bcReplyUid", c.replyUid, "bcTopCommentId", c.topCommentId, "bcPraiseNum", c.praise.size(), "bcReplyNum", replies,
                "bcComment", c.comment, "bcAddTime", "" + c.time, "bcDelFlag", 0, "bcUserName", u == null ? "" : u.username,
                "bcUserPic", u == null ? "" : u.pic, "bcReplyName", to == null ? "" : to.username, "bcReplyPic", to == null ? "" : to.pic,
                "isPraise", c.praise.contains(me.uid) ? 1 : 0, "bcIsAuthor", a != null && a.uid == c.uid && c.uid != 0 ? 1 : 0);
    }
}
