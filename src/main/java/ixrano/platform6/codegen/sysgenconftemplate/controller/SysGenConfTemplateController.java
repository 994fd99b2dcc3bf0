/*
 * Serves the template-maintenance pages and their data. The list page loads rows through the paged
 * query endpoint, which builds search parameters, a keyword search or a whitelisted sort clause
 * from request parameters. Other endpoints open the add, edit or view page for one record, and
 * save, delete or copy records through the service. These write endpoints catch every exception
 * and report only a success or failure flag in the model.
 */
package ixrano.platform6.codegen.sysgenconftemplate.controller;

import ixrano.platform6.codegen.sysgenconftemplate.dto.SysGenConfTemplateDTO;
import ixrano.platform6.codegen.sysgenconftemplate.service.SysGenConfTemplateService;
import ixrano.platform6.commons.utils.ComUtil;
import ixrano.platform6.commons.utils.JsonHelper;
import ixrano.platform6.core.properties.PlatformConstant;
import ixrano.platform6.core.rest.msg.PageParameter;
import ixrano.platform6.core.rest.msg.QueryReqBean;
import ixrano.platform6.core.rest.msg.QueryRespBean;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>模板维护管理Action</p>
 */
@Controller
@Scope("prototype")
@RequestMapping("platform6/codegen/sysgenconftemplate/sysGenConfTemplateController")
public class SysGenConfTemplateController {

    private static final Logger LOGGER = LoggerFactory.getLogger(SysGenConfTemplateController.class);

    @Autowired
    private SysGenConfTemplateService sysGenConfTemplateService;

    /**
     * 到列表页面
     * URL: platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/toSysGenConfTemplateManage
     *
     * @param request  http请求
     * @param reponse  http响应
     * @return ModelAndView
     */
    @RequestMapping("toSysGenConfTemplateManage")
    public ModelAndView toSysGenConfTemplateManage(HttpServletRequest request, HttpServletResponse reponse) {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("avicit/platform6/codegen/sysgenconftemplate/SysGenConfTemplateManage");

        // The page receives this base URL and calls the operation endpoints below by appending to
        // it.
        mav.addObject("url",
            "platform/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/");

        return mav;
    }

    /**
     * 提供EUI 列表点击时数据
     * URL: platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/getSysGenConfTemplatesByPage
     *
     * @param pageParameter 分页参数
     * @param request       http请求
     * @return Map<String, Object>
     */
    @RequestMapping("/operation/getSysGenConfTemplatesByPage")
    @ResponseBody
    public Map<String, Object> togetSysGenConfTemplateByPage(PageParameter pageParameter, HttpServletRequest request) throws Exception {
        QueryReqBean<SysGenConfTemplateDTO> queryReqBean = new QueryReqBean<>();
        queryReqBean.setPageParameter(pageParameter);
        Map<String, Object> map = new HashMap<>();

        // "param" carries a JSON search object; a non-empty "keyWord" replaces it below and is
        // parsed as that same JSON object.
        String json = ServletRequestUtils.getStringParameter(request, "param", "");
        String keyWord = ServletRequestUtils.getStringParameter(request, "keyWord", "");

        String sord = ServletRequestUtils.getStringParameter(request, "sord", "");
        String sidx = ServletRequestUtils.getStringParameter(request, "sidx", "");

        if (!StringUtils.isEmpty(keyWord)) {
            json = keyWord;
        }

        //获取排序字段，排序方向只允许asc/desc
        String orderBy = "";
        String cloumnName = "";
        // A sort clause is built only when both sidx and sord are non-empty and sord is asc or
        // desc, ignoring case, so no other sort direction text reaches the query.
        if ((sidx != null && sord != null) && (!"".equals(sord) && (!"".equals(sidx)))
                && ("asc".equalsIgnoreCase(sord) || "desc".equalsIgnoreCase(sord))) {
            // When the field name maps to a column, the result is " <column> <sord>" with a
            // leading space.
            cloumnName = ComUtil.getColumn(SysGenConfTemplateDTO.class, sidx);
            if (cloumnName != null) {
                orderBy = " " + cloumnName + " " + sord;
            } else {
                // For display fields with no column of their own, the text from the last "Alias"
                // or "Name" onward is dropped and the remainder is looked up; for example
                // "ownerName" is retried as "owner". If that also fails, orderBy stays empty and
                // no sort is applied.
                if (sidx.indexOf("Alias") != -1) {
                    cloumnName = ComUtil.getColumn(SysGenConfTemplateDTO.class, sidx.substring(0, sidx.lastIndexOf("Alias")));
                } else if (sidx.indexOf("Name") != -1) {
                    cloumnName = ComUtil.getColumn(SysGenConfTemplateDTO.class, sidx.substring(0, sidx.lastIndexOf("Name")));
                }
                if (cloumnName != null) {
                    orderBy = " " + cloumnName + " " + sord;
                }
            }
        }

        SysGenConfTemplateDTO param = null;
        // Dates in the JSON search object are parsed as yyyy-MM-dd.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        QueryRespBean<SysGenConfTemplateDTO> result = null;
        if (!(json == null || "".equals(json))) {
            param = JsonHelper.getInstance().readValue(json, dateFormat, new TypeReference<SysGenConfTemplateDTO>() {
            });
            queryReqBean.setSearchParams(param);
        }

        try {
            // A non-empty keyword selects the "Or" search, otherwise the normal paged search; both
            // receive the same request bean and sort clause.
            if (!("".equals(keyWord))) {
                result = sysGenConfTemplateService.searchSysGenConfTemplateByPageOr(queryReqBean, orderBy);
            } else {
                result = sysGenConfTemplateService.searchSysGenConfTemplateByPage(queryReqBean, orderBy);
            }
        } catch (Exception e) {
            LOGGER.error("获取SysGenConfTemplateDTO分页数据出错：", e);
            throw e;
        }
        // The response map uses the keys the grid reads: records for the total count, page for the
        // current page, total for the page count and rows for the data.
        map.put("records", result.getPageParameter().getTotalCount());
        map.put("page", result.getPageParameter().getPage());
        map.put("total", result.getPageParameter().getTotalPage());
        map.put("rows", result.getResult());

        LOGGER.info("成功获取SysGenConfTemplateDTO分页数据");
        return map;
    }

