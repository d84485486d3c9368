/*
 * Stand-in for the app's API server, for runs on this machine; JDK only, not compiled into the app.
 * PUT /users/<id> stores the JSON body under that id and answers 200 with it; anything else gets
 * 404. It prints each request line. Start: java stubs/ApiServer.java PORT (0 picks a free port).
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

  public static void main(String[] args) throws IOException {
    Map<String, byte[]> users = new ConcurrentHashMap<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      String method = exchange.getRequestMethod();
      String path = exchange.getRequestURI().getPath();
      System.out.println(method + " " + exchange.getRequestURI() + " " + exchange.getProtocol());
      byte[] body = exchange.getRequestBody().readAllBytes();
      int code = 404;
      if (method.equals("PUT") && path.matches("/users/[^/]+")) {
        users.put(path.substring("/users/".length()), body);
        code = 200;
      } else {
        body = new byte[0];
      }
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort());
  }
}
