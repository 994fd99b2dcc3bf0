/*
 * Service-level tests for the table-definition, relation, column and configuration-template
 * services. They drive list inserts, list and single updates, searches and id-array deletes, then
 * check the results through the services or through SQL on the JdbcTemplate from GenTestSupport.
 * The list inserts write the new ids back into the DTOs passed in, and later steps rely on that by
 * reading getId() from the same objects. The template test clears its table first because it
 * counts default rows across the whole table.
 */
package ixrano.platform6.codegen.sysgentable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixrano.platform6.codegen.GenTestSupport;
import ixrano.platform6.codegen.sysgenconftemplate.dto.SysGenConfTemplateDTO;
import ixrano.platform6.codegen.sysgenconftemplate.service.SysGenConfTemplateService;
import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentable.service.SysGenTableService;
import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.codegen.sysgentablecolumn.service.SysGenTableColumnService;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.codegen.sysgentablerelation.service.SysGenTableRelationService;
import ixrano.platform6.core.rest.msg.QueryReqBean;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The services' batch and search methods that no controller calls, on the real statements.
 */
class BatchServiceMethodsTest extends GenTestSupport {

    @Autowired
    private SysGenTableService tableService;

    @Autowired
    private SysGenTableRelationService relationService;

    @Autowired
    private SysGenTableColumnService columnService;

    @Autowired
    private SysGenConfTemplateService templateService;

    /**
     * Runs the setter on the object and returns that same object, so a DTO can be built and filled
     * inside one expression, including inside lambdas and anonymous initializers.
     */
    private <T> T with(T dto, Consumer<T> setter) {
        setter.accept(dto);
        return dto;
    }

    @Test
    void definitionsAndRelationsAreInsertedUpdatedAndDeletedInBatches() throws Exception {
        SysGenTableDTO a = with(new SysGenTableDTO(), d -> d.setModuleName("a"));
        SysGenTableDTO b = with(new SysGenTableDTO(), d -> d.setModuleName("b"));
        // Both definitions are stored in one call, which reports two rows.
        assertEquals(2, tableService.insertSysGenTableList(List.of(a, b)));
        a.setModuleName("a2");
        tableService.updateSysGenTable(a);
        // Read back in module-name order: the update renamed 'a' to 'a2' and left 'b' untouched.
        assertEquals(List.of("a2", "b"), jdbc.queryForList("select module_name from sys_gen_table order by module_name", String.class));
        // The anonymous subclass sets the search params in its initializer; only the definition
        // named 'b' matches.
        assertEquals(1, tableService.searchSysGenTable(new QueryReqBean<>() {{
            setSearchParams(with(new SysGenTableDTO(), d -> d.setModuleName("b")));
        }}).size());

        // Both relations belong to definition a, through the id that its list insert wrote back
        // into the DTO.
        SysGenTableRelationDTO main = with(new SysGenTableRelationDTO(), r -> { r.setSysGenTableId(a.getId()); r.setTableName("demo_order"); r.setTableType("MAIN"); });
        SysGenTableRelationDTO sub = with(new SysGenTableRelationDTO(), r -> { r.setSysGenTableId(a.getId()); r.setTableName("demo_order_item"); r.setTableType("SUB"); });
        assertEquals(2, relationService.insertSysGenTableRelationList(List.of(main, sub)));
        sub.setLinkColumn("ORDER_ID");
        // The list update carries the new link column, which the primary-key read then confirms.
        relationService.updateSysGenTableRelationList(List.of(sub));
        assertEquals("ORDER_ID", relationService.querySysGenTableRelationByPrimaryKey(sub.getId()).getLinkColumn());
        // Deleting both ids reports two rows, and a search by the owning definition then finds
        // none.
        assertEquals(2, relationService.deleteSysGenTableRelationByIds(new String[] {main.getId(), sub.getId()}));
        assertEquals(0, relationService.searchBySysGenTableId(a.getId()).size());
    }

