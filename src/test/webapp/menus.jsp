<%@ taglib uri="urn:com.cj.menuword" prefix="mw" %>
<p>
<mw:menuWord id="own" style="color:blue" menuStyle="border-color:green"><mw:text>First</mw:text>
	<mw:link value="a.html">A</mw:link>
	<mw:link value="b.html" style="color:red" className="item"> B </mw:link>
</mw:menuWord>
<mw:menuWord text="Second"><mw:link value="c.html">C</mw:link><mw:link>D</mw:link></mw:menuWord>
</p>
