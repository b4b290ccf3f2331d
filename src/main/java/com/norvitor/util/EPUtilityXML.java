/*
 * Converts between XML text, Xerces DOM documents, servlet requests and hash maps. XMLtoDOM,
 * strToDOM and loadXML parse with external entities and external DTD loading switched off.
 * DOMtoXML and writeXML serialize back out. DOM2Hash and DOMNode2Hash read one level of child
 * elements into maps, while the map and request converters build one or two levels of elements
 * under a named root. findNode, getNodeValue and findTextNode walk the tree depth first and take
 * the first match. Most failures are wrapped in EPException, but writeXML and loadXML report
 * failure through their return value.
 */
package com.norvitor.util;

import com.norvitor.util.base64.EPBASE64Coding;
import com.norvitor.util.data.EPHashMapData;
import com.norvitor.util.exception.EPException;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.jaxp.DocumentBuilderImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
<p>
EPUtilityXML provides some functions for XML converting
<p>EPUtilityXML<br>
  XMLtoDOM(string)<br>
  strToDOM(string)<br>
  getNodeValue(Node,nodeName)<br>
</p>
 */

public final class EPUtilityXML
{

	static Logger logger = Logger.getLogger(com.norvitor.util.EPUtilityXML.class.getName());
	/**
	<p>createDOMImpl()</p>
	<p>創建xml頭與根節點</p>
	@return 有xml頭與根節點的DocumentImpl
	*/
	public static DocumentImpl createDOMImpl() throws EPException
	{
		try
		{
			// The result has a single empty element named "root" as its document element, the same
			// shape that reqToDOM builds.
			DocumentImpl rtnDOMImpl = new DocumentImpl();
			Element rootElement = rtnDOMImpl.createElement("root");
			rtnDOMImpl.appendChild(rootElement);
			return rtnDOMImpl;
		}
		catch (Exception e)
		{
			logger.debug(e.getMessage());
			throw new EPException(e);
		}
	}

