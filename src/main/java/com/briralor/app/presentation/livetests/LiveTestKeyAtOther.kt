/*
 * Index adapter for keys that applies key to items[index], and an index outside items throws.
 */
package com.briralor.app.presentation.livetests

private class LiveTestKeyAtOther(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
