/* Stand-in for the app's backend server (test-scope stub): the paging forms the app sends. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Page numbers (numbered from 0 or 1, depending on the caller) with a page size, or a "lastTime"
 * cursor (items strictly older than the last one the client holds) with a page size.
 */
public final class Paging {
    /** One page cut from a list, with the numbers the app's paged beans carry. */
    public static final class Page<T> {
        public final List<T> items;
        public final int page;
        public final int pageSize;
        public final int totalCount;

        Page(List<T> items, int page, int pageSize, int totalCount) {
            this.items = items;
            this.page = page;
            this.pageSize = pageSize;
            this.totalCount = totalCount;
        }

        public int pageCount() {
            return (totalCount + pageSize - 1) / pageSize;
        }
    }

    private Paging() {
    }

    /**
     * The page named by {@code pageKey} (first page = {@code firstPage}, default first page) of
     * {@code sizeKey} items (default {@code defaultSize}).
     */
    public static <T> Page<T> byPage(Params p, String pageKey, int firstPage, String sizeKey, int defaultSize,
                                     List<T> all) throws ApiError {
        int page = p.optInt(pageKey, firstPage);
        int size = size(p, sizeKey, defaultSize);
        if (page < firstPage) {
            throw ApiError.badInput("参数" + pageKey + "不能小于" + firstPage);
        }
        long from = (long) (page - firstPage) * size;
        return new Page<>(slice(all, from, size), page, size, all.size());
    }

    /**
     * Items of {@code newestFirst} (sorted newest first by {@code timeField}) older than the
     * {@code lastTime} parameter (all when it is absent), at most {@code sizeKey} of them.
     */
    public static List<JsonObject> afterTime(Params p, String lastTimeKey, String sizeKey, int defaultSize,
                                             List<JsonObject> newestFirst, String timeField) throws ApiError {
        int size = size(p, sizeKey, defaultSize);
        String lastTime = p.text(lastTimeKey);
        List<JsonObject> older = newestFirst;
        if (lastTime != null) {
            Times.parse(lastTime, lastTimeKey);
            older = new ArrayList<>();
            for (JsonObject o : newestFirst) {
                String t = Json.str(o, timeField);
                if (t != null && t.compareTo(lastTime) < 0) {
                    older.add(o);
                }
            }
        }
        return slice(older, 0, size);
    }

    private static int size(Params p, String sizeKey, int defaultSize) throws ApiError {
        int size = p.optInt(sizeKey, defaultSize);
        if (size <= 0 || size > 1000) {
            throw ApiError.badInput("参数" + sizeKey + "应在1到1000之间");
        }
        return size;
    }

    public static <T> List<T> slice(List<T> all, long from, int size) {
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
