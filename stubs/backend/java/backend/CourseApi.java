// Backend stand-in: course, quiz, learning record, collection, search and system message calls.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.page217;

final class CourseApi {
    static void add(Map<String, BackendServer.Api> r) {
        r.put("Cloud/list", q -> {
            boolean mine = "1".equals(q.s("type"));
            Store.User me = mine ? q.me() : q.meOpt();
            List<Object> rows = new ArrayList<>();
            for (Store.Course c : q.st.courses) if (!mine || me.enrolled.contains(c.id)) rows.add(course(q.st, c, me));
            return ok(page(rows, q), "成功");
        });
        r.put("Cloud/catalog", q -> {
            Store.User me = q.meOpt();
            Store.Course c = q.st.course(q.i("cloudId", 0));
            if (c == null) throw fail("课程不存在");
            List<Object> rows = new ArrayList<>();
            for (Store.Node n : c.catalog) rows.add(node(q.st, n, me));
            return ok(rows, "成功");
        });
        r.put("Cloud/enroll", q -> {
            Store.User me = q.me();
            Store.Course c = q.st.course(q.i("cloudId", 0));
            if (c == null) throw fail("课程不存在");
            if (me.enrolled.contains(c.id)) throw fail("您已报名该课程");
            me.enrolled.add(c.id);
            return ok(null, "报名成功");
        });
        r.put("Member/addLeaRneCord", q -> {
            Store.User me = q.me();
            Store.Node n = q.st.nodes.get(q.i("catalogId", 0));
            if (n == null) throw fail("目录不存在");
            Store.Mark k = q.st.mark(q.st.records, me.uid, n.id);
            if (k == null) q.st.records.add(k = mark(q.st, me, n));
            k.time = System.currentTimeMillis();
            return ok(null, "成功");
        });
        // The app's path ends in a space, which OkHttp trims from the URL.
        r.put("Member/delLeaRneCord", q -> {
            Store.User me = q.me();
            for (Store.Mark k : q.st.records) {
                if (k.id == q.i("tlId", 0) && k.uid == me.uid) {
                    q.st.records.remove(k);
                    return ok(null, "删除成功");
                }
            }
            throw fail("记录不存在");
        });
        r.put("Member/delLeaRneCord ", r.get("Member/delLeaRneCord"));
        r.put("Member/addCollect", q -> {
            Store.User me = q.me();
            Store.Node n = q.st.nodes.get(q.i("catalogId", 0));
            if (n == null || n.type != 1) throw fail("目录不存在");
            if (q.st.mark(q.st.collects, me.uid, n.id) != null) throw fail("已收藏");
            q.st.collects.add(mark(q.st, me, n));
            return ok(null, "收藏成功");
        });
        r.put("Member/delCollection", q -> {
            Store.User me = q.me();
            Store.Mark k = q.st.mark(q.st.collects, me.uid, q.i("catalogId", 0));
            if (k == null) throw fail("未收藏该内容");
            q.st.collects.remove(k);
            return ok(null, "已取消收藏");
        });
        r.put("Member/recordList", q -> {
            Store.User me = q.me();
            List<Object> rows = new ArrayList<>();
            for (Store.Mark k : newest(q.st.records, me)) {
                Store.Node n = q.st.nodes.get(k.catalogId);
                rows.add(m("tlId", k.id, "tlUid", k.uid, "tlCloudId", n.course.id, "tlCloudName", n.course.name,
                        "tlCatalogId", n.id, "tlCatalogName", n.name, "tlStartTime", "" + k.time));
            }
            return page217(rows, q);
        });
        r.put("Member/collectionList", q -> {
            Store.User me = q.me();
            List<Object> rows = new ArrayList<>();
            for (Store.Mark k : newest(q.st.collects, me)) {
                Store.Node n = q.st.nodes.get(k.catalogId);
                rows.add(m("ucId", k.id, "ucUid", k.uid, "ucCatalogId", n.id, "catalogUrl", q.st.url(n), "catalogName", n.name,
                        "catalogParentName", n.parent == null ? "" : n.parent.name, "cloudName", n.course.name, "ucCreateTime", "" + k.time));
            }
            return page217(rows, q);
        });
        r.put("Message/systemMessageList", q -> {
            Store.User me = q.me();
            List<Store.Notice> all = new ArrayList<>(q.st.systemMessages);
            all.sort((a, b) -> Long.compare(b.time, a.time));
            List<Object> rows = new ArrayList<>();
            for (Store.Notice x : all) {
                rows.add(m("fmId", x.id, "fmType", x.type, "fmCollectUid", me.uid, "fmAddTime", "" + x.time, "fmStatus", 1,
                        "fmAdminTitle", x.title, "fmAdminContent", x.content, "fmDelFlag", 0));
            }
            return page217(rows, q);
        });
        r.put("Member/scoreAndRank", q -> {
            Store.User me = q.me();
            Store.Node quiz = quiz(q);
            Store.Mark k = q.st.mark(q.st.scores, me.uid, quiz.id);
            return ok(m("catalogId", quiz.id, "bestScore", k == null ? 0 : k.score, "rank", rank(q.st, quiz, me),
                    "point", me.points), "成功");
        });
        r.put("Cloud/exerLibraryRace", q -> {
            q.meOpt();
            Store.Node quiz = quiz(q);
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < quiz.questions.size(); i++) {
                Store.Question x = quiz.questions.get(i);
                int id = quiz.id * 10 + i + 1;
                List<Object> opts = new ArrayList<>();
                for (int j = 0; j < x.options.size(); j++) {
                    String o = "" + (char) ('A' + j);
                    opts.add(m("answerId", id * 10 + j, "answerExerId", id, "answerOption", o,
                            "answerIsCorrect", o.equals(x.answer) ? 1 : 0, "answerText", x.options.get(j)));
                }
                rows.add(m("exerId", id, "exerTitle", x.q, "exerBriefTitle", x.q, "exerAnalyse", x.analyse,
                        "correctAnswer", x.answer, "exerType", 1, "exerCloudId", quiz.course.id,
                        "exerCloudName", quiz.course.name, "answerList", opts));
            }
            return ok(rows, "成功");
        });
        r.put("Cloud/raceRank", q -> {
            Store.User me = q.me();
            Store.Node quiz = quiz(q);
            int score = q.i("score", -1), point = 0;
            if (score < 0 || score > quiz.questions.size()) throw fail("成绩无效");
            Store.Mark k = q.st.mark(q.st.scores, me.uid, quiz.id);
            if (k == null) q.st.scores.add(k = mark(q.st, me, quiz));
            else if (score <= k.score) return ok(m("bestScore", k.score, "rank", rank(q.st, quiz, me), "point", 0), "提交成功");
            point = (score - k.score) * 10;
            me.points += point;
            k.score = score;
            k.time = System.currentTimeMillis();
            return ok(m("bestScore", score, "rank", rank(q.st, quiz, me), "point", point),
                    point > 0 ? "恭喜获得" + point + "金币" : "提交成功");
        });
        r.put("Member/learnTraceResult", q -> {
            Store.User me = q.me();
            List<Store.User> ranked = new ArrayList<>();
            for (Store.User u : q.st.users) if (u.points > 0) ranked.add(u);
            ranked.sort((a, b) -> b.points - a.points);
            List<Object> list = new ArrayList<>();
            for (Store.User u : ranked) list.add(m("username", u.username, "sumPoint", u.points, "pic", u.pic));
            return ok(m("level", Math.min(57, 1 + me.points / 50), "point", me.points,
                    "myPointRank", ranked.indexOf(me) + 1, "pointList", list), "成功");
        });
        r.put("Search/topSearch", q -> {
            q.meOpt();
            List<Map.Entry<String, Integer>> words = new ArrayList<>(q.st.searchCount.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words.subList(0, Math.min(10, words.size()))) rows.add(m("swName", w.getKey()));
            return ok(rows, "成功");
        });
        r.put("Search/relatedWord", q -> {
            q.meOpt();
            String k = q.s("keyword");
            Set<String> words = new LinkedHashSet<>();
            for (Store.Course c : q.st.courses) words.add(c.name);
            for (Store.Node n : lessons(q.st)) words.add(n.name);
            List<String> out = new ArrayList<>();
            for (String w : words) if (!k.isEmpty() && w.contains(k) && out.size() < 10) out.add(w);
            return ok(m("result", out), "成功");
        });
        r.put("Search/searchv2", q -> {
            Store.User me = q.meOpt();
            String k = q.s("keyword");
            List<Object> clouds = new ArrayList<>(), catalog = new ArrayList<>();
            for (Store.Course c : q.st.courses) {
                if (c.name.contains(k) || c.speaker.contains(k) || c.brief.contains(k)) clouds.add(course(q.st, c, me));
            }
            for (Store.Node n : lessons(q.st)) {
                if (n.name.contains(k)) catalog.add(m("catalogId", n.id, "catalogName", n.name, "parentName", n.parent == null ? "" : n.parent.name,
                        "catalogUrl", q.st.url(n), "isCollect", me != null && q.st.mark(q.st.collects, me.uid, n.id) != null ? 1 : 0,
                        "cloudName", n.course.name));
            }
            if (!k.isEmpty() && clouds.size() + catalog.size() > 0) q.st.searchCount.merge(k, 1, Integer::sum);
            return ok(m("cloudList", clouds, "catalog", catalog), "成功");
        });
    }

    private static Map<String, Object> course(Store st, Store.Course c, Store.User me) {
        int n = 0;
        for (Store.User u : st.users) if (u.enrolled.contains(c.id)) n++;
        List<Object> list = new ArrayList<>();
        for (Store.Mark k : me == null ? new ArrayList<Store.Mark>() : newest(st.records, me)) {
            Store.Node x = st.nodes.get(k.catalogId);
            if (x.course == c) list.add(m("fltrId", k.id, "fltrUid", k.uid, "fltrCloudId", c.id, "fltrCatalogId", x.id,
                    "catalogName", x.name, "fltrCreateTime", "" + k.time, "fltrModifiedTime", "" + k.time));
        }
        return m("cloudId", c.id, "cloudName", c.name, "cloudBrief", c.brief, "cloudImage", c.image, "cloudKeynotespeaker", c.speaker,
                "cloudUserNum", n, "isEnroll", me != null && me.enrolled.contains(c.id) ? 1 : 0, "list", list);
    }

    private static Map<String, Object> node(Store st, Store.Node n, Store.User me) {
        List<Object> kids = new ArrayList<>();
        for (Store.Node c : n.children) kids.add(node(st, c, me));
        return m("catalogId", n.id, "catalogParentId", n.parent == null ? 0 : n.parent.id, "catalogType", n.type,
                "catalogCloudId", n.course.id, "catalogTitle", n.title, "catalogName", n.name, "catalogUrl", st.url(n),
                "cloudName", n.course.name, "isCollect", me != null && st.mark(st.collects, me.uid, n.id) != null ? 1 : 0,
                "isSelect", false, "catalog", kids);
    }

    private static Store.Node quiz(BackendServer.Req q) {
        Store.Node quiz = q.st.quiz(q.i("catalogId", 0));
        if (quiz == null) throw fail("题库不存在");
        return quiz;
    }

    /** Place of a user among the best scores of a quiz (higher first, earlier first), 0 if not played. */
    private static int rank(Store st, Store.Node quiz, Store.User me) {
        List<Store.Mark> all = new ArrayList<>();
        for (Store.Mark k : st.scores) if (k.catalogId == quiz.id) all.add(k);
        all.sort(Comparator.comparingInt((Store.Mark k) -> -k.score).thenComparingLong(k -> k.time));
        for (int i = 0; i < all.size(); i++) if (all.get(i).uid == me.uid) return i + 1;
        return 0;
    }

    private static Store.Mark mark(Store st, Store.User me, Store.Node n) {
        Store.Mark k = new Store.Mark();
        k.id = st.id();
        k.uid = me.uid;
        k.catalogId = n.id;
        k.time = System.currentTimeMillis();
        return k;
    }

    private static List<Store.Mark> newest(List<Store.Mark> list, Store.User me) {
        List<Store.Mark> out = new ArrayList<>();
        for (Store.Mark k : list) if (k.uid == me.uid) out.add(k);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private static List<Store.Node> lessons(Store st) {
        List<Store.Node> out = new ArrayList<>();
        for (Store.Course c : st.courses) walk(c.catalog, out);
        return out;
    }

    private static void walk(List<Store.Node> list, List<Store.Node> out) {
        for (Store.Node n : list) {
            if (n.type == 1) out.add(n);
            walk(n.children, out);
        }
    }
}
