package com.briralor.app.presentation.series

// Default content type for list items: none.
private object NullItemLambda : (Any?) -> Nothing? {
    /**
     * A null content type lets any row's composition be reused for another.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
