/*
 * Exercises EPUtilityXML: parsing strings and files into DocumentImpl, finding nodes and values,
 * turning nodes, maps and HTTP requests into DOMs or EPHashMapData, copying nodes and serialising.
 * body() removes the XML declaration and line breaks so output can be compared as one string.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import com.norvitor.util.base64.EPBASE64Coding;
import com.norvitor.util.data.EPHashMapData;
import com.norvitor.util.exception.EPException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.xerces.dom.DocumentImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.w3c.dom.Node;

public class EPUtilityXMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String XML = "<root><a> 1 </a><b/><c><d>x</d><a>2</a></c></root>";

	@Test
	public void parsesAndReadsNodes() throws Exception {
		// Both parsers are expected to give the same results on the same text.
		DocumentImpl[] doms = { EPUtilityXML.strToDOM(XML), EPUtilityXML.XMLtoDOM(XML) };
		for (int i = 0; i < doms.length; i++) {
			DocumentImpl dom = doms[i];
			// The first element with the name in document order wins, and its text is trimmed; an
			// empty element or an absent name gives null.
			assertEquals("1", EPUtilityXML.getNodeValue(dom, "a"));
			assertNull(EPUtilityXML.getNodeValue(dom, "b"));
			assertEquals("x", EPUtilityXML.getNodeValue(dom, "d"));
			assertNull(EPUtilityXML.getNodeValue(dom, "zz"));
			Node c = EPUtilityXML.findNode(dom, "c");
			assertEquals("c", c.getNodeName());
			// Searching from a node looks only below it, so the a inside c gives "2".
			assertEquals("2", EPUtilityXML.getNodeValue(c, "a"));
			// findTextNode looks up a text node by its value and gives null when no text equals
			// it.
			assertEquals("d", EPUtilityXML.findTextNode(dom, "x").getParentNode().getNodeName());
			assertNull(EPUtilityXML.findTextNode(dom, "c"));
			EPHashMapData node = EPUtilityXML.DOMNode2Hash(c);
			assertEquals(2, node.size());
			assertEquals("2", node.get("a"));
		}
		// DOM2Hash maps an empty element to "", while DOMNode2Hash leaves it out.
		EPHashMapData hm = EPUtilityXML.DOM2Hash(EPUtilityXML.strToDOM("<root><a> 1 </a><b/></root>"));
		assertEquals(2, hm.size());
		assertEquals("1", hm.get("a"));
		assertEquals("", hm.get("b"));
		assertFalse(EPUtilityXML.DOMNode2Hash(EPUtilityXML.strToDOM("<root><b/></root>").getDocumentElement()).containsKey("b"));
		// A document whose root has no children gives null.
		assertNull(EPUtilityXML.strToDOM("<a/>"));
	}

	@Test
	public void malformedXmlThrows() {
		try {
			// Unbalanced tags make both parsers throw EPException.
			EPUtilityXML.XMLtoDOM("<root><a></root>");
			fail();
		} catch (EPException e) {
		}
		try {
			EPUtilityXML.strToDOM("<root><a></root>");
			fail();
		} catch (EPException e) {
		}
	}

	@Test
	public void copiesNodesIntoNewDom() throws Exception {
		DocumentImpl src = EPUtilityXML.strToDOM("<root><a> 1 </a><b/><c><d>x</d></c></root>");
		DocumentImpl dom = EPUtilityXML.createDOMImpl();
		// copyNode and copyNodeAll give the same result here: text is trimmed, an empty element
		// stays, and c arrives without its child d.
		EPUtilityXML.copyNode(src.getDocumentElement(), dom.getDocumentElement());
		assertEquals("<root><a>1</a><b/><c/></root>", body(EPUtilityXML.DOMtoXML(dom)));
		DocumentImpl all = EPUtilityXML.createDOMImpl();
		EPUtilityXML.copyNodeAll(src.getDocumentElement(), all.getDocumentElement());
		assertEquals("<root><a>1</a><b/><c/></root>", body(EPUtilityXML.DOMtoXML(all)));
	}

	@Test
	public void writesAndLoadsXmlFile() throws Exception {
		File f = new File(tmp.getRoot(), "t.xml");
		assertTrue(EPUtilityXML.writeXML(f.getPath(), EPUtilityXML.strToDOM(XML)));
		assertEquals("x", EPUtilityXML.getNodeValue(EPUtilityXML.loadXML(f.getPath()), "d"));
		assertFalse(EPUtilityXML.writeXML(null, EPUtilityXML.strToDOM(XML)));
		assertFalse(EPUtilityXML.writeXML(new File(tmp.getRoot(), "no/t.xml").getPath(), EPUtilityXML.strToDOM(XML)));
		assertNull(EPUtilityXML.loadXML(new File(tmp.getRoot(), "none.xml").getPath()));
	}

	@Test
	public void mapsToDom() throws Exception {
		HashMap hm = new HashMap();
		hm.put("k1", "v\r\n1");
		hm.put("k2", null);
		hm.put("k3", new Integer(3));
		// CRLF becomes the marker, a null value gives an empty element, a non-String value is left
		// out, and a null map gives null.
		assertEquals("<rec><k1>v~!@$%^1</k1><k2/></rec>", body(EPUtilityXML.DOMtoXML(EPUtilityXML.HashMapToDOM(hm, "rec"))));
		assertNull(EPUtilityXML.HashMapToDOM(null, "rec"));

		HashMap inner = new HashMap();
		inner.put("f", "value");
		HashMap outer = new HashMap();
		outer.put("x", inner);
		// The three-argument form wraps each inner map in a row element and stores its values as
		// Base64.
		DocumentImpl dom = EPUtilityXML.HashMapToDOM(outer, "list", "row");
		assertEquals("<list><row><f>dmFsdWU=</f></row></list>", body(EPUtilityXML.DOMtoXML(dom)));
		assertEquals("value", EPBASE64Coding.decode(EPUtilityXML.getNodeValue(dom, "f")));

		// CustInteefaceToDOM uses the outer key as the element name and keeps values as plain
		// text.
		assertEquals("<Trade><x><f>value</f></x></Trade>", body(EPUtilityXML.DOMtoXML(EPUtilityXML.CustInteefaceToDOM("Trade", outer))));
		inner.put("f", "中文");
		dom = EPUtilityXML.HashMapToDOM(outer, "list", "row");
		// Chinese values decode correctly with gb2312.
		assertEquals("中文", EPBASE64Coding.decode(EPUtilityXML.getNodeValue(dom, "f"), "gb2312"));

		HashMap keys = new HashMap();
		keys.put("b", "");
		keys.put("c", "");
		keys.put("a", "");
		// sortHash iterates the keys in ascending order.
		Iterator it = EPUtilityXML.sortHash(keys);
		assertEquals("a", it.next());
		assertEquals("b", it.next());
		assertEquals("c", it.next());
	}

	@Test
	public void requestToDomAndMap() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setContextPath("/app");
		req.addParameter("name", new String[] { "a\r\nb", "second" });
		req.setAttribute("user", "u1");
		DocumentImpl dom = EPUtilityXML.reqToDOM(req);
		// reqToDOM takes the first value of a parameter and replaces CRLF with the marker.
		assertEquals("a~!@$%^b", EPUtilityXML.getNodeValue(dom, "name"));
		EPHashMapData hm = EPUtilityXML.reqToHmData(req);
		// reqToHmData keeps the raw text, stores the attribute under its upper-cased name and adds
		// the context path as HepContextPath.
		assertEquals("a\r\nb", hm.get("name"));
		assertEquals("u1", hm.get("USER"));
		assertEquals("/app", hm.get("HepContextPath"));
		// A parameter name containing a space cannot become an element name, so reqToDOM throws
		// EPException.
		req.addParameter("bad name", "x");
		try {
			EPUtilityXML.reqToDOM(req);
			fail();
		} catch (EPException e) {
		}
	}

	private static String body(String xml) {
		return xml.substring(xml.indexOf("?>") + 2).replaceAll("\\s*\n\\s*", "");
	}
}
