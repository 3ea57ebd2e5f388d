/*
 * A rectangle exposing its origin; the Double data class also keeps width and height, so equality
 * compares all four values.
 */
package org.jallarex.geom

interface Rectangle2D {
    fun getX(): kotlin.Double
    fun getY(): kotlin.Double

    data class Double(private val x: kotlin.Double, private val y: kotlin.Double, private val width: kotlin.Double, private val height: kotlin.Double) : Rectangle2D {
        override fun getX() = x
        override fun getY() = y
    }
}
