<%@ page contentType="text/html;charset=UTF-8" language="java" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>代码生成模板配置</title>
<script src="${pageContext.request.contextPath}/static/codegen.js"></script>
</head>
<body>
<h3>代码生成模板配置</h3>
<form id="search" onsubmit="search(); return false;">
    <input type="text" name="keyWord" placeholder="模板名称 / 作者 / 路径">
    <button type="submit">查询</button>
</form>
<p>
    <button type="button" onclick="openPage('Add')">添加</button>
    <button type="button" onclick="openPage('Edit')">编辑</button>
    <button type="button" onclick="openPage('Detail')">详情</button>
    <button type="button" onclick="act('delete', '删除')">删除</button>
    <button type="button" onclick="act('copy', '复制')">复制</button>
    <a href="${pageContext.request.contextPath}/platform/platform6/codegen/sysgentablerelation/sysGenTableRelationController/toSysGenTableManage">代码生成</a>
</p>
<table id="templates" border="1" cellspacing="0" cellpadding="4">
    <thead>
    <tr>
        <th></th>
        <th data-field="templateName">模板名称</th>
        <th data-field="authorName">作者</th>
        <th data-field="authorEmail">邮箱</th>
        <th data-field="workspacePath">工作空间路径</th>
        <th data-field="packagePath">包路径</th>
        <th data-field="webPath">前端路径</th>
        <th data-field="templateDefault">是否默认</th>
        <th data-field="orderNo">排序</th>
    </tr>
    </thead>
    <tbody></tbody>
</table>
<div id="pager"></div>
<script>
Codegen.ctx = '${pageContext.request.contextPath}';
var url = '<c:out value="${url}"/>';
var list = Codegen.list({path: url + 'getSysGenConfTemplatesByPage', table: 'templates', pager: 'pager'});

function search() {
    var word = document.querySelector('#search [name=keyWord]').value.trim();
    list.params = word ? {keyWord: JSON.stringify({templateName: word, authorName: word, workspacePath: word, packagePath: word, webPath: word})} : {};
    list.load(1);
}

function openPage(type) {
    var ids = list.selected();
    if (type !== 'Add' && ids.length !== 1) {
        alert('请选择一条记录');
        return;
    }
    window.open(Codegen.url(url + type + '/' + (type === 'Add' ? 'null' : ids[0])), '_blank');
}

function act(operation, label) {
    var ids = list.selected();
    if (ids.length === 0 || !confirm('确定' + label + '选中的 ' + ids.length + ' 条记录？')) {
        return;
    }
    Codegen.postJson(url + operation, ids).then(function (answer) {
        alert(answer.flag === 'success' ? label + '成功' : label + '失败');
        list.load();
    });
}

list.load(1);
</script>
</body>
</html>
