/*
 * Unit tests for CodeGeneratorUtil's template selection and form layout, run on entities built by
 * hand without a Spring context. The entity helper fills the fields the selection reads: template
 * code, bootstrap UI, requested file types, and a DEMO_ORDER relation with its table type, control
 * type, workflow, submit mode and layout. One test walks every combination and requires each
 * computed template path to exist as a classpath resource. The others pin down the chosen template
 * names, package paths and the flags the form layout sets per column. The layout helper encodes
 * each laid-out column as a short string, so whole row plans can be compared as lists.
 */
package ixrano.platform6.codegen.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixrano.platform6.codegen.entity.CodeGeneratorEntity;
import ixrano.platform6.codegen.entity.CodeGeneratorTemplate;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class CodeGeneratorUtilTest {

    /**
     * Each template code is paired with the control type of its main table; in the loop below, sub
     * tables always use 'table'.
     */
    private static final String[][] CODES = {
        {"singletable", "table"}, {"singletableedit", "table"}, {"singletree", "tree"}, {"singletreegrid", "treegrid"},
        {"mainsubtablesingle", "table"}, {"mainsubtablemulti", "table"}, {"mainsubtreesingle", "tree"},
        {"mainsubtreemulti", "tree"}, {"mainsubtreegridsingle", "treegrid"}, {"mainsubtreegridmulti", "treegrid"},
    };

    /**
     * Row edit is 'true' only for singletableedit and 'false' for every other code; a null submit
     * or layout leaves that setting unset.
     */
    private static CodeGeneratorEntity entity(String code, String tableType, String controlType, String workflow,
            String submit, String layout, String fileTypes) {
        SysGenTableDTO table = new SysGenTableDTO();
        table.setTemplateCode(code);
        table.setUiType("bootstrap");
        table.setGenFileTypes(fileTypes);
        SysGenTableRelationDTO relation = new SysGenTableRelationDTO();
        relation.setTableName("DEMO_ORDER");
        relation.setTableType(tableType);
        relation.setControlType(controlType);
        relation.setWithWorkflow(workflow);
        relation.setWorkflowSubmit(submit);
        relation.setMainFormLayout(layout);
        relation.setWithRowEdit(String.valueOf(code.equals("singletableedit")));
        CodeGeneratorEntity entity = new CodeGeneratorEntity();
        entity.setTableEntity(table);
        entity.setTableRelationEntity(relation);
        return entity;
    }

    private static List<String> names(List<CodeGeneratorTemplate> templates) {
        // Keeps only the file name after the last slash of each template path, so results can be
        // compared without their directory.
        return templates.stream().map(t -> t.getTemplatePath().substring(t.getTemplatePath().lastIndexOf('/') + 1))
                .collect(Collectors.toList());
    }

    @Test
    void everyComputedTemplatePathIsOnTheClasspath() {
        Set<String> paths = new TreeSet<>();
        for (String[] code : CODES) {
            // Only the mainsub codes have a SUB table to try; single codes are tried as MAIN only.
            for (String tableType : code[0].startsWith("mainsub") ? new String[] {"MAIN", "SUB"} : new String[] {"MAIN"}) {
                String controlType = "MAIN".equals(tableType) ? code[1] : "table";
                for (String workflow : new String[] {"true", "false", "form"}) {
                    for (String submit : new String[] {"SIDEBAR", "POPUP"}) {
                        for (String layout : new String[] {"nest", "separate"}) {
                            // 'form' turns workflow on and, on the next line, the form-workflow
                            // flag too, which gives three workflow states from two flags.
                            CodeGeneratorEntity e = entity(code[0], tableType, controlType, "false".equals(workflow) ? "false" : "true",
                                    submit, layout, "controller,service,rest,dto,dao,mapper,jsp");
                            e.getTableRelationEntity().setWithFormWorkflow(String.valueOf("form".equals(workflow)));
                            List<CodeGeneratorTemplate> all = new ArrayList<>(CodeGeneratorUtil.getSrcTemplatesByType(e));
                            all.addAll(CodeGeneratorUtil.getWebTemplatesByType(e));
                            // Both preview templates, for the manage and add pages, are collected
                            // along with the source and web ones.
                            all.add(CodeGeneratorUtil.getPreviewTemplate(e, "manage"));
                            all.add(CodeGeneratorUtil.getPreviewTemplate(e, "add"));
                            all.forEach(t -> paths.add(t.getTemplatePath()));
                        }
                    }
                }
            }
        }
        for (String path : paths) {
            // The path is passed as the failure message, so a missing resource is named in the
            // report.
            assertNotNull(getClass().getClassLoader().getResource(path), path);
        }
        // The exact count of distinct paths fails the test when a selection rule starts producing
        // one path more or fewer, even if every path exists.
        assertEquals(491, paths.size());
    }

    @Test
    void singleAndMainSubTablesTakeTheirOwnTemplatesAndWorkflowItsFlowDirectory() {
        String all = "controller,service,rest,dto,dao,mapper";
        // With all six file types, a single table gets one template per type, in the order listed,
        // from the bootstrap/<code> directory.
        List<CodeGeneratorTemplate> single = CodeGeneratorUtil.getSrcTemplatesByType(entity("singletable", "MAIN", "table", "false", null, null, all));
        assertEquals(List.of("controller.vm", "service.vm", "rest.vm", "dto.vm", "dao.vm", "mapper.vm"), names(single));
        assertEquals("ixrano/platform6/codegen/template/bootstrap/singletable/controller.vm", single.get(0).getTemplatePath());
        // The dao file's package is the table name lower-cased without its underscore, followed by
        // the file type.
        assertEquals("demoorder/dao", single.get(5).getFilePackage());

        assertEquals("maintablecontroller.vm", names(CodeGeneratorUtil.getSrcTemplatesByType(
                entity("mainsubtablemulti", "MAIN", "table", "false", null, null, all))).get(0));
        // A tree-grid main table takes the maintree templates and gets five of them, with no rest
        // template although rest was requested.
        List<CodeGeneratorTemplate> treeGrid = CodeGeneratorUtil.getSrcTemplatesByType(entity("mainsubtreegridsingle", "MAIN", "treegrid", "false", null, null, all));
        assertEquals(List.of("maintreecontroller.vm", "maintreeservice.vm", "maintreedto.vm", "maintreedao.vm", "maintreemapper.vm"), names(treeGrid));
        assertEquals("ixrano/platform6/codegen/template/bootstrap/mainsubtreegridsingle/maintreecontroller.vm", treeGrid.get(0).getTemplatePath());
        // A SUB table with workflow on reads from the code's directory with a 'flow' suffix, and
        // its file name is built from the relation's table name.
        CodeGeneratorTemplate sub = CodeGeneratorUtil.getSrcTemplatesByType(entity("mainsubtablemulti", "SUB", "table", "true", null, null, all)).get(0);
        assertEquals("ixrano/platform6/codegen/template/bootstrap/mainsubtablemultiflow/subtablecontroller.vm", sub.getTemplatePath());
        assertEquals("DemoOrderController", sub.getFileName());

        // With workflow on and POPUP submission, the web templates include the popup detail page.
        assertTrue(names(CodeGeneratorUtil.getWebTemplatesByType(entity("singletable", "MAIN", "table", "true", "POPUP", null, all)))
                .contains("detailpopup.vm"));
    }

    @Test
    void fileTypesChooseTheSourcesAndNestLayoutTheNestedPages() {
        // The file-type list is matched without regard to case, since 'DTO' selects dto.vm; an
        // empty list selects no sources.
        assertEquals(List.of("dto.vm"), names(CodeGeneratorUtil.getSrcTemplatesByType(entity("singletree", "MAIN", "tree", "false", null, null, "DTO"))));
        assertTrue(CodeGeneratorUtil.getSrcTemplatesByType(entity("singletree", "MAIN", "tree", "false", null, null, "")).isEmpty());

        List<String> nest = names(CodeGeneratorUtil.getWebTemplatesByType(entity("mainsubtablesingle", "MAIN", "table", "false", null, "nest", "jsp")));
        // In the nest layout, the main table uses the nested add page instead of the plain one.
        assertTrue(nest.contains("mainaddnest.vm") && !nest.contains("mainadd.vm"), nest.toString());
        List<String> nestSub = names(CodeGeneratorUtil.getWebTemplatesByType(entity("mainsubtablesingle", "SUB", "table", "false", null, "nest", "jsp")));
        // Nested sub tables get a detail page but no add page of their own, while the separate
        // layout gives them an add page and an edit script page.
        assertTrue(!nestSub.contains("subadd.vm") && nestSub.contains("subdetail.vm"), nestSub.toString());
        List<String> separateSub = names(CodeGeneratorUtil.getWebTemplatesByType(entity("mainsubtablesingle", "SUB", "table", "false", null, "separate", "jsp")));
        assertTrue(separateSub.contains("subadd.vm") && separateSub.contains("subeditjs.vm"), separateSub.toString());
    }

    private static SysGenTableColumnDTO column(String span, String newRow) {
        SysGenTableColumnDTO column = new SysGenTableColumnDTO();
        column.setFormColumnCount(span);
        column.setFormColumnNewRow(newRow);
        return column;
    }

    /**
     * Lays out the columns with the given number per row and turns each one into the first letter
     * of needCompletePreTr, the first letter of needCompleteTr and the colspan. For example, 'ft1'
     * means no row is closed before the column, the row is closed after it, and the colspan is 1.
     */
    private static List<String> layout(long controlCount, SysGenTableColumnDTO... columns) {
        SysGenTableRelationDTO relation = new SysGenTableRelationDTO();
        relation.setControlCount(controlCount);
        relation.setSysGenTableColumnDTOListFormEdit(List.of(columns));
        List<SysGenTableColumnDTO> laidOut = new ArrayList<>();
        // The method fills the list passed to it, so an empty list is handed in.
        CodeGeneratorUtil.rebuildTableColumnList(relation, laidOut);
        return laidOut.stream().map(c -> c.getNeedCompletePreTr().charAt(0) + "" + c.getNeedCompleteTr().charAt(0) + c.getFormTdColspanCount())
                .collect(Collectors.toList());
    }

    /**
     * In the first case, the fourth column asks for a new row and gives 'tf1', closing the open
     * row before it. The two-slot fifth column cannot fit beside it, so it closes that row before
     * itself and its own row after, with colspan 3, as each two-slot column gets in these cases.
     */
    @Test
    void formLayoutClosesRowsAtTheirEndAndBeforeNewRowsAndWideColumns() {
        // two per row: a row of two, a one-column row asking for a new row, then a two-slot column
        assertEquals(List.of("ff1", "ft1", "ff1", "tf1", "tt3"),
                layout(2, column("1", null), column("1", null), column("1", null), column("1", "true"), column("2", null)));
        // three per row: a two-slot column leaves the row open, the last column always closes it
        assertEquals(List.of("ff3", "ft1", "ft1"), layout(3, column("2", null), column("1", null), column("1", null)));
        // a two-slot column on the middle or second slot asking for a new row ends on slot 2 of the next row
        assertEquals(List.of("ff1", "tf3", "ft1", "ft1"),
                layout(3, column("1", null), column("2", "true"), column("1", null), column("1", null)));
        // With four per row, the wide column takes slots 1 and 2 of its new row. The next two fill
        // slots 3 and 4, the second of them closing the row, and the final column closes its own
        // row.
        assertEquals(List.of("ff1", "tf3", "ff1", "ft1", "ft1"),
                layout(4, column("1", null), column("2", "true"), column("1", null), column("1", null), column("1", null)));
        // one per row: every column is a row of its own
        assertEquals(List.of("ft1", "ft1"), layout(1, column("1", null), column("1", null)));
    }
}
