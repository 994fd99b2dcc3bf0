/*
 * Serves the pages and JSON endpoints of a code-generation wizard. The wizard lists database
 * tables and columns, stores a generation record with its main and sub table relations, and
 * derives a template code from the shape of those relations. It also computes menu and view paths,
 * runs or previews generation through SysGenTableService, deletes records, and looks up dictionary
 * data. Save endpoints decode JSON strings from request parameters with yyyy-MM-dd dates. Outcomes
 * go back under a "flag" key of success or failure, with "msg" or "error" text, and caught
 * exceptions are never rethrown.
 */
package ixrano.platform6.codegen.sysgentable.controller;

import ixrano.platform6.api.session.SessionHelper;
import ixrano.platform6.api.syslookup.dto.SysLookupSimpleVo;
import ixrano.platform6.api.syspermissionresource.permissionanalysis.core.support.LoaderConstant;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentable.service.SysGenTableService;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.sysgentablerelation.service.SysGenTableRelationService;
import ixrano.platform6.codegen.utils.CodeGenConstant;
import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * Prototype-scoped controller, so each injection gets a fresh instance. It keeps no request data
 * in fields, only the two injected services and a logger.
 */
@Controller
@Scope("prototype")
@RequestMapping("platform6/codegen/sysgentable/sysGenTableController")
public class SysGenTableController implements LoaderConstant {

    private static final Logger LOGGER = LoggerFactory.getLogger(SysGenTableController.class);

    /**
     * Owns the generation records and does listing, saving, generating, previewing and deleting.
     */
    @Autowired
    private SysGenTableService sysGenTableService;

    /**
     * Used only by getStepsData, to load the MAIN and SUB relation rows of a record.
     */
    @Autowired
    private SysGenTableRelationService sysGenTableRelationService;

    /**
     * 以json数组格式返回用户拥有者下的全部表信息（表名，表注释）
     * @return 表名数组
     */
    @RequestMapping("/operation/getUserTablesInfo")
    @ResponseBody
    public Map<String, Object> toGetUserTablesInfo(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Map<String, String>> userTablesInfo = null;

        try {
            // A missing filterTablePrefix becomes the empty string, which the service receives
            // unchanged.
            String filterTablePrefix = ServletRequestUtils.getStringParameter(request, "filterTablePrefix", "");
            userTablesInfo = sysGenTableService.getUserTablesInfo(filterTablePrefix);
            map.put("flag", PlatformConstant.OpResult.success);
            LOGGER.info("获取所有表（表名，表注释）成功");
        } catch (Exception e) {
            map.put("flag", PlatformConstant.OpResult.failure);
        }
        // Written after the try, so "tableData" is always present; it stays null when the lookup
        // threw.
        map.put("tableData", userTablesInfo);
        return map;
    }

    /**
     * 以json数组格式返回用户拥有者下的特定表字段信息(字段名,字段类型,字段注释)
     * @return 字段名数组
     */
    @RequestMapping("/operation/getUserTableColumnsInfo")
    @ResponseBody
    public Map<String, Object> toGetUserTableColumnsInfo(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Starts as an empty list, so a failed lookup still returns "columnData" as [] rather than
        // null.
        List<Map<String, String>> columns = new ArrayList<Map<String, String>>();

        try {
            String tableName = ServletRequestUtils.getStringParameter(request, "tableName", "");
            columns = sysGenTableService.getUserTableColumnsInfo(tableName);
            map.put("flag", PlatformConstant.OpResult.success);
        } catch (Exception e) {
            map.put("flag", PlatformConstant.OpResult.failure);
        }
        map.put("columnData", columns);
        return map;
    }

    /**
     * 打开代码生成步骤页面，返回主键
     * @param id
     * @return 返回主键id
     * @throws Exception
     */
    @RequestMapping("/operation/codegensteps/{id}")
    public ModelAndView toOpertionPage(@PathVariable String id) throws Exception {
        ModelAndView mav = new ModelAndView();
        SysGenTableDTO sysGenTableDTO = new SysGenTableDTO();
        // Any casing of "start" opens a new wizard with an empty id at step 0. Any other value is
        // taken as a stored record's key, and the wizard resumes at its saved processStep.
        if (!"start".equalsIgnoreCase(id)) {
            sysGenTableDTO = sysGenTableService.querySysGenTableByPrimaryKey(id);
            mav.addObject("id", id);
            mav.addObject("processStep", sysGenTableDTO.getProcessStep());
        } else {
            mav.addObject("id", "");
            mav.addObject("processStep", "0");
        }
        mav.setViewName("ixrano/platform6/codegen/gensteps");
        return mav;
    }

