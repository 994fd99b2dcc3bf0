/*
 * Mutable holder for one generation target: the template to read from the classpath, and the name,
 * relative package path and suffix of the file written from it. No setter checks or defaults its
 * value, so each field stays null until set.
 */
package ixrano.platform6.codegen.entity;

/**
 * <p>代码生成模板：模板路径与生成文件的名称、包路径、后缀</p>
 */
public class CodeGeneratorTemplate {
    // 生成文件名（不含后缀）
    private String fileName;
    // 生成文件所在包路径（相对路径）
    private String filePackage;
    // 生成文件后缀名
    private String templateNameSuffix;
    // 模板在类路径中的位置
    private String templatePath;
    // 对象名
    private String objectName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePackage() {
        return filePackage;
    }

    public void setFilePackage(String filePackage) {
        this.filePackage = filePackage;
    }

    public String getTemplateNameSuffix() {
        return templateNameSuffix;
    }

    public void setTemplateNameSuffix(String templateNameSuffix) {
        this.templateNameSuffix = templateNameSuffix;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
