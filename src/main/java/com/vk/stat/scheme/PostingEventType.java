package com.vk.stat.scheme;

/**
 * Event types recorded from the posting screen, each annotated with its own name in lower case.
 * All the strings are distinct. Keep that pairing when adding or renaming a constant, because
 * name() and valueOf() use only the Java name. ordinal() and values() follow declaration order, so
 * inserting a constant above others changes the ordinal of every later one. Several buttons have
 * two constants each, with different strings: CLICK_TO_STORY_ICON and CLICK_TO_STORY,
 * CLICK_TO_LIVE_ICON and CLICK_TO_LIVE, CLICK_TO_GALLERY_ICON and CLICK_TO_GALLERY, and
 * CLICK_TO_CLIP_ICON and CLICK_TO_CLIP. Events sent with one are never counted under the other.
 * OPEN and CLOSE cover the posting screen itself. OPEN_POSTING_FROM_PLUS and
 * CLOSE_POSTING_FROM_PLUS are separate events for the same screen reached from the plus button.
 * OPEN_POSTER and CLOSE_POSTER refer to the poster list, not the screen. The trailing comma after
 * CLICK_TO_POSTER is legal Java, so a constant can be appended without editing that line.
 */
public enum PostingEventType {
    /**
     * Отправить запись
     */
    @com.google.gson.annotations.SerializedName("post_now")
    POST_NOW,

    /**
     * Создать отложенную запись
     */
    @com.google.gson.annotations.SerializedName("create_postponed")
    CREATE_POSTPONED,

    /**
     * Открытие экрана постинга
     */
    @com.google.gson.annotations.SerializedName("open")
    OPEN,

    /**
     * Закрытие экрана постинга
     */
    @com.google.gson.annotations.SerializedName("close")
    CLOSE,

    /**
     * Нажал на кнопку "история"
     */
    @com.google.gson.annotations.SerializedName("click_to_story_icon")
    CLICK_TO_STORY_ICON,

    /**
     * Нажал на кнопку "трансляция"
     */
    @com.google.gson.annotations.SerializedName("click_to_live_icon")
    CLICK_TO_LIVE_ICON,

    /**
     * Нажал на кнопку "галерея"
     */
    @com.google.gson.annotations.SerializedName("click_to_gallery_icon")
    CLICK_TO_GALLERY_ICON,

    /**
     * Нажал на кнопку "клип"
     */
    @com.google.gson.annotations.SerializedName("click_to_clip_icon")
    CLICK_TO_CLIP_ICON,

    /**
     * Выбор автора
     */
    @com.google.gson.annotations.SerializedName("select_author")
    SELECT_AUTHOR,

    /**
     * Изменил автора поста
     */
    @com.google.gson.annotations.SerializedName("change_author")
    CHANGE_AUTHOR,

    /**
     * Изменил приватность поста
     */
    @com.google.gson.annotations.SerializedName("change_privacy")
    CHANGE_PRIVACY,

    /**
     * Выбрал отложенную публикацию
     */
    @com.google.gson.annotations.SerializedName("select_postponed")
    SELECT_POSTPONED,

    /**
     * Изменил время отложки поста
     */
    @com.google.gson.annotations.SerializedName("change_postponed")
    CHANGE_POSTPONED,

    /**
     * Выбрал тематики
     */
    @com.google.gson.annotations.SerializedName("select_subjects")
    SELECT_SUBJECTS,

    /**
     * Изменил тематики
     */
    @com.google.gson.annotations.SerializedName("change_subjects")
    CHANGE_SUBJECTS,

    /**
     * Удалил вложение
     */
    @com.google.gson.annotations.SerializedName("delete_attach")
    DELETE_ATTACH,

    /**
     * Открыл настройки
     */
    @com.google.gson.annotations.SerializedName("open_settings")
    OPEN_SETTINGS,

    /**
     * Создал копирайт
     */
    @com.google.gson.annotations.SerializedName("create_copyright")
    CREATE_COPYRIGHT,

    /**
     * Привязал к посту копирайт
     */
    @com.google.gson.annotations.SerializedName("attach_copyright")
    ATTACH_COPYRIGHT,

    /**
     * Скрыл репост в историю
     */
    @com.google.gson.annotations.SerializedName("hide_repost_to_story")
    HIDE_REPOST_TO_STORY,

    /**
     * Открыл галерею
     */
    @com.google.gson.annotations.SerializedName("open_gallery")
    OPEN_GALLERY,

    /**
     * Поменял директорию
     */
    @com.google.gson.annotations.SerializedName("change_directory")
    CHANGE_DIRECTORY,

    /**
     * Выбрал фотографию в галерее
     */
    @com.google.gson.annotations.SerializedName("select_photo")
    SELECT_PHOTO,

    /**
     * Прикрепил фото
     */
    @com.google.gson.annotations.SerializedName("attach_photo")
    ATTACH_PHOTO,

