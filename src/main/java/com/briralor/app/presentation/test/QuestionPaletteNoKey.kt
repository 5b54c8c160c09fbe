/*
 * This key function ignores its argument and returns null for every input.
 */
package com.briralor.app.presentation.test

object QuestionPaletteNoKey : (Any) -> Nothing? {
    override fun invoke(it: Any): Nothing? {
        return null
    }
}
