// Stand-in for the platform's QueryRespBean (platform code outside this module).
package ixrano.platform6.core.rest.msg;

import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.io.Serializable;

/**
 * The answer of a paged query: the rows of the page and its counts.
 */
public class QueryRespBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private PageParameter pageParameter = new PageParameter();

    private Page<T> result;

    public PageParameter getPageParameter() {
        return pageParameter;
    }

    public Page<T> getResult() {
        return result;
    }

    /**
     * Keeps the rows and copies the page's number, total and page count into the page parameter.
     */
    public void setResult(Page<T> result) {
        this.result = result;
        pageParameter.setPage(result.getPageNum());
        pageParameter.setRows(result.getPageSize());
        pageParameter.setTotalCount(result.getTotal());
        pageParameter.setTotalPage(result.getPages());
    }
}
