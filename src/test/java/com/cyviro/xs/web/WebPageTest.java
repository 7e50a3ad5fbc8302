/*
 * Exercises the web screen's bridge against a local backend. Most tests open "my tickets" and then
 * hand addresses to the screen's WebViewClient through Pages.load. They check which screen starts,
 * what the screen loads back into the page, or what the backend stored. Setup starts the backend
 * and signs in, keeping the agent token that page addresses carry. Teardown clears the share SDK's
 * static lastShown, so one test's share cannot satisfy another test's assertions, and then stops
 * the backend.
 */
package com.cyviro.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import backend.Row;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyviro.xs.activity.AllCooperationActivity;
import com.cyviro.xs.activity.ClassesDetailActivity;
import com.cyviro.xs.activity.EditCustomerToBuyActivity;
import com.cyviro.xs.activity.GoldWithdrawalActivity_v4;
import com.cyviro.xs.activity.GroupBuyDetailActivity;
import com.cyviro.xs.activity.HouseResourceDetailActivity;
import com.cyviro.xs.activity.ITNewsDetailActivity;
import com.cyviro.xs.activity.MyCustomersActivity_v6;
import com.cyviro.xs.activity.MyDimenCardActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.ShareActiviesDetailActivity;
import com.cyviro.xs.activity.WebViewActivity;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * The web screen and its bridge: the pages the agent opens from "mine", and the http://localhost/... addresses a
 * page loads to have the app act (open its screens, sign in for points, pay, share, answer a key).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private Application app;
    /**
     * The signed-in agent's token, which the screen adds to the addresses it loads.
     */
    private String token;
    /**
     * A field rather than a local, so the anonymous Condition in the payment test can read it.
     */
    private WebViewActivity web;

    @Before
    public void up() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        token = Backend.login().agentToken;
    }

    @After
    public void down() {
        OnekeyShare.lastShown = null;
        Backend.stop();
    }

    @Test
    public void aPageOpensWithTheAgentsTokenAndFollowsItsLinks() {
        web = Pages.myTickets();
        // The screen appends the version code and the OS to what it loads; for version code 12
        // this part reads "version=12&os=android".
        String ver = "version=" + Define.getVerCode(app) + "&os=android";
        // The tickets address ends in the token, followed by "?" and the version part.
        assertEquals(Define.URL_MY_TICKET + token + "?" + ver, Pages.loaded(web));

        Pages.load(web, "http://www2.realty.example/esfwap/list?cityId=756");
        // An outside address keeps its own query and gains "&token=", the token, "&" and the same
        // version part.
        assertEquals("http://www2.realty.example/esfwap/list?cityId=756&token=" + token + "&" + ver, Pages.loaded(web));

        // a link for a new window opens another web screen, told how many screens its back goes
        String blank = "http://www2.realty.example/esfwap/rules?target=_blank&goBack=2";
        // true means the screen took over the load; with target=_blank it starts a new
        // WebViewActivity whose goback extra carries goBack's 2.
        assertTrue(Pages.load(web, blank));
        Intent opened = Pages.started(web, WebViewActivity.class);
        assertEquals(blank, opened.getStringExtra("url"));
        // The default of 1 in getIntExtra makes a missing goback extra fail this assertion.
        assertEquals(2, opened.getIntExtra("goback", 1));
    }

    @Test
    public void theBridgeOpensTheAppsScreens() {
        web = Pages.myTickets();
        // Each localhost path should start its screen; the loop then checks the extra that carries
        // the route's id.
        Object[][] routes = {
                {"http://localhost/mineVisitingCard", MyDimenCardActivity.class},
                {"http://localhost/customerManager", MyCustomersActivity_v6.class},
                {"http://localhost/cooperation", AllCooperationActivity.class},
                {"http://localhost/esfDetail?salesId=3", HouseResourceDetailActivity.class},
                {"http://localhost/newHouseDetail?tuanId=7", GroupBuyDetailActivity.class},
                {"http://localhost/editCustomer?customerId=4&buyId=0", EditCustomerToBuyActivity.class},
                {"http://localhost/trainCourse?id=9", ClassesDetailActivity.class},
                {"http://localhost/myTickets", WebViewActivity.class},
        };
        for (Object[] route : routes) {
            assertTrue((String) route[0], Pages.load(web, (String) route[0]));
            Intent opened = Pages.started(web, (Class) route[1]);
            if (route[0].toString().contains("salesId")) {
                assertEquals("3", opened.getStringExtra("salesId"));
            } else if (route[0].toString().contains("tuanId")) {
                // tuanId reaches the detail screen as the extra "Id".
                assertEquals("7", opened.getStringExtra("Id"));
            } else if (route[0].toString().contains("customerId")) {
                assertEquals("4", opened.getStringExtra("customerId"));
                // buyId=0 adds no buyId extra at all.
                assertFalse(opened.hasExtra("buyId"));
            } else if (route[0].toString().contains("myTickets")) {
                // myTickets starts a web screen on the tickets address plus the token, without the
                // version part.
                assertEquals(Define.URL_MY_TICKET + token, opened.getStringExtra("url"));
            }
        }
        // the page's back: the screen closes and hands the page's conditions to its caller
        Pages.load(web, "http://localhost/goback?settingCondition=area%3D1");
        assertTrue(web.isFinishing());
        // Result 110; the condition is URL-decoded, so %3D becomes "=" and the extra reads
        // "area=1".
        assertEquals(110, shadowOf(web).getResultCode());
        assertEquals("area=1", shadowOf(web).getResultIntent().getStringExtra("settingCondition"));
    }

    @Test
    public void signingUpOnAPageSignsTheAgentInForPoints() {
        web = Pages.myTickets();
        assertTrue(Pages.load(web, "http://localhost/signup")); // the page stays; the app signs in
        Backend.awaitAnswer("signService/sign");
        // Exactly one sign is stored for agent "1", the signed-in agent.
        List<Row> signs = Backend.server().store().table("signs").where("agentId", "1");
        assertEquals(1, signs.size());
        // After the server answers, the screen shows its sign-in days dialog.
        assertTrue(web.signInDaysTipsDialog.dialog.isShowing());
        // Signing raises the agent's points to 125, five above the 120 the sharing test finds
        // unchanged.
        assertEquals(125, Backend.server().store().table("agents").get("1").num("points"));
    }

    @Test
    public void withdrawalsOpenTheWalletWithTheAgentsGold() {
        web = Pages.myTickets();
        Pages.load(web, "http://localhost/withdrawals");
        Intent wallet = Pages.started(web, GoldWithdrawalActivity_v4.class);
        // The wallet screen receives the agent's gold as fetched from the server, 30 in the seeded
        // data.
        assertEquals("30", ((MyGoldEntity) wallet.getSerializableExtra("myGoldEntity")).totalGold);
    }

    @Test
    public void paymentsFromAPageAnswerUnpaid() {
        web = Pages.myTickets();
        assertTrue(Pages.load(web, "http://localhost/alipay/submit?type=vip&value=30"));
        // The payment answers later, so the test idles until the screen has loaded a paymentResult
        // call into the page.
        Backend.idleUntil(new Backend.Condition() {
            @Override
            public boolean holds() {
                return Pages.loaded(web).startsWith("javascript:paymentResult");
            }
        });
        // Alipay's stand-in answers "cancelled by the user"; the order stays unpaid
        assertEquals("javascript:paymentResult('6001')", Pages.loaded(web));
        // The stored order keeps the page's value and remains NOTPAY.
        Row order = Backend.server().store().table("alipayOrders").all().get(0);
        assertEquals("30", order.str("value"));
        assertEquals("NOTPAY", order.str("tradeState"));

        // WeChat: the request goes to a WeChat that is not there; nothing opens and the page hears nothing
        assertTrue(Pages.load(web, "http://localhost/weChatPay/submit?weChatPayObj="
                + android.net.Uri.encode("{\"mch_id\":\"1\",\"prepay_id\":\"p1\",\"nonce_str\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}")));
        // The WeChat API object is created, yet no screen starts, and the page's last call is
        // still the earlier "6001".
        assertTrue(web.iwxapi != null);
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals("javascript:paymentResult('6001')", Pages.loaded(web));
    }

    @Test
    public void aBadAmountIsRefusedBeforeAnyPayment() {
        web = Pages.myTickets();
        Pages.load(web, "http://localhost/alipay/submit?type=vip&value=abc");
        // A non-numeric value raises the amount toast, stores no order and never calls
        // paymentResult.
        assertEquals("金额不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server().store().table("alipayOrders").all().isEmpty());
        assertFalse(Pages.loaded(web).startsWith("javascript:paymentResult"));
    }

    @Test
    public void theActivityKeyIsTheDigestOfTimeTelAndDevice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The permission and a set device id let the screen read the device id that the key
        // includes.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        web = Pages.myTickets();
        assertTrue(Pages.load(web, "http://localhost/getActivityKey?correctedValue=5&hexMills=18b"));
        // 0x18b + 5 = 400, then the phone number and the device id
        byte[] digest = MessageDigest.getInstance("MD5").digest("40013800138000860000000000001".getBytes("UTF-8"));
        String md5 = String.format("%032x", new BigInteger(1, digest));
        // submitKey receives the device id and the MD5 as 32 lowercase hex digits; %032x keeps any
        // leading zeros that BigInteger drops.
        assertEquals("javascript:submitKey('860000000000001','" + md5 + "')", Pages.loaded(web));
    }

    @Test
    public void sharingAPageRecordsTheShareAndTheShareIsCancelled() {
        web = Pages.myTickets();
        // share with target=_blank is handled by the app, which asks the page for its share info
        // instead of opening a new screen.
        assertTrue(Pages.load(web, "http://localhost/share?target=_blank"));
        assertEquals("javascript:getShareInfoByAndroid()", Pages.loaded(web));
        // the page answers with its share text: image ### address ### description ### title
        WebViewActivity.jsInterface page = (WebViewActivity.jsInterface) shadowOf(Pages.web(web)).getJavascriptInterface("fuc");
        page.getShareInfo("shop.png###http://www2.realty.example/esfwap/myShop?id=1###Homes near the sea###My shop");
        Backend.awaitAnswer("insertShare");
        // The share is recorded on the server as soon as the page answers, before any platform is
        // chosen.
        Row share = Backend.server().store().table("projectShares").all().get(0);
        assertEquals("My shop", share.str("shareTitle"));
        assertEquals("http://www2.realty.example/esfwap/myShop?id=1", share.str("shareUrl"));

        // The share choices appear in a popup window; tapping "WeChat" passes the share to the
        // SDK.
        Pages.tap(shadowOf(app).getLatestPopupWindow().getContentView(), "WeChat");
        // the page's title and address reach the share SDK (its stand-in), which reports it cancelled: no
        // success, no points for sharing
        assertEquals("Wechat", OnekeyShare.lastShown.getPlatform());
        assertEquals("My shop", OnekeyShare.lastShown.getShareParams().getTitle());
        assertEquals("http://www2.realty.example/esfwap/myShop?id=1", OnekeyShare.lastShown.getShareParams().getUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The agent's points stay at 120.
        assertEquals(120, Backend.server().store().table("agents").get("1").num("points"));
    }

    @Test
    public void anActivityToShareIsSharedFromItsPage() {
        ShareActiviesDetailActivity page = Pages.open(ShareActiviesDetailActivity.class,
                new Intent(app, ShareActiviesDetailActivity.class).putExtra("Id", "7"));
        WebView view = Pages.web(page);
        // onPageFinished is called by hand because a Robolectric WebView never finishes loading;
        // the share button is expected to be shown after it.
        shadowOf(view).getWebViewClient().onPageFinished(view, Pages.loaded(page));
        View share = page.findViewById(R.id.share_btn);
        assertTrue(share.isShown());
        share.performClick();
        Pages.tap(shadowOf(app).getLatestPopupWindow().getContentView(), "WeChat");
        assertEquals("Wechat", OnekeyShare.lastShown.getPlatform());
        // The title and the share address come from the activity's data, and the address carries a
        // logUid query.
        assertEquals("Spring open day", OnekeyShare.lastShown.getShareParams().getTitle());
        assertTrue(OnekeyShare.lastShown.getShareParams().getUrl().startsWith("http://activities.example/app/share/open-day?logUid="));
    }

    @Test
    public void anActivityFromAPushOpensTheOperatorsPage() {
        // the push "7" opens the web screen without an address: it asks the server for the activity pages
        web = Pages.open(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("needRequestUrl", true));
        // The screen loads the shake page the server names, whose address carries the version code
        // and phoneType=android.
        String shake = "http://activities.example/app/activities/shake/" + Define.getVerCode(app) + ".html?phoneType=android";
        assertEquals(shake, Pages.loaded(web));
        // the page's link to the activities opens the one the server named, in a new web screen
        Pages.load(web, "http://activities.example/app/activities");
        // The activities link opens the shake page in a new web screen instead of loading it here.
        assertEquals(shake, Pages.started(web, WebViewActivity.class).getStringExtra("url"));
    }
    @Test
    public void aStorysLinksGoThroughTheSameBridge() {
        // a story of the news list, as ITNewsActivity opens it
        ITNewsDetailActivity story = Pages.open(ITNewsDetailActivity.class, new Intent(app, ITNewsDetailActivity.class).putExtra("Id", "2"));
        // The story screen's WebView takes the same localhost routes as the web screen.
        assertTrue(Pages.load(story, "http://localhost/esfDetail?salesId=3"));
        assertEquals("3", Pages.started(story, HouseResourceDetailActivity.class).getStringExtra("salesId"));
        Pages.load(story, "http://localhost/withdrawals");
        assertEquals("30", ((MyGoldEntity) Pages.started(story, GoldWithdrawalActivity_v4.class).getSerializableExtra("myGoldEntity")).totalGold);
        String blank = "http://www2.realty.example/esfwap/rules?target=_blank";
        Pages.load(story, blank);
        assertEquals(blank, Pages.started(story, WebViewActivity.class).getStringExtra("url"));
        Pages.load(story, "http://www2.realty.example/esfwap/rules");
        // A plain outside address is loaded as given, without the token and version part that the
        // web screen adds.
        assertEquals("http://www2.realty.example/esfwap/rules", Pages.loaded(story));
    }
}
