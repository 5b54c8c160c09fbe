/*
 * A reusable back-click callback that does nothing when invoked.
 */
package com.briralor.app.presentation.study

object NoOpBackClick : () -> Unit {
    override fun invoke() {

    }
}
