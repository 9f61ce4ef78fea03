/*
 * Encrypts each value with AES/CBC under a fresh random IV kept in front of the ciphertext, and
 * saves it Base64-encoded in a private SharedPreferences file; reading splits the IV off again.
 */
package com.gartedex.common.encryption

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SharedPreferences whose values are stored AES-encrypted with a key made from secureKey; with
 * encryptKeys the names are stored as hashes too.
 */
class SecurePreferences(context: Context, preferenceName: String, secureKey: String, private val encryptKeys: Boolean) {

    private val preferences: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    /**
     * SHA-256 always gives 32 bytes, so any secureKey, whatever its length, yields an AES-256 key.
     */
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secureKey.toByteArray(Charsets.UTF_8)), "AES")

    fun put(key: String, value: String) {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, this.key, IvParameterSpec(iv))
        // For "abc" the 3 bytes pad to one 16-byte block, so 16 IV bytes plus 16 give 32 bytes, or
        // 44 Base64 characters.
        val encrypted = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        preferences.edit().putString(storedKey(key), Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply()
    }

    /**
     * The decrypted value, or "" when none is stored.
     */
    fun getString(key: String): String {
        val stored = preferences.getString(storedKey(key), null) ?: return ""
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, this.key, IvParameterSpec(bytes, 0, 16))
        // Bytes 0 to 15 are the IV; the rest is the ciphertext.
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    private fun storedKey(key: String): String {
        // With encryptKeys the name is hashed the same way each time, so lookups still match.
        if (!encryptKeys) return key
        val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    }
}
