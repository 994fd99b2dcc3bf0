/*
 * Generates code end to end from a demo_order definition and checks the output. Each test builds
 * the definition through the shared wizard helpers, adjusts project type, template and lookup
 * columns by SQL, then calls genTest, genCode or preview. Output lands in a per-test temporary
 * workspace. It is checked for the expected file set and sample content. Through
 * compileAndCheckMappers, the checks also cover that the Java compiles and that every mapper XML
 * matches its DAO.
 */
package ixrano.platform6.codegen.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import ixrano.platform6.codegen.GenTestSupport;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.session.Configuration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.http.MediaType;

class GenerateCodeTest extends GenTestSupport {

    /**
     * JUnit gives each test a fresh directory. compileAndCheckMappers adds classes/ to it, so file
     * sets are compared before compiling.
     */
    @TempDir
    Path workspace;

    /**
     * Paths are relative and sorted and keep the platform separator, while the expected paths are
     * written with '/'.
     */
    private Set<String> files(Path root) throws Exception {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    /**
     * Columns are saved before the SQL updates so their rows exist. The project type is set
     * afterwards because table() always sends maven.
     */
    private String prepare(String projectType, String... subTables) throws Exception {
        String id = saveOrder(workspace.toString(), subTables);
        saveColumns(columnPage(id));
        jdbc.update("update sys_gen_table set project_type = ? where id = ?", projectType, id);
        // This touches every STATUS column in the table; after the shared cleanup, those rows
        // belong only to this test's definition.
        jdbc.update("update sys_gen_table_column set column_lookup_type = 'PLATFORM_SEX' where column_name = 'STATUS'");
        return id;
    }

    /** Compiles the generated Java with the module's classpath and checks each mapper against its DAO. */
    private void compileAndCheckMappers(Path root) throws Exception {
        List<String> sources;
        try (Stream<Path> walk = Files.walk(root)) {
            sources = walk.map(Path::toString).filter(p -> p.endsWith(".java")).collect(Collectors.toList());
        }
        Path classes = Files.createDirectories(workspace.resolve("classes"));
        // -proc:none turns off annotation processors, and the test JVM's class path lets the
        // generated code resolve the module's and platform's classes.
        List<String> args = new ArrayList<>(List.of("-proc:none", "-d", classes.toString(), "-cp", System.getProperty("java.class.path")));
        args.addAll(sources);
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // run returns 0 only when compilation succeeds; getSystemJavaCompiler gives null on a
        // runtime without a compiler.
        assertEquals(0, compiler.run(null, null, null, args.toArray(new String[0])), "generated Java compiles");

        // The loader's parent is the test loader, so DAOs see platform types. It is also made the
        // context loader, so MyBatis, which looks classes up through it, finds the generated ones
        // while parsing.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toUri().toURL()}, getClass().getClassLoader());
             Stream<Path> walk = Files.walk(root)) {
            ClassLoader previous = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(loader);
            for (Path mapper : walk.filter(p -> p.toString().endsWith("Mapper.xml")).collect(Collectors.toList())) {
                // For example, src/main/java/com/demo/demoorder/dao/DemoOrderMapper.xml becomes
                // com.demo.demoorder.dao.DemoOrderDAO; in the normal layout only src/ is cut.
                String dao = root.relativize(mapper).toString().replaceFirst("^src/(main/java/)?", "")
                        .replace("Mapper.xml", "DAO").replace(File.separatorChar, '.');
                Class<?> daoClass = loader.loadClass(dao);
                // A fresh Configuration per mapper keeps each file's statements and namespace
                // apart.
                Configuration configuration = new Configuration();
                try (var in = Files.newInputStream(mapper)) {
                    new XMLMapperBuilder(in, configuration, mapper.toString(), configuration.getSqlFragments()).parse();
                }
                for (Method method : daoClass.getDeclaredMethods()) {
                    assertTrue(configuration.hasStatement(dao + "." + method.getName()), dao + "." + method.getName());
                }
                // MyBatis also stores each id under its short name, so only names with the DAO
                // prefix are counted. Equal counts mean the mapper has no statement without a
                // method.
                assertEquals(daoClass.getDeclaredMethods().length, configuration.getMappedStatementNames().stream()
                        .filter(name -> name.startsWith(dao + ".")).count());
            }
            Thread.currentThread().setContextClassLoader(previous);
        }
    }

