// Stand-in for the platform's QueryReqBean (platform code outside this module).
package ixrano.platform6.core.rest.msg;

import java.io.Serializable;

/**
 * A query: the page asked for and the search parameters.
 */
public class QueryReqBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private PageParameter pageParameter = new PageParameter();

    private T searchParams;

    public PageParameter getPageParameter() {
        return pageParameter;
    }

    public void setPageParameter(PageParameter pageParameter) {
        this.pageParameter = pageParameter;
    }

    public T getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(T searchParams) {
        this.searchParams = searchParams;
    }
}
