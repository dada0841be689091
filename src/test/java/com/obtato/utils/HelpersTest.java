/*
 * Tests the app's helper classes under Robolectric against a local HTTP server that is started
 * before each test and stopped after it. The server's handler records every request as one line in
 * requests and picks its reply from the path, so the tests can check what HttpRequester sent and
 * feed UpdateHelper a version listing, a reply of unknown length and a 500. Tests that need real
 * update folders, or ToolKits settings, start a GameServer instead and stop it in a finally block.
 * The update helper runs UpdateHelper and waits for its finish callback.
 */
package com.obtato.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtato.mjxy.AppTest;
import com.obtato.mjxy.SdkWarpper;
import com.obtato.stubs.GameServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTest {
    /**
     * One "METHOD URI BODY" line per request in arrival order, so the tests assert on it by index.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String host;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the OS for a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            // A GET has an empty body, so its line ends in a space, as in "GET /api?k=v&k2=v2 ".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            // /version lists version 2 and the files chunked and broken, /app/setting answers
            // {"code":1}, and every other path gets two lines of text.
            byte[] reply = (path.equals("/version") ? "2\nchunked\nbroken" : path.equals("/app/setting") ? "{\"code\":1}"
                    : "first line\nsecond line").getBytes(StandardCharsets.UTF_8);
            // With HttpServer, a length of 0 means chunked transfer, so /chunked arrives with no
            // Content-Length; /broken gets a 500 but still sends a body.
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, path.equals("/chunked") ? 0 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        host = "http://localhost:" + server.getAddress().getPort();
        // setup() takes the activity through create, start and resume, so dialogs and views can
        // attach to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static HashMap<String, String> fields() {
        // A LinkedHashMap keeps insertion order, so the query string is always k=v&k2=v2.
        HashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("k", "v");
        fields.put("k2", "v2");
        return fields;
    }

    @Test
    public void getAndPostReachTheServer() {
        // Both reply lines arrive with the line break dropped.
        assertEquals("first linesecond line", HttpRequester.GetJson(host, "api", fields()));
        assertEquals("GET /api?k=v&k2=v2 ", requests.get(0));
        assertEquals("first linesecond line", HttpRequester.PostData(host, "form", fields()));
        assertEquals("POST /form k=v&k2=v2", requests.get(1));
        // A 500 reply gives an empty string, not the body.
        assertEquals("", HttpRequester.PostData(host, "broken", fields()));
        HashMap<String, String> reserved = new HashMap<>();
        reserved.put("q", "a b&c=é");
        HttpRequester.GetJson(host, "api", reserved);
        HttpRequester.PostData(host, "form", reserved);
        // Index 3, because the /broken POST was request 2. The space becomes +, & becomes %26, =
        // becomes %3D and é becomes its UTF-8 bytes %C3%A9.
        assertEquals("GET /api?q=a+b%26c%3D%C3%A9 ", requests.get(3));
        assertEquals("POST /form q=a+b%26c%3D%C3%A9", requests.get(4));
        server.stop(0);
        // Once the server is stopped, a failed connection also gives "", and null fields are
        // accepted.
        assertEquals("", HttpRequester.GetJson(host, "api", null));
    }

    @Test
    public void asyncRequestsAnswerOnTheMainThread() throws Exception {
        AtomicReference<String> got = new AtomicReference<>();
        AtomicReference<Thread> on = new AtomicReference<>();
        HttpRequester.GetJsonAsync(host, "api", fields(), data -> {
            got.set(data);
            on.set(Thread.currentThread());
        });
        // got stays null until the callback runs, so the test waits on that condition.
        idleUntil(() -> got.get() != null);
        assertEquals("first linesecond line", got.get());
        // The callback must run on the main looper's thread, not on the thread that did the
        // request.
        assertSame(android.os.Looper.getMainLooper().getThread(), on.get());

        got.set(null);
        HttpRequester.PostDataAsync(host, "form", fields(), got::set);
        idleUntil(() -> got.get() != null);
        assertEquals("first linesecond line", got.get());
    }

    @Test
    public void loadingShowsHidesAndDismisses() {
        Loading loading = Loading.getInstance();
        loading.show(activity);
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.blz_img_loading);
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());

        // hide keeps the dialog, so the next show reuses the same one.
        loading.hide();
        assertFalse(dialog.isShowing());
        loading.show(activity);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        // dismiss drops the dialog, so the next show makes a new one.
        loading.dismiss();
        assertFalse(dialog.isShowing());
        loading.show(activity);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());

        Dialog first = ShadowDialog.getLatestDialog();
        // Showing on a different activity closes the dialog of the first activity and makes a new
        // one.
        loading.show(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(first.isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    private Boolean update(String url, int defaultVersion) throws Exception {
        AtomicReference<Boolean> finished = new AtomicReference<>();
        UpdateHelper.getInstance().Init(activity, url, defaultVersion, finished::set);
        // finished is set only by the finish callback, so null means the update is still running.
        idleUntil(() -> finished.get() != null);
        return finished.get();
    }

    @Test
    public void updateDownloadsANewerVersionOnly() throws Exception {
        GameServer game = new GameServer("http://localhost:0", "sinbad_android", false, new File("stubs/update"));
        File folder = activity.getExternalFilesDir("");
        try {
            // The local version is 1 and the server offers a newer one, so files are downloaded
            // into the external files folder and a progress view is added to the activity.
            assertTrue(update(game.updateUrl(), 1));
            assertEquals("language=English\nvolume=80\n", new String(Files.readAllBytes(new File(folder, "config.txt").toPath())));
            assertEquals("2", new String(Files.readAllBytes(new File(folder, "version").toPath())));
            assertNotNull(activity.findViewById(R.id.task_progress));

            new File(folder, "config.txt").delete();
            // The version file now holds 2, so nothing is downloaded again and the deleted
            // config.txt stays missing, yet the update still reports true.
            assertTrue(update(game.updateUrl(), 1));
            assertFalse(new File(folder, "config.txt").exists());
        } finally {
            game.stop();
        }
        // The game server is stopped, so the update URL cannot be reached and the update reports
        // false.
        assertFalse(update(game.updateUrl(), 1));
    }

    @Test
    public void updateReadsAFileOfUnknownLengthAndKeepsOneTheServerRefuses() throws Exception {
        File folder = activity.getExternalFilesDir("");
        Files.write(new File(folder, "broken").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // The server lists version 2 with the files chunked and broken. The 500 on broken fails
        // the update, but chunked is still written in full and the old broken file keeps "kept".
        assertFalse(update(host + "/", 1));
        assertEquals("first line\nsecond line", new String(Files.readAllBytes(new File(folder, "chunked").toPath()), StandardCharsets.UTF_8));
        assertEquals("kept", new String(Files.readAllBytes(new File(folder, "broken").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void updateProgressReachesTheEndOfALargeFile() throws Exception {
        File updates = Files.createTempDirectory("update").toFile();
        Files.write(new File(updates, "version").toPath(), "2\nlarge.bin\n".getBytes(StandardCharsets.UTF_8));
        try (RandomAccessFile large = new RandomAccessFile(new File(updates, "large.bin"), "rw")) {
            // At 22,000,000 bytes, bytes×100 is 2,200,000,000, which is above Integer.MAX_VALUE
            // (2,147,483,647), so the bar reaches 100 only if the percentage avoids an int
            // product.
            large.setLength(22_000_000);
        }
        GameServer game = new GameServer("http://localhost:0", "sinbad_android", false, updates);
        try {
            assertTrue(update(game.updateUrl(), 1));
        } finally {
            game.stop();
        }
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.task_progress)).getProgress());
    }

    @Test
    public void anUpdateFileOutsideTheFolderFailsTheUpdate() throws Exception {
        File root = Files.createTempDirectory("update").toFile();
        File updates = new File(root, "update");
        updates.mkdir();
        // Version 3 lists "../x", a name that points one folder above the update folder.
        Files.write(new File(updates, "version").toPath(), "3\n../x\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "x").toPath(), "outside".getBytes(StandardCharsets.UTF_8));
        GameServer game = new GameServer("http://localhost:0", "sinbad_android", false, updates);
        try {
            assertFalse(update(game.updateUrl(), 1));
            // The update fails and writes nothing to the parent of the external files folder,
            // where "../x" would land.
            assertFalse(new File(activity.getExternalFilesDir("").getParentFile(), "x").exists());
        } finally {
            game.stop();
        }
    }

    @Test
    public void showMessageRunsItsListenerAndDebugMessagesFollowTheSettings() throws Exception {
        AtomicReference<Integer> clicked = new AtomicReference<>();
        ToolKits.ShowMessage(activity, "Title", 0, "Message", "OK", (dialog, which) -> clicked.set(which));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking the button calls the listener with BUTTON_POSITIVE (-1) and closes the dialog.
        idleFor(10);
        assertEquals(Integer.valueOf(DialogInterface.BUTTON_POSITIVE), clicked.get());
        assertFalse(dialog.isShowing());

        ToolKits.ShowDebugMessage(activity, "debug");
        // Before Init, a debug message shows no toast.
        assertNull(ShadowToast.getLatestToast());
        String endpoint = activity.getString(com.igg.android.sinbad.R.string.endpoint);
        GameServer game = new GameServer(endpoint, "sinbad_android", true, new File("stubs/update"));
        AtomicReference<Boolean> ok = new AtomicReference<>();
        try {
            // Init against the game server succeeds, and after that debug messages appear as
            // toasts.
            ToolKits.getInstance().Init("sinbad_android", endpoint, ok::set);
            idleUntil(() -> ok.get() != null);
        } finally {
            game.stop();
        }
        assertTrue(ok.get());
        ToolKits.ShowDebugMessage(activity, "debug");
        assertEquals("debug", ShadowToast.getTextOfLatestToast());

        ok.set(null);
        // The local server answers /app/setting with {"code":1}, and the test expects Init to
        // report false.
        ToolKits.getInstance().Init("sinbad_android", host, ok::set);
        idleUntil(() -> ok.get() != null);
        assertFalse(ok.get());
    }

    @Test
    public void noPlayServicesMeansNoAdvertisingId() {
        // The AdvertisingIdClient here always throws GooglePlayServicesNotAvailableException, so
        // the id comes back as "".
        assertEquals("", SdkWarpper.getGoogleAdId(activity));
        SdkWarpper.getInstance().getIdThread(activity);
        // getIdThread logs a null id under the tag BlzSdkWarpper.
        assertTrue(logs("BlzSdkWarpper").contains("id ========== null"));
    }
}