    /**
     * Выбрал видео в галерее
     */
    @com.google.gson.annotations.SerializedName("select_video")
    SELECT_VIDEO,

    /**
     * Прикрепил видео
     */
    @com.google.gson.annotations.SerializedName("attach_video")
    ATTACH_VIDEO,

    /**
     * Открыл камеру из галереи
     */
    @com.google.gson.annotations.SerializedName("open_camera_from_gallery")
    OPEN_CAMERA_FROM_GALLERY,

    /**
     * Сделал фото из галереи
     */
    @com.google.gson.annotations.SerializedName("make_photo_from_gallery")
    MAKE_PHOTO_FROM_GALLERY,

    /**
     * Снял видео из галереи
     */
    @com.google.gson.annotations.SerializedName("make_video_from_gallery")
    MAKE_VIDEO_FROM_GALLERY,

    /**
     * Открыл музыку
     */
    @com.google.gson.annotations.SerializedName("open_music")
    OPEN_MUSIC,

    /**
     * Прикрепил музыку
     */
    @com.google.gson.annotations.SerializedName("attach_music")
    ATTACH_MUSIC,

    /**
     * Открыл экран Мои фотографии
     */
    @com.google.gson.annotations.SerializedName("open_my_photo")
    OPEN_MY_PHOTO,

    /**
     * Открыл альбом
     */
    @com.google.gson.annotations.SerializedName("open_album")
    OPEN_ALBUM,

    /**
     * Открыл экран Альбомы
     */
    @com.google.gson.annotations.SerializedName("open_album_all")
    OPEN_ALBUM_ALL,

    /**
     * Открыл экран всех отметок
     */
    @com.google.gson.annotations.SerializedName("open_marks_all")
    OPEN_MARKS_ALL,

    /**
     * Прикрепил свою фотографию
     */
    @com.google.gson.annotations.SerializedName("attach_my_photo")
    ATTACH_MY_PHOTO,

    /**
     * Нажал на упоминание
     */
    @com.google.gson.annotations.SerializedName("click_to_mention")
    CLICK_TO_MENTION,

    /**
     * Выбрал упоминание из подсказок
     */
    @com.google.gson.annotations.SerializedName("click_to_mention_suggest")
    CLICK_TO_MENTION_SUGGEST,

    /**
     * Открыл экран список видео пользователя
     */
    @com.google.gson.annotations.SerializedName("open_my_video")
    OPEN_MY_VIDEO,

    /**
     * Прикрепил своё видео
     */
    @com.google.gson.annotations.SerializedName("attach_my_video")
    ATTACH_MY_VIDEO,

    /**
     * Открыл экран список плейлистов пользователя
     */
    @com.google.gson.annotations.SerializedName("open_playlists")
    OPEN_PLAYLISTS,

    /**
     * Прикрепил плейлисты
     */
    @com.google.gson.annotations.SerializedName("attach_playlists")
    ATTACH_PLAYLISTS,

    /**
     * Открыл экран список документов пользователя
     */
    @com.google.gson.annotations.SerializedName("open_doc")
    OPEN_DOC,

    /**
     * Прикрепил документ
     */
    @com.google.gson.annotations.SerializedName("attach_doc")
    ATTACH_DOC,

    /**
     * Открыл экран опросов
     */
    @com.google.gson.annotations.SerializedName("open_poll")
    OPEN_POLL,

    /**
     * Прикрепил опрос
     */
    @com.google.gson.annotations.SerializedName("attach_poll")
    ATTACH_POLL,

    /**
     * Открыл список товаров
     */
    @com.google.gson.annotations.SerializedName("open_product")
    OPEN_PRODUCT,

    /**
     * Прикрепил товар
     */
    @com.google.gson.annotations.SerializedName("attach_product")
    ATTACH_PRODUCT,

    /**
     * Открыл выбор места
     */
    @com.google.gson.annotations.SerializedName("open_place")
    OPEN_PLACE,

    /**
     * Привязал место
     */
    @com.google.gson.annotations.SerializedName("attach_place")
    ATTACH_PLACE,

    /**
     * Открыл список постеров
     */
    @com.google.gson.annotations.SerializedName("open_poster")
    OPEN_POSTER,

    /**
     * Закрыл список постеров
     */
    @com.google.gson.annotations.SerializedName("close_poster")
    CLOSE_POSTER,

    /**
     * Выбрал фон для поста
     */
    @com.google.gson.annotations.SerializedName("select_background")
    SELECT_BACKGROUND,

    /**
     * Поменял тип фона поста
     */
    @com.google.gson.annotations.SerializedName("change_background_type")
    CHANGE_BACKGROUND_TYPE,

    /**
     * Открыл список кастомных постеров
     */
    @com.google.gson.annotations.SerializedName("open_poster_custom")
    OPEN_POSTER_CUSTOM,

    /**
     * Добавил кастомный фон
     */
    @com.google.gson.annotations.SerializedName("add_custom_background")
    ADD_CUSTOM_BACKGROUND,

