/* One meme category as shown in a tab: its id as text and its name. */
package unnamed

data class MemeItem(val id: String, val name: String)
