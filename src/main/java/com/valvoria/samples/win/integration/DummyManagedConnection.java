/*
 * Represents one physical connection that the container pools, created by
 * DummyManagedConnectionFactory with the request info it was asked for. getConnection hands out a
 * new client handle each time, and associateConnection can swap in another handle. Listeners
 * registered by the container are kept in a list and told of close or error events through
 * fireConnectionEvent, which close uses. Transactions, logging and cleanup are not supported;
 * those methods do nothing or return null.
 */
package com.valvoria.samples.win.integration;

import com.valvoria.samples.win.integration.api.DummyConnection;

import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

/**
 * Dummy instance of {@link ManagedConnection}.
 */
public class DummyManagedConnection implements ManagedConnection {

    /**
     * Creates an instance of dummy managed connection.
     * 
     * @param mcf
     * @param connectionRequestInfo
     */
    public DummyManagedConnection(DummyManagedConnectionFactory mcf,
                                  ConnectionRequestInfo connectionRequestInfo) {
        this.connectionRequestInfo = connectionRequestInfo;
        this.mcf = mcf;

        // The list starts empty, so firing before any registration notifies no one.
        this.listeners = new LinkedList<ConnectionEventListener>();
    }

    // From ManagedConnection

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getConnection(Subject subject,
                                ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // Ignores the subject and request info, creates a new handle on every call and keeps only
        // the latest, so earlier handles are no longer referenced here.
        this.connection = new DummyConnectionImpl();
        return this.connection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() throws ResourceException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() throws ResourceException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void associateConnection(Object connection) throws ResourceException {
        // The cast throws ClassCastException if the object passed is not a DummyConnection; null
        // is accepted and clears the handle.
        this.connection = (DummyConnection) connection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addConnectionEventListener(ConnectionEventListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        this.listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        // Removes only the first entry equal to the argument; an absent listener leaves the list
        // unchanged.
        this.listeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public XAResource getXAResource() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LocalTransaction getLocalTransaction() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ManagedConnectionMetaData getMetaData() throws ResourceException {
        return new DummyConnectionMetaData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLogWriter(PrintWriter out) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PrintWriter getLogWriter() {
        return null;
    }

    // Instance methods

    /**
     * Returns extended connection request info.
     * 
     * @return Extended connection request info.
     */
    public ConnectionRequestInfo getConnectionRequestInfo() {
        // Returns the info passed at construction, possibly null; matchManagedConnections compares
        // it with each new request.
        return this.connectionRequestInfo;
    }

    /**
     * Notifies all registered listeners of the given connection event.
     */
    public void fireConnectionEvent(int event) {
        // One event object, with this connection as its source, is shared by all listeners.
        ConnectionEvent connectionEvent = new ConnectionEvent(this, event);
        for (ConnectionEventListener listener : listeners) {
            // The event type is checked inside the loop, so with no listeners an unknown type
            // returns quietly; with listeners it throws at the first one, before any listener is
            // told.
            switch (event) {
            case ConnectionEvent.CONNECTION_CLOSED: {
                listener.connectionClosed(connectionEvent);
                break;
            }
            case ConnectionEvent.CONNECTION_ERROR_OCCURRED: {
                listener.connectionErrorOccurred(connectionEvent);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown connection event: " + event);
            }
        }
    }

    /**
     * Closes the connection.
     */
    public void close() {
        // Sends a closed event to every registered listener on the caller's thread; a listener
        // that throws stops the rest from being told.
        fireConnectionEvent(ConnectionEvent.CONNECTION_CLOSED);
    }

    // Instance attributes

    private DummyManagedConnectionFactory mcf;

    /**
     * Connection to the EIS.
     */
    private DummyConnection connection;

    /**
     * Extended connection request info.
     */
    private ConnectionRequestInfo connectionRequestInfo;

    /**
     * Lists of connection event listeners.
     */
    private List<ConnectionEventListener> listeners;

}
