/*
 * Names the four states a load can be in: Complete, Loading, Fail and End.
 */
package unnamed

enum class LoadState {
  Complete, Loading, Fail, End
}
