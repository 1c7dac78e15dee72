package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit, which no registry here serves: a service handed to Fabric.with.
 */
public abstract class Kit {
}
