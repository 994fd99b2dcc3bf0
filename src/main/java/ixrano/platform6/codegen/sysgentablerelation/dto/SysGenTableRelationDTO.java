/*
 * Holds one row of the sys_gen_table_relation table, which describes a table the code generator
 * works on: its name, how it links to other tables, tree settings, workflow and layout options.
 * Fields marked with FieldRemark map to that table's columns. The unannotated name and package
 * fields are derived. Their getters rebuild each value on every call from tableName, the link and
 * tree columns, or basePackage, using CodeGeneratorUtil and fixed suffixes. Nested
 * subTableRelationList entries use this same type, so each child table gets its own derived names.
 * The log getters fall back to fixed defaults when the inherited log fields are unset.
 */
package ixrano.platform6.codegen.sysgentablerelation.dto;

import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.util.List;

import javax.persistence.Id;

/**
 * 代码生成关系表 >> DTO
 *
 */
@PojoRemark(table = "sys_gen_table_relation", object = "SysGenTableRelationDTO", name = "代码生成表")
public class SysGenTableRelationDTO extends BeanDTO {
	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@Id //主键
	@LogField
	@FieldRemark(column = "id", field = "id", name = "主键")
	private String id;

	/**
	 * 生成表ID
	 */
	@FieldRemark(column = "sys_gen_table_id", field = "sysGenTableId", name = "生成表ID")
	private String sysGenTableId;

	/**
	 * 表名
	 */
	@FieldRemark(column = "table_name", field = "tableName", name = "表名")
	private String tableName;

	/**
	 * 表备注
	 */
	@FieldRemark(column = "table_comment", field = "tableComment", name = "表备注")
	private String tableComment;

	/**
	 * 表类型：主表和子表
	 */
	@FieldRemark(column = "table_type", field = "tableType", name = "表类型：主表和子表")
	private String tableType;

	/**
	 * 关联字段
	 */
	@FieldRemark(column = "link_column", field = "linkColumn", name = "关联字段")
	private String linkColumn;

	/**
	 * Derived from linkColumn; getLinkColumnUpCase returns
	 * CodeGeneratorUtil.humpWithFirstUpperCase(linkColumn) on every call instead of this stored
	 * value.
	 */
	private String linkColumnUpCase;

	/**
	 * Derived from linkColumn; getLinkColumnLowCase returns
	 * CodeGeneratorUtil.humpWithFirstlowerCase(linkColumn) on every call instead of this stored
	 * value.
	 */
	private String linkColumnLowCase;

	/**
	 * 关联表
	 */
	@FieldRemark(column = "link_table", field = "linkTable", name = "关联表")
	private String linkTable;

	/**
	 * 关联表字段
	 */
	@FieldRemark(column = "link_table_column", field = "linkTableColumn", name = "关联表字段")
	private String linkTableColumn;

	/**
	 * Derived from linkTableColumn; getLinkTableColumnUpCase recomputes it with
	 * humpWithFirstUpperCase rather than reading this field.
	 */
	private String linkTableColumnUpCase;

	/**
	 * Derived from linkTableColumn; getLinkTableColumnLowCase recomputes it with
	 * humpWithFirstlowerCase rather than reading this field.
	 */
	private String linkTableColumnLowCase;

	/**
	 * 是否带附件
	 */
	@FieldRemark(column = "with_attachment", field = "withAttachment", name = "是否带附件")
	private String withAttachment;

	/**
	 * 是否关联流程
	 */
	@FieldRemark(column = "with_workflow", field = "withWorkflow", name = "是否关联流程")
	private String withWorkflow;

	/**
	 * 是否流程表单驱动
	 */
	@FieldRemark(column = "with_formworkflow", field = "withFormWorkflow", name = "是否流程表单驱动")
	private String withFormWorkflow;

	/**
	 * 树显示字段
	 */
	@FieldRemark(column = "tree_show_column", field = "treeShowColumn", name = "树显示字段")
	private String treeShowColumn;

	/**
	 * Derived from treeShowColumn; getTreeShowColumnUpCase recomputes it on each call, so setting
	 * this field does not change what templates read through the getter.
	 */
	private String treeShowColumnUpCase;

	/**
	 * Derived from treeShowColumn; getTreeShowColumnLowCase recomputes it on each call from
	 * treeShowColumn.
	 */
	private String treeShowColumnLowCase;

	/**
	 * 树主键字段
	 */
	@FieldRemark(column = "tree_pk_column", field = "treePkColumn", name = "树主键字段")
	private String treePkColumn;

