/*
 * A demo that opens a desktop window with three labeled colored boxes, which an absolute container
 * lays out along the diagonal.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import org.jallarex.component.CPComponent
import org.jallarex.geom.Rectangle2D

class NamedBox(name: String, color: Color) : CPComponent {
    override val nativeComponent: @Composable () -> Unit = { Box(Modifier.background(color)) { BasicText(name) } }
}

fun main() {
    val added = mutableListOf<NamedBox>()
    // The layout reads the shared list, giving each box a third of the width and height, offset by
    // its index: in a 300 by 300 window, box 1 sits at (100, 100) and is 100 by 100.
    val container = AbsoluteCPContainer { c, width, height ->
        added.forEachIndexed { i, box -> c.setBounds(box, Rectangle2D.Double(i * width / 3, i * height / 3, width / 3, height / 3)) }
    }
    for (box in listOf(NamedBox("Yellow", Color.Yellow), NamedBox("Cyan", Color.Cyan), NamedBox("Magenta", Color.Magenta))) {
        // The box is appended before it is added, so the list the layout reads already holds it.
        added += box
        container.addComponent(box)
    }
    application { Window(onCloseRequest = ::exitApplication) { container.nativeComponent() } }
}
