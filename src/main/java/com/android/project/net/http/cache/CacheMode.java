package com.android.project.net.http.cache;

/**
 * 请求的缓存方式
 */
public enum CacheMode {
    /**
     * 不使用缓存，每次都向服务器请求
     */
    NO_CACHE
}
