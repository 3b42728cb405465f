package com.vk.stat.scheme;

/**
 * Kinds of memories blocks shown. ordinal() follows declaration order, so append new constants
 * after ADVICE_AVATAR.
 */
public enum MemoriesEventType {
    /**
     * Показ блока воспоминаний о друзьях
     */
    @eb.c_2("memories_friends")
    MEMORIES_FRIENDS,

    /**
     * Показ блока воспоминаний о фото
     */
    @eb.c_2("memories_photo")
    MEMORIES_PHOTO,

    /**
     * Показ блока воспоминаний о постах
     */
    @eb.c_2("memories_post")
    MEMORIES_POST,

    /**
     * Показ блока воспоминаний об историях
     */
    @eb.c_2("memories_story")
    MEMORIES_STORY,

    /**
     * Показ блока о времени от регистрации
     */
    @eb.c_2("memories_registered")
    MEMORIES_REGISTERED,

    /**
     * Показ блока совета по аватару
     */
    @eb.c_2("advice_avatar")
    ADVICE_AVATAR;
}
