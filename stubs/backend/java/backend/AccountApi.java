// Backend stand-in: account calls (Sms/*, Login/*, teacher check, feedback, update check).
package backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.m;
import static backend.BackendServer.ok;
import static java.nio.charset.StandardCharsets.UTF_8;

final class AccountApi {
    private static final SecureRandom RND = new SecureRandom();
    /** The user agreement page (page/agreement.html). */
    static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
            + "<h1>用户协议</h1><p>1. 注册和登录须使用本人手机号，验证码请勿告诉他人。</p>"
            + "<p>2. 请妥善保管账号和密码，因本人保管不善造成的损失由本人承担。</p>"
            + "<p>3. 发布的内容须遵守法律法规，不得侵犯他人权益。</p>"
            + "<p>4. 我们仅为提供学习服务而使用您的资料，不会向第三方出售。</p></body></html>";
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    static void add(Map<String, BackendServer.Api> r) {
        r.put("Sms/preSmsMsg", q -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 24; i++) b.append(CHARS.charAt(RND.nextInt(CHARS.length())));
            q.st.preMsgs.add(b.toString());
            return ok(b.toString(), "成功");
        });
        r.put("Sms/login", q -> sms(q, 0));
        r.put("Sms/fopass", q -> sms(q, 1));
        r.put("Sms/updateMobile", q -> sms(q, 2));
        r.put("Login/login", q -> {
            Store.User u = q.st.byPhone(q.s("mobile"));
            if (u == null || u.password.isEmpty() || !u.password.equals(q.s("password"))) throw fail("手机号或密码错误");
            return login(q.st, u);
        });
        r.put("Login/smsCodeLogin", q -> {
            String phone = q.s("mobile");
            code(q, phone);
            Store.User u = q.st.byPhone(phone);
            if (u == null) {
                u = new Store.User();
                u.uid = q.st.id();
                u.phone = phone;
                q.st.users.add(u);
            }
            return login(q.st, u);
        });
        r.put("Login/fopass", q -> {
            Store.User u = q.st.byPhone(q.s("mobile"));
            if (u == null) throw fail("该手机号未注册");
            String pwd = q.s("password");
            if (pwd.length() < 6 || pwd.length() > 15) throw fail("密码须为6-15位");
            code(q, u.phone);
            u.password = pwd;
            return ok(null, "密码设置成功");
        });
        r.put("Login/alterMobile", q -> {
            Store.User u = q.me();
            String phone = q.s("newmobile");
            if (q.st.byPhone(phone) != null) throw fail("该手机号已被绑定");
            code(q, phone);
            u.phone = phone;
            return ok(null, "换绑成功");
        });
        r.put("Login/loginout", q -> {
            Integer uid = q.st.tokens.get(q.s("token"));
            if (uid != null && (q.s("uid").isEmpty() || q.s("uid").equals("" + uid))) q.st.tokens.remove(q.s("token"));
            return ok(null, "已退出");
        });
        r.put("Member/uploadTeacherInfo", q -> {
            Store.User u = q.me();
            byte[] pic = q.files.get("picFile");
            if (q.s("teacherName").isEmpty()) throw fail("请填写姓名");
            if (q.s("teacherName").length() > 20) throw fail("姓名不能超过20个字");
            if (pic == null || pic.length == 0) throw fail("请上传证件照片");
            u.teacherName = q.s("teacherName");
            u.teacherPic = pic;
            u.teaVerifyStatus = 0;
            return ok(null, "提交成功，请等待审核");
        });
        r.put("Feedback/feedback", q -> {
            Store.User u = q.meOpt();
            if (q.s("content").isEmpty()) throw fail("请填写反馈内容");
            byte[] img = q.files.get("img");
            q.st.feedback.add(m("uid", u == null ? 0 : u.uid, "content", q.s("content"), "imgSize", img == null ? -1 : img.length));
            return ok(null, "感谢您的反馈");
        });
        r.put("Login/checkUpdate", q -> {
            Store.Version v = null;
            for (Store.Version x : q.st.versions) if (v == null || x.code > v.code) v = x;
            return ok(m("appName", "MU", "newAppSize", v.size, "newAppVersionCode", v.code, "newAppVersionName", v.name,
                    "newAppUpdateDesc", v.desc, "newAppReleaseTime", "" + v.time,
                    "newAppUrl", q.st.base + "download/mu" + v.code + ".apk", "isForceUpdate", v.force), "成功");
        });
    }

    /** Sms/login (0), Sms/fopass (1), Sms/updateMobile (2): checks preMsg and smsCode, then "sends" a code. */
    private static Map<String, Object> sms(BackendServer.Req q, int kind) {
        String phone = q.s("mobile"), pre = q.s("preMsg");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!q.st.preMsgs.remove(pre) || !md5(pre.substring(4, 18)).equalsIgnoreCase(q.s("smsCode"))) throw fail("验证失败，请重试");
        if (kind == 1 && q.st.byPhone(phone) == null) throw fail("该手机号未注册");
        if (kind == 2 && q.st.byPhone(phone) != null) throw fail("该手机号已被绑定");
        String code = String.format("%06d", RND.nextInt(1000000));
        q.st.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** Checks the code last sent to a phone. */
    private static void code(BackendServer.Req q, String phone) {
        String c = q.st.smsCodes.get(phone);
        if (c == null || !c.equals(q.s("code"))) throw fail("验证码错误");
    }

    private static Map<String, Object> login(Store st, Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.uid);
        return ok(m("token", token, "fdUid", "" + u.uid, "fdUsername", u.username, "fdRealName", u.realName,
                "fdMobile", u.phone, "fdPic", u.pic, "hasPassword", u.password.isEmpty() ? 0 : 1,
                "teaVerifyStatus", u.teaVerifyStatus), "登录成功");
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
