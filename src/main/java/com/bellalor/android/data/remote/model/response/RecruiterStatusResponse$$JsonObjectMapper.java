/*
 * Converts the recruiter status JSON object to and from a RecruiterStatusResponse, using Jackson's
 * streaming parser and generator under LoganSquare's JsonMapper contract. parse walks the object
 * key by key and hands each value to parseField, which stores scalars directly and passes the five
 * nested objects to the per-type mappers held in static fields. serialize writes the same keys
 * back in alphabetical order. It always emits primitive fields and skips null strings and null
 * nested objects. Keys it does not recognise are read past and dropped, so they do not survive a
 * parse-then-serialize round trip.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse> {
  /**
   * The five nested-type mappers are looked up once through LoganSquare.mapperFor when this class
   * is initialised. Every parse and serialize call shares them, so nested objects here go through
   * the same code as when they are parsed on their own.
   */
  private static final JsonMapper<RecruiterStatusResponse.HighlightData> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_HIGHLIGHTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.HighlightData.class);

  private static final JsonMapper<RecruiterStatusResponse.Plan> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_PLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.Plan.class);

  private static final JsonMapper<RecruiterStatusResponse.ViewsAccessInfo> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_VIEWSACCESSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.ViewsAccessInfo.class);

  private static final JsonMapper<RecruiterStatusResponse.RefreshData> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REFRESHDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.RefreshData.class);

  private static final JsonMapper<RecruiterStatusResponse.ReviveData> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REVIVEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.ReviveData.class);

  @Override
  public RecruiterStatusResponse parse(JsonParser jp) throws IOException {
    // The result object is created before the token check but is discarded when the input is not
    // an object, so callers get null instead of an object full of default values.
    RecruiterStatusResponse instance = new RecruiterStatusResponse();
    // A fresh parser has no current token yet, and advancing once puts it on the first token. A
    // parser that an outer mapper has already positioned, as for a nested field, is left where it
    // is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value other than an object, such as JSON null, a number or an array, yields null.
    // skipChildren steps over a whole array so that the caller's loop resumes at the next key.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and dispatches it. A repeated key is parsed
    // again, and the later value overwrites the earlier one.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After parseField, skipChildren moves past any object or array the dispatch did not
      // consume. Examples are an unknown key holding a nested object, or a known number key whose
      // value arrived as an object. Nested mappers already stop on their own END_OBJECT, so in
      // that case this call does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecruiterStatusResponse instance, String fieldName, JsonParser jp) throws IOException {
    // Keys with no matching branch are ignored, which leaves the field at its Java default: 0 for
    // numbers, false for booleans and null for references. Jackson's getValueAs methods coerce
    // rather than fail, so a JSON null or non-numeric text becomes 0 or false.
    if ("bonus_balance".equals(fieldName)) {
      instance.bonusBalance = jp.getValueAsLong();
    }
    else if ("bonus_rate".equals(fieldName)) {
      instance.bonusRate = jp.getValueAsInt();
    }
    else if ("cloudpayments_enabled".equals(fieldName)) {
      instance.cloudpaymentsEnabled = jp.getValueAsBoolean();
    }
    else if ("company_balance".equals(fieldName)) {
      instance.companyBalance = jp.getValueAsLong();
    }
    else if ("company_wallet_id".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or for an object or array value, and the
      // serializer then omits the field.
      instance.companyWalletId = jp.getValueAsString(null);
    }
    else if ("forbid_auto_renew".equals(fieldName)) {
      instance.forbidAutoRenew = jp.getValueAsBoolean();
    }
    else if ("highlight_data".equals(fieldName)) {
      // A JSON null here reaches the nested mapper's non-object branch, so highlightData becomes
      // null rather than an empty HighlightData.
      instance.highlightData = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_HIGHLIGHTDATA__JSONOBJECTMAPPER.parse(jp);
    }
    else if ("is_admin".equals(fieldName)) {
      instance.isAdmin = jp.getValueAsBoolean();
    }
    else if ("legal_entity".equals(fieldName)) {
      instance.legalEntity = jp.getValueAsBoolean();
    }
    else if ("payments_enabled".equals(fieldName)) {
      instance.paymentsEnabled = jp.getValueAsBoolean();
    }
    else if ("plan".equals(fieldName)) {
      instance.plan = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_PLAN__JSONOBJECTMAPPER.parse(jp);
    }
    else if ("promo_codes_count".equals(fieldName)) {
      // promo_codes_count is kept as text. A numeric value such as 5 is stored as "5" and later
      // written back as the string "5".
      instance.promoCodesCount = jp.getValueAsString(null);
    }
    else if ("refresh_data".equals(fieldName)) {
      instance.refreshData = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REFRESHDATA__JSONOBJECTMAPPER.parse(jp);
    }
    else if ("remote_cashback_enabled".equals(fieldName)) {
      instance.remoteCashbackEnabled = jp.getValueAsBoolean();
    }
    else if ("revive_data".equals(fieldName)) {
      instance.reviveData = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REVIVEDATA__JSONOBJECTMAPPER.parse(jp);
    }
    else if ("views_access_info".equals(fieldName)) {
      instance.viewsAccessInfo = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_VIEWSACCESSINFO__JSONOBJECTMAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it has already opened. The nested mappers below are always called with true, so
    // each nested object gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a value that was absent on input comes back
    // out as 0 or false.
    jsonGenerator.writeNumberField("bonus_balance", object.bonusBalance);
    jsonGenerator.writeNumberField("bonus_rate", object.bonusRate);
    jsonGenerator.writeBooleanField("cloudpayments_enabled", object.cloudpaymentsEnabled);
    jsonGenerator.writeNumberField("company_balance", object.companyBalance);
    // Null references are left out entirely rather than written as JSON null, and parse then reads
    // the missing key as null again.
    if (object.companyWalletId != null) {
      jsonGenerator.writeStringField("company_wallet_id", object.companyWalletId);
    }
    jsonGenerator.writeBooleanField("forbid_auto_renew", object.forbidAutoRenew);
    if (object.highlightData != null) {
      jsonGenerator.writeFieldName("highlight_data");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_HIGHLIGHTDATA__JSONOBJECTMAPPER.serialize(object.highlightData, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("is_admin", object.isAdmin);
    jsonGenerator.writeBooleanField("legal_entity", object.legalEntity);
    jsonGenerator.writeBooleanField("payments_enabled", object.paymentsEnabled);
    if (object.plan != null) {
      jsonGenerator.writeFieldName("plan");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_PLAN__JSONOBJECTMAPPER.serialize(object.plan, jsonGenerator, true);
    }
    if (object.promoCodesCount != null) {
      jsonGenerator.writeStringField("promo_codes_count", object.promoCodesCount);
    }
    if (object.refreshData != null) {
      jsonGenerator.writeFieldName("refresh_data");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REFRESHDATA__JSONOBJECTMAPPER.serialize(object.refreshData, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("remote_cashback_enabled", object.remoteCashbackEnabled);
    if (object.reviveData != null) {
      jsonGenerator.writeFieldName("revive_data");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_REVIVEDATA__JSONOBJECTMAPPER.serialize(object.reviveData, jsonGenerator, true);
    }
    if (object.viewsAccessInfo != null) {
      jsonGenerator.writeFieldName("views_access_info");
      COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_RECRUITERSTATUSRESPONSE_VIEWSACCESSINFO__JSONOBJECTMAPPER.serialize(object.viewsAccessInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
