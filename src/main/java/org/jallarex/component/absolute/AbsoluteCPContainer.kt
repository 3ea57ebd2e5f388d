/*
 * Lays out Compose children at absolute positions kept in four parallel array properties, while a
 * separate Layout object is asked to compute those positions. Adding a child appends an entry to
 * every array and then calls the Layout; each size change stores the new size and calls it again.
 * setBounds and setVisible overwrite one child's entry, and the measure pass reads the arrays to
 * place each visible child at its bounds origin with its layer as z-index. Mouse listener
 * registration is forwarded to a shared handler.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.macrofocus.common.properties.SimpleArrayProperty
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.component.CPComponent
import org.jallarex.component.CPInteractiveComponent
import org.jallarex.component.InteractiveComponentListeners
import org.jallarex.compose.toState
import org.jallarex.geom.Rectangle2D

class AbsoluteCPContainer(
    internal val layout: Layout,
) : CPInteractiveComponent {


    /**
     * The four properties are read as Compose State, so measurement uses their current values.
     */
    override val nativeComponent: @Composable () -> Unit = {
        val state by children.toState()
        val bounds by bounds.toState()
        val visible by visible.toState()
        val layers by layers.toState()
        androidx.compose.ui.layout.Layout(
            content = {
                state.forEach { c ->
                    println("Laying out $c")
                    // Children are emitted in array order, and the measure policy pairs measurable
                    // i with bounds[i], visible[i] and layers[i]; that pairing holds only while
                    // each child emits exactly one layout node.
                    c.nativeComponent()
                }
            },
            modifier = Modifier.fillMaxSize().onSizeChanged {
                // The size must be stored before layout is called, because getWidth and getHeight
                // read it.
                size = it
                layout.layout(this, getWidth(), getHeight())
            },
            measurePolicy = object : androidx.compose.ui.layout.MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: androidx.compose.ui.unit.Constraints,
                ): MeasureResult {
                    println("Laying out children...")
                    // Measure each child
                    val placeables = measurables.map { it.measure(constraints) }

                    // The container always takes the maximum constraints, and each child is
                    // measured with those same constraints, so a child's bounds width and height
                    // do not limit its measured size.
                    return layout(constraints.maxWidth, constraints.maxHeight) {
                        placeables.forEachIndexed { index, placeable ->
                            val bounds = bounds[index]
                            // Only x and y are used, truncated toward zero, so x 12.7 places at
                            // 12. The layer becomes the z-index, and a hidden child is still
                            // measured but never placed.
                            if (visible[index]) placeable.place(bounds.getX().toInt(), bounds.getY().toInt(), layers[index].toFloat())
                        }
                    }
                }
            }
        )
    }


    /**
     * children, bounds, visible and layers are parallel: item i of each belongs to children[i], so
     * all are always appended together.
     */
    protected val children = SimpleArrayProperty(emptyArray<CPComponent>())
    protected val bounds = SimpleArrayProperty(emptyArray<Rectangle2D>())
    protected val visible = SimpleArrayProperty(emptyArray<Boolean>())
    protected val layers = SimpleArrayProperty(emptyArray<Int>())

    fun addComponent(component: CPComponent) {
        // Children added without a layer go on layer 0.
        addComponent(component, 0)
    }

    // A higher layer is drawn above a lower one.
    fun addComponent(component: CPComponent, layer: Int) {
        // A repeated add is ignored, which keeps all four arrays the same length.
        if (!children.contains(component)) {
            children.append(component)
            bounds.append(Rectangle2D.Double(0.0, 0.0, 0.0, 0.0))
            visible.append(true)
            layers.append(layer)
            // Before the first onSizeChanged, size is 0 by 0, so the Layout receives width 0 and
            // height 0.
            layout.layout(this, getWidth(), getHeight())
        }

    }

    fun getBounds(child: CPComponent): Rectangle2D? {
        return bounds[children.indexOf(child)]
    }

    fun setBounds(component: CPComponent, bounds: Rectangle2D) {
        this.bounds[children.indexOf(component)] = bounds
    }

    fun setVisible(component: CPComponent, visible: Boolean) {
        this.visible[children.indexOf(component)] = visible
    }

    /**
     * Pixel size, set only from onSizeChanged.
     */
    internal var size: IntSize = IntSize(0, 0)

    fun getWidth(): Double {
        return size.width.toDouble()
    }

    fun getHeight(): Double {
        return size.height.toDouble()
    }

    val handler: InteractiveComponentListeners = InteractiveComponentListeners()

    override fun addMouseListener(l: MouseListener) {
        handler.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        handler.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        handler.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.removeMouseMotionListener(l)
    }

}
