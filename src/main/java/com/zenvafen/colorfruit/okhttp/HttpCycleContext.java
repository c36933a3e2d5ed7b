/*
 * Supplies a key that tags a context's HTTP requests so they can be cancelled together.
 */
package com.zenvafen.colorfruit.okhttp;

public interface HttpCycleContext {

    String getHttpTaskKey();
}