    @Test
    void generatesTheSingleTableModuleIntoAMavenWorkspace() throws Exception {
        String id = prepare("maven");
        // singletable is set directly in the table because the wizard helpers send no template
        // code.
        jdbc.update("update sys_gen_table set template_code = 'singletable' where id = ?", id);
        mvc.perform(post(TB + "genTest").param("id", id).accept(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.flag").value("success"));

        Set<String> expected = new TreeSet<>();
        for (String java : new String[] {"controller/DemoOrderController", "service/DemoOrderService", "rest/DemoOrderRest",
                "dto/DemoOrderDTO", "dao/DemoOrderDAO"}) {
            expected.add("src/main/java/com/demo/demoorder/" + java + ".java");
        }
        expected.add("src/main/java/com/demo/demoorder/dao/DemoOrderMapper.xml");
        for (String web : new String[] {"DemoOrderAdd.jsp", "DemoOrderEdit.jsp", "DemoOrderDetail.jsp", "DemoOrderManage.jsp",
                "DemoOrderSelect.jsp", "js/DemoOrder.js", "js/DemoOrderSelect.js"}) {
            expected.add("src/main/webapp/WEB-INF/views/demo/demoorder/" + web);
        }
        // The maven layout puts Java under src/main/java and pages under src/main/webapp, and the
        // set must match exactly.
        assertEquals(expected, files(workspace));

        String dto = Files.readString(workspace.resolve("src/main/java/com/demo/demoorder/dto/DemoOrderDTO.java"));
        // Column types and names carry into the DTO: amount becomes BigDecimal, and ORDER_NO
        // becomes orderNo.
        assertTrue(dto.contains("private java.math.BigDecimal amount;") && dto.contains("private String orderNo;"), dto);
        String manage = Files.readString(workspace.resolve("src/main/webapp/WEB-INF/views/demo/demoorder/DemoOrderManage.jsp"));
        // The manage page shows the order number label and the lookup code that prepare set on
        // STATUS.
        assertTrue(manage.contains("订单号") && manage.contains("data-lookup-code=\"PLATFORM_SEX\""), manage);
        compileAndCheckMappers(workspace);
    }

    @Test
    void generatesTheMainAndSubTableModulesIntoANormalWorkspaceAfterSavingTheSettings() throws Exception {
        String id = prepare("normal", "demo_order_item", "demo_order_note");
        mvc.perform(post(TB + "genCode").accept(MediaType.APPLICATION_JSON)
                .param("data", "{\"id\":\"" + id + "\",\"genFileTypes\":\"controller,service,rest,dto,dao,mapper,jsp\"}"))
                .andExpect(jsonPath("$.flag").value("success"));

        Set<String> generated = files(workspace);
        for (String name : new String[] {"DemoOrder", "DemoOrderItem", "DemoOrderNote"}) {
            // The normal layout puts Java directly under src/ and pages under webRoot/.
            String pkg = "src/com/demo/" + name.toLowerCase() + "/";
            for (String kind : new String[] {"controller", "service", "rest", "dto", "dao"}) {
                // dto and dao are upper-cased whole, and the other kinds are only capitalized.
                // DemoOrderItem with rest gives
                // src/com/demo/demoorderitem/rest/DemoOrderItemRest.java, and with dao gives
                // dao/DemoOrderItemDAO.java.
                String suffix = kind.equals("dto") || kind.equals("dao") ? kind.toUpperCase() : Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
                assertTrue(generated.contains(pkg + kind + "/" + name + suffix + ".java"), pkg + kind);
            }
            assertTrue(generated.contains(pkg + "dao/" + name + "Mapper.xml"));
        }
        String web = "webRoot/WEB-INF/views/demo/";
        assertTrue(generated.containsAll(List.of(web + "demoorder/DemoOrderManage.jsp", web + "demoorder/DemoOrderAdd.jsp",
                web + "demoorder/js/DemoOrder.js", web + "demoorderitem/DemoOrderItemDetail.jsp", web + "demoorderitem/js/DemoOrderItem.js",
                web + "demoorderitem/js/DemoOrderItemEdit.js")), generated.toString());
        String itemDetail = Files.readString(workspace.resolve(web + "demoorderitem/DemoOrderItemDetail.jsp"));
        // The sub table's detail page has its link column ORDER_ID as orderId, plus its product
        // label.
        assertTrue(itemDetail.contains("name=\"orderId\"") && itemDetail.contains("产品"), itemDetail);
        String mainManage = Files.readString(workspace.resolve(web + "demoorder/DemoOrderManage.jsp"));
        // The main manage page loads sub rows through the sub module's paging URL.
        assertTrue(mainManage.contains("demoOrderItem/demoOrderItemController/operation/getDemoOrderItemsByPage"), mainManage);
        compileAndCheckMappers(workspace);
    }

    @Test
    void previewShowsTheManageAndAddPagesOfMainAndSubTables() throws Exception {
        String id = prepare("maven", "demo_order_item");
        // Each row gives a table type, a page kind and a label the preview must contain; code is
        // the rendered page source taken from the model.
        for (String[] c : new String[][] {{"MAIN", "manage", "订单号"}, {"MAIN", "add", "金额"}, {"SUB", "manage", "产品"}, {"SUB", "add", "产品"}}) {
            String code = (String) mvc.perform(get(TB + "preview/" + id + "/" + c[0] + "/" + c[1]))
                    .andReturn().getModelAndView().getModel().get("code");
            assertTrue(code != null && code.contains(c[2]) && code.contains("<html>"), String.join("/", c) + ": " + code);
        }
    }
}
