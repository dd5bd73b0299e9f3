/*
 * Fixed-capacity LIFO pool: the first size slots of items hold the stored instances, push and
 * release add at the top, and acquire removes from the top.
 */
package util.pool

import androidx.core.util.Pools.Pool

/**
 * Simple implementation of the [Pool] interface.
 *
 * @constructor Creates a pool with predefined size.
 */
open class SimplePool : Pool<Any> {
    val items:Array<Any?>

    var size:Int = 0

    constructor() {
        this.items = arrayOfNulls<Any>(256)
    }

    constructor(maxPoolSize:Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * Unlike release, push accepts null, does not check for duplicates, and silently drops the
     * instance when the pool is full.
     */
    open fun push(instance:Any?) {
        if (this.size < this.items.size) {
            this.items[size] = instance
            size++
        }
    }

    override fun acquire():Any? {
        if (this.size > 0) {
            val lastIndex = size - 1
            val instance = this.items[lastIndex]
            // Clearing the slot drops the pool's reference to the handed-out instance.
            this.items[lastIndex] = null
            size--
            return instance
        } else {
            return null
        }
    }

    override fun release(instance:Any):Boolean {
        for (i in 0 until this.size) {
            // Scans by identity and throws IllegalStateException if the instance is already
            // stored; a full pool then returns false.
            check(!(this.items[i] === instance)) { "Already in the pool!" }
        }

        if (this.size < this.items.size) {
            this.items[size] = instance
            size++
            return true
        } else {
            return false
        }
    }
}
