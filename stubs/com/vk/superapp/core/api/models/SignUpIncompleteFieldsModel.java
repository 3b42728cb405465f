// Stand-in for the maker's sign-in SDK (the sign-up fields its server found incomplete): carries nothing.
package com.vk.superapp.core.api.models;

public final class SignUpIncompleteFieldsModel {
}
