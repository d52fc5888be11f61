/*
 * Replacement for the template content server, which can't be had: a small HTTP server on this
 * machine that serves the templates in a sample-data folder (data/ beside this file by default).
 *
 *   GET /category/list                  categories.json: [{"_id", "category_name"}]
 *   GET /template/list?categoryId=ID    the templates in folder ID/, one sub-folder each
 *   GET /template/material?id=TID       a zip of template TID's folder (config.json, images)
 *   GET /template/file?id=TID&name=N    one file of that folder (covers, avatars)
 *
 * A template folder holds template.json ({"serverData": {...}, "recommend_user": {...}}, file
 * names for its pictures), which the list turns into the entity the app reads, with URLs on this
 * server. Run: java -cp <classes and gson> com.example.templateserver.TemplateServer [port [folder]]
 */
package com.example.templateserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TemplateServer {
    public static final String DEFAULT_DATA = "stubs/com/example/templateserver/data";
    private static final String TEMPLATE_JSON = "template.json";

    private final File dataDir;
    private final HttpServer server;

    /** Port 0 takes a free port. */
    public TemplateServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        TemplateServer server = new TemplateServer(port, new File(args.length > 1 ? args[1] : DEFAULT_DATA)).start();
        System.out.println("template server at " + server.getBaseUrl());
    }

    public TemplateServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's setting should name, ending with '/'. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            switch (path) {
                case "/category/list":
                    send(exchange, 200, "application/json", Files.readAllBytes(new File(dataDir, "categories.json").toPath()));
                    break;
                case "/template/list":
                    File category = child(dataDir, query.get("categoryId"));
                    if (category == null || !category.isDirectory()) {
                        send(exchange, 404, "text/plain", "no such category".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "application/json", templateList(category, host).getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                case "/template/material":
                case "/template/file":
                    File template = findTemplate(query.get("id"));
                    File file = path.endsWith("file") ? child(template, query.get("name")) : template;
                    if (file == null || !file.exists()) {
                        send(exchange, 404, "text/plain", "no such template or file".getBytes(StandardCharsets.UTF_8));
                    } else if (file.isDirectory()) {
                        send(exchange, 200, "application/zip", zip(file));
                    } else {
                        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                    }
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The entities of the templates in {@code category}, by folder name. */
    private String templateList(File category, String host) throws IOException {
        JsonArray list = new JsonArray();
        for (File folder : sorted(category.listFiles(File::isDirectory))) {
            JsonObject info = JsonParser.parseString(new String(
                    Files.readAllBytes(new File(folder, TEMPLATE_JSON).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            String id = folder.getName();
            String files = host + "template/file?id=" + id + "&name=";
            JsonObject serverData = info.getAsJsonObject("serverData");
            serverData.addProperty("zipUrl", host + "template/material?id=" + id);
            serverData.addProperty("cover", files + serverData.get("cover").getAsString());
            JsonObject entity = new JsonObject();
            entity.addProperty("_id", id);
            JsonObject jsonData = new JsonObject();
            jsonData.add("serverData", serverData);
            entity.add("json_data", jsonData);
            if (info.has("recommend_user")) {
                JsonObject user = info.getAsJsonObject("recommend_user");
                user.addProperty("cover", files + user.get("cover").getAsString());
                entity.add("recommend_user", user);
            }
            list.add(entity);
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(list);
    }

    private File findTemplate(String id) {
        for (File category : sorted(dataDir.listFiles(File::isDirectory))) {
            File template = child(category, id);
            if (template != null && new File(template, TEMPLATE_JSON).isFile()) {
                return template;
            }
        }
        return null;
    }

    /** {@code parent}'s entry {@code name}; null for a missing parent or a name that is not a plain file name. */
    private static File child(File parent, String name) {
        if (parent == null || name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        return new File(parent, name);
    }

    private static File[] sorted(File[] files) {
        File[] result = files == null ? new File[0] : files;
        Arrays.sort(result);
        return result;
    }

    /** The folder's files, template.json left out. */
    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : sorted(folder.listFiles(File::isFile))) {
                if (file.getName().equals(TEMPLATE_JSON)) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
