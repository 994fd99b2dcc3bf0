/*
 * Serves the code-generation management page and a paged JSON query over main-table records. The
 * query builds a QueryReqBean from the page parameters, an optional JSON keyword filter and a
 * checked sort order, and forces tableType to MAIN. It then calls the relation service and
 * rewrites each returned row's coded fields into display labels. The result is returned as a map
 * of paging totals and rows. Prototype scope gives each injection or lookup its own controller
 * instance.
 */
package ixrano.platform6.codegen.sysgentablerelation.controller;

import ixrano.platform6.codegen.sysgendatabase.dto.SysGenDatabaseDTO;
import ixrano.platform6.codegen.sysgentable.service.SysGenTableService;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.sysgentablerelation.service.SysGenTableRelationService;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 代码生成-表关联关系 SysGenTableRelation
 */
@Controller
@Scope("prototype")
@RequestMapping("platform6/codegen/sysgentablerelation/sysGenTableRelationController")
public class SysGenTableRelationController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SysGenTableRelationController.class);

    @Autowired
    private SysGenTableRelationService sysGenTableRelationService;

    @Autowired
    private SysGenTableService sysGenTableService;

    /**
     * 进入代码生成主页面
     *
     * @param request
     * @param reponse
     * @return ModelAndView
     */
    @RequestMapping("toSysGenTableManage")
    public ModelAndView toSysGenTableManage(HttpServletRequest request, HttpServletResponse reponse) {
        // Builds the management page; the url handed to the view points at the sysgentable
        // controller's operation path, not this controller's.
        ModelAndView mav = new ModelAndView();
        mav.setViewName("avicit/platform6/codegen/sysgentable/SysGenTableManage");
        mav.addObject("url", "platform/platform6/codegen/sysgentable/sysGenTableController/operation/");
        return mav;
    }

    /**
     * 主页面数据分页查询.
     *
     * @param request
     * @param pageParameter
     * @return Map<String, Object>
     */
    @RequestMapping(value = "/operation/getSysGenTableRelationByPage")
    @ResponseBody
    public Map<String, Object> getSysGenTableRelationByPage(PageParameter pageParameter, HttpServletRequest request) throws Exception {
        QueryReqBean<SysGenTableRelationDTO> queryReqBean = new QueryReqBean<>();
        queryReqBean.setPageParameter(pageParameter);
        // Each parameter defaults to an empty string when absent, so a missing parameter is
        // handled the same way as an empty one.
        String keyWord = ServletRequestUtils.getStringParameter(request, "keyWord", "");
        String sord = ServletRequestUtils.getStringParameter(request, "sord", "");
        String sidx = ServletRequestUtils.getStringParameter(request, "sidx", "");
        String orderBy = "";
        String cloumnName = "";
        /** 列表头部排序，排序方向只接受 asc/desc **/
        if ((sidx != null) && (sord != null) && (!"".equals(sord)) && (!"".equals(sidx))
                && ("asc".equalsIgnoreCase(sord) || "desc".equalsIgnoreCase(sord))) {
            // Only a column name returned by ComUtil.getColumn, plus a sord limited to asc or
            // desc, goes into orderBy, so the raw sidx text is never concatenated; a null result
            // means sidx matched no relation property.
            cloumnName = ComUtil.getColumn(SysGenTableRelationDTO.class, sidx);
            if (cloumnName != null) {
                orderBy = " " + cloumnName + " " + sord;
            } else {
                // Fallback for joined database columns: the suffix is cut at its last occurrence
                // and looked up on SysGenDatabaseDTO. Alias is checked before Name, so
                // "dbNameAlias" becomes "dbName" while "dbName" becomes "db". If neither lookup
                // matches, orderBy stays empty and no sort is applied.
                if (sidx.indexOf("Alias") != -1) {
                    cloumnName = ComUtil.getColumn(SysGenDatabaseDTO.class, sidx.substring(0, sidx.lastIndexOf("Alias")));
                } else if (sidx.indexOf("Name") != -1) {
                    cloumnName = ComUtil.getColumn(SysGenDatabaseDTO.class, sidx.substring(0, sidx.lastIndexOf("Name")));
                }
                if (cloumnName != null) {
                    orderBy = " " + cloumnName + " " + sord;
                }
            }
        }
        SysGenTableRelationDTO param = new SysGenTableRelationDTO();
        // The pattern is used to parse date fields inside the keyword JSON.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A non-empty keyword replaces the empty param with the parsed DTO. Malformed JSON throws
        // here, before the try block, so it is not logged by this method.
        if ((keyWord != null) && !"".equals(keyWord)) {
            param = JsonHelper.getInstance().readValue(keyWord, dateFormat, new TypeReference<SysGenTableRelationDTO>() {
            });
        }
        // 增加关联子表过滤条件
        param.setTableType("MAIN");
        queryReqBean.setSearchParams(param);
        // This stays null only if the service call throws, and that exception is rethrown, so the
        // code after the try always sees a result.
        QueryRespBean<Map<String, Object>> result = null;
        HashMap<String, Object> map = new HashMap<>();
        // Any exception here, including one thrown by formatValue, is logged and reaches the caller.
        try {
            result = sysGenTableRelationService.searchSysGenTableByPage(queryReqBean, orderBy);
            for (Map<String, Object> dataMap : result.getResult()) {
                formatValue(dataMap);
            }
        } catch (Exception e) {
            LOGGER.error("获取SysGenTableRelationDTO分页数据出错：", e);
            throw e;
        }
        // The four keys carry the total record count, current page, page count and the formatted
        // rows for the grid on the page.
        map.put("records", result.getPageParameter().getTotalCount());
        map.put("page", result.getPageParameter().getPage());
        map.put("total", result.getPageParameter().getTotalPage());
        map.put("rows", result.getResult());
        LOGGER.info("成功获取SysGenTableRelationDTO分页数据");
        return map;
    }

    /**
     * 数据格式化显示.
     *
     * @param dataMap
     * @return void
     */
    private void formatValue(Map<String, Object> dataMap) {
        // getDisplayString turns a missing value into an empty string. Any controlType other than
        // table or tree, including a missing one, therefore gets the third label, while the other
        // fields below fall back to an empty string.
        if ("table".equals(ObjectUtils.getDisplayString(dataMap.get("controlType")))) {
            dataMap.put("controlType", "列表");
        } else if ("tree".equals(ObjectUtils.getDisplayString(dataMap.get("controlType")))) {
            dataMap.put("controlType", "树");
        } else {
            dataMap.put("controlType", "树形表格");
        }
        // Comparing the string form matches both a Boolean and a "true"/"false" string from the
        // mapper; any other value is shown blank.
        if ("true".equals(ObjectUtils.getDisplayString(dataMap.get("withWorkflow")))) {
            dataMap.put("withWorkflow", "是");
        } else if ("false".equals(ObjectUtils.getDisplayString(dataMap.get("withWorkflow")))) {
            dataMap.put("withWorkflow", "否");
        } else {
            dataMap.put("withWorkflow", "");
        }
        if ("true".equals(ObjectUtils.getDisplayString(dataMap.get("withFormWorkflow")))) {
            dataMap.put("withFormWorkflow", "是");
        } else if ("false".equals(ObjectUtils.getDisplayString(dataMap.get("withFormWorkflow")))) {
            dataMap.put("withFormWorkflow", "否");
        } else {
            dataMap.put("withFormWorkflow", "");
        }
        // SIDEBAR and POPUP produce the same two labels that LR and TB produce for
        // mainManangerLayout below.
        if ("SIDEBAR".equals(ObjectUtils.getDisplayString(dataMap.get("workflowSubmit")))) {
            dataMap.put("workflowSubmit", "左右");
        } else if ("POPUP".equals(ObjectUtils.getDisplayString(dataMap.get("workflowSubmit")))) {
            dataMap.put("workflowSubmit", "上下");
        } else {
            dataMap.put("workflowSubmit", "");
        }
        if ("true".equals(ObjectUtils.getDisplayString(dataMap.get("withSubTable")))) {
            dataMap.put("withSubTable", "是");
        } else if ("false".equals(ObjectUtils.getDisplayString(dataMap.get("withSubTable")))) {
            dataMap.put("withSubTable", "否");
        } else {
            dataMap.put("withSubTable", "");
        }
        // The key is spelled mainManangerLayout, so the label only appears if the row map uses
        // that exact key.
        if ("LR".equals(ObjectUtils.getDisplayString(dataMap.get("mainManangerLayout")))) {
            dataMap.put("mainManangerLayout", "左右");
        } else if ("TB".equals(ObjectUtils.getDisplayString(dataMap.get("mainManangerLayout")))) {
            dataMap.put("mainManangerLayout", "上下");
        } else {
            dataMap.put("mainManangerLayout", "");
        }
        // nest and separate are the only recognised form layouts; any other value is cleared to an
        // empty string.
        if ("nest".equals(ObjectUtils.getDisplayString(dataMap.get("mainFormLayout")))) {
            dataMap.put("mainFormLayout", "嵌套");
        } else if ("separate".equals(ObjectUtils.getDisplayString(dataMap.get("mainFormLayout")))) {
            dataMap.put("mainFormLayout", "分离");
        } else {
            dataMap.put("mainFormLayout", "");
        }
        // Rows are changed in place, so the list put under "rows" already holds these labels
        // instead of the stored codes.
        if ("true".equals(ObjectUtils.getDisplayString(dataMap.get("withAttachment")))) {
            dataMap.put("withAttachment", "是");
        } else if ("false".equals(ObjectUtils.getDisplayString(dataMap.get("withAttachment")))) {
            dataMap.put("withAttachment", "否");
        } else {
            dataMap.put("withAttachment", "");
        }
    }

}
