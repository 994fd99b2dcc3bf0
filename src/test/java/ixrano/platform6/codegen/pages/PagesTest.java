/*
 * Renders each page through the running server on a random port and checks for status 200 and that
 * model data reaches the HTML. Definitions are first saved into the same database through the base
 * class's MockMvc helpers, and then the pages are fetched with TestRestTemplate.
 */
package ixrano.platform6.codegen.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixrano.platform6.codegen.GenTestSupport;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * Every page rendered by its controller on the started server, with its model's data in the HTML.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PagesTest extends GenTestSupport {

    @Autowired
    private TestRestTemplate http;

    private String page(String path) {
        // The servlet sits under /platform, which the MockMvc paths in the base class leave out.
        ResponseEntity<String> response = http.getForEntity("/platform" + path, String.class);
        assertEquals(200, response.getStatusCodeValue(), path);
        return response.getBody();
    }

    private static void assertHas(String html, String... parts) {
        for (String part : parts) {
            assertTrue(html.contains(part), part + " in " + html);
        }
    }

    @Test
    void templateConfigurationListAndFormPages() {
        String base = "/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/";
        // The manage page embeds its operation URL prefix for the browser's calls.
        assertHas(page(base + "toSysGenConfTemplateManage"), "platform/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/operation/");
        // Emptied first, so the fixed id p1 cannot clash with a row left by another test.
        jdbc.update("delete from sys_gen_conf_template");
        jdbc.update("insert into sys_gen_conf_template (id, template_name, workspace_path, template_default) values ('p1', '页面模板', '/tmp/p', '1')");
        assertHas(page(base + "operation/Edit/p1"), "value=\"页面模板\"", "value=\"/tmp/p\"", "保存");
        assertTrue(!page(base + "operation/Detail/p1").contains("type=\"submit\""));
        // The literal null in place of an id opens an empty add form.
        assertHas(page(base + "operation/Add/null"), "name=\"templateName\"");
    }

    @Test
    void generatorListAndWizardPages() throws Exception {
        assertHas(page(RL + "toSysGenTableManage"),
                "platform/platform6/codegen/sysgentable/sysGenTableController/operation/");
        String id = saveOrder("/tmp/ws", "demo_order_item");
        // A saved definition opens at step 1, which comes from processStep in table(); start opens
        // a blank wizard at step 0.
        assertHas(page(TB + "codegensteps/" + id), "var id = '" + id + "'", "Number('1')");
        assertHas(page(TB + "codegensteps/start"), "var id = ''", "Number('0')");
    }

    @Test
    void columnPagesShowEveryTableAndItsColumns() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        // The table view lists the sub table and the main table's ORDER_NO column as JSON; the
        // tree view adds the tree key field.
        assertHas(page(CL + "toSysGenTableColumnDefine/" + id + "/table"), "demo_order_item", "\"columnName\":\"ORDER_NO\"", "relation1");
        assertHas(page(CL + "toSysGenTableColumnDefine/" + id + "/tree"), "name=\"treePkColumn\"", "\"columnName\":\"PRODUCT\"");
    }

    @Test
    void previewPagesShowTheGeneratedPage() throws Exception {
        String id = saveOrder("/tmp/ws", "demo_order_item");
        saveColumns(columnPage(id));
        assertHas(page(TB + "preview/" + id + "/MAIN/manage"), "列表页预览", "订单号", "&lt;html&gt;");
        // The preview shows the generated source HTML-escaped, so <html> appears as &lt;html&gt;
        // and quotes appear as &#034;.
        assertHas(page(TB + "preview/" + id + "/SUB/add"), "添加页预览", "产品", "name=&#034;orderId&#034;");
    }
}
