package com.valvoria.samples.win.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvoria.samples.win.integration.api.DummyConnectionFactory;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.naming.Reference;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;

import org.junit.Test;

/**
 * Tests of {@link DummyManagedConnectionFactory}, as the server calls it.
 */
public class DummyManagedConnectionFactoryTest {

    private final DummyManagedConnectionFactory mcf = new DummyManagedConnectionFactory();

    /**
     * Both overloads make a connection factory, which keeps the Reference the server sets.
     */
    @Test
    public void createsConnectionFactoryKeepingReference() throws Exception {
        assertTrue(this.mcf.createConnectionFactory() instanceof DummyConnectionFactory);
        DummyConnectionFactory factory = (DummyConnectionFactory) this.mcf.createConnectionFactory(null);
        Reference reference = new Reference(DummyConnectionFactory.class.getName());
        factory.setReference(reference);
        assertSame(reference, factory.getReference());
    }

    /**
     * Matching picks the connection made with an equal request info, the first one for none,
     * and null when none matches.
     */
    @Test
    public void matchesByRequestInfo() throws Exception {
        ConnectionRequestInfo first = new ConnectionRequestInfo() { };
        ConnectionRequestInfo second = new ConnectionRequestInfo() { };
        ManagedConnection a = this.mcf.createManagedConnection(null, first);
        ManagedConnection b = this.mcf.createManagedConnection(null, second);
        Set<ManagedConnection> set = new LinkedHashSet<ManagedConnection>();
        set.add(a);
        set.add(b);

        assertSame(b, this.mcf.matchManagedConnections(set, null, second));
        assertSame(a, this.mcf.matchManagedConnections(set, null, null));
        assertNull(this.mcf.matchManagedConnections(set, null, new ConnectionRequestInfo() { }));
        assertNull(this.mcf.matchManagedConnections(Collections.emptySet(), null, null));
    }

    /**
     * All factories of this class are equal, with one hash code.
     */
    @Test
    public void equalsAnyFactoryOfItsClass() {
        DummyManagedConnectionFactory other = new DummyManagedConnectionFactory();
        assertEquals(this.mcf, other);
        assertEquals(this.mcf.hashCode(), other.hashCode());
        assertNotEquals(this.mcf, null);
        assertNotEquals(this.mcf, new Object());
    }

}
