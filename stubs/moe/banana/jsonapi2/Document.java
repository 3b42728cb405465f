// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): a read JSON:API
// document, its primary data and the included resources.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public class Document {
    final List<Resource> data = new ArrayList<>();
    final List<Resource> included = new ArrayList<>();

    public List<Resource> getData() {
        return data;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    /** The resource of this type and id among the data and the included resources, or null. */
    public Resource find(String type, String id) {
        for (List<Resource> list : new List[]{data, included}) {
            for (Resource resource : list) {
                if (resource.type != null && resource.type.equals(type) && resource.id != null && resource.id.equals(id)) {
                    return resource;
                }
            }
        }
        return null;
    }
}
