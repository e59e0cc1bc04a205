/*
 * Stand-in for the event's v2 API server, for the tests and the start only (never in the app). It
 * listens on loopback, keeps everything it is sent in memory and answers from that state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubApiServer {

    private static final Pattern SIMULATE_ERROR = Pattern.compile("/v2/utility/simulateerror/(\\d+)");
    private static final Pattern INFORMATION_REQUEST = Pattern.compile("/v2/items/([^/]+)/informationrequest");
    private static final Pattern RATINGS = Pattern.compile("/v2/items/([^/]+)/ratings");
    private static final Pattern BOOKMARK = Pattern.compile("/v2/bookmarks/([^/]+)");
    private static final Pattern USER_PHOTO = Pattern.compile("/v2/users/([^/]+)/photo");
    private static final Pattern PHOTO = Pattern.compile("/v2/photos/(\\d+)");

    private final HttpServer mServer;
    private final List<JsonObject> mMetrics = new ArrayList<>();
    private final Map<String, List<String>> mLeads = new HashMap<>();
    private final Set<String> mBookmarks = new LinkedHashSet<>();
    private final Map<String, Integer> mRatings = new HashMap<>();
    private final List<byte[]> mPhotos = new ArrayList<>();
    private int mDeclaredInterest;
    private String mOsfFile;

    public StubApiServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                answer(exchange, 400, "{\"error\":\"" + e + "\"}");
            } finally {
                exchange.close();
            }
        });
    }

    public StubApiServer start() {
        mServer.start();
        return this;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** "http://localhost:PORT/", the app's API base URL setting. */
    public String getBaseUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public String getOsfUrl() {
        return getBaseUrl() + "osf.json";
    }

    public synchronized void setOsfFile(String osfFile) {
        mOsfFile = osfFile;
    }

    public synchronized List<JsonObject> getMetrics() {
        return new ArrayList<>(mMetrics);
    }

    public synchronized int getDeclaredInterestCount() {
        return mDeclaredInterest;
    }

    public synchronized int getLeadCount(String itemId) {
        return mLeads.getOrDefault(itemId, new ArrayList<>()).size();
    }

    public synchronized Set<String> getBookmarks() {
        return new LinkedHashSet<>(mBookmarks);
    }

    public synchronized Integer getRating(String itemId) {
        return mRatings.get(itemId);
    }

    public synchronized List<byte[]> getPhotos() {
        return new ArrayList<>(mPhotos);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m;
        if (path.equals("/v2/utility/declareinterest") && method.equals("POST")) {
            mDeclaredInterest++;
            answer(exchange, 200, "true");
        } else if (path.equals("/v2/utility/metrics") && method.equals("POST")) {
            for (JsonElement metric : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("metrics")) {
                mMetrics.add(metric.getAsJsonObject());
            }
            answer(exchange, 200, "true");
        } else if ((m = SIMULATE_ERROR.matcher(path)).matches()) {
            answer(exchange, Integer.parseInt(m.group(1)), "{\"error\":\"simulated\"}");
        } else if (path.equals("/osf.json") && mOsfFile != null) {
            answer(exchange, 200, mOsfFile);
        } else if ((m = INFORMATION_REQUEST.matcher(path)).matches()) {
            List<String> leads = mLeads.computeIfAbsent(m.group(1), k -> new ArrayList<>());
            if (method.equals("POST")) {
                leads.add("lead-" + (leads.size() + 1));
            } else {
                leads.clear();
            }
            JsonArray answer = new JsonArray();
            for (String lead : leads) {
                JsonObject json = new JsonObject();
                json.addProperty("id", lead);
                json.addProperty("itemId", m.group(1));
                answer.add(json);
            }
            answer(exchange, 200, answer.toString());
        } else if ((m = BOOKMARK.matcher(path)).matches()) {
            if (method.equals("PUT")) {
                mBookmarks.add(m.group(1));
            } else {
                mBookmarks.remove(m.group(1));
            }
            answer(exchange, 200, "true");
        } else if ((m = RATINGS.matcher(path)).matches() && method.equals("POST")) {
            mRatings.put(m.group(1), JsonParser.parseString(body).getAsJsonObject().get("rating").getAsInt());
            answer(exchange, 200, "true");
        } else if (USER_PHOTO.matcher(path).matches() && method.equals("POST")) {
            mPhotos.add(Base64.getDecoder().decode(JsonParser.parseString(body).getAsJsonObject().get("image").getAsString()));
            JsonObject image = new JsonObject();
            image.addProperty("url", getBaseUrl() + "v2/photos/" + (mPhotos.size() - 1));
            answer(exchange, 200, image.toString());
        } else if ((m = PHOTO.matcher(path)).matches() && Integer.parseInt(m.group(1)) < mPhotos.size()) {
            byte[] photo = mPhotos.get(Integer.parseInt(m.group(1)));
            exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, photo.length);
            exchange.getResponseBody().write(photo);
        } else {
            answer(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
