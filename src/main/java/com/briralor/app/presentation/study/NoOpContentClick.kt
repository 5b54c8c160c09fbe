/*
 * A reusable Int-taking callback whose invoke ignores its argument entirely.
 */
package com.briralor.app.presentation.study

object NoOpContentClick : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
