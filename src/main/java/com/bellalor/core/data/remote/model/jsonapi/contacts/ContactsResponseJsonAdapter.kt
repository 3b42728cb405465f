/*
 * Converts between ContactsResponse and a JSON object carrying "data" and "meta" keys, using
 * element adapters obtained once from the Moshi instance at construction. fromJson reads the
 * object in a single pass, matching each key to an index in options and skipping unknown keys.
 * Both properties are required: an explicit JSON null fails at once, and an absent key fails after
 * the loop. toJson always writes "data" and then "meta".
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactsResponse>() {

    /**
     * Indexes 0 and 1 here are the branch labels in fromJson's when, so the keys and branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "meta"
    )
    private val listOfContactsItemAdapter: JsonAdapter<List<ContactsItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContactsItem::class.java
            ), emptySet(), "data"
        )

    private val contactsMetaAdapter: JsonAdapter<ContactsMeta> =
        moshi.adapter(ContactsMeta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): ContactsResponse {
        var data: List<ContactsItem>? = null
        var meta: ContactsMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only an explicit null fails here; an absent key leaves data null, which the
                // missingProperty check below reports.
                0 -> data =
                    listOfContactsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                1 -> meta =
                    contactsMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
            }
        }
        reader.endObject()
        // Example: {"data":[]} with no "meta" leaves meta null, so missingProperty is thrown for
        // "meta".
        return ContactsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactsResponse?) {
        // A null value is rejected here; nullSafe() wraps this adapter so that nulls are written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfContactsItemAdapter.toJson(writer, value_.data)
        writer.name("meta")
        contactsMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactsResponse)"
}
