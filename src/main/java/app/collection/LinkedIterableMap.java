/*
 * Keeps key-value entries in insertion order in a doubly linked list of Node objects, and looks
 * keys up by scanning from the head. Every iterator this class hands out is registered in a
 * WeakHashMap used as a weak set. remove notifies each registered iterator before unlinking the
 * node, so the iterator can move its cursor or end off that node. The ascending and descending
 * iterators fix their end node when created and so skip later additions, while the iterator from
 * iteratorWithAdditions follows next links as it goes. putIfAbsent never replaces a value, so each
 * key appears at most once.
 */
package app.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Oldest node, or null when the map is empty; tail is the newest.
     */
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Held weakly, so an iterator the caller has dropped can be collected and then stops receiving
     * removal notices.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators;
    /**
     * Kept up to date by addNode and remove, so size() does not walk the list.
     */
    private int size;

    public LinkedIterableMap() {
        iterators = new WeakHashMap<NodeRemovalListener<K, V>, Boolean>();
        size = 0;
    }

    public Map.Entry<K, V> eldest() {
        return head;
    }

    /**
     * Compares using the stored key's equals and returns null when nothing matches, including on
     * an empty map. putIfAbsent and remove both go through this method, so a subclass override
     * changes how they find nodes.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                break;
            }
            current = current.next;
        }
        return current;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Starts at the tail and stops after the head, both captured here, so entries appended
        // later are not returned.
        DescendingIterator<K, V> iterator = new DescendingIterator<K, V>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Unlike iterator(), this reads head and the next links at each step, so entries appended
     * during iteration are still visited.
     */
    public ForwardIterator iteratorWithAdditions() {
        ForwardIterator iterator = new ForwardIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Order matters: entries are compared pairwise in iteration order with Node.equals, so the
     * same entries inserted in a different order are not equal. The sizes are compared first.
     */
    public boolean equals(Object objectToCompare) {
        if (objectToCompare == this) {
            return true;
        }
        if (!(objectToCompare instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap map = (LinkedIterableMap) objectToCompare;
        if (this.size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> leftEntries = this.iterator();
        Iterator rightEntries = map.iterator();
        while (leftEntries.hasNext() && rightEntries.hasNext()) {
            Map.Entry left = leftEntries.next();
            Object right = rightEntries.next();
            if (left == null && right != null) {
                return false;
            } else if (left != null && !left.equals(right)) {
                return false;
            }else{
                continue;
            }
        }
        if (leftEntries.hasNext() || rightEntries.hasNext()) {
            return false;
        }
        return true;
    }

    public Map.Entry<K, V> newest() {
        return tail;
    }

    /**
     * Appends at the tail, and the first node becomes both head and tail. It does not check for an
     * existing key, so callers look the key up first; the node is returned so that a subclass can
     * index it.
     */
    protected Node<K, V> addNode(K key, V value) {
        Node<K, V> currentNode = new Node<K, V>(key, value);
        this.size++;  // incrementing size
        if (tail == null) {
            head = currentNode;
            tail = currentNode;
            return currentNode;
        }
        tail.next = currentNode;
        currentNode.previous = tail;
        tail = currentNode;
        return currentNode;
    }

    /**
     * An existing key keeps its value, and that value is returned. Null is returned after an add,
     * and also when the existing value is null.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> savedNode = findNode(key);
        if (savedNode != null) {
            return savedNode.value;
        }
        addNode(key, value);
        return null;
    }

    /**
     * Sums the entry hashes, so the result ignores order, and maps that are equal under equals
     * always get the same sum.
     */
    public int hashCode() {
        int hashCode = 0;
        Iterator<Map.Entry<K, V>> contents = this.iterator();
        while (contents.hasNext()) {
            Map.Entry<K, V> entry = contents.next();
            hashCode += entry.hashCode();
        }
        return hashCode;
    }

    /**
     * An absent key returns null without notifying anyone. Otherwise the method decrements size,
     * notifies the iterators, unlinks the node and returns its value.
     */
    public V remove(K key) {
        Node<K, V> currentNode = findNode(key);
        if (currentNode == null) {
            return null;
        }
        this.size--; // decrementing the size of collection.
        // Listeners run before the links change, because they reposition using the removed node's
        // previous and next, which are cleared below.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> listener : iterators.keySet()) {
                listener.onNodeRemoved(currentNode);
            }
        }

        // Bypasses the node from both sides: with no predecessor, head moves to the successor;
        // with no successor, tail moves to the predecessor; a lone node leaves both null.
        Node<K, V> nodePrevious = currentNode.previous;
        if (nodePrevious != null) {
            nodePrevious.next = currentNode.next;
        } else {
            head = currentNode.next;
        }

        Node<K, V> nodeNext = currentNode.next;
        if (nodeNext != null) {
            nodeNext.previous = currentNode.previous;
        } else {
            tail = nodePrevious;
        }
        currentNode.next = null;
        currentNode.previous = null;

        return currentNode.value;
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<K, V>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public int size() {
        return this.size;
    }

    /**
     * Entries a=1 then b=2 give "[a=1, b=2]", and an empty map gives "[]".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Serves as both list link and map entry; the key and value are final, so setValue always
     * throws. equals and hashCode call methods on the key and value, so a null in either throws
     * NullPointerException there.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;  // next node of the node
        Node<K, V> previous; // previous node of the node

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node compared = (Node) obj;
            if (!this.key.equals(compared.key) || !this.value.equals(compared.value)) {
                return false;
            }
            return true;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public V setValue(V var) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * remove calls this with the node about to be unlinked, while its previous and next links are
     * still intact.
     */
    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * While beforeStart is set, next() returns whatever head is at that moment; after that it
     * follows cursor.next. Past the end, next() returns null rather than throwing.
     */
    private class ForwardIterator implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {

        private Node<K, V> cursor;
        private boolean beforeStart;

        ForwardIterator() {
            this.beforeStart = true;
        }

        /**
         * Steps back to the removed node's predecessor, so the following next() lands on its
         * successor. Example: with the cursor on b in a,b,c, removing b moves the cursor to a, and
         * next() then gives c. With no predecessor, the iterator goes back to the before-start
         * state and restarts at the new head.
         */
        public void onNodeRemoved(Node<K, V> node) {
            if (node == cursor) {
                beforeStart = (cursor = cursor.previous) == null;
            }
        }

        public Map.Entry<K, V> next() {
            if (beforeStart) {
                beforeStart = false;
                cursor = LinkedIterableMap.this.head;
            } else {
                cursor = (cursor != null) ? cursor.next : null;
            }
            return cursor;
        }

        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            // Reading cursor.next at call time is what makes appended entries visible.
            return cursor != null && cursor.next != null;
        }
    }

    /**
     * Walks from tail to head: the step toward end is previous. nextNodeOf points the other way
     * and pulls end back when end is removed.
     */
    private static class DescendingIterator<K, V> extends LinkedIterator<K, V> {
        DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        Node<K, V> nextNodeOf(Node<K, V> node) {
            return node.next;
        }

        Node<K, V> previousNodeOf(Node<K, V> node) {
            return node.previous;
        }
    }

    /**
     * Walks from head to tail: previousNodeOf (node.next) steps toward end, and nextNodeOf
     * (node.previous) pulls end back when end is removed.
     */
    static class AscendingIterator<K, V> extends LinkedIterator<K, V> {
        AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        Node<K, V> nextNodeOf(Node<K, V> node) {
            return node.previous;
        }

        Node<K, V> previousNodeOf(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Covers cursor through end inclusive, both fixed at creation. next() returns the cursor and
     * then advances it, and returns null rather than throwing once the range is used up.
     */
    private static abstract class LinkedIterator<K, V> implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {
        Node<K, V> end;
        Node<K, V> cursor;

        LinkedIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        private Node<K, V> computeNext() {
            // A null end, from an empty map or after removals, ends iteration.
            if (cursor == end || end == null) {
                return null;
            }
            return previousNodeOf(cursor);
        }

        public void onNodeRemoved(Node<K, V> node) {
            // Removing the one node that is both cursor and end ends iteration at once.
            if (end == node && node == cursor) {
                end = null;
                cursor = null;
            }

            // Moves end one step against the walk so the range still ends on a live node. Example:
            // ascending over a,b,c with the cursor on a, removing c makes b the end.
            if (end == node) {
                end = nextNodeOf(end);
            }

            // Runs after the end adjustment so that computeNext compares against the updated end.
            if (cursor == node) {
                cursor = computeNext();
            }
        }

        public Map.Entry<K, V> next() {
            Node<K, V> prevCursor = cursor;
            cursor = computeNext();
            return prevCursor;
        }

        public boolean hasNext() {
            return cursor != null;
        }

        abstract Node<K, V> nextNodeOf(Node<K, V> node);

        abstract Node<K, V> previousNodeOf(Node<K, V> node);
    }
}
