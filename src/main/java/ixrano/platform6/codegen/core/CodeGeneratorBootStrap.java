/*
 * Renders Velocity templates from the classpath into source files, web pages or a preview string
 * for the bootstrap UI. Both public entry points build a fresh engine and wrap the table and
 * relation DTOs in a CodeGeneratorEntity. They then put that entity into a Velocity context under
 * a single key and render templates against it. generateCode writes src files and then, when JSP
 * is requested, web files under the workspace path. previewCode renders one template chosen by
 * page type and returns the text without writing anything.
 */
package ixrano.platform6.codegen.core;

import ixrano.platform6.codegen.entity.CodeGeneratorEntity;
import ixrano.platform6.codegen.entity.CodeGeneratorTemplate;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.utils.CodeGenConstant;
import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.codegen.utils.TemplateFileUtil;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * @description <p>代码生成类(bootstrap界面)</p>
 */
public class CodeGeneratorBootStrap {

    /**
     * 生成代码
     *
     * @param genTableDTO         table表
     * @param genTableRelationDTO 表关系
     * @throws Exception 异常
     */
    public static void generateCode(SysGenTableDTO genTableDTO, SysGenTableRelationDTO genTableRelationDTO) throws Exception {

        // 记录时间 统计代码生成耗时
        long beginTime = System.currentTimeMillis();

        // 初始化velocity引擎, 指定资源加载路径
        VelocityEngine velocityEngine = initVelocityEngine();

        // 初始化代码生成参数
        CodeGeneratorEntity codeGeneratorEntity = new CodeGeneratorEntity();
        // 主表数据
        codeGeneratorEntity.setTableEntity(genTableDTO);
        // 子表数据
        codeGeneratorEntity.setTableRelationEntity(genTableRelationDTO);

        //根据页面列表重构代码生成列表
        List<SysGenTableColumnDTO> tableColumnEntityListFormEdit = new ArrayList<>();
        // Fills the empty list passed in from the relation DTO; the call must come before the
        // context is built so the templates see the rebuilt columns.
        CodeGeneratorUtil.rebuildTableColumnList(genTableRelationDTO,tableColumnEntityListFormEdit);

        // 创建velocity上下文,设置velocity相关参数
        VelocityContext context = createContext(codeGeneratorEntity);

        // With no file types set, no files are written at all, though the timing line is still
        // printed; when types are set, the src files are always generated and genWebFile adds the
        // pages only if the types mention JSP.
        if(StringUtils.isNotEmpty(genTableDTO.getGenFileTypes())){
            // 生成src相关代码，即.java和.xml
            genSrcFile(velocityEngine, context, codeGeneratorEntity);
            // 生成web相关代码 即.jsp
            genWebFile(velocityEngine, context, codeGeneratorEntity);
        }

        // The elapsed milliseconds cover engine setup, context building and all file writes.
        long endTime = System.currentTimeMillis();
        System.err.println("-----代码生成完成,共计耗时" + (endTime - beginTime) + "ms");
    }

    /**
     * 预览代码
     *
     * @param genTableDTO         table表
     * @param genTableRelationDTO 表关系
     * @param pageType            页面类型
     * @return 预览代码
     * @throws Exception 异常
     */
    public static String previewCode(SysGenTableDTO genTableDTO, SysGenTableRelationDTO genTableRelationDTO, String pageType) throws Exception {

        // 初始化velocity引擎, 指定资源加载路径
        VelocityEngine velocityEngine = initVelocityEngine();

        // 初始化代码生成参数
        CodeGeneratorEntity codeGeneratorEntity = new CodeGeneratorEntity();
        // 主表数据
        codeGeneratorEntity.setTableEntity(genTableDTO);
        // 子表数据
        codeGeneratorEntity.setTableRelationEntity(genTableRelationDTO);
        //根据页面列表重构代码生成列表
        List<SysGenTableColumnDTO> tableColumnEntityListFormEdit = new ArrayList<>();
        CodeGeneratorUtil.rebuildTableColumnList(genTableRelationDTO,tableColumnEntityListFormEdit);

        // 创建velocity上下文,设置velocity相关参数
        VelocityContext context = createContext(codeGeneratorEntity);

        //预览代码
        return getPreviewCode(velocityEngine, context,codeGeneratorEntity,pageType);
    }


