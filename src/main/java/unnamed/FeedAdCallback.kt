/*
 * Optional show and close hooks for feed ads; both do nothing by default.
 */
package unnamed

interface FeedAdCallback {
    fun onShow() {}
    fun onClose() {}
}
