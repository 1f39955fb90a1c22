/*
 * Serves as the container's entry point to the adapter: the ConnectionDefinition annotation names
 * the interfaces and classes it deploys, createConnectionFactory builds the client-facing factory,
 * and createManagedConnection builds pooled connections tied to their request info. When a client
 * asks for a connection, matchManagedConnections picks a pooled one whose info fits, or null when
 * none does. All instances of this class compare equal, so the container sees them as one
 * configuration.
 */
package com.valvoria.samples.win.integration;

import com.valvoria.samples.win.integration.api.DummyConnection;
import com.valvoria.samples.win.integration.api.DummyConnectionFactory;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionDefinition;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * Dummy instance of {@link ManagedConnectionFactory}.
 */
@ConnectionDefinition(
    connection = DummyConnection.class, 
    connectionFactory = DummyConnectionFactory.class,
    connectionImpl = DummyConnectionImpl.class, 
    connectionFactoryImpl = DummyConnectionFactoryImpl.class)
public class DummyManagedConnectionFactory implements ManagedConnectionFactory {

    /**
     * Creates an instance of connection factory.
     */
    public DummyManagedConnectionFactory() {
        super();
    }

    // From ManagedConnectionFactory

    /**
     * {@inheritDoc}
     */
    @Override
    public Object createConnectionFactory(ConnectionManager cxManager)
                                                                      throws ResourceException {
        // The connection manager is ignored, so both overloads yield the same kind of unconfigured
        // factory.
        return new DummyConnectionFactoryImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object createConnectionFactory() throws ResourceException {
        return new DummyConnectionFactoryImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ManagedConnection createManagedConnection(Subject subject,
                                                     ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // The subject is not used; only the request info is kept, for later matching.
        return new DummyManagedConnection(this, cxRequestInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ManagedConnection matchManagedConnections(Set connectionSet,
                                                     Subject subject,
                                                     ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        DummyManagedConnection connection = null;
        ConnectionRequestInfo info = null;
        Iterator it = connectionSet.iterator();

        // An empty set skips the loop and ends in null below.
        while (it.hasNext()) {
            // The cast expects every element to be a DummyManagedConnection; any other type throws
            // ClassCastException.
            connection = (DummyManagedConnection) it.next();
            info = connection.getConnectionRequestInfo();
            // A null request matches the first connection reached, whatever its info; otherwise
            // the infos must be equal, so a pooled connection with null info never matches a
            // non-null request. Example: request A against connections with infos B then A returns
            // the second.
            if (cxRequestInfo == null || cxRequestInfo.equals(info)) {
                return connection;
            }
        }

        // Cannot find connection, so the container creates a new one
        return null;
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

    // From Object

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any two instances of this exact class are equal, since it has no configuration fields;
        // an instance of a subclass is never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals, because every pair of equal instances
        // gets the same value.
        return 97;
    }

    // Class variables

    private static final long serialVersionUID = 1L;

}