    /**
     * 初始化velocity引擎, 指定资源加载路径
     *
     * @return velocity引擎
     */
    private static VelocityEngine initVelocityEngine() {

        //初始化并取得Velocity引擎
        VelocityEngine velocityEngine = new VelocityEngine();

        // 模板从类路径读取，这里设置为Classpath加载方式
        velocityEngine.setProperty("resource.loader", "classpath");
        // 定义velocity引擎使用类路径加载
        velocityEngine.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        // 定义velocity使用指定编码
        velocityEngine.setProperty("input.encoding", "UTF-8");
        // 设置输出编码
        velocityEngine.setProperty("output.encoding", "UTF-8");
        //初始化Velocity引擎
        velocityEngine.init();

        // Each call builds and initialises a new engine, so generate and preview calls share no
        // engine state. The templates are read as streams and passed to evaluate, so the classpath
        // loader set here is not what supplies their text.
        return velocityEngine;
    }

    /**
     * 创建velocity上下文,设置velocity相关参数
     *
     * @param codeGeneratorEntity 代码生成实体类
     * @return velocity上下文
     */
    public static VelocityContext createContext(CodeGeneratorEntity codeGeneratorEntity) {
        //创建模板引擎所需的context
        VelocityContext context = new VelocityContext();
        //将数据加入模板引擎的context
        context.put("codeGeneratorEntity", codeGeneratorEntity);
        // Templates reach every table and relation value through this one key, so renaming it
        // breaks every template reference to $codeGeneratorEntity.
        return context;
    }

    /**
     * 生成src相关代码
     *
     * @param velocityEngine      velocity引擎
     * @param context             上下文
     * @param codeGeneratorEntity 代码生成实体类
     * @throws Exception 异常
     */
    private static void genSrcFile(VelocityEngine velocityEngine, VelocityContext context, CodeGeneratorEntity codeGeneratorEntity) throws Exception {

        // Walks the src template list for the entity, renders each template and writes the result
        // under the workspace's source root.
        System.err.println("-----开始生成src代码");
        //获取src模板
        List<CodeGeneratorTemplate> srcTemplateList = CodeGeneratorUtil.getSrcTemplatesByType(codeGeneratorEntity);

        for (CodeGeneratorTemplate template : srcTemplateList) {

            //获取模板输入流
            InputStream inputStream = CodeGeneratorBootStrap.class.getClassLoader().getResourceAsStream(template.getTemplatePath());

            // A template whose path is not on the classpath is skipped silently, so a missing
            // resource yields fewer files rather than an error.
            if (inputStream != null) {
                //构建字符输出流用于承载生成的内容
                StringWriter stringWriter = new StringWriter();
                //读取模板文件
                String templateContent = TemplateFileUtil.readFile(inputStream);
                // The template path is passed as the log tag, so Velocity errors name the template
                // that failed.
                velocityEngine.evaluate(context, stringWriter, template.getTemplatePath(), templateContent);
                String code = stringWriter.toString();
                stringWriter.flush();

                //获取生成代码文件名 文件名格式:文件名+后缀名
                String fileName = template.getFileName().concat(template.getTemplateNameSuffix());
                //获取文件包名，最终生成文件的举例:java\avicit\platform6\dept\deptm\controller\deptmcontroller.java
                String filePath = CodeGeneratorUtil.replaceSeparator(codeGeneratorEntity.getTableEntity().getPackagePath());
                //目标文件路径
                String srcCodePath = "";
                // The project type is lower-cased and compared with the name of the normal
                // constant; any other value, including an unexpected one, takes the maven path.
                // For example, workspace "/ws", package path "a.b" and file package "controller"
                // give /ws plus the src-path constant, then "a.b" with its separators replaced,
                // then a separator and "controller".
                if(codeGeneratorEntity.getTableEntity().getProjectType().toLowerCase().equals(CodeGenConstant.ProjectType.normal.toString())){
                    //获取源码根路径，普通项目
                    srcCodePath = codeGeneratorEntity.getTableEntity().getWorkspacePath().concat(CodeGenConstant.NORMAL_PROJECT_SRC_PATH).concat(filePath).concat(CodeGenConstant.PATH_SEPARATOR).concat(template.getFilePackage());
                }else{
                    //获取源码根路径，maven项目
                    srcCodePath = codeGeneratorEntity.getTableEntity().getWorkspacePath().concat(CodeGenConstant.MAVEN_PROJECT_SRC_PATH).concat(filePath).concat(CodeGenConstant.PATH_SEPARATOR).concat(template.getFilePackage());
                }


                //创建文件并写入代码内容
                CodeGeneratorUtil.writeSrcFile(srcCodePath, fileName, code);
                // The file is written before this line runs, so a write failure throws before the
                // file name is printed.
                System.err.println("-----已生成文件：" + fileName);
            }
        }
    }

