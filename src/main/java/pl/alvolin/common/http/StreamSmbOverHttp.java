/*
 * Runs a loopback-only HTTP server through which SMB files can be opened with local URLs.
 * getInstance hands out one shared server, and start launches a daemon thread that accepts
 * connections and gives each one to its own HttpSession. getUrl registers a path in the shared set
 * that those sessions check before serving anything, so start must also run for the URL to answer.
 */
package pl.alvolin.common.http;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("DefaultLocale")
public class StreamSmbOverHttp {

    /**
     * After five minutes without a new connection, accept times out and acceptConnections closes
     * the socket; the next getInstance then builds a new server on a newly chosen port.
     */
    private static final int SOCKET_TIMEOUT_MS = 300000;
    private static StreamSmbOverHttp instance = null;
    private final ServerSocket serverSocket;
    /**
     * Synchronized because getUrl adds paths while session threads read them.
     */
    private final Set<String> servedPaths = Collections.synchronizedSet(new HashSet<>());
    private Thread mainThread;

    public static synchronized StreamSmbOverHttp getInstance() throws IOException {
        if (instance == null || instance.isClosed()) {
            instance = new StreamSmbOverHttp();
        }

        return instance;
    }

    private StreamSmbOverHttp() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps other hosts from
        // connecting.
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        serverSocket.setSoTimeout(SOCKET_TIMEOUT_MS);
    }

    public boolean isClosed() {
        return serverSocket.isClosed();
    }

    public void start() {
        if (mainThread == null || !mainThread.isAlive()) {
            mainThread = new Thread(this::acceptConnections);
            mainThread.setName("Stream over HTTP");
            mainThread.setDaemon(true);
            mainThread.start();
        }
    }

    final void acceptConnections() {
        try {
            while (true) {
                final Socket accept = serverSocket.accept();
                final HttpSession httpSession = new HttpSession(accept, servedPaths);
                httpSession.start();
            }
        } catch (IOException e) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String getUrl(String filePath) {
        final int port = serverSocket.getLocalPort();
        String url = "http://localhost:" + port;
        servedPaths.add(filePath);

        try {
            url += "/" + URLEncoder.encode(filePath.substring(6), "utf8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return url;
    }
}
