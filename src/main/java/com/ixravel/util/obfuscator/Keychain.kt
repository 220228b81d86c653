package com.ixravel.util.obfuscator

object Keychain {
	val ENV_PASSWORD : ByteArray = byteArrayOf()

	val SHIP_BOOK_APP_ID: ByteArray = byteArrayOf()
	val SHIP_BOOK_APP_KEY: ByteArray = byteArrayOf()

	/**
	 * Lets a value be chosen by string key; each entry decodes through reveal() like the single
	 * fields.
	 */
	val KOCHAVA_GUID: Map<String, ByteArray> = mapOf(
		"" to byteArrayOf(),
		"" to byteArrayOf(),
		"" to byteArrayOf(),
		"" to byteArrayOf()
	)

	val SHARED_PROJECT_ID: ByteArray = byteArrayOf()
	// Stand-in values of the remote-config stand-in (stubs/remoteconfig), made with obfuscate():
	// "standin-remote-config-app" and "standin-remote-config-key".
	val SHARED_PROJECT_APPLICATION_ID: ByteArray = byteArrayOf(40, 23, 13, 15, 23, 26, 78, 78, 29, 8, 67, 6, 12, 23, 76, 21, 10, 2, 72, 11, 6, 94, 4, 94, 50)
	/**
	 * Its first 22 bytes match SHARED_PROJECT_APPLICATION_ID because XOR with a fixed key maps
	 * equal prefixes to equal bytes.
	 */
	val SHARED_PROJECT_API_KEY: ByteArray = byteArrayOf(40, 23, 13, 15, 23, 26, 78, 78, 29, 8, 67, 6, 12, 23, 76, 21, 10, 2, 72, 11, 6, 94, 14, 75, 59)
	val SHARED_PROJECT_PACKAGE_NAME: ByteArray = byteArrayOf()
	/**
	 * One field per suffix plus an unsuffixed default; SHARED_STRING_CONFIG_* repeats the same
	 * suffixes.
	 */
	val SHARED_PROJECT_REMOTE_CONFIG_DEVELOP_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_CONSUMER_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_KIOSK_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_MERCHANT_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_MARKETING_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_STAGING_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_PREPROD_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_REMOTE_CONFIG_KEY: ByteArray = byteArrayOf()

	val SHARED_STRING_CONFIG_DEVELOP: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_CONSUMER: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_KIOSK: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_MERCHANT: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_MARKETING: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_STAGING: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG_PREPROD: ByteArray = byteArrayOf()
	val SHARED_STRING_CONFIG: ByteArray = byteArrayOf()
}
