// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): a (type, id) link to a
// resource.
package moe.banana.jsonapi2;

public class ResourceIdentifier {
    public final String type;
    public final String id;

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
