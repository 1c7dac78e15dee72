/*
 * Serves one HTTP connection for StreamSmbOverHttp by streaming a byte range of an SMB file back
 * to the client. handleResponse reads the request once into a buffer, and parseUri and
 * parseHeaders pull the GET target and lower-cased headers from it. The decoded path is checked
 * against the shared set of registered paths before the file is opened with the login and password
 * from NetworkSettings. The range is then resolved and the file is seeked; sendResponse writes the
 * status line and headers, and copyStream pushes the body. Errors also go out through
 * sendResponse, via sendError.
 */
package pl.alvolin.common.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbRandomAccessFile;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.settings.NetworkSettings;

class HttpSession implements Runnable {
    private static final String HTTP_INTERNAL_ERROR = "500 Internal Server Error";
    private static final String HTTP_BAD_REQUEST = "400 Bad Request";
    private static final String HTTP_RANGE_NOT_SATISFIABLE = "416 Range not satisfiable";
    private static final String HTTP_NOT_FOUND = "404 Not Found";
    private final Socket socket;
    private final NetworkSettings networkSettings;
    private final Set<String> servedPaths;


    public HttpSession(Socket socket, Set<String> servedPaths) {
        this.socket = socket;
        this.servedPaths = servedPaths;
        // A fresh NetworkSettings is built for each connection, so the login and password are read
        // again every time a session starts.
        networkSettings = new NetworkSettings(AlvoLinApplication.getAppContext());
    }

    public void start() {
        // Each connection gets its own daemon thread, so a slow client does not hold up the accept
        // loop and open sessions don't keep the process alive.
        final Thread t = new Thread(this, "Http response");
        t.setDaemon(true);
        t.start();
    }

    public void run() {
        handleResponse(this.socket);
    }

