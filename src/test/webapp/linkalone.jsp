<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<mw:link value="a.html">Orphan</mw:link>