    /**
     * 代码生成步骤页面数据查询
     * @return 返回与表相关对象
     */
    @RequestMapping("/operation/getStepsData")
    @ResponseBody
    public Map<String, Object> getStepsData(HttpServletRequest request){
        Map<String, Object> map = new HashMap<String, Object>();
        List<SysGenTableRelationDTO> relationDTOList;
        try {
            // With no id the response carries only the success flag, as a new wizard has nothing
            // stored yet.
            String id = ServletRequestUtils.getStringParameter(request, "id", "");
            if (StringUtils.isNotEmpty(id)) {
                SysGenTableDTO sysGenTableDTO = sysGenTableService.querySysGenTableByPrimaryKey(id);
                // 查询主表的配置
                SysGenTableRelationDTO relationDtoParam = new SysGenTableRelationDTO();
                // One query object is reused for both searches: only tableType changes between
                // them, so both stay scoped to this record's id.
                relationDtoParam.setSysGenTableId(id);
                relationDtoParam.setTableType("MAIN");
                relationDTOList = sysGenTableRelationService.searchSysGenTableRelation(relationDtoParam);
                if (!CollectionUtils.isEmpty(relationDTOList)) {
                    // Only the first MAIN relation is returned; any further matches are ignored.
                    map.put("mainTableRelation", relationDTOList.get(0));
                }
                // 查询子表的配置列表
                relationDtoParam.setTableType("SUB");
                relationDTOList = sysGenTableRelationService.searchSysGenTableRelation(relationDtoParam);
                if (!CollectionUtils.isEmpty(relationDTOList)) {
                    // Both relation keys are omitted, not set empty, when their search finds
                    // nothing, so callers must check whether they exist.
                    map.put("subTableRelationList", relationDTOList);
                }
                map.put("sysGenTable", sysGenTableDTO);
            }
            map.put("flag", PlatformConstant.OpResult.success);
        } catch (Exception e) {
            map.put("flag", PlatformConstant.OpResult.failure);
            LOGGER.error("获取向导页面数据异常, " + e.getMessage());
        }
        return map;
    }

