package com.talrinia.tenchi2;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import gameserver.GameServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test of the app with the game server stand-in; the app's server setting points at it. */
public abstract class ServerTest extends AppTest {
    protected static GameServerStandIn server;
    protected static String host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServerStandIn();
        host = server.start();
        // Set before any test starts the app, so the app's server setting reads this host.
        System.setProperty("tenchi2.server", host);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** How the view's page client answers an auth challenge from this host: "name:password", or "cancel". */
    public static String authAnswer(WebView view, String challenger) {
        // An array lets the anonymous handler write the answer; "none" stays when the client
        // neither proceeds nor cancels.
        String[] answer = {"none"};
        // The client is called directly, so only its choice for this challenger is tested, not a
        // real request.
        shadowOf(view).getWebViewClient().onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
            @Override
            public void proceed(String name, String password) {
                answer[0] = name + ":" + password;
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        }, challenger, "realm");
        return answer[0];
    }
}
