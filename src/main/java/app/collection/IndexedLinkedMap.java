/*
 * Adds a HashMap from each key to its list node on top of LinkedIterableMap, so findNode, and with
 * it the inherited lookups, answers without scanning the list. putIfAbsent appends each new node
 * to the list and stores it in the index in the same step.
 */
package app.collection;

import java.util.HashMap;
import java.util.Map;

public class IndexedLinkedMap<K, V> extends LinkedIterableMap<K, V> {

    private HashMap<K, Node<K, V>> nodeIndex;

    public IndexedLinkedMap() {
        this.nodeIndex = new HashMap<K, Node<K, V>>();
    }

    public boolean contains(K key) {
        return this.nodeIndex.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return this.nodeIndex.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        } else {
            this.nodeIndex.put(key, addNode(key, value));
        }
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove finds the node through this index, so the key must stay indexed until the
        // node has been unlinked.
        V removed = super.remove(key);
        this.nodeIndex.remove(key);
        return removed;
    }

    public Map.Entry<K, V> entryFor(K key) {
        if (contains(key))
            return this.nodeIndex.get(key);
        return null;
    }
}
