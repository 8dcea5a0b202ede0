/*
 * Stand-in for the Panchang feed site (www.mypanchang.com), which can't be reached here. A plain
 * JDK HTTP server on 127.0.0.1 that answers DPServer's request
 * rssfeeddata.php?cityname=&yr=&mn=&dt= with a feed of the shape Rss/DataHandler and
 * PanchangActivity read: the Date line is computed from the requested year, month (1-12) and day,
 * the Location from the requested city; every other key carries a fixed stand-in value. A request
 * it can't read gets 400; any other path gets the server's own 404.
 * Run: java ... PanchangFeedServer [port] (default 8080), then point the app at it with
 * -Dpanchang.feed.url=http://127.0.0.1:PORT/rssfeeddata.php?cityname=
 */
package com.garrilio.vastu.compass.feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PanchangFeedServer {
    private static final String[] LINES = {
            "Sunrise/Set: 07:10/17:58", "Moonrise: 11:02", "Shaka: 1948 Vishvavasu", "Ayana: Dakshinayana",
            "Ritu: Hemant", "Vedic Ritu: Sharad", "Tithi: Shukla Paksha Navami", "Nakshtra: Rohini",
            "Yoga: Shubha", "Karana: Bava", "Rahukalam: 11:07 - 12:28", "Yamagandam: 15:14 - 16:36",
            "Gulikai: 08:25 - 09:46", "Abhijit: 12:06 - 12:50", "Durmuhurtam: 09:05 - 09:49",
            "Varjyam: 20:12 - 21:50", "Amritkalam: 05:58 - 07:36", "Sun in: Dhanus", "Moon in: Vrishabha",
            "Tamil Yoga: Siddha", "Anandadi Yoga: Mitra", "Copyright: (C) Panchang feed stand-in"
    };
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.ENGLISH);

    private final HttpServer server;

    private PanchangFeedServer(HttpServer server) {
        this.server = server;
    }

    /* Port 0 picks a free port; getPort() tells which. */
    public static PanchangFeedServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rssfeeddata.php", PanchangFeedServer::answer);
        server.start();
        return new PanchangFeedServer(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String feed(String city, LocalDate date) {
        StringBuilder lines = new StringBuilder(date.format(DATE));
        for (String line : LINES) {
            lines.append("<br/>").append(line);
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>\n"
                + "<title_main>Panchang</title_main><description>Day Panchang</description>\n"
                + "<item><title_main>" + escape(city) + "</title_main>\n"
                + "<description>" + escape(lines.toString()) + "</description></item>\n</channel></rss>\n";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String body;
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(query.get("yr")), Integer.parseInt(query.get("mn")),
                    Integer.parseInt(query.get("dt")));
            body = feed(query.getOrDefault("cityname", ""), date);
        } catch (RuntimeException e) {
            status = 400;
            body = "Bad request: " + e.getMessage() + "\n";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml; charset=UTF-8" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        PanchangFeedServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Panchang feed stand-in on http://127.0.0.1:" + server.getPort()
                + "/rssfeeddata.php ; run the app with -Dpanchang.feed.url=http://127.0.0.1:"
                + server.getPort() + "/rssfeeddata.php?cityname=");
    }
}
