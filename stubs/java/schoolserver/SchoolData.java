// Stand-in for the school's server (replacement, not the real service): the school's data, loaded from
// stubs/data/school-data.json and kept in memory. Writes change it; every row carries its change time.
// Files the app put in S3 are read from the S3 replacement's folder (system property s3.dir, default
// <java.io.tmpdir>/kps-s3, laid out <bucket>/<key>), which com.amazonaws' TransferUtility writes.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables of rows (JSON objects with the keys the app reads). Keys starting with "_" stay on the server:
 * "_t" is the change time in millis, "_student" limits a row to one child or a list of children.
 */
class SchoolData {
    /** The base URL written in the data file; replaced by the base of the port the server listens on. */
    static final String DATA_BASE = "http://127.0.0.1:8765/";
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    final JsonObject root;
    final String base;
    final int databaseId;
    final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    /** Files sent to the server with their content, by path. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Files the app put in S3 and sent by name only, by path: the object in the S3 folder (<s3>/<bucket>/<key>). */
    final Map<String, File> s3Files = new HashMap<String, File>();
    /** The S3 replacement's folder (the same setting as com.amazonaws' TransferUtility). */
    final File s3 = new File(System.getProperty("s3.dir", new File(System.getProperty("java.io.tmpdir"), "kps-s3").getPath()));
    String logoutDateTime;
    String resetDateTime;
    int updatePriority = 3;
    /** Latest published app version (GetAppVerionsDetail's IntVersion); null = the version the app sends. */
    String latestVersion;
    private long lastStamp;
    private int lastId = 100000;

    SchoolData(File file, String base) throws IOException {
        this.base = base;
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        root = JsonParser.parseString(json.replace(DATA_BASE, base)).getAsJsonObject();
        databaseId = root.get("DatabaseID").getAsInt();
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                long changed = parseTime(str(row, "_changed"));
                row.addProperty("_t", changed);
                lastStamp = Math.max(lastStamp, changed);
                rows.add(row);
            }
        }
    }

    /** Finds the data file: system property schoolserver.data, else stubs/data/school-data.json above the working folder. */
    static File locate() {
        String path = System.getProperty("schoolserver.data");
        if (path != null) {
            return new File(path);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/data/school-data.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IllegalStateException("stubs/data/school-data.json not found; set -Dschoolserver.data=<file>");
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A change time later than every earlier one, so a row written after a sync answer is newer than its date. */
    long stamp() {
        lastStamp = Math.max(now(), lastStamp + 1);
        return lastStamp;
    }

    /**
     * The wall clock, read through Date: under Robolectric a direct System.currentTimeMillis() call in these
     * classes would read the test's paused clock, while the server stands for another machine.
     */
    static long now() {
        return new Date().getTime();
    }

    int newId() {
        return ++lastId;
    }

    JsonObject insert(String table, JsonObject row) {
        row.addProperty("_t", stamp());
        table(table).add(row);
        return row;
    }

    void touch(JsonObject row) {
        row.addProperty("_t", stamp());
    }

    /** Rows of a table changed after the given time and meant for the student. */
    List<JsonObject> changed(String table, long since, int student) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (row.get("_t").getAsLong() > since && forStudent(row, student)) {
                result.add(row);
            }
        }
        return result;
    }

    List<JsonObject> findAll(String table, String key, Object value) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(str(row, key))) {
                result.add(row);
            }
        }
        return result;
    }

    JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = findAll(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The student's own row of a per-student table (StudentInfo, StudentSettings). */
    JsonObject studentRow(String table, int student) {
        for (JsonObject row : table(table)) {
            if (row.has("_student") && forStudent(row, student)) {
                return row;
            }
        }
        return null;
    }

    JsonObject student(int id) {
        for (JsonElement element : root.getAsJsonArray("students")) {
            if (element.getAsJsonObject().get("Student_ID").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject parentByMobile(String mobile) {
        for (JsonElement element : root.getAsJsonArray("parents")) {
            if (element.getAsJsonObject().get("Mobile").getAsString().equals(mobile == null ? null : mobile.trim())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject parentOf(int student) {
        for (JsonElement element : root.getAsJsonArray("parents")) {
            for (JsonElement id : element.getAsJsonObject().getAsJsonArray("Students")) {
                if (id.getAsInt() == student) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Every file name and server path the data names, so each URL of the data set can be served. */
    Set<String> knownFiles() {
        Set<String> names = new LinkedHashSet<String>();
        collect(root, names);
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject row : rows) {
                collect(row, names);
            }
        }
        return names;
    }

    private void collect(JsonElement element, Set<String> names) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), names);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, names);
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith(base)) {
                names.add(value.substring(base.length()));
                names.add(value.substring(value.lastIndexOf('/') + 1));
            } else if (value.matches("[\\w\\-().]+\\.[A-Za-z0-9]{2,4}")) {
                names.add(value);
            }
        }
    }

    static boolean forStudent(JsonObject row, int student) {
        JsonElement owner = row.get("_student");
        if (owner == null || owner.isJsonNull()) {
            return true;
        }
        if (owner.isJsonArray()) {
            for (JsonElement id : owner.getAsJsonArray()) {
                if (id.getAsInt() == student) {
                    return true;
                }
            }
            return false;
        }
        return owner.getAsInt() == student;
    }

    /** The row as the app gets it: a copy without the server's own keys. */
    static JsonObject out(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }

    static JsonArray outAll(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(out(row));
        }
        return array;
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Parses the server's date forms; blank or unreadable gives Long.MIN_VALUE (everything is newer). */
    static long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return Long.MIN_VALUE;
        }
        String[] patterns = {ISO, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        return Long.MIN_VALUE;
    }

    /** Strict date parse (no rolling of 31/02), or null. */
    static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static long longOf(JsonObject object, String key) {
        String value = str(object, key);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(value.trim());
        }
    }

    static int intOf(JsonObject object, String key) {
        return (int) longOf(object, key);
    }

    static double doubleOf(JsonObject object, String key) {
        String value = str(object, key);
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    static boolean bool(JsonObject object, String key) {
        String value = str(object, key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** An array field, or an empty array when the app sent "" (no files) or nothing. */
    static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static JsonElement nullable(String value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    static void removeAll(List<JsonObject> rows, String key, String value) {
        for (Iterator<JsonObject> iterator = rows.iterator(); iterator.hasNext(); ) {
            if (value != null && value.equals(str(iterator.next(), key))) {
                iterator.remove();
            }
        }
    }
}
