/*
 * Stand-in for Twitter's REST API, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers GET /1.1/search/tweets.json from the tweets in stubs/host/tweets.json (matching q in the
 * text, applying since_id, max_id and count, newest first) and serves the users' avatars. Requests
 * beyond the limit in a 15-minute window get HTTP 429 with the reset time. twitter4j is pointed at
 * it with the twitter4j.restBaseURL system property.
 */
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import twitter4j.JSONArray;
import twitter4j.JSONException;
import twitter4j.JSONObject;

public final class TwitterStandIn {
    private static final long WINDOW_MILLIS = 15 * 60 * 1000L;
    private static final int DEFAULT_COUNT = 15;
    private static final int MAX_COUNT = 100;

    private final List<JSONObject> tweets = new ArrayList<>();
    private final int requestLimit;
    private final HttpServer server;
    private final byte[] avatar;
    private long windowStart = System.currentTimeMillis();
    private int requests = 0;

    /**
     * Loads the tweets and listens on a free port of 127.0.0.1; at most requestLimit searches are
     * answered in each 15-minute window.
     */
    public TwitterStandIn(int requestLimit) throws IOException, JSONException {
        this.requestLimit = requestLimit;
        JSONArray data = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/host/tweets.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < data.length(); i++) {
            tweets.add(data.getJSONObject(i));
        }
        avatar = Files.readAllBytes(Paths.get("stubs/host/avatar.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/1.1/search/tweets.json", this::search);
        server.createContext("/avatars/", this::avatar);
        server.start();
    }

    public String restBaseUrl() {
        return baseUrl() + "/1.1/";
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds a tweet by an existing user, newer than all others.
     */
    public synchronized void publish(String screenName, String text) throws JSONException {
        JSONObject user = null;
        long id = 0;
        for (JSONObject tweet : tweets) {
            id = Math.max(id, tweet.getLong("id"));
            if (tweet.getJSONObject("user").getString("screen_name").equals(screenName)) {
                user = tweet.getJSONObject("user");
            }
        }
        JSONObject tweet = new JSONObject();
        tweet.put("id", id + 10).put("id_str", String.valueOf(id + 10)).put("text", text).put("user", user);
        tweet.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
        tweets.add(tweet);
    }

    /**
     * Answers without looking at any authorization header, unlike the real v1.1 search, which
     * requires OAuth credentials.
     */
    private synchronized void search(HttpExchange exchange) throws IOException {
        try {
            long now = System.currentTimeMillis();
            if (now - windowStart >= WINDOW_MILLIS) {
                windowStart = now;
                requests = 0;
            }
            requests++;
            exchange.getResponseHeaders().add("x-rate-limit-limit", String.valueOf(requestLimit));
            exchange.getResponseHeaders().add("x-rate-limit-remaining", String.valueOf(Math.max(requestLimit - requests, 0)));
            exchange.getResponseHeaders().add("x-rate-limit-reset", String.valueOf((windowStart + WINDOW_MILLIS) / 1000));
            if (requests > requestLimit) {
                send(exchange, 429, "{\"errors\":[{\"code\":88,\"message\":\"Rate limit exceeded\"}]}");
                return;
            }
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            long sinceId = Long.parseLong(params.getOrDefault("since_id", "0"));
            long maxId = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
            int count = Math.min(Integer.parseInt(params.getOrDefault("count", String.valueOf(DEFAULT_COUNT))), MAX_COUNT);

            List<JSONObject> found = new ArrayList<>();
            // Tweets of any age are searched, while the real standard search only reaches about
            // the last week.
            for (JSONObject tweet : tweets) {
                long id = tweet.getLong("id");
                // Each word of q only has to occur as a substring, so "droid" matches "android",
                // unlike Twitter's term matching. Other search parameters, such as result_type or
                // lang, are ignored.
                if (id > sinceId && id <= maxId && matches(tweet.getString("text"), q)) {
                    found.add(tweet);
                }
            }
            found.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
            JSONArray statuses = new JSONArray();
            long topId = 0;
            for (JSONObject tweet : found.subList(0, Math.min(count, found.size()))) {
                JSONObject copy = new JSONObject(tweet.toString());
                JSONObject user = copy.getJSONObject("user");
                user.put("profile_image_url", baseUrl() + "/avatars/" + user.getString("screen_name") + ".png");
                statuses.put(copy);
                topId = Math.max(topId, copy.getLong("id"));
            }
            JSONObject metadata = new JSONObject().put("completed_in", 0.01).put("max_id", topId)
                    .put("since_id", sinceId).put("count", count).put("query", params.getOrDefault("q", ""))
                    .put("refresh_url", "?since_id=" + topId + "&q=" + q);
            send(exchange, 200, new JSONObject().put("statuses", statuses).put("search_metadata", metadata).toString());
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, "{\"errors\":[{\"code\":44,\"message\":\"" + e.getMessage() + "\"}]}");
        }
    }

    /**
     * Every word of q has to be in the text, ignoring case.
     */
    private static boolean matches(String text, String q) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : q.split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /**
     * Every path under /avatars/ returns the same image, so all users share one avatar.
     */
    private void avatar(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, avatar.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(avatar);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
