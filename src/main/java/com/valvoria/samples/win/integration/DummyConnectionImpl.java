/*
 * An empty client-side connection handle; DummyManagedConnection creates a new one on every
 * getConnection call.
 */
package com.valvoria.samples.win.integration;

import com.valvoria.samples.win.integration.api.DummyConnection;

/**
 * Dummy connection implementation.
 */
public class DummyConnectionImpl implements DummyConnection {

    /**
     * Default constructor.
     */
    public DummyConnectionImpl() {
        super();
    }

}
