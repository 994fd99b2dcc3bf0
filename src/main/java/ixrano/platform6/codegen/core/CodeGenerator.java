/*
 * Routes code generation and code preview to a UI-specific generator based on the table's UI type.
 * Only the bootstrap type does any work; easyui is accepted but does nothing, and any other
 * non-empty type is rejected with an exception.
 */
package ixrano.platform6.codegen.core;

import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.utils.CodeGenConstant;

import org.apache.commons.lang.StringUtils;

/**
 * @description <p>代码生成类入口</p>
 */
public class CodeGenerator {

    /**
     * 生成代码
     *
     * @param genTableDTO         table表
     * @param genTableRelationDTO 表关系
     * @throws Exception 异常
     */
    public static void generateCode(SysGenTableDTO genTableDTO, SysGenTableRelationDTO genTableRelationDTO) throws Exception {

        // A null or empty UI type skips generation without error; otherwise the value is
        // upper-cased before matching, so "bootstrap" and "BootStrap" both select the bootstrap
        // generator.
        String uiType = genTableDTO.getUiType();
        if (StringUtils.isNotEmpty(uiType)) {
            //bootstrap代码生成
            if (CodeGenConstant.UIType.BOOTSTRAP.toString().equals(uiType.toUpperCase())) {
                CodeGeneratorBootStrap.generateCode(genTableDTO, genTableRelationDTO);
                // easyui代码生成
            } else if (CodeGenConstant.UIType.EASYUI.toString().equals(uiType.toUpperCase())) {

                // easyui暂不生成代码

            } else {
                // Any non-empty UI type other than bootstrap or easyui stops generation here.
                throw new Exception("无效的UI类型");
            }
        }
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

        // Stays null, and is returned as null, when the UI type is empty or is easyui.
        String previewCode = null;
        String uiType = genTableDTO.getUiType();
        if (StringUtils.isNotEmpty(uiType)) {
            //bootstrap代码预览
            if (CodeGenConstant.UIType.BOOTSTRAP.toString().equals(uiType.toUpperCase())) {
                previewCode = CodeGeneratorBootStrap.previewCode(genTableDTO, genTableRelationDTO, pageType);
                // easyui代码预览
            } else if (CodeGenConstant.UIType.EASYUI.toString().equals(uiType.toUpperCase())) {

                // easyui暂不预览代码

            } else {
                throw new Exception("无效的UI类型");
            }
        }
        return previewCode;
    }

}
