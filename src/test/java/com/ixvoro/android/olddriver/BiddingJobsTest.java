/*
 * Robolectric tests that walk a logged-in driver through the bidding screens. Each test seeds the
 * backend store with JSON records, then taps views, popups and dialogs, and checks toasts, list
 * counts and the records the screens sent back. The helpers lay every RecyclerView out at a fixed
 * 1080x1920 before looking up a row, because only rows that have been laid out have view holders.
 * The backend store is shared across tests. The @Before method empties the collections drivers
 * write to, and tests that change anything else undo it themselves, in a finally block or at their
 * end.
 */
package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.bid.search.SearchDriverActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Bidding (jobs 37-43), each from where a logged-in driver starts it. */
@RunWith(RobolectricTestRunner.class)
public class BiddingJobsTest extends AppRun {
    /**
     * Job 37: the bidding tab opens on the goods hall, listing the orders open for quotes, the latest published first; the filter
     * narrows them by bid mode or goods type; the exclusive tab lists the orders on the subscribed route chosen, whose ends
     * are cities or provinces.
     */
    @Test
    public void biddingTab() throws Exception {
        // Adds a third order, Q2003, to the hall: an express (快运) order with bidMode 2, which is
        // what the filters below are expected to single out.
        backend.store().put("orders", "quoteId", json("{\"quoteId\":\"Q2003\",\"roundsId\":\"R1\",\"publishTime\":\"2024-04-30 08:00\","
                + "\"quoteOrderMain\":{\"businessType\":\"快运\",\"originCity\":\"苏州市\",\"destCity\":\"宁波市\",\"bidMode\":2}}"));
        MainActivity main = bidTab();
        MyRecyclerView goods = main.findViewById(R.id.fragment_bid_goods_recycle);
        // Three rows: Q2003 plus the two orders already in the store, Q2001 and Q2002, which the
        // other tests use.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertTrue(texts(row(goods, 0)).contains("合肥市"));
        View sort = main.findViewById(R.id.llGoodsOrder);  // the sort control shows the order in use, and the one chosen
        // Each expected text ends with a newline, the form in which the texts helper reports the
        // control's text.
        assertEquals("发布时间\n", texts(sort));
        sort.performClick();
        idle();
        // The sort popup is read through the application's latest popup window, so it must have
        // been shown by the idle above; row 1 is 装车时间, as the next assertion shows.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.recyclerView, 1);
        assertEquals("装车时间\n", texts(sort));
        filter(main, R.id.fragment_bid_type_recycleView, 2);  // 一口价
        // Only one order is left under 一口价, which fits Q2003 being the only order seeded with
        // bidMode 2.
        assertEquals(1, goods.getAdapter().getItemCount());
        filter(main, R.id.fragment_bid_type_recycleView, 0);  // 全部
        assertEquals(3, goods.getAdapter().getItemCount());
        filter(main, R.id.fragment_bid_good_type_recycleView, 2);  // 快运
        assertEquals(1, goods.getAdapter().getItemCount());
        assertTrue(texts(row(goods, 0)).contains("宁波市"));

        // Two routes for driver 10001: RT1 runs city to city, RT2 province to province. Together
        // they cover both kinds of route end the exclusive tab must match.
        backend.store().put("routes", "routeId", json("{\"routeId\":\"RT1\",\"originCityList\":[\"上海市\"],\"destCityList\":[\"杭州市\"],\"owner\":\"10001\"}"));
        backend.store().put("routes", "routeId", json("{\"routeId\":\"RT2\",\"originCityList\":[\"江苏省\"],\"destCityList\":[\"安徽省\"],\"owner\":\"10001\"}"));
        main.findViewById(R.id.fragment_goodsTv_exclusive).performClick();
        idle();
        // The list is looked up again after the tab switch, so the count below reads whichever
        // list now carries this id.
        goods = main.findViewById(R.id.fragment_bid_goods_recycle);
        assertEquals(2, goods.getAdapter().getItemCount());
        main.findViewById(R.id.fragment_bid_goods_common_route).performClick();
        idle();
        // Route row 1 narrows the list to one order whose row mentions 杭州市, which matches RT1 (上海市
        // to 杭州市).
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.recyclerView, 1);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertTrue(texts(row(goods, 0)).contains("杭州市"));
        // The orders collection is not emptied before each test, so Q2003 is taken out here to
        // keep it from showing in later tests.
        backend.store().remove("orders", "quoteId", "Q2003");
    }

    /** Job 37: a filter chosen after the hall's second page has loaded lists the filtered orders from their first page. */
    @Test
    public void filterAfterLoadingMore() throws Exception {
        // Fifty extra orders, Q3100 to Q3149 (i=0 gives "Q3"+100, i=49 gives "Q3"+149), all
        // published earlier than Q2003.
        for (int i = 0; i < 50; i++) {
            backend.store().put("orders", "quoteId", json("{\"quoteId\":\"Q3" + (100 + i) + "\",\"roundsId\":\"R1\",\"publishTime\":\"2024-04-01 08:00\","
                    + "\"quoteOrderMain\":{\"businessType\":\"整车\",\"originCity\":\"上海市\",\"destCity\":\"杭州市\",\"bidMode\":1}}"));
        }
        backend.store().put("orders", "quoteId", json("{\"quoteId\":\"Q2003\",\"roundsId\":\"R1\",\"publishTime\":\"2024-04-30 08:00\","
                + "\"quoteOrderMain\":{\"businessType\":\"快运\",\"originCity\":\"苏州市\",\"destCity\":\"宁波市\",\"bidMode\":2}}"));
        // The finally block removes all 51 added orders even when an assertion fails, because
        // orders outlive the test.
        try {
            MainActivity main = bidTab();
            MyRecyclerView goods = main.findViewById(R.id.fragment_bid_goods_recycle);
            // The first page holds 50 rows, although the store now has 53 orders (51 added plus
            // Q2001 and Q2002).
            assertEquals(50, goods.getAdapter().getItemCount());
            // The list needs a size before it can scroll, and scrolling to the last row is what
            // asks for the next page.
            layout(goods.getRecyclerView());
            goods.getRecyclerView().smoothScrollToPosition(49);
            // Runs 5 seconds of simulated main-looper time, so the scroll and the second page's
            // load finish before counting. 50 + 3 remaining gives 53.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(53, goods.getAdapter().getItemCount());
            // Filtering after the second page must reload from page one, giving 1 row rather than
            // a stale or appended count.
            filter(main, R.id.fragment_bid_good_type_recycleView, 2);  // 快运
            assertEquals(1, goods.getAdapter().getItemCount());
            assertTrue(texts(row(goods, 0)).contains("宁波市"));
        } finally {
            for (int i = 0; i < 50; i++) {
                backend.store().remove("orders", "quoteId", "Q3" + (100 + i));
            }
            backend.store().remove("orders", "quoteId", "Q2003");
        }
    }

    /** Job 38: an order's detail takes a quote: an empty amount is refused, a typed one is kept as my quote and the bid tab turns to my quotes. */
    @Test
    public void bidOrderDetailQuote() throws Exception {
        // Sets up Q2001's detail with a single 报价 button and no bidding scheme.
        detail("Q2001", "{\"label\":\"报价\",\"value\":\"Quote\"}", null);
        MainActivity main = bidTab();
        Activity detail = openOrder(main, 1);
        // Button 0 is the only one, 报价, which opens the quote popup.
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming with the amount still empty must be refused with a toast, and no request is
        // sent.
        popup.findViewById(R.id.pop_window_quote_btn_confirm).performClick();
        assertEquals("请输入报价金额", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.pop_window_quote_money)).setText("1700");
        ((EditText) popup.findViewById(R.id.pop_window_quote_rate)).setText("10");
        popup.findViewById(R.id.pop_window_quote_btn_confirm).performClick();
        idle();
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        // The quote is stored under Q2001 with the typed amount and owner 10001, the logged-in
        // driver's id used in every seeded record.
        ObjectNode quote = backend.store().find("quotes", "quoteId", "Q2001");
        assertEquals(1700.0, quote.path("quote").asDouble(), 0);
        assertEquals("10001", quote.path("owner").asText());
        // A second idle lets the bid tab turn to my quotes, whose list is then present in the main
        // activity.
        idle();
        assertTrue(main.findViewById(R.id.fragment_finish_bid_recycle) != null);
    }

    /** Job 38: a quote form closed unsent leaves the order open when its bidding time runs out and the detail reloads. */
    @Test
    public void quoteFormClosedUnsent() throws Exception {
        // The bidding scheme's countdown is 2 seconds, so the 3 seconds idled below outlast it.
        detail("Q2001", "{\"label\":\"报价\",\"value\":\"Quote\"}", "{\"countdownSeconds\":2}");
        Activity detail = openOrder(bidTab(), 1);
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        // Dismissing the popup closes the form without sending it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // When the countdown ends and the detail reloads, the screen stays open.
        assertFalse(detail.isFinishing());
    }

    /** Job 38, the forms ask what they show: a type-0 order's quote takes no oil-card rate; taking an order needs a plate picked. */
    @Test
    public void quoteFormsAskWhatTheyShow() throws Exception {
        // Two buttons: 报价 at position 0 and 我要接单 at position 1.
        detail("Q2001", "{\"label\":\"报价\",\"value\":\"Quote\"},{\"label\":\"我要接单\",\"value\":\"acceptOrder\"}", null);
        ((ObjectNode) backend.store().find("orderDetails", "quoteId", "Q2001").path("orderInfo")).put("type", 0);
        // The type is changed to 0 in the stored detail before the order is opened, so the screen
        // reads the changed value.
        Activity detail = openOrder(bidTab(), 1);
        click(detail, R.id.activity_bid_detail_btn_recycleView, 1);
        // Confirming the accept form with no plate picked must be refused.
        detail.findViewById(R.id.activity_bid_order_detail_money_sureBtn).performClick();
        assertEquals("请选择车牌号", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For a type-0 order the oil-card rate row is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.pop_window_quote_rateRl).getVisibility());
        ((EditText) popup.findViewById(R.id.pop_window_quote_money)).setText("1700");
        // Only the amount is typed, so the quote succeeding shows that the rate is not required
        // for this type.
        popup.findViewById(R.id.pop_window_quote_btn_confirm).performClick();
        idle();
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 38: a bulk order (type 3) that I have not quoted yet opens its detail in full. */
    @Test
    public void bulkOrderBeforeMyQuote() throws Exception {
        // Built by hand instead of with detail(): a type-3 order with shipUnits and bulkOrderInfo,
        // and no quotedInfo, checkInfo or buttons, since this driver has not quoted yet.
        backend.store().put("orderDetails", "quoteId", json("{\"quoteId\":\"Q2001\",\"shipUnits\":{\"name\":\"煤炭\"},"
                + "\"orderInfo\":{\"roundsId\":\"R1\",\"status\":0,\"type\":3,\"statusDesc\":\"报价中\",\"code\":\"DD2001\"},"
                + "\"bulkOrderInfo\":{\"bulkCargoPrice\":\"120\",\"bulkCargoPriceSuffix\":\"元/吨\",\"restCargoVolume\":\"30\",\"restCargoVolumeSuffix\":\"吨\"}}"));
        Activity detail = openOrder(bidTab(), 1);
        // The screen's description doubles as the failure message. The price must show joined to
        // its suffix ("120" + "元/吨") next to the order code.
        assertTrue(describe(detail), describe(detail).contains("120元/吨") && describe(detail).contains("DD2001"));
    }

    /** Job 38: "选择车挂" assigns a vehicle: the check questions a plate that is not one of my cars; one of mine is assigned. */
    @Test
    public void assignVehicle() throws Exception {
        // Seeds a single 选择车挂 button. The quote's license is then set to a plate the driver does
        // not own yet, since cars is emptied before each test.
        detail("Q2001", "{\"label\":\"选择车挂\",\"value\":\"SelectVehicle\"}", null);
        ((ObjectNode) backend.store().find("orderDetails", "quoteId", "Q2001").path("quotedInfo")).put("license", "沪A54321");
        Activity detail = openOrder(bidTab(), 1);
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        // Confirming sends the vehicle check for 沪A54321, which is not among the driver's cars, so
        // a dialog asks about it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_window_quote_btn_confirm).performClick();
        idle();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该车辆不属于您或您的企业", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        // The car is added before the dialog is answered, so the second confirm finds it among the
        // driver's cars.
        backend.store().put("cars", "id", json("{\"id\":\"V21\",\"license\":\"沪A54321\",\"owner\":\"10001\"}"));
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The vehicle popup is still the latest one, so confirming again retries the check and
        // then the assignment.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_window_quote_btn_confirm).performClick();
        idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The assignment record for Q2001 carries the plate that was checked.
        assertEquals("沪A54321", backend.store().find("assign", "quoteId", "Q2001").path("license").asText());
    }

    /** Job 38: a scanned order template is taken with one of my vehicles: the check passes while the platform holds the template. */
    @Test
    public void orderTemplate() throws Exception {
        // This flow starts from a scanned template, not the bid tab, so the test logs in directly.
        logIn();
        // Template TP1, with the lockVersion, cargo and the two ends that the template detail
        // reads.
        backend.store().put("getordertempleteinfo", "templateCode", json("{\"templateCode\":\"TP1\",\"lockVersion\":1,\"cargoType\":\"钢材\","
                + "\"weight\":\"20\",\"volume\":\"30\",\"srcProvince\":\"上海市\",\"srcCity\":\"上海市\",\"destProvince\":\"浙江省\",\"destCity\":\"杭州市\"}"));
        // V38 is the only car of driver 10001, so it is item 0 of the car list below.
        backend.store().put("cars", "id", json("{\"id\":\"V38\",\"license\":\"沪A38383\",\"owner\":\"10001\"}"));
        QuotedDetailActivity.startWithTemplate("TP1");
        Activity detail = nextScreen();
        idle();
        // The template detail offers 我要接单 as button 0, which opens the form with the car field and
        // the confirm button.
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);  // 我要接单
        // Tapping the car field opens a list dialog of the driver's cars; item 0 picks V38.
        detail.findViewById(R.id.activity_bid_order_detail_carEditTv).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        detail.findViewById(R.id.activity_bid_order_detail_money_sureBtn).performClick();
        idle();
        assertEquals(describe(detail), "接单成功！请前往任务列表查看", ShadowToast.getTextOfLatestToast());
        // The created order's license must equal the plate shown in the car field after picking.
        assertEquals(((TextView) detail.findViewById(R.id.activity_bid_order_detail_carEditTv)).getText().toString(),
                backend.store().find("ordertempletecreate", "templateCode", "TP1").path("license").asText());
    }

    /** Job 38: "取消报价" on an order of my quotes takes the quote back. */
    @Test
    public void cancelQuote() throws Exception {
        // An existing quote of Q2001 by this driver, so the order shows under my quotes.
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2001\",\"roundsId\":\"R1\",\"quote\":2500,\"owner\":\"10001\"}"));
        detail("Q2001", "{\"label\":\"取消报价\",\"value\":\"Cancel\"}", null);
        MainActivity main = bidTab();
        // This tab switches the bid screen to my quotes.
        main.findViewById(R.id.fragment_bidTv).performClick();
        idle();
        RecyclerView quoted = ((MyRecyclerView) main.findViewById(R.id.fragment_finish_bid_recycle)).getRecyclerView();
        layout(quoted);
        quoted.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = nextScreen();
        idle();
        // Button 0 is the only one, 取消报价.
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        idle();
        assertEquals("取消报价成功", ShadowToast.getTextOfLatestToast());
        // Cancelling removes the quote record itself.
        assertTrue(backend.store().find("quotes", "quoteId", "Q2001") == null);
    }

    /** Job 38: a driver who leaves the order detail before 评价 or 取消报价 is answered has it sent, and the screen left says no more. */
    @Test
    public void leavingOrderDetailBeforeItsAnswer() throws Exception {
        // One quote by this driver, so my quotes lists Q2001 at row 0 in both rounds.
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2001\",\"roundsId\":\"R1\",\"quote\":2500,\"owner\":\"10001\"}"));
        MainActivity main = bidTab();
        main.findViewById(R.id.fragment_bidTv).performClick();
        idle();
        for (String button : new String[]{"Evaluate", "Cancel"}) {
            // Each round rewrites Q2001's detail with a single button whose label and value are
            // the round's name, "Evaluate" or "Cancel".
            detail("Q2001", "{\"label\":\"" + button + "\",\"value\":\"" + button + "\"}", null);
            // An empty list of evaluation points, so the evaluation form can be saved without
            // filling anything in.
            backend.store().find("orderDetails", "quoteId", "Q2001").set("evaluateInfo", json("{\"evaluatePoints\":[]}"));
            RecyclerView quoted = ((MyRecyclerView) main.findViewById(R.id.fragment_finish_bid_recycle)).getRecyclerView();
            layout(quoted);
            Thread.sleep(600);  // a user's pause between taps: the row drops a tap within 500 ms of the last
            quoted.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The detail is built through an ActivityController, so the test can pause, stop and
            // destroy it before the request's answer is processed.
            org.robolectric.android.controller.ActivityController<QuotedDetailActivity> screen = org.robolectric.Robolectric.buildActivity(
                    QuotedDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            idle();
            // Evaluate opens a form whose save sends the evaluation; Cancel sends at once.
            item(screen.get().getWindow().getDecorView(), R.id.activity_bid_detail_btn_recycleView, 0).performClick();
            if (button.equals("Evaluate")) {
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.fragment_order_evaluation_btn_save).performClick();
            }
            // The toast count is taken before the screen is destroyed. After the answer is
            // processed it must be unchanged, and the round's name is the failure message.
            int toasts = ShadowToast.shownToastCount();
            screen.pause().stop().destroy();
            idle();
            assertEquals(button, toasts, ShadowToast.shownToastCount());
        }
        // Both requests reached the backend even though their screens were gone: the evaluation is
        // stored and the quote is removed.
        assertEquals("Q2001", backend.store().find("createevaluate", "quoteId", "Q2001").path("quoteId").asText());
        assertTrue(backend.store().find("quotes", "quoteId", "Q2001") == null);
    }

    /** Job 38: a driver who picks a plate on the quote form and leaves before its axles are answered: the form left is not filled. */
    @Test
    public void leavingQuoteFormBeforeItsAxles() throws Exception {
        detail("Q2001", "{\"label\":\"报价\",\"value\":\"Quote\"}", null);
        ((ObjectNode) backend.store().find("orderDetails", "quoteId", "Q2001").path("quotedInfo")).put("carAxleFlag", true);
        // The car record stores its plate under licensePlate. The axle record below is keyed by
        // that plate.
        backend.store().put("cars", "id", json("{\"id\":\"V35\",\"licensePlate\":\"沪A35353\",\"owner\":\"10001\"}"));
        backend.store().put("axleandspecification", "id", json("{\"id\":\"沪A35353\",\"axle\":6,\"specification\":\"高栏\"}"));
        // Row 1 is tapped directly, and the started detail is built through a controller so it can
        // be destroyed mid-request.
        row(bidTab().findViewById(R.id.fragment_bid_goods_recycle), 1).performClick();
        org.robolectric.android.controller.ActivityController<QuotedDetailActivity> screen = org.robolectric.Robolectric.buildActivity(
                QuotedDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        click(screen.get(), R.id.activity_bid_detail_btn_recycleView, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The grab-car button opens a list dialog of the driver's cars; picking item 0 asks for
        // that plate's axles.
        popup.findViewById(R.id.pop_window_quote_grab_car).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The screen is destroyed before idling, so the axle answer arrives after the form is
        // gone.
        screen.pause().stop().destroy();
        idle();
        assertEquals("", ((TextView) popup.findViewById(R.id.activity_bid_order_detail_car_axleTv)).getText().toString());
        // This collection is not emptied before each test, so the record is removed here.
        backend.store().remove("axleandspecification", "id", "沪A35353");
    }

    /**
     * Job 39: "my quotes" lists the orders I quoted, the latest quote first, or by 装车时间 the earliest loading; the status filter
     * keeps those whose quote is in that state.
     */
    @Test
    public void myQuotes() throws Exception {
        // Q2002 is quoted later (05-02) than Q2001 (05-01), so it comes first by quote time, and
        // its row mentions 合肥市.
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2002\",\"roundsId\":\"R1\",\"quote\":2500,\"owner\":\"10001\",\"quoteTime\":\"2024-05-02 10:00\"}"));
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2001\",\"roundsId\":\"R1\",\"quote\":1700,\"status\":2,\"owner\":\"10001\",\"quoteTime\":\"2024-05-01 09:30\"}"));
        // Loading times are the other way round: Q2001 loads on 05-03, before Q2002 on 05-04.
        // Sorting by 装车时间 therefore puts Q2001's 杭州市 row first.
        backend.store().find("orders", "quoteId", "Q2001").put("loadingTime", "2024-05-03 08:00");
        backend.store().find("orders", "quoteId", "Q2002").put("loadingTime", "2024-05-04 08:00");
        MainActivity main = bidTab();
        main.findViewById(R.id.fragment_bidTv).performClick();
        idle();
        MyRecyclerView list = main.findViewById(R.id.fragment_finish_bid_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("合肥市"));
        View status = main.findViewById(R.id.fragment_bid_goods_status);  // the status filter shows its value, and the one chosen
        ((View) status.getParent()).findViewById(R.id.fragment_bid_goods_order).performClick();
        idle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.recyclerView, 1);  // 装车时间
        assertTrue(texts(row(list, 0)).contains("杭州市"));
        assertEquals("全部状态\n", texts(status));
        status.performClick();
        idle();
        // Status row 1 is 竞价中. It keeps one row, the 合肥市 one, so Q2001, whose quote has status 2,
        // is left out.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.recyclerView, 1);
        assertEquals("竞价中\n", texts(status));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("合肥市"));
    }

    /** Job 39: a quoted row's 选择车挂 assigns the quote's vehicle, its 修改报价 sends the changed quote. */
    @Test
    public void myQuotesActions() throws Exception {
        // The quote carries an oil rate and a plate that is one of the driver's cars, so both
        // actions have what they need.
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2002\",\"roundsId\":\"R1\",\"quote\":2500,\"oilRate\":10,\"license\":\"沪A54321\",\"owner\":\"10001\"}"));
        backend.store().put("cars", "id", json("{\"id\":\"V21\",\"license\":\"沪A54321\",\"owner\":\"10001\"}"));
        ObjectNode order = (ObjectNode) backend.store().find("orders", "quoteId", "Q2002").path("quoteOrderMain");
        // The array is wrapped in an object and taken out with get("b") because json() casts its
        // result to ObjectNode. The buttons are set on the stored order, which is not emptied
        // before each test, hence the finally block.
        order.set("buttonList", json("{\"b\":[{\"label\":\"选择车挂\",\"value\":\"SelectVehicle\"},{\"label\":\"修改报价\",\"value\":\"ModifyQuote\"}]}").get("b"));
        try {
            MainActivity main = bidTab();
            main.findViewById(R.id.fragment_bidTv).performClick();
            idle();
            RecyclerView quoted = ((MyRecyclerView) main.findViewById(R.id.fragment_finish_bid_recycle)).getRecyclerView();
            layout(quoted);
            // recycleViewBtn is the row's own button list: position 0 is 选择车挂, position 1 is 修改报价.
            click(quoted.findViewHolderForAdapterPosition(0).itemView, R.id.recycleViewBtn, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_window_quote_btn_confirm).performClick();
            idle();
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            assertEquals("沪A54321", backend.store().find("assign", "quoteId", "Q2002").path("license").asText());
            // Row 0 is laid out and looked up afresh rather than reusing the holder from before
            // the assignment.
            layout(quoted);
            click(quoted.findViewHolderForAdapterPosition(0).itemView, R.id.recycleViewBtn, 1);
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) popup.findViewById(R.id.pop_window_quote_money)).setText("2400");
            popup.findViewById(R.id.pop_window_quote_btn_confirm).performClick();
            idle();
            assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
            // The same quote record now holds the changed amount, 2500 → 2400.
            assertEquals(2400.0, backend.store().find("quotes", "quoteId", "Q2002").path("quote").asDouble(), 0);
        } finally {
            order.remove("buttonList");
        }
    }

    /** Job 39: when a quoted order comes to offer an action, my quotes show its button once they reload. */
    @Test
    public void myQuotesShowNewButtons() throws Exception {
        // A quote with no buttons on its order, so the row's button bar starts hidden.
        backend.store().put("quotes", "id", json("{\"quoteId\":\"Q2002\",\"roundsId\":\"R1\",\"quote\":2500,\"owner\":\"10001\"}"));
        ObjectNode order = (ObjectNode) backend.store().find("orders", "quoteId", "Q2002").path("quoteOrderMain");
        try {
            MainActivity main = bidTab();
            main.findViewById(R.id.fragment_bidTv).performClick();
            idle();
            MyRecyclerView list = main.findViewById(R.id.fragment_finish_bid_recycle);
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.llQuotedButton).getVisibility());
            // A button is added to the order only after the list has loaded. The row stays hidden
            // until the list reloads.
            order.set("buttonList", json("{\"b\":[{\"label\":\"支付保证金\",\"value\":\"PayDeposit\"}]}").get("b"));
            ((View) main.findViewById(R.id.fragment_bid_goods_status).getParent()).findViewById(R.id.fragment_bid_goods_order).performClick();
            idle();
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.recyclerView, 1);  // 装车时间
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llQuotedButton).getVisibility());
        } finally {
            order.remove("buttonList");
        }
    }

    /** Job 40: the detail's deposit button opens the payment; paying opens an unpaid deposit payment. */
    @Test
    public void payBidDeposit() throws Exception {
        // Deposit scheme: 500 for deposit D1, with a 600-second countdown that does not run out
        // during the test.
        detail("Q2002", "{\"label\":\"支付保证金\",\"value\":\"PayDeposit\"}",
                "{\"depositVal\":\"500\",\"depositId\":\"D1\",\"countdownSeconds\":600}");
        Activity detail = openOrder(bidTab(), 0);
        click(detail, R.id.activity_bid_detail_btn_recycleView, 0);
        Activity pay = nextScreen();
        idle();
        // Paying creates a deposit record keyed by the round, R1, of type 2, and leaves it unpaid.
        pay.findViewById(R.id.activity_deposit_pay_btn_collect).performClick();
        idle();
        ObjectNode payment = backend.store().find("deposits", "roundsId", "R1");
        assertEquals(2, payment.path("type").asInt());
        assertFalse(payment.path("paid").asBoolean());
        // The payment app cannot be opened in the test environment, so the screen reports it while
        // the record stays unpaid.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    /** Job 41: from the goods hall's route manager, a new route from a picked city is kept as mine. */
    @Test
    public void subscribedRoutes() {
        MainActivity main = bidTab();
        main.findViewById(R.id.fragment_bid_goods_manager_route).performClick();
        Activity routes = nextScreen();
        idle();
        routes.findViewById(R.id.activity_route_manage_add).performClick();
        Activity add = nextScreen();
        idle();
        // Item 0 of the start list adds its city, which the stored route shows is 上海市.
        item(add.getWindow().getDecorView(), R.id.activity_add_route_start_recycle, 0).findViewById(R.id.view_add_route_add).performClick();
        add.getWindow().getDecorView().findViewWithTag("submit").performClick();
        add.findViewById(R.id.activity_add_route_submit).performClick();
        idle();
        // The route is found by owner, which works because routes are emptied before each test.
        ObjectNode route = backend.store().find("routes", "owner", "10001");
        assertEquals("上海市", route.path("originCityList").get(0).asText());
        // Submitting closes the add screen once the route is kept.
        assertTrue(add.isFinishing());
    }

    /** Job 42: from home's line subscription, a picked province becomes a subscribed line, and the list shows it with the lines left. */
    @Test
    public void lineSubscription() {
        // This flow starts from home, not the bid tab, so the test logs in and opens the main
        // screen itself.
        logIn();
        open(MainActivity.class).findViewById(R.id.fragment_first_route).performClick();
        Activity screen = nextScreen();
        idle();
        screen.findViewById(R.id.route_subscription_add_btn).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming before picking a province must be refused.
        popup.findViewById(R.id.choose_province_confirm_btn).performClick();
        assertEquals("请选择始发省", ShadowToast.getTextOfLatestToast());
        // The province list reacts to touches rather than clicks, so tap() sends a down and an up;
        // row 1 is 浙江省.
        tap(popup.findViewById(R.id.choose_province_recycler_view), 1);
        popup.findViewById(R.id.choose_province_confirm_btn).performClick();
        idle();
        assertEquals("订阅线路成功", ShadowToast.getTextOfLatestToast());
        assertEquals("浙江省", backend.store().find("lines", "owner", "10001").path("originProv").asText());
        assertTrue(describe(screen).contains("浙江省"));
        screen.findViewById(R.id.route_subscription_add_btn).performClick();
        idle();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A second province, row 2. After it the screen reports how many lines remain, shown by
        // the text asserted below.
        tap(popup.findViewById(R.id.choose_province_recycler_view), 2);
        popup.findViewById(R.id.choose_province_confirm_btn).performClick();
        idle();
        assertTrue(describe(screen), describe(screen).contains("您还可以订阅1条线路，取消订阅请联系客服！"));
    }

    /** Job 43: searching the org's drivers by name lists the match; picking it returns it to the caller. */
    @Test
    public void searchDriver() throws Exception {
        // Two drivers of the same org. Only 李师傅 contains "李", so the search lists one row.
        backend.store().put("orgDrivers", "userId", json("{\"userId\":\"10002\",\"name\":\"李师傅\",\"phone\":\"13800000002\",\"owner\":\"10001\"}"));
        backend.store().put("orgDrivers", "userId", json("{\"userId\":\"10003\",\"name\":\"王师傅\",\"phone\":\"13800000003\",\"owner\":\"10001\"}"));
        logIn();
        // The search type extra is set to 1 on the intent that opens the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDriverActivity.class).putExtra("KEY_SEARCH_TYPE", 1);
        SearchDriverActivity search = open(SearchDriverActivity.class, intent);
        EditText input = search.findViewById(R.id.activity_task_search_content);
        // Sending the editor action with empty input must be refused before any search.
        input.onEditorAction(0);
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        input.setText("李");
        input.onEditorAction(0);
        idle();
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.activity_task_search_driver_recycleView)).getAdapter().getItemCount());
        // Picking the row finishes with RESULT_OK and a "data" extra that includes the driver's
        // phone.
        click(search, R.id.activity_task_search_driver_recycleView, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("data").contains("13800000002"));
    }

    // ---- helpers ----

    private MainActivity bidTab() {
        // Logs in, opens the main screen and switches to the bidding tab, then runs 3 seconds of
        // main-looper time so the hall's first load can finish.
        logIn();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_bidding_fragment_tab).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    /** In the goods list's filter, picks the option at position of the list listId and confirms. */
    private static void filter(MainActivity main, int listId, int position) {
        // Opens the filter popup. The chosen list row and the confirm button are in its content
        // view.
        main.findViewById(R.id.fragment_bid_goods_select).performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup, listId, position);
        popup.findViewById(R.id.fragment_task_select_sure).performClick();
        idle();
    }

    /** Taps the row of the goods list at position and shows the order detail it opens. */
    private Activity openOrder(MainActivity main, int position) {
        // Started activities are picked up by nextScreen, and the idle lets the detail load.
        row(main.findViewById(R.id.fragment_bid_goods_recycle), position).performClick();
        Activity detail = nextScreen();
        idle();
        return detail;
    }

    /** The row at position of a goods list. */
    private static View row(MyRecyclerView list, int position) {
        // A RecyclerView binds holders only after layout, and findViewHolderForAdapterPosition
        // returns null for rows not laid out, so position must fall within what fits in 1920
        // pixels.
        layout(list.getRecyclerView());
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The platform's detail of an order: its stops, permissions and the buttons the order's state offers. */
    private static void detail(String quoteId, String button, String scheme) throws Exception {
        // button is raw JSON spliced into buttonList, so several buttons go in comma-separated.
        // scheme is added as biddingSchemeInfo only when non-null. The order is type 1 with status
        // 0, both checks in state 3, and two stops from 上海市 to 杭州市.
        backend.store().put("orderDetails", "quoteId", json("{\"quoteId\":\"" + quoteId + "\","
                + "\"orderInfo\":{\"roundsId\":\"R1\",\"status\":0,\"type\":1,\"statusDesc\":\"报价中\",\"buttonList\":[" + button + "]},"
                + "\"checkInfo\":{\"driverState\":3,\"orgState\":3},\"quotedInfo\":{\"quoteId\":\"" + quoteId + "\"},"
                + (scheme != null ? "\"biddingSchemeInfo\":" + scheme + "," : "")
                + "\"orderAddresses\":[{\"province\":\"上海市\",\"city\":\"上海市\",\"detail\":\"张江路1号\"},"
                + "{\"province\":\"浙江省\",\"city\":\"杭州市\",\"detail\":\"文一西路100号\"}]}"));
    }

    /**
     * readTree turns a JSON array into an ArrayNode, which fails this cast. Callers wanting an
     * array wrap it in an object and take it out.
     */
    private static ObjectNode json(String text) throws Exception {
        return (ObjectNode) new ObjectMapper().readTree(text);
    }

    private static void click(Activity activity, int listId, int position) {
        // Searches from the window's decor view, so lists anywhere on the screen are found.
        click(activity.getWindow().getDecorView(), listId, position);
    }

    /** Clicks the item at position of the RecyclerView listId under root. */
    private static void click(View root, int listId, int position) {
        // The idle after the click lets any popup, request or screen it starts settle before the
        // caller reads it.
        item(root, listId, position).performClick();
        idle();
    }

    /**
     * Like click() but without the click or the idle, for callers that click a child view of the
     * row or act later.
     */
    private static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap (down, up) on the row at position, for lists that listen to touches. */
    private static void tap(RecyclerView list, int position) {
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in the list's coordinates: a row at top 0 with height 200 gives y =
        // 100.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down at time 0 and up at time 10 ms at the same point, which the list reads as a tap on
        // that row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** What a test keeps in the backend stays for the class's other tests: start each from the platform's own data. */
    @Before
    public void forgetWhatDriversSent() {
        // Only these six collections are emptied. Orders and the other collections keep what tests
        // add, which is why tests that change them remove their changes themselves.
        for (String kept : new String[]{"quotes", "routes", "lines", "deposits", "orderDetails", "cars"}) {
            backend.store().all(kept).removeAll();
        }
    }

    private static void layout(View view) {
        // Exact 1080x1920 measure and layout give the view a screen-sized box, so a list binds as
        // many rows as fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
