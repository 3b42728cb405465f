package com.vk.stat.sak.scheme;

/**
 * An action of the SDK's statistics scheme: what happened on a screen, held as its typed item.
 */
public final class TypeAction {

    /** The kind of item the action holds. */
    public enum Type {
        TYPE_REGISTRATION_ITEM,
        TYPE_SAK_SESSIONS_EVENT_ITEM
    }

    private final Type type;
    private final TypeRegistrationItem typeRegistrationItem;
    private final TypeSakSessionsEventItem typeSakSessionsEventItem;

    private TypeAction(Type type, TypeRegistrationItem typeRegistrationItem, TypeSakSessionsEventItem typeSakSessionsEventItem) {
        this.type = type;
        this.typeRegistrationItem = typeRegistrationItem;
        this.typeSakSessionsEventItem = typeSakSessionsEventItem;
    }

    /** The action holding a registration (sign-up funnel) item. */
    public static TypeAction create(TypeRegistrationItem payload) {
        return new TypeAction(Type.TYPE_REGISTRATION_ITEM, payload, null);
    }

    /** The action holding a session step item. */
    public static TypeAction create(TypeSakSessionsEventItem payload) {
        return new TypeAction(Type.TYPE_SAK_SESSIONS_EVENT_ITEM, null, payload);
    }

    public Type getType() {
        return type;
    }

    public TypeRegistrationItem getTypeRegistrationItem() {
        return typeRegistrationItem;
    }

    public TypeSakSessionsEventItem getTypeSakSessionsEventItem() {
        return typeSakSessionsEventItem;
    }

    @Override
    public String toString() {
        return "TypeAction(type=" + type + ", typeRegistrationItem=" + typeRegistrationItem
                + ", typeSakSessionsEventItem=" + typeSakSessionsEventItem + ")";
    }
}
