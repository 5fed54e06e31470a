<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<html>
<head><title>Menu word</title></head>
<body>
Move the mouse over
<mw:menuWord text="Search">
	<mw:link value="https://duckduckgo.com/">DuckDuckGo</mw:link>
	<mw:link value="https://www.wikipedia.org/" style="color:green">Wikipedia</mw:link>
</mw:menuWord>
or over
<mw:menuWord menuStyle="background-color:lightyellow;"><mw:text>Mail</mw:text>
	<mw:link value="mailto:someone@example.com">Write</mw:link>
	<mw:link value="index.jsp">Stay here</mw:link>
</mw:menuWord>
to open its menu.
</body>
</html>
