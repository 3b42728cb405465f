/*
 * Converts between JSON and ViewsResponse objects. parse walks one JSON object token by token and
 * hands each key to parseField, which passes the meta object and each element of the views array
 * to the two mappers held in the static fields. serialize writes the same two keys back and leaves
 * out any that are null. The parser must start before or on the object's opening brace, and it
 * ends on the matching closing brace.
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

public final class ViewsResponse$$JsonObjectMapper extends JsonMapper<ViewsResponse> {
    /**
     * Both nested mappers are looked up once, when this class is initialized, and every parse and
     * serialize call shares them.
     */
    private static final JsonMapper<CandidateView> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(CandidateView.class);
    private static final JsonMapper<ViewsResponse.Meta> COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ViewsResponse.Meta.class);

    @Override
    public ViewsResponse parse(JsonParser jsonParser) throws IOException {
        ViewsResponse instance = new ViewsResponse();
        // A fresh parser has no current token yet, so it is advanced once. A parser already on a
        // token, as when another mapper calls this one for a nested value, stays where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value is skipped whole and gives null, not an empty
        // response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or array, this skips that value so the
            // loop resumes at the next field name. After a known key the parser already sits on
            // the value's last token, so the call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ViewsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("meta".equals(fieldName)) {
            instance.meta = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("views".equals(fieldName)) {
            // An explicit null or any non-array value for views sets candidateViews to null, while
            // [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CandidateView> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    CandidateView item;
                    item = COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER.parse(jsonParser);
                    // Whatever the element mapper returns is added, null included. serialize drops
                    // null elements, so a three-element list holding one null writes back as two
                    // elements.
                    collection.add(item);
                }
                instance.candidateViews = collection;
            } else {
                instance.candidateViews = null;
            }
        }
    }

    @Override
    public void serialize(ViewsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.meta != null) {
            jsonGenerator.writeFieldName("meta");
            COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_VIEWSRESPONSE_META__JSONOBJECTMAPPER.serialize(object.meta, jsonGenerator, true);
        }
        List<CandidateView> views = object.candidateViews;
        if (views != null) {
            jsonGenerator.writeFieldName("views");
            jsonGenerator.writeStartArray();
            for (CandidateView viewElement : views) {
                if (viewElement != null) {
                    COM_BELLALOR_ANDROID_DATA_REMOTE_MODEL_RESPONSE_CANDIDATEVIEW__JSONOBJECTMAPPER.serialize(viewElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
