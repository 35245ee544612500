/*
 * Checks how failed requests reach the user through the app's RxErrorHandler. One test passes the
 * handler each kind of exception directly and expects exactly two toasts: the kind's message, then
 * "net error". The other points the app at a local socket that answers every request with HTTP 500
 * and starts UserActivity so its presenter requests users. It routes the computation scheduler
 * through a TestScheduler to step the retry delays by hand, expects 3 two-second waits and 4
 * attempts, and then checks for the same pair of toasts.
 */
package com.syrania.btt.app;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.jess.arms.utils.ArmsUtils;
import com.syrania.btt.TestSupport;
import com.syrania.btt.mvp.ui.activity.UserActivity;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: failed requests reach GlobalConfiguration's error listeners (message toast, then "net error"), after 3 retries 2 s apart. */
@RunWith(RobolectricTestRunner.class)
public class ResponseErrorTest {

    @After
    public void tearDown() throws Exception {
        // Removes the scheduler hook. TestSupport.server() points the global domain back at the
        // local backend and releases clicks for later tests.
        RxJavaPlugins.reset();
        TestSupport.server();
    }

    @Test
    public void eachErrorKindIsToldByBothListeners() {
        Map<Throwable, String> kinds = new LinkedHashMap<>();
        kinds.put(new UnknownHostException("api.example"), "网络不可用");
        kinds.put(new SocketTimeoutException("timeout"), "请求网络超时");
        kinds.put(http(500, "Internal Server Error"), "服务器发生错误");
        kinds.put(http(404, "Not Found"), "请求地址不存在");
        kinds.put(http(403, "Forbidden"), "请求被服务器拒绝");
        kinds.put(http(307, "Temporary Redirect"), "请求被重定向到其他页面");
        // A 502 has no message of its own, so the expected toast is the HTTP reason phrase.
        kinds.put(http(502, "Bad Gateway"), "Bad Gateway");
        kinds.put(new JsonSyntaxException("Expected BEGIN_OBJECT"), "数据解析错误");
        // Gson's and org.json's parse exceptions both map to the same message.
        kinds.put(new JSONException("bad"), "数据解析错误");
        kinds.put(new IllegalStateException("boom"), "未知错误");
        RxErrorHandler handler = ArmsUtils.obtainAppComponentFromContext(TestSupport.app()).rxErrorHandler();
        for (Map.Entry<Throwable, String> kind : kinds.entrySet()) {
            // Reset for each kind, so the count of 2 refers only to this error.
            ShadowToast.reset();
            handler.handleError(kind.getKey());
            // Runs toasts posted to the main looper before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // The expected text doubles as the assertion message, so a failure names the kind.
            assertEquals(kind.getValue(), 2, ShadowToast.shownToastCount());
            assertTrue(kind.getValue(), ShadowToast.showedToast(kind.getValue()));
            assertEquals("net error", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedRequestIsRetriedThreeTimesTwoSecondsApartThenReported() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        // Port 0 lets the system pick a free port, with a backlog of 50, bound to loopback only.
        ServerSocket failing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            while (true) {
                try (Socket socket = failing.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    // Reads header lines up to the blank line that ends them, so the request is
                    // received before the 500 is written.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                    }
                    // Connection: close makes each connection one attempt, so connections are
                    // counted as attempts.
                    attempts.incrementAndGet();
                    socket.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // Closing the server socket in the finally block makes accept throw, which
                    // ends this thread.
                    return;
                }
            }
        });
        serving.start();
        // RetryWithDelay waits on the computation scheduler: a virtual clock that counts the waits it holds and ends.
        TestScheduler clock = new TestScheduler();
        AtomicInteger waits = new AtomicInteger();
        AtomicInteger waited = new AtomicInteger();
        // Every computation worker wraps a worker of the single virtual clock. waits counts delays
        // scheduled and waited counts those that ran, and time moves only on advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = clock.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        Disposable d = worker.schedule(() -> {
                            waited.incrementAndGet();
                            run.run();
                        }, delay, unit);
                        waits.incrementAndGet();
                        return d;
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
        try {
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + failing.getLocalPort());
            ShadowToast.reset();
            // UserActivity's presenter asks for the first page of users on create.
            Robolectric.buildActivity(UserActivity.class, new Intent(TestSupport.app(), UserActivity.class)).setup();
            // For retry n, after n attempts the nth delay is scheduled. At 1999 ms it has not run,
            // and the next millisecond runs it and starts the next attempt. Example: for n = 2,
            // waited goes from 1 to 2 at the 2000th millisecond.
            for (int retry = 1; retry <= 3; retry++) {
                int n = retry;
                TestSupport.waitUntil(() -> waits.get() == n);
                assertEquals(n, attempts.get());
                clock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
                assertEquals(n - 1, waited.get());
                clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
                assertEquals(n, waited.get());
            }
            // After the fourth attempt no further wait is scheduled and the error reaches the
            // handler, which shows two toasts.
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(4, attempts.get());
            assertEquals(3, waits.get());
            assertTrue(ShadowToast.showedToast("服务器发生错误"));
            assertEquals("net error", ShadowToast.getTextOfLatestToast());
        } finally {
            failing.close();
        }
    }

    /**
     * Builds a Retrofit HttpException carrying the given code and reason phrase over an empty
     * body.
     */
    private static HttpException http(int code, String message) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message(message).protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://localhost/").build()).build();
        return new HttpException(Response.error(ResponseBody.create(null, ""), raw));
    }
}
