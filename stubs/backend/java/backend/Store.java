// Backend stand-in: the in-memory store, seeded from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    static class User {
        int uid, points, teaVerifyStatus = -1, readMark;
        String phone, password = "", username = "", realName = "", pic = "", teacherName = "";
        List<Integer> enrolled = new ArrayList<>();
        transient byte[] teacherPic;
    }

    static class Node {
        int id, type;
        String title = "", name = "";
        List<Node> children = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        transient Node parent;
        transient Course course;
    }

    static class Question {
        String q, answer, analyse = "";
        List<String> options;
    }

    static class Course {
        int id;
        String name, speaker, brief, image = "";
        List<Node> catalog;
    }

    static class Author {
        int id, uid;
        String name, pic = "";
        List<Integer> courses;
    }

    static class Board {
        int id, uid, authorId;
        String title, content;
        long time;
        List<Comment> comments = new ArrayList<>();
        Set<Integer> praise = new HashSet<>(), collect = new HashSet<>();
    }

    static class Comment {
        int id, uid, topCommentId, replyCommentId, replyUid;
        String comment;
        long time;
        Set<Integer> praise = new HashSet<>();
        transient Board board;
    }

    static class Notice {
        int id, type;
        String title, content;
        long time;
    }

    static class Version {
        int code, force;
        String name, desc;
        float size;
        long time;
    }

    /** A learn record, a collection or a best quiz score of one user for one catalog node. */
    static class Mark {
        int id, uid, catalogId, score;
        long time;
    }

    List<User> users;
    List<Course> courses;
    List<Author> authors;
    List<Board> boards = new ArrayList<>();
    List<String> hotWords = new ArrayList<>();
    List<Notice> systemMessages = new ArrayList<>();
    List<Version> versions;
    List<Mark> records = new ArrayList<>(), collects = new ArrayList<>(), scores = new ArrayList<>();

    transient String base;
    transient int nextId = 1000;
    transient Map<Integer, Node> nodes = new HashMap<>();
    transient Map<String, Integer> tokens = new HashMap<>(), searchCount = new HashMap<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Set<String> preMsgs = new HashSet<>();
    transient List<Map<String, Object>> feedback = new ArrayList<>(), reports = new ArrayList<>();

    static Store load(String path, String base) throws IOException {
        Store s;
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Store.class);
        }
        s.base = base;
        for (Course c : s.courses) s.link(c, null, c.catalog);
        for (Board b : s.boards) for (Comment c : b.comments) c.board = b;
        for (int i = 0; i < s.hotWords.size(); i++) s.searchCount.put(s.hotWords.get(i), s.hotWords.size() - i);
        return s;
    }

    private void link(Course c, Node parent, List<Node> list) {
        for (Node n : list) {
            n.course = c;
            n.parent = parent;
            nodes.put(n.id, n);
            link(c, n, n.children);
        }
    }

    int id() {
        return nextId++;
    }

    /** The user a token belongs to; null for no token when not required; -6 for a bad token or a uid not its own. */
    User auth(String token, String uid, boolean required) {
        if (token.isEmpty() && !required) return null;
        Integer u = tokens.get(token);
        if (u == null || !uid.isEmpty() && !uid.equals("" + u)) throw new BackendServer.Fail(-6, "登录已失效，请重新登录");
        return user(u);
    }

    User user(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    String name(int uid) {
        User u = user(uid);
        return u == null ? "" : u.username;
    }

    Course course(int id) {
        for (Course c : courses) if (c.id == id) return c;
        return null;
    }

    Author author(int id) {
        for (Author a : authors) if (a.id == id) return a;
        return null;
    }

    Board board(int id) {
        for (Board b : boards) if (b.id == id) return b;
        return null;
    }

    Comment comment(Board b, int id) {
        for (Comment c : b.comments) if (c.id == id) return c;
        return null;
    }

    /** The quiz node of a catalog id: the node itself when a quiz, else its quiz child. */
    Node quiz(int catalogId) {
        Node n = nodes.get(catalogId);
        if (n == null || n.type == 2) return n;
        for (Node c : n.children) if (c.type == 2) return c;
        return null;
    }

    Mark mark(List<Mark> list, int uid, int catalogId) {
        for (Mark m : list) if (m.uid == uid && m.catalogId == catalogId) return m;
        return null;
    }

    String url(Node n) {
        return n.type == 1 ? base + "page/lesson/" + n.id + ".html" : "";
    }

    /** Comments others left on my boards, under my comments or in reply to me, newest first; key: bcType. */
    List<Object[]> aboutMe(User me) {
        List<Object[]> out = new ArrayList<>();
        for (Board b : boards) {
            for (Comment c : b.comments) {
                if (c.uid == me.uid) continue;
                Comment top = comment(b, c.topCommentId);
                int type = c.topCommentId == 0 ? (b.uid == me.uid ? 0 : -1)
                        : c.replyCommentId == 0 ? (top != null && top.uid == me.uid ? 1 : -1)
                        : c.replyUid == me.uid ? 2 : -1;
                if (type >= 0) out.add(new Object[]{c, type});
            }
        }
        out.sort((x, y) -> Long.compare(((Comment) y[0]).time, ((Comment) x[0]).time));
        return out;
    }
}
