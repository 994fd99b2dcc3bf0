/*
 * Carries one sys_gen_table row, a code generation setting, between the mapper and the generator.
 * Each persisted field names its column and label through FieldRemark, and PojoRemark does the
 * same for the table. The log getters fall back to fixed defaults when the BeanDTO values are
 * unset. Three getters compute their value on every call instead of returning their field: the
 * database type and the relative package path from CodeGeneratorUtil, and the creation date from
 * the clock.
 */
package ixrano.platform6.codegen.sysgentable.dto;

import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Id;

/**
 * The table and object names here must match the mapped table and this class name for the remark
 * metadata to line up.
 */
@PojoRemark(table = "sys_gen_table", object = "SysGenTableDTO", name = "代码生成表")
public class SysGenTableDTO extends BeanDTO {

    /**
     * Fixed serialization version for this bean, which extends BeanDTO.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @LogField
    @FieldRemark(column = "id", field = "id", name = "主键")
    private String id;
    @FieldRemark(column = "project_type", field = "projectType", name = "项目类型")
    private String projectType;
    @FieldRemark(column = "template_code", field = "templateCode", name = "模版编号")
    private String templateCode;
    @FieldRemark(column = "ui_type", field = "uiType", name = "UI类型")
    private String uiType;
    @FieldRemark(column = "conf_template_name", field = "confTemplateName", name = "生成路径选择")
    private String confTemplateName;
    @FieldRemark(column = "module_desc", field = "moduleDesc", name = "功能描述")
    private String moduleDesc;
    @FieldRemark(column = "module_name", field = "moduleName", name = "生成模块名")
    private String moduleName;
    @FieldRemark(column = "author_name", field = "authorName", name = "作者")
    private String authorName;
    @FieldRemark(column = "author_email", field = "authorEmail", name = "邮箱")
    private String authorEmail;
    @FieldRemark(column = "workspace_path", field = "workspacePath", name = "工作空间路径")
    private String workspacePath;
    @FieldRemark(column = "package_path", field = "packagePath", name = "包路径")
    private String packagePath;
    @FieldRemark(column = "web_path", field = "webPath", name = "前端JSP路径")
    private String webPath;
    @FieldRemark(column = "remarks", field = "remarks", name = "备注信息")
    private String remarks;
    @FieldRemark(column = "process_step", field = "processStep", name = "操作步骤")
    private String processStep;
    @FieldRemark(column = "gen_file_types", field = "genFileTypes", name = "生成文件")
    private String genFileTypes;
    @FieldRemark(column = "allow_override", field = "allowOverride", name = "是否允许覆盖")
    private String allowOverride;
    /**
     * Unlike the other remarks, this column name is written in upper case.
     */
    @FieldRemark(column = "SYS_GEN_CONF_TEMPLATE_ID", field = "sysGenConfTemplateId", name = "模板配置信息表ID")
    private String sysGenConfTemplateId;

    /**
     * These three fields have no FieldRemark. Their getters below compute a value and do not read
     * the fields, so values set through their setters are never returned.
     */
    private String dataBaseType;
    private String createDate;
    private String packagePathRelative;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectType() { return projectType;    }

    public void setProjectType(String projectType) {    this.projectType = projectType;    }

    public String getTemplateCode() {    return templateCode;    }

    public void setTemplateCode(String templateCode) {    this.templateCode = templateCode;   }

    public String getUiType() {    return uiType; }

    public void setUiType(String uiType) { this.uiType = uiType; }

    /**
     * 获取 confTemplateName
     */
    public String getConfTemplateName() {
        return confTemplateName;
    }

    /**
     * 设置 confTemplateName
     */
    public void setConfTemplateName(String confTemplateName) {
        this.confTemplateName = confTemplateName;
    }

    /**
     * 获取 moduleDesc
     */
    public String getModuleDesc() {
        return moduleDesc;
    }