    /**
     * 生成web相关代码
     *
     * @param velocityEngine      velocity引擎
     * @param context             上下文
     * @param codeGeneratorEntity 代码生成实体类
     * @throws Exception 异常
     */
    private static void genWebFile(VelocityEngine velocityEngine, VelocityContext context, CodeGeneratorEntity codeGeneratorEntity) throws Exception {

        // The check is a case-insensitive substring test, so a types value such as "java,jsp"
        // enables web generation.
        if (codeGeneratorEntity.getTableEntity().getGenFileTypes().toUpperCase().indexOf("JSP") >= 0) {
            System.err.println("-----开始生成web代码");
            //获取web模板
            List<CodeGeneratorTemplate> jspTemplateList = CodeGeneratorUtil.getWebTemplatesByType(codeGeneratorEntity);

            // Same render-and-write loop as genSrcFile, but the relative path comes from the
            // table's web path and the web-root constants.
            for (CodeGeneratorTemplate template : jspTemplateList) {
                //获取模板输入流
                InputStream inputStream = CodeGeneratorBootStrap.class.getClassLoader().getResourceAsStream(template.getTemplatePath());

                if (inputStream != null) {
                    //构建字符输出流用于承载生成的内容
                    StringWriter stringWriter = new StringWriter();
                    //读取模板文件
                    String templateContent = TemplateFileUtil.readFile(inputStream);
                    //生成内容到字符输出流
                    velocityEngine.evaluate(context, stringWriter, template.getTemplatePath(), templateContent);
                    String code = stringWriter.toString();
                    stringWriter.flush();

                    //获取生成代码文件名 文件名格式:文件名+后缀名
                    String fileName = template.getFileName().concat(template.getTemplateNameSuffix());
                    //获取web路径
                    String filePath = CodeGeneratorUtil.replaceSeparator(codeGeneratorEntity.getTableEntity().getWebPath());
                    //目标文件路径
                    String webCodePath = "";
                    // As with src files, only a project type equal to normal after lower-casing
                    // uses the normal web root; everything else is treated as maven.
                    if(codeGeneratorEntity.getTableEntity().getProjectType().toLowerCase().equals(CodeGenConstant.ProjectType.normal.toString())){
                        //获取web根路径，普通项目
                        webCodePath = codeGeneratorEntity.getTableEntity().getWorkspacePath().concat(CodeGenConstant.NORMAL_PROJECT_WEB_PATH).concat(filePath).concat(CodeGenConstant.PATH_SEPARATOR).concat(template.getFilePackage());
                    }else{
                        //获取web根路径，maven项目
                        webCodePath = codeGeneratorEntity.getTableEntity().getWorkspacePath().concat(CodeGenConstant.MAVEN_PROJECT_WEB_PATH).concat(filePath).concat(CodeGenConstant.PATH_SEPARATOR).concat(template.getFilePackage());
                    }
                    //创建文件并写入代码内容
                    CodeGeneratorUtil.writeWebFile(webCodePath, fileName, code);
                    System.err.println("-----已生成文件：" + fileName);
                }
            }

        }
    }

    /**
     * 获取预览代码
     *
     * @param velocityEngine      velocity引擎
     * @param context             上下文
     * @param codeGeneratorEntity 代码生成实体类
     * @param pageType            页面类型
     * @return 预览代码
     * @throws Exception 异常
     */

    private static String getPreviewCode(VelocityEngine velocityEngine, VelocityContext context, CodeGeneratorEntity codeGeneratorEntity, String pageType) throws Exception {

        //获取模板
        CodeGeneratorTemplate manageTemplate = CodeGeneratorUtil.getPreviewTemplate(codeGeneratorEntity,pageType);
        //构建字符输出流用于承载生成的内容
        StringWriter stringWriter = new StringWriter();
        //获取模板输入流
        InputStream inputStream = CodeGeneratorBootStrap.class.getClassLoader().getResourceAsStream(manageTemplate.getTemplatePath());
        //读取模板文件
        String templateContent = TemplateFileUtil.readFile(inputStream);
        //生成内容到字符输出流
        velocityEngine.evaluate(context, stringWriter, manageTemplate.getTemplatePath(), templateContent);

        // Returns only the rendered text of the single template chosen by getPreviewTemplate from
        // the entity and page type; no file is written.
        return stringWriter.toString();
    }
}
