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
import java.util.stream.Stream;

import backend.Backend.Call;
import backend.Backend.Store;

/**
 * Handlers for the endpoints whose behaviour the jobs rest on. Task status: 1 waiting to be
 * accepted, 2 and 8 executing, 3 transferred, 4 rejected, 6 finished. Task list type: 0 all
 * unfinished, 1 executing, 2 finished.
 */
final class Handlers {
    private static Store store;
    static final String OSS_BUCKET = "driver-files";
    static final String[] LOGSTORES = {"netmonitorstore", "nettrackstore", "usetimestore", "log", "defaultstore"};

    private Handlers() {
    }

    static void register(Backend b) {
        store = b.store();
        login(b);
        home(b);
        tasks(b);
        bidding(b);
        cards(b);
        collections(b);
        caAndContracts(b);
        routes(b);
        messages(b);
        certification(b);
        uploads(b);
        taskFlows(b);
        carriers(b);
        platformServices(b);
    }

    private static ObjectNode obj() {
        return Backend.NODES.objectNode();
    }

    /** The time now as the platform writes it. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date());
    }

    // ---- login and the user (jobs 9-15, 44, 74, 79) ----

    private static void login(Backend b) {
        b.on("lsjapi/login/sendverifycode", c -> {
            String phone = c.value() != null ? c.value() : c.text("phone", "newPhone");
            if (phone == null || phone.isEmpty()) {
                return fail(20001, "请输入手机号");
            }
            // a code for changing the phone (job 78, newPhone) goes to a number without an account only
            if (c.text("newPhone") != null && store.find("users", "phone", phone) != null) {
                return fail(80010, "该手机号已注册");
            }
            ObjectNode sms = obj().put("phone", phone).put("code", smsCode());
            store.put("smsCodes", "phone", sms);
            return ok("验证码已发送");
        });
        b.on("lsjapi/login/verifycodelogin", current(c -> {
            String phone = c.text("phone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            return ok(signIn(account(phone)));
        }));
        b.on("lsjapi/login/accountLogin", current(c -> {
            ObjectNode user = store.find("users", "phone", c.text("account", "phone"));
            String password = c.text("password");
            if (user == null || password == null || !password.equals(user.path("password").asText(null))) {
                return fail(20003, "账号或密码错误");
            }
            return ok(signIn(user));
        }));
        b.on("lsjapi/login/openplatlogin", current(c -> {
            // An unbound WeChat account answers 60000 with the key that the phone binding sends back;
            // no code (cancelled in WeChat) is a plain failure.
            String openId = c.text("platCode", "openId");
            if (openId == null) {
                return fail(20008, "微信授权失败");
            }
            ObjectNode user = store.find("users", "openId", openId);
            return user != null ? ok(signIn(user)) : fail(60000, openId);
        }));
        b.on("lsjapi/login/weixinbinding", c -> {
            String phone = c.text("phone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            ObjectNode user = account(phone);
            user.put("openId", c.text("key", "platCode", "openId"));
            return ok(signIn(user));
        });
        // Change phone while logged in (job 78): the code sent to the new number moves the account to it.
        b.on("lsjapi/user/ResetPhoneNumber", c -> {
            String phone = c.text("newPhone");
            if (!codeMatches(phone, c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            if (store.find("users", "phone", phone) != null) {
                return fail(80010, "该手机号已注册");
            }
            c.user.put("phone", phone);
            return ok(true);
        });
        // Account cancellation (job 80): the check passes when the user holds no unfinished task;
        // the code goes to the account's phone, and a right code removes the account.
        b.on("lsjapi/user/checkCancelAccount", c -> {
            boolean open = false;
            for (ObjectNode t : store.where("tasks", "owner", c.uid())) {
                open |= t.path("status").asInt() != 6;
            }
            ArrayNode items = Backend.NODES.arrayNode();
            items.addObject().put("inspectionItems", "运单已全部完成").put("hasPassed", !open)
                    .put("errorReason", open ? "您还有未完成的运单" : "");
            return ok(items);
        });
        b.on("lsjapi/user/sendCancelAccountCode", c -> {
            store.put("smsCodes", "phone", obj().put("phone", c.user.path("phone").asText()).put("code", smsCode()));
            return ok("验证码已发送");
        });
        b.on("lsjapi/user/cancelAccount", c -> {
            if (!codeMatches(c.user.path("phone").asText(), c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            store.remove("users", "uid", c.uid());
            return ok(true);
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
            // ChangePasswordReqModel: password is the current one, newPassword the new one.
            String old = c.text("oldPassword", "password");
            if (old == null || !old.equals(c.user.path("password").asText(null))) {
                return fail(20005, "原密码错误");
            }
            c.user.put("password", c.text("newPassword", "password")).put("hasPassword", true);
            return ok(true);
        });
        b.on("lsjapi/user/currentUserInfo", c -> {
            ObjectNode info = userView(c.user);
            info.put("idCardNum", idCardNum(c.user));
            info.put("bindBankFlag", !mine(c, "cards").isEmpty());
            // the owner's panel counts the drivers and vehicles bound to the user (3)
            info.put("driverCount", mine(c, "boundDrivers").stream().filter(d -> d.path("status").asInt() == 3).count());
            info.put("carCount", mine(c, "bossCars").stream().filter(car -> car.path("status").asInt() == 3).count());
            // the current organisation's certificate and review states as its record holds them now
            ObjectNode org = store.find("orgs", "orgId", c.user.path("currentOrgInfo").path("orgId").asText(null));
            if (org != null) {
                ((ObjectNode) info.get("currentOrgInfo")).put("orgCaState", org.path("orgCaState").asInt())
                        .put("orgState", org.path("state").asInt(1));
            }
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

    /**
     * The login answers 20009 (this version may no longer log in) while the app version sent (X-AppVersion) is below
     * the minimum version (minVersion) of the newest release the platform published, when it gives one.
     */
    private static Backend.Route current(Backend.Route login) {
        return c -> {
            ObjectNode newest = newestRelease();
            return newest.has("minVersion") && Backend.parseInt(String.valueOf(c.headers.get("x-appversion")), 0)
                    < newest.path("minVersion").asInt() ? fail(20009, "当前版本过低，请更新后再登录") : login.handle(c);
        };
    }

    private static String smsCode() {
        String fixed = store.setting("smsCode");
        return fixed != null ? fixed : String.format(Locale.ROOT, "%06d", (int) (Math.random() * 1000000));
    }

    private static boolean codeMatches(String phone, String code) {
        ObjectNode sms = phone != null ? store.find("smsCodes", "phone", phone) : null;
        return sms != null && code != null && code.equals(sms.path("code").asText());
    }

