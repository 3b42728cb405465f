package features;

/**
 * The bridge features an open mini app can hold, one per kind of request.
 */
public enum FeatureType {
    GEO,
    STORAGE_GET,
    STORAGE_GET_KEYS,
    STORAGE_SET,
    EMAIL,
    PHONE,
    JOIN_GROUP,
    COMMUNITY_WIDGET_PREVIEW_BOX,
    OPEN_CODE_READER,
    OPEN_CONTACTS,
    OPEN_VMOJI_CAPTURE
}
