/*
 * Reads the paging numbers from a list response's meta.pagination object, with defaults that
 * describe one page when the block or a key is missing.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

/**
 * The paging of a list response, from meta.pagination.
 */
public class Pagination {

    private int total;
    private int count;
    private int perPage;
    private int currentPage;
    private int totalPages;

    public static Pagination parse(JSONObject body) {
        Pagination pagination = new Pagination();
        JSONObject meta = body.optJSONObject("meta");
        JSONObject json = meta != null ? meta.optJSONObject("pagination") : null;
        if (json != null) {
            // For {"total":45,"per_page":20,"current_page":2,"total_pages":3} this gives page 2 of
            // 3; a missing count reads as 0 and missing page numbers as 1.
            pagination.total = json.optInt("total");
            pagination.count = json.optInt("count");
            pagination.perPage = json.optInt("per_page");
            pagination.currentPage = json.optInt("current_page", 1);
            pagination.totalPages = json.optInt("total_pages", 1);
        } else {
            // Without meta or pagination, total, count and perPage stay 0 and the response counts
            // as a single first page.
            pagination.currentPage = 1;
            pagination.totalPages = 1;
        }
        return pagination;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
