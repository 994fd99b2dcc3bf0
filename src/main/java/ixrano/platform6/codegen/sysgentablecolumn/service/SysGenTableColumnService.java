/*
 * Manages code-generator column definitions. Stored column rows get paged and unpaged search,
 * insert, update and delete, with most single-row paths writing an audit entry through SysLogUtil.
 * It also builds default definitions from database column metadata and saves a client's edited
 * definitions back. getColumnListByTableId returns each table relation with its saved columns, or
 * with freshly derived columns carrying a "genTemp-" id prefix when none are saved yet.
 * batchInsertSysGenTableColumnList later receives the edited lists, updates each relation's tree
 * settings, and hands the columns to insertSysGenTableColumnList. That method inserts prefixed
 * rows as new and updates the rest. The class keeps no state beyond its injected DAOs and
 * services.
 */
package ixrano.platform6.codegen.sysgentablecolumn.service;

import ixrano.platform6.codegen.sysgendatabase.dto.SysGenColumntypeMappingDTO;
import ixrano.platform6.codegen.sysgendatabase.service.SysGenColumntypeMappingService;
import ixrano.platform6.codegen.sysgentablecolumn.dao.SysGenTableColumnDao;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablerelation.dao.SysGenTableRelationDao;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.sysgentablerelation.service.SysGenTableRelationService;
import ixrano.platform6.codegen.utils.PlatFormRequiredColumnConstant;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.mybatis.pagehelper.Page;
import ixrano.platform6.core.mybatis.pagehelper.PageHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
import org.springframework.util.ObjectUtils;

/**
 * Spring singleton bean; the injected collaborators are its only fields, so calls do not share
 * data between requests.
 */
@Service
public class SysGenTableColumnService implements Serializable {
    //日志记录
    private static final Logger logger = LoggerFactory.getLogger(SysGenTableColumnService.class);
    //实例版本UID
    private static final long serialVersionUID = 1L;
    //定义业务Dao层对象变量
    @Autowired
    private SysGenTableColumnDao sysGenTableColumnDao;

    /**
     * Supplies the relations of a generated table, which getColumnListByTableId walks one by one.
     */
    @Autowired
    private SysGenTableRelationService sysGenTableRelationService;

    /**
     * Provides two lookup maps: one keyed by database column type, used when deriving columns from
     * metadata, and one keyed by column Java type, used when saving edited columns.
     */
    @Autowired
    private SysGenColumntypeMappingService sysGenColumntypeMappingService;

    /**
     * Used directly by the batch save to load and fully rewrite each relation's control count and
     * tree column settings before its columns are stored.
     */
    @Autowired
    private SysGenTableRelationDao sysGenTableRelationDao;

