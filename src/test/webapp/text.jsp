<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
[<mw:menuWord text="Ignored"><mw:text>
	Body word
</mw:text></mw:menuWord>]