    /** The account of this phone; a phone without one gets a new account. */
    private static ObjectNode account(String phone) {
        ObjectNode user = store.find("users", "phone", phone);
        if (user == null) {
            user = obj().put("phone", phone).put("uid", store.newId()).put("userName", "")
                    .put("userType", 4).put("hasCertified", false);  // 4: type not chosen yet
            user.put("uuid", user.path("uid").asText());
            store.put("users", "uid", user);
        }
        return user;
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
        view.remove("withdrawPassword");
        view.put("hasPassword", user.hasNonNull("password"));
        view.put("hasWithdrawPassword", user.hasNonNull("withdrawPassword"));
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
            ObjectNode executingInfo = o.putObject("myExecutingTaskInfo").put("taskCount", executing);
            ArrayNode list = executingInfo.putArray("taskList");
            for (ObjectNode t : held(c)) {
                if (t.path("status").asInt() == 2 || t.path("status").asInt() == 8) {
                    list.add(obj().put("taskId", t.path("taskId").asText()).put("outTaskId", t.path("outTaskId").asText())
                            .put("originLocationName", t.path("originLocationName").asText())
                            .put("destinationLocationName", t.path("destinationLocationName").asText())
                            .set("planningTimeInfo", t.path("planningTimeInfo").isObject() ? t.get("planningTimeInfo") : obj()));
                }
            }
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
            // the documents the user has sent, with their review state: 0 ID card, 2 driving licence, 3 employment
            // certificate, 1 each vehicle
            ArrayNode list = o.putArray("certificateStatusList");
            int[][] docs = {{0, 5}, {2, 7}, {3, 1}};
            for (int[] doc : docs) {
                int status = docStatus(c, doc[1], null);
                if (status != 0) {
                    list.addObject().put("docCategoryType", doc[0]).put("docCategoryName", DOC_NAMES[doc[1]]).put("status", status);
                }
            }
            for (ObjectNode car : mine(c, "cars")) {
                list.addObject().put("docCategoryType", 1).put("docCategoryName", car.path("license").asText())
                        .put("status", docStatus(c, 6, car));
            }
            return ok(o);
        });
    }

    // ---- tasks (jobs 17-20, 29) ----

    private static void tasks(Backend b) {
        b.on("lsjapi/task/myTaskList", c -> {
            int type = c.integer("type", 0);
            // carrierType 1: tasks the driver carries, 2: tasks given to another driver, 0: all
            int carrier = c.integer("carrierType", 0);
            // a task's time is its planning time: within startTime..endTime when sent, sortType 0 earliest first, 1 latest first
            String from = c.text("startTime"), to = c.text("endTime");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : held(c)) {
                int s = t.path("status").asInt();
                boolean executing = s == 2 || s == 8;
                boolean own = !t.hasNonNull("driverPhone") || t.path("driverPhone").asText().equals(c.user.path("phone").asText());
                String time = t.path("planningTimeInfo").path("planningTime").asText("");
                if (((type == 0 && (s == 1 || executing)) || (type == 1 && executing)
                        || (type == 2 && s != 1 && !executing)) && (carrier == 0 || (carrier == 1) == own)
                        && (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0)) {
                    out.add(withButtons(t));
                }
            }
            java.util.Comparator<ObjectNode> byTime = java.util.Comparator.comparing(t -> t.path("planningTimeInfo").path("planningTime").asText(""));
            out.sort(c.integer("sortType", 0) == 1 ? byTime.reversed() : byTime);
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
            ObjectNode detail = withButtons(t);
            ObjectNode more = store.find("taskDetails", "taskId", t.path("taskId").asText());
            if (more != null) {
                detail.setAll(more.deepCopy());
            }
            // a task the platform has given no stops yet has none; an activity waits for no other unless the platform says so
            if (!detail.has("processingLocationList")) {
                detail.putArray("processingLocationList");
            }
            for (ObjectNode a : activities(detail)) {
                if (!a.has("isPreActivityFinished")) {
                    a.put("isPreActivityFinished", true);
                }
            }
            // type 1: the driver executes the task, so its stops offer their activities
            if (!detail.has("type")) {
                detail.put("type", t.path("status").asInt() == 2 || t.path("status").asInt() == 8 ? 1 : 0);
            }
            return ok(detail);
        });
        b.on("lsjapi/task/accepttask", c -> {
            ObjectNode t = task(c);
            if (t == null || t.path("status").asInt() != 1) {
                return fail(30002, "运单不可接受");
            }
            // where the task's accept button needs a certificate, the accept counts only with the user's signing PIN,
            // which signs the task's contract (the one GetLawSuitContract keeps for accepting: no stop, type 1)
            for (JsonNode button : t.path("myTaskListButtonList")) {
                if (button.path("buttonType").asInt() == 3 && button.path("needCertificate").asBoolean()) {
                    if (!c.user.path("caPin").asText().equals(c.text("pin"))) {
                        return fail(80005, "签名密码错误");
                    }
                    for (ObjectNode contract : store.where("contracts", "lawSuitKey", t.path("taskId").asText() + "/null/1")) {
                        contract.put("status", 1);
                    }
                }
            }
            t.put("status", 2);
            t.put("acceptedTime", System.currentTimeMillis());
            // the answer is also the token of the face check the task's detail runs once the task is accepted
            keep(c, "getappbiztoken", "id", obj().put("id", t.path("taskId").asText()));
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
            if (to == null) {
                return fail(30004, "该手机号未注册");
            }
            t.put("status", 3).put("transferPhone", phone);
            ObjectNode copy = t.deepCopy();
            copy.put("owner", to.path("uid").asText()).put("status", 1).put("taskId", store.newId());
            store.put("tasks", "taskId", copy);
            return ok(true);
        });
        b.on("lsjapi/task/fuzzySearchTask", c -> {
            String q = c.text("queryStr", "keyword");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : held(c)) {
                if (q == null || t.toString().contains(q)) {
                    out.add(withButtons(t));
                }
            }
            return page(c, out);
        });
        // Arrive (signType 1) or depart (2) at a stop: the attendance is kept with its position.
        b.on("lsjapi/activity/sign", c -> {
            ObjectNode req = c.req().deepCopy();
            if (!req.hasNonNull("activityId")) {
                return fail(30006, "活动不存在");
            }
            keep(c, "attendances", "id", req);
            done(req.path("activityId").asText());
            return ok(obj().putNull("transportationReport"));
        });
        // A custom report is kept and its activity is done.
        b.on("lsjapi/activity/customizereport", c -> {
            keep(c, "customizereport", "id", c.req().deepCopy());
            done(c.text("activityId"));
            return ok(true);
        });
        // Taking a number at a place of a stop queues the driver there: the next number of that place's queue.
        b.on("lsjapi/takingnumber/takingnumber", c -> {
            String place = c.text("activityId");
            if (place == null) {
                return fail(30099, "取号失败");
            }
            ObjectNode number = obj().put("activityId", place).put("queueIndex", store.where("takingnumbers", "activityId", place).size() + 1);
            keep(c, "takingnumbers", "id", number);
            // the stop's activity that offers this place now holds the driver's number (its serial: the place in the queue when taken)
            for (ObjectNode d : store.where("taskDetails", null, null)) {
                for (ObjectNode a : activities(d)) {
                    for (JsonNode p : a.path("takingNumberButtonInfo").path("takingNumberPlaceList")) {
                        if (place.equals(p.path("activityId").asText())) {
                            ObjectNode taken = ((ObjectNode) p.deepCopy()).put("serialNumber", number.path("queueIndex").asText()).put("isTaken", true);
                            ((ObjectNode) a.path("takingNumberButtonInfo")).set("takingNumberInfo", taken.setAll(number));
                        }
                    }
                }
            }
            return ok(number);
        });
        // The driver's place in that place's queue now: the index of his number among the place's numbers.
        b.on("lsjapi/takingnumber/takingnumberdetail", c -> {
            List<ObjectNode> queue = store.where("takingnumbers", "activityId", c.text("activityId"));
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).path("owner").asText().equals(c.uid())) {
                    return ok(queue.get(i).deepCopy().put("queueIndex", i + 1));
                }
            }
            return fail(30098, "未取号");
        });
        // Cancelling gives the driver's number at that place back: the activity that held it offers the places again.
        b.on("lsjapi/takingnumber/cancelnumber", c -> {
            for (ObjectNode n : store.where("takingnumbers", "activityId", c.text("activityId"))) {
                if (n.path("owner").asText().equals(c.uid())) {
                    for (ObjectNode d : store.where("taskDetails", null, null)) {
                        for (ObjectNode a : activities(d)) {
                            if (n.path("activityId").asText().equals(a.path("takingNumberButtonInfo").path("takingNumberInfo").path("activityId").asText())) {
                                ((ObjectNode) a.path("takingNumberButtonInfo")).remove("takingNumberInfo");
                            }
                        }
                    }
                    return ok(store.remove("takingnumbers", "id", n.path("id").asText()));
                }
            }
            return fail(30098, "未取号");
        });
        // The face check of a task passes when the liveness data comes with the token the platform issued.
        b.on("lsjapi/vehicle/getAppVerify", c -> {
            ObjectNode req = c.req().deepCopy();
            ObjectNode issued = store.find("getappbiztoken", "id", req.path("bizToken").asText(null));
            boolean passed = issued != null && issued.path("owner").asText().equals(c.uid()) && req.hasNonNull("megliveData");
            req.put("passed", passed);
            keep(c, "appVerifies", "id", req);
            // a card held back for this check by lsjapi/bank/bindbank (its face token comes back as extdata) is bound,
            // as one not opened in the user's own name
            ObjectNode card = passed ? store.find("pendingCards", "faceToken", req.path("extdata").asText(null)) : null;
            if (card != null && c.uid().equals(card.path("owner").asText())) {
                store.remove("pendingCards", "faceToken", card.path("faceToken").asText());
                bindCard(c, card.put("bankCardFaceCertified", true));
                return ok(obj().put("success", true).put("signFlag", true));
            }
            return ok(passed ? obj().put("success", true) : obj().put("success", false).put("errMsg", "人脸核验失败"));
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

    /** The task as listed: a task waiting to be accepted offers accept (3) and reject (0) unless the platform set its buttons. */
    private static ObjectNode withButtons(ObjectNode t) {
        ObjectNode view = t.deepCopy();
        if (t.path("status").asInt() == 1 && t.path("myTaskListButtonList").size() == 0) {
            ArrayNode buttons = view.putArray("myTaskListButtonList");
            buttons.addObject().put("buttonType", 3).put("description", "接单").put("taskId", t.path("taskId").asText());
            buttons.addObject().put("buttonType", 0).put("description", "拒绝").put("taskId", t.path("taskId").asText());
        }
        return view;
    }

    /** The activities of a task detail's stops (its pickup, delivery and accept buttons). */
    private static List<ObjectNode> activities(JsonNode detail) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode stop : detail.path("processingLocationList")) {
            for (String list : new String[]{"pickUpButtonList", "deliverButtonList", "activities"}) {
                for (JsonNode a : stop.path(list)) {
                    out.add((ObjectNode) a);
                }
            }
        }
        return out;
    }

    /** Marks the activity with this id done (status 1) at this time, in whichever task detail holds it. */
    private static void done(String activityId) {
        for (ObjectNode d : store.where("taskDetails", null, null)) {
            for (ObjectNode a : activities(d)) {
                if (a.path("activityId").asText().equals(activityId)) {
                    a.put("status", 1).put("operationTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
                }
            }
        }
    }

    /** Tasks are held by one driver; those without an owner wait on the platform for a scan. */
    private static List<ObjectNode> held(Call c) {
        return store.where("tasks", "owner", c.uid());
    }

    private static ObjectNode task(Call c, String id) {
        for (ObjectNode t : held(c)) {
            if (t.path("taskId").asText().equals(id)) {
                return t;
            }
        }
        return null;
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
        // The hall (queryType 0), or the exclusive goods (1): the orders on the user's subscribed routes (the one routeId
        // names, if sent); bidMode and businessType narrow them; orderByType 1 puts the latest published first, 2 the
        // earliest loading (loadingTime), 3 the nearest (estimateDistance).
        b.on("biddingapi/biddingQuote/unQuoteOrders", c -> {
            List<ObjectNode> routes = new ArrayList<>();
            for (ObjectNode r : mine(c, "routes")) {
                if (c.text("routeId") == null || r.path("routeId").asText().equals(c.text("routeId"))) {
                    routes.add(r);
                }
            }
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode o : store.where("orders", null, null)) {
                JsonNode main = o.path("quoteOrderMain");
                // a route's ends are cities or provinces (the add-route picker offers provinces)
                boolean onRoute = routes.stream().anyMatch(r -> !java.util.Collections.disjoint(List.of(join(r.path("originCityList")).split(",")),
                        List.of(main.path("originCity").asText(), main.path("originProvince").asText()))
                        && !java.util.Collections.disjoint(List.of(join(r.path("destCityList")).split(",")),
                        List.of(main.path("destCity").asText(), main.path("destProvince").asText())));
                if (myQuote(c, o.path("quoteId").asText()) == null && cityFits(c, o) && (c.integer("queryType", 0) != 1 || onRoute)
                        && (c.text("bidMode") == null || c.text("bidMode").equals(main.path("bidMode").asText()))
                        && (c.text("businessType") == null || c.text("businessType").equals(main.path("businessType").asText()))) {
                    out.add(orderView(c, o));
                }
            }
            int by = c.integer("orderByType", 0);
            if (by == 1) {
                out.sort(java.util.Comparator.comparing((ObjectNode o) -> o.path("publishTime").asText("")).reversed());
            } else if (by == 2) {
                out.sort(java.util.Comparator.comparing(o -> o.path("loadingTime").asText("")));
            } else if (by == 3) {
                out.sort(java.util.Comparator.comparingDouble(o -> o.path("quoteOrderMain").path("estimateDistance").asDouble(Double.MAX_VALUE)));
            }
            return page(c, out);
        });
        // My quotes, by the state of my quote as the platform sets it (status 1 bidding, 2 carrying, 3 done, 4 cancelled;
        // 1 until it does), or all (status 0); orderByType 1 puts the latest quote first, 2 the earliest loading (loadingTime).
        b.on("biddingapi/biddingQuote/quotedOrders", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode o : store.where("orders", null, null)) {
                ObjectNode q = myQuote(c, o.path("quoteId").asText());
                if (q != null && (c.integer("status", 0) == 0 || c.integer("status", 0) == q.path("status").asInt(1))) {
                    out.add(orderView(c, o));
                }
            }
            int by = c.integer("orderByType", 0);
            if (by == 1) {
                out.sort(java.util.Comparator.comparing((ObjectNode o) -> o.path("quoteTime").asText("")).reversed());
            } else if (by == 2) {
                out.sort(java.util.Comparator.comparing(o -> o.path("loadingTime").asText("")));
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
            ObjectNode kept = req.deepCopy();
            kept.put("quoteTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
            keep(c, "quotes", "id", kept);
            return ok(req);
        });
        b.on("biddingapi/biddingQuote/cancelQuote", c -> {
            ObjectNode q = myQuote(c, c.value() != null ? c.value() : c.text("quoteId"));
            return q != null && store.remove("quotes", "id", q.path("id").asText()) ? ok(true) : fail(40002, "没有报价");
        });
        // The platform's drivers that can be added to the org (job 56), found by phone or name.
        b.on("certifyapi/orgDriver/orgDriverList", c -> ok(candidates(c, "orgDrivers")));
        // The org's drivers and vehicles a quote can be assigned to (job 43), found by name, phone or plate.
        b.on("lsjapi/quote/orgDriverList", c -> page(c, search(mine(c, "orgDrivers"), c.text("nameOrPhone"), "name", "phone")));
        b.on("lsjapi/quote/orgCarList", c -> page(c, search(mine(c, "orgcarlist"), c.text("license"), "license")));
        // Paying a deposit (job 40) opens a payment at the payment service; it stays unpaid until that service reports.
        b.on("biddingapi/biddingQuote/payDeposit", c -> {
            ObjectNode pay = c.req().deepCopy();
            if (!pay.hasNonNull("roundsId")) {
                return fail(40007, "订单不存在");
            }
            pay.put("paid", false);
            String id = keep(c, "deposits", "payId", pay).path("payId").asText();
            ObjectNode res = obj().put("aliData", "http://127.0.0.1/pay/alipay?payId=" + id);
            res.putObject("wxData").put("prepayId", id).put("partnerId", "local").put("nonceStr", id)
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("packageStr", "Sign=WXPay").put("sign", id);
            return ok(res);
        });
        // Before a quote is sent: it passes while the order is open for quotes.
        b.on("lsjapi/quote/quoteCheck", c -> {
            String quoteId = c.text("quoteId");
            boolean open = quoteId != null && store.find("orders", "quoteId", quoteId) != null;
            ObjectNode check = obj().put("pass", open);
            if (!open) {
                check.put("comments", "该订单已结束报价");
            }
            return ok(check);
        });
        // Before an order is assigned (job 38): it passes while the order (or the order template, type TEMPLATE, that
        // bizCode names) is open and the driver and vehicle sent are the user's own or the org's ones the platform holds
        // (orgDrivers; cars, orgcarlist).
        b.on("biddingapi/biddingQuote/assignCheck", c -> {
            String quoteId = c.text("quoteId");
            String driverId = c.text("driverId");
            String license = c.text("license");
            String comments = null;
            if ("TEMPLATE".equals(c.text("type")) ? store.find("getordertempleteinfo", "templateCode", c.text("bizCode")) == null
                    : quoteId == null || store.find("orders", "quoteId", quoteId) == null) {
                comments = "该订单已结束报价";
            } else if (driverId != null && !driverId.equals(c.uid())
                    && mine(c, "orgDrivers").stream().noneMatch(d -> driverId.equals(d.path("userId").asText()))) {
                comments = "该司机不属于您的企业";
            } else if (license == null || Stream.concat(mine(c, "cars").stream(), mine(c, "orgcarlist").stream()).noneMatch(
                    v -> license.equals(v.path("license").asText(v.path("licensePlate").asText())))) {
                comments = "该车辆不属于您或您的企业";
            }
            ObjectNode check = obj().put("pass", comments == null);
            return ok(comments == null ? check : check.put("comments", comments));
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

    private static int indexOf(ArrayNode items, JsonNode item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** Items whose given fields contain the text (all items when it is empty). */
    private static List<ObjectNode> search(List<ObjectNode> items, String text, String... fields) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : items) {
            boolean hit = text == null || text.isEmpty();
            for (String f : fields) {
                hit |= !hit && n.path(f).asText().contains(text);
            }
            if (hit) {
                out.add(n);
            }
        }
        return out;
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
            view.put("quoteTime", q.path("quoteTime").asText(order.path("publishTime").asText()));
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
            // a card whose holder is not the registered account (the driver, or a type 3 user's organisation)
            // waits for the user's face check (80015), which then binds it (lsjapi/vehicle/getAppVerify)
            JsonNode org = c.user.path("userType").asInt() == 3 ? c.user.path("currentOrgInfo") : null;
            if (!card.path("accountHolder").asText().equals((org != null ? org.path("name") : c.user.path("userName")).asText())
                    || !card.path("accountIdCard").asText().equals((org != null ? org.path("creditCode") : c.user.path("idCard")).asText())) {
                keep(c, "pendingCards", "faceToken", card);
                return fail(80015, "银行卡信息与注册账号信息不符，请进行人脸识别校验");
            }
            bindCard(c, card);
            return ok(obj().put("signFlag", false));
        });
        // The platform's OCR reads the number off the picture sent (its key in the storage service); the stand-in
        // knows the pictures it was told of (bankCardPictures: the picture's MD5 and what it shows).
        b.on("certifyAPI/ocr/recognizeBankCard", c -> {
            ObjectNode picture = store.find("ossObjects", "key", c.value());
            ObjectNode card = picture == null ? null : store.find("bankCardPictures", "md5", String.format("%032x",
                    new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(picture.path("content").binaryValue()))));
            if (card == null) {
                return fail(50002, "未能识别银行卡，请重新上传");
            }
            return ok(obj().put("creditCardNum", card.path("creditCardNum").asText()).put("bankName", card.path("bankName").asText()));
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
            ObjectNode city = store.find("bankcity", "cityId", card.path("accountCityId").asText());
            o.put("city", city != null ? city.path("cityName").asText() : null);
            o.put("cityId", card.path("accountCityId").asInt());
            o.put("bankCardFaceCertified", card.path("bankCardFaceCertified").asBoolean());
            return ok(o);
        });
        b.on("lsjapi/bank/findBankAccount", c -> {
            String number = c.text("creditCardNum");
            for (ObjectNode card : mine(c, "cards")) {
                if (card.path("creditCardNum").asText().equals(number)) {
                    return ok(card.deepCopy());
                }
            }
            return ok(obj().put("creditCardNum", number));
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
        // withdraw cash (job 63): a code by SMS or the withdraw password; the chosen bills move from
        // withdrawable (orderandwaybilllist) to in progress (paymentbilllist), dated now (payApplyTime)
        b.on("lsjapi/bank/withdraw/SendVerifyCode", c -> {
            store.put("smsCodes", "phone", obj().put("phone", c.user.path("phone").asText()).put("code", smsCode()));
            return ok("验证码已发送");
        });
        // Forgotten withdraw password: the code sent to the user's phone gives a key for setPassword.
        b.on("lsjapi/bank/withdraw/getCypherKey", c -> {
            if (!codeMatches(c.user.path("phone").asText(), c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            return ok(keep(c, "getcypherkey", "id", obj()).path("id").asText());
        });
        // The withdraw password, as the app sends it (encrypted): set the first time, then changed with the old one
        // or with a key the SMS check gave this user (lsjapi/bank/withdraw/getCypherKey).
        b.on("lsjapi/bank/withdraw/setPassword", c -> {
            String password = c.text("password");
            ObjectNode key = c.text("key") != null ? store.find("getcypherkey", "id", c.text("key")) : null;
            boolean allowed = !c.user.hasNonNull("withdrawPassword")
                    || c.user.path("withdrawPassword").asText().equals(c.text("oldPassword"))
                    || (key != null && c.uid().equals(key.path("owner").asText()));
            if (password == null || !allowed) {
                return fail(80003, "原提现密码错误");
            }
            c.user.put("withdrawPassword", password);
            return ok("设置成功");
        });
        // the bills the user may withdraw, each telling whether the user has a withdraw password
        b.on("lsjapi/bank/orderAndWaybillList", c -> {
            List<ObjectNode> bills = new ArrayList<>();
            for (ObjectNode bill : mine(c, "orderandwaybilllist")) {
                bills.add(bill.deepCopy().put("hasWithdrawPassword", c.user.hasNonNull("withdrawPassword")));
            }
            return page(c, bills);
        });
        b.on("lsjapi/bank/cashOut", c -> {
            ObjectNode req = c.req();
            String password = req.path("password").asText(null);
            boolean passed = password != null
                    ? password.equals(c.user.path("withdrawPassword").asText(null))
                    : codeMatches(c.user.path("phone").asText(), req.path("verifyCode").asText(null));
            if (!passed) {
                return fail(80001, password != null ? "提现密码错误" : "验证码错误");
            }
            if (mine(c, "cards").isEmpty()) {
                return fail(80002, "请先绑定银行卡");
            }
            for (JsonNode item : req.path("items")) {
                ObjectNode bill = store.find("orderandwaybilllist", "waybillId", item.path("waybillId").asText());
                if (bill != null && c.uid().equals(bill.path("owner").asText())) {
                    store.remove("orderandwaybilllist", "waybillId", bill.path("waybillId").asText());
                    bill.put("payState", 1).put("payoutStatus", "IN_PAY").put("payApplyTime", now());
                    keep(c, "paymentbilllist", "waybillId", bill);
                }
            }
            return ok(obj().put("extPrompt", "预计1-3个工作日到账"));
        });
        // The bills withdrawn, by payout status: IN_PAY being paid out (提现中), PAY_SUCCESS accepted by the bank (银行受理).
        b.on("lsjapi/bank/paymentBillList", c -> page(c, filtered(c, "paymentbilllist", "payoutStatus")));
    }

    /** The user's card from now on, in place of any card bound before. */
    private static void bindCard(Call c, ObjectNode card) {
        for (ObjectNode old : mine(c, "cards")) {
            store.remove("cards", "id", old.path("id").asText());
        }
        keep(c, "cards", "id", card);
    }

    // ---- CA certificates and contracts (jobs 58-60) ----

    private static void caAndContracts(Backend b) {
        // The personal certificate: signing PIN and face photo; kept on the user (caState 1).
        b.on("lsjapi/lawSuits/register", c -> {
            String pin = c.text("pin");
            if (pin == null || c.text("img") == null) {
                return fail(60001, "请设置签名密码并完成人脸采集");
            }
            c.user.put("caState", 1).put("caPin", pin).put("caProvince", c.text("province"))
                    .put("caCity", c.text("city")).put("caAddress", c.text("address"))
                    .put("caExpireDate", java.time.LocalDate.now().plusYears(1).toString());
            return ok(caInfo(c.user));
        });
        b.on("lsjapi/lawSuits/getCA", c -> c.user.path("caState").asInt() == 1 ? ok(caInfo(c.user))
                : fail(60009, "尚未申请数字证书"));
        // A new signing PIN, confirmed by a face photo (or the old PIN when the face check fails); with IsOrg, the PIN
        // of the current organisation's certificate, answered as orgCaPreview answers it.
        b.on("lsjapi/lawSuits/resetCA", c -> {
            boolean isOrg = c.req().path("IsOrg").asBoolean();
            ObjectNode holder = isOrg ? store.find("orgs", "orgId", c.user.path("currentOrgInfo").path("orgId").asText(null)) : c.user;
            if (holder == null || holder.path(isOrg ? "orgCaState" : "caState").asInt() != 1) {
                return fail(60009, "尚未申请数字证书");
            }
            String oldPin = c.text("UserPin", "userPin");
            if (c.text("pin") == null || (c.text("img") == null && !holder.path("caPin").asText().equals(oldPin))) {
                return fail(80012, "人脸识别失败");
            }
            holder.put("caPin", c.text("pin"));
            return isOrg ? orgCa(c) : ok(caInfo(c.user));
        });
        // The organisation certificate: the applicant is the legal person when the ID numbers match; otherwise
        // the platform transfers a small amount to the organisation's public account, which the applicant
        // reports back (orgCaState 3 waiting for that check, 1 certified).
        b.on("lsjapi/lawsuits/orgCaStatus", c -> {
            ObjectNode org = store.find("orgs", "creditCode", c.text("unitedCode", "UnitedCode"));
            return ok(obj().put("leganPerson", c.user.path("idCard").asText().equals(c.text("linkIdCode")))
                    .put("orgCaStatus", org != null ? org.path("orgCaState").asInt() : 0));
        });
        b.on("lsjapi/lawsuits/orgRegister", c -> {
            ObjectNode org = store.find("orgs", "creditCode", c.text("unitedCode", "UnitedCode"));
            if (org == null) {
                return fail(60006, "企业不存在");
            }
            if (c.text("pin") == null || c.text("portraitData", "userPin") == null) {
                return fail(80012, "人脸识别失败");
            }
            if (org.path("orgCaState").asInt() == 1) {
                // the organisation is certified already: the user applies to act for it (job 59, manager),
                // applyForOrgCaStatus 3 until the platform's small transfer to the given account is reported back
                c.user.put("applyForOrgCaStatus", 3).set("orgCaApply", obj().put("creditCode", org.path("creditCode").asText())
                        .put("caAccount", c.text("creditCardNum", "CreditCardNum")).put("caBankName", c.text("bankName", "BankName"))
                        .put("transferAmount", "0.36").put("paymentTime", java.time.LocalDate.now().toString()));
                return ok(true);
            }
            if (c.user.path("idCard").asText().equals(c.text("linkIdCode"))) {
                org.put("orgCaState", 1).put("caExpireDate", java.time.LocalDate.now().plusYears(1).toString());
            } else {
                org.put("orgCaState", 3).put("caAccount", c.text("creditCardNum", "CreditCardNum"))
                        .put("caBankName", c.text("bankName", "BankName")).put("transferAmount", "0.36")
                        .put("paymentTime", java.time.LocalDate.now().toString());
            }
            return ok(true);
        });
        b.on("lsjapi/lawsuits/applyForOrgCaInfo", c -> {
            for (ObjectNode org : c.user.path("applyForOrgCaStatus").asInt() == 3
                    ? java.util.Collections.singletonList((ObjectNode) c.user.get("orgCaApply")) : store.where("orgs", "orgCaState", "3")) {
                return ok(obj().put("unitedCode", org.path("creditCode").asText())
                        .put("creditCardNum", org.path("caAccount").asText()).put("paymentTime", org.path("paymentTime").asText()));
            }
            return fail(60007, "没有待校验的企业CA申请");
        });
        b.on("lsjapi/lawsuits/checkAmount", c -> {
            ObjectNode org = orgCaApplication(c);
            String amount = c.text("amount", "Amount");
            if (org == null || amount == null
                    || new java.math.BigDecimal(amount).compareTo(new java.math.BigDecimal(org.path("transferAmount").asText("-1"))) != 0) {
                return fail(60008, "金额不正确");
            }
            if (org == c.user.get("orgCaApply")) {
                c.user.put("applyForOrgCaStatus", 1);
            }
            org.put("orgCaState", 1).put("caExpireDate", java.time.LocalDate.now().plusYears(1).toString());
            return ok(true);
        });
        // A repeat transfer (the amount was not found): the platform pays again, to the public account given now.
        b.on("lsjapi/lawsuits/resetCreditCardNum", c -> {
            ObjectNode org = orgCaApplication(c);
            if (org == null || c.text("creditCardNum", "CreditCardNum") == null) {
                return fail(60007, "没有待校验的企业CA申请");
            }
            org.put("caAccount", c.text("creditCardNum", "CreditCardNum")).put("caBankName", c.text("bankName", "BankName"))
                    .put("paymentTime", java.time.LocalDate.now().toString());
            return ok(true);
        });
        // The certificate of the user's current organisation, for its reset screen; the reset is offered to its admin.
        b.on("lsjapi/lawsuits/orgCaPreview", Handlers::orgCa);
        // The driver's identity as the platform holds it, for a contract's identity step (job 60).
        b.on("lsjapi/vehicle/getDriverCertifyInfo", c -> ok(obj().put("userName", c.user.path("userName").asText(null))
                .put("idCardNum", idCardNum(c.user)).put("phoneNum", c.user.path("phone").asText(null))
                .put("hasCertified", c.user.path("hasCertified").asBoolean())));
        // A contract's PDF is served by this server (files/contract?contractCode=), so the app downloads it from here.
        b.on("lsjapi/contract/getContractInfo", c -> {
            ObjectNode contract = match(c, mine(c, "contracts"));
            return contract != null ? ok("http://" + c.headers.get("host") + "/files/contract?contractCode="
                    + contract.path("contractCode").asText()) : fail(60002, "合同不存在");
        });
        b.on("files/contract", c -> {
            ObjectNode contract = store.find("contracts", "contractCode", c.text("contractCode"));
            if (contract == null) {
                contract = store.find("paperless", "contractCode", c.text("contractCode"));
            }
            if (contract == null) {
                Backend.Reply r = fail(404, "合同不存在");
                r.status = 404;
                return r;
            }
            Backend.Reply r = ok(true);
            r.bytes = contractPdf(contract.path("contractName").asText());
            r.headers.put("Content-Type", "application/pdf");
            return r;
        });
        // Signing: the SMS code sent for contracts and the contract's status 0 (to sign) → 1 (signed).
        b.on("lsjapi/contract/sendcontractsms", c -> {
            store.put("smsCodes", "phone", obj().put("phone", c.user.path("phone").asText()).put("code", smsCode()));
            return ok("验证码已发送");
        });
        b.on("lsjapi/contract/signcontract", c -> {
            ObjectNode contract = null;
            for (ObjectNode n : mine(c, "contracts")) {
                if (n.path("contractCode").asText().equals(c.text("contractId"))) {
                    contract = n;
                }
            }
            if (contract == null) {
                return fail(60002, "合同不存在");
            }
            if (contract.path("needShortMsg").asBoolean()
                    && !codeMatches(c.user.path("phone").asText(), c.text("verifyCode"))) {
                return fail(20002, "验证码错误");
            }
            contract.put("status", 1);
            return ok(true);
        });
    }

    /** The certificate of the user's current organisation, as its reset screen shows it. */
    private static Backend.Reply orgCa(Call c) {
        JsonNode current = c.user.path("currentOrgInfo");
        ObjectNode org = store.find("orgs", "orgId", current.path("orgId").asText(null));
        if (org == null) {
            return fail(30010, "组织不存在");
        }
        return ok(obj().put("isAuthorize", org.path("orgCaState").asInt() == 1).put("isAdmin", current.path("adminFlag").asBoolean())
                .put("isOrg", true).put("orgCaState", org.path("orgCaState").asInt()).put("orgName", org.path("name").asText())
                .put("caCoSid", "CA" + org.path("orgId").asText()).put("expireDate", org.path("caExpireDate").asText(null)));
    }

    // ---- collections and settlement records (jobs 64, 65): the platform's settlements and receipts ----

    private static void collections(Backend b) {
        b.on("lsjapi/collection/collectionsettlementlist", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode s : inDates(c, mine(c, "settlements"))) {
                if (s.path("type").asInt() == c.integer("type", 0)) {
                    out.add(s);
                }
            }
            return page(c, out);
        });
        b.on("lsjapi/collection/collectDetailList", c -> page(c, inDates(c, mine(c, "receipts"))));
        // The pay types that every bill sent (activityIdList) takes.
        b.on("lsjapi/collection/paytype", c -> {
            List<JsonNode> types = null;
            for (JsonNode id : c.req().path("activityIdList")) {
                ObjectNode bill = store.find("payinfo", "activityId", id.asText());
                List<JsonNode> taken = new ArrayList<>();
                for (JsonNode type : bill != null ? bill.path("supportTypeList") : Backend.NODES.arrayNode()) {
                    if (types == null || types.stream().anyMatch(t -> t.path("type").asInt() == type.path("type").asInt())) {
                        taken.add(type);
                    }
                }
                types = taken;
            }
            return ok(Backend.NODES.arrayNode().addAll(types != null ? types : new ArrayList<>()));
        });
        // Paying in collected money: one pay order (as getpayurl) for the sum of the user's unsettled settlements sent.
        b.on("lsjapi/collection/cashsettle", c -> {
            double sum = 0;
            for (JsonNode id : c.req().path("activityIds")) {
                for (ObjectNode s : mine(c, "settlements")) {
                    if (s.path("activityId").asText().equals(id.asText()) && s.path("type").asInt() == 2) {
                        sum += s.path("amountReceived").asDouble();
                    }
                }
            }
            if (sum <= 0) {
                return fail(70001, "结款单不存在");
            }
            return payOrder(c, c.req().deepCopy().put("amount", Math.round(sum * 100) / 100.0));
        });
        b.on("lsjapi/collection/collectDetail", c -> {
            String id = c.value() != null ? c.value() : c.text("recordId", "id");
            for (ObjectNode r : mine(c, "receipts")) {
                if (r.path("recordId").asText().equals(id)) {
                    return ok(r);
                }
            }
            return fail(40004, "结款记录不存在");
        });
    }

    /** The user's ID number: as certified (idCardNum), else as registered (idCard). */
    private static String idCardNum(ObjectNode user) {
        return user.path("idCardNum").asText(user.path("idCard").asText(null));
    }

    /**
     * The organisation CA application that the request names (unitedCode): the user's own to act for a certified
     * organisation (applyForOrgCaStatus 3), else the organisation's.
     */
    private static ObjectNode orgCaApplication(Call c) {
        ObjectNode apply = c.user.path("applyForOrgCaStatus").asInt() == 3 ? (ObjectNode) c.user.get("orgCaApply") : null;
        return apply != null && apply.path("creditCode").asText().equals(c.text("unitedCode", "UnitedCode")) ? apply
                : store.find("orgs", "creditCode", c.text("unitedCode", "UnitedCode"));
    }

    private static ObjectNode caInfo(ObjectNode user) {
        return obj().put("isAuthorize", true).put("isAdmin", false).put("isOrg", false)
                .put("caCoSid", "CA" + user.path("uid").asText()).put("expireDate", user.path("caExpireDate").asText());
    }

    /** A one-page PDF whose page shows the contract's name. */
    private static byte[] contractPdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.getBytes(java.nio.charset.StandardCharsets.UTF_8).length + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The items dated (field "date", yyyy-MM-dd) within the request's startDate and endDate. */
    private static List<ObjectNode> inDates(Call c, List<ObjectNode> items) {
        String from = c.text("startDate");
        String to = c.text("endDate");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : items) {
            String date = n.path("date").asText();
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                out.add(n);
            }
        }
        return out;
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
        // Line subscription by province (job 42): a user holds at most lineMax lines.
        b.on("lsjapi/line/list", c -> {
            ArrayNode lines = Backend.NODES.arrayNode();
            for (ObjectNode l : mine(c, "lines")) {
                lines.add(l);
            }
            return raw(obj().put("success", true).put("code", 200).put("message", "成功")
                    .put("maxLineCount", lineMax()).put("subscribedLineCount", lines.size()).set("data", lines));
        });
        b.on("lsjapi/line/subscribe", c -> {
            String name = c.value();
            if (name == null || name.isEmpty()) {
                return fail(40005, "请选择始发省");
            }
            for (ObjectNode l : mine(c, "lines")) {
                if (name.equals(l.path("originProv").asText())) {
                    return fail(40006, "该线路已订阅");
                }
            }
            if (mine(c, "lines").size() >= lineMax()) {
                return ok(false);
            }
            keep(c, "lines", "id", obj().put("originProv", name));
            return ok(true);
        });
    }

    private static int lineMax() {
        String max = store.setting("lineMax");
        return max != null ? Backend.parseInt(max, 3) : 3;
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
        // The message center's tab by type: 1000 task notices, 1001 system messages, 1002 new goods, 1003 platform news.
        b.on("lsjapi/message/mymessagecenterlist", c -> page(c, filtered(c, "messages", "type")));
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
            o.put("waitCount", countStatus(c, 2)).put("rejectCount", countStatus(c, 3));
            return ok(o);
        });
        // Work orders found by title or number (job 69).
        b.on("lsjapi/workorder/FuzzySearchWorkOrderList", c -> page(c, search(mine(c, "workorders"), c.text("queryStr"), "title", "orderGid")));
        // Service points (job 66) of the business types sent ("维修|保养": either) in the city sent ("全部": any),
        // nearest first from the driver's position, each with its distance in km; a point that sells fuels is listed
        // when it sells the fuel sent (fuelModel), at that fuel's price, and order PRICE lists the cheapest first.
        b.on("lsjapi/oil/networkList", c -> {
            String types = c.text("businessType");
            String city = c.text("city");
            JsonNode req = c.req();
            boolean located = req.hasNonNull("latitude") && req.hasNonNull("longitude");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode n : store.where("networklist", null, null)) {
                JsonNode fuel = null;
                for (JsonNode f : n.path("fuelModelList")) {
                    fuel = f.path("fuelModel").asText().equals(c.text("fuelModel")) ? f : fuel;
                }
                if ((types == null || java.util.Arrays.asList(types.split("\\|")).contains(n.path("businessType").asText()))
                        && (city == null || city.equals("全部") || city.equals(n.path("city").asText()))
                        && (!n.has("fuelModelList") || c.text("fuelModel") == null || fuel != null)) {
                    ObjectNode point = n.deepCopy();
                    if (fuel != null) {
                        point.put("showPrice", fuel.path("favorablePrice").asText());
                    }
                    if (located) {
                        double dLat = Math.toRadians(n.path("latitude").asDouble() - req.path("latitude").asDouble());
                        double dLng = Math.toRadians(n.path("longitude").asDouble() - req.path("longitude").asDouble())
                                * Math.cos(Math.toRadians(req.path("latitude").asDouble()));
                        point.put("distance", String.format(Locale.ROOT, "%.1f", 6371 * Math.hypot(dLat, dLng)));
                    }
                    out.add(point);
                }
            }
            if ("PRICE".equals(c.text("order"))) {
                out.sort(java.util.Comparator.comparingDouble(n -> n.path("showPrice").asDouble(Double.MAX_VALUE)));
            } else if (located) {
                out.sort(java.util.Comparator.comparingDouble(n -> Double.parseDouble(n.path("distance").asText())));
            }
            return page(c, out);
        });
        // A fuel or repair record sent for review (jobs 67, 68): the platform numbers and dates it, marks it under
        // review and files it under the point's business; a record sent again (same code) is updated.
        b.on("lsjapi/oil/fuelUpload", c -> submitRecord(c, "fuel", "F", "能源", "fuelStatus"));
        // A repair record holds the items picked (their codes sent) as the repair and maintenance catalogues name them.
        b.on("lsjapi/oil/repairUpload", c -> {
            c.req().set("repairItemList", catalogued(c.req().path("repairItemCodeList"), "repairlistitem"));
            c.req().set("maintainItemList", catalogued(c.req().path("maintainItemCodeList"), "maintainlistitem"));
            return submitRecord(c, "repair", "R", c.req().path("networkBusinessType").asText(), "repairStatus");
        });
        // Feedback (job 71): a record of what was sent, dated, its type named as its channel names it, waiting (status 0)
        // for the platform's response; the record shows what was sent, and the response once there is one.
        b.on("lsjapi/feedback/commitfeedback", c -> {
            ObjectNode record = c.req().deepCopy().put("createdTime", now().substring(0, 10)).put("operationTime", now()).put("status", 0);
            for (ObjectNode channel : store.where("feedbackchannels", null, null)) {
                for (JsonNode type : channel.path("feedBackTypes")) {
                    if (type.path("feedBackTypeGid").asText().equals(record.path("feedBackTypeGid").asText())) {
                        record.put("feedBackTypeName", type.path("feedBackTypeName").asText());
                    }
                }
            }
            keep(c, "feedback", "recordId", record);
            return ok(true);
        });
        b.on("lsjapi/feedback/feedbackrecord", c -> {
            ObjectNode record = store.find("feedback", "recordId", c.text("recordId"));
            if (record == null || !c.uid().equals(record.path("owner").asText())) {
                return fail(60005, "反馈记录不存在");
            }
            ObjectNode o = obj();
            o.set("myFeedBack", record);
            o.set("feedBackResponse", record.get("feedBackResponse"));
            o.set("additionEvaluation", record.get("additionEvaluation"));
            return ok(o);
        });
        // The user's tasks whose number (outTaskId) holds the text sent, to link to a feedback.
        b.on("lsjapi/feedback/tasklist", c -> page(c, search(store.where("tasks", "owner", c.uid()), c.text("outTaskId"), "outTaskId")));
        // The evaluation of an answered feedback, kept on its record (feedBackRecordId).
        b.on("lsjapi/feedback/additionevaluation", c -> {
            ObjectNode record = store.find("feedback", "recordId", c.text("feedBackRecordId"));
            if (record == null || !c.uid().equals(record.path("owner").asText())) {
                return fail(60005, "反馈记录不存在");
            }
            record.set("additionEvaluation", c.req().deepCopy());
            return ok(true);
        });
        // My records of the audit status sent (all when none is sent).
        b.on("lsjapi/oil/fuelList", c -> page(c, filtered(c, "fuel", "fuelStatus")));
        b.on("lsjapi/oil/repairList", c -> page(c, filtered(c, "repair", "repairStatus")));
        // My exceptions between startTime and endTime (yyyy-MM-dd, both days included).
        b.on("lsjapi/exception/myexceptionlist", c -> {
            String from = c.text("startTime");
            String to = c.text("endTime");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode e : mine(c, "exceptions")) {
                String day = e.path("date").asText("");
                if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                    out.add(e);
                }
            }
            return page(c, out);
        });
        // Work order status: 1 to handle, 2 waiting for review, 3 rejected, 4 finished, 5 expired.
        b.on("lsjapi/workorder/WorkOrderDetail", c -> {
            ObjectNode w = workOrder(c);
            return w != null ? ok(w) : fail(60003, "工单不存在");
        });
        b.on("lsjapi/workorder/WorkOrderSave", c -> {
            ObjectNode w = workOrder(c);
            return w != null ? ok(fillWorkOrder(w, c.req())) : fail(60003, "工单不存在");
        });
        b.on("lsjapi/workorder/WorkOrderSubmit", c -> {
            ObjectNode w = workOrder(c);
            if (w == null || !w.path("canSubmit").asBoolean()) {
                return fail(60004, "工单不可提交");
            }
            fillWorkOrder(w, c.req());
            w.put("status", 2).put("statusName", "待审核").put("canSave", false).put("canSubmit", false);
            return ok(true);
        });
        b.on("certifyApi/auth/delVehicle", c -> ok(store.remove("cars", "id",
                c.value() != null ? c.value() : c.text("id"))));
    }

    private static int countStatus(Call c, int status) {
        int n = 0;
        for (ObjectNode w : mine(c, "workorders")) {
            n += w.path("status").asInt() == status ? 1 : 0;
        }
        return n;
    }

    private static ObjectNode workOrder(Call c) {
        String gid = c.text("gid");
        for (ObjectNode w : mine(c, "workorders")) {
            if (w.path("orderGid").asText().equals(gid)) {
                return w;
            }
        }
        return null;
    }

    /** Puts the values of each field sent (text, time, images, scanned codes, options) into the order's component. */
    private static boolean fillWorkOrder(ObjectNode order, ObjectNode req) {
        String[] lists = {"textFieldInfos", "timeFieldInfos", "imageFieldInfos", "checkListFieldInfos", "mutiTextFieldInfos"};
        for (String list : lists) {
            for (JsonNode f : req.path(list)) {
                for (JsonNode comp : order.path("components")) {
                    if (comp.path("gid").asText().equals(f.path("gid").asText())) {
                        ((ObjectNode) comp).setAll(((ObjectNode) f.deepCopy()));
                    }
                }
            }
        }
        return true;
    }

    /** The user's items of coll whose field holds the value sent under that name (all of them when none is sent). */
    private static List<ObjectNode> filtered(Call c, String coll, String field) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode r : mine(c, coll)) {
            if (c.text(field) == null || c.text(field).equals(r.path(field).asText())) {
                out.add(r);
            }
        }
        return out;
    }

    /** The catalogue's parts (categories holding a partList) with the codes given, each named with its category. */
    private static ArrayNode catalogued(JsonNode codes, String catalogue) {
        ArrayNode items = Backend.NODES.arrayNode();
        for (JsonNode code : codes) {
            for (ObjectNode category : store.where(catalogue, null, null)) {
                for (JsonNode part : category.path("partList")) {
                    if (part.path("code").asText().equals(code.asText())) {
                        items.add(((ObjectNode) part.deepCopy()).put("categoryName", category.path("categoryName").asText()));
                    }
                }
            }
        }
        return items;
    }

    // ---- task side flows (jobs 22-31, 33-36) ----

    private static Backend.Reply submitRecord(Call c, String coll, String prefix, String businessType, String statusField) {
        ObjectNode record = c.req();
        if (record.path("code").asText("").isEmpty()) {
            record.put("code", prefix + store.newId());
        }
        record.put(statusField, "SUBMIT").put(statusField + "Desc", "审核中").put("businessTime", now());
        if (record.path("businessType").asText("").isEmpty()) {
            record.put("businessType", businessType);
        }
        if (record.path("networkBusinessType").asText("").isEmpty()) {
            record.put("networkBusinessType", businessType);
        }
        keep(c, coll, "code", record);
        return ok(true);
    }

    private static void taskFlows(Backend b) {
        // Paperless handover (job 22): the platform draws up a stop's certificate (served like a contract's PDF),
        // the driver signs it with the CA (face photo or signing PIN) and shows its QR code to the consignor.
        b.on("lsjapi/Paperless/certificatepdf", c -> {
            String location = c.text("locationId");
            if (location == null) {
                return fail(80001, "交接单不存在");
            }
            ObjectNode cert = null;
            for (ObjectNode n : mine(c, "paperless")) {
                if (location.equals(n.path("locationId").asText()) && n.path("status").asInt() == 0) {
                    cert = n;
                }
            }
            if (cert == null) {
                cert = keep(c, "paperless", "contractCode", obj().put("contractCode", "PL" + store.newId())
                        .put("contractName", "交接单").put("locationId", location).put("status", 0));
            }
            cert.put("activityType", c.text("activityType"));
            if (c.req().path("activityIds").isArray()) {
                cert.set("activityIds", c.req().path("activityIds").deepCopy());
            }
            return ok(certificate(c, cert));
        });
        b.on("lsjapi/Paperless/sign", c -> {
            ObjectNode cert = store.find("paperless", "contractCode", c.text("contractId"));
            if (cert == null) {
                return fail(80001, "交接单不存在");
            }
            if (c.user.path("caState").asInt() != 1) {
                return fail(60009, "尚未申请数字证书");
            }
            if (c.text("photoData") == null && !c.user.path("caPin").asText().equals(c.text("UserPin", "userPin"))) {
                return fail(80012, "签名验证失败");
            }
            cert.put("status", 1);  // signed; 2 once the consignor confirms on the platform
            return ok(true);
        });
        Backend.Route signInfo = c -> {
            ObjectNode cert = store.find("paperless", "contractCode", c.text("contractId"));
            return cert != null ? ok(certificate(c, cert)) : fail(80001, "交接单不存在");
        };
        b.on("lsjapi/Paperless/SignInfo", signInfo);
        b.on("lsjapi/Paperless/RefreshSign", signInfo);
        // The code the consignor scans: the stop's (before a certificate exists), else its certificate's.
        b.on("lsjapi/Paperless/QrCode", c -> {
            String code = c.text("locationId") + "/" + c.text("activityType");
            for (ObjectNode n : mine(c, "paperless")) {
                if (n.path("locationId").asText().equals(c.text("locationId"))) {
                    code = n.path("contractCode").asText();
                }
            }
            return ok(obj().put("qrCode", "data:image/png;base64," + qrPng(code)));
        });
        // Signing with the CA PIN (job 34): the contract to sign is the user's; where the stop's freight needs a
        // certificate, a confirmation counts only with the user's signing PIN, which signs that contract.
        b.on("lsjapi/lawsuit/GetLawSuitContract", c -> {
            String key = c.text("taskId") + "/" + c.text("locationId") + "/" + c.integer("type", 0);
            ObjectNode contract = store.find("contracts", "lawSuitKey", key);
            if (contract == null) {
                contract = keep(c, "contracts", "contractCode", obj().put("contractCode", "LS" + store.newId())
                        .put("contractName", "电子合同").put("status", 0).put("lawSuitKey", key));
            }
            return ok(obj().put("contractUrl", "http://" + c.headers.get("host") + "/files/contract?contractCode="
                    + contract.path("contractCode").asText()));
        });
        for (String[] confirm : new String[][]{{"lsjapi/freight/freightBatchConfirm", "freightbatchconfirm"},
                {"lsjapi/freight/freightsingleconfirm", "freightsingleconfirm"}}) {
            b.on(confirm[0], c -> {
                ObjectNode at = store.find("freightbaseactivitylist", "locationId", c.text("locationId"));
                if (at != null && at.path("freightLocationInfo").path("needCertificate").asBoolean()) {
                    if (!c.user.path("caPin").asText().equals(c.text("pin"))) {
                        return fail(80005, "签名密码错误");
                    }
                    for (ObjectNode contract : store.where("contracts", "owner", c.uid())) {
                        if (contract.path("lawSuitKey").asText().contains("/" + c.text("locationId") + "/")) {
                            contract.put("status", 1);
                        }
                    }
                }
                keep(c, confirm[1], "id", c.req());
                return ok(true);
            });
        }
        // Transfer by QR code (job 29): a code per request; the driver's screen expires it (by gid) when renewed.
        b.on("lsjapi/task/transferqrcode", c -> {
            ObjectNode t = task(c);
            if (t == null) {
                return fail(30004, "转单失败");
            }
            ObjectNode code = obj().put("gid", "TQ" + store.newId()).put("taskId", t.path("taskId").asText())
                    .put("outTaskId", t.path("outTaskId").asText()).put("expired", false)
                    .put("taskDesc", t.path("originLocationName").asText() + "-" + t.path("destinationLocationName").asText())
                    .put("transferVerificationRequired", t.path("transferVerificationRequired").asBoolean());
            code.put("qrCodePic", "data:image/png;base64," + qrPng(code.path("gid").asText()));
            keep(c, "transferCodes", "gid", code);
            return ok(code);
        });
        // Scan operations: a PickCargo code names a goods order (data.orderId = its quoteId), which opens while the
        // platform holds it; a TransferTask code carries only the scanner's position. Every request is kept.
        b.on("lsjapi/scanQrCode/scanQrCodeOperation", c -> {
            JsonNode data = keep(c, "scanOperations", "id", c.req()).path("data");
            if (!data.has("orderId") && !data.has("orderCode")) {
                return ok(obj().put("result", true));
            }
            boolean open = store.find("orders", "quoteId", data.path("orderId").asText()) != null;
            return ok(open ? obj().put("result", true) : obj().put("result", false).put("code", "80007").put("message", "货源不存在"));
        });
        b.on("lsjapi/task/expiredtransferqrcode", c -> {
            ObjectNode code = store.find("transferCodes", "gid", c.value() != null ? c.value() : c.text("gid"));
            if (code == null) {
                return fail(30009, "二维码不存在");
            }
            code.put("expired", true);
            return ok(true);
        });
        // A pay order per request; the customer's payment is a platform event (paid=true on the order).
        b.on("lsjapi/collection/getpayurl", c -> payOrder(c, c.req().deepCopy()));
        // A collection taken in another way (cash, POS): the stop's bill receives the amount sent.
        b.on("lsjapi/collection/cashpay", c -> {
            ObjectNode info = store.find("payinfo", "activityId", c.text("activityId"));
            if (info == null) {
                return fail(70001, "支付单不存在");
            }
            keep(c, "cashpay", "id", c.req());
            receive(info, c.req().path("amount").asDouble());
            return ok(true);
        });
        b.on("lsjapi/collection/getpaystatus", c -> {
            ObjectNode pay = store.find("payments", "payNo", c.text("payNo"));
            if (pay == null) {
                return fail(70001, "支付单不存在");
            }
            if (!pay.path("paid").asBoolean()) {
                return fail(70002, "等待支付");
            }
            // a settlement's order (cashsettle, naming activityIds) settles them and is kept once as the user's receipt, a bill
            // per settlement; else the bills receive the paid order's amount (all that is left where it names none), once
            ObjectNode receipt = obj().put("recordId", pay.path("recordID").asText()).put("payNo", pay.path("payNo").asText())
                    .put("amount", pay.path("amount").asDouble()).put("type", pay.path("type").asInt()).put("status", 1)
                    .put("date", now().substring(0, 10)).put("createdTime", now());
            ArrayNode bills = receipt.putArray("billDetail");
            for (JsonNode id : c.req().path("activityIds")) {
                ObjectNode info = store.find("payinfo", "activityId", id.asText());
                ObjectNode settlement = store.find("settlements", "activityId", id.asText());
                if (pay.has("activityIds") && settlement != null) {
                    settlement.put("type", 1);
                    ObjectNode bill = bills.addObject().put("amount", settlement.path("amount").asDouble())
                            .put("amountReceived", settlement.path("amountReceived").asDouble());
                    settlement.path("businessCodeDescriptionList").forEach(bill.putArray("businessCodeDescriptionList")::add);
                } else if (info != null && !pay.path("received").asBoolean()) {
                    receive(info, pay.path("amount").asDouble(info.path("remainAmount").asDouble()));
                }
            }
            if (bills.size() > 0 && !pay.path("received").asBoolean()) {
                keep(c, "receipts", "recordId", receipt);
            }
            pay.put("received", true);
            return ok(true);
        });
        // Receipt photos (job 27): the submission is kept, and each requirement of the activity's details holds the photos sent for it.
        b.on("lsjapi/activity/submitphotoactivity", c -> {
            keep(c, "submitphotoactivity", "id", c.req().deepCopy());
            ObjectNode details = store.find("photoactivitydetails", "activityId", c.text("activityId"));
            for (JsonNode sent : c.req().path("photoDetails")) {
                for (JsonNode d : details != null ? details.path("details") : Backend.NODES.arrayNode()) {
                    if (sent.has("picList") && d.path("photoDetailId").asText().equals(sent.path("photoDetailId").asText())) {
                        ((ObjectNode) d).set("picList", sent.path("picList").deepCopy());
                    }
                }
            }
            return ok(true);
        });
        // Exception types are platform data: the one asked for is the list under its parent (none: the top level) of its kind.
        b.on("lsjapi/exception/getexceptiontype", c -> {
            String parent = c.text("exceptionId");
            for (ObjectNode t : store.where("exceptiontypes", null, null)) {
                if (java.util.Objects.equals(parent, t.path("parentId").asText(null)) && t.path("type").asInt() == c.integer("type", 0)) {
                    return ok(t);
                }
            }
            return ok(obj());
        });
        // Goods exceptions recorded at a stop (job 23): each save is a batch, listed for its stop and kind (1 pickup, 2 delivery) until deleted.
        b.on("lsjapi/freight/batchsavefreightexception", c -> {
            ObjectNode e = c.req().deepCopy();
            e.put("exceptionTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date()));
            keep(c, "freightexceptions", "batchId", e);
            return ok(true);
        });
        b.on("lsjapi/exception/freightexceptionpool", c -> {
            ArrayNode list = Backend.NODES.arrayNode();
            for (ObjectNode e : mine(c, "freightexceptions")) {
                if (e.path("locationId").asText().equals(c.text("locationId")) && e.path("type").asInt() == c.integer("type", 0)) {
                    list.add(e);
                }
            }
            ObjectNode o = obj().put("locationId", c.text("locationId")).put("isFinished", false);
            o.set("freightExceptionList", list);
            return ok(o);
        });
        b.on("lsjapi/freight/deletebatchfreightexception", c -> ok(store.remove("freightexceptions", "batchId", c.text("batchId"))));
        // The amount of the goods chosen for an exception: the chosen groups come back with the sum of each unit's share of its
        // amount, the larger of its outer packages (exceptionExternal of count) and inner pieces (exceptionInternal of internalCount).
        b.on("lsjapi/freight/batchAmountCalculation", c -> {
            JsonNode groups = c.req().path("exceptionShipUnitInfos");
            double total = 0;
            for (JsonNode group : groups) {
                for (JsonNode unit : group.path("exceptionShipUnitInfos")) {
                    double outer = unit.path("count").asInt() > 0 ? unit.path("exceptionExternal").asDouble() / unit.path("count").asInt() : 0;
                    double inner = unit.path("internalCount").asInt() > 0
                            ? unit.path("exceptionInternal").asDouble() / unit.path("internalCount").asInt() : 0;
                    total += unit.path("amount").asDouble() * Math.min(1, Math.max(outer, inner));
                }
            }
            total = Math.round(total * 100) / 100.0;
            ObjectNode o = obj().put("totalAmount", total);
            o.set("exceptionShipUnitList", groups.isArray() ? groups.deepCopy() : Backend.NODES.arrayNode());
            return ok(o);
        });
        // The stop's geofence: the driver's position must lie within the stop's fenceRadius (metres, 1000 unless set) of the stop.
        b.on("lsjapi/freight/isinfenceradius", c -> {
            for (ObjectNode d : store.where("taskDetails", null, null)) {
                for (JsonNode stop : d.path("processingLocationList")) {
                    if (stop.path("locationActivityId").asText().equals(c.text("locationId")) && stop.has("latitude")) {
                        double dLat = Math.toRadians(c.req().path("latitude").asDouble() - stop.path("latitude").asDouble());
                        double dLng = Math.toRadians(c.req().path("longitude").asDouble() - stop.path("longitude").asDouble())
                                * Math.cos(Math.toRadians(stop.path("latitude").asDouble()));
                        return ok(6371000 * Math.hypot(dLat, dLng) <= stop.path("fenceRadius").asDouble(1000));
                    }
                }
            }
            return fail(30009, "节点不存在");
        });
        // The routes of a task (sent as its bare id) on which an exception can be reported.
        b.on("lsjapi/exception/newexceptionroute", c -> page(c, store.where("newexceptionroute", "taskId", c.value())));
        // Pickup codes (job 33): a shipment's orders (the platform's record of its shipmentCode) for the receiver (shipper)
        // or the shipper (shipperBean) picked, by each order's receiverName and shipperName.
        b.on("lsjapi/pickupcode/getOrderListByReceiver", c -> {
            ObjectNode shipment = store.find("getorderlistbyreceiver", "shipmentCode", c.text("shipmentCode"));
            if (shipment == null) {
                return ok(obj());
            }
            String receiver = c.req().path("shipper").path("receiverName").asText(null);
            String shipper = c.req().path("shipperBean").path("shipperName").asText(null);
            ObjectNode out = shipment.deepCopy();
            ArrayNode orders = out.putArray("orderBaseList");
            for (JsonNode o : shipment.path("orderBaseList")) {
                if ((receiver == null || receiver.equals(o.path("receiverName").asText()))
                        && (shipper == null || shipper.equals(o.path("shipperName").asText()))) {
                    orders.add(o);
                }
            }
            return ok(out);
        });
        // Binding a code to orders: the binding is kept, and the receiver record of the orders' shipment holds the code bound to
        // that many of its receiver's orders (what unBindPickupCode undoes).
        b.on("lsjapi/pickupcode/bindPickupCode", c -> {
            keep(c, "bindpickupcode", "id", c.req());
            List<String> bound = new ArrayList<>();
            c.req().path("omIds").forEach(id -> bound.add(id.asText()));
            for (ObjectNode s : store.where("getorderlistbyreceiver", null, null)) {
                ObjectNode r = store.find("allpickupreceiver", "outTaskId", s.path("shipmentCode").asText());
                String receiver = null;
                for (JsonNode o : s.path("orderBaseList")) {
                    receiver = bound.contains(o.path("omid").asText()) ? o.path("receiverName").asText() : receiver;
                }
                if (r != null && receiver != null) {
                    int total = 0;
                    for (JsonNode o : s.path("orderBaseList")) {
                        total += receiver.equals(o.path("receiverName").asText()) ? 1 : 0;
                    }
                    ObjectNode info = r.put("isBind", true).putObject("BindInfo").put("pickupCode", c.text("pickUpCode"))
                            .put("bindCount", bound.size()).put("totalCount", total);
                    info.putObject("shipper").put("receiverName", receiver);
                    for (JsonNode known : r.path("receiverInfos")) {
                        if (receiver.equals(known.path("receiverName").asText())) {
                            info.set("shipper", known.deepCopy());
                        }
                    }
                }
            }
            return ok(true);
        });
        // Releasing a code: its bindings go and the platform holds it unbound.
        b.on("lsjapi/pickupcode/unBindPickupCode", c -> {
            String code = c.text("pickUpCode");
            while (store.remove("bindpickupcode", "pickUpCode", code)) {
                // every binding of the code
            }
            for (ObjectNode r : store.where("allpickupreceiver", null, null)) {
                if (code != null && code.equals(r.path("BindInfo").path("pickupCode").asText())) {
                    r.put("isBind", false).remove("BindInfo");
                }
            }
            return ok(true);
        });
        // The labels to print: of the task's print data (data, its labels as JSON text), those of the orders sent, whole
        // (ORDER_ALL) or the cartons startSeq..endSeq (SUPPLEMENT_ORDER; a label's cartons read "seq/total").
        b.on("lsjapi/print/getprintinfo", c -> {
            ObjectNode info = store.find("getprintinfo", "taskId", c.text("taskId"));
            if (info == null) {
                return ok(obj());
            }
            ArrayNode labels = Backend.NODES.arrayNode();
            for (JsonNode label : Backend.JSON.readTree(info.path("data").asText("[]"))) {
                int seq = Backend.parseInt(label.path("cartons").asText().split("/")[0], 0);
                for (JsonNode range : c.req().path("printDateSearchInfoList")) {
                    if (range.path("orderCode").asText().equals(label.path("mailNo").asText())
                            && (!"SUPPLEMENT_ORDER".equals(range.path("sortingType").asText())
                            || (seq >= range.path("startSeq").asInt() && seq <= range.path("endSeq").asInt()))) {
                        labels.add(label);
                    }
                }
            }
            return ok(info.deepCopy().put("data", labels.toString()));
        });
    }

    /**
     * A bill receives an amount: what is left to collect falls by it (to nothing where the bill may be wiped to whole yuan and
     * the amount is what was left, floored), and the bill is paid (status 1) once nothing is left.
     */
    private static void receive(ObjectNode bill, double amount) {
        double left = Math.round((bill.path("amount").asDouble() - bill.path("amountReceived").asDouble()) * 100) / 100.0;
        double received = bill.path("amountReceived").asDouble() + amount;
        double remain = bill.path("canWipeZero").asBoolean() && amount == Math.floor(left) ? 0
                : Math.max(0, Math.round((bill.path("amount").asDouble() - received) * 100) / 100.0);
        bill.put("amountReceived", Math.round(received * 100) / 100.0).put("remainAmount", remain).put("status", remain > 0 ? 0 : 1);
    }

    /** A pay order for the payment sent, kept unpaid, answered with its number and its pay URL as a QR code. */
    private static Backend.Reply payOrder(Call c, ObjectNode pay) throws Exception {
        pay.put("payNo", "P" + store.newId()).put("recordID", store.newId()).put("paid", false);
        keep(c, "payments", "payNo", pay);
        String url = "https://pay.local/" + pay.path("payNo").asText();
        return ok(obj().put("payNo", pay.path("payNo").asText()).put("recordID", pay.path("recordID").asText())
                .put("picUrl", "data:image/png;base64," + qrPng(url)));
    }

    /** The carrier of a task (type 0), of a driver (type 1, id a uid) or of a vehicle (type 2, id a car id). */
    private static void carriers(Backend b) {
        b.on("lsjapi/task/taskcarrierinfo", c -> {
            String id = c.text("id");
            ObjectNode o = obj();
            o.putArray("driverCertifyInfoList");
            o.putArray("vehicleCertifyInfoList");
            int type = c.integer("type", 0);
            if (type == 0) {
                ObjectNode t = task(c, id);
                if (t == null) {
                    return fail(30001, "运单不存在");
                }
                o.put("driverId", t.path("owner").asText()).put("driverPhone", t.path("driverPhone").asText())
                        .put("licensePlate", t.path("licensePlate").asText());
            } else if (type == 1) {
                ObjectNode u = store.find("users", "uid", id);
                if (u == null) {
                    return fail(30006, "司机不存在");
                }
                o.put("driverId", id).put("driverPhone", u.path("phone").asText());
            } else {
                ObjectNode car = store.find("cars", "id", id);
                if (car == null) {
                    return fail(30007, "车辆不存在");
                }
                o.put("licensePlate", car.path("license").asText(car.path("licensePlate").asText()));
            }
            return ok(o);
        });
        // The vehicles a driver (userId; none sent: the user) drives, found by plate: a car is its userID's, else its owner's.
        b.on("lsjapi/vehicle/assignvehiclelist", c -> {
            String driver = c.text("userId") != null ? c.text("userId") : c.uid();
            List<ObjectNode> cars = new ArrayList<>();
            for (ObjectNode car : store.where("cars", null, null)) {
                if (driver.equals(car.path("userID").asText(car.path("owner").asText()))) {
                    cars.add(car);
                }
            }
            return page(c, search(cars, c.text("license"), "license"));
        });
        b.on("lsjapi/task/changecarrier", c -> {
            ObjectNode t = task(c, c.text("taskId"));
            ObjectNode driver = store.find("users", "uid", c.text("driverId"));
            if (t == null || driver == null) {
                return fail(30008, "更换承运失败");
            }
            t.put("driverName", driver.path("userName").asText()).put("driverPhone", driver.path("phone").asText())
                    .put("driverId", c.text("driverId")).put("licensePlate", c.text("licensePlate"));
            return ok(true);
        });
    }

    /** A handover certificate as the app reads it: its PDF served here and, once signed, the QR code to show. */
    private static ObjectNode certificate(Call c, ObjectNode cert) throws Exception {
        ObjectNode out = obj().put("contractId", cert.path("contractCode").asText())
                .put("contractName", cert.path("contractName").asText()).put("status", cert.path("status").asInt())
                .put("contractUrl", "http://" + c.headers.get("host") + "/files/contract?contractCode=" + cert.path("contractCode").asText());
        if (cert.path("status").asInt() > 0) {
            out.putObject("qrCode").put("qrCode", "data:image/png;base64," + qrPng(cert.path("contractCode").asText()));
        }
        return out;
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

    // ---- certification, owners and organisations (jobs 45, 50, 52, 55) ----

    private static void certification(Backend b) {
        // What the user has sent for review: the ID card on the user, the licence and vehicles as kept.
        b.on("certifyapi/auth/usercertificInfo", c -> {
            ObjectNode info = obj().put("hasCertified", c.user.path("hasCertified").asBoolean());
            info.set("idCardInfo", obj().put("status", c.user.path("idCardStatus").asInt())
                    .put("name", c.user.path("userName").asText()).put("number", c.user.path("idCardNum").asText()));
            ObjectNode licence = store.find("modifydriverlicense", "owner", c.uid());
            if (licence != null) {
                info.set("driverLicenseInfo", obj().put("status", 1).put("number", licence.path("cardNumber").asText()));
            }
            info.set("employmentCertificateInfo", docInfo(c, 1, null));
            ArrayNode cars = Backend.NODES.arrayNode();
            for (ObjectNode car : mine(c, "cars")) {
                ObjectNode item = obj();
                item.set("drivingLicenseInfo", obj().put("id", car.path("id").asText())
                        .put("licensePlate", car.path("license").asText()).put("status", car.path("status").asInt(1)));
                item.set("transportLicenseInfo", obj().put("status", car.has("roadTransport") ? 1 : 0)
                        .put("number", car.path("roadTransport").path("certificateInfo").asText()));
                item.set("roadTransportBusinessInfo", obj().put("status", car.has("roadTransportBusiness") ? 1 : 0)
                        .put("number", car.path("roadTransportBusiness").path("certificateInfo").asText()));
                cars.add(item);
            }
            info.set("vehicleLicenseInfo", cars);
            return ok(info);
        });
        // The steps of a certification flow by certificateShowType (1 basic, 2 advanced, 3 personal, 4 the car's),
        // of the car the request names; a step needs certifying while its document is not sent or was refused.
        b.on("certifyapi/auth/certificateflowstatus", c -> {
            ObjectNode car = c.text("id") != null ? car(c, c.text("id")) : null;
            int[][] steps = {{}, {5, 7, 6}, {1, 2, 3}, {5, 7, 1}, {6, 2, 3}};
            int type = c.integer("certificateShowType", 0);
            return ok(flow(c, car, type > 0 && type < steps.length ? steps[type] : steps[0]));
        });
        // Quick certification: the basic documents (ID card, driving licence, vehicle licence) and the advanced ones
        // (employment certificate, the car's road transport papers), and whether any of each is still to be sent.
        b.on("certifyapi/auth/fastcertificInfo", c -> {
            ObjectNode car = car(c, null);
            ObjectNode basic = obj().put("needBasicCertific", needs(flow(c, car, 5, 7, 6)));
            basic.set("idCardInfo", docInfo(c, 5, car));
            basic.set("driverLicenseInfo", docInfo(c, 7, car));
            basic.set("basicDrivingLicenseInfo", docInfo(c, 6, car));
            ObjectNode high = obj().put("needHighLevelCertific", needs(flow(c, car, 1, 2, 3)));
            high.set("employmentCertificateInfo", docInfo(c, 1, car));
            high.set("basicTransportLicenseInfo", docInfo(c, 2, car));
            high.set("roadTransportBusinessInfo", docInfo(c, 3, car));
            ObjectNode o = obj().put("hasCertified", c.user.path("hasCertified").asBoolean());
            o.set("basicCertificInfo", basic);
            o.set("highLevelCertificInfo", high);
            return ok(o);
        });
        // A scene's flow (job 46): the documents the scene asks for (scenescertificinfo, by sceneId), for the user's car.
        b.on("lsjapi/scenes/scenescertificateflowstatus", c -> {
            ObjectNode scene = store.find("scenescertificinfo", "sceneId", c.text("sceneId"));
            List<Integer> types = new ArrayList<>();
            for (JsonNode d : scene != null ? scene.path("scenesCertificInfoList") : obj()) {
                int type = java.util.Arrays.asList(DOC_NAMES).indexOf(d.path("docCategoryName").asText());
                if (type > 0) {
                    types.add(type);
                }
            }
            return ok(flow(c, car(c, null), types.stream().mapToInt(Integer::intValue).toArray()));
        });
        // The scene's documents, each in the state of the user's own (of the car sent last); the scene asks for
        // certifying while one is not sent or was refused.
        b.on("lsjapi/scenes/scenescertificInfo", c -> {
            ObjectNode scene = store.find("scenescertificinfo", "sceneId", c.text("sceneId"));
            ObjectNode out = scene != null ? scene.deepCopy() : obj();
            boolean open = false;
            for (JsonNode d : out.path("scenesCertificInfoList")) {
                int type = java.util.Arrays.asList(DOC_NAMES).indexOf(d.path("docCategoryName").asText());
                int status = type > 0 ? docStatus(c, type, car(c, null)) : d.path("status").asInt();
                ((ObjectNode) d).put("status", status);
                open |= status == 0 || status == 2;
            }
            return ok(scene != null ? out.put("canCertify", open) : out);
        });
        // Recognition reads the photos kept by the upload (front: name, number, address; back: dates, issuer).
        b.on("certifyApi/ocr/recognizeidcard", c -> {
            ObjectNode front = recognise(c.text("idcard"));
            ObjectNode back = recognise(c.text("idCardBack"));
            if (front == null || back == null) {
                return fail(30003, "身份证识别失败，请重新上传");
            }
            return ok(front.setAll(back));
        });
        b.on("certifyApi/ocr/recognizeDriverLicense", c -> {
            ObjectNode licence = recognise(c.value());
            return licence != null ? ok(licence) : fail(30003, "驾驶证识别失败，请重新上传");
        });
        // Vehicle certification (job 48): the licence pair is read for the vehicle's fields; a submitted vehicle
        // (its licence, and the road transport papers when sent) is kept among the driver's cars, in review (1), with its
        // belonging proof when sent.
        b.on("certifyApi/ocr/recognizeDrivingLicenseFull", c -> {
            ObjectNode front = recognise(c.text("drivingLicense"));
            ObjectNode back = recognise(c.text("drivingLicenseBack"));
            if (front == null || back == null) {
                return fail(30003, "行驶证识别失败，请重新上传");
            }
            return ok(front.setAll(back));
        });
        b.on("certifyApi/auth/submitVehicleData", c -> {
            JsonNode licence = c.req().path("drivingLicenseDto");
            if (!licence.hasNonNull("license") || !licence.hasNonNull("vehicleType")) {
                return fail(30004, "请完善行驶证信息");
            }
            ObjectNode car = ownCar(c, licence);
            if (c.req().hasNonNull("licensePlate")) {
                car.set("roadTransport", c.req().get("licensePlate"));
            }
            if (c.req().hasNonNull("roadTransportBusinessLic")) {
                car.set("roadTransportBusiness", c.req().get("roadTransportBusinessLic"));
            }
            if (c.req().hasNonNull("belongingLicenseDto")) {
                keep(c, "modifybelonginglicense", "id", ((ObjectNode) c.req().get("belongingLicenseDto").deepCopy())
                        .put("id", car.path("id").asText()));
            }
            return ok(car.path("id").asText());
        });
        // The licence sent alone from a certification flow (jobs 45, 50) makes or updates the car in the same way.
        b.on("certifyApi/auth/modifyDrivingLicense", c -> ok(ownCar(c, c.req()).path("id").asText()));
        // The road transport papers (types 2 and 3) of the user's car land on that car; other certificates are kept.
        b.on("certifyApi/auth/modifyGeneralCertificate", c -> {
            ObjectNode car = c.text("id") != null ? car(c, c.text("id")) : null;
            int type = c.integer("certificateType", 0);
            if (car != null && (type == 2 || type == 3)) {
                car.set(type == 2 ? "roadTransport" : "roadTransportBusiness", c.req().deepCopy());
            } else {
                keep(c, "modifygeneralcertificate", "id", c.req());
            }
            return ok(true);
        });
        // Enterprise certification (job 49): the business licence photo is read for its name and credit code;
        // a saved licence makes a new organisation of the user's (an existing credit code is reported as such),
        // and the other documents are kept on that organisation.
        b.on("certifyapi/ocr/recognizeBusinessLicense", c -> {
            ObjectNode licence = recognise(c.value());
            return licence != null ? ok(licence) : fail(30003, "营业执照识别失败，请重新上传");
        });
        b.on("certifyapi/org/saveBusinessLicense", c -> {
            ObjectNode dto = c.req();  // businessLicenseDto
            ObjectNode existing = store.find("orgs", "creditCode", dto.path("creditCode").asText());
            if (existing != null && !existing.path("orgId").asText().equals(dto.path("orgId").asText())) {
                return ok(obj().put("hasExists", true).put("orgId", existing.path("orgId").asText()));
            }
            ObjectNode org = dto.deepCopy().put("orgId", dto.hasNonNull("orgId") ? dto.path("orgId").asText() : "O" + store.newId());
            keep(c, "orgs", "orgId", org);
            return ok(obj().put("hasExists", false).put("orgId", org.path("orgId").asText()));
        });
        // The legal person's ID card, kept on the organisation; the answer tells whether a letter of authorisation
        // is needed (the applicant is not that legal person). Without an organisation it is the user's own ID card,
        // which goes to review (1).
        b.on("certifyApi/auth/modifyIDCard", c -> {
            ObjectNode card = keep(c, "modifyidcard", "id", c.req());
            ObjectNode org = store.find("orgs", "orgId", card.path("orgId").asText());
            if (org != null) {
                org.set("legalPerson", card);
            } else {
                c.user.put("userName", card.path("userName").asText()).put("idCardNum", card.path("idCardNum").asText())
                        .put("idCardStatus", 1).put("hasCertified", true);
            }
            return ok(org != null && !card.path("idCardNum").asText().equals(c.user.path("idCardNum").asText()));
        });
        b.on("certifyapi/org/saveOthers", c -> {
            ObjectNode dto = c.req();  // otherDocumentsDto
            ObjectNode org = store.find("orgs", "orgId", dto.path("orgId").asText());
            if (org == null) {
                return fail(30005, "企业不存在");
            }
            org.set("otherDocuments", dto.deepCopy());
            return ok(true);
        });
        // The driver's data goes to review (status 1): the ID card on the user, the licence kept by owner.
        b.on("certifyApi/auth/submitDriverData", c -> {
            JsonNode idCard = c.req().path("iDCardDto");
            JsonNode licence = c.req().path("driverLicenseDto");
            if (!idCard.hasNonNull("idCardNum") || !licence.hasNonNull("cardNumber")) {
                return fail(30004, "请完善证件信息");
            }
            c.user.put("userName", idCard.path("userName").asText()).put("idCardNum", idCard.path("idCardNum").asText())
                    .put("idCardStatus", 1);
            keep(c, "modifydriverlicense", "owner", ((ObjectNode) licence.deepCopy()).put("owner", c.uid()));
            return ok(obj().put("needOpenFaceID", false));
        });
        // Becoming an owner (job 50): the ID card, the vehicle certified last with its papers and the first bound
        // driver. The owner's flows open once the ID card has passed (3).
        b.on("certifyAPI/bossAuth/bossCertifyInfo", c -> {
            ObjectNode car = car(c, null);
            boolean certified = c.user.path("idCardStatus").asInt() == 3;
            ObjectNode o = obj().put("hasCertified", certified).put("canVehicleBatch", certified).put("canBatch", certified);
            o.set("idCardInfo", docInfo(c, 5, car));
            vehicleDocs(c, o, car);
            ObjectNode driver = store.find("boundDrivers", "owner", c.uid());
            o.set("bossDriverInfo", (driver != null ? driver.deepCopy() : obj().put("status", 0)).put("canCertify", true));
            return ok(o);
        });
        // One of the owner's vehicles (查看资证, job 53): its licence, belonging proof and road transport papers, to be sent
        // again (上传车辆认证信息) once the ID card has passed, as on the owner's page.
        b.on("certifyAPI/bossAuth/bossVehicleCertifyInfo", c -> ok(vehicleDocs(c,
                obj().put("canVehicleBatch", c.user.path("idCardStatus").asInt() == 3), car(c, c.text("id")))));
        // The owner's vehicle flow: the licence, its belonging proof and road transport papers of the vehicle the
        // request names (none: a new vehicle).
        b.on("certifyAPI/bossAuth/bossCertificateflowStatus", c -> {
            ObjectNode car = c.text("id") != null ? car(c, c.text("id")) : null;
            return ok(flow(c, car, 6, 8, 2, 3));
        });
        // An owner binds a driver by phone and ID number; the driver is listed as waiting to confirm (1).
        b.on("certifyAPI/bossAuth/boundDriver", c -> {
            ObjectNode driver = store.find("users", "phone", c.text("phone"));
            if (driver == null || !driver.path("idCard").asText().equals(c.text("idCardNum"))) {
                return fail(30001, "手机号与身份证号不匹配");
            }
            keep(c, "boundDrivers", "userID", obj().put("userID", driver.path("uid").asText())
                    .put("name", driver.path("userName").asText()).put("phone", c.text("phone")).put("status", 1));
            return ok(true);
        });
        // Status 3 bound, 1 waiting for the driver, 4 asked to end, 2 refused by the driver.
        b.on("certifyAPI/bossAuth/boundDriverManage", c -> {
            int status = c.integer("status", 3);
            int[] counts = new int[5];
            ArrayNode details = Backend.NODES.arrayNode();
            for (ObjectNode d : mine(c, "boundDrivers")) {
                int s = d.path("status").asInt();
                counts[Math.min(Math.max(s, 0), 4)]++;
                if (s == status && !search(List.of(d), c.text("nameOrPhone"), "name", "phone").isEmpty()) {
                    details.add(d);
                }
            }
            ObjectNode o = obj().put("activeCount", counts[3]).put("toBeConfirmedCount", counts[1])
                    .put("wantToBreakCount", counts[4]).put("driverRefuseCount", counts[2]);
            o.set("details", details);
            return ok(o);
        });
        // handleType 0 ends a binding, 1 refuses the driver's wish to end it, 2 agrees to it; without one (a refused
        // driver added again) the driver is asked again (1).
        b.on("certifyAPI/bossAuth/handleDriverBound", c -> {
            ObjectNode d = store.find("boundDrivers", "userID", c.text("userID"));
            if (d == null || !c.uid().equals(d.path("owner").asText())) {
                return fail(30002, "司机不存在");
            }
            int type = c.integer("handleType", -1);
            if (type == 0 || type == 2) {
                store.remove("boundDrivers", "userID", c.text("userID"));
            } else {
                d.put("status", type == 1 ? 3 : 1);
            }
            return ok(true);
        });
        // An owner's vehicles (job 53) by status: 3 bound, 1 in review, 2 sent back; unbinding removes one.
        b.on("certifyAPI/bossAuth/boundCarManage", c -> {
            int status = c.integer("status", 3);
            int[] counts = new int[4];
            ArrayNode details = Backend.NODES.arrayNode();
            for (ObjectNode car : mine(c, "bossCars")) {
                int s = car.path("status").asInt();
                counts[Math.min(Math.max(s, 0), 3)]++;
                if (s == status) {
                    details.add(car);
                }
            }
            ObjectNode o = obj().put("boundCount", counts[3]).put("inAuditCount", counts[1])
                    .put("auditFailureCount", counts[2]).put("driverCarCount", mine(c, "cars").size());
            o.set("details", details);
            return ok(o);
        });
        // An owner adds one of the own certified vehicles to the owner's vehicles, bound (3).
        b.on("certifyAPI/bossAuth/addSelfVehicleToBoss", c -> {
            for (ObjectNode car : mine(c, "cars")) {
                if (car.path("id").asText().equals(c.text("id"))) {
                    keep(c, "bossCars", "id", car.deepCopy().put("vehicleInfo", car.path("vehicleType").asText()).put("status", 3)
                            .put("boundDate", now()));
                    return ok(true);
                }
            }
            return fail(30005, "车辆不存在");
        });
        b.on("certifyAPI/bossAuth/delVehicle", c -> {
            ObjectNode car = store.find("bossCars", "id", c.value());
            if (car == null || !c.uid().equals(car.path("owner").asText())) {
                return fail(30005, "车辆不存在");
            }
            return ok(store.remove("bossCars", "id", c.value()));
        });
        // The driver's side of the owners' bindings (job 54): page 1 confirmed (3, or 4 asked to end), page 2 waiting (1).
        b.on("certifyAPI/bossAuth/relationshipManage", c -> {
            int page = c.integer("status", 1);
            int confirmed = 0;
            int waiting = 0;
            ArrayNode details = Backend.NODES.arrayNode();
            for (ObjectNode d : store.where("boundDrivers", "userID", c.uid())) {
                int s = d.path("status").asInt();
                confirmed += s == 3 || s == 4 ? 1 : 0;
                waiting += s == 1 ? 1 : 0;
                if (page == 1 ? s == 3 || s == 4 : s == 1) {
                    ObjectNode boss = store.find("users", "uid", d.path("owner").asText());
                    details.add(obj().put("userID", d.path("owner").asText()).put("status", s)
                            .put("name", boss != null ? boss.path("userName").asText() : "")
                            .put("phone", boss != null ? boss.path("phone").asText() : ""));
                }
            }
            ObjectNode o = obj().put("confirmedCount", confirmed).put("toBeConfirmedCount", waiting);
            o.set("details", details);
            return ok(o);
        });
        // handleType 0 asks the owner to end the binding, 1 refuses it, 2 agrees to it.
        b.on("certifyAPI/bossAuth/handleBossBoundNew", c -> {
            for (ObjectNode d : store.where("boundDrivers", "userID", c.uid())) {
                if (d.path("owner").asText().equals(c.text("userID"))) {
                    int type = c.integer("handleType", 0);
                    d.put("status", type == 0 ? 4 : type == 1 ? 2 : 3);
                    return ok(obj());
                }
            }
            return fail(30006, "雇佣关系不存在");
        });
        // The organisation's drivers (job 56) by tab: state 1 bound (also when unset), 2 applying to join, 3 applying to leave.
        b.on("certifyapi/orgDriver/orgDriverManage", c -> {
            int tab = c.integer("tabType", 1);
            int[] counts = new int[4];
            ArrayNode drivers = Backend.NODES.arrayNode();
            for (ObjectNode d : mine(c, "orgDrivers")) {
                int state = Math.min(Math.max(d.path("state").asInt(1), 1), 3);
                counts[state]++;
                if (state == tab) {
                    drivers.add(d);
                }
            }
            ObjectNode o = obj().put("activeCount", counts[1]).put("toBeConfirmedCount", counts[2])
                    .put("toBeBreakCount", counts[3]).put("needCaCheck", false);
            o.set("orgDriverInfo", drivers);
            return ok(o);
        });
        // operationType 1 adds a driver of the platform (bound), 4 removes a bound driver, 2 agrees to a join, 3 refuses it,
        // 5 agrees to a leave, 6 refuses it.
        b.on("certifyapi/orgDriver/orgHandleDriver", c -> {
            ObjectNode d = null;
            for (ObjectNode n : mine(c, "orgDrivers")) {
                d = n.path("userId").asText().equals(c.text("userId")) ? n : d;
            }
            int op = c.integer("operationType", 0);
            ObjectNode u = store.find("users", "uid", c.text("userId"));
            if (d == null && op == 1 && u != null) {
                keep(c, "orgDrivers", "id", obj().put("userId", u.path("uid").asText()).put("name", u.path("userName").asText())
                        .put("phone", u.path("phone").asText()).put("state", 1));
                return ok(true);
            }
            if (d == null) {
                return fail(30007, "司机不存在");
            }
            if (op == 4 || op == 3 || op == 5) {
                store.all("orgDrivers").remove(indexOf(store.all("orgDrivers"), d));
            } else if (op == 2 || op == 6) {
                d.put("state", 1);
            }
            return ok(true);
        });
        // The organisation's members (job 57): tab 1 joined (state 1), tab 2 asking to join (state 2).
        b.on("certifyapi/org/orgUserManage", c -> {
            int tab = c.integer("tabType", 1);
            int joined = 0;
            ArrayNode members = Backend.NODES.arrayNode();
            for (ObjectNode m : mine(c, "orgUsers")) {
                int state = m.path("state").asInt(1);
                joined += state == 2 ? 0 : 1;
                if ((state == 2) == (tab == 2)) {
                    members.add(m);
                }
            }
            ObjectNode o = obj().put("activeCount", joined).put("toBeConfirmedCount", mine(c, "orgUsers").size() - joined);
            o.set("orgUserInfo", members);
            return ok(o);
        });
        // Users of the platform found by phone or name, to be added; members already in are left out.
        b.on("certifyapi/org/orgUserList", c -> ok(candidates(c, "orgUsers")));
        // operationType 1 adds the user as a member, 2 accepts one asking to join, 5 makes the member the admin in the
        // user's place; any other removes the member.
        b.on("certifyapi/org/handleOrgUser", c -> {
            ObjectNode u = store.find("users", "uid", c.text("userId"));
            if (u == null) {
                return fail(30008, "用户不存在");
            }
            int op = c.integer("operationType", 1);
            for (ObjectNode m : mine(c, "orgUsers")) {
                if (m.path("userId").asText().equals(c.text("userId"))) {
                    if (op == 1 || op == 2) {
                        m.put("state", 1);
                    } else if (op == 5) {
                        m.put("type", 1);
                        if (c.user.get("currentOrgInfo") instanceof ObjectNode) {
                            ((ObjectNode) c.user.get("currentOrgInfo")).put("adminFlag", false);
                        }
                    } else {
                        store.all("orgUsers").remove(indexOf(store.all("orgUsers"), m));
                    }
                    return ok(true);
                }
            }
            if (op != 1) {
                return fail(30008, "成员不存在");
            }
            keep(c, "orgUsers", "id", obj().put("userId", u.path("uid").asText()).put("name", u.path("userName").asText())
                    .put("phone", u.path("phone").asText()).put("type", 0).put("state", 1));
            return ok(true);
        });
        // The driver's answer on one of the driver's organisations: operationType 2 makes it the current one (设为当前), 3 leaves it.
        // A bare value (the e-mail a member who cannot leave asks for help at) is kept.
        b.on("certifyapi/orgDriver/driverHandleOrg", c -> {
            if (c.text("orgId") == null) {
                keep(c, "driverhandleorg", "id", c.req());
                return ok(true);
            }
            for (ObjectNode org : store.where("orgs", "owner", c.uid())) {
                if (org.path("orgId").asText().equals(c.text("orgId"))) {
                    if (c.integer("operationType", 0) == 3) {
                        store.all("orgs").remove(indexOf(store.all("orgs"), org));
                    } else {
                        c.user.set("currentOrgInfo", org.deepCopy().put("currentFlag", true));
                    }
                    return ok(true);
                }
            }
            return fail(30010, "组织不存在");
        });
        // The driver's organisations: tab 1 those joined (the user's own, with the time they were joined), tab 2 the
        // applications (handleOrg) to join one (bindState 1) or to leave one (5).
        b.on("certifyapi/orgDriver/myOrgList", c -> {
            List<ObjectNode> joined = store.where("orgs", "owner", c.uid());
            List<ObjectNode> applied = store.where("orgApplies", "owner", c.uid());
            ArrayNode orgs = Backend.NODES.arrayNode();
            for (ObjectNode org : c.integer("tabType", 1) == 1 ? joined : applied) {
                orgs.add(obj().put("orgId", org.path("orgId").asText()).put("name", org.path("name").asText())
                        .put("bindState", org.path("bindState").asInt()).put("bindTime", org.path("bindTime").asText(null)));
            }
            ObjectNode o = obj().put("activeCount", joined.size()).put("toBeConfirmedCount", applied.size());
            o.set("driverOrgInfo", orgs);
            return ok(o);
        });
        // The user's organisations (justMyOrg), or any on the platform, whose name or credit code holds the text sent;
        // once the user has a current one (driverHandleOrg operationType 2), that one is flagged current.
        b.on("certifyapi/org/organizationList", c -> {
            String current = c.user.path("currentOrgInfo").path("orgId").asText(null);
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode org : search(store.where("orgs", c.req().path("justMyOrg").asBoolean() ? "owner" : null, c.uid()),
                    c.text("nameOrCreditCode"), "name", "creditCode")) {
                out.add(current == null ? org : org.deepCopy().put("currentFlag", current.equals(org.path("orgId").asText())));
            }
            return page(c, out);
        });
        // One organisation as its detail screen reads it: the business licence, the legal person's ID card (modifyIDCard)
        // and the other documents (saveOthers), each sent (1, in review) or still to upload (0).
        b.on("certifyapi/org/organizationInfo", c -> {
            ObjectNode org = store.find("orgs", "orgId", c.text("orgId"));
            if (org == null) {
                return fail(30010, "组织不存在");
            }
            String current = c.user.path("currentOrgInfo").path("orgId").asText(null);
            ObjectNode info = obj().put("failReason", org.path("failReason").asText(null)).put("currentFlag",
                    current == null ? org.path("currentFlag").asBoolean() : current.equals(org.path("orgId").asText()));
            info.set("businessLicenseInfo", obj().put("name", org.path("name").asText())
                    .put("creditCode", org.path("creditCode").asText()).put("state", org.path("state").asInt(1)));
            info.set("legalInfo", obj().put("docDes", org.path("legalPerson").path("userName").asText(null))
                    .put("state", org.has("legalPerson") ? 1 : 0).put("canCertify", !org.has("legalPerson")));
            ArrayNode others = info.putArray("otherDocumentsInfo");
            String[][] documents = {{"11", "开户许可证", "accountPermit"}, {"12", "纳税信用等级证明", "taxCertificateLevel"},
                {"13", "增值税一般纳税人证明", "vat"}, {"3", "道路运输经营许可证", "roadTransportBusinessLic"}, {"14", "企业授权书", "la"}};
            for (String[] d : documents) {
                boolean sent = org.path("otherDocuments").hasNonNull(d[2]);
                others.add(obj().put("docType", Integer.parseInt(d[0])).put("docName", d[1]).put("state", sent ? 1 : 0).put("canCertify", !sent));
            }
            return ok(info);
        });
        // operationType 1 applies to join the organisation, 2 applies to leave it: the application waits for the
        // organisation's admin (myOrgList tab 2); every request is kept.
        b.on("certifyapi/org/handleOrg", c -> {
            ObjectNode org = store.find("orgs", "orgId", c.text("orgId"));
            if (org == null) {
                return fail(30010, "组织不存在");
            }
            int op = c.integer("operationType", 0);
            if (op == 1 || op == 2) {
                keep(c, "orgApplies", "id", obj().put("orgId", org.path("orgId").asText()).put("name", org.path("name").asText())
                        .put("bindState", op == 1 ? 1 : 5).put("bindTime", now()));
            }
            keep(c, "handleOrgs", "id", c.req());
            return ok(true);
        });
    }

    /** The certification flow's document types (docCategoryType) by name. */
    private static final String[] DOC_NAMES = {"", "从业资格证", "道路运输证", "道路运输经营许可证", "", "身份证", "行驶证", "驾驶证", "车辆从属证明"};

    /** The user's car with this id; with no id, the car sent last (null if none). */
    private static ObjectNode car(Call c, String id) {
        ObjectNode found = null;
        for (ObjectNode car : mine(c, "cars")) {
            found = id == null || id.equals(car.path("id").asText()) ? car : found;
        }
        return found;
    }

    /**
     * The licence sent as the user's car in review (1), merged into the car it names (naming none, the user's car or
     * owner's vehicle holding its plate); the licence's own "owner" is the registered keeper. An owner's (userType 2)
     * car is also one of the owner's vehicles, dated when sent.
     */
    private static ObjectNode ownCar(Call c, JsonNode licence) {
        ObjectNode sent = (ObjectNode) licence.deepCopy();
        if (sent.path("id").asText("").isEmpty()) {
            Stream.concat(mine(c, "cars").stream(), mine(c, "bossCars").stream())
                    .filter(held -> held.path("license").asText().equals(licence.path("license").asText(null))).findFirst()
                    .ifPresent(held -> sent.put("id", held.path("id").asText()));
        }
        ObjectNode car = keep(c, "cars", "id", sent.put("status", 1).put("certifyDesc", "审核中")
                .put("keeper", licence.path("owner").asText()).put("owner", c.uid()));
        if (licence.path("userType").asInt() == 2) {
            keep(c, "bossCars", "id", car.deepCopy().put("vehicleInfo", car.path("vehicleType").asText()).put("boundDate", now()));
        }
        return car;
    }

    /** The car's documents as the owner's pages read them: licence (6), belonging proof (8), road transport papers (2, 3). */
    private static ObjectNode vehicleDocs(Call c, ObjectNode o, ObjectNode car) {
        o.set("drivingLicenseInfo", docInfo(c, 6, car));
        o.set("belongingCertifyInfo", docInfo(c, 8, car));
        o.set("transportLicenseInfo", docInfo(c, 2, car));
        o.set("roadTransportBusinessInfo", docInfo(c, 3, car));
        return o;
    }

    /** Users of the platform whose phone or name holds the text sent, as rows to add: neither the user nor one in coll (by userId). */
    private static ArrayNode candidates(Call c, String coll) {
        ArrayNode found = Backend.NODES.arrayNode();
        for (ObjectNode u : search(store.where("users", null, null), c.text("nameOrPhone"), "phone", "userName")) {
            boolean in = false;
            for (ObjectNode m : mine(c, coll)) {
                in |= m.path("userId").asText().equals(u.path("uid").asText());
            }
            if (!in && !u.path("uid").asText().equals(c.uid())) {
                found.add(obj().put("userId", u.path("uid").asText()).put("name", u.path("userName").asText())
                        .put("phone", u.path("phone").asText()));
            }
        }
        return found;
    }

    /**
     * The document of this type the user has sent, or null: 7 the driving licence, 1 the employment certificate
     * (modifyGeneralCertificate type 1); of the car: 6 the car, 2 and 3 its road transport papers (sent with the car,
     * or by modifyGeneralCertificate types 2 and 3), 8 its belonging proof.
     */
    private static JsonNode doc(Call c, int type, ObjectNode car) {
        if (type == 7) {
            return store.find("modifydriverlicense", "owner", c.uid());
        }
        if (type != 1 && (type == 6 || car == null)) {
            return car;
        }
        String papers = type == 2 ? "roadTransport" : type == 3 ? "roadTransportBusiness" : null;
        if (papers != null && car.has(papers)) {
            return car.get(papers);
        }
        for (ObjectNode d : mine(c, type == 8 ? "modifybelonginglicense" : "modifygeneralcertificate")) {
            if ((type == 1 || d.path("id").asText().equals(car.path("id").asText()))
                    && (type == 8 || d.path("certificateType").asInt() == type)) {
                return d;
            }
        }
        return null;
    }

    /** A document's review state: 0 not sent, 1 in review, 2 refused, 3 passed (the ID card's is on the user). */
    private static int docStatus(Call c, int type, ObjectNode car) {
        if (type == 5) {
            return c.user.path("idCardStatus").asInt();
        }
        JsonNode d = doc(c, type, car);
        return d == null ? 0 : d.path("status").asInt(1);
    }

    /** A document as LicenseInfoResModel: its state with the name and number; a car's documents with its id and plate. */
    private static ObjectNode docInfo(Call c, int type, ObjectNode car) {
        ObjectNode info = obj().put("status", docStatus(c, type, car));
        JsonNode d = doc(c, type, car);
        if (type == 5) {
            info.put("name", c.user.path("userName").asText()).put("number", c.user.path("idCardNum").asText());
        } else if (d != null && type != 6) {
            info.put("number", d.path(type == 7 ? "cardNumber" : "certificateInfo").asText());
            if (type == 8) {
                info.put("belongingType", d.path("type").asText());
            }
        }
        if (car != null && (type == 6 || type == 8 || type == 2 || type == 3)) {
            info.put("id", car.path("id").asText()).put("licensePlate", car.path("license").asText());
        }
        return info;
    }

    /** The steps of a flow: each needs certifying while its document is not sent or was refused; the car goes along. */
    private static ArrayNode flow(Call c, ObjectNode car, int... types) {
        ArrayNode steps = Backend.NODES.arrayNode();
        for (int type : types) {
            int status = docStatus(c, type, car);
            ObjectNode step = steps.addObject().put("docCategoryType", type).put("docCategoryName", DOC_NAMES[type])
                    .put("needCertify", status == 0 || status == 2);
            if (car != null) {
                step.putObject("categoryData").put("id", car.path("id").asText()).put("licensePlate", car.path("license").asText());
            }
        }
        return steps;
    }

    private static boolean needs(ArrayNode flow) {
        for (JsonNode step : flow) {
            if (step.path("needCertify").asBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static void uploads(Backend b) {
        b.on("lsjapi/files/uploadCertificate", c -> ok(upload(c, 0)));
        b.on("lsjapi/files/uploadHeadImg", c -> {
            ObjectNode file = upload(c, 0);
            c.user.put("headImgUrl", file.path("file").asText()).put("headImgOriginalUrl", file.path("originalFile").asText());
            return ok(file);
        });
        // An uploaded file's bytes, at the URL its upload answered.
        b.on("files/image", c -> {
            ObjectNode file = store.find("files", "fileKey", c.text("fileKey"));
            if (file == null || !file.has("content")) {
                Backend.Reply r = fail(404, "文件不存在");
                r.status = 404;
                return r;
            }
            Backend.Reply r = ok(true);
            r.bytes = file.path("content").binaryValue();
            r.headers.put("Content-Type", "application/octet-stream");
            return r;
        });
        b.on("certifyapi/auth/uploadGroupPhoto", c -> ok(upload(c, 0)));
        b.on("lsjapi/files/multiUploadCertificate", c -> {
            ArrayNode out = Backend.NODES.arrayNode();
            for (int i = 0; i < c.files.size(); i++) {
                out.add(upload(c, i));
            }
            return ok(out);
        });
        // the storage service (OSS): a policy whose endpoint is this server as the bucket's own domain, then PUT /{key} keeps the bytes
        b.on("lsjapi/files/getassumeroleinfo", c -> {
            ObjectNode policy = obj().put("bucketName", OSS_BUCKET)
                    .put("endPoint", b.baseUrl().replace("127.0.0.1", "localhost").replaceAll("/+$", ""))
                    .put("requestId", UUID.randomUUID().toString());
            policy.set("credentials", obj().put("accessKeyId", "local-" + store.newId())
                    .put("accessKeySecret", UUID.randomUUID().toString())
                    .put("securityToken", UUID.randomUUID().toString()));
            return ok(policy);
        });
        // BitHive (the scanner's image uploads): the collection rates per app package, then STS credentials for its bucket
        b.on("zview/sync/config", c -> {
            ObjectNode rates = obj();
            for (ObjectNode app : store.where("collectConfigs", null, null)) {
                rates.set(app.path("package").asText(), app.path("events"));
            }
            return raw(rates);
        });
        b.on("api/sts/getTokenV2", c -> {
            ObjectNode cred = obj().put("AccessKeyId", "local-" + store.newId())
                    .put("AccessKeySecret", UUID.randomUUID().toString())
                    .put("SecurityToken", UUID.randomUUID().toString())
                    .put("Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            keep(c, "stsTokens", "AccessKeyId", obj().put("AccessKeyId", cred.path("AccessKeyId").asText())
                    .put("appId", c.text("appId")).put("bucket", c.text("bucket")));
            ObjectNode answer = obj().put("code", 200).put("fileStoreDir", c.text("appId"));
            answer.set("data", cred);
            return raw(answer);
        });
        b.onStorage(c -> {
            String key = c.path.replaceFirst("^/+", "");
            ObjectNode object = obj().put("bucket", OSS_BUCKET).put("key", key)
                    .put("contentType", c.headers.get("content-type"));
            object.set("content", Backend.NODES.binaryNode(c.body));
            store.put("ossObjects", "key", object);
            Backend.Reply r = ok(true);
            r.headers.put("ETag", "\"" + String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(c.body))) + "\"");
            r.headers.put("x-oss-request-id", UUID.randomUUID().toString());
            return r;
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
        f.put("file", "http://" + c.headers.get("host") + "/files/image?fileKey=" + key);
        f.put("originalFile", f.path("file").asText());
        f.put("type", c.text("type", "fileType"));
        keep(c, "files", "fileKey", f);
        ObjectNode answer = f.deepCopy();
        if (i < c.files.size()) {
            f.set("content", Backend.NODES.binaryNode(c.files.get(i).content));
        }
        return answer;
    }

    /**
     * Recognition (OCR) of a kept photo: the text a card carries is read from the QR code printed on it
     * (ZXing), as JSON of the card's fields; a photo without one is not recognised (null).
     */
    static ObjectNode recognise(String fileKey) {
        ObjectNode file = fileKey == null ? null : store.find("files", "fileKey", fileKey);
        if (file == null) {
            file = fileKey == null ? null : store.find("ossObjects", "key", fileKey);
        }
        try {
            java.awt.image.BufferedImage img = file == null ? null
                    : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.path("content").binaryValue()));
            if (img == null) {
                return null;
            }
            int[] pixels = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), pixels)));
            JsonNode fields = Backend.JSON.readTree(new com.google.zxing.qrcode.QRCodeReader().decode(bitmap).getText());
            return fields.isObject() ? (ObjectNode) fields : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The newest release the platform published (appVersions); versionCode 0 when there is none. */
    private static ObjectNode newestRelease() {
        ObjectNode newest = obj().put("versionCode", 0);
        for (ObjectNode v : store.where("appVersions", null, null)) {
            if (v.path("versionCode").asLong() > newest.path("versionCode").asLong()) {
                newest = v;
            }
        }
        return newest;
    }

    // ---- push bind server, telemetry and GPS upload ----

    private static void platformServices(Backend b) {
        // The update server (app.config.ServerConfig.UPDATE_URL): the newest release the platform published (appVersions),
        // its APK (content) at apkUrl (?apk=versionCode).
        b.on("OLDDRIVER/", c -> {
            ObjectNode release = store.find("appVersions", "versionCode", c.text("apk"));
            if (release != null) {
                Backend.Reply r = ok(true);
                r.bytes = release.path("content").binaryValue();
                r.headers.put("Content-Type", "application/vnd.android.package-archive");
                return r;
            }
            ObjectNode newest = newestRelease();
            ObjectNode answer = newest.deepCopy().without("content");
            return raw(newest.has("content") ? answer.put("apkUrl", "http://" + c.headers.get("host")
                    + "/OLDDRIVER/?apk=" + newest.path("versionCode").asText()) : answer);
        });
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
        // the log service (SLS): each posted log group's logs, with their logstore and project
        for (String logstore : LOGSTORES) {
            b.on("logstores/" + logstore + "/shards/lb", c -> {
                JsonNode group = c.fields.get("body");
                for (JsonNode log : group != null ? group.path("__logs__") : obj()) {
                    if (log.isObject()) {
                        ObjectNode kept = ((ObjectNode) log).deepCopy();
                        kept.put("logstore", logstore).put("project", c.headers.get("x-log-project"));
                        store.put("logs", "id", kept);
                    }
                }
                return ok(true);
            });
        }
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
