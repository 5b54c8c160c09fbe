/*
 * A callback that ignores every call, held as one shared object instance.
 */
package com.briralor.app.presentation.series

internal object TestSeriesScreenEmptyAction3 : () -> Unit {
    override fun invoke() = Unit
}