    /**
     * 设置 moduleDesc
     */
    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    /**
     * 获取 moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * 设置 moduleName
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * 获取 authorName
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     * 设置 authorName
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * 获取 authorEmail
     */
    public String getAuthorEmail() {
        return authorEmail;
    }

    /**
     * 设置 authorEmail
     */
    public void setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
    }

    /**
     * 获取 workspacePath
     */
    public String getWorkspacePath() {
        return workspacePath;
    }

    /**
     * 设置 workspacePath
     */
    public void setWorkspacePath(String workspacePath) {
        this.workspacePath = workspacePath;
    }

    /**
     * 获取 packagePath
     */
    public String getPackagePath() {
        return packagePath;
    }

    /**
     * 设置 packagePath
     */
    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    /**
     * 获取 webPath
     */
    public String getWebPath() {
        return webPath;
    }

    /**
     * 设置 webPath
     */
    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    /**
     * 获取 remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * 设置 remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 设置 processStep
     */
    public void setProcessStep(String processStep) { this.processStep = processStep; }

    /**
     * 获取 processStep
     */
    public String getProcessStep() { return processStep; }

    /**
     * 获取 genFileTypes
     */
    public String getGenFileTypes() {
        return genFileTypes;
    }

    /**
     * 设置 genFileTypes
     */
    public void setGenFileTypes(String genFileTypes) {
        this.genFileTypes = genFileTypes;
    }
    /**
     * 获取 allowOverride
     */
    public String getAllowOverride() {
        return allowOverride;
    }

    /** 设置 allowOverride */
    public void setAllowOverride(String allowOverride) {
        this.allowOverride = allowOverride;
    }

    /**
     * 获取 模板配置信息表ID
     */
    public String getSysGenConfTemplateId() {
        return sysGenConfTemplateId;
    }

    /**
     * 设置 模板配置信息表ID
     */
    public void setSysGenConfTemplateId(String sysGenConfTemplateId) {
        this.sysGenConfTemplateId = sysGenConfTemplateId;
    }

    /**
     * Returns the form name set on the base bean, or the fixed table label when it is null or
     * empty.
     */
    @Override
    public String getLogFormName() {
        if(super.logFormName!=null&&!"".equals(super.logFormName)){
            return super.logFormName;
        } else {
            return "代码生成表";
        }
    }

    /**
     * Same fallback as getLogFormName, applied to the log title.
     */
    @Override
    public String getLogTitle() {
        if(super.logTitle!=null&&!"".equals(super.logTitle)){
            return super.logTitle;
        } else {
            return "代码生成表";
        }
    }

    /**
     * Uses the log type set on the base bean when present; otherwise every operation on this DTO
     * is logged as module_operate.
     */
    @Override
    public PlatformConstant.LogType getLogType() {
        if(super.logType!=null&&!"".equals(super.logType)){
            return super.logType;
        } else {
            return PlatformConstant.LogType.module_operate;
        }
    }

    /**
     * Asks CodeGeneratorUtil on each call, so the value reflects the current configuration rather
     * than anything stored on this bean or passed to setDataBaseType.
     */
    public String getDataBaseType() {
        return CodeGeneratorUtil.getDataBaseType();
    }

    /**
     * Formats the current time on each call with pattern yyyy-MM-dd HH:mm, giving a 16-character
     * string to minute precision. Two calls in different minutes return different values, and the
     * value passed to setCreateDate is never returned.
     */
    public String getCreateDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Stores the value only; getCreateDate ignores it.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Derived from packagePath through CodeGeneratorUtil.replaceSeparator on each call. There is
     * no setter, and changing packagePath changes this result.
     */
    public String getPackagePathRelative() {
        return CodeGeneratorUtil.replaceSeparator(getPackagePath());
    }

    /**
     * Stores the value only; getDataBaseType ignores it.
     */
    public void setDataBaseType(String dataBaseType) {
        this.dataBaseType = dataBaseType;
    }
}
