package com.briralor.app.presentation.study

/**
 * A second Int callback that ignores its value, separate from NoOpContentClick.
 */
object NoOpCategorySelect : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
