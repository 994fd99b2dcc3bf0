// Stand-in for the platform's Page (platform code outside this module).
package ixrano.platform6.core.mybatis.pagehelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows of one page with the page number, page size, total row count and page count.
 * MyBatis fills a DAO method declared to return Page through addAll; when the rows come from a
 * query that com.github.pagehelper paged, their counts are taken over, otherwise the rows are
 * one page of their own.
 */
public class Page<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    private int pageNum = 1;

    private int pageSize;

    private long total;

    private int pages;

    @Override
    public boolean addAll(Collection<? extends E> rows) {
        boolean changed = super.addAll(rows);
        if (rows instanceof com.github.pagehelper.Page) {
            com.github.pagehelper.Page<?> paged = (com.github.pagehelper.Page<?>) rows;
            pageNum = paged.getPageNum();
            pageSize = paged.getPageSize();
            total = paged.getTotal();
            pages = paged.getPages();
        } else {
            pageSize = size();
            total = size();
            pages = isEmpty() ? 0 : 1;
        }
        return changed;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
