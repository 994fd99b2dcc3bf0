/*
 * Holds the names and path pieces the code generator works with: template names for single-table,
 * tree, tree-grid and main/sub layouts, directory and file-suffix strings for plain and Maven
 * projects, and enums that name the kinds of class, page and script files to produce. The fields
 * are public static strings, and the enums carry no fields or methods, only their constant names.
 */
package ixrano.platform6.codegen.utils;

/**
 * 生成代码配置相关参数
 *
 */
public class CodeGenConstant {

    // 跳转界面模板（单表）
    public static String TEMPLATE_SINGLE_TABLE = "singleTable";
    // 跳转界面模板（单表可编辑）
    public static String TEMPLATE_SINGLE_TABLE_EDIT = "singleTableEdit";
    // 跳转界面模板（树）
    public static String TEMPLATE_SINGLE_TREE = "singleTree";
    // 跳转界面模板（树表）
    public static String TEMPLATE_SINGLE_TREEGRID = "singleTreeGrid";
    // 跳转界面模板（一对一，主表为单表）
    public static String TEMPLATE_MAINSUB_TABLE_SINGLE = "mainsubTableSingle";
    // 跳转界面模板（一对多，主表为单表）
    public static String TEMPLATE_MAINSUB_TABLE_MULTI = "mainsubTableMulti";
    // 跳转界面模板（一对一，主表为树）
    public static String TEMPLATE_MAINSUB_TREE_SINGLE = "mainsubTreeSingle";
    // 跳转界面模板（一对多，主表为树）
    public static String TEMPLATE_MAINSUB_TREE_MULTI = "mainsubTreeMulti";
    // 跳转界面模板（一对一，主表为树表）
    public static String TEMPLATE_MAINSUB_TREEGRID_SINGLE = "mainsubTreeGridSingle";
    // 跳转界面模板（一对多，主表为树表）
    public static String TEMPLATE_MAINSUB_TREEGRID_MULTI = "mainsubTreeGridMulti";

    // 文件夹分隔符
    public static String PATH_SEPARATOR = "/";
    /**
     * The file suffix and classpath prefix for the template files.
     */
    public static String TEMPLATE_FILE_SUFFIX = ".vm";
    public static String TEMPLATE_PATH_PREFIX = "ixrano/platform6/codegen/template/";

    // 普通项目路径
    public static String NORMAL_PROJECT_SRC_PATH = "/src/";
    /**
     * Source and web roots for a plain project. Each begins and ends with the separator.
     */
    public static String NORMAL_PROJECT_WEB_PATH = "/webRoot/";

    // maven项目路径
    public static String MAVEN_PROJECT_SRC_PATH = "/src/main/java/";
    /**
     * Source and web roots for a Maven project, in the same form as the plain-project pair.
     */
    public static String MAVEN_PROJECT_WEB_PATH = "/src/main/webapp/";

    // 文件后缀名
    public static String CLASS_SUFFIX = ".java";
    /**
     * Suffixes for generated mapper, page and script files. Each includes its leading dot.
     */
    public static String MAPPER_SUFFIX = ".xml";
    public static String JSP_SUFFIX = ".jsp";
    public static String JS_SUFFIX = ".js";

    // 类文件类型
    public enum ClassFileType {
        /**
         * Six file kinds for a single-table class set. They are listed in the same order as the
         * six ClassFileNameSuffix values below.
         */
        controller,
        service,
        rest,
        dto,
        dao,
        mapper
    }

    // 主子表类文件类型
    public enum MainSubClassFileType {
        /**
         * Seventeen file kinds split across main-tree, main-table and sub-table roles. Only
         * main-table and sub-table have a rest entry.
         */
        maintreecontroller,
        maintablecontroller,
        subtablecontroller,
        maintreeservice,
        maintableservice,
        subtableservice,
        maintreedto,
        maintabledto,
        subtabledto,
        maintreedao,
        maintabledao,
        subtabledao,
        maintreemapper,
        maintablemapper,
        subtablemapper,
        maintablerest,
        subtablerest
    }

    // 类名后缀
    public enum ClassFileNameSuffix {
        /**
         * Capitalised suffixes in the same order as ClassFileType, so controller pairs with
         * Controller and dao with DAO.
         */
        Controller,
        Service,
        Rest,
        DTO,
        DAO,
        Mapper
    }

    // jsp/js文件类型
    public enum JspFileType {
        /**
         * Seven page and script kinds, two of them scripts. Only five of these have a name suffix
         * in JspFileTypeNameSuffix.
         */
        add,
        edit,
        detail,
        manage,
        js,
        selectjs,
        select
    }

    // 主子表jsp/js文件类型
    public enum MainSubJspFileType {
        mainadd,
        subadd,
        mainedit,
        subedit,
        maindetail,
        subdetail,
        mainmanage,
        mainjs,
        maindetailjs,
        subjs,
        subeditjs,
        mainselect,
        mainselectjs
    }

    // jsp文件名后缀
    public enum JspFileTypeNameSuffix {
        /**
         * Has no entries for js or selectjs, which take no name suffix of their own.
         */
        Add,
        Edit,
        Detail,
        Manage,
        Select
    }

    // 流程jsp/js文件类型
    public enum FlowJspFileType {
        /**
         * Swaps select and selectjs for detailjs and view compared with JspFileType.
         */
        add,
        edit,
        detail,
        manage,
        js,
        detailjs,
        view
    }

    // 流程主子表jsp/js文件类型
    public enum MainSubFlowJspFileType {
        /**
         * Differs from MainSubJspFileType by having subdetailjs and lacking mainedit and subedit.
         */
        mainadd,
        subadd,
        maindetail,
        subdetail,
        mainmanage,
        mainjs,
        maindetailjs,
        subjs,
        subdetailjs,
        subeditjs,
        mainselect,
        mainselectjs
    }

    // FlowJsp文件名后缀
    public enum FlowJspFileTypeNameSuffix {
        Add,
        Edit,
        Detail,
        Manage,
        View
    }

    // 工程类型
    public enum ProjectType {
        /**
         * The two project kinds, matching the plain and Maven path pairs above.
         */
        normal,
        maven
    }

    // 用户界面风格 easyui/bootstrap
    public enum UIType {
        /**
         * Declared in upper case, unlike the other enums here.
         */
        BOOTSTRAP,
        EASYUI
    }

}
