/*
 * createToken fills keyPair and randomIV and returns the "y" request header. decryptFromHeaders
 * later reads the "c" and "y" response headers and decrypts the body with that same keyPair.
 * keyPair is lateinit and replaced on every createToken, so decrypting throws if no token was
 * created, and it only fits the latest token.
 */
package unnamed

import android.util.Base64
import com.bytedance.novel.encrypt.Encrypt
import com.bytedance.novel.encrypt.EncryptMode
import java.security.KeyPair

/**
 * 生成请求 Header 中的 Token，并根据响应 Header 解密响应体。
 */
class TokenCrypto {

    private lateinit var keyPair: KeyPair
    private lateinit var randomIV: ByteArray

    /**
     * 创建 Token Header。
     *
     * 返回 Header:
     * - "y": Base64 编码的 randomIV + 加密后的 Token
     */
    fun createToken(): Pair<String, String> {
        val encrypt = Encrypt.b
        keyPair = encrypt.i()
        randomIV = encrypt.a()
        val publicKeyByte = encrypt.b(keyPair)
        val encryptIV = encrypt.h()
        val encryptToken = encrypt.d(encryptIV, randomIV, publicKeyByte)
        // The raw randomIV bytes come first, then encryptToken; NO_WRAP keeps the Base64 on one
        // line, as a header value needs.
        val packageBytes = randomIV + encryptToken
        val base64Bytes = Base64.encode(packageBytes, Base64.NO_WRAP)
        val base64 = String(base64Bytes)
        return Pair("y", base64)
    }

    /**
     * 从响应头解析并解密响应体。
     * @param headerMap 服务端返回的 Headers 字典。
     * @param value 服务端返回的 Base64 加密字符串。
     */
    fun decryptFromHeaders(headerMap: Map<String, List<String>>, value: String): String {
        // A missing header or an empty list gives an empty string, which makes decryptPayload
        // return the body untouched.
        var token = headerMap["c"]?.firstOrNull() ?: ""
        var key = headerMap["y"]?.firstOrNull() ?: ""
        return decryptPayload(token, key, value)
    }

    companion object

    private fun decryptPayload(token: String, key: String, body: String): String {
        var decryptBody = body
        // Any other mode, a non-numeric "c" value or an empty key returns the body exactly as
        // received.
        if (token.toIntOrNull() == EncryptMode.NORMAL.value && key.isNotEmpty()) {
            val ivResponse = android.util.Base64.decode(body, Base64.DEFAULT)
            // 前 16 字节为 IV
            val byteArray = ivResponse.slice(0..15)
            val pkey = android.util.Base64.decode(key, Base64.DEFAULT)
            val keyByte = Encrypt.b.c(pkey, keyPair, ivResponse, byteArray.toByteArray())
            decryptBody = String(keyByte, Charsets.UTF_8)
        }
        return decryptBody
    }
}
