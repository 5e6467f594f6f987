package com.evtatec.android.utils

import java.math.BigInteger
import java.security.NoSuchAlgorithmException

/**
 * Hash of the string with MD5.
 * @return The hexadecimal string of the hash.
 */
val String.md5: String
    @Throws(NoSuchAlgorithmException::class)
    get() {
        val md5 = java.security.MessageDigest.getInstance("MD5")
        val messageDigest = md5.digest(toByteArray())
        // Signum 1 keeps the digest non-negative, so toString(16) never gives a leading minus
        // sign.
        val encryptedMessage = BigInteger(1, messageDigest)
        // toString(16) drops leading zero digits. hexa pads back to 32, the full length of an MD5
        // digest.
        return encryptedMessage.hexa
    }

/**
 * Hash of the string with SHA 256.
 * @return The hexadecimal string of the hash.
 */
val String.sha256: String
    get() {
        val sha256 = java.security.MessageDigest.getInstance("SHA-256")
        val messageDigest = sha256.digest(toByteArray())
        val encryptedMessage = BigInteger(1, messageDigest)
        return encryptedMessage.toString(16).padStart(64, '0')
    }

/**
 * Format the hexa message of the BigInteger into string and complete with 0 to respect the length.
 * @return The formatted hexa string.
 */
private val BigInteger.hexa: String
    get() = toString(16).padStart(32, '0')
