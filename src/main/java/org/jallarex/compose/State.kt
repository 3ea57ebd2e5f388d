/*
 * Turns a listener-based array property into Compose state that starts at the property's value and
 * follows each change until it leaves composition.
 */
package org.jallarex.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import com.macrofocus.common.properties.SimpleArrayProperty

@Composable
fun <T> SimpleArrayProperty<T>.toState() = produceState(value, this) {
    val listener = { value = this@toState.value }
    addListener(listener)
    // Runs once right after subscribing, so a change made before the listener was added is still
    // picked up.
    listener()
    awaitDispose { removeListener(listener) }
}
