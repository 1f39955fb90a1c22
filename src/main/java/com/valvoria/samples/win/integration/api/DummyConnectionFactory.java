package com.valvoria.samples.win.integration.api;

import java.io.Serializable;

import javax.naming.Referenceable;

/**
 * API interface for a dummy connection factory.
 */
public interface DummyConnectionFactory extends Serializable, Referenceable {

}
