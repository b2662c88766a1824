// Part of the stand-in for the app's backend (stubs/server): the object store that the OSS SDK uploads to.
package com.android.project.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects by "bucket/key". The OSS Android SDK, with an IP endpoint, sends path-style requests:
 * /bucket/key, or /oss/bucket/key when the endpoint has the path /oss and the client has
 * ClientConfiguration.setCustomPathPrefixEnable(true). Both reach here (StubServer strips /oss).
 * Signatures and query strings (presigned URLs, image processing) are ignored.
 */
final class ObjectStore {

    private static final class Obj {
        final byte[] data;
        final String contentType;
        final String etag;

        Obj(byte[] data, String contentType, String etag) {
            this.data = data;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private final Map<String, Obj> objects = new ConcurrentHashMap<>();

    byte[] get(String bucketAndKey) {
        Obj o = objects.get(strip(bucketAndKey));
        return o == null ? null : o.data.clone();
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    /** Serves PUT, GET and HEAD on path = "/bucket/key..." (already percent-decoded). */
    void handle(HttpExchange ex, String path) throws IOException {
        String key = strip(path);
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        ex.getResponseHeaders().set("Server", "StubOSS");
        if (key.indexOf('/') <= 0 || key.endsWith("/")) {
            error(ex, 400, "InvalidObjectName", "need /bucket/key");
            return;
        }
        switch (method) {
            case "PUT":
            case "POST": {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Obj o = new Obj(body, type == null ? "application/octet-stream" : type, "\"" + md5Hex(body) + "\"");
                objects.put(key, o);
                ex.getResponseHeaders().set("ETag", o.etag);
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            case "GET":
            case "HEAD": {
                Obj o = objects.get(key);
                if (o == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", o.etag);
                ex.getResponseHeaders().set("Content-Type", o.contentType);
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(o.data)));
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(o.data.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, o.data.length == 0 ? -1 : o.data.length);
                    ex.getResponseBody().write(o.data);
                }
                ex.close();
                return;
            }
            case "DELETE":
                objects.remove(key);
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            default:
                error(ex, 405, "MethodNotAllowed", method);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : xml.length);
        if (!head) ex.getResponseBody().write(xml);
        ex.close();
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), which OSS reports as x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