    private void handleResponse(Socket socket) {
        InputStream inputStream = null;
        SmbRandomAccessFile smbRandomAccessFile = null;

        try {
            inputStream = socket.getInputStream();
            if (inputStream == null) return;

            // Read the request into a buffer
            byte[] buf = new byte[8192];
            // Only what this single read returns, at most 8192 bytes, is parsed as the request;
            // the same buffer is reused later to copy the file body.
            int readLength = inputStream.read(buf, 0, buf.length);
            if (readLength <= 0) {
                return;
            }

            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buf, 0, readLength);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream));

            String uri = parseUri(socket, bufferedReader);
            if (uri == null) return;
            uri = URLDecoder.decode(uri, "utf8");

            Map<String, String> headers = parseHeaders(socket, bufferedReader);
            if (headers == null) return;

            // Only the files that StreamSmbOverHttp handed out a URL for are served.
            if (!servedPaths.contains("smb:/" + uri)) {
                sendError(socket, HTTP_NOT_FOUND);
                return;
            }
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", networkSettings.getLogin(), networkSettings.getPassword());
            SmbFile file = new SmbFile("smb:/" + uri, auth);
            if (!file.exists()) {
                sendError(socket, HTTP_NOT_FOUND);
                return;
            }

            smbRandomAccessFile = openRandomAccessInputStream(file);
            // Without a usable Range header the whole file is sent: for a 1000-byte file startFrom
            // is 0 and endAt is 999.
            final long fileSize = file.length();
            final Map<String, String> outputHeaders = new HashMap<>();
            outputHeaders.put("Accept-Ranges", "bytes");
            long startFrom = 0;
            long endAt = fileSize - 1;
            // parseHeaders lower-cased the names, so a client's "Range" is found under "range"; a
            // value with no "-" leaves the full-file range in place.
            String rangeHeader = headers.get("range");
            if (rangeHeader != null) {
                if (rangeHeader.contains("-")) {
                    if (!rangeHeader.startsWith("bytes=")) {
                        sendError(socket, HTTP_RANGE_NOT_SATISFIABLE);
                        return;
                    }
                    rangeHeader = rangeHeader.substring("bytes=".length());
                    int index = rangeHeader.indexOf("-");
                    String rangeEnd = rangeHeader.substring(index + 1);
                    if (index == 0) {
                        // A suffix range, "bytes=-500", asks for the last 500 bytes.
                        startFrom = Math.max(0, fileSize - Long.valueOf(rangeEnd));
                    } else {
                        // An open-ended "bytes=100-" keeps endAt at the last byte, while
                        // "bytes=100-199" ends at 199, clipped to the last byte if the file is
                        // shorter.
                        startFrom = Long.valueOf(rangeHeader.substring(0, index));
                        if (!rangeEnd.isEmpty()) {
                            endAt = Math.min(Long.valueOf(rangeEnd), fileSize - 1);
                        }
                    }
                }
            }

            // This also catches an empty file, where endAt is -1 and startFrom 0 already equals
            // fileSize.
            if (startFrom >= fileSize) {
                sendError(socket, HTTP_RANGE_NOT_SATISFIABLE);
                return;
            }
            // 206 with a Content-Range is sent even when no range was asked for; "bytes=500-" on a
            // 2000-byte file gives "bytes 500-1999/2000" and Content-Length 1500.
            String status = "206 Partial Content";
            final long bytesToSend = endAt - startFrom + 1;
            final String rangeSpec = "bytes " + startFrom + "-" + endAt + "/" + fileSize;
            outputHeaders.put("Content-Range", rangeSpec);
            outputHeaders.put("Content-Length", String.valueOf(bytesToSend));
            // The seek has to happen before sendResponse, because copyStream reads from the
            // current file pointer.
            smbRandomAccessFile.seek(startFrom);
            sendResponse(socket, status, "video/*", outputHeaders, smbRandomAccessFile, bytesToSend, buf);
        } catch (IOException e) {
            // Any I/O failure after the request was read, SMB errors included, is answered with a
            // 500; if writing that fails too, the error is dropped.
            try {
                sendError(socket, HTTP_INTERNAL_ERROR);
            } catch (IOException ignored) {
            }
        } finally {
            if (smbRandomAccessFile != null) {
                try {
                    smbRandomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            // The socket is closed here only when its input stream was obtained.
            if (inputStream != null) {
                try {
                    inputStream.close();
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private SmbRandomAccessFile openRandomAccessInputStream(SmbFile f) throws IOException {
        return new SmbRandomAccessFile(f, "r");
    }

    /**
     * Reads the request line and returns the requested URI
     * of a GET request, or null otherwise.
     */
    private String parseUri(Socket socket, BufferedReader in) throws IOException {
        String uri = null;
        try {
            // Read the request line
            String requestLine = in.readLine();
            if (requestLine == null) return null;
            StringTokenizer st = new StringTokenizer(requestLine);
            // A request line needs at least a method and a target; anything shorter gets a 400.
            if (st.countTokens() < 2) {
                sendError(socket, HTTP_BAD_REQUEST);
                return null;
            }
            String method = st.nextToken();
            uri = st.nextToken();

            // For any method other than GET, null comes back without a reply, and handleResponse
            // then just closes the connection.
            if (!method.equals("GET")) {
                uri = null;
            }

        } catch (IOException ioe) {
            sendError(socket, HTTP_INTERNAL_ERROR);
        }
        return uri;
    }

    /**
     * Reads every remaining line of the buffered request rather than stopping at the blank line,
     * keeping each "name: value" pair with the name trimmed and lower-cased; lines without a colon
     * are skipped and a repeated name overwrites the earlier value.
     */
    private Map<String, String> parseHeaders(Socket socket, BufferedReader in) throws IOException {
        Map<String, String> headers = null;
        try {
            headers = new HashMap<>();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.contains(":")) {
                    int index = line.indexOf(":");
                    String headerName = line.substring(0, index).trim().toLowerCase();
                    String headerValue = line.substring(index + 1).trim();
                    headers.put(headerName, headerValue);
                }
            }
        } catch (IOException ioe) {
            // Returning null tells handleResponse that the 500 has already been sent.
            sendError(socket, HTTP_INTERNAL_ERROR);
            headers = null;
        }

        return headers;
    }

    /**
     * Returns an error message as a HTTP response.
     */
    private void sendError(Socket socket, String status) throws IOException {
        sendResponse(socket, status, "text/plain", null, null, 0, null);
    }

    /**
     * Sends given response to the socket, and closes the socket.
     */
    private void sendResponse(Socket socket, String status, String mimeType, Map<String, String> headers, SmbRandomAccessFile randomAccessFile, long sendCount, byte[] buf) throws IOException {
        final OutputStream out = socket.getOutputStream();
        // The headers go through a PrintWriter and are flushed before raw file bytes are written
        // to the underlying stream, so they reach the client first.
        final PrintWriter pw = new PrintWriter(out);
        pw.print("HTTP/1.0 " + status + " \r\n");

        if (mimeType != null) {
            pw.print("Content-Type: " + mimeType + "\r\n");
        }

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                pw.print(entry.getKey() + ": " + entry.getValue() + "\r\n");
            }
        }
        pw.print("\r\n");
        pw.flush();
        if (randomAccessFile != null) {
            copyStream(randomAccessFile, out, buf, sendCount);
        }

        out.flush();
        // Closing the socket's output stream also closes the socket, which ends the HTTP/1.0
        // response.
        out.close();
    }

    /**
     * Copies at most maxSize bytes in chunks no larger than the buffer and stops early at end of
     * file; 20000 bytes with the 8192-byte buffer go out as 8192, 8192 and 3616, each flushed.
     */
    private void copyStream(SmbRandomAccessFile input, OutputStream out, byte[] buffer, long maxSize) throws IOException {
        for (long remaining = maxSize; remaining > 0; ) {
            int count = (int) Math.min(remaining, buffer.length);
            count = input.read(buffer, 0, count);
            if (count < 0) {
                break;
            }
            out.write(buffer, 0, count);
            out.flush();
            remaining -= count;
        }
    }
}
