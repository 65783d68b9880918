// Replacement for the app's backend, which can't be had: an HTTP and HTTPS server over the seed data in seed.json.
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final ObjectMapper JSON = new ObjectMapper();

    private static volatile Backend backend;
    private static Path uploads;

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "80"));
        backend = new Backend(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        uploads = Paths.get(System.getProperty("stub.uploads", "target/stub-server-uploads"));
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stub server listening on port " + port);
        String keyStore = System.getProperty("stub.tls.keystore");
        if (keyStore != null) {
            // HTTPS with the key that scripts/with-server.sh made for the app's host names.
            int tlsPort = Integer.parseInt(System.getProperty("stub.tls.port", "443"));
            char[] password = System.getProperty("stub.tls.password").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(keyStore))) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(tlsPort), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
            secure.createContext("/", StubServer::handle);
            secure.setExecutor(Executors.newCachedThreadPool());
            secure.start();
            System.out.println("stub server listening for HTTPS on port " + tlsPort);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String trimmed = path.replaceAll("/+$", "");
        String command = trimmed.endsWith("auth/login") ? "auth/login/" : trimmed.substring(trimmed.lastIndexOf('/') + 1);
        int code = 200;
        byte[] body;
        String type = "application/json";
        String note;
        try {
            if ("__reset".equals(command)) {
                // Lets each test start from the seed data.
                backend = new Backend(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
                body = JSON.writeValueAsBytes(JSON.createObjectNode().put("status", true));
                note = "state reset to the seed data";
            } else if ("GET".equals(exchange.getRequestMethod())) {
                // Any GET is served only the single app file named in the seed, matched on the
                // last path segment, whatever comes before it.
                body = backend.file(command);
                type = "application/octet-stream";
                note = "served " + body.length + " bytes";
            } else {
                Backend.Reply reply = backend.call(command, form(exchange));
                body = JSON.writeValueAsBytes(reply.root);
                note = reply.note;
            }
        } catch (RuntimeException | IOException e) {
            // Errors other than Fail, such as an unparsable number or bad JSON in a field, are
            // answered with 400 and the exception message.
            code = e instanceof Backend.Fail ? ((Backend.Fail) e).code : 400;
            note = String.valueOf(e.getMessage());
            ObjectNode error = JSON.createObjectNode().put("status", false).put("error", note);
            body = JSON.writeValueAsBytes(error);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println((exchange instanceof HttpsExchange ? "HTTPS " : "") + exchange.getRequestMethod() + " " + path + " -> " + code + " " + note);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            // ISO-8859-1 maps bytes 1:1 onto chars, so parts can be cut as text and turned back into bytes.
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                        .getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name");
                String file = attribute(head, "filename");
                if (file == null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                } else if (!file.isEmpty()) {
                    form.put(name, save(content, Paths.get(file).getFileName().toString()));
                }
            }
        } else if (bytes.length > 0) {
            for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    private static String attribute(String head, String name) {
        Matcher matcher = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? new String(matcher.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    // Named by content, so a replayed upload lands on the same file.
    private static String save(byte[] content, String fileName) throws IOException {
        Files.createDirectories(uploads);
        Path target = uploads.resolve(Backend.md5(content) + "-" + fileName);
        Files.write(target, content);
        return target.toString();
    }
}
