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
    @eb.c_2("post_now")
    POST_NOW,

    /**
     * Создать отложенную запись
     */
    @eb.c_2("create_postponed")
    CREATE_POSTPONED,

    /**
     * Открытие экрана постинга
     */
    @eb.c_2("open")
    OPEN,

    /**
     * Закрытие экрана постинга
     */
    @eb.c_2("close")
    CLOSE,

    /**
     * Нажал на кнопку "история"
     */
    @eb.c_2("click_to_story_icon")
    CLICK_TO_STORY_ICON,

    /**
     * Нажал на кнопку "трансляция"
     */
    @eb.c_2("click_to_live_icon")
    CLICK_TO_LIVE_ICON,

    /**
     * Нажал на кнопку "галерея"
     */
    @eb.c_2("click_to_gallery_icon")
    CLICK_TO_GALLERY_ICON,

    /**
     * Нажал на кнопку "клип"
     */
    @eb.c_2("click_to_clip_icon")
    CLICK_TO_CLIP_ICON,

    /**
     * Выбор автора
     */
    @eb.c_2("select_author")
    SELECT_AUTHOR,

    /**
     * Изменил автора поста
     */
    @eb.c_2("change_author")
    CHANGE_AUTHOR,

    /**
     * Изменил приватность поста
     */
    @eb.c_2("change_privacy")
    CHANGE_PRIVACY,

    /**
     * Выбрал отложенную публикацию
     */
    @eb.c_2("select_postponed")
    SELECT_POSTPONED,

    /**
     * Изменил время отложки поста
     */
    @eb.c_2("change_postponed")
    CHANGE_POSTPONED,

    /**
     * Выбрал тематики
     */
    @eb.c_2("select_subjects")
    SELECT_SUBJECTS,

    /**
     * Изменил тематики
     */
    @eb.c_2("change_subjects")
    CHANGE_SUBJECTS,

    /**
     * Удалил вложение
     */
    @eb.c_2("delete_attach")
    DELETE_ATTACH,

    /**
     * Открыл настройки
     */
    @eb.c_2("open_settings")
    OPEN_SETTINGS,

    /**
     * Создал копирайт
     */
    @eb.c_2("create_copyright")
    CREATE_COPYRIGHT,

    /**
     * Привязал к посту копирайт
     */
    @eb.c_2("attach_copyright")
    ATTACH_COPYRIGHT,

    /**
     * Скрыл репост в историю
     */
    @eb.c_2("hide_repost_to_story")
    HIDE_REPOST_TO_STORY,

    /**
     * Открыл галерею
     */
    @eb.c_2("open_gallery")
    OPEN_GALLERY,

    /**
     * Поменял директорию
     */
    @eb.c_2("change_directory")
    CHANGE_DIRECTORY,

    /**
     * Выбрал фотографию в галерее
     */
    @eb.c_2("select_photo")
    SELECT_PHOTO,

    /**
     * Прикрепил фото
     */
    @eb.c_2("attach_photo")
    ATTACH_PHOTO,

    /**
     * Выбрал видео в галерее
     */
    @eb.c_2("select_video")
    SELECT_VIDEO,

    /**
     * Прикрепил видео
     */
    @eb.c_2("attach_video")
    ATTACH_VIDEO,

    /**
     * Открыл камеру из галереи
     */
    @eb.c_2("open_camera_from_gallery")
    OPEN_CAMERA_FROM_GALLERY,

    /**
     * Сделал фото из галереи
     */
    @eb.c_2("make_photo_from_gallery")
    MAKE_PHOTO_FROM_GALLERY,

    /**
     * Снял видео из галереи
     */
    @eb.c_2("make_video_from_gallery")
    MAKE_VIDEO_FROM_GALLERY,

    /**
     * Открыл музыку
     */
    @eb.c_2("open_music")
    OPEN_MUSIC,

    /**
     * Прикрепил музыку
     */
    @eb.c_2("attach_music")
    ATTACH_MUSIC,

    /**
     * Открыл экран Мои фотографии
     */
    @eb.c_2("open_my_photo")
    OPEN_MY_PHOTO,

    /**
     * Открыл альбом
     */
    @eb.c_2("open_album")
    OPEN_ALBUM,

    /**
     * Открыл экран Альбомы
     */
    @eb.c_2("open_album_all")
    OPEN_ALBUM_ALL,

    /**
     * Открыл экран всех отметок
     */
    @eb.c_2("open_marks_all")
    OPEN_MARKS_ALL,

    /**
     * Прикрепил свою фотографию
     */
    @eb.c_2("attach_my_photo")
    ATTACH_MY_PHOTO,

    /**
     * Нажал на упоминание
     */
    @eb.c_2("click_to_mention")
    CLICK_TO_MENTION,

    /**
     * Выбрал упоминание из подсказок
     */
    @eb.c_2("click_to_mention_suggest")
    CLICK_TO_MENTION_SUGGEST,

    /**
     * Открыл экран список видео пользователя
     */
    @eb.c_2("open_my_video")
    OPEN_MY_VIDEO,

    /**
     * Прикрепил своё видео
     */
    @eb.c_2("attach_my_video")
    ATTACH_MY_VIDEO,

    /**
     * Открыл экран список плейлистов пользователя
     */
    @eb.c_2("open_playlists")
    OPEN_PLAYLISTS,

    /**
     * Прикрепил плейлисты
     */
    @eb.c_2("attach_playlists")
    ATTACH_PLAYLISTS,

    /**
     * Открыл экран список документов пользователя
     */
    @eb.c_2("open_doc")
    OPEN_DOC,

    /**
     * Прикрепил документ
     */
    @eb.c_2("attach_doc")
    ATTACH_DOC,

    /**
     * Открыл экран опросов
     */
    @eb.c_2("open_poll")
    OPEN_POLL,

    /**
     * Прикрепил опрос
     */
    @eb.c_2("attach_poll")
    ATTACH_POLL,

    /**
     * Открыл список товаров
     */
    @eb.c_2("open_product")
    OPEN_PRODUCT,

    /**
     * Прикрепил товар
     */
    @eb.c_2("attach_product")
    ATTACH_PRODUCT,

    /**
     * Открыл выбор места
     */
    @eb.c_2("open_place")
    OPEN_PLACE,

    /**
     * Привязал место
     */
    @eb.c_2("attach_place")
    ATTACH_PLACE,

    /**
     * Открыл список постеров
     */
    @eb.c_2("open_poster")
    OPEN_POSTER,

    /**
     * Закрыл список постеров
     */
    @eb.c_2("close_poster")
    CLOSE_POSTER,

    /**
     * Выбрал фон для поста
     */
    @eb.c_2("select_background")
    SELECT_BACKGROUND,

    /**
     * Поменял тип фона поста
     */
    @eb.c_2("change_background_type")
    CHANGE_BACKGROUND_TYPE,

    /**
     * Открыл список кастомных постеров
     */
    @eb.c_2("open_poster_custom")
    OPEN_POSTER_CUSTOM,

    /**
     * Добавил кастомный фон
     */
    @eb.c_2("add_custom_background")
    ADD_CUSTOM_BACKGROUND,

    /**
     * Выбрал кастомный фон
     */
    @eb.c_2("select_custom_background")
    SELECT_CUSTOM_BACKGROUND,

    /**
     * Сохранил кастомный фон
     */
    @eb.c_2("save_custom_background")
    SAVE_CUSTOM_BACKGROUND,

    /**
     * Выбрал лучших друзей
     */
    @eb.c_2("select_best_friends")
    SELECT_BEST_FRIENDS,

    /**
     * Редактировал список лучших друзей
     */
    @eb.c_2("edit_best_friends")
    EDIT_BEST_FRIENDS,

    /**
     * Добавил друзей из чата
     */
    @eb.c_2("add_friends_from_chat")
    ADD_FRIENDS_FROM_CHAT,

    /**
     * Очистил выбор
     */
    @eb.c_2("clear")
    CLEAR,

    /**
     * Открыл больше чатов
     */
    @eb.c_2("more_chats")
    MORE_CHATS,

    /**
     * Выбрал друга из поиска
     */
    @eb.c_2("select_friend_from_search")
    SELECT_FRIEND_FROM_SEARCH,

    /**
     * Выбрал беседу из поиска
     */
    @eb.c_2("select_chat_from_search")
    SELECT_CHAT_FROM_SEARCH,

    /**
     * Сохранил список лучших друзей
     */
    @eb.c_2("save_best_friends_list")
    SAVE_BEST_FRIENDS_LIST,

    /**
     * Сохранил изменения из попапа
     */
    @eb.c_2("update_popup_save")
    UPDATE_POPUP_SAVE,

    /**
     * Отменил изменения из попапа
     */
    @eb.c_2("update_popup_cancel")
    UPDATE_POPUP_CANCEL,

    /**
     * Нажал на замочек лучших друзей
     */
    @eb.c_2("click_to_lock_best_friends")
    CLICK_TO_LOCK_BEST_FRIENDS,

    /**
     * Нажал на замочек друзей
     */
    @eb.c_2("click_to_lock_friends")
    CLICK_TO_LOCK_FRIENDS,

    /**
     * Создал запись из попапа для лучших друзей
     */
    @eb.c_2("create_post_from_popup_best")
    CREATE_POST_FROM_POPUP_BEST,

    /**
     * Создал запись из попапа для друзей
     */
    @eb.c_2("create_post_from_popup_friends")
    CREATE_POST_FROM_POPUP_FRIENDS,

    /**
     * Перешёл к редактированию лучших друзей из попапа
     */
    @eb.c_2("edit_best_friends_from_popup")
    EDIT_BEST_FRIENDS_FROM_POPUP,

    /**
     * Запись распознана
     */
    @eb.c_2("post_recognized")
    POST_RECOGNIZED,

    /**
     * Нажал на кнопку "+"
     */
    @eb.c_2("click_to_plus")
    CLICK_TO_PLUS,

    /**
     * Нажал на кнопку "Галерея"
     */
    @eb.c_2("click_to_gallery")
    CLICK_TO_GALLERY,

    /**
     * Нажал на кнопку "История"
     */
    @eb.c_2("click_to_story")
    CLICK_TO_STORY,

    /**
     * Нажал на кнопку "Клип"
     */
    @eb.c_2("click_to_clip")
    CLICK_TO_CLIP,

    /**
     * Нажал на кнопку "Реклама"
     */
    @eb.c_2("click_to_ad")
    CLICK_TO_AD,

    /**
     * Нажал на кнопку "Текстовая трансляция"
     */
    @eb.c_2("click_to_textlive")
    CLICK_TO_TEXTLIVE,

    /**
     * Открыл постинг из плюса
     */
    @eb.c_2("open_posting_from_plus")
    OPEN_POSTING_FROM_PLUS,

    /**
     * Нажал на кнопку "Трансляция"
     */
    @eb.c_2("click_to_live")
    CLICK_TO_LIVE,

    /**
     * Закрыл постинг из плюса
     */
    @eb.c_2("close_posting_from_plus")
    CLOSE_POSTING_FROM_PLUS,

    /**
     * Нажал на кнопку "постеры"
     */
    @eb.c_2("click_to_poster")
    CLICK_TO_POSTER,
}
