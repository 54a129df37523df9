/*
 * Mutable wallpaper record whose data-class equality and copy cover all ten fields, with defaults
 * for three.
 */
package unnamed

data class BaseWallpaperModel(
    var url:String,
    var isGroup:String,
    var name:String,
    var isClassify:String,
    var english:String,
    var classifyImage:Int=0,
    var isResetSize:Boolean=false,
    var isVideo:Boolean=false,
    var groupId:String,
    var id: String
)
