/* One row of the speed ranking: rank, province and speed text. */
package com.jallenia.tools.adapter

data class FoundCitySpModel(val rank: String, val province: String, val speed: String)
