package com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list of totalItems entries into pages of ITEMS_PER_PAGE. A page is given as the
 * ascending item indices it holds; a page past the end is empty.
 */
public class Pagination {

    private static final int ITEMS_PER_PAGE = 5;

    private final int totalItems;

    public Pagination(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Page 0 holds items 0 to 4, page 1 items 5 to 9, and so on; the last page may be shorter.
     */
    public List<Integer> generatePage(int page) {
        List<Integer> items = new ArrayList<>();
        int first = page * ITEMS_PER_PAGE;
        int last = Math.min(first + ITEMS_PER_PAGE, totalItems);
        for (int i = Math.max(first, 0); i < last; i++) {
            items.add(i);
        }
        return items;
    }
}
