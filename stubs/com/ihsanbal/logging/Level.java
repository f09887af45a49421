/*
 * Stand-in for the LoggingInterceptor library's log level (com.github.ihsanbal:LoggingInterceptor,
 * not served here). Only the level the app sets.
 */
package com.ihsanbal.logging;

public enum Level {
    /**
     * Only BASIC; the library has more levels.
     */
    BASIC
}
