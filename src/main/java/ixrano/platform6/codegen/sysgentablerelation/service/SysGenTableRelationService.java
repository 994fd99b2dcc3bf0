/*
 * Provides the service layer for table-relation records in the code generator: it wraps each DAO
 * call, writes system-log entries for queries, inserts, updates and deletes, and keeps dependent
 * column rows in step through the column service. Most public methods catch any exception, log it
 * and rethrow it as a DaoException carrying the original message. Writes stamp system fields
 * through PojoUtil before reaching the DAO. Updates and deletes first load the stored record
 * through findById, which also logs a query entry. A changed table name on update, and any
 * single-id delete, remove the column rows tied to that relation before the relation itself is
 * written.
 */
package ixrano.platform6.codegen.sysgentablerelation.service;

import ixrano.platform6.codegen.sysgentablecolumn.service.SysGenTableColumnService;
import ixrano.platform6.codegen.sysgentablerelation.dao.SysGenTableRelationDao;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysGenTableRelationService implements Serializable {
    /**
     * Shared by every method's catch block, so each failure is logged once here before it is
     * wrapped.
     */
    private static final Logger logger = LoggerFactory.getLogger(SysGenTableRelationService.class);

    private static final long serialVersionUID = 1L;

    /**
     * Runs all SQL for relation records. Each public method goes through it, directly or via
     * findById.
     */
    @Autowired
    private SysGenTableRelationDao sysGenTableRelationDao;

    /**
     * Used on update and delete to remove the column rows that belong to a relation id.
     */
    @Autowired
    private SysGenTableColumnService sysGenTableColumnService;
    /**
     * 分页查询
     *
     * @param queryReqBean 请求参数对象
     * @param orderBy      排序字段
     * @return
     * @throws Exception
     */
    public QueryRespBean<Map<String, Object>> searchSysGenTableByPage(QueryReqBean<SysGenTableRelationDTO> queryReqBean, String orderBy) throws Exception {
        // Pagination is registered before the DAO call so that the query run next is the one that
        // is paged. The page object from the DAO is placed as-is into the response.
        try {
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenTableRelationDTO searchParams = queryReqBean.getSearchParams();
            Page<Map<String, Object>> dataList = sysGenTableRelationDao.searchSysGenTableRelationByPage(searchParams, orderBy);
            QueryRespBean<Map<String, Object>> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenTableRelationByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 根据sysGenTableId查询SysGenTableRelation信息
     *
     * @param sysGenTableId
     * @return
     */
    public List<SysGenTableRelationDTO> searchBySysGenTableId(String sysGenTableId) throws Exception {
        try {
            // A null or empty id is refused before any query. The refusal is caught below and
            // reaches the caller as a DaoException with the same message.
            if(sysGenTableId == null || "".equals(sysGenTableId)){
                throw new Exception("sysGenTableId为空！");
            }
            List<SysGenTableRelationDTO> dataList = sysGenTableRelationDao.searchBySysGenTableId(sysGenTableId);
            return dataList;
        } catch (Exception e) {
            logger.error("searchBySysGenTableId出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 新增
     *
     * @param dto 新增数据
     * @return 0新增失败，其他为新增成功
     * @throws Exception
     */
    public int insertSysGenTableRelation(SysGenTableRelationDTO dto) throws Exception {
        try {
            // A fresh id from ComUtil always replaces any id the caller set, so the caller's value
            // is discarded.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert); // 设置系统字段（创建人，创建日期等）

            // The DAO's row count is returned unchanged. It is logged to the system log only after
            // the insert succeeds.
            int ret = sysGenTableRelationDao.insertSysGenTableRelation(dto);
            //日志记录
            if(dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            return ret;
        } catch (Exception e) {
            logger.error("insertSysGenTableRelation出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Every DTO gets a new id, system fields and a system-log insert entry before the single batch
     * call. Those log entries are written even if the batch insert then fails. A null list throws
     * NullPointerException from the loop, outside the try, so it is not wrapped in a DaoException.
     */
    public int insertSysGenTableRelationList(List<SysGenTableRelationDTO> dtoList) throws Exception {
        // 循环处理业务数据
        List<SysGenTableRelationDTO> beanList = new ArrayList<>();
        for (SysGenTableRelationDTO dto : dtoList) {
            String id = ComUtil.getId();
            dto.setId(id);
            // 设置系统字段（创建人，创建日期等）
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            //日志记录
            if(dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            beanList.add(dto);
        }
        try {
            // 批量新增
            return sysGenTableRelationDao.insertSysGenTableRelationList(beanList);
        } catch (Exception e) {
            logger.error("insertSysGenTableRelationList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 更新数据
     *
     * @param dto 更新信息修改
     * @return 0更新失败，其他为更新成功个数
     * @throws Exception
     */
    public int updateSysGenTableRelation(SysGenTableRelationDTO dto) throws Exception {
        // 根据id从数据库取出原来的记录
        SysGenTableRelationDTO old = findById(dto.getId());
        // A missing stored record means the id no longer exists. The update stops here before
        // anything is logged or written.
        if (old == null) {
            throw new DaoException("数据失效，请重新更新");
        }
        //日志记录
        if(old != null) {
            // The log receives the incoming values and the stored ones before either is changed by
            // the copy steps below.
            SysLogUtil.log4Update(dto, old);
        }
        // 设置系统字段（最后操作时间，最后操作人ID，最后操作模块段）
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        // The table-name check only runs when the incoming DTO carries a non-empty id.
        if(dto!=null&& !"".equals(dto.getId())&&dto.getId()!=null){
            // A changed table name clears the column rows keyed by the stored id. A null table name
            // keeps the stored one.
            if(dto.getTableName() != null && !dto.getTableName().equals(old.getTableName())){
                //表名变化时删除该关联下原有的列信息
                sysGenTableColumnService.deleteBySysGenTableRelationId(old.getId());
            }
        }

        // 将要修改的属性复制到原来的对象中
        PojoUtil.copyProperties(old, dto, true);
        // The merged stored object is what reaches the DAO. Copying it back into dto afterwards
        // lets the caller see the full merged record. The DAO's count is returned. Failures here
        // are not wrapped in a DaoException.
        int ret = sysGenTableRelationDao.updateSysGenTableRelationSensitive(old);
        // 将已经复制完成的数据复制到原来的对象中
        PojoUtil.copyProperties(dto, old, true);

        return ret;
    }

    public int updateSysGenTableRelationList(List<SysGenTableRelationDTO> dtoList) throws Exception {
        try {
            return sysGenTableRelationDao.updateSysGenTableRelationList(dtoList);
        } catch (Exception e) {
            logger.error("updateSysGenTableRelationList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除，同时删除其列信息
     *
     * @param id 删除的id
     * @return 0删除失败，其他为删除成功个数
     * @throws Exception
     */
    public int deleteById(String id) throws Exception {
        try {
            // StringUtils.isEmpty treats both null and "" as empty, so either is refused before
            // any lookup.
            if (StringUtils.isEmpty(id)) {
                throw new Exception("id为空！");
            }
            // The record is loaded only to log the delete. A missing record is not an error, and
            // the deletes below still run.
            SysGenTableRelationDTO obje = this.findById(id);
            if(obje != null) {
                SysLogUtil.log4Delete(obje);
            }
            // Column rows go first, then the relation row. The returned count covers only relation
            // rows, for example 1 when the id existed and 0 when it did not.
            sysGenTableColumnService.deleteBySysGenTableRelationId(id);
            return sysGenTableRelationDao.deleteSysGenTableRelationById(id);
        } catch (Exception e) {
            logger.error("deleteSysGenTableRelationById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 根据sysGenTableId删除SysGenTableRelation信息
     *
     * @param sysGenTableId
     * @return
     */
    public int deleteBySysGenTableId(String sysGenTableId) throws Exception {
        try {
            // Same empty check as deleteById. The DAO's count of relation rows removed for that
            // table is returned.
            if (StringUtils.isEmpty(sysGenTableId)) {
                throw new Exception("sysGenTableId为空！");
            }
            return sysGenTableRelationDao.deleteBySysGenTableId(sysGenTableId);
        } catch (Exception e) {
            logger.error("deleteBySysGenTableId：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除 多ID
     *
     * @param ids 删除实体的ID数组
     * @return
     * @throws Exception
     */
    public int deleteSysGenTableRelationByIds(String[] ids) throws Exception {
        // The result counts rows deleted. The first failing id throws and stops the loop after
        // earlier ids have been deleted. A null array throws NullPointerException.
        int result = 0;
        // For ids {"a","b"} where both exist, each deleteById returns 1, giving 2. An unknown id
        // adds 0.
        for(String id: ids){
            result += this.deleteById(id);
        }
        return result;
    }

    /**
     * 根据id查询
     *
     * @param id 查询id
     * @return
     */
    private SysGenTableRelationDTO findById(String id) throws Exception {
        try {
            // Also used by update and delete to load the stored record, so each of those calls
            // adds a query entry to the system log. A missing id returns null.
            SysGenTableRelationDTO dto = sysGenTableRelationDao.findSysGenTableRelationById(id);
            //日志记录
            if(dto != null) {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("findById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 主键查询.
     *
     * @param id 查询主键
     * @return 查询到的记录
     * @throws Exception
     */
    public SysGenTableRelationDTO querySysGenTableRelationByPrimaryKey(String id) throws Exception {
        try {
            // Same lookup and logging as findById, but public and with its own error message.
            SysGenTableRelationDTO dto = sysGenTableRelationDao.findSysGenTableRelationById(id);
            //日志记录
            if(dto != null) {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("querySysGenTableRelationByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 根据请求参数查询
     *
     * @param paramDTO 请求参数查询
     * @return
     * @throws Exception
     */
    public List<SysGenTableRelationDTO> searchSysGenTableRelation(SysGenTableRelationDTO paramDTO) throws Exception {
        try {
            // A null filter returns null, not an empty list, so callers must check for null. A
            // non-null filter is passed to the DAO unchanged.
            if(paramDTO == null) return null;
            List<SysGenTableRelationDTO> dataList = sysGenTableRelationDao.searchSysGenTableRelation(paramDTO);
            return dataList;
        } catch (Exception e) {
            logger.error("searchSysGenTableRelation出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

}
