/*
 * Mutable paging state for a list: loading and more-available flags, total, limit, offset, cursor
 * and a CountDownTimerCore field.
 */
package com.bellalor.core.data.local;

import com.bellalor.core.util.CountDownTimerCore;

public class PagedListState implements LocalRecord {
    public boolean isLoading;
    public boolean hasMore;

    public int total;
    public int limit;
    public int offset;
    public String cursor;
    public CountDownTimerCore location;
}
