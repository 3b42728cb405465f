// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): base of a JSON:API
// resource; knows its type, id and the document it was read from.
package moe.banana.jsonapi2;

public abstract class Resource {
    transient String type;
    transient String id;
    transient Document document;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Document getDocument() {
        return document;
    }
}
