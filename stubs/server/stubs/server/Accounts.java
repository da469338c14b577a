// Stand-in backend (see StubServer): accounts of api.tripapp.example/trip-user — image captcha,
// SMS codes, logins (code, password, carrier one-key, third-party), binding, registration,
// password reset, profile and feedback — plus the token check every user endpoint uses.
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Routes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Accounts {
    /** errorCode the app gets when a user endpoint is called without a valid access-token. */
    static final int NOT_LOGGED_IN = 401;

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    /** The caller's account; fails with errorCode 401 when the access-token is missing or unknown. */
    JsonObject require(Req req) {
        JsonObject u = store.userByToken(req.token());
        if (u == null) throw new ApiError(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    /** The caller's account, or null for a guest. */
    JsonObject optional(Req req) {
        return store.userByToken(req.token());
    }

    static String uid(JsonObject user) {
        return user == null ? null : Json.str(user, "uniqueId");
    }

    /** UserInfoBean view of an account (token included when it has one). */
    static JsonObject view(JsonObject user) {
        return Json.without(user, "password", "others", "createTime");
    }

    /** The small author block embedded in topics, comments and videos. */
    static JsonObject author(JsonObject user) {
        JsonObject a = new JsonObject();
        a.addProperty("uniqueId", Json.str(user, "uniqueId"));
        a.addProperty("nickname", Json.str(user, "nickname"));
        a.addProperty("headImage", Json.str(user, "headImage"));
        return a;
    }

    void routes(Routes r) {
        r.on("GET", "/trip-user/v1/user/imgVCode", this::imgVCode)
                .on("POST", "/trip-user/v1/user/vcode", this::vcode)
                .on("POST", "/trip-user/v1/user/login", this::login)
                .on("POST", "/trip-user/v1/user/register", this::register)
                .on("POST", "/trip-user/v1/user/rePwd", this::rePwd)
                .on("POST", "/trip-user/v1/user/quickLogin", this::quickLogin)
                .on("POST", "/trip-user/v1/user/otherLogin", this::otherLogin)
                .on("POST", "/trip-user/v1/user/mobile/bind", this::bind)
                .on("GET", "/trip-user/v1/user", req -> Reply.ok(view(require(req))))
                .on("POST", "/trip-user/v1/user", this::update)
                .on("POST", "/trip-user/feedback", this::feedback);
    }

    private static String mobileOf(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(-1, "手机号码错误");
        return mobile;
    }

    /** A new captcha for the mobile, answered as a Base64 PNG showing its text. */
    private Reply imgVCode(Req req) {
        String mobile = mobileOf(req.q("mobile"));
        return Reply.ok(png(store.newCaptcha(mobile)));
    }

    private Reply vcode(Req req) {
        String mobile = mobileOf(req.str("mobile"));
        String type = req.str("type");
        if (!store.takeCaptcha(mobile, req.str("imgVCode"))) throw new ApiError(-23, "图形验证码错误");
        boolean known = store.userByMobile(mobile) != null;
        if ("register".equals(type) && known) throw new ApiError(-3, "手机号已注册");
        if (("rePwd".equals(type) || "forget".equals(type) || "reset".equals(type)) && !known) {
            throw new ApiError(-2, "手机号未注册");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("vcode", store.newSmsCode(mobile));
        return Reply.ok(bean);
    }

    /** Code login (a new mobile gets an account) or password login. */
    private Reply login(Req req) {
        String mobile = mobileOf(req.str("mobile"));
        String vcode = req.str("vcode");
        String password = req.str("password");
        JsonObject user = store.userByMobile(mobile);
        if (!vcode.isEmpty()) {
            if (!store.takeSmsCode(mobile, vcode)) throw new ApiError(-3, "验证码错误");
            if (user == null) user = store.createUser(mobile);
        } else if (!password.isEmpty()) {
            if (user == null) throw new ApiError(-2, "手机号未注册");
            if (!password.equals(Json.str(user, "password"))) throw new ApiError(-5, "密码错误");
        } else {
            throw new ApiError(-1, "缺少验证码或密码");
        }
        store.issueToken(user);
        return Reply.ok(view(user));
    }

    private Reply register(Req req) {
        String mobile = mobileOf(req.str("mobile"));
        if (store.userByMobile(mobile) != null) throw new ApiError(-3, "手机号已注册");
        if (!store.takeSmsCode(mobile, req.str("vcode"))) throw new ApiError(-3, "验证码错误");
        JsonObject user = store.createUser(mobile);
        user.addProperty("password", req.str("password"));
        store.issueToken(user);
        return Reply.ok(view(user));
    }

    private Reply rePwd(Req req) {
        String mobile = mobileOf(req.str("mobile"));
        JsonObject user = store.userByMobile(mobile);
        if (user == null) throw new ApiError(-2, "手机号未注册");
        if (!store.takeSmsCode(mobile, req.str("vcode"))) throw new ApiError(-3, "验证码错误");
        if (req.str("password").isEmpty()) throw new ApiError(-1, "密码不能为空");
        user.addProperty("password", req.str("password"));
        return Reply.ok("重置成功");
    }

    /** Carrier one-key login: the token must be one the one-key stand-in issued. */
    private Reply quickLogin(Req req) {
        String mobile = store.takeOneKeyToken(req.str("loginToken"));
        if (mobile == null) throw new ApiError(-6, "一键登录失败");
        JsonObject user = store.userByMobile(mobile);
        if (user == null) user = store.createUser(mobile);
        store.issueToken(user);
        return Reply.ok(view(user));
    }

    /**
     * Third-party login: an identity already bound to an account logs that account in; an unbound
     * one answers an empty profile without mobile or token, so the app asks to bind a mobile.
     */
    private Reply otherLogin(Req req) {
        String type = req.str("otherLoginType");
        String ident = req.str("otherIdentification");
        if (type.isEmpty() || ident.isEmpty()) throw new ApiError(-1, "缺少第三方登录信息");
        for (JsonObject u : store.table("users")) {
            if (ident.equals(Json.str(Json.obj(u, "others"), type))) {
                store.issueToken(u);
                return Reply.ok(view(u));
            }
        }
        JsonObject guest = new JsonObject();
        guest.addProperty("mobile", "");
        guest.addProperty("token", "");
        guest.addProperty("nickname", "");
        guest.addProperty("headImage", "");
        guest.addProperty("grand", 0);
        return Reply.ok(guest);
    }

    /** Binds a third-party identity to the logged-in account whose mobile is given. */
    private Reply bind(Req req) {
        JsonObject user = require(req);
        String mobile = req.str("mobile");
        if (!mobile.equals(Json.str(user, "mobile"))) throw new ApiError(-7, "手机号与登录账号不一致");
        String type = req.str("otherLoginType");
        String ident = req.str("otherIdentification");
        if (!type.isEmpty() && !ident.isEmpty()) {
            JsonObject others = Json.obj(user, "others");
            others.addProperty(type, ident);
            user.add("others", others);
        }
        if (Json.str(user, "headImage").isEmpty() && !req.str("otherIconurl").isEmpty()) {
            user.addProperty("headImage", req.str("otherIconurl"));
        }
        if (!req.str("otherName").isEmpty() && Json.str(user, "nickname").startsWith("用户")) {
            user.addProperty("nickname", req.str("otherName"));
        }
        store.issueToken(user);
        return Reply.ok(view(user));
    }

    /** Profile update from a PersonBean: only the fields sent change. */
    private Reply update(Req req) {
        JsonObject user = require(req);
        JsonObject body = req.json();
        for (String k : new String[]{"nickname", "signature", "headImage", "area", "grand"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) user.add(k, body.get(k).deepCopy());
        }
        return Reply.ok(view(user));
    }

    /** Multipart feedback: text part "content", optional file part "file1". */
    private Reply feedback(Req req) {
        JsonObject user = require(req);
        Map<String, byte[]> parts = req.parts();
        byte[] content = parts.get("content");
        String text = content == null ? "" : new String(content, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) throw new ApiError(-1, "反馈内容不能为空");
        JsonObject fb = new JsonObject();
        String id = store.nextId();
        fb.addProperty("id", id);
        fb.addProperty("uid", uid(user));
        fb.addProperty("content", text);
        fb.addProperty("createTime", Store.now());
        byte[] file = parts.get("file1");
        if (file != null && file.length > 0) {
            String key = "/api.tripapp.example/trip-user/feedback/" + id;
            store.putObject(key, file, "application/octet-stream");
            fb.addProperty("file", key);
        }
        store.add("feedback", fb);
        return Reply.ok("提交成功");
    }

    /** Base64 PNG with the captcha text drawn on it. */
    static String png(String text) {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xEEF2F7));
            g.fillRect(0, 0, 100, 40);
            g.setColor(new Color(0x2255AA));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(text, 12, 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Throwable e) {
            // No usable AWT: a 1x1 white PNG (the text is still readable through Store.captcha).
            return "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC";
        }
    }
}
