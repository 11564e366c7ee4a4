/*
 * Robolectric tests of Payment.pay from start to end. Each test starts a local PayServer on
 * pay_url, pays from a SplashActivity and records the notifier answers as text lines. The cases
 * are: the not-logged-in stop before any request, the server order followed by vivo's failed, paid
 * and cancelled results, refusals shown as a dialog or a toast, the isQGPay handover to plugins,
 * and a collected pay exception. Answers arrive through the main Looper, so idleUntil drives it
 * while waiting.
 */
package com.tornevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevel.entity.GameRoleInfo;
import com.tornevel.entity.OrderInfo;
import com.tornevel.entity.UserInfo;
import com.tornevel.ex.ExCollector;
import com.tornevel.notifier.PayNotifier;
import com.tornevel.plugin.PluginNode;
import com.tornevel.utility.AppConfig;
import com.valrarex.jxfy.vivo.vivo.SplashActivity;
import com.vivo.pay.VivoPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Relies on the application, and therefore config.json, being set up before the test instance
     * is built.
     */
    private final String payUrl = AppConfig.getInstance().getConfigValue("pay_url");
    /**
     * Built without setup; pay receives it as its Activity.
     */
    private final Activity activity = Robolectric.buildActivity(SplashActivity.class).get();
    /**
     * Each test instance installs a fresh recording notifier in Platform, replacing the previous
     * test's notifier.
     */
    private final List<String> answers = recordPayAnswers();
    private PayServer server;

    /** Hands in a pay notifier that records each answer as one line. */
    static List<String> recordPayAnswers() {
        // Lines read "success sdk cp extras", "cancel cp" or "failed cp message code", so an empty
        // code leaves a trailing space.
        List<String> answers = new ArrayList<>();
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                answers.add("success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
            }

            public void onCancel(String cpOrderID) {
                answers.add("cancel " + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String code) {
                answers.add("failed " + cpOrderID + " " + message + " " + code);
            }
        });
        return answers;
    }

    /** Runs the main looper until done holds, for 5 s at most. */
    static void idleUntil(BooleanSupplier done) {
        // Each round runs the main-Looper tasks that are due, then sleeps 10 ms so OkHttp's thread
        // can finish. After 5000 ms it stops, and the caller checks whatever was recorded, which
        // may be nothing.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Every order uses cp1, the name Gold and the extras a=1&b=2; goodsDesc and price are left
     * unset.
     */
    static OrderInfo order(String goodsID, int count, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setGoodsID(goodsID);
        order.setGoodsName("Gold");
        order.setCount(count);
        order.setAmount(amount);
        order.setExtrasParams("a=1&b=2");
        return order;
    }

    static void logIn(boolean isQGPay) {
        UserInfo user = new UserInfo();
        user.setUID("uid1");
        user.setUserName("player");
        user.setToken("token1");
        user.setIsQGPay(isQGPay);
        User.getInstance().setUserInfo(user);
    }

    static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        return role;
    }

    /**
     * Clears earlier answers, then returns the first new one, or "no answer" once idleUntil gives
     * up.
     */
    private String pay(OrderInfo order) {
        answers.clear();
        Payment.getInstance().pay(activity, order, role());
        idleUntil(() -> !answers.isEmpty());
        return answers.isEmpty() ? "no answer" : answers.get(0);
    }

    @Before
    public void startPayServer() throws Exception {
        server = PayServer.start(payUrl);
    }

    @After
    public void stopPayServer() {
        server.stop();
        // Logs out, so the next test starts without a user.
        User.getInstance().setUserInfo(null);
    }

    @Test
    public void notLoggedInFailsWithoutRequest() throws Exception {
        // With no user, pay fails with a message and an empty code.
        assertEquals("failed cp1 用户未登录 ", pay(order("g1", 1, 6)));
        // Waits and idles again to confirm that no second answer follows and no order reached the
        // server.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void payOrdersFromServerThenVivoPays() {
        logIn(false);
        // The server order succeeds. With no answer queued, VivoPay then returns neither PAID nor
        // CANCELLED, which is reported with its message and code 2.
        assertEquals("failed cp1 not paid 2", pay(order(" g10 ", 3, 10)));
        // The posted form has goods_id g10 with its spaces gone, goods_desc 3Gold, price 3.33 for
        // 10 over 3 units, and an empty pay_params because vivo's getPayParams returns null.
        assertEquals("{amount=10.0, count=3, cp_order_id=cp1, extras_params=a=1&b=2, goods_desc=3Gold, goods_id=g10, "
                + "goods_name=Gold, pay_params=, price=3.33, role_id=r1, role_name=Hero, server_id=s1, server_name=Server 1, "
                + "token=token1, uid=uid1, user_name=player}", new TreeMap<>(server.orders().values().iterator().next()).toString());

        // Queues vivo's next answer, so this pay succeeds.
        VivoPay.answerNextPay(VivoPay.PAID);
        String answer = pay(order("g1", 1, 0.5));
        // The server issues the sdk order ID, so it is read from the answer and then used to look
        // up the posted form.
        String sdkOrderID = answer.split(" ")[1];
        assertEquals("success " + sdkOrderID + " cp1 a=1&b=2", answer);
        Map<String, String> sent = server.orders().get(sdkOrderID);
        // For one unit at 0.5, the server received goods_desc Gold and price 1.0.
        assertEquals("Gold 1.0", sent.get("goods_desc") + " " + sent.get("price"));
        // PayAdapter's callback has cleared the flag.
        assertFalse(Payment.getInstance().channelPaying);

        VivoPay.answerNextPay(VivoPay.CANCELLED);
        assertEquals("cancel cp1", pay(order("g1", 1, 6)));
    }

    @Test
    public void serverRefusalShowsLimitDialogOrToast() throws Exception {
        logIn(false);
        // The PayServer is replaced by a MockWebServer on the same port, which returns two
        // refusals in order.
        server.stop();
        MockWebServer mock = new MockWebServer();
        // The JSON \\n decodes to a literal backslash followed by n in the message.
        mock.enqueue(new MockResponse().setBody("{\"status\":false,\"code\":\"80001\",\"message\":\"limit\\\\nreached\"}"));
        mock.enqueue(new MockResponse().setBody("{\"status\":false,\"code\":\"80000\",\"message\":\"busy\"}"));
        mock.start(InetAddress.getByName("127.0.0.1"), URI.create(payUrl).getPort());
        try {
            // For code 80001 the answer keeps the raw message, while the cancelable dialog shows a
            // real line break.
            assertEquals("failed cp1 limit\\nreached 80001", pay(order("g1", 1, 6)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).isCancelable());
            ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("limit\nreached", ((TextView) layout.getChildAt(0)).getText().toString());

            // For code 80000, the message appears in a long toast instead.
            assertEquals("failed cp1 busy 80000", pay(order("g1", 1, 6)));
            assertEquals("busy", ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        } finally {
            // Shutting down in finally frees the port for the next test's PayServer.
            mock.shutdown();
        }
    }

    @Test
    public void qgPayUserGoesToPluginsNotVivo() {
        logIn(true);
        // Cleared because the static list still holds the startup calls.
        AppTest.RecordingPlugin.calls.clear();
        // No notifier answer comes, so pay() waits the full 5 s and returns "no answer".
        assertEquals("no answer", pay(order("g1", 1, 6)));
        // The third recorded call is the handover; its slot 2 holds the call's second argument.
        Object[] handOver = AppTest.RecordingPlugin.calls.get(2);
        assertEquals(PluginNode.BEFOER_CHANNEL_PAY, handOver[0]);
        assertEquals("switchToQkGamePay", handOver[2]);
    }

    @Test
    public void doPayExceptionIsCollectedUnderPay() throws Exception {
        logIn(false);
        // A null goods ID makes the pay path throw a NullPointerException.
        String answer = pay(order(null, 1, 6));
        // The exception becomes a failure answer with "doPay Exception = " and the exception text,
        // plus an empty code.
        assertTrue(answer, answer.startsWith("failed cp1 doPay Exception = ") && answer.endsWith(" "));
        String collected = Files.readString(new File(activity.getFilesDir(), ExCollector.FILE_NAME).toPath());
        // Written in ExCollector's format: the node name PAY, a newline, then the stack trace.
        assertTrue(collected, collected.startsWith("PAY\njava.lang.NullPointerException"));
    }
}
