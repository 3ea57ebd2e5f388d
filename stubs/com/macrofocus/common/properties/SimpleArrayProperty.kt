// Stand-in for the outside SimpleArrayProperty: an array value that tells its listeners of each change.
package com.macrofocus.common.properties

class SimpleArrayProperty<T>(value: Array<T>) {
    private val listeners = mutableListOf<() -> Unit>()

    var value = value
        private set(value) {
            field = value
            listeners.forEach { it() }
        }

    fun addListener(listener: () -> Unit) { listeners += listener }
    fun removeListener(listener: () -> Unit) { listeners -= listener }

    fun contains(element: T) = element in value
    fun indexOf(element: T) = value.indexOf(element)
    operator fun get(index: Int) = value[index]
    operator fun set(index: Int, element: T) { value = value.copyOf().also { it[index] = element } }
    fun append(element: T) { value += element }
}
