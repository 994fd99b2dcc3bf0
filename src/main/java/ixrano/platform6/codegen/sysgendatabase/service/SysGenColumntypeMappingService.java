/*
 * Wraps the mapping-table DAO with paging, id generation, system-property stamping and operation
 * logging through SysLogUtil. Single-row updates and deletes first reread the row through
 * findById, which also writes a query log, then write an update or delete log before calling the
 * DAO. Most methods catch any failure, log it and rethrow it as a DaoException carrying the same
 * message. The exceptions are let out as thrown in three places: the batch insert's preparation
 * loop, the empty-id check in delete-by-id, and deleteSysGenColumntypeMappingList. Two lookup maps
 * index the rows from getGenColumntypeMappingListByDb by database type or by Java type.
 */
package ixrano.platform6.codegen.sysgendatabase.service;

import ixrano.platform6.codegen.sysgendatabase.dao.SysGenColumntypeMappingDao;
import ixrano.platform6.codegen.sysgendatabase.dto.SysGenColumntypeMappingDTO;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据库字段类型和java类型mapping表服务类
 *
 */
@Service
public class SysGenColumntypeMappingService implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(SysGenColumntypeMappingService.class);

    private static final long serialVersionUID = 1L;

    /**
     * Injected by Spring; every table access in this class goes through this DAO.
     */
    @Autowired
    private SysGenColumntypeMappingDao sysGenColumntypeMappingDao;

    /**
     * 查询数据库字段类型和java类型mapping表分页
     *
     * @param queryReqBean 请求参数
     * @param orderBy 排序字段
     * @return QueryRespBean<SysGenColumntypeMappingDTO>
     */
    public QueryRespBean<SysGenColumntypeMappingDTO> searchSysGenColumntypeMappingByPage(QueryReqBean<SysGenColumntypeMappingDTO> queryReqBean,String orderBy) throws Exception{
        try {
            // Page parameters from the request are registered before the DAO query runs, and the
            // Page the DAO returns goes into the response as it is. searchParams and orderBy reach
            // the mapper as the bean and pOrderBy parameters.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenColumntypeMappingDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenColumntypeMappingDTO> dataList = sysGenColumntypeMappingDao.searchSysGenColumntypeMappingByPage(searchParams, orderBy);

            QueryRespBean<SysGenColumntypeMappingDTO> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenColumntypeMappingByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }
    
    /**
	 * 
	 * @Description 查询数据库字段类型和java类型mapping表分页(模糊匹配)
	 * @param queryReqBean
	 * @param orderBy
	 * @return QueryRespBean<SysGenColumntypeMappingDTO>
	 */
	public QueryRespBean<SysGenColumntypeMappingDTO> searchSysGenColumntypeMappingByPageOr(QueryReqBean<SysGenColumntypeMappingDTO> queryReqBean,String orderBy) throws Exception{
		try {
        	// Same flow as searchSysGenColumntypeMappingByPage, but it goes through the DAO's
        	// PageOr query, which is documented as fuzzy matching.
        	PageHelper.startPage(queryReqBean.getPageParameter());
        	SysGenColumntypeMappingDTO searchParams = queryReqBean.getSearchParams();
        	Page<SysGenColumntypeMappingDTO> dataList = sysGenColumntypeMappingDao.searchSysGenColumntypeMappingByPageOr(searchParams, orderBy);
       	   
            QueryRespBean<SysGenColumntypeMappingDTO> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenColumntypeMappingByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
	}
	
	/**
	 * 
	 * @Description 根据主键查询数据库字段类型和java类型mapping表
	 * @param id 主键id
	 * @return SysGenColumntypeMappingDTO
	 */
	public SysGenColumntypeMappingDTO querySysGenColumntypeMappingByPrimaryKey(String id) throws Exception{
        try {
        	SysGenColumntypeMappingDTO dto = sysGenColumntypeMappingDao.findSysGenColumntypeMappingById(id);
             // A query log is written only when the row exists; a missing id returns null with no
             // log and no error.
             if(dto != null){
                 SysLogUtil.log4Query(dto);
             }
             return dto;
        } catch (Exception e) {
            logger.error("querySysGenColumntypeMappingByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
	}

    /**
     * 
     * @Description 根据数据库定义表id查询数据库字段类型和java类型mapping表
     * @param pid 数据库定义表id
     * @return List<SysGenColumntypeMappingDTO>
     */
    public List<SysGenColumntypeMappingDTO> querySysGenColumntypeMappingByPid(String pid) throws Exception{
        try {
            // Returns the DAO list unchanged and writes no query log, unlike the single-row
            // lookup.
            List<SysGenColumntypeMappingDTO> dto = sysGenColumntypeMappingDao.findSysGenColumntypeMappingByPid(pid);
            return dto;
        } catch (Exception e) {
            logger.error("querySysGenColumntypeMappingByPid出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

	/**
	 * 
	 * @Description 添加数据库字段类型和java类型mapping表
	 * @param sysGenColumntypeMappingDTO
	 * @return String 新记录的主键id
	 */
    public String insertSysGenColumntypeMapping(SysGenColumntypeMappingDTO sysGenColumntypeMappingDTO) throws Exception {
        try {
            // The id is generated here rather than by the database. It is set before
            // setSysProperties and the insert, and the method returns this id rather than the
            // DAO's row count.
            String id = ComUtil.getId();
            sysGenColumntypeMappingDTO.setId(id);
            PojoUtil.setSysProperties(sysGenColumntypeMappingDTO, PlatformConstant.OpType.insert);
            sysGenColumntypeMappingDao.insertSysGenColumntypeMapping(sysGenColumntypeMappingDTO);
    		if(sysGenColumntypeMappingDTO != null){
    			SysLogUtil.log4Insert(sysGenColumntypeMappingDTO);
    		}
    		return id;
        } catch (Exception e) {
            logger.error("insertSysGenColumntypeMapping出错：", e);
            throw new DaoException(e.getMessage(), e);
        }

    }
	
	 /**
     * 
     * @Description 批量添加数据库字段类型和java类型mapping表
     * @param dtoList 
     * @return int
     */
    public int insertSysGenColumntypeMappingList(List<SysGenColumntypeMappingDTO> dtoList) throws Exception {
        // Preparation runs outside the try: each dto gets a fresh id, system properties and an
        // insert log before anything is written. One DAO call then inserts the whole list, and its
        // count is returned. An empty list still reaches the DAO as an empty list; a null list
        // throws NullPointerException from the loop, unwrapped.
        List<SysGenColumntypeMappingDTO> beanList = new ArrayList<>();
        for (SysGenColumntypeMappingDTO dto : dtoList) {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
    		if(dto != null){
    			SysLogUtil.log4Insert(dto);
    		}
            beanList.add(dto);
        }
        try {
            return sysGenColumntypeMappingDao.insertSysGenColumntypeMappingList(beanList);
        } catch (Exception e) {
            logger.error("insertSysGenColumntypeMappingList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

	/**
	 *
	 * @Description 根据ID修改数据库字段类型和java类型mapping表
	 * @param dto 原始值
	 * @return int
	 */
	public int updateSysGenColumntypeMapping(SysGenColumntypeMappingDTO dto) throws Exception {
        try {
            // The current row is reread by id, which writes a query log, so that a stale or
            // deleted id fails early with a DaoException. This DaoException and the one thrown for
            // a zero count are caught below and wrapped again in a DaoException with the same
            // message.
            SysGenColumntypeMappingDTO old = findById(dto.getId());
            if (old == null) {
                throw new DaoException("数据失效，请重新更新");
            }
            if(old != null){
                SysLogUtil.log4Update(dto,old);
            }
            // Order matters here. The update log receives dto and old before any changes; then dto
            // is stamped with update system properties and copyProperties is called with old and
            // dto. old, not dto, is what the DAO writes.
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = sysGenColumntypeMappingDao.updateSysGenColumntypeMappingAll(old);
            // Zero rows updated is treated the same as a missing row.
            if (count == 0) {
                throw new DaoException("数据失效，请重新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("updateSysGenColumntypeMapping出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
	}

	/**
	 * 
	 * @Description 根据ID修改数据库字段类型和java类型mapping表(敏感数据)
	 * @param dto 原始的数据
	 * @return int 
	 */
    public int updateSysGenColumntypeMappingSensitive(SysGenColumntypeMappingDTO dto) throws Exception {
        try {
            // Same steps as updateSysGenColumntypeMapping; only the DAO statement differs,
            // updateSysGenColumntypeMappingSensitive instead of the All variant.
            SysGenColumntypeMappingDTO old = findById(dto.getId());
            if (old == null) {
                throw new DaoException("数据失效，请重新更新");
            }
            if(old != null){
                SysLogUtil.log4Update(dto,old);
            }
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            int count = sysGenColumntypeMappingDao.updateSysGenColumntypeMappingSensitive(old);
            if (count == 0) {
                throw new DaoException("数据失效，请重新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("updateSysGenColumntypeMappingSensitive出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

	/**
	 * 
	 * @Description 批量更新数据库字段类型和java类型mapping表
	 * @param dtoList
	 * @return int
	 */
	public int updateSysGenColumntypeMappingList(List<SysGenColumntypeMappingDTO> dtoList) throws Exception {
        try {
            // Passes the list straight to the DAO: no system properties are stamped and no update
            // logs are written for these rows.
            return sysGenColumntypeMappingDao.updateSysGenColumntypeMappingList(dtoList);
        } catch (Exception e) {
            logger.error("updateSysGenColumntypeMappingList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
	}


	/**
	 * 
	 * @Description 根据主键删除数据库字段类型和java类型mapping表
	 * @param id 主键id
	 * @return int
	 */
    public int deleteSysGenColumntypeMappingById(String id) throws Exception {
        // StringUtils.isEmpty rejects both null and "" before any DAO call. This plain Exception
        // is thrown outside the try, so it is not wrapped in a DaoException.
        if(StringUtils.isEmpty(id)){
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
    		// The row is read first so the delete log holds its stored values. If the row is
    		// already gone, no log is written but the delete still runs and the DAO's count is
    		// returned.
    		SysGenColumntypeMappingDTO obje = findById(id);
    		if(obje != null){
    			SysLogUtil.log4Delete(obje);
    		}
    		return sysGenColumntypeMappingDao.deleteSysGenColumntypeMappingById(id);
        } catch (Exception e) {
            logger.error("deleteSysGenColumntypeMappingById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     *
     * @Description 按传入对象的主键删除数据库字段类型和java类型mapping表
     * @param dto
     * @return int
     */
        public int deleteSysGenColumntypeMapping(SysGenColumntypeMappingDTO dto) throws Exception {
        try {
            // Logs the dto as passed in, without rereading the row. A null dto skips the log and
            // then fails on dto.getId(), which the catch turns into a DaoException.
            if(dto != null){
                SysLogUtil.log4Delete(dto);
            }
            return sysGenColumntypeMappingDao.deleteSysGenColumntypeMappingById(dto.getId());
        } catch (Exception e) {
            logger.error("deleteSysGenColumntypeMapping出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * @param ids
     * @return 成功删除的数据条数
     * @throws Exception
     * 批量删除数据库字段类型和java类型mapping表
     */
    public int deleteSysGenColumntypeMappingByIds(String[] ids) throws Exception{
        // This counts rows actually deleted. With ids {"a","b"} where "b" has no row, it returns 1.
        // It stops at the first failing id, and ids before it have already been deleted.
        int result = 0;
        // Each id goes through deleteSysGenColumntypeMappingById, so every id gets its own lookup
        // and delete log. A null or empty id raises that method's plain Exception, and a null
        // array throws NullPointerException here.
        for (String id : ids) {
            result += deleteSysGenColumntypeMappingById(id);
        }
        return result;
    }
      /**
	 * 
	 * @Description 批量删除数据库字段类型和java类型mapping表
	 * @param idList
	 * @return int
	 */
	public int deleteSysGenColumntypeMappingList(List<String> idList) throws Exception {
		try {
			// Deletes all ids in one DAO call with no lookup or delete logs. Unlike the other
			// methods, it rethrows the caught exception as it is, not wrapped.
			return sysGenColumntypeMappingDao.deleteSysGenColumntypeMappingList(idList);
		} catch (Exception e) {
			logger.error("deleteSysGenColumntypeMappingList出错：", e);
			throw e;
		}
	}

    /**
     *
     * @Description 根据主键查询并记录查询日志
     * @param id
     * @return SysGenColumntypeMappingDTO
     */
    private SysGenColumntypeMappingDTO findById(String id) throws Exception {
        // Shared by the update and delete paths. Like querySysGenColumntypeMappingByPrimaryKey, it
        // writes a query log whenever the row exists, so each update also produces a query log
        // entry.
        try {
        	SysGenColumntypeMappingDTO dto = sysGenColumntypeMappingDao.findSysGenColumntypeMappingById(id);
            if(dto != null){
                SysLogUtil.log4Query(dto);
            }
        	return dto;
        } catch (Exception e) {
            logger.error("findById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     *
     * @Description 根据数据库信息查询数据库字段类型和java类型mapping
     * @return  List<SysGenColumntypeMappingDTO>
     */
        public List<SysGenColumntypeMappingDTO> getGenColumntypeMappingListByDb() throws Exception{
        try {
            // Takes no arguments, so which rows come back is decided by the DAO statement alone.
            // Both lookup maps below are built from this list.
            List<SysGenColumntypeMappingDTO> dto = sysGenColumntypeMappingDao.getGenColumntypeMappingListByDb();
            return dto;
        } catch (Exception e) {
            logger.error("querySysGenColumntypeMappingByPid出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     *
     * @Description 获取数据库的类型的key,dto为value的map
     * @return Map<String,Object>
     */
    public Map<String,Object> getColumntypeMappingMap() throws Exception{
        // Keys are columnDbType and each value is the whole dto. A null or empty list gives an
        // empty map. With duplicate types the later row wins: two rows of type varchar leave only
        // the second in the map.
        List<SysGenColumntypeMappingDTO> sysGenColumntypeMappingList = getGenColumntypeMappingListByDb();
        Map<String,Object> resultMap = new HashMap<>();
        if(!CollectionUtils.isEmpty(sysGenColumntypeMappingList)){
            for(SysGenColumntypeMappingDTO sysGenColumntypeMapping:sysGenColumntypeMappingList){
                resultMap.put(sysGenColumntypeMapping.getColumnDbType(),sysGenColumntypeMapping);
            }
        }
        return resultMap;
    }

    /**
     *
     * @Description 获取java的类型的key,dto为value的map
     * @return Map<String,Object>
     */
    public Map<String,Object> getColumnJavatypeMappingMap() throws Exception{
        // Same build, keyed by columnJavaType, where several database types can share one Java
        // type. For example, rows varchar→String then char→String leave a single String entry
        // holding the char row.
        List<SysGenColumntypeMappingDTO> sysGenColumntypeMappingList = getGenColumntypeMappingListByDb();
        Map<String,Object> resultMap = new HashMap<>();
        if(!CollectionUtils.isEmpty(sysGenColumntypeMappingList)){
            for(SysGenColumntypeMappingDTO sysGenColumntypeMapping:sysGenColumntypeMappingList){
                resultMap.put(sysGenColumntypeMapping.getColumnJavaType(),sysGenColumntypeMapping);
            }
        }
        return resultMap;
    }

}
