/*
 * Runs fetch against a JDK HttpServer on a free local port. One path records the request body and
 * content type and answers with two name=value lines. The other path answers status 500 with no
 * body.
 */
package com.ixnelix.registertoolkit.remote;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Set;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoteConfigFetcherTest {

    private HttpServer server;
    private String body;
    private String contentType;

    @BeforeEach
    void start() throws IOException {
        // Port 0 lets the system choose a free port; url reads it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> {
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            // The url line holds a second '=', which checks that only the first '=' splits a line.
            byte[] reply = "status=ok\nurl=http://h/?a=b\n".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.createContext("/fail", ex -> {
            // A length of -1 sends no body, so fetch sees only the status.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private URL url(String path) throws Exception {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    @Test
    void postsParamsFormEncodedAndReturnsReplyLines() throws Exception {
        Hashtable params = new Hashtable();
        params.put("name", "a b");
        params.put("code", "x&y=z");

        Hashtable reply = new RemoteConfigFetcher(url("/ok"), params).fetch();

        assertEquals("application/x-www-form-urlencoded", contentType);
        // Compared as sets because the Hashtable gives its keys in no fixed order. The space
        // becomes '+', and '&' and '=' are escaped so they cannot split a pair.
        assertEquals(Set.of("name=a+b", "code=x%26y%3Dz"), Set.of(body.split("&")));
        assertEquals(2, reply.size());
        assertEquals("ok", reply.get("status"));
        assertEquals("http://h/?a=b", reply.get("url"));
    }

    @Test
    void errorStatusRaises() throws Exception {
        // 500 is at or above HTTP_BAD_REQUEST, so fetch throws before reading. The empty table
        // also means an empty body.
        assertThrows(IOException.class, () -> new RemoteConfigFetcher(url("/fail"), new Hashtable()).fetch());
    }
}
