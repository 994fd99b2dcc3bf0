/*
 * Service for records handled by SysGenDatabaseDao: it runs paged and unpaged searches, key
 * lookups, inserts, updates and deletes, and records audit entries through SysLogUtil along the
 * way. Most DAO failures are logged and rethrown wrapped in DaoException. Single inserts and
 * updates stamp system properties through PojoUtil before writing. Single updates first reload the
 * stored record and treat a missing row or zero updated rows as stale data. Deleting by id first
 * removes the column type mapping children whose parent id matches, then the parent row.
 */
package ixrano.platform6.codegen.sysgendatabase.service;

import ixrano.platform6.codegen.sysgendatabase.dao.SysGenDatabaseDao;
import ixrano.platform6.codegen.sysgendatabase.dto.SysGenColumntypeMappingDTO;
import ixrano.platform6.codegen.sysgendatabase.dto.SysGenDatabaseDTO;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysGenDatabaseService implements Serializable {

    /**
     * Logger for this class
     */
    private static final Logger logger = LoggerFactory.getLogger(SysGenDatabaseService.class);

    private static final long serialVersionUID = 1L;

    @Autowired
    private SysGenDatabaseDao sysGenDatabaseDao;

    /**
     * Child service used only by deleteSysGenDatabaseById to find and remove the column type
     * mappings that belong to a record.
     */
    @Autowired
    private SysGenColumntypeMappingService sysGenColumntypeMappingServiceSub;


    /**
     * 分页查询
     *
     * @param queryReqBean 查询请求参数
     * @return 查询结果
     * @throws Exception
     */
    public QueryRespBean<SysGenDatabaseDTO> searchSysGenDatabaseByPage(QueryReqBean<SysGenDatabaseDTO> queryReqBean, String orderBy) throws Exception {
        try {
            // The page parameter from the request is set before the DAO query, which returns a
            // Page; keep this call directly ahead of that query.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenDatabaseDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenDatabaseDTO> dataList = sysGenDatabaseDao.searchSysGenDatabaseByPage(searchParams, orderBy);
            QueryRespBean<SysGenDatabaseDTO> queryRespBean = new QueryRespBean<>();
            // The Page from the DAO is placed as is into the response bean.
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenDatabaseByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    public QueryRespBean<SysGenDatabaseDTO> searchSysGenDatabaseByPageOr(QueryReqBean<SysGenDatabaseDTO> queryReqBean, String orderBy) throws Exception {
        try {
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenDatabaseDTO searchParams = queryReqBean.getSearchParams();
            // Same flow as searchSysGenDatabaseByPage; only the DAO query differs.
            Page<SysGenDatabaseDTO> dataList = sysGenDatabaseDao.searchSysGenDatabaseByPageOr(searchParams, orderBy);
            QueryRespBean<SysGenDatabaseDTO> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenDatabaseByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 查询满足条件的所有数据
     *
     * @param queryReqBean 查询请求参数
     * @return 查询结果
     * @throws Exception
     */
    public List<SysGenDatabaseDTO> searchSysGenDatabase(QueryReqBean<SysGenDatabaseDTO> queryReqBean) throws Exception {
        try {
            SysGenDatabaseDTO searchParams = queryReqBean.getSearchParams();
            // Unlike the paged searches, no page setup is done here, so every matching row comes
            // back.
            List<SysGenDatabaseDTO> dataList = sysGenDatabaseDao.searchSysGenDatabase(searchParams);
            return dataList;
        } catch (Exception e) {
            logger.error("searchSysGenDatabase出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 按主键查询数据
     *
     * @param id 主键
     * @return
     * @throws Exception
     */
    public SysGenDatabaseDTO querySysGenDatabaseByPrimaryKey(String id) throws Exception {
        try {
            SysGenDatabaseDTO dto = sysGenDatabaseDao.findSysGenDatabaseById(id);
            if (dto != null){
                // Audit logging happens only when a row was found; a missing id returns null and
                // logs nothing.
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("querySysGenDatabaseByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 添加单个数据
     *
     * @param dto
     * @return
     * @throws Exception
     */
    public String insertSysGenDatabase(SysGenDatabaseDTO dto) throws Exception {
        try {
            // The id is generated here, so any id already on the incoming DTO is overwritten, and
            // the same generated id is returned to the caller.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            // The DAO is called after the system properties for insert are set, so those fields
            // are part of the stored row.
            sysGenDatabaseDao.insertSysGenDatabase(dto);

            if (dto != null){
                SysLogUtil.log4Insert(dto);
            }
            return id;
        } catch (Exception e) {
            logger.error("insertSysGenDatabase出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 添加多个数据
     *
     * @param dtoList
     * @return
     * @throws Exception
     */
    public int insertSysGenDatabaseList(List<SysGenDatabaseDTO> dtoList) throws Exception {
        // Ids, system properties and audit entries are set for every DTO before the single DAO
        // call, so audit entries are written even if the batch insert later fails; an empty list
        // still reaches the DAO.
        List<SysGenDatabaseDTO> beanList = new ArrayList<>();
        for (SysGenDatabaseDTO dto : dtoList) {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);

            if (dto != null){
                SysLogUtil.log4Insert(dto);
            }

            beanList.add(dto);
        }
        // Only the DAO call is wrapped; errors in the loop above propagate without becoming
        // DaoException.
        try {
            return sysGenDatabaseDao.insertSysGenDatabaseList(beanList);
        } catch (Exception e) {
            logger.error("insertSysGenDatabaseList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 更新单个数据
     *
     * @param dto
     * @return
     * @throws Exception
     */
    public int updateSysGenDatabase(SysGenDatabaseDTO dto) throws Exception {
        // findById also writes a query audit entry, so each update logs a query and then an
        // update.
        SysGenDatabaseDTO old = findById(dto.getId());
        if (old == null) {
            throw new DaoException("数据失效，请重新更新");
        }
        if (old != null){
            SysLogUtil.log4Update(dto ,old);
        }
        // System properties are set on the incoming DTO before copyProperties, so they travel with
        // the other fields.
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // The reloaded record old, after copyProperties with dto, is the object written, not dto
        // itself.
        int count = sysGenDatabaseDao.updateSysGenDatabaseAll(old);
        // Zero updated rows means the row changed or vanished after it was read, and is reported
        // with the same stale data message as a missing record.
        if (count == 0){
            throw new DaoException("数据失效，请重新更新");
        }
        return count;
    }


    /**
     * 更新单个数据（非敏模式）
     *
     * @param dto
     * @return
     * @throws Exception
     */
    public int updateSysGenDatabaseSensitive(SysGenDatabaseDTO dto) throws Exception {
        SysGenDatabaseDTO old = findById(dto.getId());
        if (old == null) {
            throw new DaoException("数据失效，请重新更新");
        }
        if (old != null){
            SysLogUtil.log4Update(dto ,old);
        }
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // Same steps as updateSysGenDatabase except that the DAO's sensitive update statement
        // writes the record.
        int count = sysGenDatabaseDao.updateSysGenDatabaseSensitive(old);
        if (count == 0){
            throw new DaoException("数据失效，请重新更新");
        }
        return count;
    }


    /**
     * 批量更新数据
     *
     * @param dtoList
     * @return
     * @throws Exception
     */
    public int updateSysGenDatabaseList(List<SysGenDatabaseDTO> dtoList) throws Exception {
        try {
            // The list goes straight to the DAO: no system properties are set, no audit entries
            // are written and no prior read is done.
            return sysGenDatabaseDao.updateSysGenDatabaseList(dtoList);
        } catch (Exception e) {
            logger.error("updateSysGenDatabaseList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 按主键删除单个数据
     *
     * @param id 主键
     * @throws DaoException 删除失败
     * @throws Exception    传入的参数主键为null
     */
    public int deleteSysGenDatabaseById(String id) throws Exception {
        // A null or empty id is rejected with a plain Exception before the try block, so it is not
        // wrapped in DaoException.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            SysGenDatabaseDTO obje = findById(id);
            if (obje != null){
                // The delete audit entry is written before any row is removed; a missing record
                // skips logging but the deletes below still run.
                SysLogUtil.log4Delete(obje);
            }

            // Child mappings are deleted before the parent row.
            for (SysGenColumntypeMappingDTO sub : sysGenColumntypeMappingServiceSub.querySysGenColumntypeMappingByPid(id)) {
                //删除子对象
                sysGenColumntypeMappingServiceSub.deleteSysGenColumntypeMapping(sub);
            }
            // The returned count comes from the parent delete only, not from the child deletes.
            return sysGenDatabaseDao.deleteSysGenDatabaseById(id);
        } catch (Exception e) {
            logger.error("deleteSysGenDatabaseById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * 按主键删除多个数据
     *
     * @param ids 主键
     * @throws DaoException 删除失败
     */
    public int deleteSysGenDatabaseByIds(String[] ids) throws Exception {
        // An empty array returns 0; the first failing id throws and stops the loop, so later ids
        // are not processed and the running total is not returned.
        int result = 0;
        for (String id : ids) {
            // This counts the rows the DAO reports as deleted.
            result += deleteSysGenDatabaseById(id);
        }
        return result;
    }


    /**
     * 批量删除数据
     *
     * @param idList 主键List
     * @throws Exception
     */
    public int deleteSysGenDatabaseList(List<String> idList) throws Exception {
        try {
            // Goes directly to the DAO with no child cleanup and no audit logging, unlike
            // deleteSysGenDatabaseById.
            return sysGenDatabaseDao.deleteSysGenDatabaseList(idList);
        } catch (Exception e) {
            logger.error("deleteSysGenDatabaseList出错：", e);
            // The original exception is rethrown as is rather than wrapped in DaoException.
            throw e;
        }
    }


    /**
     * Private twin of querySysGenDatabaseByPrimaryKey used by the update and delete paths; it also
     * logs a query audit entry when the row exists.
     */
    private SysGenDatabaseDTO findById(String id) throws Exception {
        try {
            SysGenDatabaseDTO dto = sysGenDatabaseDao.findSysGenDatabaseById(id);
            if (dto != null){
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("findById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }



}
