/*
 * Wraps an existing XmlResourceParser and forwards every call unchanged to it, returning its
 * results and letting its exceptions pass through. The wrapper adds no state of its own: parse
 * position, current event and attributes all live in the delegate. Any code that also holds the
 * delegate and advances it therefore moves this wrapper too. Callers use it exactly as the wrapped
 * parser, in the usual pull-parser order: advance with next, nextTag or nextToken, then read the
 * getters for the current event.
 */
package app.resources;

import android.content.res.XmlResourceParser;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParserException;

public final class DelegatingXmlParser implements XmlResourceParser {
    /**
     * The wrapped parser, fixed at construction; it holds all parsing state and receives every
     * forwarded call.
     */
    private final XmlResourceParser delegate;

    /**
     * Rejects a null parser at once through the Kotlin null check, so every later forward can use
     * delegate without checking.
     */
    public DelegatingXmlParser(XmlResourceParser parser) {
        Intrinsics.checkNotNullParameter(parser, "parser");
        this.delegate = parser;
    }

    @Override
    public void close() {
        // Closes the wrapped parser itself, so the wrapper controls the delegate's lifetime;
        // neither should be read after this.
        this.delegate.close();
    }

    @Override
    public void defineEntityReplacementText(String entityName, String replacementText) throws XmlPullParserException {
        this.delegate.defineEntityReplacementText(entityName, replacementText);
    }

