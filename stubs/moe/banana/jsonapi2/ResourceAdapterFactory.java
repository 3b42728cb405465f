// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): a Moshi factory that
// reads a JSON:API document ({"data": ..., "included": [...]}) into the registered resource
// classes. Attributes go through Moshi's adapter of the class; to-many relationships fill the
// HasMany field of the same JSON name.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {
    private final Map<String, Class<? extends Resource>> types;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Only Document gets an adapter in this stub; jsonapi2's factory also gives adapters for
        // the registered resource classes themselves.
        if (type != Document.class || !annotations.isEmpty()) {
            return null;
        }
        return new DocumentAdapter(moshi);
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> types = new HashMap<>();

        public Builder add(Class<? extends Resource> type) {
            JsonApi annotation = type.getAnnotation(JsonApi.class);
            if (annotation == null) {
                throw new IllegalArgumentException(type + " is not annotated with @JsonApi");
            }
            types.put(annotation.type(), type);
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new HashMap<>(types));
        }
    }

    private final class DocumentAdapter extends JsonAdapter<Document> {
        private final Moshi moshi;

        DocumentAdapter(Moshi moshi) {
            this.moshi = moshi;
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            Object value = reader.readJsonValue();
            if (!(value instanceof Map)) {
                return null;
            }
            Map<?, ?> json = (Map<?, ?>) value;
            Document document = new Document();
            Object data = json.get("data");
            if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    addResource(document, document.data, item);
                }
            } else if (data != null) {
                addResource(document, document.data, data);
            }
            Object included = json.get("included");
            if (included instanceof List) {
                for (Object item : (List<?>) included) {
                    addResource(document, document.included, item);
                }
            }
            return document;
        }

        private void addResource(Document document, List<Resource> target, Object item) throws IOException {
            if (!(item instanceof Map)) {
                return;
            }
            Map<?, ?> json = (Map<?, ?>) item;
            Class<? extends Resource> cls = types.get(String.valueOf(json.get("type")));
            if (cls == null) {
                return;
            }
            Object attributes = json.get("attributes");
            Resource resource = moshi.adapter(cls).fromJsonValue(attributes != null ? attributes : new HashMap<>());
            if (resource == null) {
                return;
            }
            resource.type = String.valueOf(json.get("type"));
            resource.id = json.get("id") != null ? String.valueOf(json.get("id")) : null;
            resource.document = document;
            Object relationships = json.get("relationships");
            if (relationships instanceof Map) {
                readRelationships(resource, (Map<?, ?>) relationships);
            }
            target.add(resource);
        }

        private void readRelationships(Resource resource, Map<?, ?> relationships) {
            for (Class<?> c = resource.getClass(); c != null && c != Resource.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only HasMany fields get filled in this stub; jsonapi2 also reads to-one
                    // relationships into HasOne fields.
                    if (field.getType() != HasMany.class) {
                        continue;
                    }
                    Json name = field.getAnnotation(Json.class);
                    Object relationship = relationships.get(name != null ? name.name() : field.getName());
                    if (!(relationship instanceof Map)) {
                        continue;
                    }
                    HasMany<?> hasMany = new HasMany<>();
                    Object links = ((Map<?, ?>) relationship).get("data");
                    if (links instanceof List) {
                        for (Object link : (List<?>) links) {
                            if (link instanceof Map) {
                                Map<?, ?> l = (Map<?, ?>) link;
                                hasMany.links.add(new ResourceIdentifier(String.valueOf(l.get("type")),
                                        l.get("id") != null ? String.valueOf(l.get("id")) : null));
                            }
                        }
                    }
                    try {
                        field.setAccessible(true);
                        field.set(resource, hasMany);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, Document value) {
            // Writing always throws in this stub, unlike jsonapi2, whose document adapter also
            // writes documents out as JSON:API.
            throw new UnsupportedOperationException("writing JSON:API documents is not supported");
        }
    }
}
