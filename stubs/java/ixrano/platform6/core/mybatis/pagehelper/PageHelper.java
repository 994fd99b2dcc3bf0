// Stand-in for the platform's PageHelper (platform code outside this module).
package ixrano.platform6.core.mybatis.pagehelper;

import ixrano.platform6.core.rest.msg.PageParameter;

/**
 * Pages the next MyBatis query on this thread, handing on to com.github.pagehelper, whose
 * interceptor counts the rows and limits the query.
 */
public class PageHelper {

    public static void startPage(PageParameter pageParameter) {
        com.github.pagehelper.PageHelper.startPage(pageParameter.getPage(), pageParameter.getRows());
    }
}
