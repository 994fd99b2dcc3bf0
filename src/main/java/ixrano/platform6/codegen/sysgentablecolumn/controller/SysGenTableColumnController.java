/*
 * Serves the page for setting up a generated table's column definitions and accepts that page's
 * save. The page handler gets a JSON array of related tables for the table ID from the column
 * service. It puts the array into the model unchanged, and also copies each element into a
 * SysGenTableRelationDTO, filling in defaults. It then reads the table definition to decide
 * whether the template is main/sub, and picks either a table view or a tree view. The save handler
 * parses two JSON request parameters and passes both to the column service's batch insert,
 * reporting the outcome in the "flag" model entry.
 */
package ixrano.platform6.codegen.sysgentablecolumn.controller;

import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentable.service.SysGenTableService;
import ixrano.platform6.codegen.sysgentablecolumn.service.SysGenTableColumnService;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 代码生成表列
 *
 */
@Controller
@Scope("prototype")
@RequestMapping("platform6/codegen/sysgentablecolumn/sysGenTableColumnController")
public class SysGenTableColumnController {
    /**
     * Used only by the page handler, which logs a failure here before rethrowing it.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SysGenTableColumnController.class);

    @Autowired
    private SysGenTableColumnService sysGenTableColumnService;
    @Autowired
    private SysGenTableService sysGenTableService;


    /**
     * 到列定义设置页面
     *
     * @param tableId     表定义ID
     * @param controlType 显示的页面风格（表格、树）
     * @return
     */
    @RequestMapping("toSysGenTableColumnDefine/{tableId}/{controlType}")
    public ModelAndView toSysGenTableColumnEdit(@PathVariable String tableId, @PathVariable String controlType) throws Exception {
        // Returned as is when either path value is empty, so the caller then gets a ModelAndView
        // with no view name set. A step that throws is logged and reaches the caller.
        ModelAndView mav = new ModelAndView();
        try {
            if (StringUtils.isNotEmpty(tableId) && StringUtils.isNotEmpty(controlType)) {
                // The raw array goes to the view as "tableRelationList", and the loop below also
                // turns it into typed DTOs under "sysGenTableRelationList".
                JsonArray relationArray = sysGenTableColumnService.getColumnListByTableId(tableId);
                mav.addObject("tableRelationList", relationArray);
                List<SysGenTableRelationDTO> sysGenTableRelationList = new ArrayList<SysGenTableRelationDTO>();
                if (relationArray != null && relationArray.size() > 0) {
                    for (JsonElement jsonElement : relationArray) {
                        SysGenTableRelationDTO sysGenTableRelation = new SysGenTableRelationDTO();
                        JsonObject resultJson = jsonElement.getAsJsonObject();
                        // Only an absent key gets the default. "MAIN" becomes "主表" and "SUB"
                        // becomes "子表", and any other value passes through unchanged, so
                        // {"tableType":"SUB"} gives "子表".
                        String tableType = resultJson.get("tableType") == null ? "主表" : resultJson.get("tableType").getAsString();
                        if ("MAIN".equals(tableType)) {
                            tableType = "主表";
                        } else if ("SUB".equals(tableType)) {
                            tableType = "子表";
                        }
                        // tableName and id have no default, so an element missing either key makes
                        // get return null and the call throws; the catch below logs and rethrows
                        // that.
                        String tableName = resultJson.get("tableName").getAsString();
                        String controlCount = resultJson.get("controlCount") == null ? "2" : resultJson.get("controlCount").getAsString();
                        String id = resultJson.get("id").getAsString();
                        sysGenTableRelation.setTableType(tableType);
                        sysGenTableRelation.setTableName(tableName);
                        sysGenTableRelation.setId(id);
                        sysGenTableRelation.setControlCount(Long.parseLong(controlCount));
                        // Kept as text and defaults to "false" when absent, unlike controlCount,
                        // which becomes a number.
                        sysGenTableRelation.setWithRowEdit(resultJson.get("withRowEdit") == null ? "false" : resultJson.get("withRowEdit").getAsString());
                        sysGenTableRelationList.add(sysGenTableRelation);
                    }
                }
                // The table definition and its template code must not be null here, since both are
                // dereferenced at once.
                SysGenTableDTO sysGenTableDTO = sysGenTableService.querySysGenTableByPrimaryKey(tableId);
                boolean isMainSub = false;
                // The match ignores case, so a template code such as "MainSubTemplate" sets
                // isMainSub to true.
                if (sysGenTableDTO.getTemplateCode().toLowerCase().contains("mainsub")) {
                    isMainSub = true;
                }
                mav.addObject("tableId", tableId);
                mav.addObject("controlType", controlType);
                mav.addObject("isMainSub", isMainSub);
                mav.addObject("sysGenTableRelationList", sysGenTableRelationList);
                mav.addObject("url", "platform/platform6/codegen/sysgentablecolumn/sysGenTableColumnController/operation/");
                // Only "table" in any letter case picks the table view; every other non-empty
                // value picks the tree view.
                if ("table".equalsIgnoreCase(controlType)) {
                    mav.setViewName("avicit/platform6/codegen/sysgentablecolumn/SysTableDefine");
                } else {
                    mav.setViewName("avicit/platform6/codegen/sysgentablecolumn/SysTreeDefine");
                }
            }
        } catch (Exception e) {
            LOGGER.error("获取列定义数据出错：", e);
            throw e;
        }
        return mav;
    }


    /**
     * 保存-数据
     *
     * @param request 请求对象
     * @return
     */
    @RequestMapping(value = "/operation/save", method = RequestMethod.POST)
    public ModelAndView toSaveSysGenTableColumnDTO(HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        // A missing parameter becomes "", which the check below treats as a failure.
        String datas = ServletRequestUtils.getStringParameter(request, "data", "");
        String relationControlCount = ServletRequestUtils.getStringParameter(request, "relationControlCount", "");
        // The method goes on after this: parsing or casting an empty value below throws, and the
        // catch then sets failure again.
        if ("".equals(datas) || "".equals(relationControlCount)) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        try {
            // Each parameter must parse to a JSON object; an array or primitive makes the cast
            // throw ClassCastException, which is reported as failure.
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(datas);
            JsonObject relationControlCountObj = (JsonObject) new JsonParser().parse(relationControlCount);
            sysGenTableColumnService.batchInsertSysGenTableColumnList(jsonObject, relationControlCountObj);
            mav.addObject("flag", PlatformConstant.OpResult.success);
        } catch (Exception ex) {
            ex.printStackTrace();
            mav.addObject("flag", PlatformConstant.OpResult.failure);
        }
        return mav;
    }
}
