package com.talrinia.tenchi2;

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
        System.setProperty("tenchi2.server", host);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
