/*
 * Converts ContactsItem to and from a JSON object with id, type and attributes keys. fromJson
 * accepts the keys in any order and hands the nested attributes object to the Attributes adapter
 * from the same Moshi instance. It then checks that all three keys were present. toJson writes
 * them back in that fixed order. All three fields are required and must not be null.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsItem>() {

    /**
     * Indexes 0, 1 and 2 here must line up with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

    /**
     * One adapter serves both id and type, and the id label only names the field in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Because this adapter is resolved through Moshi, the nested object goes through whichever
     * Attributes adapter that instance provides, including its required-field checks.
     */
    private val attributesAdapter: JsonAdapter<Attributes> = moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    /**
     * Capacity 34: 21 prefix characters, 12 for ContactsItem and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("ContactsItem").append(')').toString()

    override fun fromJson(reader: JsonReader): ContactsItem {
        var id: String? = null
        var type: String? = null
        var attributes: Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    // A JSON null for attributes fails here, so no item is ever built without
                    // attributes.
                    if (attributes == null) throw Util.unexpectedNull("attributes", "attributes", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in the order id, type, attributes, so when several keys are missing, the
        // error names the first of these that is absent.
        return ContactsItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, item: ContactsItem?) {
        // A null item is refused, so wrap this adapter with nullSafe to write null.
        if (item == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, item.id)
        writer.name("type")
        stringAdapter.toJson(writer, item.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, item.attributes)
        writer.endObject()
    }
}
