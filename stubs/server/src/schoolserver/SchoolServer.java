// Stands in for the school's server, which can't be had here: its HTTP front on the loopback address.
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The school server stand-in: answers the app's POSTed XML requests
 * (&lt;request&gt;&lt;method&gt;…&lt;/method&gt;&lt;arg&gt;…&lt;/arg&gt;…&lt;/request&gt;, dispatched on the method
 * whatever the path) and its GETs: files under /EC/up/ and /up/, PreImg.ashx previews and the
 * questionnaire and share pages.
 */
public class SchoolServer {
    private final HttpServer http;
    private final School school;
    private final Path files, uploads;

    private SchoolServer(HttpServer http, School school, Path files, Path uploads) {
        this.http = http;
        this.school = school;
        this.files = files;
        this.uploads = uploads;
    }

    /** Loads dataFile and serves it on 127.0.0.1:port (0 = a free port). */
    public static SchoolServer start(int port, Path dataFile) {
        try {
            Path files = dataFile.toAbsolutePath().getParent().resolveSibling("files");
            if (!Files.isDirectory(files)) files = Paths.get("stubs/server/files");
            Path uploads = Files.createTempDirectory("school-up");
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            SchoolServer server = new SchoolServer(http, new School(dataFile, uploads), files, uploads);
            server.school.baseUrl = server.baseUrl();
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops serving and removes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (DirectoryStream<Path> up = Files.newDirectoryStream(uploads)) {
            for (Path f : up) Files.delete(f);
            Files.delete(uploads);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The last verification code sent (logged) for the phone by getVerifyCodeStr, or null. */
    public String lastCode(String phone) {
        return school.lastCode(phone);
    }

    /** Args: [port] [dataFile], by default 8090 and stubs/server/data/school.json. Serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data/school.json");
        SchoolServer server = start(port, data);
        System.out.println("school server stand-in at " + server.baseUrl() + " with " + data);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> args = new HashMap<>();
                Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
                for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE) args.put(n.getNodeName(), n.getTextContent());
                }
                send(ex, 200, "text/plain; charset=utf-8", school.call(args.remove("method"), args).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String page;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "PreImg.ashx": file(ex, q.get("preimg")); return;
                case "ShowQuestionnaire.aspx": page = school.surveyPage(q.get("qid")); break;
                case "share.aspx": page = school.sharePage(q.get("id")); break;
                case "growshare.aspx": page = school.growthPage(q.get("id")); break;
                default: file(ex, path); return;
            }
            if (page == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    /** Serves the file named after "/up/" in p: an uploaded one first, then the placeholders. */
    private void file(HttpExchange ex, String p) throws IOException {
        int at = p == null ? -1 : p.lastIndexOf("/up/");
        String name = at < 0 ? "" : p.substring(at + 4);
        Path f = uploads.resolve(name);
        if (!Files.isRegularFile(f)) f = files.resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
