/*
 * Gives tests their settings and plain clients of a running chat server. setting reads KEY=value
 * lines from the keys file named by VAVES_KEYS_FILE, or stubs/keys.env by default, and url
 * prefixes paths with the base URL from it. call sends JSON or multipart bodies over one shared
 * OkHttp client and wraps the answer. user signs in a new random phone number by OTP, reading the
 * code from the server's log. Client connects over Socket.IO as such a user, queues events by
 * name, and waits up to five seconds for each event or ack.
 */
package com.obvador.vaves.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/** Test helper: the settings of stubs/keys.env, and plain clients of the running stand-in server. */
public final class Stand {
    /**
     * One client serves every call, so its connection pool is reused; call closes each Response to
     * give the connection back.
     */
    static final OkHttpClient HTTP = new OkHttpClient();
    static final MediaType JSON = MediaType.get("application/json");

    public static String setting(String key) {
        try {
            // The file is read again on every lookup. The first line starting with KEY= wins, and
            // the value is the rest of the line as is, so for key A the line "A=b=c" gives "b=c".
            for (String line : Files.readAllLines(Path.of(System.getenv().getOrDefault("VAVES_KEYS_FILE", "stubs/keys.env")))) {
                if (line.startsWith(key + "=")) return line.substring(key.length() + 1);
            }
        } catch (Exception e) {
            // Read failures, a missing file among them, surface as unchecked exceptions; a key
            // absent from the file ends in IllegalStateException.
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("no setting " + key);
    }

    /**
     * Plain concatenation, so the base URL must end with a slash, as the paths used here, such as
     * api/login, have none.
     */
    static String url(String path) { return setting("VAVES_BASE_URL") + path; }

    /** Sends a request; body is a JSONObject, a RequestBody or null; answers {code, body, token}. */
    public static JSONObject call(String method, String path, String token, Object body) throws Exception {
        // A JSONObject becomes a JSON body and anything else is cast to RequestBody. null passes
        // as no body, which a GET needs, and any other type fails with ClassCastException.
        RequestBody rb = body instanceof JSONObject ? RequestBody.create(body.toString(), JSON) : (RequestBody) body;
        Request.Builder b = new Request.Builder().url(url(path)).method(method, rb);
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            // The body is read once before the response closes. Text that begins with { is parsed
            // as JSON, and any other text is kept under raw.
            String text = r.body().string();
            // The token is the answer's Authorization header; JSONObject.put drops the key when
            // that header is absent.
            return new JSONObject().put("code", r.code()).put("token", r.header("Authorization"))
                    .put("body", text.startsWith("{") ? new JSONObject(text) : new JSONObject().put("raw", text));
        }
    }

    /**
     * The suffix is 1,000,000 plus 0 to 8,999,999, always seven digits, so 1000000 + 234567 gives
     * +15551234567.
     */
    public static String newPhone() { return "+1555" + (1000000 + new Random().nextInt(9000000)); }

    /** The last OTP the server printed in its log for this phone number. */
    public static String otp(String phone) throws Exception {
        // The phone number is quoted so its + is matched literally rather than read as a regex
        // quantifier.
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(phone) + ": (\\d+)");
        // Up to 50 reads, 100 ms apart, about five seconds in all, while the server writes its
        // log; the sleep runs only after a miss.
        for (int i = 0; i < 50; i++, Thread.sleep(100)) {
            Matcher m = p.matcher(Files.readString(Path.of(setting("VAVES_SERVER_LOG"))));
            String found = null;
            while (m.find()) found = m.group(1);
            if (found != null) return found;
        }
        throw new AssertionError("no OTP in the server log for " + phone);
    }

    /** A signed-in user: {phone, id, token}. */
    public static JSONObject user() throws Exception {
        String phone = newPhone();
        // api/login must answer 201 before the OTP can appear in the log.
        assertEquals(201, call("POST", "api/login", null, new JSONObject().put("phoneNumber", phone)).getInt("code"));
        JSONObject r = call("POST", "api/verify-otp", null, new JSONObject().put("phoneNumber", phone)
                .put("otp", otp(phone)).put("deviceId", "device-" + phone).put("deviceType", "android").put("publicKey", "pk-" + phone));
        assertEquals(200, r.getInt("code"));
        // The id comes from body.data._id and the token from the Authorization header of the
        // verify answer.
        return new JSONObject().put("phone", phone).put("id", r.getJSONObject("body").getJSONObject("data").getString("_id"))
                .put("token", r.getString("token"));
    }

    /** A connected Socket.IO client of a user, queueing every event it receives. */
    public static final class Client implements AutoCloseable {
        public final Socket socket;
        /**
         * A concurrent map, because Socket.IO listeners add to the queues on the client's own
         * thread while the test thread polls them.
         */
        final Map<String, BlockingQueue<JSONObject>> events = new ConcurrentHashMap<>();

        public Client(JSONObject user, String... eventNames) throws Exception {
            IO.Options o = new IO.Options();
            o.path = "/chatNcall";
            // forceNew gives each Client its own connection, so two users in one test never share
            // a socket.
            o.forceNew = true;
            o.transports = new String[] {"websocket", "polling"};
            o.query = "user=" + user.getString("id") + "&token=" + user.getString("token") + "&connected_from=test";
            // The user's id, appended to the base URL, becomes the Socket.IO namespace of this
            // connection.
            socket = IO.socket(url(user.getString("id")), o);
            // Listeners are attached before connect, so no early event is missed. Each listed
            // event's first argument must be a JSONObject, or the cast fails on the listener
            // thread.
            for (String e : eventNames) socket.on(e, args -> queue(e).add((JSONObject) args[0]));
            // JOINED is always listened for, whatever names are passed, and queued as an empty
            // object, as its arguments are not read.
            socket.on("JOINED", args -> queue("JOINED").add(new JSONObject()));
            socket.connect();
            // The constructor blocks until the server sends JOINED and fails after five seconds.
            next("JOINED");
        }

        /**
         * A queue is created on first use by either a listener or next, so an event that arrives
         * before anyone asks for it waits in its queue.
         */
        BlockingQueue<JSONObject> queue(String event) { return events.computeIfAbsent(event, k -> new LinkedBlockingQueue<>()); }

        public JSONObject next(String event) throws InterruptedException {
            // Events of one name are taken in arrival order, one per call.
            JSONObject e = queue(event).poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + event, e);
            return e;
        }

        public JSONObject emit(String event, JSONObject payload) throws InterruptedException {
            BlockingQueue<JSONObject> ack = new LinkedBlockingQueue<>();
            // The ack callback runs on the socket's thread; the queue hands its first argument
            // over to the waiting test thread.
            socket.emit(event, new Object[] {payload}, (Ack) args -> ack.add((JSONObject) args[0]));
            JSONObject a = ack.poll(5, TimeUnit.SECONDS);
            assertNotNull("no ack of " + event, a);
            return a;
        }

        @Override public void close() { socket.close(); }
    }

    /**
     * The ids keep the order of the users given, the form the receivers and users arrays of the
     * socket payloads take.
     */
    public static JSONArray ids(JSONObject... users) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject u : users) a.put(u.getString("id"));
        return a;
    }

    private Stand() {}
}
