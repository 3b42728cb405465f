/*
 * Turns a JSON object whose "bank_cards" key holds an array of card objects into a
 * RecruiterBankCardsResponse, and writes one back out. parse walks the object's keys and hands
 * each key to parseField. parseField and serialize pass each card to the RecruiterBankCard mapper
 * held in the static field.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecruiterBankCardsResponse$$JsonObjectMapper extends JsonMapper<RecruiterBankCardsResponse> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<RecruiterBankCard> RECRUITER_BANK_CARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterBankCard.class);

  @Override
  public RecruiterBankCardsResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterBankCardsResponse instance = new RecruiterBankCardsResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or JSON null, is skipped whole and yields null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField left unread, such as an
      // unknown key with a nested value, so the loop stays on the key sequence.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterBankCardsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bank_cards".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves bankCards null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecruiterBankCard> collection1 = new ArrayList<RecruiterBankCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as it is reached, so a non-object element comes back from the
          // card mapper as null and is kept in the list.
          collection1.add(RECRUITER_BANK_CARD__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.bankCards = collection1;
      } else {
        instance.bankCards = null;
      }
    }
  }

  @Override
  public void serialize(RecruiterBankCardsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecruiterBankCard> lslocalbankCards = object.bankCards;
    if (lslocalbankCards != null) {
      jsonGenerator.writeFieldName("bank_cards");
      jsonGenerator.writeStartArray();
      for (RecruiterBankCard lslocalbankCardsElement : lslocalbankCards) {
        // Null entries are dropped, so a list holding one card and one null is written as a
        // one-element array.
        if (lslocalbankCardsElement != null) {
          RECRUITER_BANK_CARD__JSONOBJECTMAPPER.serialize(lslocalbankCardsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
