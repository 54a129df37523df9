/*
 * Four visibility levels, whose declaration order fixes their ordinal values.
 */
package unnamed

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
