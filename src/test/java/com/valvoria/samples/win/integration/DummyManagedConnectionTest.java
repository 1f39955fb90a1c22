/*
 * Exercises a managed connection made by its factory with null subject and request info, checking
 * handle creation, handle association, event delivery to listeners and the reported metadata.
 * JUnit builds a new test object for each test method, so each test gets its own connection, and
 * listeners added in one test never reach another.
 */
package com.valvoria.samples.win.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valvoria.samples.win.integration.api.DummyConnection;

import java.util.ArrayList;
import java.util.List;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnectionMetaData;

import org.junit.Test;

/**
 * Tests of {@link DummyManagedConnection}, made by its factory as the server makes it.
 */
public class DummyManagedConnectionTest {

    private final DummyManagedConnection mc = newManagedConnection();

    /**
     * Wraps the factory's checked exception in an unchecked one, because the field initializer
     * above cannot throw checked exceptions.
     */
    private static DummyManagedConnection newManagedConnection() {
        try {
            return (DummyManagedConnection) new DummyManagedConnectionFactory().createManagedConnection(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each call hands out a new handle; only a DummyConnection can be associated.
     */
    @Test
    public void handsOutAndAssociatesHandles() throws Exception {
        Object handle = this.mc.getConnection(null, null);
        assertTrue(handle instanceof DummyConnection);
        // A second call must give a distinct handle, not a cached one.
        assertNotSame(handle, this.mc.getConnection(null, null));
        this.mc.associateConnection(handle);
        try {
            // A plain Object is expected to fail the cast inside associateConnection.
            this.mc.associateConnection(new Object());
            fail("associated");
        } catch (ClassCastException expected) {
            // Not a DummyConnection.
        }
    }

    /**
     * Closed and error events reach each listener, with the managed connection as source; a
     * removed listener hears nothing, and an unknown code throws.
     */
    @Test
    public void notifiesListeners() {
        final List<String> heard = new ArrayList<String>();
        ConnectionEventListener listener = new ConnectionEventListener() {
            @Override
            public void connectionClosed(ConnectionEvent event) {
                // Records whether the event's source is the connection under test; the final check
                // expects true.
                heard.add("closed " + (event.getSource() == mc));
            }
            @Override
            public void connectionErrorOccurred(ConnectionEvent event) {
                heard.add("error " + (event.getSource() == mc));
            }
            @Override
            public void localTransactionStarted(ConnectionEvent event) {
                heard.add("started");
            }
            @Override
            public void localTransactionCommitted(ConnectionEvent event) {
                heard.add("committed");
            }
            @Override
            public void localTransactionRolledback(ConnectionEvent event) {
                heard.add("rolledback");
            }
        };
        this.mc.addConnectionEventListener(listener);
        // close() is expected to fire the closed event, giving the first entry.
        this.mc.close();
        this.mc.fireConnectionEvent(ConnectionEvent.CONNECTION_ERROR_OCCURRED);
        try {
            // A valid event code that fireConnectionEvent does not handle must throw and record
            // nothing.
            this.mc.fireConnectionEvent(ConnectionEvent.LOCAL_TRANSACTION_STARTED);
            fail("fired");
        } catch (IllegalArgumentException expected) {
            // Unknown event code.
        }
        // Once the listener is removed, this second close must add nothing, leaving exactly two
        // entries.
        this.mc.removeConnectionEventListener(listener);
        this.mc.close();
        // Order matters: the closed event comes first, then the error, and no transaction callback
        // runs.
        assertEquals("[closed true, error true]", heard.toString());
    }

    /**
     * The metadata names the dummy product.
     */
    @Test
    public void reportsMetaData() throws Exception {
        ManagedConnectionMetaData metaData = this.mc.getMetaData();
        assertEquals("dummy", metaData.getEISProductName());
        assertEquals("<n/a>", metaData.getEISProductVersion());
        assertEquals(1, metaData.getMaxConnections());
        assertEquals("n/a", metaData.getUserName());
    }

}
