/*
 * Int callback that ignores its argument and does nothing at all.
 */
package com.briralor.app.presentation.search

private object SearchScreenIntHandler1 :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
