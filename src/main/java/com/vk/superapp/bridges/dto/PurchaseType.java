package com.vk.superapp.bridges.dto;

/**
 * The kind of in-app purchase a mini app asks for, as named by its "purchase_type" parameter;
 * the purchase bridge receives it with the product id.
 */
public final class PurchaseType {
    private final String name;

    private PurchaseType(String name) {
        this.name = name;
    }

    public static PurchaseType fromName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("purchase_type is null");
        }
        return new PurchaseType(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PurchaseType && name.equals(((PurchaseType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "PurchaseType(" + name + ")";
    }
}
