// Stand-in for the app server (https://m.app.example/) on 127.0.0.1, for posting a video:
//   GET /vod/uploadInfo?title=&fileName=&desc=  gives {"videoId", "uploadAddress" (on this server), "uploadAuth"};
//   PUT <uploadAddress> with "Authorization: <uploadAuth>" stores the body as <dir>/<fileName>
//   (403 for a wrong auth, 404 for an unknown video, 500 when it can't be stored).
// Start: java -cp <build dir>/classes com.quadania.ztas.server.AppServerStandIn <port> [dir], then run the
// app with -Dapp.server=http://127.0.0.1:<port>/
package com.quadania.ztas.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServerStandIn {
    private static final String UPLOAD_PATH = "/vod/upload/";
    private final HttpServer server;
    private final File dir;
    // video id -> {auth, file name}
    private final Map<String, String[]> videos = new ConcurrentHashMap<>();

    public AppServerStandIn(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/vod/uploadInfo", this::uploadInfo);
        server.createContext(UPLOAD_PATH, this::upload);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void uploadInfo(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        String fileName = new File(query.getOrDefault("fileName", "")).getName();
        if (fileName.isEmpty() || !query.containsKey("title")) {
            reply(ex, 400, "title and fileName required");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String auth = UUID.randomUUID().toString();
        videos.put(id, new String[]{auth, fileName});
        reply(ex, 200, "{\"videoId\":\"" + id + "\",\"uploadAddress\":\"" + url() + UPLOAD_PATH.substring(1) + id
                + "\",\"uploadAuth\":\"" + auth + "\"}");
    }

    private void upload(HttpExchange ex) throws IOException {
        String[] video = videos.get(ex.getRequestURI().getPath().substring(UPLOAD_PATH.length()));
        if (video == null) {
            reply(ex, 404, "unknown video");
        } else if (!video[0].equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            reply(ex, 403, "wrong auth");
        } else {
            try (InputStream in = ex.getRequestBody()) {
                Files.copy(in, new File(dir, video[1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                reply(ex, 500, e.toString());
                return;
            }
            reply(ex, 200, "{}");
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServerStandIn server = new AppServerStandIn(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "."));
        System.out.println("App server stand-in; run the app with -Dapp.server=" + server.url());
    }
}
