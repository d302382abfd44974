// Launcher of the stand-in for the app's API server: runs stubserver.ApiServer as its own process on 127.0.0.1:443 for the tests and the start command.
package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the stand-in server once per JVM. It must be a separate process: HTTPS from a client to a
 * server in the same JVM was reset during the handshake. Paths are relative to the project dir
 * (user.dir under Maven): keystore target/stub/server.p12 (password changeit), data
 * stubs/server/data.json, upload log target/stub/uploads.log, server output target/stub/server.out.
 */
public final class StubServer {
    public static final int PORT = 443;
    private static final String PASSWORD = "changeit";
    private static boolean started;
    private static Process process;

    private StubServer() {
    }

    public static synchronized void start() {
        if (started) return;
        if (accepts()) { // already running (another JVM, or started by hand): use it
            started = true;
            return;
        }
        File root = new File(System.getProperty("user.dir"));
        File stubDir = new File(root, "target/stub");
        File keystore = new File(stubDir, "server.p12");
        File data = new File(root, "stubs/server/data.json");
        if (!keystore.isFile()) throw new IllegalStateException("no stand-in server keystore at " + keystore + " (the build makes it with keytool)");
        if (!data.isFile()) throw new IllegalStateException("no stand-in server data at " + data);
        File out = new File(stubDir, "server.out");
        uploadLog().delete(); // a fresh server starts a fresh log
        List<String> cmd = Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "stubserver.ApiServer",
                String.valueOf(PORT), keystore.getPath(), PASSWORD, data.getPath(), uploadLog().getPath());
        try {
            process = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.appendTo(out)).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server: " + cmd, e);
        }
        final Process p = process;
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        long deadline = System.currentTimeMillis() + 20_000;
        while (!accepts()) {
            if (!p.isAlive()) throw new IllegalStateException("stand-in server exited with " + p.exitValue() + "; see " + out);
            if (System.currentTimeMillis() > deadline) {
                p.destroy();
                throw new IllegalStateException("stand-in server did not open port " + PORT + " within 20 s; see " + out);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        started = true;
    }

    /** Lines of the upload log (one JSON object each: endpoint, params, time), oldest first. */
    public static List<String> uploads() {
        try {
            File log = uploadLog();
            return log.isFile() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File uploadLog() {
        return new File(System.getProperty("user.dir"), "target/stub/uploads.log");
    }

    private static boolean accepts() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
