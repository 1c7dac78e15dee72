package pl.alvolin.files.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import pl.alvolin.TestSupport;
import pl.alvolin.settings.NetworkSettings;

/**
 * smbd on loopback for the network tests: src/test/resources/samba/smb.conf with a free port,
 * its folders under target/samba and the share target/samba/share. The user running the tests is
 * also a Samba user with PASSWORD, so a wrong password is refused; Guest with no password is the
 * guest.
 */
final class SambaShare {
    static final String USER = System.getProperty("user.name");
    static final String PASSWORD = "secret";
    static final File FOLDER = new File("target/samba/share").getAbsoluteFile();
    private static final File DIR = FOLDER.getParentFile();
    private static final File PID = new File(DIR, "run/smbd.pid");
    static int port;

    private SambaShare() {
    }

    static void start() throws Exception {
        stop();
        delete(DIR);
        for (String name : new String[]{"run", "lock", "state", "cache", "private", "ncalrpc", "share"}) {
            new File(DIR, name).mkdirs();
        }
        port = freePort();
        String conf = new File(DIR, "smb.conf").getPath();
        try (InputStream in = SambaShare.class.getResourceAsStream("/samba/smb.conf")) {
            String template = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Files.write(new File(conf).toPath(), template.replace("@PORT@", String.valueOf(port))
                    .replace("@DIR@", DIR.getPath()).replace("@USER@", USER).getBytes(UTF_8));
        }
        run(null, "/usr/sbin/smbd", "-D", "-s", conf);
        run(PASSWORD + "\n" + PASSWORD + "\n", "pdbedit", "-s", conf, "-a", "-t", "-u", USER);
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("smbd does not listen on " + port + ", see " + DIR + "/smbd.log");
    }

    /**
     * Stops smbd (also one left by a killed run) by the pid in its pid directory and waits until
     * it has removed that file.
     */
    static void stop() throws Exception {
        if (!PID.exists()) {
            return;
        }
        new ProcessBuilder("kill", new String(Files.readAllBytes(PID.toPath()), UTF_8).trim()).start().waitFor();
        for (int i = 0; i < 100 && PID.exists(); i++) {
            Thread.sleep(50);
        }
        PID.delete();
    }

    /**
     * Saves the network settings as the user enters them: login, password and address.
     */
    static void useShare(String login, String password, String path) {
        NetworkSettings settings = new NetworkSettings(RuntimeEnvironment.getApplication());
        settings.saveLogin(login);
        settings.savePassword(password);
        settings.savePath(path);
    }

    /**
     * TestSupport.waitFor twice over: the first SMB call of a run also loads jcifs.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return TestSupport.waitFor(condition) || TestSupport.waitFor(condition);
    }

    static String url(String path) {
        return "smb://127.0.0.1:" + port + "/share/" + path;
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private static void run(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(DIR, "commands.log"))).start();
        try (OutputStream out = process.getOutputStream()) {
            if (input != null) {
                out.write(input.getBytes(UTF_8));
            }
        }
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed, see " + DIR + "/commands.log");
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
