// Stand-in for the game's pay-callback server: "ok" when orderId and extinfo are both given, else "fail".
package org.cocos2dx.thirdsdk;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;

public class PayCallbackServer {

    private static HttpServer sServer = null;

    public static void start() throws IOException {
        URI uri = URI.create(ThirdConfigs.PAY_CALLBACK_HTTP);
        sServer = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        sServer.createContext(uri.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = "&" + exchange.getRequestURI().getRawQuery();
                byte[] body = (query.matches("(?=.*&orderId=[^&]).*&extinfo=[^&].*") ? "ok" : "fail").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        sServer.start();
    }

    public static void stop() {
        sServer.stop(0);
    }
}
