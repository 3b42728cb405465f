package com.vk.utils.vectordrawable;

/**
 * Something of a vector drawable that an animation can target, written from its one user
 * VectorPath (which only extends it).
 */
public interface AnimationTarget {
}