	/**
	 * 树节点关联字段
	 */
	@FieldRemark(column = "tree_link_column", field = "treeLinkColumn", name = "树节点关联字段")
	private String treeLinkColumn;

	/**
	 * Derived from treeLinkColumn; getTreeLinkColumnUpCase recomputes it on each call from
	 * treeLinkColumn.
	 */
	private String treeLinkColumnUpCase;

	/**
	 * Derived from treeLinkColumn; getTreeLinkColumnLowCase recomputes it on each call from
	 * treeLinkColumn.
	 */
	private String treeLinkColumnLowCase;

	/**
	 * 树节点排序字段
	 */
	@FieldRemark(column = "tree_order_column", field = "treeOrderColumn", name = "树节点排序字段")
	private String treeOrderColumn;

	/**
	 * 排序号
	 */
	@FieldRemark(column = "order_no", field = "orderNo", name = "排序号")
	private Long orderNo;

	/**
	 * 关联字段Dto集合
	 */
	private List<SysGenTableColumnDTO> sysGenTableColumnDTOList;
	/**
	 * 仅表单编辑时关联字段Dto集合
	 */
	private List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEdit;

	/**
	 * 子表关联信息
	 */
	private List<SysGenTableRelationDTO> subTableRelationList;

	/**
	 * 每行控件数
	 */
	@FieldRemark(column = "control_count", field = "controlCount", name = "每行控件数")
	private Long controlCount;

	/**
	 * 流程表单布局-左右：LR 上下：TB
	 */
	@FieldRemark(column = "workflow_submit", field = "workflowSubmit", name = "流程表单布局-左右：LR 上下：TB")
	private String workflowSubmit;

	/**
	 * 是否关联子表
	 */
	@FieldRemark(column = "with_sub_table", field = "withSubTable", name = "是否关联子表")
	private String withSubTable;

	/**
	 * 主子表表单布局
	 */
	@FieldRemark(column = "main_form_layout", field = "mainFormLayout", name = "主子表表单布局")
	private String mainFormLayout;

	/**
	 * 主子表布局
	 */
	@FieldRemark(column = "main_mananger_layout", field = "mainManangerLayout", name = "主子表布局")
	private String mainManangerLayout;

	/**
	 * 行编辑
	 */
	@FieldRemark(column = "with_row_edit", field = "withRowEdit", name = "行编辑")
	private String withRowEdit;

	/**
	 * Control type, mapped to column control_type; it is stored and returned unchanged.
	 */
	@FieldRemark(column = "control_type", field = "controlType", name = "控件类型")
	private String controlType;

	/**
	 * 表主键字段
	 */
	private String tablePrimaryField;

	/**
	 * 表锁版本字段
	 */
	private String tableVersion;

	/**
	 * 表密级字段
	 */
	private String tableSecretLevel;

	/**
	 * 表组织标识字段
	 */
	private String tableOrgIdentity;

	/**
	 * Has no FieldRemark mapping and, unlike tablePrimaryField, tableVersion, tableSecretLevel and
	 * tableOrgIdentity, its getter returns whatever was last set.
	 */
	private String tableNeedConvert;

	/**
	 * 附件编辑列数
	 */
	private String attachColspan;

	/**
	 * 子表Controller标识
	 */
	private String subTableControllerPathKey;

	/**
	 * 子表ControllerPath配置
	 */
	private String subTableControllerPathValue;

	/**
	 * 子表JS路径
	 */
	private String subTableJsPath;

	/**
	 * 对象名首字母大写
	 */
	private String objectNameUpCase;

	/**
	 * 对象名首字母小写
	 */
	private String objectNameLowCase;

	/**
	 * 对象名全小写
	 */
	private String objectNameAllLowCase;

	/**
	 * Class-name fields for the generated artifacts: each getter appends a suffix such as DTO,
	 * Controller, Service, Rest or DAO to the object name, so these stored values are not what
	 * callers see.
	 */
	private String dtoNameUpCase;

	private String dtoNameLowCase;

	private String controllerNameUpCase;

	private String controllerNameLowCase;

	private String serviceNameUpCase;

	private String serviceNameLowCase;

	private String restNameUpCase;

	private String restNameLowCase;

	private String daoNameUpCase;

	private String daoNameLowCase;

	/**
	 * Only an upper-first variant exists for the mapper name; there is no lower-case counterpart.
	 */
	private String mapperNameUpCase;

