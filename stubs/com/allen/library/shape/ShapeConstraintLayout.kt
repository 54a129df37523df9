// Stand-in for the SuperTextView library's ShapeConstraintLayout (not on Maven Central): a
// layout (a FrameLayout here) whose rounded background is drawn by a ShapeBuilder.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
