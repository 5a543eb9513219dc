package e.g.n.bg;

import static e.g.n.bg.StartTest.fromMenu;
import static e.g.n.bg.StartTest.start;
import static e.g.n.bg.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import e.g.n.bg.helpers.NetworkUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The horoscope and numerology screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    static final String HOST = "https://app-host.example/Horoscope/";

    @Test
    public void todayListsTwelveSignsAndOpensASign() throws Exception {
        checkListAndSign(TodayActivity.class, "generate_today.php", "", 12, 3, "Рак");
    }

    @Test
    public void numerologyListsNineNumbersAndOpensANumber() throws Exception {
        checkListAndSign(NumerologiaActivity.class, "generate_today_num.php", "_num", 9, 6, "Седмица");
    }

    /** The list shows each name with its text's first 80 characters; a tap shows its three texts. */
    static void checkListAndSign(Class<? extends Activity> screen, String file, String suffix, int count,
                                 int row, String name) throws Exception {
        Activity activity = fromMenu(screen);
        ListView list = activity.findViewById(R.id.lv_items);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(count, list.getAdapter().getCount());
        View item = list.getAdapter().getView(row, null, list);
        assertEquals(name, ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        String text = textOf(file, name);
        assertEquals(text.substring(0, 80) + "...", ((TextView) item.findViewById(R.id.tv_info)).getText().toString());

        list.performItemClick(item, row, row);
        Activity sign = start(shadowOf(activity).getNextStartedActivity());
        TextView month = sign.findViewById(R.id.tv_info_month);
        waitFor(() -> !month.getText().toString().startsWith("Изтегля"));
        assertEquals(name, ((TextView) sign.findViewById(R.id.my_toolbar_title)).getText().toString());
        assertEquals(text, ((TextView) sign.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(textOf("generate_week" + suffix + ".php", name),
                ((TextView) sign.findViewById(R.id.tv_info_week)).getText().toString());
        assertEquals(textOf("generate_month" + suffix + ".php", name), month.getText().toString());
    }

    static String textOf(String file, String name) throws Exception {
        return new JSONObject(NetworkUtils.getJsonString(HOST + file)).getJSONObject(name).getString("text");
    }

    /** An answer with no entries keeps the list as it was and shows "Грешка!". */
    @Test
    public void emptyAnswerShowsErrorToast() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            TodayActivity today = fromMenu(TodayActivity.class);
            waitFor(() -> today.lv_items.getAdapter() != null);
            today.link = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
            today.new Loader().execute();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Грешка!", ShadowToast.getTextOfLatestToast());
            assertEquals(12, today.lv_items.getAdapter().getCount());
        } finally {
            empty.stop(0);
        }
    }

    /** A sign that the answers lack shows "Грешка!" for the day, week and month. */
    @Test
    public void signMissingFromAnswerShowsError() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TodaySignActivity.class)
                .putExtra("sign", "Змиеносец");
        TodaySignActivity sign = (TodaySignActivity) start(intent);
        waitFor(() -> !sign.tv_info_month.getText().toString().startsWith("Изтегля"));
        assertEquals("Грешка!", sign.tv_info.getText().toString());
        assertEquals("Грешка!", sign.tv_info_week.getText().toString());
        assertEquals("Грешка!", sign.tv_info_month.getText().toString());
    }
}
