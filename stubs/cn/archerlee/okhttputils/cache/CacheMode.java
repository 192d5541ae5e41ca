/* Stand-in for okhttputils' CacheMode (not served by any registry): the app only turns caching off. */
package cn.archerlee.okhttputils.cache;

public enum CacheMode {
    NO_CACHE
}
