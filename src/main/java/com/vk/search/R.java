package com.vk.search;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class R {

    public static final class drawable {
        public static final int people_search_params_icon = com.bellalor.android.R.drawable.people_search_params_icon;
    }

    public static final class id {
        public static final int people_search_list = com.bellalor.android.R.id.people_search_list;
        public static final int people_search_params = com.bellalor.android.R.id.people_search_params;
        public static final int people_search_params_clear = com.bellalor.android.R.id.people_search_params_clear;
        public static final int people_search_params_text = com.bellalor.android.R.id.people_search_params_text;
        public static final int people_search_view = com.bellalor.android.R.id.people_search_view;
    }

    public static final class layout {
        public static final int people_search_fragment = com.bellalor.android.R.layout.people_search_fragment;
    }

    public static final class string {
        public static final int people_search_params_description = com.bellalor.android.R.string.people_search_params_description;
    }
}
