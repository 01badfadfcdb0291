/*
 * Stand-in for the file host that VdApi.SERVER_API names, which can't be reached from here. It
 * serves the files of one folder by name, whatever folders the request path puts before the name,
 * and answers 404 for any other name. In a served .txt file, "{host}" becomes this server's own
 * address, so that the suggested apps' icon and image links lead back here.
 *
 * Run: java stubs/server/java/filehost/FileHostServer.java FOLDER PORT [KEYSTORE PASSWORD]
 * With a PKCS12 keystore it answers HTTPS, else plain HTTP; it listens on the loopback address.
 */
package filehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FileHostServer {
    private final HttpServer server;

    public FileHostServer(final File folder, int port, File keystore, String password) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (keystore == null) {
            server = HttpServer.create(address, 0);
        } else {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keystore)) {
                keyStore.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server = httpsServer;
        }
        final String scheme = keystore == null ? "http://" : "https://";
        server.createContext("/", exchange -> serve(exchange, folder, scheme));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void serve(HttpExchange exchange, File folder, String scheme) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        byte[] body;
        if (!file.isFile()) {
            status = 404;
            body = "Not Found".getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".txt")) {
                String host = scheme + exchange.getRequestHeaders().getFirst("Host");
                body = new String(body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        File keystore = args.length > 3 ? new File(args[2]) : null;
        FileHostServer server = new FileHostServer(new File(args[0]), Integer.parseInt(args[1]), keystore, args.length > 3 ? args[3] : null);
        System.out.println("Serving " + args[0] + " on port " + server.getPort());
    }
}
