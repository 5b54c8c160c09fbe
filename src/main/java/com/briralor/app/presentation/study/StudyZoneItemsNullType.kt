package com.briralor.app.presentation.study

// Default content type for list items: every item shares the null type.
object StudyZoneItemsNullType : (Any?) -> Nothing? {
    /**
     * With null for every item, any item's composition can be reused for any other.
     */
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
