/*
 * Manages code-generation table definitions and drives code generation and page preview from them.
 * CRUD methods go through SysGenTableDao, write a SysLogUtil entry per read or change, and wrap
 * failures in DaoException. Deleting a definition also removes its columns and relations.
 * saveTableAndRelationData stores a definition with its main relation and sub relations, then
 * deletes the listed sub relations. doGenCode and doPreviewPage load relations by table type and
 * attach each one's column lists and linked sub-table relations before handing them to
 * CodeGenerator, so the column and relation data must already be saved.
 */
package ixrano.platform6.codegen.sysgentable.service;

import ixrano.platform6.codegen.core.CodeGenerator;
import ixrano.platform6.codegen.sysgentable.dao.SysGenTableDao;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablecolumn.service.SysGenTableColumnService;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.sysgentablerelation.service.SysGenTableRelationService;
import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.PojoUtil;
import ixrano.platform6.core.exception.DaoException;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.modules.system.syslog.service.SysLogUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SysGenTableService implements Serializable {
    /**
     * Shared by every catch block; most of them also print the stack trace before logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(SysGenTableService.class);
    private static final long serialVersionUID = 1L;

    @Autowired
    private SysGenTableDao sysGenTableDao;
    @Autowired
    private SysGenTableRelationService sysGenTableRelationService;

    @Autowired
    private SysGenTableColumnService sysGenTableColumnService;

    /**
     * Only the search-params object of the request reaches the DAO. Any failure is logged and
     * rethrown wrapped in DaoException.
     */
    public List<SysGenTableDTO> searchSysGenTable(QueryReqBean<SysGenTableDTO> queryReqBean) throws Exception {
        try {
            SysGenTableDTO searchParams = queryReqBean.getSearchParams();
            List<SysGenTableDTO> dataList = sysGenTableDao.searchSysGenTable(searchParams);
            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("searchSysGenTable出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Returns null when no row has this id, and a query log entry is written only when a row is
     * found.
     */
    public SysGenTableDTO querySysGenTableByPrimaryKey(String id) throws Exception {
        try {
            SysGenTableDTO dto = sysGenTableDao.findSysGenTableById(id);
            if (dto != null) {
                SysLogUtil.log4Query(dto);
            }
            return dto;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("querySysGenTableByPrimaryKey出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * The id is generated here before system properties are stamped and the row inserted. The
     * returned id is what saveTableAndRelationData uses as sysGenTableId for the relations.
     */
    public String insertSysGenTable(SysGenTableDTO dto) throws Exception {
        try {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            sysGenTableDao.insertSysGenTable(dto);
            if (dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("insertSysGenTable出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Ids, system properties and insert log entries are applied to each item before the single
     * batch insert. Log entries are therefore written even if that insert fails. Only the batch
     * insert sits inside the try, so only its failure is wrapped in DaoException.
     */
    public int insertSysGenTableList(List<SysGenTableDTO> dtoList) throws Exception {
        List<SysGenTableDTO> beanList = new ArrayList<SysGenTableDTO>();
        for (SysGenTableDTO dto : dtoList) {
            String id = ComUtil.getId();
            dto.setId(id);
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.insert);
            if (dto != null) {
                SysLogUtil.log4Insert(dto);
            }
            beanList.add(dto);
        }
        try {
            return sysGenTableDao.insertSysGenTableList(beanList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("insertSysGenTableList出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Full update: reads the stored row, logs the change against it, stamps update properties and
     * merges dto with the stored record. It then writes every column from the merged object held
     * in old. A missing row or zero updated rows both raise DaoException, which the catch wraps
     * again.
     */
    public int updateSysGenTable(SysGenTableDTO dto) throws Exception {
        try {
            SysGenTableDTO old = findById(dto.getId());
            if (old == null) {
                throw new DaoException("数据失效，请重新更新");
            }
            if (old != null) {
                SysLogUtil.log4Update(dto, old);
            }
            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            // The object passed to the DAO is old, so whatever this merge leaves in old is what
            // gets written.
            PojoUtil.copyProperties(old, dto, true);
            int ret = sysGenTableDao.updateSysGenTableAll(old);
            if (ret == 0) {
                throw new DaoException("数据失效，请重新更新");
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("updateSysGenTable出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }

    /**
     * Like updateSysGenTable, but it validates the workspace path first and writes through the
     * DAO's sensitive update. It returns the DAO count without rejecting zero.
     */
    public int updateSysGenTableSensitive(SysGenTableDTO dto) throws Exception {
        try {
            SysGenTableDTO old = findById(dto.getId());
            if (old == null) {
                throw new DaoException("数据失效，请重新更新");
            }
            if (old != null) {
                SysLogUtil.log4Update(dto, old);
            }
            //判断磁盘是否存在
            if (!StringUtils.isEmpty(dto.getWorkspacePath())) {
                String path = dto.getWorkspacePath();
                //是linux操作系统
                String regLinux = "/.*";
                if (path.matches(regLinux)) {
                    //linux不需要判断
                } else {
                    //是windows操作系统, 判断是否有':'符号，前面是否为盘符
                    String regWin = "([a-zA-Z]+:).*";
                    Pattern p = Pattern.compile(regWin);
                    Matcher m = p.matcher(path);
                    if (!m.matches()) {
                        throw new Exception("工作空间路径" + dto.getWorkspacePath() + ", 路径有误，请重新选择！");
                    } else {
                        //是否有此盘符
                        File driver = new File(m.group(1));
                        if (!driver.exists()) {
                            throw new Exception("工作空间路径" + dto.getWorkspacePath() + ", 盘符不存在，请重新选择！");
                        }
                    }
                }
            }

            PojoUtil.setSysProperties(dto, PlatformConstant.OpType.update);
            PojoUtil.copyProperties(old, dto, true);
            // After the write, the same two objects are copied in the opposite direction to the
            // earlier merge.
            int count = sysGenTableDao.updateSysGenTableSensitive(old);
            PojoUtil.copyProperties(dto, old, true);
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("updateSysGenTableSensitive出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * Delete by primary key
     *
     * @param id 主键
     * @return deleteCount
     * @throws Exception
     */
    public int deleteSysGenTableById(String id) throws Exception {

        // This check runs before the try block, so a null or empty id raises a plain Exception,
        // not DaoException.
        if (StringUtils.isEmpty(id)) {
            throw new Exception("删除失败！传入的参数主键为null");
        }
        try {
            SysGenTableDTO obje = findById(id);
            if (obje == null) {
                throw new DaoException("删除失败！对象不存在");
            }
            // Columns and relations belonging to this definition are deleted before the definition
            // row itself.
            SysLogUtil.log4Delete(obje);
            sysGenTableColumnService.deleteBySysGenTableId(id);
            sysGenTableRelationService.deleteBySysGenTableId(id);
            int result = sysGenTableDao.deleteSysGenTableById(id);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("deleteSysGenTableById出错：", e);
            throw new DaoException(e.getMessage(), e);
        }
    }


    /**
     * Batch delete DO by PK
     *
     * @param ids ids
     * @return int result
     * @throws Exception Exception
     */
    public int deleteSysGenTableByIds(String[] ids) throws Exception {
        // Deletes one id at a time. The first failure propagates and the remaining ids are
        // skipped. The result counts ids processed, not rows reported by the DAO.
        int result = 0;
        for (String id : ids) {
            this.deleteSysGenTableById(id);
            result++;
        }
        return result;
    }


    /**
     * 获取当前系统下用户的所有表；
     *
     * @param filterTablePrefix 多个前缀以','分割；
     * @return
     * @throws Exception
     */
    public List<Map<String, String>> getUserTablesInfo(String filterTablePrefix) throws Exception {
        String schemaName = "";
        // The prefix list is uppercased and split on commas, e.g. "sys_,act_" becomes
        // ["SYS_","ACT_"]. A null argument throws NullPointerException.
        String[/*表前缀*/] filterTablePrefixArray = filterTablePrefix.toUpperCase().split(",");
        List<Map<String, String>> allTablesList = sysGenTableDao.getUserTablesInfo(schemaName);
        List<Map<String, String>> filterdTablesList = new ArrayList<>();
        for (int i = 0; (allTablesList != null && i < allTablesList.size()); i++) {
            Map<String, String> tbMap = allTablesList.get(i);
            String tableName = tbMap.get("TABLE_NAME");
            // One row without a TABLE_NAME aborts the whole listing.
            if (StringUtils.isEmpty(tableName)) {
                throw new Exception("");
            }
            boolean platformTbOrNot = false;
            for (String prefixStr : filterTablePrefixArray) {
                // Both sides are trimmed and uppercased, so "sys_user " matches prefix "SYS_" and
                // is excluded from the result.
                if (tableName.trim().toUpperCase().startsWith(prefixStr.trim())) {
                    platformTbOrNot = true;
                    break;
                }
            }
            if (!platformTbOrNot) {
                //不为平台表则为业务系统自带表
                //备注部分为空则以实际表名表示。
                if (StringUtils.isEmpty(tbMap.get("TABLE_COMMENT"))) {
                    tbMap.put("TABLE_COMMENT", tbMap.get("TABLE_NAME"));
                }
                filterdTablesList.add(tbMap);
            }
        }
        return filterdTablesList;
    }

    /**
     * 获取当前系统下用户的表字段信息；
     *
     * @param tableName
     * @return
     */
    public List<Map<String, String>> getUserTableColumnsInfo(String tableName) {
        // Rewrites each column row in place. COLUMN_NAME is uppercased, and COMMENTS becomes
        // "NAME(comment)" or just "NAME". For example, "user_id" with comment "User" becomes
        // COLUMN_NAME "USER_ID" and COMMENTS "USER_ID(User)". A row with a null COLUMN_NAME throws
        // NullPointerException.
        String schemaName = "";
        List<Map<String, String>> result = sysGenTableDao.getUserTableColumnsInfo(schemaName, tableName);
        for (Map<String, String> map : result) {
            map.put("COLUMN_NAME", map.get("COLUMN_NAME").toUpperCase());
            if (StringUtils.isNotEmpty(map.get("COMMENTS"))) {
                map.put("COMMENTS", map.get("COLUMN_NAME").toUpperCase()
                        .concat("(".concat(map.get("COMMENTS")).concat(")")));
            } else {
                map.put("COMMENTS", map.get("COLUMN_NAME").toUpperCase());
            }
        }
        return result;
    }

    /**
     * Same lookup and query logging as querySysGenTableByPrimaryKey, without printing the stack
     * trace. Used by the update and delete methods to fetch the stored row.
     */
    private SysGenTableDTO findById(String id) throws Exception {
        try {

            SysGenTableDTO dto = sysGenTableDao.findSysGenTableById(id);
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
     * 保存数据信息；
     *
     * @param sysGenTableDTO
     * @param sysGenTableRelationDTOMain
     * @param relationDTOList
     * @param subTableDeleteIds          要删除的从表信息的数据ID，多个以','分割；
     */
    public void saveTableAndRelationData(SysGenTableDTO sysGenTableDTO,
            SysGenTableRelationDTO sysGenTableRelationDTOMain,
            List<SysGenTableRelationDTO> relationDTOList,
            String subTableDeleteIds) throws Exception {

        try {
            // A null or empty id means a new definition. The definition is inserted first so its
            // generated id can be stamped on the main relation and then on every sub relation
            // before each is inserted.
            if (sysGenTableDTO.getId() == null || "".equals(sysGenTableDTO.getId())) {
                String sysGenTableId = insertSysGenTable(sysGenTableDTO);

                sysGenTableRelationDTOMain.setSysGenTableId(sysGenTableId);
                sysGenTableRelationService.insertSysGenTableRelation(sysGenTableRelationDTOMain);


                if (!CollectionUtils.isEmpty(relationDTOList)) {
                    for (SysGenTableRelationDTO sysGenTableRelationDTO : relationDTOList) {
                        sysGenTableRelationDTO.setSysGenTableId(sysGenTableId);
                        // workflowSubmit is inherited from the main relation only when the main
                        // one has a value. mainFormLayout is always copied, even when null.
                        if (StringUtils.isNotEmpty(sysGenTableRelationDTOMain.getWorkflowSubmit())) {
                            sysGenTableRelationDTO.setWorkflowSubmit(sysGenTableRelationDTOMain.getWorkflowSubmit());
                        }
                        sysGenTableRelationDTO.setMainFormLayout(sysGenTableRelationDTOMain.getMainFormLayout());
                        sysGenTableRelationDTO.setSysGenTableId(sysGenTableId);
                        sysGenTableRelationService.insertSysGenTableRelation(sysGenTableRelationDTO);
                    }
                }
            } else {
                // Update path: the workspace-path check in updateSysGenTableSensitive can throw
                // before any relation is touched. The main relation is then updated, and sub
                // relations are inserted or updated one by one.
                updateSysGenTableSensitive(sysGenTableDTO);
                sysGenTableRelationService.updateSysGenTableRelation(sysGenTableRelationDTOMain);
                if (!CollectionUtils.isEmpty(relationDTOList)) {
                    updateSysGenTableRelations(sysGenTableRelationDTOMain, relationDTOList);
                }
            }
            // Runs after the save in both branches. For example, "a1,b2" calls deleteById("a1")
            // then deleteById("b2"). Entries are not trimmed, so "a1, b2" passes " b2".
            if (StringUtils.isNotEmpty(subTableDeleteIds)) {
                String[] relationIdArray = subTableDeleteIds.split(",");
                for (int i = 0; i < relationIdArray.length; i++) {
                    sysGenTableRelationService.deleteById(relationIdArray[i]);
                }
            }
        } catch (Exception e) {
            // The original exception is rethrown as is, not wrapped in DaoException.
            e.printStackTrace();
            logger.error("保存数据失败, " + e.getMessage());
            throw e;
        }

    }

    /**
     * Sub relations take workflowSubmit and mainFormLayout from the main relation as on insert.
     * One with an empty id is inserted under the main relation's sysGenTableId, so the main DTO
     * must carry that id here. All others are updated.
     */
    private void updateSysGenTableRelations(SysGenTableRelationDTO sysGenTableRelationDTOMain,
            List<SysGenTableRelationDTO> subTableRelationList) throws Exception {
        for (SysGenTableRelationDTO dto : subTableRelationList) {
            if (StringUtils.isNotEmpty(sysGenTableRelationDTOMain.getWorkflowSubmit())) {
                dto.setWorkflowSubmit(sysGenTableRelationDTOMain.getWorkflowSubmit());
            }
            dto.setMainFormLayout(sysGenTableRelationDTOMain.getMainFormLayout());
            if (StringUtils.isEmpty(dto.getId())) {
                dto.setSysGenTableId(sysGenTableRelationDTOMain.getSysGenTableId());
                sysGenTableRelationService.insertSysGenTableRelation(dto);
            } else {
                sysGenTableRelationService.updateSysGenTableRelation(dto);
            }
        }

    }

    /**
     * 执行生成代码，参数为业务表定义配置的ID；
     *
     * @param sysGenTableId
     * @throws Exception
     */
    public void doGenCode(String sysGenTableId) throws Exception {
        // The same paramDTO is reused: MAIN relations first, then SUB with only tableType changed.
        // A template code starting with "single" means only the main module is generated.
        SysGenTableDTO genTableDTO = sysGenTableDao.findSysGenTableById(sysGenTableId);
        SysGenTableRelationDTO paramDTO = new SysGenTableRelationDTO();
        paramDTO.setSysGenTableId(sysGenTableId);
        paramDTO.setTableType("MAIN");
        //生成主表模块代码；
        genCodeMain(genTableDTO, paramDTO);
        if (!genTableDTO.getTemplateCode().startsWith("single")) {
            //单表结构生成主表代码；普通结构则需要生成从表代码；
            paramDTO.setTableType("SUB");
            genCodeSub(genTableDTO, paramDTO);
        }


    }

    /**
     * 生成主表模块代码；
     *
     * @param genTableDTO
     * @param paramDTO
     * @throws Exception
     */
    private void genCodeMain(SysGenTableDTO genTableDTO, SysGenTableRelationDTO paramDTO) throws Exception {
        // Each MAIN relation gets its convert columns, full column list and form-edit columns. Its
        // base package is packagePath + "." + objectNameAllLowCase, e.g. "a.b.demo" and "order"
        // give "a.b.demo.order". Its linked sub-table relations are attached before CodeGenerator
        // runs.
        List<SysGenTableRelationDTO> genTableRelationList = sysGenTableRelationService.searchSysGenTableRelation(paramDTO);
        for (SysGenTableRelationDTO sysGenTableRelationDTO : genTableRelationList) {
            sysGenTableRelationDTO.setTableNeedConvert(sysGenTableColumnService.getSysGenTableColumnListForConvert(genTableDTO.getId(), sysGenTableRelationDTO.getId()));
            List<SysGenTableColumnDTO> genTableColumnList = sysGenTableColumnService.getSysGenTableColumnList(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEdit = sysGenTableColumnService.getSysGenTableColumnDTOListFormEdit(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            sysGenTableRelationDTO.setSysGenTableColumnDTOList(genTableColumnList);
            sysGenTableRelationDTO.setSysGenTableColumnDTOListFormEdit(sysGenTableColumnDTOListFormEdit);
            sysGenTableRelationDTO.setBasePackage(genTableDTO.getPackagePath().concat(".").concat(sysGenTableRelationDTO.getObjectNameAllLowCase()));
            this.buildSubTableRelationList(genTableDTO, sysGenTableRelationDTO, "generate");
            CodeGenerator.generateCode(genTableDTO, sysGenTableRelationDTO);
        }
    }


    /**
     * 生成从表模块代码；
     *
     * @param genTableDTO
     * @param paramDTO
     * @throws Exception
     */
    private void genCodeSub(SysGenTableDTO genTableDTO, SysGenTableRelationDTO paramDTO) throws Exception {
        // Same enrichment as genCodeMain, but no linked sub-table list is built, so each SUB
        // module is generated from its own columns only.
        List<SysGenTableRelationDTO> genTableRelationList = sysGenTableRelationService.searchSysGenTableRelation(paramDTO);
        for (SysGenTableRelationDTO sysGenTableRelationDTO : genTableRelationList) {
            sysGenTableRelationDTO.setTableNeedConvert(sysGenTableColumnService.getSysGenTableColumnListForConvert(genTableDTO.getId(), sysGenTableRelationDTO.getId()));
            List<SysGenTableColumnDTO> genTableColumnList = sysGenTableColumnService.getSysGenTableColumnList(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEdit = sysGenTableColumnService.getSysGenTableColumnDTOListFormEdit(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            sysGenTableRelationDTO.setSysGenTableColumnDTOList(genTableColumnList);
            sysGenTableRelationDTO.setSysGenTableColumnDTOListFormEdit(sysGenTableColumnDTOListFormEdit);
            sysGenTableRelationDTO.setBasePackage(genTableDTO.getPackagePath().concat(".").concat(sysGenTableRelationDTO.getObjectNameAllLowCase()));
            //构建界面模块所需信息
            CodeGenerator.generateCode(genTableDTO, sysGenTableRelationDTO);
        }
    }

    /**
     * 构建子（从）表的表名、类名等信息；
     *
     * @param genTableDTO
     * @param sysGenTableRelationDTO
     * @throws Exception
     */
    private void buildSubTableRelationList(SysGenTableDTO genTableDTO, SysGenTableRelationDTO sysGenTableRelationDTO, String type) throws Exception {
        // Finds relations in the same definition whose linkTable equals this relation's trimmed
        // table name. They are enriched with their columns and passed to buildSubInfo with the
        // mode. The list is set on the parent even when empty.
        SysGenTableRelationDTO subTableRelationParam = new SysGenTableRelationDTO();
        subTableRelationParam.setSysGenTableId(genTableDTO.getId());
        subTableRelationParam.setLinkTable(sysGenTableRelationDTO.getTableName().trim());
        List<SysGenTableRelationDTO> subGenTableRelationList = sysGenTableRelationService.searchSysGenTableRelation(subTableRelationParam);
        for (SysGenTableRelationDTO genTableRelationDTO : subGenTableRelationList) {
            genTableRelationDTO.setTableNeedConvert(sysGenTableColumnService.getSysGenTableColumnListForConvert(genTableDTO.getId(), genTableRelationDTO.getId()));
            List<SysGenTableColumnDTO> genTableColumnListSub = sysGenTableColumnService.getSysGenTableColumnList(genTableDTO.getId(), genTableRelationDTO.getId());
            List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEditSub = sysGenTableColumnService.getSysGenTableColumnDTOListFormEdit(genTableDTO.getId(), genTableRelationDTO.getId());
            genTableRelationDTO.setSysGenTableColumnDTOList(genTableColumnListSub);
            genTableRelationDTO.setSysGenTableColumnDTOListFormEdit(sysGenTableColumnDTOListFormEditSub);
            // In preview mode no base package is set for the sub relations.
            if (!"preview".equals(type)) {
                genTableRelationDTO.setBasePackage(genTableDTO.getPackagePath().concat(".").concat(genTableRelationDTO.getObjectNameAllLowCase()));
            }
            CodeGeneratorUtil.buildSubInfo(genTableDTO, genTableRelationDTO, type);
        }
        sysGenTableRelationDTO.setSubTableRelationList(subGenTableRelationList);
    }

    /**
     * 预览页面；输入参数为业务表定义配置ID；
     * tableType值为 MAIN，则预览主表模块的页面；
     * tableType值为 SUB，则预览从表模块的页面；
     *
     * @param sysGenTableId 业务表定义配置ID；
     * @param tableType     处理主表使用MAIN，处理子表使用SUB；
     * @param pageType      页面类型；
     * @return
     * @throws Exception
     */
    public String doPreviewPage(String sysGenTableId, String tableType, String pageType) throws Exception {
        SysGenTableDTO genTableDTO = sysGenTableDao.findSysGenTableById(sysGenTableId);
        SysGenTableRelationDTO paramDTO = new SysGenTableRelationDTO();
        paramDTO.setSysGenTableId(sysGenTableId);
        // Uppercased so that "main" or "sub" becomes the MAIN or SUB form used by doGenCode. A
        // null tableType throws NullPointerException.
        paramDTO.setTableType(tableType.toUpperCase());
        return previewCode(genTableDTO, paramDTO, pageType);
    }

    /**
     * 预览页面；
     *
     * @param genTableDTO
     * @param paramDTO
     * @param pageType
     * @return
     * @throws Exception
     */
    private String previewCode(SysGenTableDTO genTableDTO, SysGenTableRelationDTO paramDTO, String pageType) throws Exception {
        // Unlike generation, preview sets neither tableNeedConvert nor basePackage on these
        // relations. Every matching relation is enriched, but only the first one is rendered.
        List<SysGenTableRelationDTO> genTableRelationList = sysGenTableRelationService.searchSysGenTableRelation(paramDTO);
        for (SysGenTableRelationDTO sysGenTableRelationDTO : genTableRelationList) {
            List<SysGenTableColumnDTO> genTableColumnList = sysGenTableColumnService.getSysGenTableColumnList(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEdit = sysGenTableColumnService.getSysGenTableColumnDTOListFormEdit(genTableDTO.getId(), sysGenTableRelationDTO.getId());
            sysGenTableRelationDTO.setSysGenTableColumnDTOList(genTableColumnList);
            sysGenTableRelationDTO.setSysGenTableColumnDTOListFormEdit(sysGenTableColumnDTOListFormEdit);
            //查找子表从表der信息；
            this.buildSubTableRelationList(genTableDTO, sysGenTableRelationDTO, "preview");
        }
        // Checked after the loop, which does nothing on an empty list, so that get(0) below always
        // has an element.
        if (genTableRelationList.isEmpty()) {
            throw new DaoException("预览失败，未找到表关联信息");
        }
        //构建界面模块所需信息
        return CodeGenerator.previewCode(genTableDTO, genTableRelationList.get(0), pageType);
    }

}
