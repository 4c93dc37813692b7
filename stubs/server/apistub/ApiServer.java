/*
 * Stand-in for the app's API server (the PHP scripts under /pubg_slot_API/ on its hosts), which is not
 * part of this project: a small HTTP server on 127.0.0.1 that answers the app's form POSTs, keeping
 * rooms and slots in memory. Organizer accounts come from organizers.txt beside it. start() also
 * routes the app's https requests to it, so that no line of the app changes.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    public final List<String[]> organizers = new ArrayList<>();
    public final List<Map<String, String>> rooms = new ArrayList<>();
    public final List<Map<String, String>> slots = new ArrayList<>();
    private int nextRoomId = 1, nextSlotId = 1;
    private final HttpServer server;

    /** Starts a new server on a free port of 127.0.0.1 and sends the app's https requests to it. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        System.setProperty("apistub.port", String.valueOf(api.server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", "127.0.0.1", Integer.getInteger("apistub.port"), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set once per JVM; its handler reads the port of the newest server.
        }
        return api;
    }

    private ApiServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/organizers.txt"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                organizers.add(line.trim().split("\\s+"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pubg_slot_API/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            synchronized (this) {
                reply = answer(path.substring(path.lastIndexOf('/') + 1) + "?" + exchange.getRequestURI().getQuery(), form);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = (reply == null ? "Not Found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String call, Map<String, String> form) throws JSONException {
        String username = form.get("username"), password = form.get("password");
        switch (call) {
            case "login.php?apicall=login":
                for (int i = 0; i < organizers.size(); i++) {
                    if (organizers.get(i)[0].equals(username) && organizers.get(i)[1].equals(password)) {
                        return user(i + 1, username, "Login successful");
                    }
                }
                return error("Invalid username or password");
            case "login.php?apicall=createroom":
                if (find(rooms, "username", username) != null) {
                    return error("Room name already taken");
                }
                Map<String, String> room = row(rooms, nextRoomId++, "username", "password", "intime", "outtime", "date");
                room.putAll(form);
                return user(Integer.parseInt(room.get("id")), username, "Room created successfully");
            case "login.php?apicall=loginroom":
                Map<String, String> match = find(rooms, "username", username);
                if (match == null || !match.get("password").equals(password)) {
                    return error("Invalid room name or password");
                }
                return user(Integer.parseInt(match.get("id")), username, "Login successful");
            case "insert.php?apicall=createslot":
                row(slots, nextSlotId++, "slotname", "player1", "player2", "player3", "player4", "available", "teamname")
                        .put("slotname", form.get("slotname"));
                return "Data Inserted";
            case "insert.php?apicall=datainsert.":
            case "insert.php?apicall=updateslot.":
                Map<String, String> slot = find(slots, "id", form.get("id"));
                if (slot == null) {
                    return "Slot not found";
                }
                form.remove("id");
                slot.putAll(form);
                return call.contains("datainsert") ? "Data Inserted" : "Data Updated";
            case "insert.php?apicall=deleteone":
                return slots.remove(find(slots, "id", form.get("id"))) ? "Data Deleted" : "Slot not found";
            case "insert.php?apicall=deleteall":
                rooms.clear();
                slots.clear();
                return "Data Deleted";
            case "viewroom.php?allroom=viewdataroom.":
                return list("view_room", rooms, "id", "username", "intime", "outtime", "date");
            case "viewroom.php?allroom=status":
                return list("status", slots, "id", "slotname", "available");
            case "viewroom.php?allroom=view_entry.":
                return list("view_entry", slots, "id", "slotname", "player1", "player2", "player3", "player4", "teamname");
            default:
                return null;
        }
    }

    private static Map<String, String> row(List<Map<String, String>> table, int id, String... keys) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(id));
        for (String key : keys) {
            row.put(key, "");
        }
        table.add(row);
        return row;
    }

    private static Map<String, String> find(List<Map<String, String>> table, String key, String value) {
        for (Map<String, String> row : table) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String user(int id, String username, String message) throws JSONException {
        return new JSONObject().put("error", false).put("message", message)
                .put("user", new JSONObject().put("id", id).put("username", username)).toString();
    }

    private static String error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("message", message).toString();
    }

    private static String list(String name, List<Map<String, String>> table, String... keys) throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map<String, String> row : table) {
            JSONObject shown = new JSONObject();
            for (String key : keys) {
                shown.put(key, row.get(key));
            }
            rows.put(shown);
        }
        return new JSONObject().put("success", "1").put(name, rows).toString();
    }
}
