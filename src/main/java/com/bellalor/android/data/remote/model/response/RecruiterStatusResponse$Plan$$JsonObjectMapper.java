package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class RecruiterStatusResponse$Plan$$JsonObjectMapper extends JsonMapper<RecruiterStatusResponse.Plan> {
  @Override
  public RecruiterStatusResponse.Plan parse(JsonParser jp) throws IOException {
    // A non-object value returns null, and the outer mapper then stores a null plan.
    RecruiterStatusResponse.Plan instance = new RecruiterStatusResponse.Plan();
    if (jp.j() == null) {
      jp.q0();
    }
    if (jp.j() != JsonToken.START_OBJECT) {
      jp.r0();
      return null;
    }
    while (jp.q0() != JsonToken.END_OBJECT) {
      String fieldName = jp.f();
      jp.q0();
      parseField(instance, fieldName, jp);
      jp.r0();
    }
    return instance;
  }

  /**
   * Unmatched keys are ignored. Limits and prices missing from the input stay 0, and is_default
   * stays false.
   */
  @Override
  public void parseField(RecruiterStatusResponse.Plan instance, String fieldName, JsonParser jp) throws IOException {
    if ("description".equals(fieldName)) {
      // Text fields stay null when their key is absent.
      instance.description = jp.o0(null);
    }
    else if ("highlights_limit".equals(fieldName)) {
      instance.highlightsLimit = jp.a0();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jp.a0();
    }
    else if ("is_default".equals(fieldName)) {
      instance.isDefault = jp.P();
    }
    else if ("jobs_limit".equals(fieldName)) {
      instance.jobsLimit = jp.a0();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jp.o0(null);
    }
    else if ("price".equals(fieldName)) {
      instance.price = jp.a0();
    }
    else if ("price_discount".equals(fieldName)) {
      instance.priceDiscount = jp.a0();
    }
    else if ("refreshes_limit".equals(fieldName)) {
      instance.refreshesLimit = jp.a0();
    }
    else if ("user_limit".equals(fieldName)) {
      instance.userLimit = jp.a0();
    }
    else if ("views_limit".equals(fieldName)) {
      instance.viewsLimit = jp.a0();
    }
  }

  @Override
  public void serialize(RecruiterStatusResponse.Plan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.e0();
    }
    // description and name are written only when non-null. Every int and the boolean are always
    // written, so a round trip turns a missing limit into an explicit 0.
    if (object.description != null) {
      jsonGenerator.n0("description", object.description);
    }
    jsonGenerator.U("highlights_limit", object.highlightsLimit);
    jsonGenerator.U("id", object.id);
    jsonGenerator.e("is_default", object.isDefault);
    jsonGenerator.U("jobs_limit", object.jobsLimit);
    if (object.name != null) {
      jsonGenerator.n0("name", object.name);
    }
    jsonGenerator.U("price", object.price);
    jsonGenerator.U("price_discount", object.priceDiscount);
    jsonGenerator.U("refreshes_limit", object.refreshesLimit);
    jsonGenerator.U("user_limit", object.userLimit);
    jsonGenerator.U("views_limit", object.viewsLimit);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
