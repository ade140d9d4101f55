// Stand-in for OkGo 3's CacheMode; this stand-in keeps no cache, so NO_CACHE is the only mode.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
