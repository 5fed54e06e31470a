<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<html>
<head><title>Menu word</title></head>
<body>
<p>Move the mouse over
<mw:menuWord text="Search"/>
or over
<mw:menuWord><mw:text>Mail</mw:text></mw:menuWord>
to open its menu.</p>
</body>
</html>
