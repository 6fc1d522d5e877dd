/*
 * Converts objects to XML and back with XStream, applying the annotations of the class involved.
 * Deserialization first removes a UTF-8 declaration, then parses with a stream that restrictTypes
 * limits to a whitelist of types.
 */
package cn.mivarex.card.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class XmlUtils {
	
	/***
	 * object转XML文件
	 * @param object: object对象
	 * @return
	 */
	public static String object2Xml(Object object) {
		XStream xStream = new XStream(new DomDriver());
		// Annotations are read from the runtime class, so a subclass's own aliases apply.
		xStream.processAnnotations(object.getClass());   
		return xStream.toXML(object);
	}
	
	   
	
	/***
	 * xml文件转为object
	 * @param xmlStr: xml文件字符串
	 * @return
	 */
	public static <T> T xml2Object(String xmlStr,Class<T> clazz){
		T t = null;
		if (xmlStr!=null&&clazz!=null) {
			// Only this exact declaration text is removed; a declaration with other quoting or
			// another encoding stays in the input.
			String xml=xmlStr.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
			XStream xStream = new XStream(new DomDriver());  
			xStream.processAnnotations(clazz);
			restrictTypes(xStream, clazz);
			try{
				// The result is null when either argument is null or parsing fails. The cast is
				// unchecked, so a document whose root is another allowed type is not rejected
				// here.
				t= (T) xStream.fromXML(xml);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;	    
	}

	private static void restrictTypes(XStream xStream, Class<?> clazz) {
		// Permissions start from nothing allowed, and each following line widens the set.
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.addPermission(ArrayTypePermission.ARRAYS);
		xStream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class, Date.class });
		xStream.allowTypeHierarchy(Collection.class);
		xStream.allowTypeHierarchy(Map.class);
		xStream.allowTypeHierarchy(clazz);
		Package pkg = clazz.getPackage();
		// The "**" wildcard also admits subpackages. A class in the default package has no package
		// name to match, so this step is skipped.
		if (pkg != null && pkg.getName().length() > 0) {
			xStream.allowTypesByWildcard(new String[] { pkg.getName() + ".**" });
		}
	}
}
