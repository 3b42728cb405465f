package com.vk.stat.scheme;

/**
 * Kinds of memories blocks shown. ordinal() follows declaration order, so append new constants
 * after ADVICE_AVATAR.
 */
public enum MemoriesEventType {
    /**
     * Показ блока воспоминаний о друзьях
     */
    @com.google.gson.annotations.SerializedName("memories_friends")
    MEMORIES_FRIENDS,

    /**
     * Показ блока воспоминаний о фото
     */
    @com.google.gson.annotations.SerializedName("memories_photo")
    MEMORIES_PHOTO,

    /**
     * Показ блока воспоминаний о постах
     */
    @com.google.gson.annotations.SerializedName("memories_post")
    MEMORIES_POST,

    /**
     * Показ блока воспоминаний об историях
     */
    @com.google.gson.annotations.SerializedName("memories_story")
    MEMORIES_STORY,

    /**
     * Показ блока о времени от регистрации
     */
    @com.google.gson.annotations.SerializedName("memories_registered")
    MEMORIES_REGISTERED,

    /**
     * Показ блока совета по аватару
     */
    @com.google.gson.annotations.SerializedName("advice_avatar")
    ADVICE_AVATAR;
}
