package net.telvomex.io;

/**
 * Traces the operations of a file; no member of it is used yet
 */
public interface IOTracer {
}
