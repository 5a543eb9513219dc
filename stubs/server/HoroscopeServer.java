// Stand-in for the app's horoscope server (https://app-host.example/Horoscope/...), which can't be
// had here. It composes each text from the sign or number and the day, week or month it is for,
// so a text stays the same within its period and differs between names and periods.
// Run: java stubs/server/HoroscopeServer.java <PKCS12 key store> <password>   (stubs/server/start.sh)

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HoroscopeServer {
    static final String[] SIGNS = {"Овен", "Телец", "Близнаци", "Рак", "Лъв", "Дева", "Везни", "Скорпион",
            "Стрелец", "Козирог", "Водолей", "Риби"};
    static final String[] NUMBERS = {"Единица", "Двойка", "Тройка", "Четворка", "Петица", "Шестица", "Седмица",
            "Осмица", "Деветка"};
    static final String[] MONTHS = {"Януари", "Февруари", "Март", "Април", "Май", "Юни", "Юли", "Август",
            "Септември", "Октомври", "Ноември", "Декември"};

    static final String[] MOODS = {"звездите са на ваша страна", "очаква ви раздвижване", "е време за равносметка",
            "Луната подсказва промени", "предстоят приятни изненади", "ви трябват търпение и спокойствие"};
    static final String[] AREAS = {"в любовта", "в работата", "във финансите", "в отношенията с близките",
            "по отношение на здравето", "в плановете за пътуване"};
    static final String[] ADVICE = {"Вслушайте се в интуицията си и не бързайте с решенията.",
            "Един откровен разговор ще ви помогне да видите нещата по-ясно.",
            "Не поемайте излишни рискове с парите.",
            "Отделете време за почивка и за хората, които обичате.",
            "Смелата крачка ще бъде възнаградена.",
            "Стари приятели ще ви подадат ръка, когато най-много имате нужда."};
    static final String[] COLOURS = {"червен", "син", "зелен", "жълт", "бял", "лилав", "оранжев"};

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/Horoscope/", exchange -> {
            String file = exchange.getRequestURI().getPath().substring("/Horoscope/".length());
            String body = answer(file, LocalDate.now());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Horoscope server stand-in on https://app-host.example/Horoscope/ (127.0.0.1:443)");
    }

    /** The JSON answer for generate_{today,week,month}[_num].php, or null for any other file. */
    static String answer(String file, LocalDate today) {
        if (!file.startsWith("generate_") || !file.endsWith(".php"))
            return null;
        String kind = file.substring("generate_".length(), file.length() - ".php".length());
        String[] names = SIGNS;
        if (kind.endsWith("_num")) {
            names = NUMBERS;
            kind = kind.substring(0, kind.length() - "_num".length());
        }
        String period, date;
        switch (kind) {
            case "today":
                period = "днес";
                date = today.format(DateTimeFormatter.ISO_LOCAL_DATE);
                break;
            case "week":
                LocalDate monday = today.with(DayOfWeek.MONDAY);
                period = "тази седмица";
                date = monday.format(DateTimeFormatter.ISO_LOCAL_DATE) + " - "
                        + monday.plusDays(6).format(DateTimeFormatter.ISO_LOCAL_DATE);
                break;
            case "month":
                period = "този месец";
                date = MONTHS[today.getMonthValue() - 1] + " " + today.getYear();
                break;
            default:
                return null;
        }
        StringBuilder json = new StringBuilder("{");
        for (String name : names) {
            if (json.length() > 1)
                json.append(',');
            json.append('"').append(name).append("\":{\"date\":\"").append(date)
                    .append("\",\"text\":\"").append(text(name, period, date)).append("\"}");
        }
        return json.append('}').toString();
    }

    /** One text for a name and period, the same for every request within that period. */
    static String text(String name, String period, String date) {
        Random random = new Random((name + "|" + period + "|" + date).hashCode());
        return name + ", " + period + " " + MOODS[random.nextInt(MOODS.length)] + " "
                + AREAS[random.nextInt(AREAS.length)] + ". " + ADVICE[random.nextInt(ADVICE.length)]
                + " Щастливо число: " + (1 + random.nextInt(49)) + ", щастлив цвят: "
                + COLOURS[random.nextInt(COLOURS.length)] + ".";
    }
}
