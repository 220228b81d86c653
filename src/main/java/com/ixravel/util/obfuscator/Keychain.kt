package com.ixravel.util.obfuscator

object Keychain {
	val ENV_PASSWORD : ByteArray = byteArrayOf()

	val SHIP_BOOK_APP_ID: ByteArray = byteArrayOf()
	val SHIP_BOOK_APP_KEY: ByteArray = byteArrayOf()

	val KOCHAVA_GUID: Map<String, ByteArray> = mapOf(
		"" to byteArrayOf(),
		"" to byteArrayOf(),
		"" to byteArrayOf(),
		"" to byteArrayOf()
	)

	val SHARED_PROJECT_ID: ByteArray = byteArrayOf()
	val SHARED_PROJECT_APPLICATION_ID: ByteArray = byteArrayOf()
	val SHARED_PROJECT_API_KEY: ByteArray = byteArrayOf()
	val SHARED_PROJECT_PACKAGE_NAME: ByteArray = byteArrayOf()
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