    @Test
    void columnsAreInsertedSearchedUpdatedAndDeletedInBatches() throws Exception {
        // The columns share the table id 't' and carry order numbers 1 and 2, which the descending
        // sort below relies on.
        SysGenTableColumnDTO x = with(new SysGenTableColumnDTO(), c -> { c.setSysGenTableId("t"); c.setColumnName("X"); c.setColumnOrderNo(1L); });
        SysGenTableColumnDTO y = with(new SysGenTableColumnDTO(), c -> { c.setSysGenTableId("t"); c.setColumnName("Y"); c.setColumnOrderNo(2L); });
        assertEquals(2, columnService.insertSysGenTableColumnList(List.of(x, y)));
        y.setColumnLabel("why");
        columnService.updateSysGenTableColumnList(List.of(y));
        // The sensitive update gets a DTO holding only the id and a label, so x takes the label
        // 'ex' and keeps its name.
        columnService.updateSysGenTableColumnSensitive(with(new SysGenTableColumnDTO(), c -> { c.setId(x.getId()); c.setColumnLabel("ex"); }));

        QueryReqBean<SysGenTableColumnDTO> request = new QueryReqBean<>();
        request.setSearchParams(with(new SysGenTableColumnDTO(), c -> c.setColumnLabel("x")));
        // Searching for label 'x' counts one row: it matches x's label 'ex' but not y's 'why', so
        // the label filter matches part of a value, not only the whole value.
        assertEquals(1, columnService.searchSysGenTableColumnByPage(request, " column_order_no desc").getPageParameter().getTotalCount());
        request.setSearchParams(with(new SysGenTableColumnDTO(), c -> { c.setColumnLabel("ex"); c.setColumnName("Y"); }));
        // OR matches x by label and y by name; sorting by order number descending puts Y (2)
        // before X (1).
        assertEquals(List.of("Y", "X"), columnService.searchSysGenTableColumnByPageOr(request, " column_order_no desc").getResult()
                .stream().map(SysGenTableColumnDTO::getColumnName).collect(Collectors.toList()));
        // The unpaged search by table id 't' returns both columns.
        assertEquals(2, columnService.searchSysGenTableColumn(new QueryReqBean<>() {{
            setSearchParams(with(new SysGenTableColumnDTO(), c -> c.setSysGenTableId("t")));
        }}).size());
        assertEquals(2, columnService.deleteSysGenTableColumnByIds(new String[] {x.getId(), y.getId()}));
    }

    @Test
    void templatesAreInsertedAndUpdatedInBatchesKeepingOneDefault() throws Exception {
        // Clears every template, so the default check below sees only a and b.
        jdbc.update("delete from sys_gen_conf_template");
        SysGenConfTemplateDTO a = with(new SysGenConfTemplateDTO(), t -> { t.setTemplateName("a"); t.setTemplateDefault("1"); });
        SysGenConfTemplateDTO b = with(new SysGenConfTemplateDTO(), t -> { t.setTemplateName("b"); t.setTemplateDefault("0"); });
        assertEquals(2, templateService.insertSysGenConfTemplateList(List.of(a, b)));
        b.setTemplateDefault("1");
        // After the list update makes b the default, b is the only row flagged '1', so the update
        // also cleared a's flag.
        templateService.updateSysGenConfTemplateList(List.of(b));
        assertEquals(List.of("b"), jdbc.queryForList("select template_name from sys_gen_conf_template where template_default = '1'", String.class));
        // The update gets a DTO holding only the id and remarks, and the read-back shows the
        // remarks stored.
        templateService.updateSysGenConfTemplate(with(new SysGenConfTemplateDTO(), t -> { t.setId(a.getId()); t.setRemarks("r"); }));
        assertEquals("r", templateService.querySysGenConfTemplateByPrimaryKey(a.getId()).getRemarks());
    }
}
