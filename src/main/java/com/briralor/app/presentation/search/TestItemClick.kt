/*
 * Click handler that passes the captured test's id to onTestClick each time it is invoked.
 */
package com.briralor.app.presentation.search

import com.briralor.app.data.model.SearchTestItem

internal class TestItemClick(private val onTestClick: (Int) -> Unit, private val test: SearchTestItem) :
    () -> Unit {
    override fun invoke() {
        onTestClick(test.id)
    }
}
