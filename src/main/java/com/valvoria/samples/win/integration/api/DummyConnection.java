package com.valvoria.samples.win.integration.api;

/**
 * API interface for a simple dummy connection.
 */
public interface DummyConnection {

}
