/*
 * Gives the container fixed answers about the backing system: a product name, placeholder version
 * and user strings, and a limit of one connection. Each method returns the same literal on every
 * call and reads no connection state.
 */
package com.valvoria.samples.win.integration;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Dummy connection meta data implementation.
 */
public final class DummyConnectionMetaData implements ManagedConnectionMetaData {

    /**
     * Dummy constructor.
     */
    public DummyConnectionMetaData() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEISProductName() throws ResourceException {
        return "dummy";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEISProductVersion() throws ResourceException {
        return "<n/a>";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxConnections() throws ResourceException {
        // Reports one as the most active connections the backing system supports.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUserName() throws ResourceException {
        return "n/a";
    }

}
