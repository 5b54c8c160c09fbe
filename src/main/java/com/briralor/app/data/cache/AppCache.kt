/*
 * Keeps values in memory under string keys, each with an absolute expiry time in milliseconds. put
 * stamps the expiry as now plus the TTL. get and has remove an entry lazily once it is read after
 * its expiry. As an injected singleton, one map is shared by everything that receives AppCache.
 */
package com.briralor.app.data.cache

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppCache @Inject constructor() {

    private data class CacheEntry<T>(val data: T, val expiry: Long)

    private val cache = mutableMapOf<String, CacheEntry<Any>>()

    /**
     * Because of erasure the cast does not check T, so the caller must ask for the type that was
     * stored under the key.
     */
    fun <T> get(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        val entry = cache[key] as? CacheEntry<T> ?: return null
        /**
         * The check is strictly greater than, so an entry is still valid at its exact expiry. For
         * example, put at 1000 with TTL_SHORT gives an expiry of 61000: a read at 61000 returns
         * the data, and one at 61001 evicts it.
         */
        if (System.currentTimeMillis() > entry.expiry) {
            cache.remove(key)
            return null
        }
        return entry.data
    }

    fun <T : Any> put(key: String, data: T, ttlMs: Long = TTL_MEDIUM) {
        cache[key] = CacheEntry(data, System.currentTimeMillis() + ttlMs)
    }

    /**
     * Applies the same expiry rule as get, so checking a stale key also removes it.
     */
    fun has(key: String): Boolean {
        val entry = cache[key] ?: return false
        if (System.currentTimeMillis() > entry.expiry) {
            cache.remove(key)
            return false
        }
        return true
    }

    fun invalidate(key: String) { cache.remove(key) }

    fun invalidateAll() { cache.clear() }

    /**
     * Matches on substring anywhere, so "exams" also removes a key such as "exams_5". filter first
     * copies the matching keys to a list, so entries are removed outside the iteration over the
     * live key set.
     */
    fun invalidatePattern(pattern: String) {
        cache.keys.filter { it.contains(pattern) }.forEach { cache.remove(it) }
    }

    companion object {
        /**
         * These durations in milliseconds are 1, 5, 15 and 60 minutes.
         */
        const val TTL_SHORT  = 60_000L
        const val TTL_MEDIUM = 300_000L
        const val TTL_LONG   = 900_000L
        const val TTL_VERY_LONG = 3_600_000L

        const val KEY_DASHBOARD      = "dashboard"
        const val KEY_TEST_SERIES    = "test_series"
        const val KEY_COURSES        = "courses"
        const val KEY_LIVE_TESTS     = "live_tests"
        const val KEY_CURRENT_AFFAIRS = "current_affairs"
        const val KEY_JOB_ALERTS     = "job_alerts"
        const val KEY_ANALYTICS      = "analytics"
        const val KEY_PRACTICE       = "practice"
        const val KEY_ATTEMPTED      = "attempted"
        const val KEY_PYQ            = "pyq"
        const val KEY_SUBSCRIPTION   = "subscription"
        const val KEY_PROFILE        = "profile"
        const val KEY_REFERRAL       = "referral"
        const val KEY_SUPPORT        = "support"
        const val KEY_CATEGORIES     = "categories"
        const val KEY_EXAMS          = "exams"
        const val KEY_STUDY_ZONE     = "study_zone"
    }
}
