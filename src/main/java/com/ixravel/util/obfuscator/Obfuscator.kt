package com.ixravel.util.obfuscator

import com.ixravel.base.BaseApplication

import kotlin.experimental.xor

// The string form of these classes is used as the XOR key.
private val salt : Array<Any> = arrayOf(
	BaseApplication::class.java,
	String::class,
	Int::class
)

fun obfuscate(string: String) : ByteArray {
	val text = string.toByteArray()
	// The key includes BaseApplication's qualified name, so moving or renaming it changes every
	// encoded array.
	val keyStr = java.util.Arrays.toString(salt)
	val keyBytes = keyStr.toByteArray()
	val keyLength = keyBytes.size
	val byteArray = ByteArray(text.size)

	for (i in text.indices)
		byteArray[i] = (keyBytes[i % keyLength] xor text[i]).toByte()

	java.util.Arrays.toString(byteArray)

	return byteArray
}

fun reveal(key: ByteArray) : String {
	val keyStr = java.util.Arrays.toString(salt)
	val keyBytes = keyStr.toByteArray()
	val keyLength = keyBytes.size
	val byteArray = ByteArray(key.size)

	// The index wraps: at i = keyLength + 2 it reuses keyBytes[2].
	for (i in key.indices)
		byteArray[i] = (keyBytes[i % keyLength] xor key[i]).toByte()

	return byteArray.toString(charset = Charsets.UTF_8)
}