    /**
     * 分页查询（AND查询）
     *
     * @param queryReqBean 查询对象
     * @param orderBy      排序字符串
     * @return 返回信息
     * @throws Exception 可能发生的异常
     */
    public QueryRespBean<SysGenTableColumnDTO> searchSysGenTableColumnByPage(QueryReqBean<SysGenTableColumnDTO> queryReqBean, String orderBy) throws Exception {
        try {
            // startPage binds paging to the next query run on this thread, so no other query may
            // run between it and the DAO call; the returned Page carries the rows of the requested
            // page.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenTableColumnDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.searchSysGenTableColumnByPage(searchParams, orderBy);
            QueryRespBean<SysGenTableColumnDTO> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenTableColumnByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 分页查询（OR查询）
     *
     * @param queryReqBean 查询对象
     * @param orderBy      排序字符串
     * @return 返回信息
     * @throws Exception 可能发生的异常
     */
    public QueryRespBean<SysGenTableColumnDTO> searchSysGenTableColumnByPageOr(QueryReqBean<SysGenTableColumnDTO> queryReqBean, String orderBy) throws Exception {
        try {
            // Same paging sequence as the AND search; only the DAO statement differs, combining
            // the search fields with OR instead of AND.
            PageHelper.startPage(queryReqBean.getPageParameter());
            SysGenTableColumnDTO searchParams = queryReqBean.getSearchParams();
            Page<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.searchSysGenTableColumnByPageOr(searchParams, orderBy);
            QueryRespBean<SysGenTableColumnDTO> queryRespBean = new QueryRespBean<>();
            queryRespBean.setResult(dataList);
            return queryRespBean;
        } catch (Exception e) {
            logger.error("searchSysGenTableColumnByPage出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 不分页查询
     *
     * @param queryReqBean 查询对象
     * @return 返回信息
     * @throws Exception 可能发生的异常
     */
    public List<SysGenTableColumnDTO> searchSysGenTableColumn(QueryReqBean<SysGenTableColumnDTO> queryReqBean) throws Exception {
        try {
            // No paging is started here, so the DAO returns every matching row; a failure is
            // logged and rethrown wrapped in DaoException.
            SysGenTableColumnDTO searchParams = queryReqBean.getSearchParams();
            List<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.searchSysGenTableColumn(searchParams);
            return dataList;
        } catch (Exception e) {
            logger.error("searchSysGenTableColumn出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 根据main表主键显示对象
     *
     * @param id
     * @return
     * @throws Exception
     */
    public SysGenTableColumnDTO querySysGenTableColumnByPrimaryKey(String id) throws Exception {
        try {
            // Public twin of findById: a found row is audited as a read, and a missing id returns
            // null without a log entry.
            SysGenTableColumnDTO dto = sysGenTableColumnDao.findSysGenTableColumnById(id);
            //写入情报日志，记入读取数据的log
            if (dto != null) {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("querySysGenTableColumnByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 创建新的对象
     *
     * @param dto 实体对象
     * @return 插入结果
     * @throws Exception 可能发生的异常
     */
    public String insertSysGenTableColumn(SysGenTableColumnDTO dto) throws Exception {
        try {
            // A fresh id from ComUtil overwrites any id the caller set, and that new id is what
            // the method returns.
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            sysGenTableColumnDao.insertSysGenTableColumn(dto);
            //写入日志
            if (dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            return id;
        } catch (Exception e) {
            logger.error("insertSysGenTableColumn出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 创建一个或多个新的对象集合
     *
     * @param dtoList 已填好的实体对象集合
     * @return 插入记录数
     * @throws Exception 可能发生的异常
     */
    public int insertSysGenTableColumnList(List<SysGenTableColumnDTO> dtoList) throws Exception {
        // Ids, system properties and insert log entries are assigned for every element before the
        // single batch insert, so log entries already exist if the DAO call then fails. Exceptions
        // raised inside this loop are not wrapped in DaoException.
        List<SysGenTableColumnDTO> beanList = new ArrayList<SysGenTableColumnDTO>();
        for (SysGenTableColumnDTO dto : dtoList) {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            //写入日志
            if (dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            beanList.add(dto);
        }
        // The return value is whatever count the DAO's batch insert reports.
        try {
            return sysGenTableColumnDao.insertSysGenTableColumnList(beanList);
        } catch (Exception e) {
            logger.error("insertSysGenTableColumnList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 修改一个对象
     *
     * @param dto 已填好的实体对象
     * @return 更新记录数
     * @throws Exception 可能发生的异常
     */
    public int updateSysGenTableColumn(SysGenTableColumnDTO dto) throws Exception {
        //查找原有数据
        SysGenTableColumnDTO old = findById(dto.getId());
        // A missing row, for example one deleted by another user since it was loaded, fails the
        // update before anything is logged or written.
        if (old == null) {
            throw new DaoException("数据失效，请重新更新");
        }
        //写入日志
        if (old != null) {
            SysLogUtil.log4Update(dto, old);
        }
        // System update properties are stamped on dto first, so the copy step that follows carries
        // them along with the caller's values.
        PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
        //将原有的一些信息，可能前端没有的值，赋值给当前的值
        PojoUtil.copyProperties(old, dto, true);
        // The object written is old, as merged by the copy call, not dto; a zero count means the
        // row vanished between the read and the write and is reported with the same message as a
        // missing row.
        int ret = sysGenTableColumnDao.updateSysGenTableColumnAll(old);
        if (ret == 0) {
            throw new DaoException("数据失效，请重新更新");
        }
        return ret;
    }

    /**
     * 更新字段值不为null的字段
     *
     * @param dto 待更新的DTO对象，主键不能为null
     * @return 更新条数
     * @throws Exception 可能发生的异常
     */
    public int updateSysGenTableColumnSensitive(SysGenTableColumnDTO dto) throws Exception {
        try {
            //查找原有数据
            SysGenTableColumnDTO old = findById(dto.getId());
            // Same read, log, merge and write sequence as updateSysGenTableColumn, but the DAO
            // statement here writes only non-null fields. Any DaoException thrown inside,
            // including the not-found one, is caught and wrapped once more.
            if (old == null) {
                throw new DaoException("数据失效，请重新更新");
            }
            //写入日志
            if (old != null) {
                SysLogUtil.log4Update(dto, old);
            }
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            //将原有的一些信息，可能前端没有的值，赋值给当前的值
            PojoUtil.copyProperties(old, dto, true);
            int count = sysGenTableColumnDao.updateSysGenTableColumnSensitive(old);
            if (count == 0) {
                throw new DaoException("数据失效，请重新更新");
            }
            return count;
        } catch (Exception e) {
            logger.error("updateSysGenTableColumnSensitive出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 修改一个对象集合
     *
     * @param dtoList 已填好的DTO实体对象集合，主键不能为null
     * @return 更新记录数
     * @throws Exception 可能发生的异常
     */
    public int updateSysGenTableColumnList(List<SysGenTableColumnDTO> dtoList) throws Exception {
        try {
            // Passed straight to the DAO: no system properties are stamped, no existing rows are
            // read and no audit entries are written for these rows.
            return sysGenTableColumnDao.updateSysGenTableColumnList(dtoList);
        } catch (Exception e) {
            logger.error("updateSysGenTableColumnList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除一个对象.
     *
     * @param id 待删除的对象主键
     * @return 删除记录数
     * @throws Exception 可能发生的异常
     */
    public int deleteSysGenTableColumnById(String id) throws Exception {
        // Rejects null and "" with a plain Exception before the try block, so this case is not
        // wrapped in DaoException; deleteSysGenTableColumnByIds relies on it to stop at an empty
        // id.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            SysGenTableColumnDTO obje = findById(id);
            //写入删除前的日志
            if (obje != null) {
                SysLogUtil.log4Delete(obje);
            }
            // Returns the DAO's count, which is expected to be 0 when the id no longer exists; in
            // that case no delete log is written, because findById returned null.
            return sysGenTableColumnDao.deleteSysGenTableColumnById(id);
        } catch (Exception e) {
            logger.error("deleteSysGenTableColumnById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 删除一个或者多个对象
     *
     * @param ids 带删除的对象主键数组
     * @return 删除记录数
     * @throws Exception 可能发生的异常
     */
    public int deleteSysGenTableColumnByIds(String[] ids) throws Exception {
        int result = 0;
        for (String id : ids) {
            // Deleting one id at a time writes a delete log for each row. The result counts rows
            // actually removed. An empty id stops the loop at that point.
            result += deleteSysGenTableColumnById(id);
        }
        return result;
    }

    /**
     * 根据ID删除多个对象
     *
     * @param idList 待删除的对象的主键列表
     * @return 删除记录数
     * @throws Exception 可能发生的异常
     */
    public int deleteSysGenTableColumnList(List<String> idList) throws Exception {
        try {
            // Bulk delete by id list in one DAO call, without per-row delete logs.
            return sysGenTableColumnDao.deleteSysGenTableColumnList(idList);
        } catch (Exception e) {
            logger.error("deleteSysGenTableColumnList出错：", e);
            // Unlike the other methods, the original exception is rethrown unwrapped.
            throw e;
        }
    }

    /**
     * 获取某个对象
     *
     * @param id
     * @return
     * @throws Exception
     */
    private SysGenTableColumnDTO findById(String id) throws Exception {
        try {
            // Shared lookup for the update and delete paths; every row found this way also
            // produces a query log entry, so an update logs both a read and an update.
            SysGenTableColumnDTO dto = sysGenTableColumnDao.findSysGenTableColumnById(id);
            //写入情报日志，记入读取数据的log
            if (dto != null) {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            logger.error("findById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Builds the editor's starting data for a generated table: one JSON array element per
     * relation, each holding its column list. Only relations found for the table are returned;
     * with none, the result is an empty array.
     */
    public JsonArray getColumnListByTableId(String tableId) throws Exception {
        JsonArray relationArray = new JsonArray();
        try {
            // Each relation's column list is looked up by both the table id and that relation's
            // id, so relations of the same table keep separate column sets.
            List<SysGenTableRelationDTO> sysGenTableRelationList = sysGenTableRelationService.searchBySysGenTableId(tableId);
            if (!CollectionUtils.isEmpty(sysGenTableRelationList)) {
                //已保存字段为空的，从数据库读取表的列信息
                for (SysGenTableRelationDTO sysGenTableRelation : sysGenTableRelationList) {
                    /*
                     * 查询当前表所有字段
                     */
                    SysGenTableColumnDTO sysGenTableColumnQuery = new SysGenTableColumnDTO();
                    sysGenTableColumnQuery.setSysGenTableId(tableId);
                    sysGenTableColumnQuery.setSysGenRelationTableId(sysGenTableRelation.getId());
                    List<SysGenTableColumnDTO> sysGenTableColumnDtoList = sysGenTableColumnDao.searchSysGenTableColumn(sysGenTableColumnQuery);
                    String tableName = sysGenTableRelation.getTableName();
                    // Saved columns take precedence; only a relation with no stored columns falls
                    // back to live database metadata.
                    if (sysGenTableColumnDtoList == null || sysGenTableColumnDtoList.size() == 0) {
                        // The name is upper-cased before the metadata query, and the derived
                        // columns are only attached to the relation, not stored, until the batch
                        // save inserts them.
                        List<Map<String, Object>> columnListMap = sysGenTableColumnDao.getColumnInfoByTableName(tableName.toUpperCase());
                        sysGenTableColumnDtoList = getColumnListByColumnMap(columnListMap, tableId, sysGenTableRelation.getId(), tableName);
                    }
                    // The list is attached to the relation DTO so the Gson serialisation below
                    // nests it inside each relation's JSON object.
                    sysGenTableRelation.setSysGenTableColumnDTOList(sysGenTableColumnDtoList);
                }
                // Serialisation happens only after every relation has its list, and only in the
                // non-empty branch, so an empty relation list returns the empty array created
                // above.
                relationArray = relationList2Json(sysGenTableRelationList);
            }
            return relationArray;
        } catch (Exception e) {
            logger.error("searchSysGenTableColumn出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * Converts metadata rows, keyed COLUMN_NAME, DATA_TYPE, COMMENTS, DATA_LENGTH, DATA_SCALE and
     * NULLABLE, into unsaved column definitions with generator defaults. An empty or null input
     * yields an empty list.
     */
    private List<SysGenTableColumnDTO> getColumnListByColumnMap(List<Map<String, Object>> columnListMap, String sysGenTableId, String sysGenRelationTableId, String tableName) throws Exception {
        List<SysGenTableColumnDTO> sysGenTableColumnDtoList = new ArrayList<SysGenTableColumnDTO>();
        if (!CollectionUtils.isEmpty(columnListMap)) {

            // Both maps are loaded once per call, outside the loop, and reused for every column.
            Map<String, String> platFormColumnMap = PlatFormRequiredColumnConstant.getRequiredColumnMap();
            Map<String, Object> mappingMap = sysGenColumntypeMappingService.getColumntypeMappingMap();
            for (Map<String, Object> columnMap : columnListMap) {
                // Missing metadata values become "", so later string checks never see null.
                String columnName = columnMap.get("COLUMN_NAME") == null ? "" : columnMap.get("COLUMN_NAME").toString();
                String dataType = columnMap.get("DATA_TYPE") == null ? "" : columnMap.get("DATA_TYPE").toString();
                // The label falls back to the column name itself when the column has no comment.
                String comments = columnMap.get("COMMENTS") == null ? columnName : columnMap.get("COMMENTS").toString();
                String dataLength = columnMap.get("DATA_LENGTH") == null ? "" : columnMap.get("DATA_LENGTH").toString();
                String dataScale = columnMap.get("DATA_SCALE") == null ? "" : columnMap.get("DATA_SCALE").toString();
                String nullable = columnMap.get("NULLABLE") == null ? "" : columnMap.get("NULLABLE").toString();
                // Only an exact "Y" gives formIsNull "false"; any other value, including a missing
                // one, gives "true". For example, NULLABLE "N" stores "true".
                if ("Y".equals(nullable)) {
                    nullable = "false";
                } else {
                    nullable = "true";
                }
                // The lookup key differs from the stored type only when a scale is present.
                // "TIMESTAMP(6)" with scale 6 looks up "TIMESTAMP", "NUMBER" with scale 2 looks up
                // "DECIMAL", and "VARCHAR2" with no scale looks up "VARCHAR2"; setColumnType still
                // stores the raw DATA_TYPE.
                String dataTypeSpecial = dataType;
                if (StringUtils.isNotEmpty(dataScale)) {
                    if (dataType.indexOf("TIMESTAMP") != -1) {
                        dataTypeSpecial = "TIMESTAMP";
                    } else {
                        dataTypeSpecial = "DECIMAL";
                    }
                }
                //根据dataType查字段映射表，获得详细信息
                Map<String, String> columnInfoMap = getColumnInfoByColumnType(platFormColumnMap, dataTypeSpecial, columnName, mappingMap);
                SysGenTableColumnDTO sysGenTableColumn = new SysGenTableColumnDTO();
                // The "genTemp-" prefix marks the row as not yet stored;
                // insertSysGenTableColumnList tests for it and insertSysGenTableColumnById strips
                // it before the insert.
                sysGenTableColumn.setId("genTemp-" + ComUtil.getId());
                sysGenTableColumn.setSysGenTableId(sysGenTableId);
                sysGenTableColumn.setSysGenRelationTableId(sysGenRelationTableId);
                sysGenTableColumn.setTableName(tableName);
                sysGenTableColumn.setColumnName(columnName);
                sysGenTableColumn.setColumnType(dataType);
                sysGenTableColumn.setColumnLabel(comments);
                sysGenTableColumn.setListQueryType(columnInfoMap.get("listQueryType"));
                sysGenTableColumn.setFormIsEdit(columnInfoMap.get("formIsEdit"));
                sysGenTableColumn.setFormIsNull(nullable);
                sysGenTableColumn.setFormShowType(columnInfoMap.get("formShowType"));
                sysGenTableColumn.setFormColumnCount("1");
                // formIsLog mirrors the nullable-derived value, so it is "true" exactly when
                // formIsNull is "true".
                sysGenTableColumn.setFormIsLog(nullable);//是否记录日志默认和是否必填相同
                sysGenTableColumn.setListIsQuery(columnInfoMap.get("listIsQuery"));
                sysGenTableColumn.setListIsShow(columnInfoMap.get("listIsShow"));
                sysGenTableColumn.setListAlignment(columnInfoMap.get("listAlignment"));
                sysGenTableColumn.setColumnLength(dataLength);
                sysGenTableColumn.setColumnPrecision(dataScale);
                sysGenTableColumn.setColumnJdbcType(columnInfoMap.get("jdbcType"));
                sysGenTableColumn.setColumnJavaType(columnInfoMap.get("javaType"));
                // realJavaType is set only when the type was found in the mapping map; otherwise
                // this stores null.
                sysGenTableColumn.setJavaType(columnInfoMap.get("realJavaType"));
                sysGenTableColumnDtoList.add(sysGenTableColumn);
            }
        }
        return sysGenTableColumnDtoList;
    }


    /**
     * Derives display and query defaults for one column from its type and name. Type keys go into
     * the map only when mappingMap is non-empty; the three visibility and edit flags are always
     * set.
     */
    private Map<String, String> getColumnInfoByColumnType(Map<String, String> platFormColumnMap, String columnType, String columnName, Map<String, Object> mappingMap) throws Exception {

        Map<String, String> columnInfoMap = new HashMap<String, String>();
        // With a null or empty mapping map, jdbcType, javaType and the layout keys stay unset, so
        // the caller's get calls return null for them.
        if (mappingMap != null && mappingMap.size() > 0) {
            SysGenColumntypeMappingDTO sysGenColumntypeMapping = (SysGenColumntypeMappingDTO) mappingMap.get(columnType);
            // An unmapped type falls back to string handling: VARCHAR/String, left aligned, LIKE
            // query, plain input.
            if (sysGenColumntypeMapping == null) {
                columnInfoMap.put("jdbcType", "VARCHAR");
                columnInfoMap.put("javaType", "String");
                columnInfoMap.put("listAlignment", "left");
                columnInfoMap.put("listQueryType", "like");
                columnInfoMap.put("formShowType", "input");
            } else {
                String javaType = sysGenColumntypeMapping.getColumnJavaType();
                columnInfoMap.put("jdbcType", sysGenColumntypeMapping.getColumnJdbcType());
                columnInfoMap.put("javaType", sysGenColumntypeMapping.getColumnJavaType());
                columnInfoMap.put("realJavaType", sysGenColumntypeMapping.getJavaType());
                // Layout is chosen by the mapped column Java type. Strings are left aligned and
                // queried with like. Long, Integer, Double and BigDecimal are right aligned with =
                // and a number input. Date and DateTime are centred with = and a date or timestamp
                // input. Any other type is handled like a string.
                if ("String".equals(javaType)) {
                    columnInfoMap.put("listAlignment", "left");
                    columnInfoMap.put("listQueryType", "like");
                    columnInfoMap.put("formShowType", "input");
                } else if ("Long".equals(javaType) || "Integer".equals(javaType) || "Double".equals(javaType) || "BigDecimal".equals(javaType)) {
                    columnInfoMap.put("listAlignment", "right");
                    columnInfoMap.put("listQueryType", "=");
                    columnInfoMap.put("formShowType", "number");
                } else if ("Date".equals(javaType)) {
                    columnInfoMap.put("listAlignment", "center");
                    columnInfoMap.put("listQueryType", "=");
                    columnInfoMap.put("formShowType", "date");
                } else if ("DateTime".equals(javaType)) {
                    columnInfoMap.put("listAlignment", "center");
                    columnInfoMap.put("listQueryType", "=");
                    columnInfoMap.put("formShowType", "timestamp");
                } else {
                    columnInfoMap.put("listAlignment", "left");
                    columnInfoMap.put("listQueryType", "like");
                    columnInfoMap.put("formShowType", "input");
                }
            }
        }
        //判断复制字段是否为平台字段，如果是，默认不为编辑属性和详情属性，列表属性中不查询，默认不使用
        if (PlatFormRequiredColumnConstant.getLikeByMap(platFormColumnMap, columnName.toUpperCase())) {
            columnInfoMap.put("listIsShow", "false");
            columnInfoMap.put("formIsEdit", "false");
            columnInfoMap.put("listIsQuery", "false");
        } else {
            columnInfoMap.put("listIsShow", "true");
            columnInfoMap.put("formIsEdit", "true");
            // Any other column is shown and editable; only a column named ID, in any case, is left
            // out of the query fields.
            if ("ID".equals(columnName.toUpperCase())) {
                columnInfoMap.put("listIsQuery", "false");
            } else {
                columnInfoMap.put("listIsQuery", "true");
            }
        }
        return columnInfoMap;
    }

    /**
     * Round-trips through a JSON string so the caller gets a Gson tree; the cast holds because a
     * list serialises to a JSON array.
     */
    public JsonArray columnList2Json(List<SysGenTableColumnDTO> columnList) {
        Gson gson = new Gson();
        String json = gson.toJson(columnList);
        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArr = (JsonArray) jsonParser.parse(json);
        return jsonArr;
    }

    /**
     * Same string round-trip as columnList2Json, applied to relations, so each relation's attached
     * column list is nested inside its object.
     */
    public JsonArray relationList2Json(List<SysGenTableRelationDTO> sysGenTableRelationList) {
        Gson gson = new Gson();
        String json = gson.toJson(sysGenTableRelationList);
        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArr = (JsonArray) jsonParser.parse(json);
        return jsonArr;

    }

    /**
     * jsonObject maps a table index to that table's column array; relationControlObj holds the
     * index-suffixed settings. For key "0", the control count is read from "0" and the relation id
     * from "relationId0", with the tree columns read the same way.
     */
    public void batchInsertSysGenTableColumnList(JsonObject jsonObject, JsonObject relationControlObj) throws Exception {
        // Passed to JsonHelper so date fields in the incoming column JSON are read in yyyy-MM-dd
        // form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This map is keyed by column Java type and is loaded once for all tables in the request.
        Map<String, Object> mappingMap = sysGenColumntypeMappingService.getColumnJavatypeMappingMap();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String key = entry.getKey();//tableIndex
            // getAsString fails if a key is absent or not a primitive. The control count must also
            // parse as a long further down.
            String relationControlCount = ObjectUtils.getDisplayString(relationControlObj.get(key).getAsString());
            String relationId = ObjectUtils.getDisplayString(relationControlObj.get("relationId" + key).getAsString());
            ObjectUtils.getDisplayString(relationControlObj.get("sysGenTableId" + key).getAsString());
            String treePkColumn = ObjectUtils.getDisplayString(relationControlObj.get("treePkColumn" + key).getAsString());
            String treeLinkColumn = ObjectUtils.getDisplayString(relationControlObj.get("treeLinkColumn" + key).getAsString());
            String treeShowColumn = ObjectUtils.getDisplayString(relationControlObj.get("treeShowColumn" + key).getAsString());
            SysGenTableRelationDTO sysGenTableRelation = sysGenTableRelationDao.findSysGenTableRelationById(relationId);
            if (sysGenTableRelation == null) {
                throw new DaoException("表关系定义信息未找到，保存失败");
            }
            //赋值树型类型
            sysGenTableRelation.setControlCount(Long.parseLong(relationControlCount));
            sysGenTableRelation.setTreePkColumn(treePkColumn);
            sysGenTableRelation.setTreeLinkColumn(treeLinkColumn);
            sysGenTableRelation.setTreeShowColumn(treeShowColumn);
            // The relation row is fully rewritten with the new control count and tree settings
            // before any of its columns are saved, so a column failure leaves the relation update
            // already issued.
            sysGenTableRelationDao.updateSysGenTableRelationAll(sysGenTableRelation);
            String value = entry.getValue().toString();
            // The anonymous TypeReference keeps the generic element type, so the array is read
            // into SysGenTableColumnDTO objects rather than maps.
            List<SysGenTableColumnDTO> list = JsonHelper.getInstance().readValue(value, dateFormat, new TypeReference<List<SysGenTableColumnDTO>>() {
            });
            insertSysGenTableColumnList(list, mappingMap);
        }

    }

    /**
     * Saves one relation's edited columns in list order. Each element's columnJavaType must be a
     * key of mappingMap, because its entry is dereferenced without a check.
     */
    public void insertSysGenTableColumnList(List<SysGenTableColumnDTO> dtos, Map<String, Object> mappingMap) throws Exception {
        // Order numbers restart at 1 for every call, so each relation's columns are numbered 1, 2,
        // 3 in the order received.
        long index = 1L;
        for (SysGenTableColumnDTO dto : dtos) {
            // Looks up the column's Java type in the map and copies the mapping's special javaType
            // onto the DTO.
            SysGenColumntypeMappingDTO sysGenColumntypeMapping = (SysGenColumntypeMappingDTO) mappingMap.get(dto.getColumnJavaType());
            dto.setJavaType(sysGenColumntypeMapping.getJavaType());//存入特殊javatype
            dto.setColumnOrderNo(index);
            // A "genTemp-" id means the column came from metadata and was never stored, so it is
            // inserted; any other id goes through the full update, which throws if that row no
            // longer exists.
            if (dto.getId().indexOf("genTemp-") >= 0) {
                //虚拟表copy创建id，去掉genTemp
                insertSysGenTableColumnById(dto);
            } else {
                //编辑修改模式
                updateSysGenTableColumn(dto);
            }
            // The counter advances after each column, whether it was inserted or updated.
            index = index + 1;
        }
    }

    /**
     * Inserts a metadata-derived column while keeping the id generated for it on screen, minus the
     * prefix, rather than assigning a new one.
     */
    public String insertSysGenTableColumnById(SysGenTableColumnDTO dto) throws Exception {
        try {
            String id = dto.getId();
            // Removes exactly eight characters, the length of "genTemp-"; for example
            // "genTemp-abc" is stored as "abc".
            id = id.substring(8);
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            sysGenTableColumnDao.insertSysGenTableColumn(dto);
            //写入日志
            if (dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            return id;
        } catch (Exception e) {
            logger.error("insertSysGenTableColumn出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Thin DAO pass-through selecting columns by table id and relation id; errors are logged and
     * wrapped in DaoException.
     */
    public List<SysGenTableColumnDTO> getSysGenTableColumnList(String sysGenTableId, String sysGenTableRelationId) throws Exception {
        try {
            List<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.getSysGenTableColumnList(sysGenTableId, sysGenTableRelationId);
            return dataList;
        } catch (Exception e) {
            logger.error("getSysGenTableColumnList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * 简化用于编辑模式处理图片类型转组模式
     *
     * @param sysGenTableId
     * @param sysGenTableRelationId
     * @return
     * @throws Exception
     */
    public List<SysGenTableColumnDTO> getSysGenTableColumnDTOListFormEdit(String sysGenTableId, String sysGenTableRelationId) throws Exception {
        // Returns the DAO's edit-mode column list for the table and relation unchanged; errors are
        // logged and wrapped in DaoException.
        try {
            List<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.getSysGenTableColumnDTOListFormEdit(sysGenTableId, sysGenTableRelationId);
            return dataList;
        } catch (Exception e) {
            logger.error("getSysGenTableColumnList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Deletes a table's columns one at a time through deleteSysGenTableColumnById, so each row
     * gets its own delete log entry.
     */
    public int deleteBySysGenTableId(String sysGenTableId) throws Exception {
        if (StringUtils.isEmpty(sysGenTableId)) {
            throw new Exception("删除失败！传入的参数代码生成表ID为null");
        }
        int result = 0;
        // A null result from the DAO is treated as an empty list by the loop condition, and the
        // method then returns 0.
        List<SysGenTableColumnDTO> list = sysGenTableColumnDao.findBySysGenTableId(sysGenTableId);
        for (int i = 0; list != null && i < list.size(); i++) {
            deleteSysGenTableColumnById(list.get(i).getId());
            // The count advances once per listed row, not by the DAO's returned delete count.
            result++;
        }
        return result;
    }

    /**
     * Unlike deleteBySysGenTableId, this removes a relation's columns in one DAO statement with no
     * per-row delete logs, returning the DAO's count.
     */
    public int deleteBySysGenTableRelationId(String sysGenTableRelationId) throws Exception {
        if (StringUtils.isEmpty(sysGenTableRelationId)) {
            throw new Exception("删除失败！传入的参数关系表ID为null");
        }
        int result = sysGenTableColumnDao.deleteBySysGenTableRelationId(sysGenTableRelationId);
        return result;
    }

    /**
     * Answers whether the DAO finds any columns for the table and relation, as the strings "true"
     * or "false" rather than a boolean.
     */
    public String getSysGenTableColumnListForConvert(String sysGenTableId, String sysGenTableRelationId) throws Exception {
        try {
            List<SysGenTableColumnDTO> dataList = sysGenTableColumnDao.getSysGenTableColumnListForConvert(sysGenTableId, sysGenTableRelationId);
            // A null list and an empty list both give "false".
            if (dataList == null || dataList.size() <= 0) {
                return "false";
            } else {
                return "true";
            }
        } catch (Exception e) {
            logger.error("getSysGenTableColumnListForConvert出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }
}
