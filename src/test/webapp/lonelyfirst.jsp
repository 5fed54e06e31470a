<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<mw:menuWord text="Lonely"/>
<mw:menuWord text="Second"><mw:link value="a.html">A</mw:link></mw:menuWord>
