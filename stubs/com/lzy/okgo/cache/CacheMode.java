/*
 * Replacement for OkGo's cache modes (com.lzy.okgo), written for this project from its callers.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo's own enum also has modes that use a cache, such as FIRST_CACHE_THEN_REQUEST.
     */
    NO_CACHE
}
