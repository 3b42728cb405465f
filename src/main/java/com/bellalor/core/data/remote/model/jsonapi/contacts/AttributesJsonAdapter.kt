/*
 * Converts Attributes to and from a JSON object whose keys match the property names. fromJson
 * reads the object once, in any key order, and matches each key against the options table. It
 * keeps each value in a local nullable and builds Attributes only after endObject. toJson writes
 * all eight keys back in a fixed order. Three delegate adapters from the supplied Moshi instance
 * handle the individual values, and fields of the same type share one adapter.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {

    /**
     * The key order here sets the indexes that selectName returns, so the when branches 0 to 7
     * below must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "group_id", "candidate_id", "recruiter_id", "author_id", "candidate_phone", "candidate_first_name", "candidate_last_name")

    /**
     * The third argument only names the field in lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One Int adapter serves group_id, candidate_id, recruiter_id and author_id, even though it is
     * labelled group_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "group_id")

    /**
     * Shared by the three optional text fields, so a JSON null comes back as Kotlin null instead
     * of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "candidate_phone")

    /**
     * A capacity of 32 matches the result exactly: 21 characters of prefix, 10 for Attributes and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("Attributes").append(')').toString()

    /**
     * Every local starts as null so that, after the loop, a required key that never appeared can
     * be told apart. A duplicate key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Attributes {
        var id: Long? = null
        var groupId: Int? = null
        var candidateId: Int? = null
        var recruiterId: Int? = null
        var authorId: Int? = null
        var candidatePhone: String? = null
        var candidateFirstName: String? = null
        var candidateLastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null for a required field is rejected as soon as it is read,
                    // which gives a different error from a key that is absent.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    groupId = intAdapter.fromJson(reader)
                    if (groupId == null) throw Util.unexpectedNull("group_id", "group_id", reader)
                }
                2 -> {
                    candidateId = intAdapter.fromJson(reader)
                    if (candidateId == null) throw Util.unexpectedNull("candidate_id", "candidate_id", reader)
                }
                3 -> {
                    recruiterId = intAdapter.fromJson(reader)
                    if (recruiterId == null) throw Util.unexpectedNull("recruiter_id", "recruiter_id", reader)
                }
                4 -> {
                    authorId = intAdapter.fromJson(reader)
                    if (authorId == null) throw Util.unexpectedNull("author_id", "author_id", reader)
                }
                // A missing key and a null value both leave the optional field null, so the two
                // cases cannot be told apart afterwards.
                5 -> {
                    candidatePhone = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    candidateFirstName = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    candidateLastName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested structure, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means the key was absent. For example, an
        // object without author_id fails with missingProperty even when every other key is
        // present.
        return Attributes(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            group_id = groupId ?: throw Util.missingProperty("group_id", "group_id", reader),
            candidate_id = candidateId ?: throw Util.missingProperty("candidate_id", "candidate_id", reader),
            recruiter_id = recruiterId ?: throw Util.missingProperty("recruiter_id", "recruiter_id", reader),
            author_id = authorId ?: throw Util.missingProperty("author_id", "author_id", reader),
            candidate_phone = candidatePhone,
            candidate_first_name = candidateFirstName,
            candidate_last_name = candidateLastName
        )
    }

    /**
     * Writes every key in declaration order, including the three nullable ones. Whether a null is
     * actually emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, attributes: Attributes?) {
        // A null value is refused outright, so callers that need to write null must wrap this
        // adapter with nullSafe.
        if (attributes == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, attributes.id)
        writer.name("group_id")
        intAdapter.toJson(writer, attributes.group_id)
        writer.name("candidate_id")
        intAdapter.toJson(writer, attributes.candidate_id)
        writer.name("recruiter_id")
        intAdapter.toJson(writer, attributes.recruiter_id)
        writer.name("author_id")
        intAdapter.toJson(writer, attributes.author_id)
        writer.name("candidate_phone")
        nullableStringAdapter.toJson(writer, attributes.candidate_phone)
        writer.name("candidate_first_name")
        nullableStringAdapter.toJson(writer, attributes.candidate_first_name)
        writer.name("candidate_last_name")
        nullableStringAdapter.toJson(writer, attributes.candidate_last_name)
        writer.endObject()
    }
}
