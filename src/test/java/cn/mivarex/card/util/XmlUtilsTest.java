/*
 * Round-trips an XStream-annotated class through XmlUtils and checks that XML naming a type
 * outside the allowed set yields null instead of an object.
 */
package cn.mivarex.card.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.junit.Test;

public class XmlUtilsTest {
	@XStreamAlias("card")
	static class Card {
		@XStreamAlias("name")
		String name;
		/**
		 * balance has no alias, so it is written and read under its field name.
		 */
		int balance;
	}

	@Test
	public void roundTripsAnAnnotatedObject() {
		Card card = new Card();
		card.name = "bus";
		card.balance = 42;
		String xml = XmlUtils.object2Xml(card);
		assertTrue(xml, xml.startsWith("<card>"));
		// A leading XML declaration is accepted before the root element.
		Card back = XmlUtils.xml2Object("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml, Card.class);
		assertEquals("bus", back.name);
		assertEquals(42, back.balance);
	}

	@Test
	public void typeOutsideTheAllowedSetGivesNull() {
		assertNull(XmlUtils.xml2Object("<java.lang.ProcessBuilder><command/></java.lang.ProcessBuilder>", Card.class));
	}
}
