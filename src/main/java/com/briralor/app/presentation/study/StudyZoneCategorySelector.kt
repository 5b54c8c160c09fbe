/*
 * Adapts a nullable category id into a call to the view model's selectCategory.
 */
package com.briralor.app.presentation.study

class StudyZoneCategorySelector(private val viewModel: StudyZoneViewModel) : (Int?) -> Unit {
    override fun invoke(categoryId: Int?) {
        viewModel.selectCategory(categoryId)
    }
}
