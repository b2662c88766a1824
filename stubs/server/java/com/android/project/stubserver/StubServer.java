// Part of the stand-in for the app's backend (stubs/server): the HTTP server, routing, version file and APK.
package com.android.project.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Clock;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small working stand-in for the app's backend, bound to 127.0.0.1.
 * <ul>
 * <li>/cameraapi/[camera/]PATH: the API (see Api); params from the query string and from a
 * form-encoded or flat JSON body; session token in the "token" header (or param).</li>
 * <li>GET /version/newversion.txt: the version file; GET /download/app.apk: the APK.</li>
 * <li>PUT/GET/HEAD/DELETE /oss/BUCKET/KEY or /BUCKET/KEY: the OSS object store.</li>
 * </ul>
 */
public final class StubServer {

    /** Where industry.json is looked for when no data folder is given (relative to the working dir). */
    public static final Path DEFAULT_DATA_DIR = Path.of("stubs", "server");
    static final int APK_SIZE = 200 * 1024;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;
    private final ObjectStore store = new ObjectStore();
    private final byte[] apk = makeApk();
    private volatile int versionCode = 1, prompting = 0, force = 0, isAsk = 0, isOssUpload = 0;

    private StubServer(int port, Path dataDir) throws IOException {
        api = new Api(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on the port (0 = a free one), reading industry.json from {@link #DEFAULT_DATA_DIR}. */
    public static StubServer start(int port) {
        return start(port, DEFAULT_DATA_DIR);
    }

    /** Starts on the port (0 = a free one), reading industry.json from dataDir. */
    public static StubServer start(int port, Path dataDir) {
        try {
            return new StubServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String hostUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** "http://127.0.0.1:PORT/cameraapi/" */
    public String baseUrl() {
        return hostUrl() + "/cameraapi/";
    }

    /** The version file's address: "http://127.0.0.1:PORT/version/newversion.txt". */
    public String versionUrl() {
        return hostUrl() + "/version/newversion.txt";
    }

    /** The object store's endpoint for the OSS SDK: "http://127.0.0.1:PORT/oss". */
    public String ossEndpoint() {
        return hostUrl() + "/oss";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to the mobile (still valid or not), or null. */
    public String lastSmsCode(String mobile) {
        return api.lastSmsCode(mobile);
    }

    /** What the version file announces. */
    public void setVersion(int versionCode, int prompting, int force) {
        this.versionCode = versionCode;
        this.prompting = prompting;
        this.force = force;
    }

    /** The version file's isAsk (questionnaire icon) and isOssUpload switches. */
    public void setVersionFlags(int isAsk, int isOssUpload) {
        this.isAsk = isAsk;
        this.isOssUpload = isOssUpload;
    }

    /** The clock that stamps synced images and decides "today" (default: system clock and zone). */
    public void setClock(Clock clock) {
        api.setClock(clock);
    }

    /** The bytes that GET /download/app.apk serves. */
    public byte[] apkBytes() {
        return apk.clone();
    }

    /** A stored OSS object, or null. */
    public byte[] storedObject(String bucket, String objectKey) {
        return store.get(bucket + "/" + objectKey);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Stand-in backend: " + s.baseUrl());
        System.out.println("Version file: " + s.versionUrl() + "  OSS endpoint: " + s.ossEndpoint());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            if (path.equals("/cameraapi") || path.startsWith("/cameraapi/")) {
                api(ex, path.substring("/cameraapi".length()));
            } else if (path.equals("/version/newversion.txt")) {
                reply(ex, 200, Json.write(Json.obj("success", "0", "message", "ok",
                        "downloadUrl", hostUrl() + "/download/app.apk", "prompting", prompting,
                        "versionCode", versionCode, "isAsk", isAsk, "force", force, "isOssUpload", isOssUpload)));
            } else if (path.equals("/download/app.apk")) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : apk.length);
                if (!method.equals("HEAD")) ex.getResponseBody().write(apk);
                ex.close();
            } else if (path.startsWith("/oss/")) {
                store.handle(ex, path.substring("/oss".length()));
            } else if (method.matches("PUT|GET|HEAD|DELETE")) {
                store.handle(ex, path);
            } else {
                reply(ex, 404, Json.write(Json.obj("success", "404", "message", "Not found: " + path)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                reply(ex, 500, Json.write(Json.obj("success", "500", "message", "server error: " + e)));
            } catch (IOException alreadySent) {
                // the reply had begun: nothing more to say
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String sub) throws IOException {
        String path = sub.replaceAll("^/+|/+$", "");
        if (path.startsWith("camera/")) path = path.substring("camera/".length());
        Map<String, Object> out;
        try {
            Map<String, String> params = params(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isBlank()) token = params.getOrDefault("token", "");
            Object content = api.handle(new Api.Req(path, params, token.trim()));
            out = Json.obj("success", "0", "message", "ok");
            if (content != null) out.put("content", content);
        } catch (Api.Fail f) {
            out = Json.obj("success", f.code, "message", f.getMessage());
        }
        System.out.println("[API] " + ex.getRequestMethod() + " " + path + " -> " + out.get("success")
                + ("0".equals(out.get("success")) ? "" : " " + out.get("message")));
        reply(ex, 200, Json.write(out));
    }

    /** Query-string params, then body params (form-encoded or a flat JSON object) over them. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length == 0) return params;
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{") || (type != null && type.contains("json"))) {
            try {
                params.putAll(Json.readFlat(body));
            } catch (RuntimeException e) {
                throw new Api.Fail("400", "请求体不是有效的 JSON: " + e.getMessage());
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Api.Fail("400", "参数编码错误: " + pair);
            }
        }
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** A zip archive of about APK_SIZE bytes (one incompressible entry), the same every run. */
    private static byte[] makeApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
                manifest.setTime(315532800000L);
                zip.putNextEntry(manifest);
                zip.write("<manifest package=\"com.android.project\"/>".getBytes(StandardCharsets.UTF_8));
                ZipEntry filler = new ZipEntry("assets/filler.bin");
                filler.setTime(315532800000L);
                zip.putNextEntry(filler);
                byte[] bytes42 = new byte[APK_SIZE - 512];
                new Random(42).nextBytes(bytes42);
                zip.write(bytes42);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
