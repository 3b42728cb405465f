/*
 * Converts RecruiterStatusResponse to and from JSON by streaming over Jackson tokens for
 * LoganSquare. parse walks the top-level object key by key and hands each value to parseField.
 * parseField fills the matching public field, or passes a nested object to the mapper kept for
 * that nested class. serialize writes the same keys back. Absent or unknown keys leave fields at
 * their Java defaults, so a missing "bonus_rate" reads as 0 and a missing "banner_settings" as
 * null.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecruiterStatusResponse$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse> {
  /**
   * Looked up through LoganSquare once, when this class loads, and reused by every parse and
   * serialize call; the other nested-type mappers below work the same way.
   */
  private static final JsonMapper<RecruiterStatusResponse.ViewsAccessInfo> VIEWS_ACCESS_INFO_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.ViewsAccessInfo.class);
  private static final JsonMapper<RecruiterStatusResponse.MmrInfo> MMR_INFO_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.MmrInfo.class);
  private static final JsonMapper<RecruiterStatusResponse.RefreshData> REFRESH_DATA_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.RefreshData.class);
  private static final JsonMapper<RecruiterStatusResponse.HighlightData> HIGHLIGHT_DATA_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.HighlightData.class);
  private static final JsonMapper<RecruiterStatusResponse.ReviveData> REVIVE_DATA_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.ReviveData.class);
  private static final JsonMapper<RecruiterStatusResponse.JobSettings> JOB_SETTINGS_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.JobSettings.class);
  private static final JsonMapper<RecruiterStatusResponse.HighlightLimit> HIGHLIGHT_LIMIT_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.HighlightLimit.class);
  private static final JsonMapper<RecruiterStatusResponse.BannerSettings> BANNER_SETTINGS_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.BannerSettings.class);
  private static final JsonMapper<RecruiterStatusResponse.Limits> LIMITS_MAPPER = LoganSquare.mapperFor(RecruiterStatusResponse.Limits.class);

  /**
   * Returns null, not an empty instance, when the value at the parser's position is not an object,
   * such as JSON null or an array; when a parent reads a nested field this way, that null is what
   * ends up stored in the field.
   */
  @Override
  public RecruiterStatusResponse parse(JsonParser jsonParser) throws IOException {
    RecruiterStatusResponse instance = new RecruiterStatusResponse();
    // A fresh parser has no current token, so it is advanced once; a parser already sitting on a
    // value, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Steps over an array or object so the caller resumes after it; on a scalar such as null
      // this does nothing.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at the END_OBJECT that matches the
    // opening brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which parseField expects to be the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an object or array that parseField left unread, such as one under an
      // unknown key, so the next nextToken lands on the following key. After a nested mapper has
      // consumed its object, the current token is END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively; an unknown key falls through every branch and
   * leaves the instance unchanged. Scalar reads use Jackson's lenient conversions. A boolean field
   * becomes true from true, from a nonzero integer or from the string "true", and false from
   * anything else. A numeric field parses strings, so "bonus_rate": "15" gives 15 while "abc"
   * gives 0.
   */
  @Override
  public void parseField(RecruiterStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_settings".equals(fieldName)) {
      instance.bannerSettings = BANNER_SETTINGS_MAPPER.parse(jsonParser);
    } else if ("banners_enabled".equals(fieldName)) {
      instance.bannersEnabled = jsonParser.getValueAsBoolean();
    } else if ("bonus_balance".equals(fieldName)) {
      instance.bonusBalance = jsonParser.getValueAsLong();
    } else if ("bonus_rate".equals(fieldName)) {
      instance.bonusRate = jsonParser.getValueAsInt();
    } else if ("can_buy_services".equals(fieldName)) {
      instance.canBuyServices = jsonParser.getValueAsBoolean();
    } else if ("enabled".equals(fieldName)) {
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("company_balance".equals(fieldName)) {
      instance.companyBalance = jsonParser.getValueAsLong();
    } else if ("company_wallet_id".equals(fieldName)) {
      // Gives null for a JSON null and also for an object or array; a number is kept as its text.
      instance.companyWalletId = jsonParser.getValueAsString(null);
    } else if ("forbid_auto_renew".equals(fieldName)) {
      instance.forbidAutoRenew = jsonParser.getValueAsBoolean();
    } else if ("highlight_data".equals(fieldName)) {
      instance.highlightData = HIGHLIGHT_DATA_MAPPER.parse(jsonParser);
    } else if ("highlight_limit".equals(fieldName)) {
      instance.highlightLimit = HIGHLIGHT_LIMIT_MAPPER.parse(jsonParser);
    } else if ("is_admin".equals(fieldName)) {
      instance.isAdmin = jsonParser.getValueAsBoolean();
    } else if ("job_settings".equals(fieldName)) {
      instance.jobSettings = JOB_SETTINGS_MAPPER.parse(jsonParser);
    } else if ("legal_entity".equals(fieldName)) {
      instance.legalEntity = jsonParser.getValueAsBoolean();
    } else if ("limits".equals(fieldName)) {
      instance.limits = LIMITS_MAPPER.parse(jsonParser);
    } else if ("mmr_enabled".equals(fieldName)) {
      instance.mmrEnabled = jsonParser.getValueAsBoolean();
    } else if ("mmr_info".equals(fieldName)) {
      instance.mmrInfo = MMR_INFO_MAPPER.parse(jsonParser);
    } else if ("payments_enabled".equals(fieldName)) {
      instance.paymentsEnabled = jsonParser.getValueAsBoolean();
    } else if ("pro_status_is_enabled".equals(fieldName)) {
      instance.proStatusIsEnabled = jsonParser.getValueAsBoolean();
    } else if ("promo_codes_count".equals(fieldName)) {
      // Stored as text, so "promo_codes_count": 3 becomes "3".
      instance.promoCodesCount = jsonParser.getValueAsString(null);
    } else if ("refresh_data".equals(fieldName)) {
      instance.refreshData = REFRESH_DATA_MAPPER.parse(jsonParser);
    } else if ("revive_data".equals(fieldName)) {
      instance.reviveData = REVIVE_DATA_MAPPER.parse(jsonParser);
    } else if ("views_access_info".equals(fieldName)) {
      instance.viewsAccessInfo = VIEWS_ACCESS_INFO_MAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, only the key-value pairs are written, so a caller can put them
   * inside an object it opened itself. Nested objects are always written with their own braces.
   */
  @Override
  public void serialize(RecruiterStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out entirely, while primitives are always written. A parsed
    // response that had no "bonus_balance" key therefore serializes with "bonus_balance": 0 rather
    // than without the key.
    if (object.bannerSettings != null) {
      jsonGenerator.writeFieldName("banner_settings");
      BANNER_SETTINGS_MAPPER.serialize(object.bannerSettings, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("banners_enabled", object.bannersEnabled);
    jsonGenerator.writeNumberField("bonus_balance", object.bonusBalance);
    jsonGenerator.writeNumberField("bonus_rate", object.bonusRate);
    jsonGenerator.writeBooleanField("can_buy_services", object.canBuyServices);
    jsonGenerator.writeBooleanField("enabled", object.enabled);
    jsonGenerator.writeNumberField("company_balance", object.companyBalance);
    if (object.companyWalletId != null) {
      jsonGenerator.writeStringField("company_wallet_id", object.companyWalletId);
    }
    jsonGenerator.writeBooleanField("forbid_auto_renew", object.forbidAutoRenew);
    if (object.highlightData != null) {
      jsonGenerator.writeFieldName("highlight_data");
      HIGHLIGHT_DATA_MAPPER.serialize(object.highlightData, jsonGenerator, true);
    }
    if (object.highlightLimit != null) {
      jsonGenerator.writeFieldName("highlight_limit");
      HIGHLIGHT_LIMIT_MAPPER.serialize(object.highlightLimit, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("is_admin", object.isAdmin);
    if (object.jobSettings != null) {
      jsonGenerator.writeFieldName("job_settings");
      JOB_SETTINGS_MAPPER.serialize(object.jobSettings, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("legal_entity", object.legalEntity);
    if (object.limits != null) {
      jsonGenerator.writeFieldName("limits");
      LIMITS_MAPPER.serialize(object.limits, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("mmr_enabled", object.mmrEnabled);
    if (object.mmrInfo != null) {
      jsonGenerator.writeFieldName("mmr_info");
      MMR_INFO_MAPPER.serialize(object.mmrInfo, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("payments_enabled", object.paymentsEnabled);
    jsonGenerator.writeBooleanField("pro_status_is_enabled", object.proStatusIsEnabled);
    if (object.promoCodesCount != null) {
      jsonGenerator.writeStringField("promo_codes_count", object.promoCodesCount);
    }
    if (object.refreshData != null) {
      jsonGenerator.writeFieldName("refresh_data");
      REFRESH_DATA_MAPPER.serialize(object.refreshData, jsonGenerator, true);
    }
    if (object.reviveData != null) {
      jsonGenerator.writeFieldName("revive_data");
      REVIVE_DATA_MAPPER.serialize(object.reviveData, jsonGenerator, true);
    }
    if (object.viewsAccessInfo != null) {
      jsonGenerator.writeFieldName("views_access_info");
      VIEWS_ACCESS_INFO_MAPPER.serialize(object.viewsAccessInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
