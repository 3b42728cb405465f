// Stand-in for the jsonapi2 library (moe.banana:jsonapi2, not served here): a to-many relationship,
// resolved against the document that holds the linked resources.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public class HasMany<T extends Resource> {
    final transient List<ResourceIdentifier> links = new ArrayList<>();

    public List<ResourceIdentifier> getLinks() {
        return links;
    }

    /**
     * The linked resources found in the document, in link order; links it does not hold are
     * skipped.
     */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> result = new ArrayList<>();
        for (ResourceIdentifier link : links) {
            Resource resource = document.find(link.type, link.id);
            if (resource != null) {
                result.add((T) resource);
            }
        }
        return result;
    }
}
