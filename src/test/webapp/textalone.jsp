<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<mw:text>Orphan</mw:text>
