/*
 * Hashes a string to the 32-character lowercase hexadecimal MD5 digest of its UTF-8 bytes.
 */
package com.sydato.util

import java.security.MessageDigest

object HashUtil {

    fun hashString(source: String): String {
        val HEX_CHARS = "0123456789abcdef"
        val bytes = MessageDigest
            .getInstance("MD5")
            .digest(source.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // Bytes are sign-extended, so the mask keeps 0..15: byte -1 gives i = -1, both nibbles
            // become 15, appending ff.
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
