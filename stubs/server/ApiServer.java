// Stand-in for the app's API server, which can't be had here: it answers the paths of
// com.ralvetia.retrofit.APIService with the JSON that the app's models read, from what it holds.
// Vouchers are bought, and there is no billing here: every voucher is answered unpaid.
// Run: java stubs/server/ApiServer.java [port] [config file]   (port 8080 on localhost by default)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class ApiServer {
    /** Each request that the server got: its path and its fields. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Registered devices: device id to {user id, VPN password}. */
    private static final Map<String, String[]> devices = new ConcurrentHashMap<>();
    private static String config;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        config = new String(Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : "stubs/server/sample.ovpn")), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::answer);
        server.start();
        System.out.println("API stub server on http://localhost:" + port + "/");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (form + "&" + (query == null ? "" : query)).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2)
                fields.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        received.add(path + " " + fields);
        System.out.println(path + " " + fields);

        String deviceId = fields.getOrDefault("device_id", "");
        String json;
        switch (path) {
            case "/production/user":
                if (deviceId.isEmpty()) {
                    json = error("No device id");
                } else {
                    String[] user = devices.computeIfAbsent(deviceId,
                            id -> new String[]{String.valueOf(devices.size() + 1), UUID.randomUUID().toString()});
                    json = "{\"status\":true,\"data\":{\"user_id\":" + quote(user[0]) + ",\"voucher\":null}}";
                }
                break;
            case "/production/connect":
                String[] user = devices.get(deviceId);
                if (user == null) {
                    json = error("Device " + deviceId + " is not registered");
                } else {
                    boolean lzo = Pattern.compile("(?m)^\\s*comp-lzo(\\s+(yes|adaptive))?\\s*$").matcher(config).find();
                    json = "{\"status\":true,\"data\":{\"profile\":{\"id\":" + quote(user[0])
                            + ",\"username\":" + quote("user" + user[0]) + ",\"password\":" + quote(user[1])
                            + ",\"settings\":" + quote(config) + ",\"lzo\":" + lzo + ",\"app_list\":[]}}}";
                }
                break;
            case "/production/voucher":
                json = error("Voucher " + fields.getOrDefault("voucher", "") + " is not paid");
                break;
            case "/production/disconnect":
                json = "{\"status\":" + devices.containsKey(fields.getOrDefault("deviceId", "")) + "}";
                break;
            case "/usr.php":
                json = "{\"status\":" + !fields.getOrDefault("usr", "").isEmpty() + "}";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String error(String message) {
        return "{\"status\":false,\"error\":{\"message\":" + quote(message) + "}}";
    }

    /** A JSON string literal. */
    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\')
                json.append('\\').append(c);
            else if (c < ' ')
                json.append(String.format("\\u%04x", (int) c));
            else
                json.append(c);
        }
        return json.append('"').toString();
    }
}
