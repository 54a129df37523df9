/*
 * Maps each of twelve sign names to one of four drawables, three names per drawable. getIcons
 * hands out that same read-only map.
 */
package unnamed

import com.csxm.fortunecallshow.R

/** Icon per zodiac sign name, coloured by the sign's element. */
object StarIcons {
    /**
     * A lookup by a name not listed here returns null.
     */
    private val icons: Map<String, Int> = mapOf(
        "白羊座" to R.drawable.star_fire, "狮子座" to R.drawable.star_fire, "射手座" to R.drawable.star_fire,
        "金牛座" to R.drawable.star_earth, "处女座" to R.drawable.star_earth, "摩羯座" to R.drawable.star_earth,
        "双子座" to R.drawable.star_air, "天秤座" to R.drawable.star_air, "水瓶座" to R.drawable.star_air,
        "巨蟹座" to R.drawable.star_water, "天蝎座" to R.drawable.star_water, "双鱼座" to R.drawable.star_water
    )

    fun getIcons(): Map<String, Int> = icons
}
