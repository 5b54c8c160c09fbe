/*
 * Key function that maps any argument, including null, to null.
 */
package com.briralor.app.presentation.search

private object SearchResultsListDefaultKey :
    (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