    /**
     * Index-based attribute getters take an index from 0 to getAttributeCount() minus one, for the
     * current start tag.
     */
    @Override
    public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
        return this.delegate.getAttributeBooleanValue(index, defaultValue);
    }

    /**
     * Name-based lookups match on namespace and attribute name; by the AttributeSet contract,
     * defaultValue comes back when no such attribute is found on the current tag.
     */
    @Override
    public boolean getAttributeBooleanValue(String ns, String attribute, boolean defaultValue) {
        return this.delegate.getAttributeBooleanValue(ns, attribute, defaultValue);
    }

    @Override
    public int getAttributeCount() {
        return this.delegate.getAttributeCount();
    }

    @Override
    public float getAttributeFloatValue(int index, float defaultValue) {
        return this.delegate.getAttributeFloatValue(index, defaultValue);
    }

    @Override
    public float getAttributeFloatValue(String ns, String attribute, float defaultValue) {
        return this.delegate.getAttributeFloatValue(ns, attribute, defaultValue);
    }

    @Override
    public int getAttributeIntValue(int index, int defaultValue) {
        return this.delegate.getAttributeIntValue(index, defaultValue);
    }

    @Override
    public int getAttributeIntValue(String ns, String attribute, int defaultValue) {
        return this.delegate.getAttributeIntValue(ns, attribute, defaultValue);
    }

    /**
     * Returns the position of the attribute's value in options, or defaultValue when it is not
     * found; e.g. value "b" with options {"a", "b"} gives 1.
     */
    @Override
    public int getAttributeListValue(int index, String[] options, int defaultValue) {
        return this.delegate.getAttributeListValue(index, options, defaultValue);
    }

    @Override
    public int getAttributeListValue(String ns, String attribute, String[] options, int defaultValue) {
        return this.delegate.getAttributeListValue(ns, attribute, options, defaultValue);
    }

    @Override
    public String getAttributeName(int index) {
        return this.delegate.getAttributeName(index);
    }

    /**
     * Gives the resource identifier mapped to the attribute's name, or 0 when none is assigned.
     */
    @Override
    public int getAttributeNameResource(int index) {
        return this.delegate.getAttributeNameResource(index);
    }

    @Override
    public String getAttributeNamespace(int index) {
        return this.delegate.getAttributeNamespace(index);
    }

    @Override
    public String getAttributePrefix(int index) {
        return this.delegate.getAttributePrefix(index);
    }

    /**
     * Reads the attribute as a resource id, e.g. from a reference, with defaultValue when none is
     * found.
     */
    @Override
    public int getAttributeResourceValue(int index, int defaultValue) {
        return this.delegate.getAttributeResourceValue(index, defaultValue);
    }

    @Override
    public int getAttributeResourceValue(String ns, String attribute, int defaultValue) {
        return this.delegate.getAttributeResourceValue(ns, attribute, defaultValue);
    }

    @Override
    public String getAttributeType(int index) {
        return this.delegate.getAttributeType(index);
    }

    /**
     * Unsigned variants accept hex text written with 0x or #; results above Integer.MAX_VALUE come
     * back as negative Java ints.
     */
    @Override
    public int getAttributeUnsignedIntValue(int index, int defaultValue) {
        return this.delegate.getAttributeUnsignedIntValue(index, defaultValue);
    }

    @Override
    public int getAttributeUnsignedIntValue(String ns, String attribute, int defaultValue) {
        return this.delegate.getAttributeUnsignedIntValue(ns, attribute, defaultValue);
    }

    @Override
    public String getAttributeValue(int index) {
        return this.delegate.getAttributeValue(index);
    }

    @Override
    public String getAttributeValue(String ns, String attribute) {
        return this.delegate.getAttributeValue(ns, attribute);
    }

    /**
     * Class, id and style getters read those special attributes of the current tag;
     * getStyleAttribute gives a resource id.
     */
    @Override
    public String getClassAttribute() {
        return this.delegate.getClassAttribute();
    }

    @Override
    public int getColumnNumber() {
        return this.delegate.getColumnNumber();
    }

    @Override
    public int getDepth() {
        return this.delegate.getDepth();
    }

    /**
     * Returns the current event as an XmlPullParser constant such as START_TAG without advancing
     * the parser.
     */
    @Override
    public int getEventType() throws XmlPullParserException {
        return this.delegate.getEventType();
    }

    @Override
    public boolean getFeature(String name) {
        return this.delegate.getFeature(name);
    }

    @Override
    public String getIdAttribute() {
        return this.delegate.getIdAttribute();
    }

    @Override
    public int getIdAttributeResourceValue(int defaultValue) {
        return this.delegate.getIdAttributeResourceValue(defaultValue);
    }

    @Override
    public String getInputEncoding() {
        return this.delegate.getInputEncoding();
    }

    @Override
    public int getLineNumber() {
        return this.delegate.getLineNumber();
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public String getNamespace() {
        return this.delegate.getNamespace();
    }

    @Override
    public String getNamespace(String prefix) {
        return this.delegate.getNamespace(prefix);
    }

    /**
     * Namespace getters take a depth or a position in the namespace stack, as the delegate defines
     * them.
     */
    @Override
    public int getNamespaceCount(int depth) throws XmlPullParserException {
        return this.delegate.getNamespaceCount(depth);
    }

    @Override
    public String getNamespacePrefix(int pos) throws XmlPullParserException {
        return this.delegate.getNamespacePrefix(pos);
    }

    @Override
    public String getNamespaceUri(int pos) throws XmlPullParserException {
        return this.delegate.getNamespaceUri(pos);
    }

    @Override
    public String getPositionDescription() {
        return this.delegate.getPositionDescription();
    }

    @Override
    public String getPrefix() {
        return this.delegate.getPrefix();
    }

    @Override
    public Object getProperty(String name) {
        return this.delegate.getProperty(name);
    }

    @Override
    public int getStyleAttribute() {
        return this.delegate.getStyleAttribute();
    }

    @Override
    public String getText() {
        return this.delegate.getText();
    }

    /**
     * The holder must have room for two ints: index 0 receives the start offset and index 1 the
     * length, so the text spans chars[start] to chars[start + length - 1] of the returned array.
     */
    @Override
    public char[] getTextCharacters(int[] holderForStartAndLength) {
        return this.delegate.getTextCharacters(holderForStartAndLength);
    }

    @Override
    public boolean isAttributeDefault(int index) {
        return this.delegate.isAttributeDefault(index);
    }

    @Override
    public boolean isEmptyElementTag() throws XmlPullParserException {
        return this.delegate.isEmptyElementTag();
    }

    @Override
    public boolean isWhitespace() throws XmlPullParserException {
        return this.delegate.isWhitespace();
    }

    /**
     * Advancing calls move the shared delegate cursor: next skips comments and processing
     * instructions, nextToken reports them, and nextTag skips whitespace to the next start or end
     * tag.
     */
    @Override
    public int next() throws IOException, XmlPullParserException {
        return this.delegate.next();
    }

    @Override
    public int nextTag() throws IOException, XmlPullParserException {
        return this.delegate.nextTag();
    }

    /**
     * Valid only on a START_TAG; it reads text up to the matching end tag and leaves the parser on
     * that END_TAG.
     */
    @Override
    public String nextText() throws IOException, XmlPullParserException {
        return this.delegate.nextText();
    }

    @Override
    public int nextToken() throws IOException, XmlPullParserException {
        return this.delegate.nextToken();
    }

    /**
     * Throws XmlPullParserException when the current event, namespace or name differ from the
     * expected ones; a null ns or name is not checked.
     */
    @Override
    public void require(int type, String ns, String name) throws IOException, XmlPullParserException {
        this.delegate.require(type, ns, name);
    }

    @Override
    public void setFeature(String name, boolean state) throws XmlPullParserException {
        this.delegate.setFeature(name, state);
    }

    /**
     * Input, feature and property setters change the delegate itself, so they also affect any
     * other reader of it.
     */
    @Override
    public void setInput(InputStream inputStream, String inputEncoding) throws XmlPullParserException {
        this.delegate.setInput(inputStream, inputEncoding);
    }

    @Override
    public void setInput(Reader in) throws XmlPullParserException {
        this.delegate.setInput(in);
    }

    @Override
    public void setProperty(String propertyName, Object value) throws XmlPullParserException {
        this.delegate.setProperty(propertyName, value);
    }
}
