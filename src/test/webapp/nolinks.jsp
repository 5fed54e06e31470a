<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
[<mw:menuWord text="Lonely"/>]
