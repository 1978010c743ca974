/*
 * Gives each test class a local server of its own, shared with subclasses through the static
 * server field.
 */
package com.velnolor.idvroom;

import com.velnolor.idvroom.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test class whose app talks to a stand-in server of its own: started before the application is made,
 * so that its start syncs with it, and stopped after the class. A subclass's own @BeforeClass runs after
 * this one and may prepare the server.
 */
public abstract class OnStandInServer {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("idvroom.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so a later class never reads the address of a stopped server.
        System.clearProperty("idvroom.server");
        server.stop();
    }
}
