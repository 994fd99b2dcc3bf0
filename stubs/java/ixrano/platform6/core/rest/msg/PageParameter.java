// Stand-in for the platform's PageParameter (platform code outside this module).
package ixrano.platform6.core.rest.msg;

import java.io.Serializable;

/**
 * The page asked for (page, rows: bound from the request) and the counts of the answer.
 */
public class PageParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private int page = 1;

    private int rows = 10;

    private long totalCount;

    private int totalPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
