/*
 * Tests the paged group list on the home tab against a local HTTP server built in start(). The
 * handler parses each request's pageIndex, records it in pages, and answers with JSON from the
 * answer function. That function chooses by page number or by how many requests have arrived.
 * api_host is pointed at the server before MainActivity is built, so page 1 is requested during
 * setup. The tests cover loading more pages while scrolling, stopping after a short page, asking
 * again for a failed page, the empty view with pull-to-refresh, and running offline.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.core.utils.AppSetting;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntFunction;

/**
 * 首页分页列表：对着本类里的小服务（回答 getEmojis，并记下每次请求的页码）
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HttpServer server;
    /** 每次 getEmojis 请求的页码 */
    private final List<Integer> pages = new CopyOnWriteArrayList<>();

    /**
     * answer：页码 -> 回答的 json（第几次请求看 pages.size()）
     */
    private MainActivity start(IntFunction<String> answer) throws Exception {
        // Port 0 takes any free port on the loopback address; the real port is read back below to
        // build api_host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only a query of the form pageIndex=N is understood; for example, pageIndex=2 is
            // recorded as 2.
            int page = Integer.parseInt(exchange.getRequestURI().getQuery().replace("pageIndex=", ""));
            // The page is recorded before the answer is built, so inside answer pages.size()
            // already counts the current request: it is 1 on the first request.
            pages.add(page);
            byte[] body = answer.apply(page).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length sent is the UTF-8 byte count, which differs from the character count
            // because the group titles contain Chinese.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This must be set before the activity is built, because the first request goes out during
        // setup.
        AppSetting.getInstance().putString("api_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** n 组，组名“p页i”，每组两个表情 */
    private static String groups(int page, int n) {
        StringBuilder json = new StringBuilder("{\"code\":200,\"msg\":\"ok\",\"data\":[");
        for (int i = 0; i < n; i++) {
            json.append(i > 0 ? "," : "").append("{\"title\":\"").append(page).append("页").append(i)
                    .append("\",\"emojis\":[{\"id\":\"a\",\"title\":\"a\",\"img\":\"x.png\"},{\"id\":\"b\",\"title\":\"b\",\"img\":\"y.png\"}]}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void loadsPagesWhileScrollingUntilShortPage() throws Exception {
        // Page 1 answers 10 groups and page 2 only 3. The check at the end shows that after this
        // short page no third request is made.
        MainActivity activity = start(page -> groups(page, page == 2 ? 3 : 10));
        RecyclerView list = activity.findViewById(R.id.rv_compression);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("1页0", ((TextView) row.findViewById(R.id.tv_group_title)).getText().toString());
        RecyclerView strip = row.findViewById(R.id.rv_emoji_group);
        assertEquals(2, strip.getChildCount());
        assertFalse(refresh.isRefreshing());
        // With a full first page, pull-to-refresh is disabled and the empty text stays invisible.
        assertFalse(refresh.isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_empty_desc).getVisibility());
        assertEquals(List.of(1), pages);

        // Scrolling far past the end asks for page 2; 10 rows plus 3 gives 13.
        list.scrollBy(0, 100000);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("1页9", titleAt(list, 9));
        assertEquals("2页2", titleAt(list, 12));

        // 短页之后滑到底不再请求
        list.scrollBy(0, 100000);
        // The sleep gives any further request time to reach the server, so pages equal to 1, 2
        // really shows that no page 3 was asked for.
        Thread.sleep(500);
        TestUtil.waitUntil(() -> true);
        assertEquals(List.of(1, 2), pages);
    }

    @Test
    public void failedLaterPageIsAskedAgainOnNextScroll() throws Exception {
        // The second request (page 2) fails with code 10, and its msg is expected as a toast.
        // Every other request gets 10 groups.
        MainActivity activity = start(page -> pages.size() == 2 ? "{\"code\":10,\"msg\":\"服务出错\",\"data\":null}"
                : groups(page, 10));
        RecyclerView list = activity.findViewById(R.id.rv_compression);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        list.scrollBy(0, 100000);
        TestUtil.waitUntil(() -> "服务出错".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page adds no rows.
        assertEquals(10, list.getAdapter().getItemCount());

        // 往回一点再滑到底：再要第 2 页
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("2页0", titleAt(list, 10));
        // Page 2 is requested again after the failure, so pages holds 1, 2, 2 and the rows reach
        // 20.
        assertEquals(List.of(1, 2, 2), pages);
    }

    @Test
    public void failedOrEmptyFirstPageShowsEmptyViewAndPullRetries() throws Exception {
        // Request 1 fails, request 2 gets an empty page, and later requests get 10 groups. All
        // three ask for page 1, because a pull starts again from the first page.
        MainActivity activity = start(page -> pages.size() == 1 ? "{\"code\":10,\"msg\":\"服务出错\",\"data\":null}"
                : pages.size() == 2 ? groups(page, 0) : groups(page, 10));
        RecyclerView list = activity.findViewById(R.id.rv_compression);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        View empty = activity.findViewById(R.id.tv_empty_desc);
        TestUtil.waitUntil(() -> empty.getVisibility() == View.VISIBLE && !refresh.isRefreshing());
        // After a failed first page, refresh is enabled so the user can pull to try again.
        assertTrue(refresh.isEnabled());
        assertEquals("服务出错", ShadowToast.getTextOfLatestToast());

        // 下拉重试：第 1 页为空，仍显示空视图
        pull(refresh);
        TestUtil.waitUntil(() -> pages.size() == 2 && !refresh.isRefreshing());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        pull(refresh);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(List.of(1, 1, 1), pages);
    }

    @Test
    public void offlineShowsOneErrorAndSendsNoRequest() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before start makes the app see no connection while its first
        // request is made.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start(page -> groups(page, 10));
        TestUtil.waitUntil(() -> activity.findViewById(R.id.tv_empty_desc).getVisibility() == View.VISIBLE);
        Thread.sleep(500);
        TestUtil.waitUntil(() -> true);
        // 断网时请求随即取消：只提示一次，服务收不到请求
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The server receives nothing, and exactly one toast, 网络异常, was shown.
        assertEquals(List.of(), pages);
    }

    private static String titleAt(RecyclerView list, int position) {
        // Only bound rows have view holders, so the list scrolls to the position and waits for the
        // holder before reading its title.
        list.scrollToPosition(position);
        TestUtil.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_group_title)).getText().toString();
    }

    /**
     * 手指从顶部往下拉：松手后开始转圈；转圈动画要靠窗口绘制推进，Robolectric 不绘制，
     * 所以由这里代替动画结束去回调 onRefresh
     */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The finger goes down at y 10, moves in steps of 20 up to 400 and lifts at 400. The drag
        // is long enough that isRefreshing is true after release.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue(refresh.isRefreshing());
        // Reads SwipeRefreshLayout's private mListener by reflection, so this helper depends on
        // that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