    /**
     * 从数据库中获取所有记录
     * URL：platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/getSysGenConfTemplates
     *
     * @param request  http请求
     * @return Map<String, Object>
     */
    @RequestMapping("/operation/getSysGenConfTemplates")
    @ResponseBody
    public Map<String, Object> togetSysGenConfTemplates(HttpServletRequest request) throws Exception {
        Map<String, Object> map = new HashMap<>();
        List<SysGenConfTemplateDTO> dtoList = sysGenConfTemplateService.searchSysGenConfTemplates();
        map.put("data", dtoList);
        LOGGER.info("成功获取SysGenConfTemplateDTO数据");
        return map;
    }

    /**
     * URL：platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/{type}/{id}
     * 到操作页面--弹出新页面
     *
     * @param request   http请求
     * @param type      类型
     * @param id        主键Id
     * @return ModelAndView
     */

    @RequestMapping("/operation/{type}/{id}")
    public ModelAndView toOpertionPage(@PathVariable String type, @PathVariable(value = "id") String id, HttpServletRequest request)
            throws Exception {

        // The type is later appended to the view name, so empty values, slashes, backslashes and
        // ".." are rejected to keep it a plain suffix.
        if (StringUtils.isEmpty(type) || StringUtils.containsAny(type, '/', '\\') || type.contains("..")) {
            throw new IllegalArgumentException("无效的页面类型");
        }
        ModelAndView mav = new ModelAndView();
        // Only the exact value "Add" skips the lookup; every other type loads the record by id for
        // the page.
        if (!"Add".equals(type)) {
            SysGenConfTemplateDTO dto = sysGenConfTemplateService.querySysGenConfTemplateByPrimaryKey(id);

            mav.addObject("sysGenConfTemplateDTO", dto);
        }
        mav.setViewName("avicit/platform6/codegen/sysgenconftemplate/SysGenConfTemplate" + type);
        return mav;
    }

    /**
     * URL：platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/save
     * 保存模板DTO
     *
     * @param request  http请求
     * @return ModelAndView
     */
    @RequestMapping(value = "/operation/save", method = RequestMethod.POST)
    public ModelAndView toSaveSysGenConfTemplateDTO(HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        // 获取前台页面数据
        String jsonData = ServletRequestUtils.getStringParameter(request, "data", "");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            SysGenConfTemplateDTO sysGenConfTemplateDTO = JsonHelper.getInstance().readValue(jsonData, dateFormat, new TypeReference<SysGenConfTemplateDTO>() {
            });

            // An empty id means a new record and leads to an insert; otherwise the record is
            // updated through the sensitive update method.
            if (StringUtils.isEmpty(sysGenConfTemplateDTO.getId())) {
                sysGenConfTemplateService.insertSysGenConfTemplate(sysGenConfTemplateDTO);
            } else {
                sysGenConfTemplateService.updateSysGenConfTemplateSensitive(sysGenConfTemplateDTO);
            }
            mav.addObject("flag", PlatformConstant.OpResult.success);
            return mav;

        } catch (Exception e) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            return mav;
        }
    }

    /**
     * URL：platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/delete
     * 删除模板DTO
     *
     * @param ids        ID值列表
     * @param request    http请求
     * @return ModelAndView
     */
    @RequestMapping(value = "/operation/delete", method = RequestMethod.POST)
    public ModelAndView toDeleteSysGenConfTemplateDTO(@RequestBody String[] ids, HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        try {

            // The ids come from the JSON array in the request body; any exception from the service
            // produces the failure flag.
            sysGenConfTemplateService.deleteSysGenConfTemplateByIds(ids);
            mav.addObject("flag", PlatformConstant.OpResult.success);
            return mav;

        } catch (Exception e) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            return mav;
        }
    }

    /**
     * URL：platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/copy
     * 复制记录
     *
     * @param ids        ID值列表
     * @param request    http请求
     * @return ModelAndView
     */
    @RequestMapping(value = "/operation/copy", method = RequestMethod.POST)
    public ModelAndView toCopySysGenConfTemplateDTO(@RequestBody String[] ids, HttpServletRequest request) {
        ModelAndView mav = new ModelAndView();
        try {

            // Copies are created by the service from the given ids; as with delete, any error is
            // reported only through the flag.
            sysGenConfTemplateService.saveSysGenConfTemplateFromCopy(ids);
            mav.addObject("flag", PlatformConstant.OpResult.success);
            return mav;

        } catch (Exception e) {
            mav.addObject("flag", PlatformConstant.OpResult.failure);
            return mav;
        }
    }
}