	/**
	 * Root package for generated code; getBasePackage maps null to an empty string so the derived
	 * package getters never call concat on null.
	 */
	private String basePackage;

	/**
	 * Package fields whose getters always return basePackage plus a fixed sub-package and ignore
	 * the stored value.
	 */
	private String controllerPackage;

	private String servicePackage;

	private String restPackage;

	private String dtoPackage;

	private String daoPackage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysGenTableId() {
		return sysGenTableId;
	}

	public void setSysGenTableId(String sysGenTableId) {
		this.sysGenTableId = sysGenTableId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableComment() {
		return tableComment;
	}

	public void setTableComment(String tableComment) {
		this.tableComment = tableComment;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public String getLinkColumn() {
		return linkColumn;
	}

	public void setLinkColumn(String linkColumn) {
		this.linkColumn = linkColumn;
	}

	public String getLinkTable() {
		return linkTable;
	}

	public void setLinkTable(String linkTable) {
		this.linkTable = linkTable;
	}

	public String getLinkTableColumn() {
		return linkTableColumn;
	}

	public void setLinkTableColumn(String linkTableColumn) {
		this.linkTableColumn = linkTableColumn;
	}

	public String getWithAttachment() {
		return withAttachment;
	}

	public void setWithAttachment(String withAttachment) {
		this.withAttachment = withAttachment;
	}

	public String getWithWorkflow() {
		return withWorkflow;
	}

	public void setWithWorkflow(String withWorkflow) {
		this.withWorkflow = withWorkflow;
	}

	public String getWithFormWorkflow() {
		return withFormWorkflow;
	}

	public void setWithFormWorkflow(String withFormWorkflow) {
		this.withFormWorkflow = withFormWorkflow;
	}

	public String getTreeShowColumn() {
		return treeShowColumn;
	}

	public void setTreeShowColumn(String treeShowColumn) {
		this.treeShowColumn = treeShowColumn;
	}

	public String getTreePkColumn() {
		return treePkColumn;
	}

	public void setTreePkColumn(String treePkColumn) {
		this.treePkColumn = treePkColumn;
	}

	public String getTreeLinkColumn() {
		return treeLinkColumn;
	}

	public void setTreeLinkColumn(String treeLinkColumn) {
		this.treeLinkColumn = treeLinkColumn;
	}

	public String getTreeOrderColumn() {
		return treeOrderColumn;
	}

	public void setTreeOrderColumn(String treeOrderColumn) {
		this.treeOrderColumn = treeOrderColumn;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public Long getControlCount() {
		return controlCount;
	}

	public void setControlCount(Long controlCount) {
		this.controlCount = controlCount;
	}

	/**
	 * Always returns the literal "id"; a value passed to setTablePrimaryField is stored but never
	 * returned.
	 */
	public String getTablePrimaryField() {
		return "id";
	}

	public void setTablePrimaryField(String tablePrimaryField) {
		this.tablePrimaryField = tablePrimaryField;
	}

	/**
	 * Always returns the literal "version", regardless of what setTableVersion stored.
	 */
	public String getTableVersion() {
		return "version";
	}

	public void setTableVersion(String tableVersion) {
		this.tableVersion = tableVersion;
	}

	/**
	 * Always returns the literal "SECRET_LEVEL", regardless of what setTableSecretLevel stored.
	 */
	public String getTableSecretLevel() {
		return "SECRET_LEVEL";
	}

	public void setTableSecretLevel(String tableSecretLevel) {
		this.tableSecretLevel = tableSecretLevel;
	}

	/**
	 * Always returns the literal "ORG_IDENTITY", regardless of what setTableOrgIdentity stored.
	 */
	public String getTableOrgIdentity() {
		return "ORG_IDENTITY";
	}

	public void setTableOrgIdentity(String tableOrgIdentity) {
		this.tableOrgIdentity = tableOrgIdentity;
	}

	public String getTableNeedConvert() {
		return tableNeedConvert;

	}

	public void setTableNeedConvert(String tableNeedConvert) {
		this.tableNeedConvert = tableNeedConvert;
	}

	/**
	 * Once controlCount is set it takes precedence over the stored attachColspan.
	 */
	public String getAttachColspan() {
		// Computes controlCount*2-1 in Long arithmetic and formats it as a string: controlCount 3
		// gives "5", and 1 gives "1". A null controlCount falls back to the stored attachColspan,
		// which may itself be null.
		return this.getControlCount() == null ? attachColspan : String.valueOf(this.getControlCount() * 2 - 1);
	}

	public void setAttachColspan(String attachColspan) {
		this.attachColspan = attachColspan;
	}

	public String getSubTableControllerPathKey() {
		return subTableControllerPathKey;
	}

	public void setSubTableControllerPathKey(String subTableControllerPathKey) {
		this.subTableControllerPathKey = subTableControllerPathKey;
	}

	public String getSubTableControllerPathValue() {
		return subTableControllerPathValue;
	}

	public void setSubTableControllerPathValue(String subTableControllerPathValue) {
		this.subTableControllerPathValue = subTableControllerPathValue;
	}

	public String getSubTableJsPath() {
		return subTableJsPath;
	}

	public void setSubTableJsPath(String subTableJsPath) {
		this.subTableJsPath = subTableJsPath;
	}

	/**
	 * Recomputed from treeShowColumn on every call, so it follows later changes to treeShowColumn
	 * without needing its own setter call.
	 */
	public String getTreeShowColumnUpCase() {
		return CodeGeneratorUtil.humpWithFirstUpperCase(this.getTreeShowColumn());
	}

	public void setTreeShowColumnUpCase(String treeShowColumnUpCase) {
		this.treeShowColumnUpCase = treeShowColumnUpCase;
	}

	/**
	 * Lower-first counterpart of getTreeShowColumnUpCase, using humpWithFirstlowerCase on the same
	 * source column.
	 */
	public String getTreeShowColumnLowCase() {
		return CodeGeneratorUtil.humpWithFirstlowerCase(this.getTreeShowColumn());
	}

	public void setTreeShowColumnLowCase(String treeShowColumnLowCase) {
		this.treeShowColumnLowCase = treeShowColumnLowCase;
	}

	/**
	 * Recomputed from treeLinkColumn on every call via humpWithFirstUpperCase.
	 */
	public String getTreeLinkColumnUpCase() {
		return CodeGeneratorUtil.humpWithFirstUpperCase(this.getTreeLinkColumn());
	}

	public void setTreeLinkColumnUpCase(String treeLinkColumnUpCase) {
		this.treeLinkColumnUpCase = treeLinkColumnUpCase;
	}

	/**
	 * Recomputed from treeLinkColumn on every call via humpWithFirstlowerCase.
	 */
	public String getTreeLinkColumnLowCase() {
		return CodeGeneratorUtil.humpWithFirstlowerCase(this.getTreeLinkColumn());
	}

	public void setTreeLinkColumnLowCase(String treeLinkColumnLowCase) {
		this.treeLinkColumnLowCase = treeLinkColumnLowCase;
	}

	/**
	 * Child relations of the same type; each child derives its own object, class and package names
	 * from its own fields.
	 */
	public List<SysGenTableRelationDTO> getSubTableRelationList() {
		return subTableRelationList;
	}

	public void setSubTableRelationList(
			List<SysGenTableRelationDTO> subTableRelationList) {
		this.subTableRelationList = subTableRelationList;
	}

	public List<SysGenTableColumnDTO> getSysGenTableColumnDTOList() {
		return sysGenTableColumnDTOList;
	}

	public void setSysGenTableColumnDTOList(
			List<SysGenTableColumnDTO> sysGenTableColumnDTOList) {
		this.sysGenTableColumnDTOList = sysGenTableColumnDTOList;
	}

	/**
	 * A separate column list from sysGenTableColumnDTOList; both lists are stored and returned as
	 * given, with no filtering here.
	 */
	public List<SysGenTableColumnDTO> getSysGenTableColumnDTOListFormEdit() {
		return sysGenTableColumnDTOListFormEdit;
	}

	public void setSysGenTableColumnDTOListFormEdit(
			List<SysGenTableColumnDTO> sysGenTableColumnDTOListFormEdit) {
		this.sysGenTableColumnDTOListFormEdit = sysGenTableColumnDTOListFormEdit;
	}

	public String getObjectNameUpCase() {
		// A null tableName is replaced with "" before conversion, so this getter and every
		// *NameUpCase getter built on it never pass null to CodeGeneratorUtil.
		String name = this.getTableName() == null ? "" : this.getTableName();
		return CodeGeneratorUtil.humpWithFirstUpperCase(name);
	}

	/**
	 * Unlike getObjectNameUpCase, this passes tableName to CodeGeneratorUtil as is, even when it
	 * is null; the *NameLowCase getters build on this result.
	 */
	public String getObjectNameLowCase() {
		return CodeGeneratorUtil.humpWithFirstlowerCase(this.getTableName());
	}

	/**
	 * Passes the raw tableName to CodeGeneratorUtil.replaceAndToLowerCase with no null
	 * substitution.
	 */
	public String getObjectNameAllLowCase() {
		return CodeGeneratorUtil.replaceAndToLowerCase(this.getTableName());
	}

	/**
	 * Appends a fixed suffix to the upper-first object name: if getObjectNameUpCase yields
	 * "Order", this returns "OrderDTO". The getters below follow the same pattern with their own
	 * suffixes.
	 */
	public String getDtoNameUpCase() {
		return getObjectNameUpCase().concat("DTO");
	}

	public String getControllerNameUpCase() {
		return getObjectNameUpCase().concat("Controller");
	}

	public String getServiceNameUpCase() {
		return getObjectNameUpCase().concat("Service");
	}

	public String getRestNameUpCase() {
		return getObjectNameUpCase().concat("Rest");
	}

	public String getDaoNameUpCase() {
		return getObjectNameUpCase().concat("DAO");
	}

	/**
	 * Same pattern with the suffix "Mapper"; there is no lower-first mapper name getter.
	 */
	public String getMapperNameUpCase() {
		return getObjectNameUpCase().concat("Mapper");
	}

	/**
	 * Appends "DTO" to the lower-first object name; if getObjectNameLowCase yields "order", this
	 * returns "orderDTO". The lower-case getters below work the same way.
	 */
	public String getDtoNameLowCase() {
		return getObjectNameLowCase().concat("DTO");
	}

	public String getControllerNameLowCase() {
		return getObjectNameLowCase().concat("Controller");
	}

	public String getServiceNameLowCase() {
		return getObjectNameLowCase().concat("Service");
	}

	public String getRestNameLowCase() {
		return getObjectNameLowCase().concat("Rest");
	}

	public String getDaoNameLowCase() {
		return getObjectNameLowCase().concat("DAO");
	}

	/**
	 * Null becomes "", so the package getters below are safe to chain with concat.
	 */
	public String getBasePackage() {
		return basePackage == null ? "" : basePackage;
	}

	public void setBasePackage(String basePackage) {
		this.basePackage = basePackage;
	}

	/**
	 * Appends ".controller" to the base package: "com.app" gives "com.app.controller", and an
	 * unset base package gives ".controller". The other package getters follow the same rule with
	 * their own segment.
	 */
	public String getControllerPackage() {
		return getBasePackage().concat(".").concat("controller");
	}

	public String getServicePackage() {
		return getBasePackage().concat(".").concat("service");
	}

	public String getRestPackage() {
		return getBasePackage().concat(".").concat("rest");
	}

	public String getDtoPackage() {
		return getBasePackage().concat(".").concat("dto");
	}

	public String getDaoPackage() {
		return getBasePackage().concat(".").concat("dao");
	}

	/**
	 * Recomputed from linkColumn on every call; pairs with getLinkTableColumnUpCase to name both
	 * sides of the table link.
	 */
	public String getLinkColumnUpCase() {
		return CodeGeneratorUtil.humpWithFirstUpperCase(this.getLinkColumn());
	}

	public String getLinkColumnLowCase() {
		return CodeGeneratorUtil.humpWithFirstlowerCase(this.getLinkColumn());
	}

	/**
	 * Recomputed from linkTableColumn on every call via humpWithFirstUpperCase.
	 */
	public String getLinkTableColumnUpCase() {
		return CodeGeneratorUtil.humpWithFirstUpperCase(this.getLinkTableColumn());
	}

	/**
	 * Recomputed from linkTableColumn on every call via humpWithFirstlowerCase.
	 */
	public String getLinkTableColumnLowCase() {
		return CodeGeneratorUtil.humpWithFirstlowerCase(this.getLinkTableColumn());
	}

	public void setLinkTableColumnLowCase(String linkTableColumnLowCase) {
		this.linkTableColumnLowCase = linkTableColumnLowCase;
	}

	/**
	 * Stores the layout code exactly as given; this class neither checks nor converts it.
	 */
	public String getWorkflowSubmit() {
		return workflowSubmit;
	}

	public void setWorkflowSubmit(String workflowSubmit) {
		this.workflowSubmit = workflowSubmit;
	}

	public String getMainFormLayout() {
		return mainFormLayout;
	}

	public void setMainFormLayout(String mainFormLayout) {
		this.mainFormLayout = mainFormLayout;
	}

	public String getMainManangerLayout() {
		return mainManangerLayout;
	}

	public void setMainManangerLayout(String mainManangerLayout) {
		this.mainManangerLayout = mainManangerLayout;
	}

	public String getWithRowEdit() {
		return withRowEdit;
	}

	public void setWithRowEdit(String withRowEdit) {
		this.withRowEdit = withRowEdit;
	}

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getWithSubTable() {
		return withSubTable;
	}

	public void setWithSubTable(String withSubTable) {
		this.withSubTable = withSubTable;
	}

	public void setLinkColumnUpCase(String linkColumnUpCase) {
		this.linkColumnUpCase = linkColumnUpCase;
	}

	public void setLinkColumnLowCase(String linkColumnLowCase) {
		this.linkColumnLowCase = linkColumnLowCase;
	}

	public void setLinkTableColumnUpCase(String linkTableColumnUpCase) {
		this.linkTableColumnUpCase = linkTableColumnUpCase;
	}

	public void setObjectNameUpCase(String objectNameUpCase) {
		this.objectNameUpCase = objectNameUpCase;
	}

	public void setObjectNameLowCase(String objectNameLowCase) {
		this.objectNameLowCase = objectNameLowCase;
	}

	public void setObjectNameAllLowCase(String objectNameAllLowCase) {
		this.objectNameAllLowCase = objectNameAllLowCase;
	}

	public void setDtoNameUpCase(String dtoNameUpCase) {
		this.dtoNameUpCase = dtoNameUpCase;
	}

	public void setDtoNameLowCase(String dtoNameLowCase) {
		this.dtoNameLowCase = dtoNameLowCase;
	}

	public void setControllerNameUpCase(String controllerNameUpCase) {
		this.controllerNameUpCase = controllerNameUpCase;
	}

	public void setControllerNameLowCase(String controllerNameLowCase) {
		this.controllerNameLowCase = controllerNameLowCase;
	}

	public void setServiceNameUpCase(String serviceNameUpCase) {
		this.serviceNameUpCase = serviceNameUpCase;
	}

	public void setServiceNameLowCase(String serviceNameLowCase) {
		this.serviceNameLowCase = serviceNameLowCase;
	}

	public void setRestNameUpCase(String restNameUpCase) {
		this.restNameUpCase = restNameUpCase;
	}

	public void setRestNameLowCase(String restNameLowCase) {
		this.restNameLowCase = restNameLowCase;
	}

	public void setDaoNameUpCase(String daoNameUpCase) {
		this.daoNameUpCase = daoNameUpCase;
	}

	public void setDaoNameLowCase(String daoNameLowCase) {
		this.daoNameLowCase = daoNameLowCase;
	}

	public void setMapperNameUpCase(String mapperNameUpCase) {
		this.mapperNameUpCase = mapperNameUpCase;
	}

	public void setControllerPackage(String controllerPackage) {
		this.controllerPackage = controllerPackage;
	}

	public void setServicePackage(String servicePackage) {
		this.servicePackage = servicePackage;
	}

	public void setRestPackage(String restPackage) {
		this.restPackage = restPackage;
	}

	public void setDtoPackage(String dtoPackage) {
		this.dtoPackage = dtoPackage;
	}

	public void setDaoPackage(String daoPackage) {
		this.daoPackage = daoPackage;
	}

	/**
	 * @return 日志记录 单据名称 (用于描述日志单据名称)
	 */
	@Override
	public String getLogFormName() {
		// Uses the default form name when the inherited logFormName is null or empty; otherwise it
		// returns the caller-supplied name.
		if (super.logFormName == null || "".equals(super.logFormName)) {
			return "代码生成关系表";
		} else {
			return super.logFormName;
		}
	}

	/**
	 * @return 日志记录 标题/子菜单key (用于描述日志标题)
	 */
	@Override
	public String getLogTitle() {
		// Same fallback as getLogFormName: a null or empty inherited logTitle yields the default
		// title.
		if (super.logTitle == null || "".equals(super.logTitle)) {
			return "代码生成关系表";
		} else {
			return super.logTitle;
		}
	}

	/**
	 * @return 日志记录 类型(具体内容看枚举) (用于描述日志相应的类型)
	 */
	@Override
	public PlatformConstant.LogType getLogType() {
		// Falls back to LogType.module_operate when the inherited logType is null; otherwise it
		// returns the stored type.
		if (super.logType == null || "".equals(super.logType)) {
			return PlatformConstant.LogType.module_operate;
		} else {
			return super.logType;
		}
	}
}
