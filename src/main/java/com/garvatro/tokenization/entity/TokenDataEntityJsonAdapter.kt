/*
 * Converts TokenDataEntity to and from a JSON object with one "cvv" string field, using Moshi.
 * Reading matches keys against a prebuilt options table, skips unknown keys and rejects an
 * explicit null cvv. Writing always emits just the cvv field. When cvv is absent, the entity is
 * built through a reflectively found constructor that takes a bitmask, and that constructor is
 * cached after the first lookup.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class TokenDataEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenDataEntity>() {

    /**
     * selectName returns 0 for "cvv" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cvv")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cvv")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TokenDataEntity>? = null

    override fun fromJson(reader: JsonReader): TokenDataEntity {
        var cvv: String? = null
        // -2 once "cvv" has been read, so the primary constructor can be used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cvv = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cvv", "cvv", reader)
                    mask = -2
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return TokenDataEntity(
                cvv = cvv as String,
            )
        } else {
            // The cvv key was missing, so cvv is null here; mask -1 has every bit set, telling
            // this constructor to use the declared default for cvv.
            val constructor = constructorRef ?: TokenDataEntity::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { constructorRef = this }

            return constructor.newInstance(
                cvv,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenDataEntity?) {
        // Null is rejected here; a nullable value needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cvv")
        stringAdapter.toJson(writer, value_.cvv)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(TokenDataEntity)")
    }
}
