/*
 * Tests DeviceHelper's static state: battery and network fields fed by broadcasts, a wake lock
 * that follows the title's lifecycle, a device id shown on every eighth tap, and a reset that
 * spares protected data. It also runs HTTP_POST against a local HttpServer and LineReader over an
 * in-memory stream. Broadcasts reach their receivers only after the main looper is idled, so each
 * send is followed by idle().
 */
package com.talrinia.tenchi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import extra2022.Utils2022.HTTP_POST;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The device helpers: receivers, wake lock, device id, reset; and the helpers nothing calls. */
public class DeviceHelpersTest extends AppTest {

    @Test
    public void theReceiversKeepBatteryAndNetworkCurrent() {
        // Starting the title first runs the app's start before the broadcasts are sent.
        startTitle();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver reads the "level" and "status" extras into batLeft and batStatus.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        // Receivers run on the main looper; without idle() the fields still hold their old values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, DeviceHelper.batLeft);
        assertEquals(2, DeviceHelper.batStatus);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100)
                .putExtra("status", BatteryManager.BATTERY_STATUS_FULL));
        shadowOf(Looper.getMainLooper()).idle();
        // BatteryManager's own value for full is 5, so the expected 3 shows the status is stored
        // as the helper's code, not the raw extra.
        assertEquals(3, DeviceHelper.batStatus);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Through the NamedNetworkInfo shadow this network reports the type name "WIFI".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(7), wifi);
        // A network whose info is null must be skipped; the connected Wi-Fi network alone makes
        // isNetOK true.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(8), null); // gone before it is queried
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeviceHelper.isNetOK);

        // With no networks left, the same broadcast must turn isNetOK false.
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceHelper.isNetOK);
    }

    @Test
    public void theScreenStaysOnWhileTheAppIsInFront() {
        ActivityController<MainActivity> title = Robolectric.buildActivity(MainActivity.class).setup();
        // The wake lock is held while the activity is in front, released on pause and stop, and
        // taken again on start.
        assertTrue(DeviceHelper.mWakelock.isHeld());
        title.pause().stop();
        assertFalse(DeviceHelper.mWakelock.isHeld());
        title.start();
        assertTrue(DeviceHelper.mWakelock.isHeld());
    }

    @Test
    public void everyEighthTapShowsTheDeviceId() {
        MainActivity title = startTitle();
        View content = title.findViewById(android.R.id.content);
        // Seven clicks show no toast; only the eighth shows the id.
        for (int i = 0; i < 7; i++) {
            content.performClick();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        content.performClick();
        String uid = ShadowToast.getTextOfLatestToast();
        assertTrue(uid, uid.matches("I\\d{6}_" + Build.MODEL + "_" + Build.VERSION.RELEASE));
        // getUID returns the shown string, so the id is kept rather than made anew on each call.
        assertEquals("the id is kept", uid, DeviceHelper.getUID());
    }

    @Test
    public void theResetClearsDataButKeepsWhatIsProtected() throws Exception {
        startTitle();
        String uid = DeviceHelper.getUID();
        GameHelper.putIntPref(DeviceHelper.COUNT_BOOT, 5);
        GameHelper.putStringPref("key_user_id", "Alice");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        File kept = new File(files, DeviceHelper.NAME_NODELETE_DIR + "/roms");
        File gone = new File(files, "cache-file.txt");
        assertTrue(gone.createNewFile());
        // The protected roms folder exists from the app's start; this test does not create it.
        assertTrue(kept.isDirectory());

        // The reset must delete files outside the protected folder and clear the user id, while
        // COUNT_BOOT and the device id survive.
        DeviceHelper.resetUserDefault();
        assertFalse(gone.exists());
        assertTrue("the install folder is protected", kept.isDirectory());
        assertEquals("", GameHelper.getPrefs().getString("key_user_id", ""));
        assertEquals(5, GameHelper.getPrefs().getInt(DeviceHelper.COUNT_BOOT, 0));
        assertEquals(uid, DeviceHelper.getUID());
    }

    @Test
    public void theHttpHelperGetsAndPosts() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler echoes the method, the request body and the X-Test header, joined by
            // colons; a GET has an empty body and no header, so its part reads "GET::null".
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8) + ":" + exchange.getRequestHeaders().getFirst("X-Test")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            HTTP_POST http = new HTTP_POST();
            assertEquals("200....返回11内容:GET::null", http.get(url));
            // post's second argument is a JSON object of request headers, here sending X-Test:
            // yes.
            assertEquals("200....返回内容:POST:a=1&b=2:yes", http.post(url, "{\"X-Test\":\"yes\"}", "a=1&b=2"));
            // 1400 characters encode to 4200 UTF-8 bytes; since 1024 is not a multiple of 3, read
            // boundaries fall inside characters, and the body only matches if the bytes are
            // decoded together.
            String wide = "天地".repeat(700); // 3 bytes a character: the 1024-byte reads split some
            assertEquals("200....返回内容:POST:" + wide + ":yes", http.post(url, "{\"X-Test\":\"yes\"}", wide));
            // Nothing listens on port 1, so the call fails and the result starts with status 0.
            assertTrue(http.get("http://127.0.0.1:1/none").startsWith("0...."));
        } finally {
            // stop(0) in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void theLineReaderReadsLinesAcrossItsBuffer() throws Exception {
        StringBuilder longLine = new StringBuilder();
        // 9000 letters cycling a to z, so the line must be put together across several buffer
        // fills.
        for (int i = 0; i < 9000; i++) {
            longLine.append((char) ('a' + i % 26));
        }
        // CRLF and bare LF endings are both stripped from the returned lines.
        String text = "first\r\nsecond\n" + longLine + "\r\nlast\n";
        LineReader reader = new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII);
        assertEquals("first", reader.readLine());
        assertEquals("second", reader.readLine());
        assertEquals(longLine.toString(), reader.readLine());
        assertEquals("last", reader.readLine());
        reader.close();
        // After close, readLine must throw an IOException with this message; the AssertionError
        // fires if it returns instead.
        try {
            reader.readLine();
            throw new AssertionError("read after close");
        } catch (java.io.IOException expected) {
            assertEquals("LineReader is closed", expected.getMessage());
        }
    }
}
