/*
 * Pseudo-random generator with five Int state words and a counter that grows by 362437 per step.
 * Each output is the xorshift result plus that counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.random.Random
import kotlin.random.takeUpperBits
import java.io.Serializable

class XorShiftRandom(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    addend: Int
) : Random(), Serializable {
    private var addend = 0

    /**
     * Example: seeds (1, 0) give x=1, v=-2, addend=1024 and zero for y, z and w.
     */
    constructor(seed1: Int, seed2: Int) : this(
        seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4)
    )

    override fun nextBits(bits: Int): Int {
        return nextInt().takeUpperBits(bits)
    }

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    private companion object {
        private const val serialVersionUID = 0L
    }

    init {
        // An all-zero state would stay zero forever, so it is rejected. The addend is set here
        // because the field initializer above runs first. Then 64 steps are discarded.
        require((x or y or z or w or v) != 0) { "Initial state must have at least one non-zero element." }
        this.addend = addend
        for (i in 0..63) nextInt()
    }
}
