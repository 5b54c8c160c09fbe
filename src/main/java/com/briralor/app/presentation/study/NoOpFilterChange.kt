/*
 * A reusable String-taking callback whose invoke ignores its argument entirely.
 */
package com.briralor.app.presentation.study

object NoOpFilterChange : (String) -> Unit {
    override fun invoke(value: String) {

    }
}
