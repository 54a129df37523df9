// Stand-in for the span DSL of me.gujun.android.span (not served by a registry): a span is a
// SpannableStringBuilder holding its text and then its nested spans; build() lays its colour and
// click over all of that.
package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class Span(text: CharSequence = "") : SpannableStringBuilder(text) {
    var textColor: Int? = null
    var onClick: (() -> Unit)? = null

    fun span(text: CharSequence = "", init: Span.() -> Unit = {}): Span =
        Span(text).apply(init).build().also { append(it) }

    fun build(): Span {
        textColor?.let { setSpan(ForegroundColorSpan(it), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        onClick?.let { click ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }
}

fun span(init: Span.() -> Unit): Span = Span().apply(init).build()
