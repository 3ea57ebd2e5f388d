/*
 * Extends a drawable component with paired add and remove calls for mouse and mouse-motion
 * listeners; the implementation decides where they are kept.
 */
package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

interface CPInteractiveComponent : CPComponent {
    fun addMouseListener(l: MouseListener)
    fun addMouseMotionListener(l: MouseMotionListener)
    fun removeMouseListener(l: MouseListener)
    fun removeMouseMotionListener(l: MouseMotionListener)
}