    /**
     * Выбрал кастомный фон
     */
    @com.google.gson.annotations.SerializedName("select_custom_background")
    SELECT_CUSTOM_BACKGROUND,

    /**
     * Сохранил кастомный фон
     */
    @com.google.gson.annotations.SerializedName("save_custom_background")
    SAVE_CUSTOM_BACKGROUND,

    /**
     * Выбрал лучших друзей
     */
    @com.google.gson.annotations.SerializedName("select_best_friends")
    SELECT_BEST_FRIENDS,

    /**
     * Редактировал список лучших друзей
     */
    @com.google.gson.annotations.SerializedName("edit_best_friends")
    EDIT_BEST_FRIENDS,

    /**
     * Добавил друзей из чата
     */
    @com.google.gson.annotations.SerializedName("add_friends_from_chat")
    ADD_FRIENDS_FROM_CHAT,

    /**
     * Очистил выбор
     */
    @com.google.gson.annotations.SerializedName("clear")
    CLEAR,

    /**
     * Открыл больше чатов
     */
    @com.google.gson.annotations.SerializedName("more_chats")
    MORE_CHATS,

    /**
     * Выбрал друга из поиска
     */
    @com.google.gson.annotations.SerializedName("select_friend_from_search")
    SELECT_FRIEND_FROM_SEARCH,

    /**
     * Выбрал беседу из поиска
     */
    @com.google.gson.annotations.SerializedName("select_chat_from_search")
    SELECT_CHAT_FROM_SEARCH,

    /**
     * Сохранил список лучших друзей
     */
    @com.google.gson.annotations.SerializedName("save_best_friends_list")
    SAVE_BEST_FRIENDS_LIST,

    /**
     * Сохранил изменения из попапа
     */
    @com.google.gson.annotations.SerializedName("update_popup_save")
    UPDATE_POPUP_SAVE,

    /**
     * Отменил изменения из попапа
     */
    @com.google.gson.annotations.SerializedName("update_popup_cancel")
    UPDATE_POPUP_CANCEL,

    /**
     * Нажал на замочек лучших друзей
     */
    @com.google.gson.annotations.SerializedName("click_to_lock_best_friends")
    CLICK_TO_LOCK_BEST_FRIENDS,

    /**
     * Нажал на замочек друзей
     */
    @com.google.gson.annotations.SerializedName("click_to_lock_friends")
    CLICK_TO_LOCK_FRIENDS,

    /**
     * Создал запись из попапа для лучших друзей
     */
    @com.google.gson.annotations.SerializedName("create_post_from_popup_best")
    CREATE_POST_FROM_POPUP_BEST,

    /**
     * Создал запись из попапа для друзей
     */
    @com.google.gson.annotations.SerializedName("create_post_from_popup_friends")
    CREATE_POST_FROM_POPUP_FRIENDS,

    /**
     * Перешёл к редактированию лучших друзей из попапа
     */
    @com.google.gson.annotations.SerializedName("edit_best_friends_from_popup")
    EDIT_BEST_FRIENDS_FROM_POPUP,

    /**
     * Запись распознана
     */
    @com.google.gson.annotations.SerializedName("post_recognized")
    POST_RECOGNIZED,

    /**
     * Нажал на кнопку "+"
     */
    @com.google.gson.annotations.SerializedName("click_to_plus")
    CLICK_TO_PLUS,

    /**
     * Нажал на кнопку "Галерея"
     */
    @com.google.gson.annotations.SerializedName("click_to_gallery")
    CLICK_TO_GALLERY,

    /**
     * Нажал на кнопку "История"
     */
    @com.google.gson.annotations.SerializedName("click_to_story")
    CLICK_TO_STORY,

    /**
     * Нажал на кнопку "Клип"
     */
    @com.google.gson.annotations.SerializedName("click_to_clip")
    CLICK_TO_CLIP,

    /**
     * Нажал на кнопку "Реклама"
     */
    @com.google.gson.annotations.SerializedName("click_to_ad")
    CLICK_TO_AD,

    /**
     * Нажал на кнопку "Текстовая трансляция"
     */
    @com.google.gson.annotations.SerializedName("click_to_textlive")
    CLICK_TO_TEXTLIVE,

    /**
     * Открыл постинг из плюса
     */
    @com.google.gson.annotations.SerializedName("open_posting_from_plus")
    OPEN_POSTING_FROM_PLUS,

    /**
     * Нажал на кнопку "Трансляция"
     */
    @com.google.gson.annotations.SerializedName("click_to_live")
    CLICK_TO_LIVE,

    /**
     * Закрыл постинг из плюса
     */
    @com.google.gson.annotations.SerializedName("close_posting_from_plus")
    CLOSE_POSTING_FROM_PLUS,

    /**
     * Нажал на кнопку "постеры"
     */
    @com.google.gson.annotations.SerializedName("click_to_poster")
    CLICK_TO_POSTER,
}
