/*
 * Tests the daily horoscope and numerology lists and their sign screens. Expected texts are
 * fetched with NetworkUtils from the JSON files under HOST and compared with what the screens show
 * once their background loads end. For error handling, the tests start a local HttpServer that
 * returns one fixed body, point the activities' link fields at it, and rerun their Loader tasks.
 * waitFor pumps the main looper while those tasks run.
 */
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
import java.util.Arrays;

/** The horoscope and numerology screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * Base address; each test appends a file name such as generate_today.php.
     */
    static final String HOST = "https://app-host.example/Horoscope/";
    /** An answer whose second entry lacks its text. */
    static final String MALFORMED = "{\"Овен\": {\"date\": \"\", \"text\": \"" + "а".repeat(80)
            + "\"}, \"Телец\": {\"date\": \"\"}}";

    @Test
    public void todayListsTwelveSignsAndOpensASign() throws Exception {
        // Twelve rows, and row 3 must be "Рак".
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
        // The adapter is set only after the load ends, so the check waits for it before counting
        // rows.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(count, list.getAdapter().getCount());
        View item = list.getAdapter().getView(row, null, list);
        assertEquals(name, ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        String text = textOf(file, name);
        // The row preview is the first 80 characters plus "...". substring throws if the fetched
        // text is shorter than 80 characters.
        assertEquals(text.substring(0, 80) + "...", ((TextView) item.findViewById(R.id.tv_info)).getText().toString());

        list.performItemClick(item, row, row);
        // The click only records an intent, which is then started by hand to get the sign screen.
        Activity sign = start(shadowOf(activity).getNextStartedActivity());
        TextView month = sign.findViewById(R.id.tv_info_month);
        // The month field shows a text starting with "Изтегля" until its load ends.
        waitFor(() -> !month.getText().toString().startsWith("Изтегля"));
        assertEquals(name, ((TextView) sign.findViewById(R.id.my_toolbar_title)).getText().toString());
        assertEquals(text, ((TextView) sign.findViewById(R.id.tv_info)).getText().toString());
        // Numerology uses the same file names with the "_num" suffix.
        assertEquals(textOf("generate_week" + suffix + ".php", name),
                ((TextView) sign.findViewById(R.id.tv_info_week)).getText().toString());
        assertEquals(textOf("generate_month" + suffix + ".php", name), month.getText().toString());
    }

    static String textOf(String file, String name) throws Exception {
        // Takes the sign's entry from the fetched JSON object and returns its "text" field.
        return new JSONObject(NetworkUtils.getJsonString(HOST + file)).getJSONObject(name).getString("text");
    }

    /** Serves one body to every request, as a server that answers wrongly. */
    static HttpServer serve(String answer) throws Exception {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The body length is known ahead, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * An answer with no entries, or with an entry that lacks its text, keeps the lists as they
     * were and shows "Грешка!"; their rows still open their sign.
     */
    @Test
    public void emptyOrMalformedAnswerShowsErrorToast() throws Exception {
        TodayActivity today = fromMenu(TodayActivity.class);
        NumerologiaActivity numbers = fromMenu(NumerologiaActivity.class);
        // Both lists are loaded first, so the later failed loads can be seen to leave their rows
        // in place.
        waitFor(() -> today.lv_items.getAdapter() != null && numbers.lv_items.getAdapter() != null);
        for (String answer : new String[] {"{}", MALFORMED}) {
            HttpServer server = serve(answer);
            try {
                // The toast count is reset for each answer, so it must reach exactly 2, one toast
                // per screen.
                ShadowToast.reset();
                // Both link fields are pointed at the local server before the new Loader tasks
                // run.
                today.link = numbers.link = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                today.new Loader().execute();
                numbers.new Loader().execute();
                waitFor(() -> ShadowToast.shownToastCount() == 2);
                assertEquals("Грешка!", ShadowToast.getTextOfLatestToast());
            } finally {
                // The server is stopped in finally, so it is closed even when an assertion fails.
                server.stop(0);
            }
            assertEquals(12, today.lv_items.getAdapter().getCount());
            assertEquals(9, numbers.lv_items.getAdapter().getCount());
            // No view is passed; the position alone picks the row, and the started intent carries
            // its name as the "sign" extra.
            today.lv_items.performItemClick(null, 3, 3);
            assertEquals("Рак", shadowOf(today).getNextStartedActivity().getStringExtra("sign"));
            numbers.lv_items.performItemClick(null, 6, 6);
            assertEquals("Седмица", shadowOf(numbers).getNextStartedActivity().getStringExtra("sign"));
        }
    }

    /** A sign that the answers lack, or a malformed answer, shows "Грешка!" for the day, week and month. */
    @Test
    public void signMissingOrMalformedAnswerShowsError() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        TodaySignActivity sign = (TodaySignActivity) start(
                new Intent(app, TodaySignActivity.class).putExtra("sign", "Змиеносец"));
        NumerologiaSignActivity number = (NumerologiaSignActivity) start(
                new Intent(app, NumerologiaSignActivity.class).putExtra("sign", "Змиеносец"));
        TextView[] texts = {sign.tv_info, sign.tv_info_week, sign.tv_info_month,
                number.tv_info, number.tv_info_week, number.tv_info_month};
        // This first check covers the loads started in onCreate with the screens' own links, since
        // the sign name is in none of the answers.
        assertErrors(texts);
        HttpServer server = serve(MALFORMED);
        try {
            // The chained assignment points all six link fields at the same local server.
            sign.link = sign.linkWeek = sign.linkMonth = number.link = number.linkWeek = number.linkMonth =
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            sign.new Loader().execute();
            sign.new LoaderWeek().execute();
            sign.new LoaderMonth().execute();
            number.new Loader().execute();
            number.new LoaderWeek().execute();
            number.new LoaderMonth().execute();
            assertErrors(texts);
        } finally {
            server.stop(0);
        }
    }

    static void assertErrors(TextView... texts) throws InterruptedException {
        // Waits until no field still shows the loading text, then requires the error text in each
        // one.
        waitFor(() -> Arrays.stream(texts).noneMatch(text -> text.getText().toString().startsWith("Изтегля")));
        for (TextView text : texts) {
            assertEquals("Грешка!", text.getText().toString());
        }
    }
}
