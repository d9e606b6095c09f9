// Stand-in for the school's server (a small working replacement, not the real service). It answers the
// app's actions on 127.0.0.1 from the data set in stubs/data/school-data.json and serves its files: those
// the app sent, byte for byte (from the S3 replacement's folder when it sent only their name), and a
// generated placeholder for each file the data set names, which ships no bytes.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * URL layout: POST {base}api/{Action} (also with doubled slashes), POST {base}map/GetVehicleLocation,
 * POST {base}payment/request and {base}payment/response, GET {base}{any file path the data names or the app sent}.
 * Tests start it with {@link #start(int)}, stop it with {@link #stop()} and steer it with the methods below.
 */
public class SchoolServer implements HttpHandler {
    private final HttpServer http;
    private final ExecutorService executor;
    private final SchoolData data;
    private final SchoolSync sync;
    private final SchoolActions actions;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<JsonObject> requests = new ArrayList<JsonObject>();

    private SchoolServer(int port, File dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new SchoolData(dataFile, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        sync = new SchoolSync(data, gson);
        actions = new SchoolActions(data);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "school-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this);
        http.start();
    }

    /** Starts the server on 127.0.0.1 with the data set found by {@link SchoolData#locate()}. */
    public static SchoolServer start(int port) {
        return start(port, SchoolData.locate());
    }

    public static SchoolServer start(int port, File dataFile) {
        try {
            return new SchoolServer(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("school server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("School server listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---- test API ------------------------------------------------------------------------------

    public String baseUrl() {
        return data.base;
    }

    /** LogoutDateTime sent with every sync ("yyyy-MM-dd HH:mm:ss", null = none); a later time than the login logs the device out. */
    public void setLogoutDateTime(String dateTime) {
        synchronized (data) {
            data.logoutDateTime = dateTime;
        }
    }

    /** ResetDateTime sent with every sync ("yyyy-MM-dd HH:mm:ss", null = none); a new value makes the app wipe and resync. */
    public void setResetDateTime(String dateTime) {
        synchronized (data) {
            data.resetDateTime = dateTime;
        }
    }

    /** The current time in the form the two setters above take. */
    public static String now() {
        return SchoolData.format(SchoolData.now(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Priority answered by GetAppVerionsDetail: 1 blocks the app, 2 reminds a few times then blocks, others only offer (default 3). */
    public void setUpdatePriority(int priority) {
        synchronized (data) {
            data.updatePriority = priority;
        }
    }

    /** Latest app version answered by GetAppVerionsDetail (null = the installed one, so no update). */
    public void setLatestVersion(String version) {
        synchronized (data) {
            data.latestVersion = version;
        }
    }

    public String passwordOf(String mobile) {
        synchronized (data) {
            JsonObject parent = data.parentByMobile(mobile);
            return parent == null ? null : SchoolData.str(parent, "Password");
        }
    }

    /**
     * Adds a row (as the school's staff would: a notice, a teacher's reply...); it goes out with the next sync.
     * A "_student" key (a child id or an array of them) limits it to those children.
     */
    public JsonObject addRow(String table, JsonObject row) {
        synchronized (data) {
            return SchoolData.out(data.insert(table, row.deepCopy()));
        }
    }

    /** Changes the row whose key has the value (e.g. a leave's ParentMessages_IsLeaveStatus); false when none. */
    public boolean updateRow(String table, String key, Object value, JsonObject changes) {
        synchronized (data) {
            JsonObject row = data.find(table, key, value);
            if (row == null) {
                return false;
            }
            for (String name : changes.keySet()) {
                row.add(name, changes.get(name).deepCopy());
            }
            data.touch(row);
            return true;
        }
    }

    /**
     * Copies of a table's rows as the app gets them: data set tables (Message, ParentReply, GalleryLike, QuizResult,
     * FeeManagement, ...) and the server's own records: PaymentOrder, DeviceRegistration, Outbox (SMS and mails sent).
     */
    public List<JsonObject> rows(String table) {
        synchronized (data) {
            List<JsonObject> copies = new ArrayList<JsonObject>();
            for (JsonObject row : data.table(table)) {
                copies.add(SchoolData.out(row));
            }
            return copies;
        }
    }

    /** Bodies of the requests received for an action, oldest first. */
    public List<JsonObject> requests(String action) {
        synchronized (data) {
            List<JsonObject> bodies = new ArrayList<JsonObject>();
            for (JsonObject request : requests) {
                if (request.get("action").getAsString().equals(action)) {
                    bodies.add(request.getAsJsonObject("body").deepCopy());
                }
            }
            return bodies;
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            if ("POST".equals(exchange.getRequestMethod())) {
                String answer;
                synchronized (data) {
                    answer = post(path, new String(body, StandardCharsets.UTF_8));
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", ("Unknown action " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                byte[] file;
                synchronized (data) {
                    file = file(path.startsWith("/") ? path.substring(1) : path);
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String post(String path, String text) {
        if (path.equals("/payment/request") || path.equals("/payment/response")) {
            JsonObject params = text.trim().startsWith("{") ? parse(text) : form(text);
            log(path.substring(1), params);
            return gson.toJson(path.endsWith("request") ? actions.gatewayRequest(params) : actions.gatewayResponse(params));
        }
        String action = path.replaceFirst("^/(api|map)/", "").replaceAll("/", "");
        JsonObject request = parse(text);
        log(action, request);
        if (action.equals("PostSyncDataWithDate")) {
            return wrapped(sync.combined(request));
        }
        if (SchoolSync.CATEGORIES.containsKey(action)) {
            return wrapped(sync.category(action, request));
        }
        switch (action) {
            case "PostParentLogin": return wrapped(actions.login(request));
            case "PostForgotPassword": return wrapped(actions.forgotPassword(request));
            case "PostChangePassword": return wrapped(actions.changePassword(request));
            case "PostMemberMobileInformation": return wrapped(actions.registerDevice(request));
            case "PostUnRegisterMemberMobileInformation": return wrapped(actions.unregisterDevice(request));
            case "PostUpdatePersonalInfo": return wrapped(actions.personalInfo(request));
            case "PostStudentProfileImageUpload": return wrapped(actions.profileImage(request));
            case "PostMessageReply": return wrapped(actions.messageReply(request));
            case "PostStudentComposeMessage": return wrapped(actions.composeMessage(request));
            case "PostStudentLeaves": return wrapped(actions.leave(request));
            case "PostStudentSpecialRequest": return wrapped(actions.specialRequest(request));
            case "GetFeesInProcess": return wrapped(actions.feesInProcess(request));
            case "GeneratePaymentRequestFromApp": return wrapped(actions.createOrder(request, "razorpay"));
            case "HandleRazorPayResponse": return wrapped(actions.razorPayResponse(request));
            case "PostPaymentStatus": return wrapped(actions.paymentStatus(request));
            case "PostPaymentLink": return wrapped(actions.paymentLink(request));
            case "GetFeeReceiptsCompressed": return wrapped(sync.receipts(request));
            case "SyncExamDataCompressed": return wrapped(sync.exams(request));
            // These answer plain JSON: the app reads them without unwrapping a string.
            case "GetAppVerionsDetail": return gson.toJson(actions.appVersion(request));
            case "GetVehicleLocation": return gson.toJson(actions.vehicleLocation(request));
            case "PostSaveUpdateQuizResult": return gson.toJson(actions.saveQuizResults(request));
            case "GetStudentQuizCompressed": return gson.toJson(sync.quiz(request));
            case "GetStudentGalleryCompressed": return gson.toJson(sync.gallery(request));
            case "PostGalleryMasterLike": return gson.toJson(actions.like(request, false));
            case "PostGalleryDetailLike": return gson.toJson(actions.like(request, true));
            case "PostGalleryMasterComment":
            case "PostGalleryDetailComment": return gson.toJson(actions.comment(request));
            default: return null;
        }
    }

    /** The answer as a JSON string literal holding the JSON, which the app unwraps with getAsString. */
    private String wrapped(JsonElement answer) {
        return gson.toJson(new JsonPrimitive(gson.toJson(answer)));
    }

    private void log(String action, JsonObject body) {
        JsonObject entry = new JsonObject();
        entry.addProperty("action", action);
        entry.add("body", body);
        requests.add(entry);
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject form(String text) {
        JsonObject params = new JsonObject();
        try {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    // ---- files ---------------------------------------------------------------------------------

    /** A file the app sent (none when its S3 object is missing), or a placeholder for any file the data set names (by path or by name). */
    private byte[] file(String path) throws IOException {
        if (data.files.containsKey(path)) {
            return data.files.get(path);
        }
        if (data.s3Files.containsKey(path)) {
            File object = data.s3Files.get(path);
            return object.isFile() ? Files.readAllBytes(object.toPath()) : null;
        }
        Set<String> known = data.knownFiles();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return known.contains(path) || (!name.isEmpty() && known.contains(name)) ? placeholder(path) : null;
    }

    private static byte[] placeholder(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (extension.matches("png|jpe?g|gif|bmp|webp")) {
            return png(path.hashCode());
        }
        if (extension.equals("pdf")) {
            return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII);
        }
        if (extension.matches("html?")) {
            return ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return ("Placeholder for " + path + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A valid 16x16 PNG of one colour (taken from the name, so different pictures differ). */
    private static byte[] png(int colour) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            pixels.write(0);
            for (int x = 0; x < 16; x++) {
                pixels.write(colour >> 16);
                pixels.write(colour >> 8);
                pixels.write(colour);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0}, 13);
        chunk(png, "IDAT", buffer, length);
        chunk(png, "IEND", new byte[0], 0);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content, int length) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, length);
        out.write(typeBytes, 0, 4);
        out.write(content, 0, length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content, 0, length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    private static String contentType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (extension.matches("png|jpe?g|gif|bmp|webp")) {
            return "image/png";
        }
        return extension.equals("pdf") ? "application/pdf" : extension.matches("html?") ? "text/html" : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (!head) {
            out.write(body);
        }
        out.close();
    }
}
