/*
 * Keeps registered mouse and mouse-motion listeners in two mutable lists that are internal, so
 * code in the same module, such as tests, can read them. Adding appends even a duplicate, and
 * removing drops only the first equal entry.
 */
package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

class InteractiveComponentListeners {
    internal val mouseListeners = mutableListOf<MouseListener>()
    internal val mouseMotionListeners = mutableListOf<MouseMotionListener>()

    fun addMouseListener(l: MouseListener) { mouseListeners += l }
    fun addMouseMotionListener(l: MouseMotionListener) { mouseMotionListeners += l }
    fun removeMouseListener(l: MouseListener) { mouseListeners -= l }
    fun removeMouseMotionListener(l: MouseMotionListener) { mouseMotionListeners -= l }
}
