// Stand-in for the maker's sign-in SDK (a field its sign-up form still asks for): the stand-in's server asks for none.
package com.vk.superapp.core.api.models;

public enum SignUpField {
}
