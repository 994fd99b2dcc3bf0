/*
 * Turns a code-generation request, a table DTO and its relation DTO wrapped in a
 * CodeGeneratorEntity, into lists of CodeGeneratorTemplate entries, and writes generated text to
 * disk. Each entry names a template path, an output file name, a package folder and a suffix.
 * getSrcTemplatesByType and getWebTemplatesByType pick one of six list builders from the
 * lowercased template code, which starts with "mainsub" for main/sub pairs, and from the
 * relation's workflow flag. Each builder walks one CodeGenConstant enum in declaration order and
 * keeps only the entries its switch accepts. rebuildTableColumnList prepares form fields by giving
 * each a slot index, row flags, widths, a colspan and, for DECIMAL columns, range strings. All
 * methods are static and keep no state, but rebuildTableColumnList and buildSubInfo write their
 * results back into the DTOs they receive.
 */
package ixrano.platform6.codegen.utils;

import ixrano.platform6.codegen.entity.CodeGeneratorEntity;
import ixrano.platform6.codegen.entity.CodeGeneratorTemplate;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.core.dao.DbUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 代码生成工具
 */
public class CodeGeneratorUtil {

	/**
	 * 写文件
	 */
	public static void writeSrcFile(String srcCodePath, String fileName, String code) throws Exception {
		// 定义文件输出流
		FileOutputStream fileOutputStream = null;

		OutputStreamWriter outputStreamWriter = null;

		BufferedWriter bufferWriter = null;

		// Writes code as UTF-8 to the file fileName inside srcCodePath and creates any missing
		// parent folders first. Any exception from these steps reaches the caller after the
		// finally block has closed whatever was opened.
		try {
			File outputDir = new File(srcCodePath);
			if (!outputDir.exists()) {
				// The result of mkdirs is not checked, so if the folder still does not exist, the
				// FileOutputStream below fails with FileNotFoundException.
				outputDir.mkdirs();
			}
			File outputFile = new File(srcCodePath, fileName);
			if (!outputFile.exists()) {
				outputFile.createNewFile();
			}

			// Opening without the append flag truncates the file, so an existing file is replaced
			// by code rather than extended.
			fileOutputStream = new FileOutputStream(outputFile);
			outputStreamWriter = new OutputStreamWriter(fileOutputStream, "utf-8");
			bufferWriter = new BufferedWriter(outputStreamWriter);
			bufferWriter.write(code);
			// The flush pushes the buffered text through the UTF-8 encoder into the file before
			// the finally block closes the streams.
			bufferWriter.flush();

		} catch (Exception e) {
			throw e;
		} finally {
			// Each stream is null-checked because a failure before it was opened leaves it null.
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}

			if (outputStreamWriter != null) {
				outputStreamWriter.close();
			}

			if (bufferWriter != null) {
				bufferWriter.close();
			}
		}
	}

	/**
	 * Runs the same steps as writeSrcFile with webCodePath as the folder: it creates missing
	 * folders, replaces the file's content with code in UTF-8 and closes the streams in finally.
	 */
	public static void writeWebFile(String webCodePath, String fileName, String code) throws Exception {
		FileOutputStream fileOutputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		BufferedWriter bufferWriter = null;
		try {
			File outputDir = new File(webCodePath);
			if (!outputDir.exists()) {
				outputDir.mkdirs();
			}
			File outputFile = new File(webCodePath, fileName);
			if (!outputFile.exists()) {
				outputFile.createNewFile();
			}

			fileOutputStream = new FileOutputStream(outputFile);
			outputStreamWriter = new OutputStreamWriter(fileOutputStream, "utf-8");
			bufferWriter = new BufferedWriter(outputStreamWriter);
			bufferWriter.write(code);
			bufferWriter.flush();

		} catch (Exception e) {
			throw e;
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}

			if (outputStreamWriter != null) {
				outputStreamWriter.close();
			}

			if (bufferWriter != null) {
				bufferWriter.close();
			}
		}
	}

	/**
	 * Builds the class templates for a single table. It yields one entry per ClassFileType
	 * constant whose text occurs in genFileTypes, in enum order, and every entry shares the same
	 * objectName.
	 */
	public static List<CodeGeneratorTemplate> getSrcTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		// objectName is the base for every file name and, lowercased, for every package folder.
		// For example, "UserInfo" gives the folder "userinfo" followed by the separator and the
		// kind.
		String objectName = genTableRelationDTO.getObjectNameUpCase();

		// The template code is lowercased before it is used as a folder name, and it must be
		// non-null or toLowerCase throws.
		String templateCode = genTableDTO.getTemplateCode().toLowerCase();

		String genFileTypes = genTableDTO.getGenFileTypes();

		String templateIsWorkflow = genTableRelationDTO.getWithWorkflow();

		// Only the exact string "true" selects the workflow variant, which reads templates from
		// the template code followed by "flow", such as "singleflow" for "single".
		if ("true".equals(templateIsWorkflow)) {
			templateCode = templateCode.concat("flow");
		}

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		// A null or empty genFileTypes gives an empty list. The getters above still run first, so
		// a null template code fails before this check is reached.
		if (genFileTypes == null || "".equals(genFileTypes)) {
			return pathList;
		}

		// Every template path is the prefix, the lowercased UI type, a separator, the template
		// code, a separator, then the file kind and TEMPLATE_FILE_SUFFIX.
		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(templateCode)
				.concat(CodeGenConstant.PATH_SEPARATOR);

		// Iterating over values() makes the output order match the enum's declaration order. Any
		// constant with no case here leaves template null and is skipped.
		for (int i = 0; i < CodeGenConstant.ClassFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.ClassFileType.values()[i]) {
				case controller:
					// genFileTypes is lowercased and searched for the kind's text as a plain
					// substring. Any string containing that text selects the kind, whatever
					// separators or order it uses.
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.controller.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						template
								.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Controller.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.controller.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.controller.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case service:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.service.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Service.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.service.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.service.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case rest:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.rest.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Rest.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.rest.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.rest.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case dto:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dto.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DTO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dto.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.dto.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case dao:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dao.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DAO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.dao.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case mapper:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.mapper.toString()) >= 0) {
						template = new CodeGeneratorTemplate();
						// Mapper output goes into the dao package folder, not a mapper folder, and
						// uses MAPPER_SUFFIX instead of CLASS_SUFFIX, so it sits beside the DAO
						// class.
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Mapper.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.MAPPER_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.ClassFileType.mapper.toString()))
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
			}

			// The object name is set once here for every kept entry instead of in each case.
			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Builds the class templates for one table of a main/sub pair. A constant is kept only when
	 * genFileTypes contains its kind and the constant's text starts with the table-type prefix
	 * computed below.
	 */
	public static List<CodeGeneratorTemplate> getMainSubSrcTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		String objectName = genTableRelationDTO.getObjectNameUpCase();

		// getTableType must be non-null. The control type concatenated after it must be non-null
		// too, because String.concat throws NullPointerException on a null argument.
		String tableType = genTableRelationDTO.getTableType().toLowerCase();

		// The control type is appended without lowercasing. With the constant names as strings,
		// table type "MAIN" with control type "tree" or "treegrid" gives "maintree", which selects
		// only the maintree* entries. Because one main entry per kind matches, file names such as
		// objectName+Controller do not collide.
		tableType = tableType.concat(genTableRelationDTO.getControlType()).replace("treegrid", "tree");

		String templateCode = genTableDTO.getTemplateCode().toLowerCase();

		String genFileTypes = genTableDTO.getGenFileTypes();

		String templateIsWorkflow = genTableRelationDTO.getWithWorkflow();

		if ("true".equals(templateIsWorkflow)) {
			templateCode = templateCode.concat("flow");
		}

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		if (genFileTypes == null || "".equals(genFileTypes)) {
			return pathList;
		}

		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(templateCode)
				.concat(CodeGenConstant.PATH_SEPARATOR);

		// The walk goes over MainSubClassFileType, so the main tree, main table and sub table
		// variants of each kind are all tried in enum order.
		for (int i = 0; i < CodeGenConstant.MainSubClassFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.MainSubClassFileType.values()[i]) {
				case maintreecontroller:
					// startsWith tests the constant's text with tableType as the prefix. A prefix
					// such as "maintree" keeps only the maintree kinds and drops the maintable and
					// subtable ones.
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.controller.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintreecontroller.toString()
							.startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template
								.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Controller.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.controller.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						// The template file is named after the full main/sub constant, while the
						// file name and package still use the plain kind. Main and sub tables
						// therefore produce outputs with the same naming scheme.
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintreecontroller
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintablecontroller:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.controller.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintablecontroller.toString()
							.startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template
								.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Controller.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.controller.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintablecontroller
										.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtablecontroller:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.controller.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtablecontroller.toString()
							.startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template
								.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Controller.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.controller.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtablecontroller
										.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintreeservice:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.service.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintreeservice.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Service.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.service.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintreeservice
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintableservice:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.service.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintableservice.toString()
							.startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Service.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.service.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintableservice
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtableservice:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.service.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtableservice.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Service.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.service.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtableservice
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintablerest:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.rest.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintablerest.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Rest.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.rest.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintablerest
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtablerest:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.rest.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtablerest.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Rest.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.rest.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtablerest
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintreedto:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dto.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintreedto.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DTO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dto.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintreedto.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintabledto:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dto.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintabledto.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DTO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dto.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix
										.concat(CodeGenConstant.MainSubClassFileType.maintabledto.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtabledto:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dto.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtabledto.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DTO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dto.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtabledto
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintreedao:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dao.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintreedao.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DAO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintreedao.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintabledao:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dao.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintabledao.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DAO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintabledao
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtabledao:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.dao.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtabledao.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.DAO.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.CLASS_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtabledao.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintreemapper:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.mapper.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintreemapper.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Mapper.toString()));
						// As in getSrcTemplates, mapper output for each table variant is placed in
						// the dao package folder with MAPPER_SUFFIX.
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.MAPPER_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintreemapper
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maintablemapper:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.mapper.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.maintablemapper.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Mapper.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.MAPPER_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.maintablemapper
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case subtablemapper:
					if (genFileTypes.toLowerCase().indexOf(CodeGenConstant.ClassFileType.mapper.toString()) >= 0
							&& CodeGenConstant.MainSubClassFileType.subtablemapper.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.ClassFileNameSuffix.Mapper.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.ClassFileType.dao.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.MAPPER_SUFFIX);
						template
								.setTemplatePath(
										(remplatePathPrefix.concat(CodeGenConstant.MainSubClassFileType.subtablemapper
												.toString()))
												.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
			}

			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Builds the page templates for a single table without workflow. Every JspFileType constant
	 * handled by the switch is emitted with no check of genFileTypes, in enum order.
	 */
	public static List<CodeGeneratorTemplate> getJspTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();
		String objectName = genTableRelationDTO.getObjectNameUpCase();

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		// The prefix uses the template code without a "flow" suffix, so the workflow flag has no
		// effect here. getWebTemplatesByType sends workflow tables to getFlowJspTemplates instead.
		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(genTableDTO.getTemplateCode().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR);

		for (int i = 0; i < CodeGenConstant.JspFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.JspFileType.values()[i]) {
				case add:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Add.toString()));
					// Page files sit directly in the object's lowercased folder, and the trailing
					// separator is part of the package string.
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath(
							(remplatePathPrefix.concat(CodeGenConstant.JspFileType.add.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case edit:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Edit.toString()));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath(
							(remplatePathPrefix.concat(CodeGenConstant.JspFileType.edit.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case detail:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.JspFileType.detail.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case manage:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Manage.toString()));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.JspFileType.manage.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case js:
					template = new CodeGeneratorTemplate();
					// The main script is named just objectName and goes into the js subfolder with
					// JS_SUFFIX, apart from the page files of the same object.
					template.setFileName(objectName);
					template.setFilePackage(
							objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
					template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.JspFileType.js.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				// selectjs and select share the file name objectName plus Select. The js subfolder
				// and the different suffix keep the two outputs apart.
				case selectjs:
					// 查询页面JS，文件名后缀为Select
					template = new CodeGeneratorTemplate();
					// 设置文件名称
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
					// 设置文件包路径
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
							.concat(CodeGenConstant.JspFileType.js.toString()));
					// 设置文件后缀js
					template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
					// 设置模板路径
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.JspFileType.selectjs.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case select:
					// 查询页面JSP，文件名后缀为Select
					template = new CodeGeneratorTemplate();
					// 设置文件名称
					template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
					// 设置文件路径
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					// 设置文件后缀jsp
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					// 设置模板路径
					template.setTemplatePath(
							(remplatePathPrefix.concat(CodeGenConstant.JspFileType.select.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
			}

			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Builds the page templates for one table of a main/sub pair without workflow. A constant is
	 * kept when its text starts with the lowercased table type, and the "nest" main form layout
	 * either swaps in nest templates or drops entries.
	 */
	public static List<CodeGeneratorTemplate> getMainSubJspTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		String objectName = genTableRelationDTO.getObjectNameUpCase();

		// No control type is appended here, unlike getMainSubSrcTemplates. "MAIN" keeps every main
		// constant and "SUB" every sub one, and an empty table type would match all constants
		// because every string starts with the empty string.
		String tableType = genTableRelationDTO.getTableType().toLowerCase();

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(genTableDTO.getTemplateCode().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR);

		for (int i = 0; i < CodeGenConstant.MainSubJspFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.MainSubJspFileType.values()[i]) {
				case mainadd:
					if (CodeGenConstant.MainSubJspFileType.mainadd.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Add.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						// The layout is compared with equals, so only the exact lowercase "nest"
						// counts. It only changes the template file by appending "nest" to the
						// constant's text, and the output name stays objectName plus the Add
						// suffix.
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainadd.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainadd.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subadd:
					// With the nest layout the sub table gets no add page of its own, and the same
					// holds for subedit below. subdetail, subjs and subeditjs are kept in both
					// layouts.
					if (CodeGenConstant.MainSubJspFileType.subadd.toString().startsWith(tableType)
							&& !"nest".equals(genTableRelationDTO.getMainFormLayout())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Add.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subadd.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case mainedit:
					if (CodeGenConstant.MainSubJspFileType.mainedit.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Edit.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainedit.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainedit.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subedit:
					if (CodeGenConstant.MainSubJspFileType.subedit.toString().startsWith(tableType)
							&& !"nest".equals(genTableRelationDTO.getMainFormLayout())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Edit.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subedit.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maindetail:
					if (CodeGenConstant.MainSubJspFileType.maindetail.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);

						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.maindetail.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.maindetail.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subdetail:
					if (CodeGenConstant.MainSubJspFileType.subdetail.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subdetail.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case mainmanage:
					if (CodeGenConstant.MainSubJspFileType.mainmanage.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Manage.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainmanage.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainmanage.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case mainjs:
					if (CodeGenConstant.MainSubJspFileType.mainjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						// Main and sub scripts are both named objectName. For a "MAIN" or "SUB"
						// table type only one of mainjs and subjs matches, so one call yields one
						// such script.
						template.setFileName(objectName);
						template.setFilePackage(
								objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}

					break;
				case subjs:
					if (CodeGenConstant.MainSubJspFileType.subjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName);
						template.setFilePackage(
								objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subeditjs:
					if (CodeGenConstant.MainSubJspFileType.subeditjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						// The sub edit script takes a literal "Edit" suffix rather than a
						// JspFileTypeNameSuffix constant, and it has a nest variant.
						template.setFileName(objectName.concat("Edit"));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subeditjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.subeditjs.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case mainselectjs:
					if (CodeGenConstant.MainSubJspFileType.mainselectjs.toString().startsWith(tableType)) {
						// 查询页面JS，文件名后缀为Select
						template = new CodeGeneratorTemplate();
						// 设置文件名称
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
						// 设置文件包路径
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.JspFileType.js.toString()));
						// 设置文件后缀js
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						// 设置模板路径
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainselectjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case mainselect:
					if (CodeGenConstant.MainSubJspFileType.mainselect.toString().startsWith(tableType)) {
						// 查询页面JSP，文件名后缀为Select
						template = new CodeGeneratorTemplate();
						// 设置文件名称
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
						// 设置文件路径
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						// 设置文件后缀jsp
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						// 设置模板路径
						template
								.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubJspFileType.mainselect.toString()))
										.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
			}

			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Builds the page templates for a single workflow table. The template folder is always the
	 * template code plus "flow", and the detail page template depends on the workflow submit
	 * setting.
	 */
	public static List<CodeGeneratorTemplate> getFlowJspTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();
		String objectName = genTableRelationDTO.getObjectNameUpCase();

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(genTableDTO.getTemplateCode().toLowerCase().concat("flow"))
				.concat(CodeGenConstant.PATH_SEPARATOR);

		for (int i = 0; i < CodeGenConstant.FlowJspFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.FlowJspFileType.values()[i]) {
				case add:
					// The add page exists only when the form-workflow flag is exactly "true". The
					// break sits inside the if, so otherwise control falls through into the detail
					// code in this same iteration.
					if ("true".equals(genTableRelationDTO.getWithFormWorkflow())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.FlowJspFileTypeNameSuffix.Add.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.FlowJspFileType.add.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						break;
					}
					// 未启用表单流程时继续生成详情页
				case detail:
					// The detail template name is the detail constant's text followed by the
					// lowercased submit setting, so each submit value needs its own template file.
					// For example, "Button" appends "button". A null submit setting throws here.
					String workflowSubmit = genTableRelationDTO.getWorkflowSubmit().toLowerCase();
					String templateName = CodeGenConstant.FlowJspFileType.detail.toString().concat(workflowSubmit);
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.FlowJspFileTypeNameSuffix.Detail.toString()));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath((remplatePathPrefix.concat(templateName)).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case manage:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName.concat(CodeGenConstant.FlowJspFileTypeNameSuffix.Manage.toString()));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
					template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
					template.setTemplatePath(
							(remplatePathPrefix.concat(CodeGenConstant.FlowJspFileType.manage.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case js:
					template = new CodeGeneratorTemplate();
					template.setFileName(objectName);
					template.setFilePackage(
							objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
					template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.FlowJspFileType.js.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
				case detailjs:
					// 设计模板类型为detailjs表单页面流程
					template = new CodeGeneratorTemplate();
					// The detail script uses a literal "Detail" suffix in the js subfolder with
					// JS_SUFFIX, separate from the detail page, which uses
					// FlowJspFileTypeNameSuffix.Detail and JSP_SUFFIX.
					template.setFileName(objectName.concat("Detail"));
					template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
							.concat(CodeGenConstant.JspFileType.js.toString()));
					// 设置文件后缀js
					template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
					// 设置模板路径
					template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.FlowJspFileType.detailjs.toString()))
							.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					break;
			}

			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Builds the page templates for one table of a main/sub pair with workflow. Each case tests
	 * the table type against the non-flow MainSubJspFileType texts but reads the templates named
	 * by MainSubFlowJspFileType from the template code plus "flow" folder.
	 */
	public static List<CodeGeneratorTemplate> getMainSubFlowJspTemplates(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		String objectName = genTableRelationDTO.getObjectNameUpCase();

		// The table type is only lowercased, so "MAIN" matches the main constants and "SUB" the
		// sub ones, as in getMainSubJspTemplates.
		String tableType = genTableRelationDTO.getTableType().toLowerCase();

		List<CodeGeneratorTemplate> pathList = new ArrayList<CodeGeneratorTemplate>();

		String remplatePathPrefix = CodeGenConstant.TEMPLATE_PATH_PREFIX.concat(genTableDTO.getUiType().toLowerCase())
				.concat(CodeGenConstant.PATH_SEPARATOR).concat(genTableDTO.getTemplateCode().toLowerCase().concat("flow"))
				.concat(CodeGenConstant.PATH_SEPARATOR);

		for (int i = 0; i < CodeGenConstant.MainSubFlowJspFileType.values().length; i++) {
			CodeGeneratorTemplate template = null;
			switch (CodeGenConstant.MainSubFlowJspFileType.values()[i]) {
				case mainadd:
					// The main add page needs both a main table type and a form-workflow flag of
					// "true". With the nest layout it reads the nest variant of the template.
					if (CodeGenConstant.MainSubJspFileType.mainadd.toString().startsWith(tableType)
							&& "true".equals(genTableRelationDTO.getWithFormWorkflow())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Add.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainadd.toString().concat("nest")))
											.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainadd.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subadd:
					// The sub add page needs a sub table type, a form-workflow flag of "true" and
					// a layout other than "nest"; all three must hold.
					if (CodeGenConstant.MainSubJspFileType.subadd.toString().startsWith(tableType)
							&& !"nest".equals(genTableRelationDTO.getMainFormLayout())
							&& "true".equals(genTableRelationDTO.getWithFormWorkflow())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Add.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subadd.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case maindetail:
					if (CodeGenConstant.MainSubJspFileType.maindetail.toString().startsWith(tableType)) {
						// The main detail template is the constant's text plus the lowercased
						// submit setting. For the nest layout "nest" is appended after both, so
						// setting "Btn" gives the maindetail text, then "btn", then "nest".
						String workflowSubmit = genTableRelationDTO.getWorkflowSubmit().toLowerCase();
						String templateName = CodeGenConstant.MainSubFlowJspFileType.maindetail.toString().concat(workflowSubmit);
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.FlowJspFileTypeNameSuffix.Detail.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(templateName)).concat("nest").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath((remplatePathPrefix.concat(templateName)).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subdetail:

					if (CodeGenConstant.MainSubJspFileType.subdetail.toString().startsWith(tableType)) {

						// A sub table gets the workflow detail only when its own withWorkflow is
						// "true". That detail is a submit-setting template with
						// FlowJspFileTypeNameSuffix.Detail; otherwise the plain subdetail template
						// with JspFileTypeNameSuffix.Detail is used.
						if ("true".equals(genTableRelationDTO.getWithWorkflow())) {
							String workflowSubmit = genTableRelationDTO.getWorkflowSubmit().toLowerCase();
							String templateName = CodeGenConstant.MainSubFlowJspFileType.subdetail.toString().concat(workflowSubmit);
							template = new CodeGeneratorTemplate();
							template.setFileName(objectName.concat(CodeGenConstant.FlowJspFileTypeNameSuffix.Detail.toString()));
							template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
							template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
							template.setTemplatePath(
									(remplatePathPrefix.concat(templateName)).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template = new CodeGeneratorTemplate();
							template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
							template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
							template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subdetail.toString()))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}

					}
					break;
				case mainmanage:
					if (CodeGenConstant.MainSubJspFileType.mainmanage.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Manage.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainmanage.toString().concat("nest")))
											.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template
									.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainmanage.toString()))
											.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case mainjs:
					if (CodeGenConstant.MainSubJspFileType.mainjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName);
						template.setFilePackage(
								objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case maindetailjs:
					// maindetailjs is gated by the mainjs text, so it is produced exactly when
					// mainjs is. Its output is objectName plus the Detail suffix in the js folder.
					if (CodeGenConstant.MainSubJspFileType.mainjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.maindetailjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.maindetailjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subjs:
					if (CodeGenConstant.MainSubJspFileType.subjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName);
						template.setFilePackage(
								objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subjs.toString().concat("nest")))
									.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case subdetailjs:
					// subdetailjs reuses the subjs test and also needs withWorkflow to be "true",
					// and it has no nest variant. The suffix is concatenated inside the outer
					// parentheses, which gives the same path string.
					if (CodeGenConstant.MainSubJspFileType.subjs.toString().startsWith(tableType)
							&& "true".equals(genTableRelationDTO.getWithWorkflow())) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Detail.toString()));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						template.setTemplatePath((remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subdetailjs.toString()
								.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX))));
					}
					break;
				case subeditjs:
					if (CodeGenConstant.MainSubJspFileType.subeditjs.toString().startsWith(tableType)) {
						template = new CodeGeneratorTemplate();
						template.setFileName(objectName.concat("Edit"));
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR).concat(CodeGenConstant.JspFileType.js.toString()));
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						if ("nest".equals(genTableRelationDTO.getMainFormLayout())) {
							template
									.setTemplatePath(
											(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subeditjs.toString().concat("nest")))
													.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						} else {
							template.setTemplatePath(
									(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.subeditjs.toString()))
											.concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
						}
					}
					break;
				case mainselectjs:
					if (CodeGenConstant.MainSubJspFileType.mainselectjs.toString().startsWith(tableType)) {
						// 查询页面JS，文件名后缀为Select
						template = new CodeGeneratorTemplate();
						// 设置文件名称
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
						// 设置文件包路径
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR)
								.concat(CodeGenConstant.JspFileType.js.toString()));
						// 设置文件后缀js
						template.setTemplateNameSuffix(CodeGenConstant.JS_SUFFIX);
						// 设置模板路径
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainselectjs.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
				case mainselect:
					if (CodeGenConstant.MainSubJspFileType.mainselect.toString().startsWith(tableType)) {
						// 查询页面JSP，文件名后缀为Select
						template = new CodeGeneratorTemplate();
						// 设置文件名称
						template.setFileName(objectName.concat(CodeGenConstant.JspFileTypeNameSuffix.Select.toString()));
						// 设置文件路径
						template.setFilePackage(objectName.toLowerCase().concat(CodeGenConstant.PATH_SEPARATOR));
						// 设置文件后缀jsp
						template.setTemplateNameSuffix(CodeGenConstant.JSP_SUFFIX);
						// 设置模板路径
						template.setTemplatePath(
								(remplatePathPrefix.concat(CodeGenConstant.MainSubFlowJspFileType.mainselect.toString())).concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
					break;
			}

			if (template != null) {
				template.setObjectName(objectName);
				pathList.add(template);
			}
		}

		return pathList;
	}

	/**
	 * Any lowercased template code starting with "mainsub" goes to the main/sub class builder, and
	 * every other code goes to the single-table builder.
	 */
	public static List<CodeGeneratorTemplate> getSrcTemplatesByType(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();

		String templateCode = genTableDTO.getTemplateCode().toLowerCase();

		if (templateCode.startsWith("mainsub")) {
			return getMainSubSrcTemplates(codeGeneratorEntity);
		}

		return getSrcTemplates(codeGeneratorEntity);
	}

	/**
	 * Routes on two tests, a "mainsub" prefix and withWorkflow being exactly "true", to four page
	 * builders. For example, "MainSubTable" with withWorkflow "false" goes to
	 * getMainSubJspTemplates.
	 */
	public static List<CodeGeneratorTemplate> getWebTemplatesByType(CodeGeneratorEntity codeGeneratorEntity) {
		SysGenTableDTO genTableDTO = codeGeneratorEntity.getTableEntity();
		SysGenTableRelationDTO genTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		String templateIsWorkflow = genTableRelationDTO.getWithWorkflow();

		String templateCode = genTableDTO.getTemplateCode().toLowerCase();

		if (templateCode.startsWith("mainsub")) {
			if ("true".equals(templateIsWorkflow)) {
				return getMainSubFlowJspTemplates(codeGeneratorEntity);
			}
			return getMainSubJspTemplates(codeGeneratorEntity);
		}

		if ("true".equals(templateIsWorkflow)) {
			return getFlowJspTemplates(codeGeneratorEntity);
		}

		return getJspTemplates(codeGeneratorEntity);
	}

	/**
	 * 将包路径中的点替换为路径分隔符
	 */
	public static String replaceSeparator(String srcPath) {
		// Null or empty input gives an empty string rather than null. Otherwise every dot becomes
		// the separator, so "a.b.c" becomes a, b and c joined by it.
		if (StringUtils.isNotEmpty(srcPath)) {
			return srcPath.replace(".", CodeGenConstant.PATH_SEPARATOR);
		}

		return "";
	}

	/**
	 * Converts an underscore name to a camel-case name with an upper-case first letter. Null or
	 * empty input returns null, so callers that chain calls on the result need a non-empty source.
	 */
	public static String humpWithFirstUpperCase(String sourceString) {

		if (sourceString == null || "".equals(sourceString)) {
			return null;
		}

		// A name that starts with an underscore is only lowercased, so "_ID" gives "_id".
		if (sourceString.indexOf("_") == 0) {
			return sourceString.toLowerCase();
		}

		// Without underscores the first letter is upper-cased and the rest lowercased, so "USER"
		// gives "User".
		if (sourceString.indexOf("_") < 0) {
			return sourceString.substring(0, 1).toUpperCase().concat(sourceString.substring(1).toLowerCase());
		}

		StringBuffer buffer = new StringBuffer();

		// split drops trailing empty parts, so "USER_INFO_" still gives "UserInfo". Each part
		// between two underscores must be non-empty, because substring(0, 1) needs a character.
		String[] strArray = sourceString.split("_");

		for (int i = 0; i < strArray.length; i++) {
			// Each part is capitalised and the parts are joined without separators, so "USER_INFO"
			// gives "UserInfo".
			buffer.append(strArray[i].substring(0, 1).toUpperCase().concat(strArray[i].substring(1).toLowerCase()));
		}

		return buffer.toString();
	}

	/**
	 * Converts an underscore name to a camel-case name with a lower-case first letter. Null or
	 * empty input returns null.
	 */
	public static String humpWithFirstlowerCase(String sourceString) {

		if (sourceString == null || "".equals(sourceString)) {
			return null;
		}

		// indexOf returns 0 or less both when there is no underscore and when one leads, and in
		// either case the whole string is only lowercased. "UserName" gives "username" and "_ID"
		// gives "_id".
		if (sourceString.indexOf("_") <= 0) {
			return sourceString.toLowerCase();
		}

		StringBuffer buffer = new StringBuffer();

		String[] strArray = sourceString.split("_");

		// The first part is fully lowercased and the later parts are capitalised, so "USER_INFO"
		// gives "userInfo". Each part must be non-empty, as in humpWithFirstUpperCase.
		buffer.append(strArray[0].substring(0, 1).toLowerCase().concat(strArray[0].substring(1).toLowerCase()));

		for (int i = 1; i < strArray.length; i++) {
			buffer.append(strArray[i].substring(0, 1).toUpperCase().concat(strArray[i].substring(1).toLowerCase()));
		}

		return buffer.toString();
	}

	/**
	 * Lowercases the name and removes every underscore, so "USER_INFO" gives "userinfo". Null or
	 * empty input returns null.
	 */
	public static String replaceAndToLowerCase(String sourceString) {
		if (sourceString == null || "".equals(sourceString)) {
			return null;
		}

		if (sourceString.indexOf("_") < 0) {
			return sourceString.toLowerCase();
		}

		return sourceString.toLowerCase().replace("_", "");
	}

	/**
	 * Builds the largest value a numeric column can hold as a string of nines. precision minus
	 * scale digits go before the point and scale digits after it, so (5, 2) gives "999.99".
	 */
	public static String getColumnMaxValue(int columnPrecision, int columnScale) {
		if (columnScale > 0) {
			if (columnPrecision - columnScale > 0) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < (columnPrecision - columnScale); i++) {
					buffer.append("9");
				}
				buffer.append(".");
				for (int i = 0; i < columnScale; i++) {
					buffer.append("9");
				}
				return buffer.toString();
			} else {
				// When the scale is not smaller than the precision, for example (2, 2), the result
				// is an empty string.
				return "";
			}
		} else {
			// A scale of zero or below gives precision nines with no point, so (3, 0) gives "999".
			// A precision of zero or below gives an empty string.
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < columnPrecision; i++) {
				buffer.append("9");
			}
			return buffer.toString();
		}
	}

	/**
	 * Returns the th width for the number of fields per row. With getTdWidth the row totals are
	 * 23+76 for one field, 2×(15+34) for two, 3×(11+22) for three and 4×(11+14) for four. Any
	 * other count falls back to the two-field value.
	 */
	public static String getThWidth(int controlCount) {
		switch (controlCount) {
			case 1:
				return "23%";
			case 2:
				return "15%";
			case 3:
				return "11%";
			case 4:
				return "11%";
			default:
				return "15%";
		}
	}

	/**
	 * Returns the td width for the same counts. The default shares 34% with case 2, matching
	 * getThWidth's fallback to the two-per-row layout.
	 */
	public static String getTdWidth(int controlCount) {
		switch (controlCount) {
			case 1:
				return "76%";
			case 2:
				return "34%";
			case 3:
				return "22%";
			case 4:
				return "14%";
			default:
				return "34%";
		}
	}

	/**
	 * A field spanning n slots gets a colspan of 2n - 1, so 1 gives "1", 2 gives "3" and 3 gives
	 * "5". Zero gives "-1".
	 */
	public static String getFormTdColspanCount(int formColumnCount) {
		return String.valueOf((2 * formColumnCount - 1));
	}

	/**
	 * Lays out the relation's edit-form fields on a grid with controlCount slots per row and fills
	 * the row flags, index, widths, colspan and DECIMAL ranges that the page templates read.
	 */
	public static void rebuildTableColumnList(SysGenTableRelationDTO tableRelationEntity,
			List<SysGenTableColumnDTO> tableColumnEntityListNew) {

		// currentIndex is a running slot number that starts at 1, and currentIndex % controlCount
		// gives the slot within a row, with 1 as the first slot and 0 as the last. The branches
		// below move it past the extra slots a field uses or skips.
		int currentIndex = 1;

		// The slots-per-row count is parsed from the getter's toString, so it must read as an
		// integer. Counts outside 1 to 4 match no case below, leave both flags unset and advance
		// the index by one per field.
		int controlCount = Integer.valueOf(tableRelationEntity.getControlCount().toString());

		// Holds the number of slots the current field spans, parsed from its DTO on each pass.
		int formColumnCount = 0;

		int currIndex = 0;

		// loopIndex counts passes from 1 and loopCount is the size of the list, so loopIndex ==
		// loopCount marks the last field.
		int loopIndex = 1;
		int loopCount = tableRelationEntity.getSysGenTableColumnDTOListFormEdit().size();

		// Only the exact string "true" in a field's new-row setting moves it to the start of a new
		// row.
		String formColumnNewRow = "";

		// Fields are handled in list order. Each DTO is updated in place and then the same object
		// is appended to tableColumnEntityListNew, and an empty field list leaves that list
		// unchanged.
		for (SysGenTableColumnDTO genTableColumnDTO : tableRelationEntity.getSysGenTableColumnDTOListFormEdit()) {
			formColumnCount = Integer.valueOf(genTableColumnDTO.getFormColumnCount());
			formColumnNewRow = genTableColumnDTO.getFormColumnNewRow();
			switch (controlCount) {
				case 1:
					// With one slot per row every field ends its own row: NeedCompletePreTr is
					// false, NeedCompleteTr is true and the index remainder is never consulted.
					genTableColumnDTO.setNeedCompletePreTr("false");
					genTableColumnDTO.setNeedCompleteTr("true");
					break;
				case 2:
					// With two slots, remainder 1 is the left slot and remainder 0 the right one.
					currIndex = currentIndex % 2;
					if (formColumnCount == 1) {
						// A one-slot field on the left sets neither flag, and the increment at the
						// end of the pass moves the next field to the right slot.
						if (currIndex == 1) {
							genTableColumnDTO.setNeedCompleteTr("false");
							genTableColumnDTO.setNeedCompletePreTr("false");
						} else {

							// A one-slot field on the right that asks for a new row is pushed to
							// the next row's left slot. 2 becomes 3, so after the increment the
							// next field takes slot 4, on the right.
							if ("true".equals(formColumnNewRow)) {
								currentIndex++;
								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}

						}
					} else {
						// A wider field that starts on the left uses both slots. 1 becomes 2, so
						// the next field starts at 3, a left slot.
						if (currIndex == 1) {
							currentIndex++;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("true");
							genTableColumnDTO.setCurrentIndex(currentIndex);
						} else {
							// A wider field reached on the right slot sets both flags and does not
							// advance, so the next field still lands on a left slot. Fields of
							// widths 1, 2 and 1 get the indexes 1, 2 and 3.
							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						}
					}
					genTableColumnDTO.setCurrentIndex(currentIndex);
					break;
				case 3:
					// With three slots, remainders 1, 2 and 0 are the left, middle and right
					// slots.
					currIndex = currentIndex % 3;
					if (formColumnCount == 1) {
						if (currIndex == 1) {
							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("false");
						} else if (currIndex == 2) {

							if ("true".equals(formColumnNewRow)) {
								if (currentIndex != 1) {
									// A middle-slot field that asks for a new row moves to the
									// next row's left slot. 2 becomes 4, and the next field gets
									// 5, the middle slot.
									currentIndex += 2;

									genTableColumnDTO.setNeedCompletePreTr("true");
									genTableColumnDTO.setNeedCompleteTr("false");
								} else {
									genTableColumnDTO.setNeedCompletePreTr("false");
									genTableColumnDTO.setNeedCompleteTr("false");
								}
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("false");
							}

						} else {
							// On the right slot, a new-row field moves one place to the next row's
							// left slot, so 3 becomes 4. Without a new row the field closes the
							// row.
							if ("true".equals(formColumnNewRow)) {
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}
						}
					} else if (formColumnCount == 2) {
						if (currIndex == 1) {
							// A two-slot field that starts on the left takes the left and middle
							// slots. 1 becomes 2, so the next field gets 3, the right slot.
							currentIndex++;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("false");
							genTableColumnDTO.setCurrentIndex(currentIndex);
						} else if (currIndex == 2) {

							if ("true".equals(formColumnNewRow)) {
								// Moves to the left and middle slots of the next row. For example,
								// 5 becomes 8, which is 2 modulo 3.
								currentIndex += 3;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								// Without a new row, a two-slot field that starts in the middle
								// takes the middle and right slots. 2 becomes 3 and the field
								// closes the row.
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}

						} else {
							// A two-slot field reached on the right slot moves to the left and
							// middle of the next row. 3 becomes 5, so the next field gets 6, the
							// right slot.
							currentIndex += 2;

							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("false");
						}
					} else {
						if (currIndex == 1) {
							// A field of three or more slots that starts on the left takes the
							// whole row. 1 becomes 3 and NeedCompleteTr is set.
							currentIndex += 2;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("true");
						} else if (currIndex == 2) {
							// Started in the middle, the field moves to the end of the row (2
							// becomes 3) and sets both flags. Started on the right, it sets both
							// flags without moving, and the increment then reaches the next row's
							// left slot.
							currentIndex++;
							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						} else {
							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						}
					}
					break;
				case 4:
					// With four slots, remainders 1, 2, 3 and 0 are the slots from left to right.
					currIndex = currentIndex % 4;
					if (formColumnCount == 1) {
						if (currIndex == 1) {
							// A one-slot field in slots 1 to 3 without a new row sets neither
							// flag. Only a field in the last slot closes the row.
							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("false");
						} else if (currIndex == 2) {
							if ("true".equals(formColumnNewRow)) {
								// A one-slot new-row field moves to the next row's first slot:
								// from slot 2 by 3, from slot 3 by 2 and from slot 4 by 1. Each
								// move lands on 5, which is 1 modulo 4.
								currentIndex += 3;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("false");
							}
						} else if (currIndex == 3) {
							if ("true".equals(formColumnNewRow)) {
								currentIndex += 2;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("false");
							}
						} else {
							if ("true".equals(formColumnNewRow)) {
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}
						}
					} else if (formColumnCount == 2) {
						if (currIndex == 1) {
							// A two-slot field that starts in slot 1 takes slots 1 and 2. 1
							// becomes 2, so the next field gets slot 3.
							currentIndex++;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("false");
						} else if (currIndex == 2) {
							if ("true".equals(formColumnNewRow)) {
								// Moves to slots 1 and 2 of the next row. For example, 6 becomes
								// 10, which is 2 modulo 4.
								currentIndex += 4;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("false");
							}
						} else if (currIndex == 3) {
							if ("true".equals(formColumnNewRow)) {
								// From slot 3, a new-row two-slot field goes to slots 1 and 2 of
								// the next row, and 3 becomes 6, which is 2 modulo 4. Without a
								// new row it takes slots 3 and 4 and closes the row.
								currentIndex += 3;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}
						} else {
							// Reached in slot 4, a two-slot field moves to slots 1 and 2 of the
							// next row. 4 becomes 6, so the next field gets 7.
							currentIndex += 2;

							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("false");
						}
					} else if (formColumnCount == 3) {
						if (currIndex == 1) {
							// A three-slot field that starts in slot 1 takes slots 1 to 3. 1
							// becomes 3, which leaves slot 4 for the next field.
							currentIndex += 2;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("false");
						} else if (currIndex == 2) {
							if ("true".equals(formColumnNewRow)) {
								// With a new row the index moves by one, 2 becomes 3, and the next
								// field gets slot 4. Without it the field takes slots 2 to 4, 2
								// becomes 4, and it closes the row.
								currentIndex++;

								genTableColumnDTO.setNeedCompletePreTr("true");
								genTableColumnDTO.setNeedCompleteTr("false");
							} else {
								currentIndex += 2;

								genTableColumnDTO.setNeedCompletePreTr("false");
								genTableColumnDTO.setNeedCompleteTr("true");
							}
						} else if (currIndex == 3) {
							// In slot 3 the index does not move and NeedCompletePreTr is set, so
							// the next field gets slot 4.
							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("false");
						} else {
							// Reached in slot 4, a three-slot field moves to slots 1 to 3 of the
							// next row. 4 becomes 7, so the next field gets 8.
							currentIndex += 3;

							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("false");
						}
					} else {
						if (currIndex == 1) {
							// A field of four or more slots moves the index to the end of the
							// current row: by 3 from slot 1, by 2 from slot 2, by 1 from slot 3
							// and not at all from slot 4. Only a start in slot 1 leaves
							// NeedCompletePreTr false.
							currentIndex += 3;

							genTableColumnDTO.setNeedCompletePreTr("false");
							genTableColumnDTO.setNeedCompleteTr("true");
						} else if (currIndex == 2) {
							currentIndex += 2;

							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						} else if (currIndex == 3) {
							currentIndex++;

							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						} else {
							genTableColumnDTO.setNeedCompletePreTr("true");
							genTableColumnDTO.setNeedCompleteTr("true");
						}
					}
					break;
			}

			// 结束td无论如何都要填充
			if (loopIndex == loopCount) {
				// loopIndex reaches loopCount only for the last field, so this overrides whatever
				// NeedCompleteTr value the layout branch set.
				genTableColumnDTO.setNeedCompleteTr("true");
			}

			// Only an exact "DECIMAL" JDBC type gets range strings. columnLength is passed as the
			// total digit count, and columnPrecision, or "0" when it is null, as the digits after
			// the point.
			if ("DECIMAL".equals(genTableColumnDTO.getColumnJdbcType())) {
				String maxValue = getColumnMaxValue(Integer.valueOf(genTableColumnDTO.getColumnLength()),
						Integer.valueOf((genTableColumnDTO.getColumnPrecision() == null
								? "0" : genTableColumnDTO.getColumnPrecision())));

				genTableColumnDTO.setColumnMaxValue(maxValue);
				// The minimum is the maximum with a minus sign in front, so length 5 and precision
				// 2 give "999.99" and "-999.99".
				genTableColumnDTO.setColumnMinValue("-".concat(maxValue));
			}

			// 从表的处理
			if (!CollectionUtils.isEmpty(tableRelationEntity.getSubTableRelationList())) {
				// The sub-table pass sits inside the field loop, so it repeats once per main field
				// and writes the same values each time. When the main form has no fields,
				// sub-table columns are not processed.
				for (SysGenTableRelationDTO subTableRelationDto : tableRelationEntity.getSubTableRelationList()) {
					for (SysGenTableColumnDTO subTableColumnDto : subTableRelationDto
							.getSysGenTableColumnDTOListFormEdit()) {
						if ("DECIMAL".equals(subTableColumnDto.getColumnJdbcType())) {
							String maxValue = getColumnMaxValue(Integer.valueOf(subTableColumnDto.getColumnLength()),
									Integer.valueOf((subTableColumnDto.getColumnPrecision() == null
											? "0" : subTableColumnDto.getColumnPrecision())));

							subTableColumnDto.setColumnMaxValue(maxValue);
							subTableColumnDto.setColumnMinValue("-".concat(maxValue));
						}
					}
				}
			}

			// This setCurrentIndex overrides any value set inside the branches, so the stored
			// index is the slot number after the branch's move.
			genTableColumnDTO.setCurrentIndex(currentIndex);
			// The widths depend only on controlCount, so every field of one form carries the same
			// th and td widths.
			genTableColumnDTO.setFormThWidth(getThWidth(controlCount));
			genTableColumnDTO.setFormTdWidth(getTdWidth(controlCount));
			genTableColumnDTO
					.setFormTdColspanCount(getFormTdColspanCount(Integer.valueOf(genTableColumnDTO.getFormColumnCount())));

			tableColumnEntityListNew.add(genTableColumnDTO);

			// Both counters advance once per field after the layout step, so currentIndex now
			// names the next field's slot.
			currentIndex++;
			loopIndex++;
		}
	}

	/**
	 * Returns the database type from DbUtils in upper case, so callers compare it against
	 * upper-case names.
	 */
	public static String getDataBaseType() {
		return DbUtils.getDbType().toUpperCase();
	}

	/**
	 * Fills a relation's sub-table controller key, controller path and script path from its table
	 * name, unless type is "preview".
	 */
	public static void buildSubInfo(SysGenTableDTO genTableDTO, SysGenTableRelationDTO genTableRelationDTO, String type) {
		// All three names come from the relation's table name, so "SYS_USER" gives "sysUser",
		// "SysUser" and "sysuser". An empty table name makes humpWithFirstlowerCase return null,
		// and the toLowerCase call then throws.
		String objectNameLowCase = humpWithFirstlowerCase(genTableRelationDTO.getTableName());
		String objectNameUpperCase = humpWithFirstUpperCase(genTableRelationDTO.getTableName());
		String objectNameAllLowCase = objectNameLowCase.toLowerCase();

		// For the "preview" type nothing is set. Any other type, including null, fills the three
		// sub-table path fields.
		if (!"preview".equals(type)) {

			String packagePath = genTableDTO.getPackagePath();

			String webPath = genTableDTO.getWebPath();

			// The key is the camel-case name plus "Url", for example "sysUserUrl".
			String subTableControllerPathKey = objectNameLowCase.concat("Url");

			// The controller path is the package path with its dots turned into separators, then
			// sysUser, then sysUserController followed by "/operation/". The same camel-case name
			// is used for both parts.
			String subTableControllerPathValue = replaceSeparator(packagePath).concat(CodeGenConstant.PATH_SEPARATOR)
					.concat(objectNameLowCase).concat(CodeGenConstant.PATH_SEPARATOR).concat(objectNameLowCase)
					.concat("Controller").concat("/operation/");

			// webPath/objectNameAllLowCase/js/objectNameUpperCase
			String subTableJsPath = webPath.concat(CodeGenConstant.PATH_SEPARATOR).concat(objectNameAllLowCase)
					.concat("/js/").concat(objectNameUpperCase);

			genTableRelationDTO.setSubTableControllerPathKey(subTableControllerPathKey);

			genTableRelationDTO.setSubTableControllerPathValue(subTableControllerPathValue);

			genTableRelationDTO.setSubTableJsPath(subTableJsPath);
		}
	}

	/**
	 * Decides whether a template file applies to a table. It rejects all input when any argument
	 * is empty and otherwise only restricts four file names for main/sub tree codes.
	 */
	public static boolean checkTemplate(String genTemplateCode, String templateFileName, String tableType) {

		if (StringUtils.isEmpty(genTemplateCode)) {
			return false;
		}

		if (StringUtils.isEmpty(templateFileName)) {
			return false;
		}

		if (StringUtils.isEmpty(tableType)) {
			return false;
		}

		// The "mainsubtree" prefix test is case-sensitive. For such codes the four file names are
		// kept only for a table type of exactly "MAIN", so ("mainsubtree", "controllerdao", "SUB")
		// gives false.
		if (genTemplateCode.startsWith("mainsubtree")) {
			if ("controllertree".equals(templateFileName) || "controllerservice".equals(templateFileName)
					|| "controllerdao".equals(templateFileName) || "controllermapper".equals(templateFileName)) {
				if ("MAIN".equals(tableType)) {
					return true;
				}
				return false;
			}
		}

		// Every other combination is accepted, including file names not listed above.
		return true;
	}

	/**
	 * Picks one preview template from the lowercased template code. A pageType of "manage" in any
	 * case picks a manage page and every other value an add page. A null pageType throws at
	 * toLowerCase.
	 */
	public static CodeGeneratorTemplate getPreviewTemplate(CodeGeneratorEntity codeGeneratorEntity, String pageType) {
		SysGenTableDTO sysGenTableDTO = codeGeneratorEntity.getTableEntity();

		SysGenTableRelationDTO sysGenTableRelationDTO = codeGeneratorEntity.getTableRelationEntity();

		String templateCode = sysGenTableDTO.getTemplateCode().toLowerCase();

		CodeGeneratorTemplate codeGeneratorTemplate = new CodeGeneratorTemplate();

		if ("manage".equals(pageType.toLowerCase())) {

			if (templateCode.startsWith("mainsub")) {
				// Any mainsub code that contains "tree" uses the main/sub tree manage preview, and
				// other mainsub codes use the main/sub manage preview.
				if (templateCode.contains("tree")) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/mainsubtreemanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/mainsubmanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				}
			} else {
				// Single-table codes are checked in order: "singletree" and "singletreegrid" by
				// exact match, then the row-edit flag being "true", then the single-manage
				// fallback.
				if ("singletree".equals(templateCode)) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/treemanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else if ("singletreegrid".equals(templateCode)) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/treegridmanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else if ("true".equals(sysGenTableRelationDTO.getWithRowEdit())) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/editmanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/singlemanage").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				}
			}

		} else {

			if (templateCode.startsWith("mainsub")) {

				codeGeneratorTemplate = new CodeGeneratorTemplate();

				// Mainsub tree codes use the tree-grid add preview. Other mainsub codes choose by
				// the main form layout, which is lowercased before the "nest" comparison here, so
				// a null layout throws.
				if (templateCode.contains("tree")) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/treegridadd").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else {
					if ("nest".equals(sysGenTableRelationDTO.getMainFormLayout().toLowerCase())) {
						codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
								.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
								.concat("preview/mainsubadd").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					} else {
						codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
								.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
								.concat("preview/singleadd").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
					}
				}

			} else {
				// Among single-table codes only "singletreegrid" gets the tree-grid add preview,
				// so "singletree" falls through to the single add preview.
				if ("singletreegrid".equals(templateCode)) {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/treegridadd").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				} else {
					codeGeneratorTemplate.setTemplatePath(CodeGenConstant.TEMPLATE_PATH_PREFIX
							.concat(sysGenTableDTO.getUiType().toLowerCase()).concat(CodeGenConstant.PATH_SEPARATOR)
							.concat("preview/singleadd").concat(CodeGenConstant.TEMPLATE_FILE_SUFFIX));
				}
			}

		}

		// Only the template path of the returned object is set; its file name, package and
		// suffixes stay unset.
		return codeGeneratorTemplate;
	}

}
