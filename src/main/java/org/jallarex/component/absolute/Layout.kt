/*
 * A single-method callback that places an absolute container's children for a given width and
 * height, so a lambda can serve as one.
 */
package org.jallarex.component.absolute

fun interface Layout {
    fun layout(container: AbsoluteCPContainer, width: Double, height: Double)
}
