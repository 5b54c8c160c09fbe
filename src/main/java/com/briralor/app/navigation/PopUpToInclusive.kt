/*
 * popUpTo options that remove the target destination itself as well as every entry above it.
 */
package com.briralor.app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : ((PopUpToBuilder) -> Unit) {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
