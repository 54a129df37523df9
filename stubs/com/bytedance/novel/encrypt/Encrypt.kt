// Stand-in for the reader SDK's Encrypt (not served by a registry): real JDK crypto. The token is
// the client's EC public key under AES-CBC with the built-in token key h() and a random IV; an
// answer is AES-CBC under SHA-256 of the ECDH secret of the client's and the server's key pairs.
package com.bytedance.novel.encrypt

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Encrypt {
    /** A new EC (P-256) key pair. */
    fun i(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

    /** A random 16-byte IV. */
    fun a(): ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }

    /** The public key's X.509 bytes. */
    fun b(keyPair: KeyPair): ByteArray = keyPair.public.encoded

    /** The built-in token key, shared with the server. */
    fun h(): ByteArray = MessageDigest.getInstance("MD5").digest("reader-sdk-token-key".toByteArray())

    /** AES-CBC encryption of data. */
    fun d(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray = aes(Cipher.ENCRYPT_MODE, key, iv, data)

    /** AES-CBC decryption of data. */
    fun e(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray = aes(Cipher.DECRYPT_MODE, key, iv, data)

    /** Decrypts payload (its 16-byte IV first) with the secret of keyPair and the peer's public key. */
    fun c(peerKey: ByteArray, keyPair: KeyPair, payload: ByteArray, iv: ByteArray): ByteArray =
        e(f(peerKey, keyPair), iv, payload.copyOfRange(16, payload.size))

    /** SHA-256 of the ECDH secret of keyPair's private key and the peer's public key. */
    fun f(peerKey: ByteArray, keyPair: KeyPair): ByteArray {
        val peer = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(peerKey))
        val agreement = KeyAgreement.getInstance("ECDH").apply { init(keyPair.private); doPhase(peer, true) }
        return MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret())
    }

    private fun aes(mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
            .doFinal(data)

    companion object {
        @JvmField
        val b = Encrypt()
    }
}
