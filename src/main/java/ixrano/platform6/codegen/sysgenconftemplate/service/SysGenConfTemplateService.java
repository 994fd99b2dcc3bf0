/*
 * Service layer for code-generation template records. It generates ids, fills system fields,
 * writes audit entries through SysLogUtil and delegates storage to the injected
 * SysGenConfTemplateDao. Most methods log a failure and rethrow it as a DaoException. Every write
 * path except delete ends by calling checkFiledTemplateDefault: single and batch insert, both
 * single updates, batch update and copy. That method finds a record whose templateDefault is "1"
 * and asks the DAO to reset the flag on the other records. Single updates read the stored row
 * first, merge the incoming values into it and write the merged object.
 */
package ixrano.platform6.codegen.sysgenconftemplate.service;

import ixrano.platform6.codegen.sysgenconftemplate.dao.SysGenConfTemplateDao;
import ixrano.platform6.codegen.sysgenconftemplate.dto.SysGenConfTemplateDTO;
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
public class SysGenConfTemplateService implements Serializable{
    private static final Logger logger = LoggerFactory.getLogger(SysGenConfTemplateService.class);

    private static final long serialVersionUID = 1L;

    @Autowired
    private SysGenConfTemplateDao sysGenConfTemplateDao;

    /**
     * 分页查询
     * 
     * @param queryReqBean
     * @param orderBy
     * @return QueryRespBean<SysGenConfTemplateDTO>
     * @exception Exception
     */
    public QueryRespBean<SysGenConfTemplateDTO> searchSysGenConfTemplateByPage(QueryReqBean<SysGenConfTemplateDTO> queryReqBean, String orderBy) throws Exception
    {
        try
        {
            // Paging parameters from the request are handed to PageHelper before the DAO query
            // runs, and the Page the DAO returns is placed unchanged into the response.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenConfTemplateDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenConfTemplateDTO> dataList = sysGenConfTemplateDao.searchSysGenConfTemplateByPage(searchParams, orderBy);
            QueryRespBean<SysGenConfTemplateDTO> queryRespBean = new QueryRespBean<SysGenConfTemplateDTO>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        }
        catch (Exception e)
        {
            // The original exception is logged and rethrown as a DaoException that carries its
            // message and cause; most methods below follow the same pattern.
            logger.error("searchSysGenConfTemplateByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }
    /**
     * 分页查询
     * @param queryReqBean
     * @param orderBy
     * @return QueryRespBean<SysGenConfTemplateDTO>
     * @exception Exception
     */
    public QueryRespBean<SysGenConfTemplateDTO> searchSysGenConfTemplateByPageOr(QueryReqBean<SysGenConfTemplateDTO> queryReqBean, String orderBy) throws Exception
    {
        try
        {
            // Same flow as searchSysGenConfTemplateByPage; the only difference is the DAO query it
            // calls.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenConfTemplateDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenConfTemplateDTO> dataList = sysGenConfTemplateDao.searchSysGenConfTemplateByPageOr(searchParams, orderBy);
            QueryRespBean<SysGenConfTemplateDTO> queryRespBean = new QueryRespBean<SysGenConfTemplateDTO>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        }
        catch (Exception e)
        {
            logger.error("searchSysGenConfTemplateByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 列表查询
     * 
     * @param queryReqBean
     * @return List<SysGenConfTemplateDTO>
     * @exception Exception
     */
    public List<SysGenConfTemplateDTO> searchSysGenConfTemplate(QueryReqBean<SysGenConfTemplateDTO> queryReqBean) throws Exception
    {
        try
        {
            // No paging is started in this method, so the DAO list query runs with only the search
            // bean as input.
            SysGenConfTemplateDTO searchParams = queryReqBean.getSearchParams();
            List<SysGenConfTemplateDTO> dataList = sysGenConfTemplateDao.searchSysGenConfTemplate(searchParams);
            return dataList;
        }
        catch (Exception e)
        {
            logger.error("searchSysGenConfTemplate出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 根据主键查询单个数据对象
     * 
     * @param id
     * @return SysGenConfTemplateDTO
     * @exception Exception
     */
    public SysGenConfTemplateDTO querySysGenConfTemplateByPrimaryKey(String id) throws Exception
    {
        try{
            // A missing record is returned as null without error, and the query audit entry is
            // written only when a record is found.
            SysGenConfTemplateDTO dto = sysGenConfTemplateDao.findSysGenConfTemplateById(id);
            if (dto != null)
            {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        }catch(Exception e){
            logger.error("querySysGenConfTemplateByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 查询所有配置信息
     * 
     * @return List<SysGenConfTemplateDTO>
     * @throws Exception
     */
    public List<SysGenConfTemplateDTO> searchSysGenConfTemplates() throws Exception
    {
        try
        {
            // Passing null as the search bean calls the DAO list query with no criteria.
            List<SysGenConfTemplateDTO> dtoList = sysGenConfTemplateDao.searchSysGenConfTemplate(null);
            return dtoList;
        }
        catch (Exception e)
        {
            logger.error("querySysGenConfTemplateByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }

    }
    /**
     * 保存单个数据对象 更新创建信息
     * 
     * @param dto
     * @return String
     * @exception Exception
     */
    public String insertSysGenConfTemplate(SysGenConfTemplateDTO dto) throws Exception
    {
        try{
            // The id is generated before system properties are filled and the row is inserted, so
            // any id the caller set is replaced, and the generated id is the one returned.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            sysGenConfTemplateDao.insertSysGenConfTemplate(dto);
            if (dto != null) {
                // The audit entry is written after the insert, and then the default check runs on
                // this record: if its templateDefault is "1", its id becomes the one excluded from
                // the DAO's reset of the other records.
                SysLogUtil.log4Insert(dto);
            }
            // 如果当前插入者所选为默认
            this.checkFiledTemplateDefault(dto);
            return id;
        }catch(Exception e){
            logger.error("insertSysGenConfTemplate出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 保存多个数据对象
     * 
     * @param dtoList
     * @return int
     * @exception Exception
     */
    public int insertSysGenConfTemplateList(List<SysGenConfTemplateDTO> dtoList) throws Exception
    {
        // Ids and system properties are assigned before the try block, so a failure while
        // preparing items is neither logged nor wrapped here; beanList holds the same objects as
        // dtoList.
        List<SysGenConfTemplateDTO> beanList = new ArrayList<SysGenConfTemplateDTO>();
        for (SysGenConfTemplateDTO dto : dtoList)
        {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            if (dto != null)
            {
                SysLogUtil.log4Insert(dto);
            }
            beanList.add(dto);
        }
        try
        {
            // After the batch insert, the default check keeps only the first item in the list that
            // has templateDefault "1".
            int ret = sysGenConfTemplateDao.insertSysGenConfTemplateList(beanList);
            // 如果存在默认为是，将其他的全部改为否
            this.checkFiledTemplateDefault(beanList);
            return ret;
        }
        catch (Exception e)
        {
            logger.error("insertSysGenConfTemplateList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }

    }

    /**
     * 更新单个数据对象
     * 
     * @param dto
     * @return int
     * @exception Exception
     */
    public int updateSysGenConfTemplate(SysGenConfTemplateDTO dto) throws Exception
    {
        // findById also writes a query audit entry, so an update logs a read of the stored row
        // before it logs the update.
        SysGenConfTemplateDTO old = this.findById(dto.getId());
        if (old == null)
        {
            // A missing row is treated as stale data and rejected before anything is written.
            throw new DaoException("数据失效，请重新更新");
        }
        if (old != null)
        {
            // The audit entry compares the incoming dto with the stored row before either object
            // is modified.
            SysLogUtil.log4Update(dto, old);
        }
        // System properties are set on the incoming dto, and then its values are copied onto old;
        // old is the object that is written, so the stored row is the merge of both.
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        PojoUtil.copyProperties(old, dto, true);
        // This method has no try block, so exceptions from the lookup, the logging or the DAO
        // reach the caller unwrapped and are not logged here.
        int ret = sysGenConfTemplateDao.updateSysGenConfTemplateAll(old);
        // Zero affected rows is reported as stale data, and the default check is then skipped.
        if (ret == 0)
        {
            throw new DaoException("数据失效，请重新更新");
        }
        // 如果当前更新者所选为默认
        this.checkFiledTemplateDefault(old);
        return ret;
    }

    /**
     * 更新单个数据对象敏感字段
     *
     * @param dto
     * @return int
     * @exception Exception
     */
    public int updateSysGenConfTemplateSensitive(SysGenConfTemplateDTO dto) throws Exception
    {
        try
        {
            // Follows the same read, log, merge and write sequence as updateSysGenConfTemplate but
            // writes through the DAO's sensitive update; a DaoException thrown inside the try is
            // caught below and wrapped in a second DaoException.
            SysGenConfTemplateDTO old = this.findById(dto.getId());
            if (old == null)
            {
                throw new DaoException("数据失效，请重新更新");
            }
            if (old != null)
            {
                SysLogUtil.log4Update(dto, old);
            }
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = sysGenConfTemplateDao.updateSysGenConfTemplateSensitive(old);
            if (count == 0)
            {
                throw new DaoException("数据失效，请重新更新");
            }
            // 如果当前更新者所选为默认
            this.checkFiledTemplateDefault(old);
            return count;
        }
        catch (Exception e)
        {
            logger.error("updateSysGenConfTemplateSensitive出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 更新多个数据对象
     * 
     * @param dtoList
     * @return int
     * @exception Exception
     */
    public int updateSysGenConfTemplateList(List<SysGenConfTemplateDTO> dtoList) throws Exception
    {
        try
        {
            // The list goes to the DAO as received, with no system properties, audit entries or
            // existence checks, unlike the single-record updates; the default check that follows
            // uses the first item flagged "1".
            int ret = sysGenConfTemplateDao.updateSysGenConfTemplateList(dtoList);
            this.checkFiledTemplateDefault(dtoList);
            return ret;
        }
        catch (Exception e)
        {
            logger.error("updateSysGenConfTemplateList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除单个数据对象
     * 
     * @param id
     * @return int
     * @exception Exception
     */
    public int deleteSysGenConfTemplateById(String id) throws Exception
    {
        // StringUtils.isEmpty is true for both null and "", so either value is rejected with a
        // plain Exception before the try block, and that Exception is not wrapped as a
        // DaoException.
        if (StringUtils.isEmpty(id))
        {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try
        {
            // The stored row is read first so the delete audit entry can record its contents; an
            // unknown id fails with an exception instead of deleting nothing.
            SysGenConfTemplateDTO obje = this.findById(id);
            if (obje == null)
            {
                throw new DaoException("删除失败！对象不存在");
            }
            SysLogUtil.log4Delete(obje);
            // Returns the affected-row count that the DAO reports.
            return sysGenConfTemplateDao.deleteSysGenConfTemplateById(id);
        }
        catch (Exception e)
        {
            logger.error("deleteSysGenConfTemplateById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除多个数据对象
     * 
     * @param ids
     * @return int
     * @exception Exception
     */
    public int deleteSysGenConfTemplateByIds(String[] ids) throws Exception
    {
        // result counts the ids processed, not the rows the DAO reports; the first failure
        // propagates and ends the loop, and a null array throws NullPointerException at the
        // for-each.
        int result = 0;
        for (String id : ids)
        {
            this.deleteSysGenConfTemplateById(id);
            result++;
        }
        return result;
    }

    /**
     * 复制保存数据对象 
     * 
     * @param ids
     * @return int
     */
    public int saveSysGenConfTemplateFromCopy(String[] ids)
    {
        int result = 0;
        // A null ids array is accepted here and yields 0 copies, unlike
        // deleteSysGenConfTemplateByIds.
        for (int i = 0; ids != null && i < ids.length; ++i)
        {
            String id = ids[i];
            // Reads directly from the DAO, so no query audit entry is written; with no try block,
            // a missing id throws a DaoException that stops the loop after the earlier copies have
            // been inserted.
            SysGenConfTemplateDTO dto = sysGenConfTemplateDao.findSysGenConfTemplateById(id);
            if (dto == null)
            {
                throw new DaoException("复制失败，对象不存在！");
            }
            // The loaded object is reused as the copy: a new id and insert-time system properties
            // replace the source's values.
            dto.setId(ComUtil.getId());
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            // 取出模板名称，修改为副本名称(原名称-副本)
            dto.setTemplateName(dto.getTemplateName().concat("-副本"));
            // A source named "Base" is saved as "Base-副本"; templateDefault is carried over
            // unchanged, so copying the default template hands the copy's id to the default check
            // that follows.
            sysGenConfTemplateDao.insertSysGenConfTemplate(dto);
            // 判断复制的是否为默认模板
            this.checkFiledTemplateDefault(dto);

            result++;
        }
        return result;
    }

    /**
     * 根据主键id查找模板
     *
     * @param id
     * @return SysGenConfTemplateDTO
     * @exception Exception
     */
    private SysGenConfTemplateDTO findById(String id) throws Exception
    {
        // Private lookup shared by both single updates and the single delete; like
        // querySysGenConfTemplateByPrimaryKey, it returns null when the record is absent and
        // writes a query entry only when one is found.
        try{
            SysGenConfTemplateDTO dto = sysGenConfTemplateDao.findSysGenConfTemplateById(id);
            if (dto != null)
            {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        }catch(Exception e){
            logger.error("findById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    
    /**
     * 验证确定有哪条记录是 模板是否默认是
     * 如果有 就将其他记录全部变为否
     * @param t
     */
    private <T> void checkFiledTemplateDefault(T t){
        // Accepts either one DTO or a list of DTOs; for any other type, or when no record is
        // flagged "1", recordId stays null and no DAO call is made.
        String recordId = null;
        if(t instanceof SysGenConfTemplateDTO){
            SysGenConfTemplateDTO dto = (SysGenConfTemplateDTO)t;
            if("1".equals(dto.getTemplateDefault())){
                recordId = dto.getId();
            }
        }
        if(t instanceof List){
            // The cast is unchecked, so the list must hold SysGenConfTemplateDTO items, or the
            // loop throws ClassCastException.
            List<SysGenConfTemplateDTO> dtoList = (List<SysGenConfTemplateDTO>)t;
            for(SysGenConfTemplateDTO dto : dtoList){
                if("1".equals(dto.getTemplateDefault())){
                    recordId = dto.getId();
                    // Only the first flagged item counts: if items B and C are both "1", B's id is
                    // chosen, and C is not the id excluded from the reset.
                    break;
                }
            }
        }

        try
        {
            // 如果找到默认为是的记录则将其他记录全部修改为否
            if(recordId != null){
                // resetTemplateDefaultExcept is described on the DAO as resetting the default flag
                // on every record except this id; its return value is ignored.
                sysGenConfTemplateDao.resetTemplateDefaultExcept(recordId);
            }
        }
        catch (Exception e)
        {
            logger.error("checkFiledTemplateDefault出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

}
