// Local stand-in for the Google Drive v3 REST API (test/start only), in memory, answering exactly the routes that
// PhGoogleDriveApi declares: list a folder ('<id>' in parents), a file's metadata, alt=media download, multipart
// upload and PATCH addParents/removeParents. Every request needs "Authorization: Bearer <any token>".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriveServer {
    public static final String ROOT = "root";
    public static final String FOLDER = "application/vnd.google-apps.folder";

    private static final Gson GSON = new Gson();
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)' in parents");
    private static final Map<String, Item> items = new LinkedHashMap<>();
    private static HttpServer server;
    private static int nextId;

    private static class Item {
        String id, name, mimeType;
        List<String> parents = new ArrayList<>();
        byte[] data;
        Date createdTime = new Date(), modifiedTime = createdTime;
    }

    /**
     * Starts the server once per class loader on an ephemeral port of 127.0.0.1 and returns its base URL; every call
     * empties the drive back to its bare root folder.
     */
    public static synchronized String start() throws IOException {
        items.clear();
        Item root = new Item();
        root.id = ROOT;
        root.name = "My Drive";
        root.mimeType = FOLDER;
        items.put(ROOT, root);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", DriveServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a folder under parentId and returns its id. */
    public static synchronized String addFolder(String name, String parentId) {
        return add(name, FOLDER, parentId, null).id;
    }

    /** Adds a file under parentId and returns its id. */
    public static synchronized String addFile(String name, String parentId, byte[] data) {
        return add(name, "application/octet-stream", parentId, data).id;
    }

    /** Names of the items whose parents hold folderId. */
    public static synchronized List<String> names(String folderId) {
        List<String> names = new ArrayList<>();
        for (Item item : items.values()) if (item.parents.contains(folderId)) names.add(item.name);
        return names;
    }

    /** Content of the first file named name, or null. */
    public static synchronized byte[] content(String name) {
        for (Item item : items.values()) if (name.equals(item.name) && item.data != null) return item.data;
        return null;
    }

    private static Item add(String name, String mimeType, String parentId, byte[] data) {
        Item item = new Item();
        item.id = "id" + (++nextId);
        item.name = name;
        item.mimeType = mimeType;
        item.parents.add(parentId);
        item.data = data;
        items.put(item.id, item);
        return item;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-empty Bearer token is let through here, unlike Drive, which checks the OAuth
        // token and answers 401 for one it does not accept.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            send(exchange, 401, error(401, "Login Required"));
            return;
        }
        Item item = path.startsWith("/drive/v3/files/") ? items.get(path.substring("/drive/v3/files/".length())) : null;

        if ("GET".equals(method) && "/drive/v3/files".equals(path)) {
            // Only the first "'id' in parents" clause of q is read and any other clause is
            // ignored; without one the root's children are listed, whereas Drive without q lists
            // every file the user can reach.
            Matcher m = IN_PARENTS.matcher(query.getOrDefault("q", ""));
            String parent = m.find() ? m.group(1) : ROOT;
            List<Object> files = new ArrayList<>();
            // orderBy "folder": folders first, then by name.
            items.values().stream().filter(i -> i.parents.contains(parent))
                    .sorted(Comparator.comparing((Item i) -> !FOLDER.equals(i.mimeType)).thenComparing(i -> i.name))
                    .forEach(i -> files.add(json(i)));
            // All matches come in one response with no nextPageToken, unlike Drive, which pages
            // long lists.
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("kind", "drive#fileList");
            list.put("files", files);
            send(exchange, 200, GSON.toJson(list));
        } else if ("POST".equals(method) && "/upload/drive/v3/files".equals(path)) {
            // Multipart body: JSON metadata part, then the media part.
            List<String[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (parts.size() != 2) {
                send(exchange, 400, error(400, "Expected a metadata part and a media part"));
                return;
            }
            JsonObject meta = GSON.fromJson(new String(parts.get(0)[1].getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8), JsonObject.class);
            String type = parts.get(1)[0];
            // Parents named in the metadata are ignored and each upload lands in the root, while
            // Drive files it under those parents.
            Item created = add(meta.get("name").getAsString(), type == null ? "application/octet-stream" : type, ROOT,
                    parts.get(1)[1].getBytes(StandardCharsets.ISO_8859_1));
            send(exchange, 200, GSON.toJson(json(created)));
        } else if (item == null) {
            send(exchange, 404, error(404, "File not found: " + path));
        } else if ("GET".equals(method) && "media".equals(query.get("alt"))) {
            exchange.getResponseHeaders().set("Content-Type", item.mimeType);
            // An item without content, such as a folder, gets an empty 200 here, while Drive
            // refuses to download a folder.
            exchange.sendResponseHeaders(200, item.data == null ? -1 : item.data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (item.data != null) out.write(item.data);
            }
        } else if ("GET".equals(method)) {
            send(exchange, 200, GSON.toJson(json(item)));
        } else if ("PATCH".equals(method)) {
            // The PATCH body is read but not applied, so a rename sent with it changes nothing
            // here, unlike Drive.
            if (query.containsKey("removeParents")) item.parents.removeAll(Arrays.asList(query.get("removeParents").split(",")));
            if (query.containsKey("addParents")) {
                List<String> add = Arrays.asList(query.get("addParents").split(","));
                item.parents.removeAll(add);
                item.parents.addAll(add);
            }
            item.modifiedTime = new Date();
            send(exchange, 200, GSON.toJson(json(item)));
        } else {
            // DELETE ends here with 405, while Drive deletes the file.
            send(exchange, 405, error(405, "Method not allowed"));
        }
    }

    /** The Drive file resource fields the app reads; folders have no size or fileExtension, root has no parents. */
    private static Map<String, Object> json(Item item) {
        // Every field is sent whatever the fields parameter asks, while Drive gives only its few
        // default fields unless fields names more.
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("kind", "drive#file");
        json.put("id", item.id);
        json.put("name", item.name);
        json.put("mimeType", item.mimeType);
        if (!FOLDER.equals(item.mimeType)) {
            int dot = item.name.lastIndexOf('.');
            json.put("fileExtension", dot < 0 ? "" : item.name.substring(dot + 1));
            json.put("size", String.valueOf(item.data == null ? 0 : item.data.length));
            json.put("md5Checksum", md5(item.data == null ? new byte[0] : item.data));
        }
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        json.put("createdTime", rfc3339.format(item.createdTime));
        json.put("modifiedTime", rfc3339.format(item.modifiedTime));
        if (!item.parents.isEmpty()) json.put("parents", item.parents);
        return json;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return GSON.toJson(Map.of("error", error));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /**
     * Parts of a multipart body as {Content-Type or null, content}, the content kept byte for byte in an ISO-8859-1
     * string.
     */
    private static List<String[]> multipart(String contentType, byte[] body) {
        List<String[]> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String delimiter = "\r\n--" + boundary;
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(delimiter);
        while (start >= 0 && !text.startsWith("--", start + delimiter.length())) {
            int headersStart = start + delimiter.length();
            int contentStart = text.indexOf("\r\n\r\n", headersStart) + 4;
            int end = text.indexOf(delimiter, contentStart);
            if (end < 0) break;
            String type = null;
            for (String header : text.substring(headersStart, contentStart - 4).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-type:")) type = header.substring(13).trim();
            }
            parts.add(new String[] {type, text.substring(contentStart, end)});
            start = end;
        }
        return parts;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
