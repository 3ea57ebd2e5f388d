/*
 * Describes a component by the composable lambda that draws it.
 */
package org.jallarex.component

import androidx.compose.runtime.Composable

interface CPComponent {
    val nativeComponent: @Composable () -> Unit
}