    /**
     * 保存对象数据
     * @return 主表ID，子表类型列表
     */
    @RequestMapping("/operation/saveTableAndRelationData")
    public ModelAndView saveTableAndRelationData(HttpServletRequest request){
        ModelAndView mav = new ModelAndView();

        String sysGenTable = ServletRequestUtils.getStringParameter(request, "sysGenTable", "");
        String sysGenTableRelationMain = ServletRequestUtils.getStringParameter(request, "sysGenTableRelationMain", "");
        String sysGenTableRelationSubList = ServletRequestUtils.getStringParameter(request, "sysGenTableRelationSubList", "");
        String subTableDeleteIds = ServletRequestUtils.getStringParameter(request, "subTableDeleteIds", "");

        // A new SimpleDateFormat is made per request, which avoids sharing that non-thread-safe
        // class between requests; it parses date fields in all three JSON payloads.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            SysGenTableDTO sysGenTableDTO = JsonHelper.getInstance().readValue(sysGenTable, dateFormat, new TypeReference<SysGenTableDTO>() {
            });
            SysGenTableRelationDTO sysGenTableRelationDTOMain = JsonHelper.getInstance().readValue(sysGenTableRelationMain, dateFormat, new TypeReference<SysGenTableRelationDTO>() {
            });
            List<SysGenTableRelationDTO> relationDTOSubList = JsonHelper.getInstance().readValue(sysGenTableRelationSubList, dateFormat, new TypeReference<List<SysGenTableRelationDTO>>() {
            });

            if (sysGenTableDTO == null) {
                throw new Exception("主表不能为空!");
            }

            //根据输入参数判断选择的模板
            String templateCode = "";
            //单表
            if (CollectionUtils.isEmpty(relationDTOSubList)) {
                templateCode = "single".concat(sysGenTableRelationDTOMain.getControlType()).toLowerCase();
                // Only the exact string "true" adds the row-edit suffix; row editing is not
                // checked in the main/sub branch.
                if ("true".equals(sysGenTableRelationDTOMain.getWithRowEdit())){
                    templateCode = templateCode.concat("edit");
                }
            } else {
                templateCode = "mainsub".concat(sysGenTableRelationDTOMain.getControlType());
                if (relationDTOSubList.size() > 1) {
                    templateCode = templateCode.concat("multi").toLowerCase();
                } else {
                    templateCode = templateCode.concat("single").toLowerCase();
                }
            }
            sysGenTableDTO.setTemplateCode(templateCode);

            // The record, main relation, sub list and the raw comma-style subTableDeleteIds string
            // are passed to the service in one call.
            sysGenTableService.saveTableAndRelationData(sysGenTableDTO, sysGenTableRelationDTOMain, relationDTOSubList, subTableDeleteIds);

            // Ids are read only after the save call, so the view gets whatever values the save
            // left on these objects.
            mav.addObject("sysGenTableId", sysGenTableDTO.getId());
            mav.addObject("mainTableId", sysGenTableRelationDTOMain.getId());
            mav.addObject("subTableList", relationDTOSubList);

            mav.addObject("flag", PlatformConstant.OpResult.success);
            mav.addObject("msg", "保存数据成功 ");
            LOGGER.info("保存数据成功");
        } catch (Exception ex) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            // A parse error, the missing-main-table check and a save failure all end here, with
            // the exception message appended.
            mav.addObject("error", "保存数据失败, " + ex.getMessage());
        }
        return mav;
    }

    //单个对象保存接口
    @RequestMapping(value = "/operation/updateSysGenTable", method = RequestMethod.POST)
    public ModelAndView updateSysGenTable(HttpServletRequest request){
        ModelAndView mav = new ModelAndView();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            SysGenTableDTO sysGenTableDTO = JsonHelper.getInstance().readValue(ServletRequestUtils.getStringParameter(request,"sysGenTable", ""), dateFormat, new TypeReference<SysGenTableDTO>() {});
            // An update must name an existing record, so an empty id is rejected before the
            // service is called.
            if (StringUtils.isEmpty(sysGenTableDTO.getId())){
                throw new Exception("传入参数主键ID为空！");
            }
            sysGenTableService.updateSysGenTableSensitive(sysGenTableDTO);

            // The DTO is serialized again after the update, so the response shows its state after
            // updateSysGenTableSensitive.
            String sysGenTableJson = JsonHelper.getInstance().writeValueAsString(sysGenTableDTO);
            mav.addObject("flag", PlatformConstant.OpResult.success);
            mav.addObject("sysGenTable", sysGenTableJson);
            mav.addObject("msg", "保存数据成功");
            LOGGER.info("保存数据成功");
        } catch (Exception ex) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            mav.addObject("error", "保存数据失败，" + ex.getMessage());
            LOGGER.error("保存数据失败，" + ex.getMessage());
            ex.printStackTrace();
        }
        return mav;
    }

    //"初步计算菜单和视图地址"
    @RequestMapping("/operation/calcMenuAndViewPath")
    @ResponseBody
    public Map<String, Object> toCalcMenuAndViewPath(HttpServletRequest request){
        Map<String, Object> map = new HashMap<String, Object>();
        try{
            String webPath = ServletRequestUtils.getStringParameter(request, "webPath", "");
            String packagePath = ServletRequestUtils.getStringParameter(request, "packagePath", "");
            String relationTableName = ServletRequestUtils.getStringParameter(request, "relationTableName", "");

            // Turns package dots into slashes, e.g. " a.b.c " becomes "a/b/c" after trimming.
            String packagePathRelative = packagePath.trim().replaceAll("\\.", "/");
            String objectNameLowCase = CodeGeneratorUtil.humpWithFirstlowerCase(relationTableName);
            String controllerNameLowCase = CodeGeneratorUtil.humpWithFirstlowerCase(relationTableName).concat("Controller");
            String objectNameUpCase = CodeGeneratorUtil.humpWithFirstUpperCase(relationTableName);
            String objectNameAllLowCase = CodeGeneratorUtil.replaceAndToLowerCase(relationTableName);

            // Gives "platform/<package path>/<lower-camel name>/<lower-camel
            // name>Controller/to<upper-camel name>Manage". The name forms come from
            // CodeGeneratorUtil applied to relationTableName.
            StringBuffer menuPath = new StringBuffer();
            menuPath.append("platform/");
            menuPath.append(packagePathRelative);
            menuPath.append("/");
            menuPath.append(objectNameLowCase);
            menuPath.append("/");
            menuPath.append(controllerNameLowCase);
            menuPath.append("/to");
            menuPath.append(objectNameUpCase);
            menuPath.append("Manage");

            // Gives "<webPath>/<all-lower name>/<upper-camel name>Manage" followed by the JSP
            // suffix constant. With an empty webPath the result begins with "/".
            StringBuffer viewAddr = new StringBuffer();
            viewAddr.append(webPath);
            viewAddr.append("/");
            viewAddr.append(objectNameAllLowCase);
            viewAddr.append("/");
            viewAddr.append(objectNameUpCase);
            viewAddr.append("Manage");
            viewAddr.append(CodeGenConstant.JSP_SUFFIX);

            map.put("menuPath",menuPath.toString());
            map.put("viewAddr",viewAddr.toString());
            map.put("flag", PlatformConstant.OpResult.success);
            map.put("msg", "获取父菜单数据成功");
            LOGGER.info("成功获取父菜单数据");
        }catch (Exception e){
            map.put("flag", PlatformConstant.OpResult.failure);
            map.put("error", "计算菜单和视图地址错误, " + e.getMessage());
            LOGGER.error("计算菜单和视图地址错误, " + e.getMessage());
            e.printStackTrace();
        }
        return map;
    }

    //代码生成接口
    @RequestMapping("/operation/genCode")
    @ResponseBody
    public Map<String, Object> genCode(HttpServletRequest request){
        String data = ServletRequestUtils.getStringParameter(request, "data", "");
        SysGenTableDTO sysGenTableDTO = JsonHelper.getInstance().readValue(data, SysGenTableDTO.class);
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Both a null id and an empty id are rejected, so generation always runs for a stored
            // record.
            if (sysGenTableDTO == null || sysGenTableDTO.getId() == null || "".equals(sysGenTableDTO.getId())) {
                throw new Exception("传入参数为空或主键ID为空！");
            }
            // The submitted settings are saved first, because doGenCode receives only the id and
            // so works from what is stored.
            sysGenTableService.updateSysGenTableSensitive(sysGenTableDTO);
            sysGenTableService.doGenCode(sysGenTableDTO.getId());
            map.put("flag", PlatformConstant.OpResult.success);
            map.put("msg", "生成代码成功!");
        }catch (Exception e){
            map.put("flag", PlatformConstant.OpResult.failure);
            map.put("error", "生成代码失败，" + e.getMessage());
            LOGGER.error("生成代码失败, " + e.getMessage());
        }
        return map;
    }

    /**
     * 批量删除
     */
    @RequestMapping(value = "/operation/delete", method = RequestMethod.POST)
    public ModelAndView toDeleteSysGenTableDTO(@RequestBody String[] ids) {
        ModelAndView mav = new ModelAndView();
        try {
            sysGenTableService.deleteSysGenTableByIds(ids);
            mav.addObject("flag", PlatformConstant.OpResult.success);
            mav.addObject("msg", "删除数据成功");
            LOGGER.info("删除数据成功");
        } catch (Exception ex) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            mav.addObject("error", "删除数据失败, " + ex.getMessage());
            LOGGER.error("删除数据失败，" + ex.getMessage());
        }
        return mav;
    }

    /**
     * 单个生成代码的接口
     */
    @RequestMapping(value = "/operation/genTest",method = RequestMethod.POST)
    public ModelAndView togenTest(HttpServletRequest request){
        ModelAndView mav = new ModelAndView();
        String sysGenTableId = request.getParameter("id");
        try {
            // With a null or empty id nothing runs and no flag is added, so the caller sees
            // neither success nor failure.
            if (sysGenTableId != null && !"".equals(sysGenTableId)) {
                sysGenTableService.doGenCode(sysGenTableId);
                mav.addObject("flag", PlatformConstant.OpResult.success);
            }
        }catch (Exception e){
            e.printStackTrace();
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }

    /**
     * 代码生成代码预览页面
     */
    @RequestMapping("/operation/preview/{tableId}/{tableType}/{pageType}")
    public ModelAndView toPreviewManage(@PathVariable String tableId, @PathVariable String tableType, @PathVariable String pageType){
        ModelAndView mav = new ModelAndView();
        try {
            if (tableId != null && !"".equals(tableId)) {
                // tableType is lowercased before the service call, but pageType is passed as
                // given.
                String code = sysGenTableService.doPreviewPage(tableId,tableType.toLowerCase(), pageType);
                mav.addObject("tableId", tableId);
                mav.addObject("code",code);
                mav.addObject("flag", PlatformConstant.OpResult.success);
                // Only the exact value "add" picks the add-page preview view; every other pageType
                // shows the manage preview.
                if ("add".equals(pageType)){
                    mav.setViewName("avicit/platform6/codegen/sysgentable/SysGenTableAddPreview");
                }else {
                    mav.setViewName("avicit/platform6/codegen/sysgentable/SysGenTableManagePreview");
                }
            }
        } catch (Exception e) {
            // On failure no view name is set, and only the failure flag is added to the model.
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }

    /**
     * 解析平台标签---基础数据查询
     */
    @RequestMapping("/operation/analysisPlatformHtml")
    @ResponseBody
    public Map<String, Object> analysisPlatformHtml(HttpServletRequest request) {
        String lookupCode = ServletRequestUtils.getStringParameter(request, "lookupCode", "");
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // sysLookupLoader is not declared here, so it comes from the implemented
            // LoaderConstant interface. Entries are looked up by the lookupCode type for the
            // current session's application id; an empty lookupCode is passed through as "".
            Collection<SysLookupSimpleVo> list = sysLookupLoader.getLookUpListByTypeByAppId(lookupCode, SessionHelper.getApplicationId());
            map.put("flag", PlatformConstant.OpResult.success);
            map.put("data", list);
        } catch (Exception e) {
            e.printStackTrace();
            map.put("flag", PlatformConstant.OpResult.failure);
            e.printStackTrace();
        }
        return map;
    }
}
