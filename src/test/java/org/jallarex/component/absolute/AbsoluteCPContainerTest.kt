/*
 * Draws an AbsoluteCPContainer into a 200 by 100 off-screen image and checks pixel colors to test
 * placement, layout calls, layering and visibility, plus listener bookkeeping. Each test sets its
 * own layout through the mutable field, which the container's lambda reads on every call.
 */
package org.jallarex.component.absolute

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.Color
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.geom.Rectangle2D
import kotlin.test.Test
import kotlin.test.assertEquals

class AbsoluteCPContainerTest {
    private val red = NamedBox("", Color.Red)
    private val blue = NamedBox("", Color.Blue)
    /**
     * By default it does nothing, so children that tests place by hand stay where they were put.
     */
    private var layout = Layout { _, _, _ -> }
    private val container = AbsoluteCPContainer { c, width, height -> layout.layout(c, width, height) }
    /**
     * Lazy, so the scene is built only at the first pixel read, after the test has added its
     * children; each call to at renders a new frame.
     */
    private val scene by lazy { ImageComposeScene(200, 100) { container.nativeComponent() } }

    private fun at(x: Int, y: Int) = Color(scene.render().peekPixels()!!.getColor(x, y))

    private fun rect(x: Double, y: Double) = Rectangle2D.Double(x, y, 0.0, 0.0)

    @Test
    fun showsEachChildAtTheTopLeftOfItsRectangle() {
        container.addComponent(red)
        container.addComponent(blue)
        // A zero-size rectangle still shows the box at its corner, and the fractional x of 12.7
        // still leaves pixel column 12 red.
        container.setBounds(red, rect(12.7, 0.0))
        container.setBounds(blue, rect(100.0, 50.0))
        assertEquals(listOf(Color.Red, Color.Blue), listOf(at(12, 0), at(100, 50)))
    }

    @Test
    fun layoutFollowsTheSize() {
        val calls = mutableListOf<Double>()
        layout = Layout { c, width, height ->
            calls += listOf(width, height, c.getWidth(), c.getHeight())
            c.setBounds(red, rect(width / 2, height / 2))
        }
        container.addComponent(red)
        assertEquals(listOf(Color.Red, Color.Transparent), listOf(at(100, 50), at(99, 49)))
        // The layout runs at size 0 when the child is added and again at 200 by 100 once the scene
        // measures; the container's own size matches the arguments each time.
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0, 200.0, 100.0, 200.0, 100.0), calls)
    }

    @Test
    fun addsEachChildOnceAtTheOrigin() {
        var calls = 0
        layout = Layout { _, _, _ -> calls++ }
        container.addComponent(red)
        container.addComponent(red)
        container.addComponent(blue, 1)
        // Adding red a second time is ignored, so only the first adds of red and blue call the
        // layout.
        assertEquals(2, calls)
        assertEquals(rect(0.0, 0.0), container.getBounds(blue))
    }

    @Test
    fun movesAShownChild() {
        container.addComponent(red)
        assertEquals(Color.Red, at(5, 5))
        container.setBounds(red, rect(150.0, 0.0))
        assertEquals(listOf(Color.Transparent, Color.Red), listOf(at(5, 5), at(150, 0)))
    }

    @Test
    fun hidesAndShowsAChild() {
        container.addComponent(red)
        container.setVisible(red, false)
        assertEquals(Color.Transparent, at(5, 5))
        container.setVisible(red, true)
        assertEquals(Color.Red, at(5, 5))
    }

    @Test
    fun drawsAHigherLayerAbove() {
        // Red is added first but in layer 1, so it must cover blue in the default layer.
        container.addComponent(red, 1)
        container.addComponent(blue)
        assertEquals(Color.Red, at(5, 5))
    }

    @Test
    fun keepsMouseListenersUntilRemoved() {
        val mouse = object : MouseListener {}
        val motion = object : MouseMotionListener {}
        container.addMouseListener(mouse)
        container.addMouseMotionListener(motion)
        val handler = container.handler
        assertEquals(listOf<Any>(mouse, motion), handler.mouseListeners + handler.mouseMotionListeners)
        container.removeMouseListener(mouse)
        container.removeMouseMotionListener(motion)
        assertEquals(emptyList(), handler.mouseListeners + handler.mouseMotionListeners)
    }
}
