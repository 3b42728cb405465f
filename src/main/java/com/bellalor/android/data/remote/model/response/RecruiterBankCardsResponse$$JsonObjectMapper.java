/*
 * Converts RecruiterBankCardsResponse to and from JSON whose only known field, bank_cards, is an
 * array of card objects. parse walks the top-level object, and parseField builds the list by
 * handing each element to the RecruiterBankCard mapper held in the static field. serialize does
 * the reverse and writes the array only when the list is set.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecruiterBankCardsResponse$$JsonObjectMapper extends JsonMapper<RecruiterBankCardsResponse> {
  private static final JsonMapper<RecruiterBankCard> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBANKCARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBankCard.class);

  @Override
  public RecruiterBankCardsResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterBankCardsResponse instance = new RecruiterBankCardsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over values that parseField ignored, which keeps the
    // loop on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBankCardsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bank_cards".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves bankCards null rather than an empty list,
      // so callers must tell null apart from an empty array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecruiterBankCard> collection1 = new ArrayList<RecruiterBankCard>();
        // Each iteration starts on an element. The card mapper reads the whole object and returns
        // null for non-object elements, which are added as null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecruiterBankCard item1 = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBANKCARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.bankCards = collection1;
      } else {
        instance.bankCards = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterBankCardsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list omits the key entirely and an empty list writes an empty array. Null entries are
    // dropped from the output, so a list parsed with null entries is written back shorter.
    if (object.bankCards != null) {
      List<RecruiterBankCard> lcollection1 = object.bankCards;
      if (lcollection1 != null) {
        jsonGenerator.writeFieldName("bank_cards");
        jsonGenerator.writeStartArray();
        for (RecruiterBankCard lobject1 : lcollection1) {
          if (lobject1 != null) {
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERBANKCARD__JSONOBJECTMAPPER.serialize(lobject1, jsonGenerator, true);
          }
        }
        jsonGenerator.writeEndArray();
      }
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