	/**
	<p>----- DOMtoXML(DocumentImpl DOM) -----
	<p>將DOM變為xml String
	@param DOM 一個DocumentImpl
	@return 一個代表DOMImpl的string</p>
	*/
	public static String DOMtoXML(org.w3c.dom.Document DOM) throws EPException
	{
		try
		{
			StringWriter sw = new StringWriter();
			// A default OutputFormat is used, so the text comes out with the serializer's default
			// declaration and encoding settings.
			XMLSerializer xmlSeri = new XMLSerializer(sw, new OutputFormat());
			xmlSeri.serialize(DOM);
			sw.close();
			return sw.toString();
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	/**
	<p>----- XMLtoDOM(String xml) -----
	<p>將String製成DocumentImpl
	@param xml 一個代表xml 的 string
	@return 一個DOMImpl</p>
	*/
	public static DocumentImpl XMLtoDOM(String strXML) throws EPException
	{
		DocumentImpl rtnDOM = null;
		try
		{
			DOMParser parser = new DOMParser();
			// 不載入外部實體與外部DTD
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			StringReader strXMLReader = new StringReader(strXML);
			InputSource inStr = new InputSource(strXMLReader);
			// The cast to DocumentImpl holds only because the Xerces DOMParser builds Xerces
			// documents. A parse error is logged together with the full input and rethrown as
			// EPException.
			parser.parse(inStr);
			Document strXMLDOM = parser.getDocument();
			rtnDOM = (DocumentImpl) strXMLDOM;
			return rtnDOM;
		}

		catch (Exception e)
		{
			logger.debug(strXML);
			logger.debug(e.getMessage());
			throw new EPException(e);
		}

	}
	/**
  <p>----- strToDOM(String str) -----
  <p>將String製成DocumentImpl
  @param String 一個xml document的string
  @return 一個DocumentImpl</p>
  */
	public static DocumentImpl strToDOM(String str) throws EPException
	{
		// Null or very short input, under 5 characters, returns null instead of throwing, so
		// callers must check the result.
		if (str == null || str.length() < 5)
		{
			return null;
		}
		DocumentImpl rtnDOM = null;
		try
		{
			// The casts assume the JAXP factory resolves to the Xerces implementation. If another
			// factory is configured, the ClassCastException is caught and wrapped in EPException.
			DocumentBuilderFactoryImpl factoryImpl = (DocumentBuilderFactoryImpl) DocumentBuilderFactory.newInstance();
			// 不載入外部實體與外部DTD
			factoryImpl.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factoryImpl.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factoryImpl.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilderImpl documentBuilderImpl = (DocumentBuilderImpl) factoryImpl.newDocumentBuilder();
			StringReader strXMLReader = new StringReader(str);
			InputSource inStr = new InputSource(strXMLReader);
			Document strXMLDOM = documentBuilderImpl.parse(inStr);
			rtnDOM = (DocumentImpl) strXMLDOM;
			return rtnDOM;
		}

		catch (Exception e)
		{
			logger.debug(str);
			logger.debug(e.getMessage());
			throw new EPException(e);
		}

	}
	/**
	<p>----- getNodeValue(Node node, String nodeName) -----
	<p>取得某一節點的內容
	@param node 要去找那一個節點
	@param nodeName 所在的節點名字
	@return 節點內容</p>
	*/
	public static String getNodeValue(Node node, String nodeName) throws EPException
	{
		try
		{
			String sValue = null;
			// If node itself has the name, its first child's trimmed value is taken. A matching
			// descendant found in the loop below then replaces it.
			if (node.getNodeName().equals(nodeName))
			{
				if (node.getFirstChild() == null)
				{
					return null;
				}
				sValue = node.getFirstChild().getNodeValue();
				sValue = sValue == null ? null : sValue.trim();
			}

			if (node.hasChildNodes())
			{
				NodeList nodeChildList = node.getChildNodes();
				int iLength = nodeChildList.getLength();
				for (int i = 0; i < iLength; i++)
				{
					// Each child subtree is searched in order, and the first match wins. A
					// matching element with no children makes the method return null, even if node
					// itself had a value. Only the first child's value is read, so for <id>7</id>
					// the result is "7", while an element whose first child is another element
					// gives null.
					Node nodeGet = findNode(nodeChildList.item(i), nodeName);
					if (nodeGet != null)
					{
						if (nodeGet.getFirstChild() != null)
						{
							sValue = nodeGet.getFirstChild().getNodeValue();
							sValue = sValue == null ? null : sValue.trim();
						}
						else
						{
							return null;
						}
						break;
					}
				}
			}
			return sValue;
		}

		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	/**
	<p>----- findNode(Node node, String nodeName) -----
	<p>尋找某一個節點
	@param node 要去找那一個節點
	@param nodeName 找尋的節點名字
	@return 該節點</p>
	*/
	public static Node findNode(Node node, String nodeName) throws EPException
	{
		try
		{
			// This is a pre-order depth-first search by node name. node itself is checked before
			// its children, and the first match in document order is returned.
			if (node.getNodeName().equals(nodeName))
			{
				return node;
			}

			if (node.hasChildNodes())
			{
				NodeList nodeChildList = node.getChildNodes();
				int iLength = nodeChildList.getLength();
				for (int i = 0; i < iLength; i++)
				{
					Node nodeGet = findNode(nodeChildList.item(i), nodeName);
					if (nodeGet != null)
					{
						return nodeGet;
					}
				}
			}
			return null;
		}

		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	/**
	<p>----- findTextNode(Node node, String textName) -----
	<p>尋找該節點是text node
	@param node 要去找那一個節點
	@param textName 找尋的節點是text node字串
	@return 該節點</p>
	*/
	public static Node findTextNode(Node node, String textName) throws EPException
	{
		try
		{
			// This compares node values, not names, so it finds the first text (or other valued)
			// node whose content equals textName. Element nodes have null values and are only
			// descended into.
			String sNodeName = node.getNodeValue();

			if (sNodeName != null && sNodeName.equals(textName))
			{
				return node;
			}

			if (node.hasChildNodes())
			{
				NodeList nodeChildList = node.getChildNodes();
				int iLength = nodeChildList.getLength();
				for (int i = 0; i < iLength; i++)
				{
					Node nodeGet = findTextNode(nodeChildList.item(i), textName);
					if (nodeGet != null)
					{
						return nodeGet;
					}
				}
			}
			return null;
		}

		catch (Exception e)
		{

			throw new EPException(e);
		}
	}

	/**
	<p>----- reqToDOM(HttpServletRequest req) -----
	<p>將HttpServletRequest裏面的參數資料取出並放置到DocumentImpl
	@param req 一個HttpServletRequest
	@return 一個代表Request的DocumentImpl
	 */
	public static DocumentImpl reqToDOM(HttpServletRequest req) throws EPException
	{
		try
		{
			DocumentImpl reqDOM = new DocumentImpl();
			Element rootElement = reqDOM.createElement("root");
			reqDOM.appendChild(rootElement);
			String fieldName = null;
			String fieldValue = null;

			for (Enumeration num = req.getParameterNames(); num.hasMoreElements();)
			{
				// Each parameter becomes a child element of "root" named after the parameter,
				// holding the first value from getParameter after replace0D0A. A name that is not
				// a legal XML element name makes createElement throw, which surfaces as
				// EPException.
				fieldName = ((String) num.nextElement());
				fieldValue = req.getParameter(fieldName);
				fieldValue = EPUtilityString.replace0D0A(fieldValue);
				Node node1 = reqDOM.createElement(fieldName);
				node1.appendChild(reqDOM.createTextNode(fieldValue));
				rootElement.appendChild(node1);
			}
			return reqDOM;
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	//HashMapToDOM(HashMap hmSource, String sName)
	//將傳過來的HashMap中字串值放置到DOM,非字串的值略過
	//sName
	public static DocumentImpl HashMapToDOM(HashMap hmSource, String sName) throws EPException
	{
		try
		{
			DocumentImpl rtnDOM = new DocumentImpl();
			// The element is created before the null check, but a null map still returns null and
			// no document.
			Element strNameElement = rtnDOM.createElement(sName);
			if (hmSource == null)
				return null;
			String value;
			String fieldName = "";
			Iterator iter = hmSource.keySet().iterator();
			while (iter.hasNext())
			{
				fieldName = ((String) iter.next());
				Element node = rtnDOM.createElement(fieldName);
				// A non-null value is kept only when its class name contains "String"; any other
				// value is skipped with no element. A null value still adds an empty element.
				// Element order follows the HashMap's iteration order.
				if (hmSource.get(fieldName) != null && hmSource.get(fieldName).getClass().getName().indexOf("String") < 0)
				{
					continue;
				}
				if ((value = (String) hmSource.get(fieldName)) != null)
				{
					value = EPUtilityString.replace0D0A(value);
					node.appendChild(rtnDOM.createTextNode(value));
				}
				strNameElement.appendChild(node);
			}
			rtnDOM.appendChild(strNameElement);
			return rtnDOM;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new EPException(e);
		}
	}

	//reqToHmData
	//將HttpServletRequest裏面的參數及屬性資料取出並放置到EPHashMapData
	//Request
	//EPHashMapData
	public static EPHashMapData reqToHmData(HttpServletRequest req) throws EPException
	{
		try
		{
			EPHashMapData hdReq = new EPHashMapData();
			String fieldName = null;
			String fieldValue = null;

			Enumeration paras = req.getParameterNames();
			while (paras.hasMoreElements())
			{
				fieldName = ((String) paras.nextElement());
				fieldValue = req.getParameter(fieldName);
				if (fieldValue != null)
				{
					hdReq.put(fieldName, fieldValue);
				}
			}
			// Attributes are added after parameters under upper-cased keys. An attribute whose
			// upper-cased name equals a parameter name therefore replaces that parameter's value.
			Enumeration attributes = req.getAttributeNames();
			if (attributes != null)
			{
				while (attributes.hasMoreElements())
				{
					fieldName = ((String) attributes.nextElement());
					if (req.getAttribute(fieldName) != null)
					{
						hdReq.put(fieldName.toUpperCase(), req.getAttribute(fieldName));
					}
				}
			}
			// The context path is always added last under this fixed key and overrides any earlier
			// entry with the same key.
			hdReq.put("HepContextPath", req.getContextPath());
			return hdReq;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("Failed reqToHashMap:" + e.getMessage());
			throw new EPException(e);
		}
	}

	// DOM2Hash
	//將DOM中參數取出並放到hashMap中
	//HashMap
	public static EPHashMapData DOM2Hash(DocumentImpl dom) throws EPException
	{
		EPHashMapData hmData = new EPHashMapData();
		try
		{
			// Only the direct children of the document element are read, and only element children
			// count. For <root><a> x </a><b/></root> the map is {a="x", b=""}. A repeated element
			// name keeps the last value.
			NodeList nodeList = dom.getDocumentElement().getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				if (node instanceof Element)
				{
					String strNodeName = node.getNodeName().trim();
					String strNodeValue;
					// The empty string is stored first, so an element with no children still
					// appears in the map.
					hmData.put(strNodeName, "");

					if (node.getFirstChild() == null)
					{
					}
					else
					{
						strNodeValue = node.getFirstChild().getNodeValue();
						if (strNodeValue == null)
						{
							strNodeValue = "";
						}
						hmData.put(strNodeName, strNodeValue.trim());
					}
				}
			}
			return hmData;
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	// DOMNode2Hash
	//將DOM中參數取出並放到hashMap中
	//HashMap
	public static EPHashMapData DOMNode2Hash(Node pNode) throws EPException
	{
		EPHashMapData hmData = new EPHashMapData();
		try
		{
			NodeList nodeList = pNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				if (node instanceof Element)
				{
					String strNodeName = node.getNodeName().trim();
					String strNodeValue;
					// Unlike DOM2Hash, an element with no children is left out of the map. A first
					// child with a null value, such as a nested element, is stored as "".
					if (node.getFirstChild() != null)
					{
						strNodeValue = node.getFirstChild().getNodeValue();
						if (strNodeValue == null)
						{
							strNodeValue = "";
						}
						hmData.put(strNodeName, strNodeValue.trim());
					}
				}
			}
			return hmData;
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	//copyNode
	//將傳來的DOMNode 參數搬到 rtnDOMNode中
	//DOMNode
	//rtnDOMNode
	public static Node copyNode(Node nodeFrom, Node NodeTo) throws EPException
	{
		try
		{
			// NodeTo must belong to a DocumentImpl, because the copies are created there; this
			// lets nodes be moved between documents. Only one level is copied: each element child
			// gets a new element with its first child's trimmed and replace0D0A-processed text,
			// and deeper structure and attributes are dropped.
			DocumentImpl dom = (DocumentImpl) NodeTo.getOwnerDocument();
			NodeList nodeList = nodeFrom.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				if (node instanceof Element)
				{
					String strNodeName = node.getNodeName().trim();
					Element element = dom.createElement(strNodeName);
					String strNodeValue = "";
					if (node.getFirstChild() == null)
					{
					}
					else
					{
						if (node.getFirstChild().getNodeValue() == null)
						{
						}
						else
						{
							strNodeValue = node.getFirstChild().getNodeValue().trim();
							strNodeValue = EPUtilityString.replace0D0A(strNodeValue);
							element.appendChild(dom.createTextNode(strNodeValue));
						}
					}
					NodeTo.appendChild(element);
				}
			}
			return NodeTo;
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}

	//copyNodeAll
	//將傳來的DOMNode 參數搬到 rtnDOMNode中

	//DOMNode
	//rtnDOMNode
	public static Node copyNodeAll(Node nodeFrom, Node NodeTo) throws EPException
	{
		try
		{
			// Copies one level of elements in the same way as copyNode. After each append it also
			// calls compareTreePosition on NodeTo.
			DocumentImpl dom = (DocumentImpl) NodeTo.getOwnerDocument();
			NodeList nodeList = nodeFrom.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				if (node instanceof Element)
				{
					String strNodeName = node.getNodeName().trim();

					Element element = dom.createElement(strNodeName);
					String strNodeValue = "";
					if (node.getFirstChild() == null)
					{
					}
					else
					{
						if (node.getFirstChild().getNodeValue() == null)
						{
						}
						else
						{
							strNodeValue = node.getFirstChild().getNodeValue().trim();
							strNodeValue = EPUtilityString.replace0D0A(strNodeValue);
							element.appendChild(dom.createTextNode(strNodeValue));
						}
					}
					NodeTo.appendChild(element);
					dom.compareTreePosition(NodeTo);
				}
			}
			return NodeTo;
		}
		catch (Exception e)
		{
			throw new EPException(e);
		}
	}
	//writeXML
	//將檔名及DOM資料放到一個檔案中存起來

	//pFileName
	//Doc
	public static boolean writeXML(String pFileName, org.w3c.dom.Document Doc)
	{

		if (pFileName == null)
		{
			return false;
		}
		if (Doc == null)
		{
			return false;
		}
		// try-with-resources closes the file stream even when serialization fails. Any failure is
		// printed and turned into false, and null arguments also give false.
		try (FileOutputStream outf = new FileOutputStream(pFileName))
		{
			OutputFormat format = new OutputFormat();
			(new XMLSerializer(outf, format)).serialize(Doc);
			return true;
		}
		catch (Exception e)
		{
			System.out.print("write xml error:" + e.getMessage());
			return false;
		}

	}

	public static DocumentImpl loadXML(String sFileName)
	{
		try
		{

			DOMParser parser = new DOMParser();
			// 不載入外部實體與外部DTD
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// FileReader decodes the file with the platform default charset. Any failure,
			// including a missing file, is printed and returns null.
			InputSource inStr = new InputSource(new FileReader(sFileName));

			parser.parse(inStr);
			Document strXMLDOM = parser.getDocument();
			DocumentImpl rtnDOM = (DocumentImpl) strXMLDOM;
			return rtnDOM;
		}
		catch (Exception e)
		{
			System.out.print("load xml error:" + e.getMessage());
			return null;
		}
	}

	/**
	<p>----- sortHash(HashMap ahas) -----
	<p>排序
	@param ahas 搜尋資料
	@return 依鍵值排序後的Iterator</p>
	*/
	public static Iterator sortHash(HashMap ahas)
	{
		ArrayList aList = new ArrayList();
		Iterator iter = ahas.keySet().iterator();
		// Keys are sorted in natural order, so they must be mutually Comparable, such as all
		// Strings, or sort throws ClassCastException. The returned Iterator walks a sorted copy,
		// so changing the map afterwards does not affect it.
		aList.addAll(ahas.keySet());
		Collections.sort(aList);
		iter = aList.iterator();
		return iter;
	}

	//HashMapToDOM(HashMap hmSource, String sName, String rName)
	//將傳過來的HashMap資料放置到DOM,值以Base64編碼
	//sName
	public static DocumentImpl HashMapToDOM(HashMap hmSource, String sName, String rName) throws EPException
	{
		try
		{
			DocumentImpl rtnDOM = new DocumentImpl();
			Element strNameElement = rtnDOM.createElement(sName);
			if (hmSource == null)
				return null;
			String value;
			String fieldName = "";
			HashMap hmvalue;
			String field;
			Iterator iter = hmSource.keySet().iterator();
			while (iter.hasNext())
			{
				fieldName = ((String) iter.next());
				// Each value must be a HashMap, or the cast throws and the error becomes
				// EPException. Every record element gets the same name rName, and the outer key is
				// not written. Each field's value is encoded with EPBASE64Coding under gb2312
				// before being stored as text.
				if ((hmvalue = (HashMap) hmSource.get(fieldName)) != null)
				{
					Element node = rtnDOM.createElement(rName);
					Iterator iter1 = hmvalue.keySet().iterator();
					while (iter1.hasNext())
					{
						field = ((String) iter1.next());
						Element fnode = rtnDOM.createElement(field);
						if ((value = (String) hmvalue.get(field)) != null)
						{
							fnode.appendChild(rtnDOM.createTextNode(EPBASE64Coding.encode(value, "gb2312")));
						}
						node.appendChild(fnode);
					}
					strNameElement.appendChild(node);
				}
			}
			rtnDOM.appendChild(strNameElement);
			return rtnDOM;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new EPException(e);
		}
	}
	//CustInteefaceToDOM(String rootName, HashMap hm)
	//將傳過來的外部系統Hashmap放置到DOM
	//rootName
	public static DocumentImpl CustInteefaceToDOM(String rootName, HashMap hm) throws EPException
	{

		try
		{
			DocumentImpl rtnDOM = new DocumentImpl();
			Element strNameElement = rtnDOM.createElement(rootName);
			if (hm == null)
				return null;
			String value;
			String fieldName = "";
			HashMap hmvalue;
			String field;
			Iterator iter = hm.keySet().iterator();
			while (iter.hasNext())
			{
				fieldName = ((String) iter.next());
				if ((hmvalue = (HashMap) hm.get(fieldName)) != null)
				{
					// Unlike the three-argument HashMapToDOM, the outer key names each record
					// element and field values are stored as plain text. For the map built in
					// main, the result is
					// <Trade><common><TxChan>110</TxChan>…</common><input>…</input></Trade>, with
					// sibling order following HashMap iteration.
					Element node = rtnDOM.createElement(fieldName);
					Iterator iter1 = hmvalue.keySet().iterator();
					while (iter1.hasNext())
					{
						field = ((String) iter1.next());
						Element fnode = rtnDOM.createElement(field);
						if ((value = (String) hmvalue.get(field)) != null)
						{
							fnode.appendChild(rtnDOM.createTextNode(value));
						}
						node.appendChild(fnode);
					}
					strNameElement.appendChild(node);
				}
			}
			rtnDOM.appendChild(strNameElement);
			return rtnDOM;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new EPException(e);
		}
	}

	/**
	 * 測試CustInteefaceToDOM與DOMtoXML
	 */
	public static void main(String[] args)
	{
		System.out.println("xml_test:");
		HashMap hm = new HashMap();
		HashMap hm1 = new HashMap();
		HashMap hm2 = new HashMap();
		hm1.put("TxChan", "110");
		hm1.put("TxChanNo", "0001");
		hm2.put("branchId", "331001888");
		hm.put("common", hm1);
		hm.put("input", hm2);
		System.out.println(hm);

		try
		{
			// This runs the two-level conversion on sample data and prints the serialized XML. Any
			// failure is printed, and "test_ok!" is still printed afterwards.
			System.out.println(DOMtoXML(CustInteefaceToDOM("Trade", hm)));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("test_ok!");

	}

}

//end of class
