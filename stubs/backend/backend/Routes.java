/*
 * Builds the request handlers over the shared store: register sets the static store that mine and
 * keep read, binds each path in generic, and then lets Handlers.register add its own routes. Each
 * generic handler either stores the request body through keep, which stamps the caller's uid as
 * owner when there is one, or reads the items the caller may see through mine and answers them
 * paged by page, matched by match, or wrapped by wrap. Pages count from 1, and a missing or zero
 * pageSize returns every item; for example, pageSize 10 and page 3 over 25 items gives items 20 to
 * 24 with lastPageFlag true. isPublic checks the path's key against a fixed set of paths.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Reply;
import backend.Backend.Route;
import backend.Backend.Store;

/**
 * The route table of the platform stand-in: hand-written handlers for the endpoints whose
 * behaviour a job rests on (login, home, tasks, bidding, cards, routes, messages, uploads, push,
 * telemetry), and for every other DriverService endpoint a generic handler over the store:
 * save keeps the request in a collection and answers true, list and one answer from a collection.
 * Items a user creates carry "owner" (the user's uid) and are listed for that user only.
 */
final class Routes {
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "lsjapi/login/sendverifycode", "lsjapi/login/verifycodelogin", "lsjapi/login/accountlogin",
            "lsjapi/login/openplatlogin", "lsjapi/login/weixinbinding", "lsjapi/login/getcypherkey",
            "lsjapi/login/setpassword", "lsjapi/login/setcypher", "lsjapi/user/sendresetphoneverifycode",
            "lsjapi/user/getchangephonenumtoken", "lsjapi/user/getchangephonenumresult",
            "apppush/register", "apppush/register/userlogout", "apppush/callback",
            "sts/common/regist", "t8/location/accept", "logs",
            "logstores/netmonitorstore/shards/lb", "logstores/nettrackstore/shards/lb", "logstores/usetimestore/shards/lb",
            "logstores/log/shards/lb", "logstores/defaultstore/shards/lb", "files/contract", "files/image", "olddriver/",
            "zview/sync/config", "api/sts/gettokenv2"));

    private static Store store;

    private Routes() {
    }

    static boolean isPublic(String path) {
        return PUBLIC.contains(Backend.key(path));
    }

    // ---- replies ----

    static Reply ok(JsonNode data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    static Reply ok(boolean value) {
        return ok(Backend.NODES.booleanNode(value));
    }

    static Reply ok(String value) {
        return ok(Backend.NODES.textNode(value));
    }

    static Reply fail(int code, String message) {
        Reply r = new Reply();
        r.success = false;
        r.code = code;
        r.message = message;
        return r;
    }

    static Reply raw(JsonNode body) {
        Reply r = new Reply();
        r.raw = body;
        return r;
    }

    /** One page of items: page (or pageNo) counts from 1; lastPageFlag says whether more follow, pageIndex which page this is. */
    static Reply page(Call c, List<ObjectNode> items) {
        int size = c.integer("pageSize", 0);
        int page = Math.max(1, c.integer("page", c.integer("pageNo", 1)));
        ArrayNode out = Backend.NODES.arrayNode();
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        for (int i = from; i < to; i++) {
            out.add(items.get(i));
        }
        Reply r = ok(out);
        r.lastPageFlag = to >= items.size();
        r.pageIndex = page;
        return r;
    }

    // ---- store helpers ----

    /** The collection's items this user may see: the user's own and the platform's (no owner). */
    static List<ObjectNode> mine(Call c, String coll) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : store.where(coll, null, null)) {
            String owner = n.path("owner").asText(null);
            if (owner == null || owner.equals(c.uid())) {
                out.add(n);
            }
        }
        return out;
    }

    static ObjectNode keep(Call c, String coll, String idField, ObjectNode item) {
        if (c.uid() != null && !item.has("owner")) {
            item.put("owner", c.uid());
        }
        return store.put(coll, idField, item);
    }

    /**
     * The first item of the collection that shares an id-like value with the request (a field named
     * id or code, or ending in Id, ID, Code or Gid; a value sent alone under another name is compared
     * with the item's id-like fields), else null.
     */
    static ObjectNode match(Call c, List<ObjectNode> items) {
        ObjectNode req = c.req();
        String v = c.value();
        boolean named = false;
        for (Iterator<String> names = req.fieldNames(); names.hasNext(); ) {
            named |= idLike(names.next());
        }
        for (ObjectNode n : items) {
            Iterator<Map.Entry<String, JsonNode>> it = named ? req.fields() : n.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                String sent = named ? e.getValue().asText() : v;
                JsonNode held = named ? n.path(e.getKey()) : e.getValue();
                if (idLike(e.getKey()) && e.getValue().isValueNode() && sent != null && !sent.isEmpty()
                        && held.isValueNode() && sent.equals(held.asText())) {
                    return n;
                }
            }
        }
        return null;
    }

    private static boolean idLike(String name) {
        return name.equals("id") || name.equals("code") || name.endsWith("Id") || name.endsWith("ID")
                || name.endsWith("Code") || name.endsWith("Gid");
    }

    // ---- generic handlers ----

    static Route save(String coll) {
        return c -> {
            keep(c, coll, "id", c.req());
            return ok(true);
        };
    }

    static Route text(String coll) {
        return c -> ok(keep(c, coll, "id", c.req()).path("id").asText());
    }

    static Route number(String coll) {
        return c -> {
            ObjectNode kept = keep(c, coll, "id", c.req());
            Iterator<JsonNode> values = c.req().elements();
            return ok(values.hasNext() ? values.next() : kept.path("id"));
        };
    }

    static Route list(String coll) {
        return c -> page(c, mine(c, coll));
    }

    /** The item the request names (match); a request that sends nothing asks for the user's (or the platform's) one item. */
    static Route one(String coll) {
        return c -> {
            List<ObjectNode> items = mine(c, coll);
            ObjectNode found = c.fields.isEmpty() ? (items.isEmpty() ? null : items.get(0)) : match(c, items);
            return ok(found != null ? found : Backend.NODES.objectNode());
        };
    }

    /** A wrapper object holding the user's items in listField and their number in countField. */
    static Route wrap(String coll, String listField, String countField) {
        return c -> {
            Reply page = page(c, mine(c, coll));
            ObjectNode o = Backend.NODES.objectNode();
            o.set(listField, page.data);
            if (countField != null) {
                o.put(countField, mine(c, coll).size());
            }
            page.data = o;
            return page;
        };
    }

    static void register(Backend b) {
        store = b.store();
        generic(b);
        Handlers.register(b);
    }

    /** Every other DriverService endpoint, by the type it answers. */
    private static void generic(Backend b) {
        b.on("lsjapi/line/provinces", list("provinces"));  // getSubscribedLineProvinces
        b.on("lsjapi/lawsuit/GetLawSuitContract", one("getlawsuitcontract"));  // getLawSuitContract
        b.on("lsjapi/gps/driverremind", save("driverremind"));  // remindDriver
        b.on("lsjapi/bank/bankcity", list("bankcity"));  // getBankCities
        b.on("lsjapi/lawSuits/areas", list("areas"));  // getLawSuitAreas
        b.on("certifyapi/org/getLa", save("getla"));  // checkOrgLaByEmail
        b.on("certifyApi/ocr/recognizeidcard", one("recognizeidcard"));  // recognizeIdCard
        b.on("certifyapi/org/saveOthers", save("saveothers"));  // saveOtherDocuments
        b.on("lsjapi/feedback/commitfeedback", save("feedback"));  // commitFeedback
        b.on("lsjapi/user/sysConfig", list("sysconfig"));  // getSysConfigItems
        b.on("lsjapi/quote/quoteCheck", one("quotecheck"));  // checkQuote
        b.on("lsjapi/activity/sign", one("sign"));  // signAttendance
        b.on("lsjapi/vehicle/getDriverCertifyInfo", one("getdrivercertifyinfo"));  // getDriverCertifyInfo
        b.on("lsjapi/Paperless/QrCode", one("qrcode"));  // getPaperlessQrCode
        b.on("lsjapi/exception/newexceptionroute", list("newexceptionroute"));  // getNewExceptionRoutes
        b.on("lsjapi/activity/batchsubmitphotoactivity", save("batchsubmitphotoactivity"));  // batchSubmitPhotoActivity
        b.on("certifyAPI/bossAuth/boundCarManage", one("boundcarmanage"));  // getBoundCarManage
        b.on("certifyAPI/bossAuth/boundDriverManage", one("bounddrivermanage"));  // getBoundDriverManage
        b.on("certifyApi/auth/submitDriverData", one("submitdriverdata"));  // submitDriverData
        b.on("lsjapi/exception/freightexceptionpool", one("freightexceptionpool"));  // getFreightExceptionPool
        b.on("lsjapi/collection/paytype", list("paytype"));  // getSupportedPayTypes
        b.on("lsjapi/files/getassumeroleinfo", one("getassumeroleinfo"));  // getPolicyToken
        b.on("certifyapi/org/organizationList", list("orgs"));  // getOrgCertificateList
        b.on("lsjapi/freight/batchsavefreightexception", save("batchsavefreightexception"));  // batchSaveFreightException
        b.on("lsjapi/oil/fuelDetail", one("fuel"));  // getFuelDetail
        b.on("certifyApi/auth/modifyIDCard", save("modifyidcard"));  // modifyIdCard
        b.on("lsjapi/feedback/feedbackchannels", list("feedbackchannels"));  // getFeedbackChannels
        b.on("certifyApi/auth/modifyDrivingLicense", text("modifydrivinglicense"));  // modifyDrivingLicense
        b.on("lsjapi/scenes/scenescertificateflowstatus", list("scenescertificateflowstatus"));  // getScenesCertificateFlowStatus
        b.on("biddingapi/biddingQuote/payDeposit", one("paydeposit"));  // payDeposit
        b.on("certifyAPI/bossAuth/bossVehicleCertifyInfo", one("bossvehiclecertifyinfo"));  // getBossVehicleCertifyInfo
        b.on("lsjapi/feedback/feedbacklistso", list("feedback"));  // getFeedbackList
        b.on("lsjapi/pickupcode/allpickupreceiver", one("allpickupreceiver"));  // getAllPickupReceivers
        b.on("lsjapi/activity/photoactivitydetails", one("photoactivitydetails"));  // getPhotoActivityDetails
        b.on("lsjapi/vehicle/getAppVerify", one("getappverify"));  // getAppVerifyResult
        b.on("lsjapi/vehicle/getCertifyVehicle", list("cars"));  // getCertifiedVehicles
        b.on("lsjapi/workorder/WorkOrderSubmit", save("workorders"));  // submitWorkOrder
        b.on("lsjapi/activity/submitphotoactivity", save("submitphotoactivity"));  // submitPhotoActivity
        b.on("certifyapi/auth/certificateflowstatus", list("certificateflowstatus"));  // getCertificateFlowStatus
        b.on("lsjapi/activity/customizereport", save("customizereport"));  // customizeReport
        b.on("lsjapi/exception/myexceptionlist", list("exceptions"));  // getMyExceptionList
        b.on("lsjapi/activity/confirmshipunit", save("confirmshipunit"));  // confirmShipUnit
        b.on("certifyapi/ocr/recognizeBusinessLicense", one("recognizebusinesslicense"));  // recognizeBusinessLicense
        b.on("certifyAPI/bossAuth/modifyBelongingLicense", save("modifybelonginglicense"));  // modifyBelongingLicense
        b.on("lsjapi/user/getChangePhoneNumResult", one("getchangephonenumresult"));  // getChangePhoneNumResult
        b.on("lsjapi/pickupcode/unBindPickupCode", save("unbindpickupcode"));  // unbindPickupCode
        b.on("certifyapi/auth/fastcertificInfo", one("fastcertificinfo"));  // getFastCertificInfo
        b.on("lsjapi/vehicle/assignvehiclelist", list("cars"));  // getAssignVehicleList
        b.on("lsjapi/activity/freightshipunits", one("freightshipunits"));  // getFreightShipUnits
        b.on("lsjapi/basicData/getCaroptions", one("getcaroptions"));  // getCarOptions
        b.on("lsjapi/task/completedtaskdetails", one("completedtaskdetails"));  // getCompletedTaskDetails
        b.on("lsjapi/task/transferqrcode", one("transferqrcode"));  // getTransferQrCode
        b.on("lsjapi/lawsuits/uploadLa", save("uploadla"));  // uploadLa
        b.on("certifyAPI/bossAuth/boundDriver", save("bounddriver"));  // boundDriver
        b.on("certifyAPI/ocr/recognizeLicensePlate", one("recognizelicenseplate"));  // recognizeLicensePlate
        b.on("lsjapi/collection/cashsettle", one("cashsettle"));  // settleCash
        b.on("lsjapi/user/ResetPhoneNumber", save("resetphonenumber"));  // resetPhoneNumber
        b.on("biddingapi/biddingQuote/assign", save("assign"));  // assignBiddingOrder
        b.on("lsjapi/Paperless/certificatepdf", one("certificatepdf"));  // getPaperlessCertificatePdf
        b.on("lsjapi/freight/batchAmountCalculation", one("batchamountcalculation"));  // batchAmountCalculation
        b.on("certifyAPI/bossAuth/handleBossBoundNew", one("handlebossboundnew"));  // handleBossBound
        b.on("lsjapi/oil/networkCityList", list("networkcitylist"));  // getNetworkCityList
        b.on("certifyapi/orgDriver/driverHandleOrg", save("driverhandleorg"));  // driverHandleOrg
        b.on("certifyapi/orgDriver/orgHandleDriver", save("orgDrivers"));  // orgHandleDriver
        b.on("lsjapi/quote/getordertempleteinfo", one("getordertempleteinfo"));  // getOrderTempleteInfo
        b.on("lsjapi/scanQrCode/scanQrCodeOperation", one("scanqrcodeoperation"));  // operateScanQrCode
        b.on("lsjapi/task/expiredtransferqrcode", save("expiredtransferqrcode"));  // expireTransferQrCode
        b.on("lsjapi/oil/maintainListItem", list("maintainlistitem"));  // getMaintainItems
        b.on("biddingapi/biddingQuote/quoteCheck", one("quotecheck"));  // checkBiddingQuote
        b.on("certifyAPI/bossAuth/relationshipManage", one("relationshipmanage"));  // getRelationshipManage
        b.on("certifyapi/org/handleOrg", save("orgs"));  // handleOrg
        b.on("lsjapi/oil/fuelUpload", save("fuel"));  // uploadFuel
        b.on("certifyapi/orgDriver/orgDriverManage", one("orgdrivermanage"));  // getOrgDriverManage
        b.on("lsjapi/workorder/FuzzySearchWorkOrderList", list("workorders"));  // searchWorkOrders
        b.on("certifyAPI/bossAuth/handleDriverBound", save("handledriverbound"));  // handleDriverBound
        b.on("lsjapi/feedback/additionevaluation", save("additionevaluation"));  // addEvaluation
        b.on("lsjapi/collection/cashpay", save("cashpay"));  // payCash
        b.on("lsjapi/quote/orgCarList", list("orgcarlist"));  // getOrgCarList
        b.on("biddingapi/biddingQuote/driverConfirmFreightFee", save("driverconfirmfreightfee"));  // confirmFreightFee
        b.on("lsjapi/feedback/tasklist", list("tasklist"));  // getFeedbackTaskList
        b.on("certifyApi/auth/submitVehicleData", text("cars"));  // submitVehicleData
        b.on("biddingapi/biddingQuote/assignCheck", one("assigncheck"));  // checkAssign
        b.on("lsjapi/gps/gpstracking", one("gpstracking"));  // getGpsTracking
        b.on("certifyapi/org/organizationInfo", one("orgs"));  // getOrganizationInfo
        b.on("certifyAPI/bossAuth/delVehicle", save("delvehicle"));  // deleteBossVehicle
        b.on("lsjapi/vehicle/getAppBizToken", text("getappbiztoken"));  // getBizToken
        b.on("lsjapi/line/provincesWithCity", list("provinceswithcity"));  // getProvincesWithCity
        b.on("lsjapi/workorder/WorkOrderSave", save("workorders"));  // saveWorkOrder
        b.on("certifyapi/orgDriver/orgDriverList", list("orgDrivers"));  // getOrgDriverList
        b.on("lsjapi/freight/freightsingleconfirm", save("freightsingleconfirm"));  // confirmFreightSingle
        b.on("lsjapi/print/getprintinfo", one("getprintinfo"));  // getPrintInfo
        b.on("certifyApi/auth/modifyGeneralCertificate", save("modifygeneralcertificate"));  // modifyGeneralCertificate
        b.on("certifyapi/org/orgUserManage", one("orgusermanage"));  // getOrgUserManage
        b.on("lsjapi/pickupcode/bindPickupCode", save("bindpickupcode"));  // bindPickupCode
        b.on("lsjapi/lawsuits/resetCreditCardNum", save("resetcreditcardnum"));  // resetCreditCardNum
        b.on("certifyapi/org/saveBusinessLicense", one("savebusinesslicense"));  // saveBusinessLicense
        b.on("lsjapi/oil/fuelList", list("fuel"));  // getFuelList
        b.on("lsjapi/exception/getexceptiontype", one("getexceptiontype"));  // getExceptionTypes
        b.on("lsjapi/quote/axleAndSpecification", one("axleandspecification"));  // getAxleAndSpecification
        b.on("lsjapi/bank/withdraw/getCypherKey", text("getcypherkey"));  // getWithdrawCypherKey
        b.on("lsjapi/freight/freightCountActivityInfo", one("freightcountactivityinfo"));  // getFreightCountActivityInfo
        b.on("lsjapi/quote/orgDriverList", list("orgDrivers"));  // getQuoteOrgDrivers
        b.on("lsjapi/activity/locationShipUnitList", one("locationshipunitlist"));  // getLocationShipUnits
        b.on("lsjapi/scenes/scenescertificInfo", one("scenescertificinfo"));  // getScenesCertificInfo
        b.on("lsjapi/activity/activityshipunits", one("activityshipunits"));  // getActivityShipUnits
        b.on("certifyapi/auth/usercertificInfo", one("usercertificinfo"));  // getUserCertificateInfo
        b.on("lsjapi/activity/sdkreport", save("sdkreport"));  // reportSdk
        b.on("lsjapi/user/getChangePhoneNumToken", one("getchangephonenumtoken"));  // getChangePhoneNumToken
        b.on("lsjapi/oil/repairUpload", save("repair"));  // uploadRepair
        b.on("biddingapi/biddingQuote/createEvaluate", save("createevaluate"));  // createEvaluate
        b.on("lsjapi/feedback/feedbackrecord", one("feedback"));  // getFeedbackRecord
        b.on("lsjapi/collection/payInfo", one("payinfo"));  // getPayInfo
        b.on("lsjapi/collection/getpaystatus", save("getpaystatus"));  // getPayStatus
        b.on("lsjapi/Paperless/SignInfo", one("signinfo"));  // getPaperlessSignInfo
        b.on("lsjapi/takingnumber/takingnumberdetail", one("takingnumberdetail"));  // getTakingNumberDetail
        b.on("lsjapi/gps/driverposition", c -> ok(match(c, mine(c, "driverposition"))));  // getDriverPosition: no data without a position
        b.on("lsjapi/exception/uploadexceptionreportwatermark", save("exceptions"));  // uploadExceptionReport
        b.on("lsjapi/Paperless/RefreshSign", one("refreshsign"));  // refreshPaperlessSign
        b.on("lsjapi/oil/repairListItem", list("repairlistitem"));  // getRepairListItems
        b.on("certifyApi/ocr/recognizeDriverLicense", one("recognizedriverlicense"));  // recognizeDriverLicense
        b.on("lsjapi/Paperless/sign", save("sign"));  // signPaperless
        b.on("lsjapi/takingnumber/takingnumber", one("takingnumber"));  // takeNumber
        b.on("lsjapi/freight/deletebatchfreightexception", save("deletebatchfreightexception"));  // deleteBatchFreightException
        b.on("lsjapi/freight/freightbaseactivitylist", one("freightbaseactivitylist"));  // getFreightBaseActivities
        b.on("lsjapi/freight/confirmFreightCountActivity", save("confirmfreightcountactivity"));  // confirmFreightCountActivity
        b.on("lsjapi/workorder/WorkOrderDetail", one("workorders"));  // getWorkOrderDetail
        b.on("certifyapi/orgDriver/myOrgList", one("myorglist"));  // getMyOrgList
        b.on("lsjapi/user/checkCancelAccount", list("checkcancelaccount"));  // checkCancelAccount
        b.on("lsjapi/user/sendCancelAccountCode", text("sendcancelaccountcode"));  // sendCancelAccountCode
        b.on("lsjapi/lawsuits/orgHasRegisteredCa", save("orghasregisteredca"));  // checkOrgRegisteredCa
        b.on("certifyapi/org/orgUserList", list("orgUsers"));  // getOrgUserList
        b.on("lsjapi/oil/repairList", list("repair"));  // getRepairList
        b.on("lsjapi/bank/withdraw/setPassword", text("setpassword"));  // setWithdrawPassword
        b.on("certifyapi/auth/myCarList", list("cars"));  // getMyCarList
        b.on("certifyApi/auth/modifyDriverLicense", save("modifydriverlicense"));  // modifyDriverLicense
        b.on("certifyApi/ocr/recognizeDrivingLicenseFull", one("recognizedrivinglicensefull"));  // recognizeDrivingLicenseFull
        b.on("lsjapi/oil/networkList", list("networklist"));  // getNetworkList
        b.on("lsjapi/freight/freightBatchConfirm", save("freightbatchconfirm"));  // confirmFreightBatch
        b.on("lsjapi/user/SendResetPhoneVerifyCode", text("sendresetphoneverifycode"));  // sendResetPhoneVerifyCode
        b.on("lsjapi/line/subscribe", save("subscribe"));  // subscribeLine
        b.on("lsjapi/quote/ordertempletecreate", save("ordertempletecreate"));  // createOrderTemplete
        b.on("lsjapi/bank/paymentBillList", list("paymentbilllist"));  // getPaymentBillList
        b.on("lsjapi/bank/banklist", list("banklist"));  // getBankList
        b.on("certifyapi/org/saveLegal", save("savelegal"));  // saveLegal
        b.on("lsjapi/task/changecarrier", save("changecarrier"));  // changeCarrier
        b.on("lsjapi/task/taskcarrierinfo", one("taskcarrierinfo"));  // getTaskCarrierInfo
        b.on("lsjapi/contract/contractmanager", list("contracts"));  // getContractList
        b.on("lsjapi/freight/isinfenceradius", save("isinfenceradius"));  // isInFenceRadius
        b.on("lsjapi/exception/myexceptiondetails", one("exceptions"));  // getMyExceptionDetails
        b.on("lsjapi/line/list", list("list"));  // getSubscribedLines
        b.on("lsjapi/pickupcode/getOrderListByReceiver", one("getorderlistbyreceiver"));  // getOrderListByReceiver
        b.on("certifyAPI/ocr/recognizeBankCard", one("recognizebankcard"));  // recognizeBankCard
        b.on("lsjapi/bank/paymentBillDetail", one("paymentbilldetail"));  // getPaymentBillDetail
        b.on("certifyapi/auth/modifyCardPhoto", save("modifycardphoto"));  // modifyCardPhoto
        b.on("lsjapi/oil/repairDetail", one("repair"));  // getRepairDetail
        b.on("certifyapi/org/handleOrgUser", save("orgUsers"));  // handleOrgUser
        b.on("lsjapi/user/cancelAccount", save("cancelaccount"));  // cancelAccount
        b.on("biddingapi/biddingQuote/axleAndSpecConfig", one("axleandspecconfig"));  // getAxleAndSpecConfig
        b.on("certifyAPI/bossAuth/addSelfVehicleToBoss", save("addselfvehicletoboss"));  // addSelfVehicleToBoss
        b.on("certifyAPI/bossAuth/bossCertificateflowStatus", list("bosscertificateflowstatus"));  // getBossCertificateFlowStatus
        b.on("certifyAPI/bossAuth/bossCertifyInfo", one("bosscertifyinfo"));  // getBossCertifyInfo
        b.on("lsjapi/bank/orderAndWaybillList", list("orderandwaybilllist"));  // getOrderAndWaybillList
        b.on("lsjapi/takingnumber/cancelnumber", save("cancelnumber"));  // cancelTakingNumber
        b.on("lsjapi/collection/getpayurl", one("getpayurl"));  // getPayUrl
        b.on("lsjapi/login/setCypher", save("setcypher"));  // setCypher
        b.on("lsjapi/lawsuits/orgCaPreview", one("orgcapreview"));  // getOrgCaPreview
    }
}
