package backend;

import static backend.Routes.fail;
import static backend.Routes.keep;
import static backend.Routes.match;
import static backend.Routes.mine;
import static backend.Routes.ok;
import static backend.Routes.page;
import static backend.Routes.raw;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import backend.Backend.Call;
import backend.Backend.Store;

/**
 * Handlers for the endpoints whose behaviour the jobs rest on. Task status: 1 waiting to be
 * accepted, 2 and 8 executing, 3 transferred, 4 rejected, 6 finished. Task list type: 0 all
 * unfinished, 1 executing, 2 finished.
 */
final class Handlers {
    private static Store store;

    private Handlers() {
    }

    static void register(Backend b) {
        store = b.store();
        login(b);
        home(b);
        tasks(b);
        bidding(b);
        cards(b);
        routes(b);
        messages(b);
        uploads(b);
        taskFlows(b);
        platformServices(b);
    }

    private static ObjectNode obj() {
        return Backend.NODES.objectNode();
    }

    // ---- login and the user (jobs 9-15, 44, 74, 79) ----

    private static void login(Backend b) {
        b.on("lsjapi/login/sendverifycode", c -> {
            String phone = c.value() != null ? c.value() : c.text("phone");
            if (phone == null || phone.isEmpty()) {
                return fail(20001, "请输入手机号");
            }
            ObjectNode sms = obj().put("phone", phone).put("code", smsCode());
            store.put("smsCodes", "phone", sms);
            return ok("验证码已发送");
        });
        b.on("lsjapi/login/verifycodelogin", c -> {
            String phone = c.text("phone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            ObjectNode user = store.find("users", "phone", phone);
            if (user == null) {
                user = obj().put("phone", phone).put("uid", store.newId()).put("userName", "")
                        .put("userType", 4).put("hasCertified", false);  // 4: type not chosen yet
                user.put("uuid", user.path("uid").asText());
                store.put("users", "uid", user);
            }
            return ok(signIn(user));
        });
        b.on("lsjapi/login/accountLogin", c -> {
            ObjectNode user = store.find("users", "phone", c.text("account", "phone"));
            String password = c.text("password");
            if (user == null || password == null || !password.equals(user.path("password").asText(null))) {
                return fail(20003, "账号或密码错误");
            }
            return ok(signIn(user));
        });
        b.on("lsjapi/login/openplatlogin", c -> {
            // An unbound WeChat account answers 60000 with the key that the phone binding sends back.
            String openId = c.text("platCode", "openId");
            ObjectNode user = store.find("users", "openId", openId);
            return user != null ? ok(signIn(user)) : fail(60000, openId);
        });
        b.on("lsjapi/login/weixinbinding", c -> {
            String phone = c.text("phone");
            ObjectNode user = store.find("users", "phone", phone);
            if (user == null || !codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            user.put("openId", c.text("key", "platCode", "openId"));
            return ok(signIn(user));
        });
        b.on("lsjapi/login/loginout", c -> {
            c.user.remove("token");
            return ok(true);
        });
        // The key returned here lets setPassword change the password of the phone that passed
        // the code check (forgotten password).
        b.on("lsjapi/login/getCypherKey", c -> {
            String phone = c.text("phone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            ObjectNode key = obj().put("phone", phone);
            return ok(store.put("cypherKeys", "key", key).path("key").asText());
        });
        b.on("lsjapi/login/setPassword", c -> {
            ObjectNode user = c.user;
            String key = c.text("key");
            if (key != null) {
                ObjectNode k = store.find("cypherKeys", "key", key);
                user = k != null ? store.find("users", "phone", k.path("phone").asText()) : null;
            }
            String password = c.text("password", "newPassword");
            if (user == null || password == null) {
                return fail(20004, "设置密码失败");
            }
            user.put("password", password).put("hasPassword", true);
            return ok(true);
        });
        b.on("lsjapi/login/changePassword", c -> {
            String old = c.text("oldPassword");
            if (old == null || !old.equals(c.user.path("password").asText(null))) {
                return fail(20005, "原密码错误");
            }
            c.user.put("password", c.text("newPassword", "password")).put("hasPassword", true);
            return ok(true);
        });
        b.on("lsjapi/user/currentUserInfo", c -> {
            ObjectNode info = userView(c.user);
            info.put("bindBankFlag", !mine(c, "cards").isEmpty());
            info.put("carCount", mine(c, "cars").size());
            int unread = 0;
            for (ObjectNode m : mine(c, "messages")) {
                if (!m.path("hasRead").asBoolean()) {
                    unread++;
                }
            }
            info.put("numberOfUnread", unread);
            info.put("subscribedLineCount", mine(c, "lines").size());
            return ok(info);
        });
        b.on("lsjapi/user/setUserType", c -> {
            int type = c.integer("userType", 0);
            c.user.put("userType", type);
            return ok(Backend.NODES.numberNode(type));
        });
        // Changing the phone without login (job 15): a code to the new phone, the owner found by
        // name and ID number, a face-check token, then the face result moves the phone.
        b.on("lsjapi/user/SendResetPhoneVerifyCode", c -> {
            String phone = c.text("newPhone");
            if (phone == null) {
                return fail(20001, "请输入手机号");
            }
            if (store.find("users", "phone", phone) != null) {
                return fail(80010, "该手机号已注册");
            }
            store.put("smsCodes", "phone", obj().put("phone", phone).put("code", smsCode()));
            return ok("验证码已发送");
        });
        b.on("lsjapi/user/getChangePhoneNumToken", c -> {
            String phone = c.text("newPhone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            ObjectNode user = store.find("users", "idCard", c.text("idCard"));
            if (user == null || !user.path("userName").asText().equals(c.text("name"))) {
                return fail(20006, "姓名与身份证号不匹配");
            }
            ObjectNode change = obj().put("uid", user.path("uid").asText()).put("newPhone", phone);
            return ok(obj().put("bizToken", store.put("phoneChanges", "bizToken", change).path("bizToken").asText()));
        });
        b.on("lsjapi/user/getChangePhoneNumResult", c -> {
            ObjectNode change = store.find("phoneChanges", "bizToken", c.text("bizToken"));
            if (change == null || c.text("megliveData") == null) {
                return fail(20007, "人脸识别未通过");
            }
            ObjectNode user = store.find("users", "uid", change.path("uid").asText());
            user.put("phone", change.path("newPhone").asText());
            return ok(signIn(user));
        });
        b.on("lsjapi/user/GetWxBindingState", c -> ok(wxState(c.user)));
        b.on("lsjapi/user/WeixinBinding", c -> {
            c.user.put("hasBindWeixin", true);
            return ok(wxState(c.user));
        });
    }

    private static String smsCode() {
        String fixed = store.setting("smsCode");
        return fixed != null ? fixed : String.format(Locale.ROOT, "%06d", (int) (Math.random() * 1000000));
    }

    private static boolean codeMatches(String phone, String code) {
        ObjectNode sms = phone != null ? store.find("smsCodes", "phone", phone) : null;
        return sms != null && code != null && code.equals(sms.path("code").asText());
    }

    /** A new token for the user; the answer is the UserModel the app saves. */
    private static ObjectNode signIn(ObjectNode user) {
        user.put("token", UUID.randomUUID().toString());
        ObjectNode view = userView(user);
        view.put("token", user.path("token").asText());
        return view;
    }

    private static ObjectNode userView(ObjectNode user) {
        ObjectNode view = user.deepCopy();
        view.remove("password");
        view.remove("openId");
        view.put("hasPassword", user.hasNonNull("password"));
        return view;
    }

    private static ObjectNode wxState(ObjectNode user) {
        return obj().put("isBinding", user.path("hasBindWeixin").asBoolean())
                .put("isSubscribe", user.path("hasBindWeixin").asBoolean());
    }

    // ---- home tab (job 16) ----

    private static void home(Backend b) {
        b.on("lsjapi/task/myTaskOverview", c -> {
            int ready = 0;
            int executing = 0;
            for (ObjectNode t : held(c)) {
                int s = t.path("status").asInt();
                if (s == 1) {
                    ready++;
                } else if (s == 2 || s == 8) {
                    executing++;
                }
            }
            ObjectNode o = obj();
            o.putObject("myReadyTaskInfo").put("taskCount", ready);
            o.putObject("myExecutingTaskInfo").put("taskCount", executing);
            return ok(o);
        });
        b.on("lsjapi/ad/upperadvertisementlist", c -> {
            int position = c.integer("position", -1);
            List<ObjectNode> ads = new ArrayList<>();
            for (ObjectNode ad : store.where("ads", null, null)) {
                if (position < 0 || ad.path("position").asInt() == position) {
                    ads.add(ad);
                }
            }
            return page(c, ads);
        });
        b.on("certifyapi/auth/usercertificatestatus", c -> {
            ObjectNode o = obj();
            o.put("hasCertified", c.user.path("hasCertified").asBoolean());
            o.put("certifyLevel", c.user.path("certifyLevel").asInt());
            o.put("name", c.user.path("userName").asText());
            o.put("idCard", c.user.path("idCard").asText());
            o.put("phone", c.user.path("phone").asText());
            ArrayNode list = o.putArray("certificateStatusList");
            for (ObjectNode cert : mine(c, "certificates")) {
                list.add(cert);
            }
            return ok(o);
        });
    }

    // ---- tasks (jobs 17-20, 29) ----

    private static void tasks(Backend b) {
        b.on("lsjapi/task/myTaskList", c -> {
            int type = c.integer("type", 0);
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : held(c)) {
                int s = t.path("status").asInt();
                boolean executing = s == 2 || s == 8;
                if ((type == 0 && (s == 1 || executing)) || (type == 1 && executing)
                        || (type == 2 && s != 1 && !executing)) {
                    out.add(t);
                }
            }
            return page(c, out);
        });
        b.on("lsjapi/task/completedtasks", c -> {
            // finished tasks of the user, dated by their finish time, within the asked date range
            String from = c.text("startTime"), to = c.text("endTime");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : held(c)) {
                String date = t.path("finishTime").asText("");
                if (t.path("status").asInt() == 6 && (from == null || date.compareTo(from) >= 0)
                        && (to == null || date.isEmpty() || date.compareTo(to) <= 0)) {
                    out.add(t.deepCopy().put("date", date));
                }
            }
            return page(c, out);
        });
        b.on("lsjapi/task/myTaskDetail", c -> {
            ObjectNode t = task(c);
            if (t == null) {
                return fail(30001, "运单不存在");
            }
            ObjectNode detail = t.deepCopy();
            ObjectNode more = store.find("taskDetails", "taskId", t.path("taskId").asText());
            if (more != null) {
                detail.setAll(more.deepCopy());
            }
            return ok(detail);
        });
        b.on("lsjapi/task/accepttask", c -> {
            ObjectNode t = task(c);
            if (t == null || t.path("status").asInt() != 1) {
                return fail(30002, "运单不可接受");
            }
            t.put("status", 2);
            t.put("acceptedTime", System.currentTimeMillis());
            return ok(t.path("taskId").asText());
        });
        b.on("lsjapi/task/rejecttask", c -> {
            ObjectNode t = task(c);
            if (t == null || t.path("status").asInt() != 1) {
                return fail(30003, "运单不可拒绝");
            }
            t.put("status", 4);
            return ok(true);
        });
        b.on("lsjapi/task/transferringtask", c -> {
            ObjectNode t = task(c);
            String phone = c.text("phone");
            if (t == null || phone == null) {
                return fail(30004, "转单失败");
            }
            ObjectNode to = store.find("users", "phone", phone);
            t.put("status", 3).put("transferPhone", phone);
            if (to != null) {
                ObjectNode copy = t.deepCopy();
                copy.put("owner", to.path("uid").asText()).put("status", 1).put("taskId", store.newId());
                store.put("tasks", "taskId", copy);
            }
            return ok(true);
        });
        b.on("lsjapi/task/fuzzySearchTask", c -> {
            String q = c.text("queryStr", "keyword");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : held(c)) {
                if (q == null || t.toString().contains(q)) {
                    out.add(t);
                }
            }
            return page(c, out);
        });
        // A scanned code names a platform task nobody holds yet; the scanning driver receives it.
        b.on("lsjapi/task/scanreceivetask", c -> {
            String code = c.value() != null ? c.value() : c.text("scanCode");
            ObjectNode t = code != null ? store.find("tasks", "outTaskId", code) : null;
            if (t == null || (t.hasNonNull("owner") && !t.path("owner").asText().equals(c.uid()))) {
                return fail(30005, "二维码无效");
            }
            t.put("owner", c.uid()).put("status", 2);
            return ok(true);
        });
    }

    /** Tasks are held by one driver; those without an owner wait on the platform for a scan. */
    private static List<ObjectNode> held(Call c) {
        return store.where("tasks", "owner", c.uid());
    }

    private static ObjectNode task(Call c) {
        String id = c.text("taskId");
        if (id == null) {
            id = c.value();
        }
        for (ObjectNode t : held(c)) {
            if (t.path("taskId").asText().equals(id) || t.path("outTaskId").asText().equals(id)) {
                return t;
            }
        }
        return null;
    }

    // ---- bidding (jobs 37-40) ----

    private static void bidding(Backend b) {
        b.on("biddingapi/biddingQuote/unQuoteOrders", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode o : store.where("orders", null, null)) {
                if (myQuote(c, o.path("quoteId").asText()) == null && cityFits(c, o)) {
                    out.add(orderView(c, o));
                }
            }
            return page(c, out);
        });
        b.on("biddingapi/biddingQuote/quotedOrders", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode o : store.where("orders", null, null)) {
                if (myQuote(c, o.path("quoteId").asText()) != null) {
                    out.add(orderView(c, o));
                }
            }
            return page(c, out);
        });
        b.on("biddingapi/biddingQuote/quote", c -> {
            ObjectNode req = c.req();
            String quoteId = req.path("quoteId").asText(null);
            if (quoteId == null || store.find("orders", "quoteId", quoteId) == null) {
                return fail(40001, "报价单不存在");
            }
            ObjectNode old = myQuote(c, quoteId);
            if (old != null) {
                store.remove("quotes", "id", old.path("id").asText());
            }
            keep(c, "quotes", "id", req.deepCopy());
            return ok(req);
        });
        b.on("biddingapi/biddingQuote/cancelQuote", c -> {
            ObjectNode q = myQuote(c, c.value() != null ? c.value() : c.text("quoteId"));
            return q != null && store.remove("quotes", "id", q.path("id").asText()) ? ok(true) : fail(40002, "没有报价");
        });
        b.on("biddingapi/biddingQuote/orderDetail", c -> {
            String id = c.text("quoteId", "orderId");
            ObjectNode o = id != null ? store.find("orders", "quoteId", id) : null;
            if (o == null && id != null) {
                o = store.find("orders", "orderId", id);
            }
            if (o == null) {
                return fail(40003, "订单不存在");
            }
            ObjectNode detail = orderView(c, o);
            ObjectNode more = store.find("orderDetails", "quoteId", o.path("quoteId").asText());
            if (more != null) {
                detail.setAll(more.deepCopy());
            }
            return ok(detail);
        });
    }

    private static ObjectNode myQuote(Call c, String quoteId) {
        for (ObjectNode q : mine(c, "quotes")) {
            if (q.hasNonNull("owner") && q.path("quoteId").asText().equals(quoteId)) {
                return q;
            }
        }
        return null;
    }

    private static boolean cityFits(Call c, ObjectNode order) {
        String origin = c.text("originCity");
        String dest = c.text("destCity");
        JsonNode main = order.path("quoteOrderMain");
        return (origin == null || origin.equals(main.path("originCity").asText()))
                && (dest == null || dest.equals(main.path("destCity").asText()));
    }

    private static ObjectNode orderView(Call c, ObjectNode order) {
        ObjectNode view = order.deepCopy();
        ObjectNode q = myQuote(c, order.path("quoteId").asText());
        view.put("isQuoted", q != null);
        if (q != null) {
            ObjectNode info = q.deepCopy();
            info.remove("owner");
            view.set("quotedInfo", info);
        }
        return view;
    }

    // ---- bank cards (job 62) ----

    private static void cards(Backend b) {
        b.on("lsjapi/bank/bindbank", c -> {
            ObjectNode card = c.req().deepCopy();
            if (!card.hasNonNull("creditCardNum") || !card.hasNonNull("bankName")) {
                return fail(50001, "请填写完整的银行卡信息");
            }
            for (ObjectNode old : mine(c, "cards")) {
                store.remove("cards", "id", old.path("id").asText());
            }
            keep(c, "cards", "id", card);
            return ok(obj().put("signFlag", false));
        });
        b.on("lsjapi/bank/mycardlist", c -> {
            List<ObjectNode> cards = mine(c, "cards");
            if (cards.isEmpty()) {
                return ok(Backend.NODES.nullNode());
            }
            ObjectNode card = cards.get(0);
            ObjectNode o = obj();
            o.put("bank", card.path("bankName").asText());
            o.put("accountHolder", card.path("accountHolder").asText());
            o.put("creditCardNum", card.path("creditCardNum").asText());
            o.put("subBank", card.path("subBankName").asText());
            o.put("branchBdcCode", card.path("branchBdcCode").asText());
            o.put("city", card.path("accountCityName").asText());
            o.put("cityId", card.path("accountCityId").asInt());
            return ok(o);
        });
        b.on("lsjapi/bank/findBankAccount", c -> {
            List<ObjectNode> cards = mine(c, "cards");
            return ok(cards.isEmpty() ? obj() : cards.get(0));
        });
        b.on("lsjapi/bank/subbanklist", c -> {
            String bank = c.text("bankName");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode s : store.where("subBanks", null, null)) {
                if (bank == null || bank.equals(s.path("bankName").asText())) {
                    out.add(s);
                }
            }
            return page(c, out);
        });
    }

    // ---- subscribed bidding routes (job 41) ----

    private static void routes(Backend b) {
        b.on("biddingapi/biddingQuote/subscribeRoute", c -> {
            ObjectNode route = c.req().deepCopy();
            route.put("originCityStr", join(route.path("originCityList")));
            route.put("destCityStr", join(route.path("destCityList")));
            keep(c, "routes", "routeId", route);
            return ok(true);
        });
        b.on("biddingapi/biddingQuote/mySubscribeRoute", c -> {
            List<ObjectNode> mine = mine(c, "routes");
            ObjectNode o = obj().put("count", mine.size());
            ArrayNode data = o.putArray("pageData");
            for (ObjectNode r : mine) {
                data.add(r);
            }
            return ok(o);
        });
        b.on("biddingapi/biddingQuote/subscribeRouteDetail", c -> {
            ObjectNode r = store.find("routes", "routeId", c.value() != null ? c.value() : c.text("routeId"));
            return r != null ? ok(r) : fail(40004, "线路不存在");
        });
        b.on("biddingapi/biddingQuote/delSubscribeRoute", c -> ok(store.remove("routes", "routeId",
                c.value() != null ? c.value() : c.text("routeId"))));
    }

    private static String join(JsonNode list) {
        StringBuilder sb = new StringBuilder();
        for (JsonNode n : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(n.asText());
        }
        return sb.toString();
    }

    // ---- messages, work orders, cars (jobs 51, 69, 72, 73) ----

    private static void messages(Backend b) {
        b.on("lsjapi/message/mymessagecenterlist", c -> page(c, mine(c, "messages")));
        b.on("lsjapi/message/changereadflag", c -> {
            ObjectNode m = store.find("messages", "messageReceiverId", c.text("messageReceiverId"));
            if (m == null) {
                return fail(60001, "消息不存在");
            }
            m.put("hasRead", true);
            return ok(true);
        });
        // The chat module reads its own envelope (Success, Message, Data).
        b.on("lsjapi/message/conversationmenus", c -> {
            ObjectNode body = obj().put("Success", true).put("Message", "成功");
            ArrayNode data = body.putArray("Data");
            for (ObjectNode m : store.where("chatMenus", "peerId", c.value())) {
                data.add(m);
            }
            return raw(body);
        });
        b.on("lsjapi/workorder/WorkOrderListNew", c -> {
            int status = c.integer("status", -1);
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode w : mine(c, "workorders")) {
                if (status < 0 || w.path("status").asInt() == status) {
                    out.add(w);
                }
            }
            ObjectNode o = obj();
            o.set("pageData", page(c, out).data);
            return ok(o);
        });
        b.on("certifyApi/auth/delVehicle", c -> ok(store.remove("cars", "id",
                c.value() != null ? c.value() : c.text("id"))));
        b.on("lsjapi/contract/getContractInfo", c -> {
            ObjectNode contract = match(c, mine(c, "contracts"));
            return contract != null ? ok(contract.path("contractUrl").asText()) : fail(60002, "合同不存在");
        });
    }

    // ---- task side flows (jobs 22-31, 34-36) ----

    private static void taskFlows(Backend b) {
        // A pay order per request; the customer's payment is a platform event (paid=true on the order).
        b.on("lsjapi/collection/getpayurl", c -> {
            ObjectNode pay = c.req().deepCopy();
            pay.put("payNo", "P" + store.newId()).put("recordID", store.newId()).put("paid", false);
            keep(c, "payments", "payNo", pay);
            String url = "https://pay.local/" + pay.path("payNo").asText();
            return ok(obj().put("payNo", pay.path("payNo").asText()).put("recordID", pay.path("recordID").asText())
                    .put("picUrl", "data:image/png;base64," + qrPng(url)));
        });
        b.on("lsjapi/collection/getpaystatus", c -> {
            ObjectNode pay = store.find("payments", "payNo", c.text("payNo"));
            if (pay == null) {
                return fail(70001, "支付单不存在");
            }
            if (!pay.path("paid").asBoolean()) {
                return fail(70002, "等待支付");
            }
            for (JsonNode id : c.req().path("activityIds")) {
                ObjectNode info = store.find("payinfo", "activityId", id.asText());
                if (info != null) {
                    info.put("status", 1).put("amountReceived", info.path("amount").asDouble()).put("remainAmount", 0);
                }
            }
            return ok(true);
        });
    }

    /** The pay URL as a QR code PNG in base64. */
    private static String qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- uploads (jobs 7, 47-49, 74) ----

    private static void uploads(Backend b) {
        b.on("lsjapi/files/uploadCertificate", c -> ok(upload(c, 0)));
        b.on("lsjapi/files/uploadHeadImg", c -> {
            ObjectNode file = upload(c, 0);
            c.user.put("headImgUrl", file.path("file").asText());
            return ok(file);
        });
        b.on("certifyapi/auth/uploadGroupPhoto", c -> ok(upload(c, 0)));
        b.on("lsjapi/files/multiUploadCertificate", c -> {
            ArrayNode out = Backend.NODES.arrayNode();
            for (int i = 0; i < c.files.size(); i++) {
                out.add(upload(c, i));
            }
            return ok(out);
        });
    }

    /** Keeps the i-th uploaded file (its size and name) and answers the file result the app reads. */
    private static ObjectNode upload(Call c, int i) {
        ObjectNode f = obj();
        if (i < c.files.size()) {
            f.put("fileName", c.files.get(i).fileName);
            f.put("fileLenth", c.files.get(i).content.length);
        }
        String key = "file-" + store.newId();
        f.put("fileKey", key);
        f.put("file", "http://127.0.0.1/files/" + key);
        f.put("originalFile", "http://127.0.0.1/files/" + key);
        f.put("type", c.text("type", "fileType"));
        keep(c, "files", "fileKey", f);
        return f.deepCopy();
    }

    // ---- push bind server, telemetry and GPS upload ----

    private static void platformServices(Backend b) {
        b.on("apppush/register", c -> {
            ObjectNode reg = c.req().deepCopy();
            reg.put("registrationId", "reg-" + store.newId());
            store.put("pushRegistrations", "registrationId", reg);
            return raw(obj().put("status", 200).put("message", "ok").put("data", reg.path("registrationId").asText()));
        });
        b.on("apppush/register/userLogOut", c -> {
            store.put("pushLogouts", "id", c.req().deepCopy());
            return raw(obj().put("status", 200).put("message", "ok"));
        });
        b.on("apppush/callback", c -> {
            store.put("pushCallbacks", "id", c.req().deepCopy());
            return raw(obj().put("status", 200).put("message", "ok"));
        });
        b.on("sts/common/regist", c -> {
            ObjectNode cred = obj().put("AccessKeyId", "local-" + store.newId())
                    .put("AccessKeySecret", UUID.randomUUID().toString())
                    .put("SecurityToken", UUID.randomUUID().toString())
                    .put("Expiration", System.currentTimeMillis() + 3600_000L);
            return raw(obj().put("code", 200).put("data", cred.toString()));
        });
        b.on("logs", c -> {
            store.put("logs", "id", c.req().deepCopy());
            return ok(true);
        });
        b.on("t8/location/accept", c -> {
            JsonNode points = c.fields.get("body");
            if (points != null && points.isArray()) {
                for (JsonNode p : points) {
                    if (p.isObject()) {
                        ObjectNode point = ((ObjectNode) p).deepCopy();
                        point.put("driver", String.valueOf(c.headers.get("shipmentcode")));
                        store.put("gpsPoints", "id", point);
                    }
                }
            }
            return ok(true);
        });
    }
}
