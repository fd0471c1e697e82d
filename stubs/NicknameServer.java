// Stand-in for the platform's nickname server, for trying the SDK on this machine; not the real
// server. It keeps the nicknames in use and takes a change to one that is not blank and not in use.
// Start: java stubs/NicknameServer.java PORT [NICKNAME_IN_USE ...]
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NicknameServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    /** Serves ApiClient.changeNickname on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(int port, String... nicknamesInUse) throws IOException {
        Set<String> inUse = new HashSet<>(Arrays.asList(nicknamesInUse));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdkapicoupon/nickname", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
            }
            String nickname = form.getOrDefault("nickname", "");
            boolean accepted;
            synchronized (inUse) {
                accepted = !nickname.isBlank() && inUse.add(nickname);
                if (accepted) {
                    inUse.remove(form.get("oldnickname"));
                }
            }
            byte[] answer = ("{\"a\":\"" + (accepted ? "1" : "0") + "\"}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("nickname server on 127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
