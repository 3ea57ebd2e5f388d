/*
 * Declares an empty marker type that interactive components register as mouse listeners.
 */
package org.jallarex.canvas

interface MouseListener
