/*
 * Stand-in replacement for the app's back-end, for local runs and tests: one parsed HTTP request
 * (path parameters, query, url-encoded or multipart/form-data fields, uploaded files, caller).
 */
package com.weldaro.readbook.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Request {

    /** One uploaded file part, already written to the upload folder. */
    static final class Upload {
        final String field;
        final String fileName;
        /** Path relative to the files root, e.g. "/uploads/3f2c.png". */
        final String path;
        final long size;

        Upload(String field, String fileName, String path, long size) {
            this.field = field;
            this.fileName = fileName;
            this.path = path;
            this.size = size;
        }
    }

    final String method;
    /** Path below its base, e.g. "teacher/classes/101" for /api/v2/teacher/classes/101. */
    final String path;
    final String jwt;
    final Map<String, String> pathParams = new HashMap<>();
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    final String body;
    /** The caller named by a valid token, or null. */
    JsonObject user;
    int role;

    Request(HttpExchange exchange, String path, Path uploadDir) throws IOException {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.jwt = exchange.getRequestHeaders().getFirst("AUTHORIZATION");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (Map.Entry<String, List<String>> e : parseUrlEncoded(rawQuery).entrySet()) {
                query.put(e.getKey(), e.getValue().get(0));
            }
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = "";
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            parseMultipart(bytes, contentType, uploadDir);
        } else {
            text = new String(bytes, StandardCharsets.UTF_8);
            if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseUrlEncoded(text));
            }
        }
        this.body = text;
    }

    String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        List<String> values = form.get(name);
        if (values != null && !values.isEmpty()) {
            return values.get(0);
        }
        return query.get(name);
    }

    String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    Upload upload(String field) {
        for (Upload u : uploads) {
            if (u.field.equals(field)) {
                return u;
            }
        }
        return null;
    }

    long uid() {
        return user == null ? 0 : user.get("id").getAsLong();
    }

    private static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body on its boundary; file parts go to the upload folder. */
    private void parseMultipart(byte[] bytes, String contentType, Path uploadDir) throws IOException {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(bytes, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(bytes, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            String name = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                }
            }
            if (name != null) {
                int length = Math.max(0, end - contentStart);
                if (fileName != null) {
                    String extension = "";
                    int dot = fileName.lastIndexOf('.');
                    if (dot >= 0 && fileName.length() - dot <= 6) {
                        extension = fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
                    }
                    String stored = UUID.randomUUID().toString().replace("-", "") + extension;
                    Files.createDirectories(uploadDir);
                    Files.write(uploadDir.resolve(stored), java.util.Arrays.copyOfRange(bytes, contentStart, contentStart + length));
                    uploads.add(new Upload(name, fileName, "/uploads/" + stored, length));
                } else {
                    String value = new String(bytes, contentStart, length, StandardCharsets.UTF_8);
                    form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            }
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String value = piece.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
