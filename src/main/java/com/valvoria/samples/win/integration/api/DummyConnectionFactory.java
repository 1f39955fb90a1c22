package com.valvoria.samples.win.integration.api;

import java.io.Serializable;

import javax.resource.Referenceable;

/**
 * API interface for a dummy connection factory.
 */
public interface DummyConnectionFactory extends Serializable, Referenceable {

}
