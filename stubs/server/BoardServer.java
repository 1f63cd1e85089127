// Stand-in for the board API and the remote config's host, which are not to be had here: a small
// local HTTP server over a folder. <folder>/<user>/<board>/ holds a board's image files;
//   GET /pidgets/boards/<user>/<board>/pins/ (or /pidgets/sections/...) lists them as pins, whose
//       image urls read /<user>/<board>/564x/<file> (any size name in place of 564x serves the file);
//   GET /<path> serves any other file of the folder, such as /config.json, the remote config.
// Run: java stubs/server/BoardServer.java stubs/server/boards 8089
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class BoardServer {
    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                serve(root, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        if (path.length == 5 && path[0].equals("pidgets") && path[4].equals("pins")) {
            File[] files = new File(root, path[2] + "/" + path[3]).listFiles(File::isFile);
            if (files == null) {
                send(exchange, 404, "text/plain", "No such board".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Arrays.sort(files);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + path[2] + "/" + path[3];
            StringBuilder pins = new StringBuilder();
            for (File file : files) {
                pins.append(pins.length() == 0 ? "" : ",")
                        .append("{\"id\":\"").append(path[2]).append('-').append(path[3]).append('-').append(file.getName())
                        .append("\",\"images\":{\"564x\":{\"url\":\"").append(base).append("/564x/").append(file.getName())
                        .append("\"}}}");
            }
            String json = "{\"status\":\"success\",\"data\":{\"board\":{\"description\":\"" + path[3] + "\"},\"pins\":["
                    + pins + "]}}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = path.length == 4 ? new File(root, path[0] + "/" + path[1] + "/" + path[3]) : new File(root, String.join("/", path));
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Board server on port " + args[1] + " serving " + args[0]);
    }
}
