<%@ page contentType="text/html;charset=UTF-8" language="java" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>代码生成</title>
<script src="${pageContext.request.contextPath}/static/codegen.js"></script>
</head>
<body>
<h3>代码生成</h3>
<form id="search" onsubmit="search(); return false;">
    <input type="text" name="tableName" placeholder="表名">
    <input type="text" name="tableComment" placeholder="表备注">
    <button type="submit">查询</button>
</form>
<p>
    <button type="button" onclick="wizard('start')">新建</button>
    <button type="button" onclick="withOne(wizard)">打开</button>
    <button type="button" onclick="remove()">删除</button>
    <button type="button" onclick="withOne(generate)">生成代码</button>
    <button type="button" onclick="withOne(function (id) { preview(id, 'manage'); })">预览列表页</button>
    <button type="button" onclick="withOne(function (id) { preview(id, 'add'); })">预览添加页</button>
    <a href="${pageContext.request.contextPath}/platform/platform6/codegen/sysgenconftemplate/sysGenConfTemplateController/toSysGenConfTemplateManage">模板配置</a>
</p>
<table id="tables" border="1" cellspacing="0" cellpadding="4">
    <thead>
    <tr>
        <th></th>
        <th data-field="tableName">表名</th>
        <th data-field="tableComment">表备注</th>
        <th data-field="templateCode">模板</th>
        <th data-field="controlType">控件类型</th>
        <th data-field="withWorkflow">关联流程</th>
        <th data-field="mainFormLayout">主子表表单布局</th>
        <th data-field="workspacePath">工作空间路径</th>
        <th data-field="packagePath">包路径</th>
        <th data-field="processStep">操作步骤</th>
    </tr>
    </thead>
    <tbody></tbody>
</table>
<div id="pager"></div>
<script>
Codegen.ctx = '${pageContext.request.contextPath}';
var url = '<c:out value="${url}"/>';
var list = Codegen.list({
    path: 'platform/platform6/codegen/sysgentablerelation/sysGenTableRelationController/operation/getSysGenTableRelationByPage',
    table: 'tables', pager: 'pager', key: 'sysGenTableId'
});

function search() {
    var form = document.getElementById('search');
    var param = Codegen.formData(form);
    list.params = Object.keys(param).length ? {keyWord: JSON.stringify(param)} : {};
    list.load(1);
}

function withOne(action) {
    var ids = list.selected();
    if (ids.length !== 1) {
        alert('请选择一条记录');
        return;
    }
    action(ids[0]);
}

function wizard(id) {
    window.location = Codegen.url(url + 'codegensteps/' + id);
}

function preview(id, page) {
    window.open(Codegen.url(url + 'preview/' + id + '/MAIN/' + page), '_blank');
}

function generate(id) {
    Codegen.post(url + 'genTest', {id: id}).then(function (answer) {
        alert(answer.flag === 'success' ? '生成代码成功' : '生成代码失败');
    });
}

function remove() {
    var ids = list.selected();
    if (ids.length === 0 || !confirm('确定删除选中的 ' + ids.length + ' 条定义（含表关系和列）？')) {
        return;
    }
    Codegen.postJson(url + 'delete', ids).then(function (answer) {
        alert(answer.flag === 'success' ? '删除成功' : '删除失败 ' + (answer.error || ''));
        list.load();
    });
}

list.load(1);
</script>
</body>
</html>
