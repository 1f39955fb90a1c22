/*
 * Holds a JNDI Reference for the connection factory handed to clients; that reference is its only
 * instance state.
 */
package com.valvoria.samples.win.integration;

import com.valvoria.samples.win.integration.api.DummyConnectionFactory;

import javax.naming.Reference;

public class DummyConnectionFactoryImpl implements DummyConnectionFactory {
   
    /**
     * Default constructor.
     */
    public DummyConnectionFactoryImpl() {
        super();
    }
   
    // From Referenceable

    /**
     * {@inheritDoc}
     */
    @Override
    public Reference getReference() {
        return this.reference;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setReference(Reference reference) {
        // Replaces any earlier reference; null is accepted and is what getReference then returns.
        this.reference = reference;
    }

    // Class variables

    private static final long serialVersionUID = 1L;
   
    /**
     * JNDI reference.
     */
    private Reference reference;


}
