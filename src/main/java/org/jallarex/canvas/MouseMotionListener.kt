/*
 * Declares an empty marker type that interactive components register as mouse-motion listeners.
 */
package org.jallarex.canvas

interface MouseMotionListener
