// Stand-in for the reader SDK's EncryptMode: the "c" header's value for how an answer is encrypted.
package com.bytedance.novel.encrypt

enum class EncryptMode(val value: Int) { NORMAL(1) }
